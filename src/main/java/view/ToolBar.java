/*
 * Builds the application's main toolbar: a non-floating JToolBar of icon buttons, each wired to an
 * action fetched from the controller or a static manager, followed by a search bar. The instance
 * observes the project's model, and each notification re-reads undo and redo availability to
 * enable or disable those two buttons. A boolean flag tracks which icon and tooltip the
 * visual-editor toggle shows, and it flips on every call to setVisualEditorIcon. The surrounding
 * window reaches the built component through getToolBarPanel.
 */
package view;

import controller.managers.ProjectUndoManager;
import controller.managers.Publisher;
import controller.managers.StatisticsManager;
import controller.managers.ThePhatController;
import controller.search.SearchManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.UIManager;

import view.macro.MacroAssignmentTable;
import view.search.SearchBar;

public class ToolBar implements Observer {
	ThePhatController phatController;
	JToolBar toolbar;
	JButton redoBtn;
	JButton undoBtn;
	JButton visualEditorBtn;

	/**
	 * Starts true, but the constructor's call to setVisualEditorIcon flips it to false before the
	 * toolbar is ever shown.
	 */
	boolean visualEditorOn = true;

	public ToolBar( ThePhatController projectManager ){
		phatController = projectManager;

		toolbar = new JToolBar();
		toolbar.setBackground( UIManager.getColor( "ToolBar.background" ));
		toolbar.setFloatable(false);
		// Registering here makes update run on each model notification, so undo and redo stay in
		// step with the project's history.
		projectManager.getModel().addObserver(this);

		SearchManager searchManager = phatController.getSearchManager();

		//Plot spot button in toolbar
		JButton plotSpotBtn = new JButton();
		plotSpotBtn.setIcon(new ImageIcon("res/svg_icons/new_plotspot.png"));
		plotSpotBtn.setToolTipText("Create PlotSpot");
		plotSpotBtn.addActionListener(ThePhatController.getPhatController().getPlotManager().addAction());

		//Character button in toolbar
		JButton newCharacterBtn = new JButton();
		newCharacterBtn.setIcon(new ImageIcon("res/icons/new_monkey.png"));
		// The label string chosen here selects which kind of spot the generic manager's action
		// creates, as with "Item" and "Location" below.
		newCharacterBtn.addActionListener(ThePhatController.get().getGenericSpotManager().addAction("Character"));
		newCharacterBtn.setToolTipText("Create Character");

		//Item button in toolbar
		JButton newItemBtn = new JButton();
		newItemBtn.setIcon(new ImageIcon("res/icons/new_item.png"));
		newItemBtn.addActionListener(ThePhatController.get().getGenericSpotManager().addAction("Item"));
		newItemBtn.setToolTipText("Create Item");

		//Location button in toolbar
		JButton newLocationBtn = new JButton();
		newLocationBtn.setIcon(new ImageIcon("res/icons/new_location.png"));
		newLocationBtn.addActionListener(ThePhatController.get().getGenericSpotManager().addAction("Location"));
		newLocationBtn.setToolTipText("Create Location");

		//Load button in toolbar
		JButton loadBtn = new JButton();
		loadBtn.setIcon(new ImageIcon("res/24x24/actions/document-open.png"));
		loadBtn.addActionListener(ThePhatController.getPhatController().loadCommand());
		loadBtn.setToolTipText("Load");

		JButton macroManagerBtn = new JButton();
		macroManagerBtn.setIcon(new ImageIcon("res/svg_icons/macro_manager.png"));
		macroManagerBtn.setToolTipText("Open macro Manager");
		macroManagerBtn.addActionListener(MacroAssignmentTable.launchAction(ThePhatController.getPhatController()));

		//Save button in toolbar
		JButton saveBtn = new JButton();
		saveBtn.setIcon(new ImageIcon("res/24x24/actions/document-save.png"));
		saveBtn.setToolTipText("Save");
		saveBtn.addActionListener(ThePhatController.getPhatController().SaveCommand());

		//Undo button in toolbar
		undoBtn = new JButton();
		undoBtn.setIcon(new ImageIcon("res/24x24/actions/edit-undo.png"));
		undoBtn.setToolTipText("Undo");
		undoBtn.addActionListener(ProjectUndoManager.undoCommand());
		// Enabled state is read once here; after construction it changes only through update.
		undoBtn.setEnabled(ProjectUndoManager.canUndo());

		//Redo button in toolbar
		redoBtn = new JButton();
		redoBtn.setIcon(new ImageIcon("res/24x24/actions/edit-redo.png"));
		redoBtn.setToolTipText("Redo");
		redoBtn.addActionListener(ProjectUndoManager.redoCommand());
		redoBtn.setEnabled(ProjectUndoManager.canRedo());

		//Print button in toolbar
		JButton printBtn = new JButton();
		printBtn.setIcon(new ImageIcon("res/24x24/actions/document-print.png"));
		printBtn.setToolTipText("Export as text");
		printBtn.addActionListener(Publisher.publishCommand());

		//Visual editor button in toolbar
		visualEditorBtn = new JButton();
		// Must come after the button is created above, because it sets that button's icon and also
		// flips visualEditorOn.
		setVisualEditorIcon();
		visualEditorBtn.setToolTipText("Toggle visual editor");
		visualEditorBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// The main window is looked up at click time rather than at construction because
				// MainWindow builds this toolbar inside its own constructor, before initMainWindow
				// stores the instance, so an earlier lookup would return null. The click only
				// calls swap; the icon flag is not changed here.
				MainWindow.getMainWindow().getCoreDisplay().swap();
			}
		});

		//New Sequence button in toolbar
		JButton newSequenceBtn = new JButton();
		newSequenceBtn.setIcon(new ImageIcon("res/icons/new-sequence.png"));
		newSequenceBtn.setToolTipText("Create new sequence");
		newSequenceBtn.addActionListener(
				ThePhatController.getPhatController().getMultiverseManager().addAction()
				);


		//newSpot
		toolbar.add(plotSpotBtn); 
		//new_monkey
		toolbar.add(newCharacterBtn);
		//new location, new item
		toolbar.add(newLocationBtn);
		// Buttons appear left to right in the order they are added, not the order they were
		// created; for example, Location is placed before Item.
		toolbar.add(newItemBtn);
		//Sequence 
		toolbar.add(newSequenceBtn);

		//Print button
		toolbar.add(printBtn);

		//load, save
		toolbar.add(loadBtn);
		toolbar.add(saveBtn);

		//undo, redo
		toolbar.add(undoBtn);
		toolbar.add(redoBtn);

		//macro manager
		toolbar.add(macroManagerBtn);

		//visual editor button
		toolbar.add(visualEditorBtn);

		JButton statisticsViewerBtn = new JButton();
		toolbar.add(statisticsViewerBtn);
		statisticsViewerBtn.setIcon(new ImageIcon("res/24x24/apps/accessories-calculator.png"));
		statisticsViewerBtn.setToolTipText("Show project statistics");
		statisticsViewerBtn.addActionListener(StatisticsManager.launchStatisticsManagerCommand());

		//Search box
		JPanel searchPanel = new SearchBar(searchManager);
		// Added last, so the search bar sits after every button.
		toolbar.add(searchPanel);
	}

	public JToolBar getToolBarPanel(){
		return toolbar;
	} 

	/**
	 * Both arguments are ignored; availability is re-queried from the undo manager on every call,
	 * whether it comes from the model or directly from MainWindow.update.
	 */
	public void update(Observable o, Object arg) {
		redoBtn.setEnabled(ProjectUndoManager.canRedo());
		undoBtn.setEnabled(ProjectUndoManager.canUndo());
	}


	/**
	 * Each call alternates the icon and tooltip and inverts the flag. With the flag true, the
	 * visual-editor icon is shown and the flag becomes false; the next call shows the plotspot
	 * icon and sets it back to true.
	 */
	public void setVisualEditorIcon(){
		if ( visualEditorOn ){
			visualEditorBtn.setIcon(new ImageIcon("res/svg_icons/visual_editor.png"));
			visualEditorBtn.setToolTipText("Switch to graph view");
			visualEditorOn = false;
		}
		else {
			visualEditorBtn.setIcon(new ImageIcon("res/svg_icons/plotspot_view.png"));
			visualEditorBtn.setToolTipText("Switch to plotspot view");
			visualEditorOn = true;
		}
	}

	/**
	 * Reports the flag as last left by setVisualEditorIcon, which is false right after
	 * construction.
	 */
	public boolean getVisualEditorButtonState(){
		return visualEditorOn;
	}
}
