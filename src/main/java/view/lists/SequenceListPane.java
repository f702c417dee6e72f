/*
 * Lists the alternate universe names of the PlotModel's Multiverse as sequences, with the current
 * universe selected, and selecting a row makes that universe current. The pane observes both the
 * PlotModel and its Multiverse, and each notification goes through refresh, which rebuilds the
 * list model from a fresh copy of the names. reset binds a new PlotModel and is also used by the
 * constructor before the listeners are attached once. Renaming is reached by the popup's Rename
 * item or by a double click, and both open a NameEntryDialog backed by the MultiverseManager.
 */
package view.lists;

import controller.ProjectLoader;
import controller.managers.MultiverseManager;
import controller.managers.ThePhatController;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import model.modules.Multiverse;
import model.modules.PlotModel;

import utils.LoggerManager;

import validation.NameEntryDialog;

import view.MainWindow;
import view.viewModels.ListModelConverter;

public class SequenceListPane extends JScrollPane implements ProjectLoader, Observer {

	/**
	 * Initialised before the constructor body runs, so the controller is ready when the pane
	 * registers itself as a project loader.
	 */
	private ThePhatController thePhatController = ThePhatController.getPhatController();
    private Multiverse multiverse;
    private MultiverseManager manager;
    private JPopupMenu ListPopup;
    private JList<String> list;
    private PlotModel plotModel;
    /**
     * A new copy of the universe names on each refresh, so the list model never wraps the
     * multiverse's own collection.
     */
    private List<String> defaultOrdering;
    private JMenuItem mnRename;
    ListModel<String> listModel;

    public SequenceListPane(PlotModel plotModel) {
        thePhatController.addProjectLoader(this);
        this.manager = thePhatController.getMultiverseManager();
        list = new JList<String>();
        JLabel headerLabel = new JLabel("Sequences");
        ListPopup = new JPopupMenu();
         

 
        this.setColumnHeaderView(headerLabel);
         
        // The menu item exists before reset and addMouseListeners run, and only the latter gives
        // it an action.
        mnRename=new JMenuItem("Rename");
        ListPopup.add(mnRename);
         
        // reset binds the models and fills the list; the listeners are attached once, here.
        reset(plotModel);
        addMouseListeners();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
     */
    @Override
	public void update(Observable observable, Object arg) {
        refresh();
    }

    /*
     * (non-Javadoc)
     * 
     * @see controller.ProjectLoader#reset(model.modules.PlotModel)
     */
    @Override
	public void reset(PlotModel plotModel) {
        this.plotModel = plotModel;
        multiverse = plotModel.getMultiverse();
        // Observing both objects means a change to either triggers refresh; Observable ignores
        // duplicate registrations when reset is repeated on the same model.
        plotModel.addObserver(this);
        multiverse.addObserver(this);

        refresh();
    }

    public void refresh() {
        defaultOrdering = new ArrayList<String>(multiverse.getAlternateUniverseNames());
        listModel = new ListModelConverter<String>(defaultOrdering);

        list.setModel(listModel);
        // Selecting the current name fires the selection listener, whose equality check then skips
        // setting the universe again, so refresh does not cause a further multiverse change.
        list.setSelectedValue(multiverse.getCurrentUniverseName(), true);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // The list is put back into the viewport on every refresh along with its new model.
        setViewportView(list);

        list.repaint();
        list.updateUI();
        updateUI();
    }

    /**
	 * Adds the selection, rename and mouse listeners to the sequence list.
	 */
	public void addMouseListeners() {
		list.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent arg0) {
				// The multiverse is only changed when the selected name differs from the current
				// one, e.g. re-selecting the current sequence does nothing.
				if(!multiverse.getCurrentUniverseName().equals(list.getSelectedValue())){
					multiverse.setCurrentUniverseWithName(list.getSelectedValue());
				}
			}
		});
		
         
        mnRename.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// With nothing selected, getSelectedValue gives null and the
					// NullPointerException becomes an error dialog.
					editSequence(list.getSelectedValue().toString());
                }
                catch (NullPointerException ex) {
                    javax.swing.JOptionPane.showMessageDialog(list,
                            "Select a sequence to edit", "Edit Error",
                            JOptionPane.ERROR_MESSAGE);
                }
			}
		});

        list.addMouseListener(new MouseAdapter() {
            public void clicked(java.awt.event.MouseEvent e) {
                // Every press and release moves the selection to the row under the pointer, so a
                // right click also makes that sequence current through the selection listener.
                list.setSelectedIndex(list.locationToIndex(e.getPoint()));
                if (e.isPopupTrigger()) {
                	ListPopup.show(list, e.getX(), e.getY());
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
				// A double click inside the list's rows renames the selected sequence; the
				// preceding press has already selected it.
				if(evt.getClickCount() >= 2){
					
					Integer index=list.locationToIndex(evt.getPoint());
					Integer size=list.getModel().getSize();
					if(index<size && index>=0){

						editSequence(list.getSelectedValue().toString());
						
					}
				}
			}
        });
		
	}


	/**
	 * @param sequence the name of the sequence to rename
	 */
	public void editSequence(String sequence) {
		// EventQueue.getCurrentEvent returns null off the event dispatch thread, and null is not a
		// HierarchyEvent, so the dialog still opens then.
		LoggerManager.log("current event: "+EventQueue.getCurrentEvent());
		// While a HierarchyEvent is being dispatched the dialog is not opened, and any other
		// current event opens it.
		if(EventQueue.getCurrentEvent() instanceof HierarchyEvent){
			//do not launch
		}
		else{
			new NameEntryDialog<MultiverseManager>(MainWindow.getMainWindow(), manager, "Change sequence name", sequence);
		}
	}
}
