package view.lists;

import controller.ProjectLoader;
import controller.managers.AttributeManager;
import controller.managers.GenericSpotManager;
import controller.managers.PlotSpotManager;
import controller.managers.Publisher;
import controller.managers.ThePhatController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import model.elements.PlotSpot;
import model.elements.Spot;
import model.modules.Multiverse;
import model.modules.PlotModel;

import utils.LoggerManager;

import validation.NameEntryDialog;

import view.ListColor;
import view.MainWindow;
import view.PlotSpotViewer;
import view.attribute.EditAttributes;
import view.viewModels.ListModelConverter;

/**
 * The list of PlotSpots in the current multiverse. This panel shows the
 * multiverse's PlotSpot list and offers a popup menu for them.
 * 
 */
public class PlotSpotListPane extends JScrollPane implements
		Observer, ProjectLoader {
	private static final long serialVersionUID = 1L;

	private PlotModel plotModel; // The model of the PlotSpots

	private Publisher publisher;

	// The JList used to display the plotSpots
	private JList<PlotSpot> list;

	private final JPopupMenu ListPopup;
	private JMenuItem mnEditAttributes;
	private JMenu mnPublish;
	private JMenuItem mnToFile;
	private JMenuItem mnAsDraft;
	private JMenuItem mnEdit;
	private JMenuItem mnDelete;

	private PlotSpotManager plotSpotManager;
	private AttributeManager attributeManager;
	@SuppressWarnings("unused")
	private GenericSpotManager spotManager;

	private List<PlotSpot> defaultOrdering;
	private ListModel<PlotSpot> listModel;

	private boolean hideAttributes = false;
	private PlotSpotViewer plotspotDisplay;
	ThePhatController thePhatController;
	private Multiverse multiverse;

	/**
	 * Create a PlotSpotListPane
	 * 
	 * @param pm
	 *            the PlotModel over which this PlotSpotListPane will iterate
	 * @param plotSpotViewer
	 *            the PlotSpotViewer to which this PlotSpotListPane will talk
	 */
	public PlotSpotListPane(PlotModel pm, PlotSpotViewer plotSpotViewer,
			ThePhatController thePhatController) {
		list = new JList<PlotSpot>();
		// ListColor renders any Spot, so it also serves this PlotSpot list.
		ListCellRenderer<? super Spot> cellRenderer = new ListColor();
		list.setCellRenderer(cellRenderer);
		list.setFixedCellHeight(25); // set initial cell height

		this.plotspotDisplay = plotSpotViewer;
		plotModel = pm;
		plotModel.addObserver(this);
		publisher = thePhatController.getPublisher();
		plotSpotManager = thePhatController.getPlotManager();
		attributeManager = thePhatController.getAttributeManager();
		spotManager = thePhatController.getGenericSpotManager();
		// The list contents come from the multiverse, so it is observed as well as the model.
		multiverse = plotModel.getMultiverse();
		multiverse.addObserver(this);
		thePhatController.addProjectLoader(this);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setViewportView(list);

		JLabel headerLabel = new JLabel("PlotSpots");
		// add header to the outer JScrollPane
		setColumnHeaderView(headerLabel);
		this.thePhatController = thePhatController;
		// refresh touches only the list, so it can run before the popup menu exists.
		refresh();

		ListPopup = new JPopupMenu();
		// o Publish
		mnPublish = new JMenu("publish");
		mnToFile = new JMenuItem("to file");
		mnAsDraft = new JMenuItem("as draft");
		mnPublish.add(mnToFile);
		mnPublish.add(mnAsDraft);

		// o edit
		mnEdit = new JMenuItem("Rename");

		mnDelete = new JMenuItem("Delete");

		ListPopup.add(mnPublish);

		// This fixes the menu order: publish, Edit Attributes, Rename, Delete.
		showEditAttributesPopup();

		ListPopup.add(mnEdit);
		ListPopup.add(mnDelete);

		setupListeners();

	}

	private void setupListeners() {
		list.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent event) {
				PlotSpotViewer view = plotspotDisplay;
				view.getEdit();
				
				PlotSpot selectedValue = list.getSelectedValue();
				
			}
		});

		mnToFile.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				// Any NullPointerException from this call is taken to mean that nothing was
				// selected.
				try {
					publisher.sendPlotToFile(list.getSelectedValue(),
							ThePhatController.getPhatController()
									.getPlotManager());
				} catch (NullPointerException ex) {
					JOptionPane.showMessageDialog(list,
							"Select an object to Publish", "Edit Error",
							JOptionPane.ERROR_MESSAGE);
				}
			}

		});

		mnAsDraft.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				try {
					publisher.sendPlotAsDraft(list.getSelectedValue(),
							ThePhatController.getPhatController()
									.getPlotManager());
				} catch (NullPointerException ex) {
					JOptionPane.showMessageDialog(list,
							"Select an object to Publish", "Edit Error",
							JOptionPane.ERROR_MESSAGE);
				}

			}

		});

		mnEdit.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					// With no selection, getShortName on null throws, and the catch reports it.
					editPlotSpotName(list.getSelectedValue());
				} catch (NullPointerException ex) {
					JOptionPane.showMessageDialog(list,
							"Select an object to edit", "Edit Error",
							JOptionPane.ERROR_MESSAGE);
				}
			}

		});

		mnDelete.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent event) {
				plotSpotManager.deleteSpot(getSelectedValue());

			}

		});

		list.addMouseListener(new MouseAdapter() {

			// Shared by press and release because Swing reports the popup trigger on press on some
			// platforms and on release on others. The row under the pointer is selected first so
			// the menu acts on it.
			public void clicked(MouseEvent e) {
				// locationToIndex gives the nearest row, so a click below the last row selects the
				// last row.
				list.setSelectedIndex(list.locationToIndex(e.getPoint()));
				if (e.isPopupTrigger())
					ListPopup.show(list, e.getX(), e.getY());
				else {

					plotspotDisplay.setEdit(list.getSelectedValue());
				}
			}

			@Override
			public void mousePressed(MouseEvent e) {
				clicked(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				clicked(e);
			}

			@Override
			public void mouseClicked(MouseEvent evt) {
				// detect double click on list of PlotSpots
				if (evt.getClickCount() >= 2) {
					// get the list and the index of the selected item
					Integer index = list.locationToIndex(evt.getPoint());

					// get the size of the list model
					Integer size = list.getModel().getSize();

					// check if there are items in the list
					if (index.intValue() < size.intValue()) {
						// check if double click is on an item in the list
						if (index.intValue() >= 0) {

							// The press handler has already selected the clicked row, so the
							// selection is the item that was double clicked.
							plotspotDisplay.setEdit(list.getSelectedValue());
						}
					}
				}
			}
		});
	}

	/**
	 * Display all PlotSpots in the multiverse's PlotSpot list, in the current
	 * order. If a plotSpot is selected in the Jlist and then the list is
	 * refreshed, the selected plotspot will remain so if the refresh does not
	 * remove the selected plotspot
	 */
	@Override
	public void update(Observable observable, Object data) {
		refresh();
	}

	public void refresh() {

		defaultOrdering = multiverse.getPlotSpotList(); // get current
																				// order
		LoggerManager.log("the displayed list:" + defaultOrdering);

		// Read before the model is replaced, because setModel clears the selection.
		PlotSpot previousSelection = list.getSelectedValue();

		listModel = new ListModelConverter<PlotSpot>(defaultOrdering);
		list.setModel(listModel);
		// The old selection is restored only if it is still in the list; with no earlier selection
		// nothing is selected.
		if (defaultOrdering.contains(previousSelection)) {
			list.setSelectedValue(previousSelection, true);

		}
		list.repaint();
		list.updateUI();

		this.updateUI();
	}

	/*
	 * When the PlotModel is reset, register with the new model and its
	 * multiverse, and then refresh the PlotSpot list.
	 */
	@Override
	public void reset(PlotModel pm) {
		this.plotModel = pm;
		// The multiverse is taken again from the new model because refresh reads the list from it.
		multiverse = pm.getMultiverse();
		this.plotModel.addObserver(this);
		this.multiverse.addObserver(this);
		refresh();
	}

	/**
	 * Show the edit attributes popup.
	 */
	public void showEditAttributesPopup() {
		mnEditAttributes = new JMenuItem("Edit Attributes");
		ListPopup.add(mnEditAttributes);
		mnEditAttributes.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent e) {
				// This checks only that the model has some PlotSpot; the selection is passed on as
				// it is.
				if (!plotModel.getPlotSpotList().isEmpty()) {
					EditAttributes frame = new EditAttributes(plotModel,
							list.getSelectedValue(), attributeManager);
					frame.setVisible(true);
				} else {
					JOptionPane.showMessageDialog(list,
							"Select an PlotSpot to edit", "PlotSpot Error",
							JOptionPane.ERROR_MESSAGE);
				}
			}
		});
	}

	/**
	 * Mark the attributes as shown while there are PlotSpots; otherwise hide
	 * the attributes in the main window if they were shown before.
	 */
	public void refreshAttributesDisplayList() {
		// The flag is set once any PlotSpot exists and is never cleared here, so the attributes
		// are hidden each time the list becomes empty afterwards.
		if (!plotModel.getPlotSpotList().isEmpty()) {
			hideAttributes = true;
		} else if (hideAttributes) {
			MainWindow.getMainWindow().hideAttributes();
		}
	}

	/**
	 * Get this PlotSpot list's selected value.
	 * 
	 * @return this list's selected value
	 */
	public PlotSpot getSelectedValue() {
		return list.getSelectedValue();
	}

	public void setSelectedValue(PlotSpot plotspot) {
		list.setSelectedValue(plotspot, true);
	}

	private void editPlotSpotName(PlotSpot plotSpot) {
		LoggerManager.log("opening name entry for plotspot " + plotSpot);
		new NameEntryDialog<PlotSpot>(
				MainWindow.getMainWindow(), plotSpotManager, "Rename PlotSpot",
				plotSpot.getShortName());
	}
}
