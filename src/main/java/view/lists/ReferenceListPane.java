/*
 * Shows the reference spots of one type in a single-selection list, under a header combo box that
 * picks the type; each choice rebuilds the list model from the ReferenceModel entry for that
 * label. The pane observes the PlotModel and registers as a project loader, so model notifications
 * repaint it and reset rebinds it to a new project. A right-click menu offers Delete and Edit.
 * Delete removes the spot at once only when no attribute or macro uses it, and otherwise hands it
 * to DeletionPrompt. A single left click sends the spot to the display service, and a double click
 * opens the spot editor.
 */
package view.lists;

import controller.ProjectLoader;
import controller.managers.AttributeManager;
import controller.managers.GenericSpotManager;
import controller.managers.MacroManager;
import controller.managers.ThePhatController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;

import model.elements.GenericSpot;
import model.elements.Spot;
import model.modules.PlotModel;
import model.modules.ReferenceModel;

import view.DeletionPrompt;
import view.ListColor;
import view.elementDisplay.ElementDisplayService;
import view.spotEditor.NeoGenericSpotEditor;
import view.viewModels.ListModelConverter;

/** 
 * 
 * Displays the reference spots of the type chosen in the header combo box.
 *
 */
public class ReferenceListPane extends JScrollPane implements Observer, ProjectLoader {
	
	/**
	 * Replaced by reset, and referenceModel is always taken from whichever PlotModel is current.
	 */
	private PlotModel plotModel;
	private ReferenceModel referenceModel;
	private ElementDisplayService displayClient;
	private MacroManager macroMgr;
	
	private JList<GenericSpot> list;
	/**
	 * The combo's selected label decides which list of spots setModelLabel puts in the list.
	 */
	private final JComboBox sideBarMenuComboBox = new JComboBox();
	private JPanel sidebarMenuPanel = new JPanel();
	private JPopupMenu ListPopup;
	private JMenuItem mnEditAttributes;
	private JMenuItem mnEdit;
	private boolean hideAttributes=false;
	private GenericSpotManager spotManager;
	
	/**
	 * Creates the reference list with a type selector above it.
	 * 
	 *
	 */
	public ReferenceListPane(PlotModel pm, ElementDisplayService elementDisplaylist, ThePhatController thePhatController) {
		
		macroMgr=thePhatController.getMacroManager();
		spotManager = thePhatController.getGenericSpotManager();
		//Generate list and set features
		list = new JList<GenericSpot>();
		ListCellRenderer<? super Spot> cellRenderer = new ListColor();
		list.setCellRenderer(cellRenderer);
		displayClient = elementDisplaylist;
		plotModel  = pm;
		// Registering here means every notification from the plot model reaches update and so
		// refresh.
		plotModel.addObserver(this);
		thePhatController.addProjectLoader(this);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		referenceModel = plotModel.getReferenceModel();
		// The first label becomes the initial type, so the reference model must have at least one
		// type label or indexing element 0 fails.
		Object[] referenceLabels = referenceModel.getTypeLabels().toArray();
		sideBarMenuComboBox.setModel(new DefaultComboBoxModel(referenceLabels));
		// Every selection in the combo rebinds the list to that label's spots through
		// setModelLabel.
		sideBarMenuComboBox.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent event) {
			setModelLabel(sideBarMenuComboBox.getSelectedItem().toString());
		}});
		
		// Selecting index 0 and the explicit call both bind the list to the first type before the
		// pane is first shown.
		sideBarMenuComboBox.setSelectedIndex(0);
		setModelLabel((String)referenceLabels[0]);
	
		setViewportView(list);

		JLabel type=new JLabel("");
		sidebarMenuPanel.setLayout(new BoxLayout(sidebarMenuPanel, BoxLayout.LINE_AXIS));
		sidebarMenuPanel.add(type);
		sidebarMenuPanel.add(sideBarMenuComboBox);
		
		setColumnHeaderView(sidebarMenuPanel);
				
		rightClickActions();
	}

	private void rightClickActions() {
		//add a right-click menu to delete or edit the selected element
		
		ListPopup =new JPopupMenu();
		
		// Delete checks both kinds of users of the spot; the prompt receives the same two lists
		// that made the check fail.
		JMenuItem delete=new JMenuItem("Delete");
		delete.addActionListener(new ActionListener() {@Override
			public void actionPerformed(ActionEvent event) {
				// The popup only shows after the row under the pointer has been selected, so a
				// selected value exists when this runs.
				GenericSpot deletionTarget = list.getSelectedValue();
				if(AttributeManager.findUsers(deletionTarget).isEmpty()
						&& ThePhatController.getPhatController().getMacroManager().getMacros(deletionTarget).isEmpty()){
					spotManager.deleteSpot(deletionTarget);
				} else {
					DeletionPrompt.run(deletionTarget,AttributeManager.findUsers(deletionTarget),
							ThePhatController.getPhatController().getMacroManager().getMacros(deletionTarget));
				}
			};
		});
		ListPopup.add(delete);

		
		mnEdit=new JMenuItem("Edit");
		mnEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// A NullPointerException from the launch is turned into an error dialog asking
					// for a selection.
					NeoGenericSpotEditor.launch(spotManager, spotManager, getSelectedValue(), null);
				} catch (NullPointerException ex) {
					javax.swing.JOptionPane.showMessageDialog(list,"Select an object to edit", "Edit Error", JOptionPane.ERROR_MESSAGE);
				}
			}
		});
		ListPopup.add(mnEdit);
		
		list.addMouseListener(new MouseAdapter() {
			// Called from both press and release because a platform may report the popup trigger
			// on either; locationToIndex gives the nearest row, so in a 3-row list a click below
			// the last row selects row 2, while an empty list gives -1 and no popup.
			public void clicked(java.awt.event.MouseEvent e) {
				if(e.isPopupTrigger()){
					list.setSelectedIndex(list.locationToIndex(e.getPoint()));
					Integer index=list.locationToIndex(e.getPoint());
					Integer size=list.getModel().getSize();
					if(index<size && index>=0){
						ListPopup.show(list,e.getX(), e.getY());
					}
				}
			};
			@Override
			public void mousePressed(MouseEvent e) {
				clicked(e);
			}
			@Override
			public void mouseReleased(MouseEvent e) {
				clicked(e);
			}
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				// A single left click on a row shows that spot's card in the reference display.
				Integer clickedIndex=list.locationToIndex(evt.getPoint());
				// The first click of a double click has a count of 1, so it also sends the spot to
				// the display before the editor opens.
				if(evt.getButton() == MouseEvent.BUTTON1 && evt.getClickCount() == 1 && clickedIndex<list.getModel().getSize() && clickedIndex>=0){
					displayClient.addReferenceElement(list.getModel().getElementAt(clickedIndex));
				}
				if(evt.getClickCount() >= 2){
					Integer index=list.locationToIndex(evt.getPoint());
					Integer size=list.getModel().getSize();
					if(index<size && index>=0){
						
						try {
							// Edits the current selection, which the list's own mouse handling has
							// already moved to the clicked row.
							NeoGenericSpotEditor.launch(spotManager, spotManager, getSelectedValue(), null);
						} catch (NullPointerException ex) {
							javax.swing.JOptionPane.showMessageDialog(list,"Select an object to edit", "Edit Error", JOptionPane.ERROR_MESSAGE);
						}
					}
				}
			}
		});
	}


	@Override
	public void update(Observable observable, Object arg) {
		// The observable and its argument are ignored; any change triggers a full refresh.
		refresh();
		
	}
	
	public void refresh(){
		list.repaint();
		// updateUI re-applies the look and feel to the list and then to the pane, so renderers
		// pick up the new data.
		list.updateUI();
		updateUI();
	}

	/**
	 * The list model is replaced rather than changed in place, wrapping whatever collection
	 * referenceModel.get returns for the label.
	 */
	public void setModelLabel(String label) {
		sideBarMenuComboBox.setSelectedItem(label);
		list.setModel(new ListModelConverter<GenericSpot>(referenceModel.get(label)));
		refresh();
	}


	@Override
	public void reset(PlotModel pm) {
		this.plotModel = pm; 
		// java.util.Observable ignores an observer that is already registered, so a repeated reset
		// on the same model adds no extra notifications.
		plotModel.addObserver(this);
		this.referenceModel = plotModel.getReferenceModel();
		Object[] referenceLabels = referenceModel.getTypeLabels().toArray();
		// The combo keeps the labels it was given in the constructor, and only the list is rebound
		// to the new model's first type.
		setModelLabel((String)referenceLabels[0]);
	}
	
	/**
	 * Returned as a Spot so the editor launch can take it directly.
	 */
	public Spot getSelectedValue() {
		return list.getSelectedValue();
	}
}
