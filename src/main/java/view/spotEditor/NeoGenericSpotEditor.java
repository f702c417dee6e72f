/*
 * Opens an editor window for a non-plot spot, or brings forward the one already open for it.
 * launch runs on the Swing event thread and checks the controller's map of open editors; a new
 * frame is registered there, centred on the main window and shown. A search term passes from
 * launch to the constructor through the static searchedWord, which is highlighted in the
 * description and then cleared.
 */
package view.spotEditor;

import controller.managers.GenericSpotManager;
import controller.managers.ThePhatController;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Map;

import model.elements.GenericSpot;
import model.elements.Spot;

import utils.LoggerManager;

import validation.GlobalUniqueValidationClient;

import view.Highlight;
import view.MainWindow;

/**
 * Edit a Spot that is not a plot in a raw text area.
 * 
 *
 */
public class NeoGenericSpotEditor extends NeoSpotEditor {

	private NeoGenericSpotEditor me;
	private Highlight highlighter;
	/**
	 * Shared by all instances; launch sets it before constructing the frame because the
	 * constructor reads it.
	 */
	public static String searchedWord;
	private GenericSpotManager spotManager;
	
	public static void launch(final GenericSpotManager manager, final GlobalUniqueValidationClient<? extends Spot> client, final Spot edit, final String searchFor) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					Map<Spot, NeoSpotEditor> openSpots = ThePhatController.getPhatController().getOpenSpots();
					if (openSpots.containsKey(edit)) {
						openSpots.get(edit).toFront();
						// Hiding and re-showing the existing frame re-displays it in addition to
						// toFront.
						openSpots.get(edit).setVisible(false);
						openSpots.get(edit).setVisible(true);
					} else {
						searchedWord = searchFor;
						NeoSpotEditor frame = new NeoGenericSpotEditor(manager, client, edit);
						ThePhatController.getPhatController().addToOpenSpots(edit, frame);
						Point mainPoint = MainWindow.getMainWindow().getLocation();
						Dimension mainDimension = MainWindow.getMainWindow()
								.getSize();

						// Centres the editor on the main window: with the main window at (100, 50)
						// and 800x600, and the 450x300 frame, x = 100 + 400 - 225 = 275 and y = 50
						// + 300 - 150 = 200.
						int x = (int) ((mainPoint.getX() + mainDimension.getWidth() / 2) - frame.getWidth() / 2);
						int y = (int) ((mainPoint.getY() + mainDimension.getHeight() / 2) - frame.getHeight() / 2);
						Point setDialogPoint = new Point(x, y);
						frame.setLocation(setDialogPoint);

						frame.setVisible(true);
						frame.setTitle("Edit " + manager.getRefModel().getType((GenericSpot) edit) + ": "
								+ edit.getShortName());
	
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 * @wb.parser-constructor
	 */
	public NeoGenericSpotEditor(GenericSpotManager spotManager, GlobalUniqueValidationClient<? extends Spot> client, Spot edit) {
		super(client, edit);
		this.spotManager = spotManager;

		me = this;
		
		highlighter = new Highlight();
		
		if(searchedWord != null){
			highlight(searchedWord);
		}

		this.setAutoRequestFocus(true);
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				LoggerManager.log("Hello");
				// Deregistering lets the next launch for this spot build a fresh editor instead of
				// surfacing this disposed one.
				ThePhatController.getPhatController().removeOpenSpot(edit);
				NeoGenericSpotEditor.this.me.dispose();
			}
		});
		
	}

	protected void sendEdit() {
		spotManager.modifySpot(nameField.getText(),
				descriptionTextArea.getText(), (GenericSpot) edit);
		String title = MainWindow.getMainWindow().getTitle();
		// The unsaved marker is appended once; a title that already contains "*" is left as is.
		if (!title.contains("*")) {
			MainWindow.getMainWindow().setTitle(title + "*");
		}
	}


	public void highlight( String searchedword){
		highlighter.highlight(searchedword, descriptionTextArea);
		searchedWord = null;
	}
	
}
