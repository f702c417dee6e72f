package view.attribute;

import controller.managers.AttributeManager;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import model.elements.GenericSpot;
import model.elements.PlotSpot;
import model.modules.PlotModel;

import view.CheckBoxList;

/**
 * A window for editing which characters, locations and items are
 * attributes of a plot spot.
 *
 */
public class EditAttributes extends JFrame {

	private JPanel contentPane;
	private JPanel gridBagPane;
	private PlotModel Model;
	private CheckBoxList cbCharacters, cbLocations, cbItems; 
	/**
	 * Names to check, shared by all three lists. The first build takes the plot spot's
	 * attributes; each later rebuild takes the names checked in the lists just before it.
	 */
	HashSet<String> boxesToCheck = new HashSet<String>();
	/**
	 * Whether the lists have been built once, after which the user's checks replace the saved
	 * attributes.
	 */
	private boolean listsBuilt = false;
	private AttributeManager manager;
	
	private JPanel checkBoxPanel;
	private GridBagConstraints gbLay;
	
	JScrollPane midScroll;
	
	
	/**
	 * A window that appears to let a user associate a plotspot with a given
	 * set of characters, locations and items.
	 *
	 * @param model
	 * @param plotSpot
	 * @param theManager
	 */
	public EditAttributes(PlotModel model, PlotSpot plotSpot, AttributeManager theManager) {
		this.setTitle("Edit Attributes for " + plotSpot);
		Model = model;
		manager = theManager;
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Overrides the previous line, so closing this window disposes only this window instead of
		// exiting the application.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 346, 323);
		contentPane = new JPanel();
		
		cbCharacters = new CheckBoxList("Characters: ");
		cbLocations = new CheckBoxList("Locations: ");
		cbItems = new CheckBoxList("Items: ");
		
		checkBoxPanel = new JPanel();
		checkBoxPanel.setBounds(87, 53, 175, 192);
		checkBoxPanel.setLayout(new GridBagLayout());
		
		gbLay = new GridBagConstraints();
		gbLay.anchor = GridBagConstraints.FIRST_LINE_START;

		// Rather than using a simple grid layout, use modified layouts, such as border layouts
		// nest panels inside panels, not frames
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(new BorderLayout());

		JPanel panel_1 = new JPanel();
		contentPane.add(panel_1, BorderLayout.NORTH);
		panel_1.setLayout(new BorderLayout(0, 0));

		JLabel lblNewLabel = new JLabel("Attributes for: " + plotSpot.getShortName());
		lblNewLabel.setVerticalAlignment(SwingConstants.TOP);
		panel_1.add(lblNewLabel, BorderLayout.NORTH);
		lblNewLabel.setFont(new Font("Dialog", Font.BOLD, 16));
		lblNewLabel.setHorizontalAlignment(SwingConstants.CENTER);
		lblNewLabel.setBounds(30, 12, 276, 29);

		final JCheckBox chckbxShowOnlyAttributes = new JCheckBox("Show only Attributes of this plot spot");
		chckbxShowOnlyAttributes.setSelected(false);
		// When ticked, each list is cut down to its checked names. When unticked, the lists are
		// rebuilt from the model with earlier checks restored.
		chckbxShowOnlyAttributes.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				if (chckbxShowOnlyAttributes.isSelected()) {
					refresh(plotSpot, model, true);
				} else {
					refresh(plotSpot, model, false);
				}
				reloadLists();
			}
		});

		chckbxShowOnlyAttributes.setVerticalAlignment(SwingConstants.BOTTOM);
		panel_1.add(chckbxShowOnlyAttributes, BorderLayout.SOUTH);
		
		
		
		midScroll = new JScrollPane(checkBoxPanel);
		contentPane.add(midScroll, BorderLayout.CENTER);

		JButton btnSave = new JButton("Save");
		btnSave.setName("Save");
		JButton btnCancel = new JButton("Cancel");
		btnCancel.setName("Cancel");
		
		JPanel buttonsMid = new JPanel();
		JPanel buttonsPanel = new JPanel();

		buttonsMid.setLayout(new GridBagLayout());
		GridBagConstraints gbButtons = new GridBagConstraints();
		gbButtons.insets = new Insets(5,5,5,5);
		gbButtons.anchor = GridBagConstraints.WEST;
		gbButtons.gridx = 0;
		gbButtons.gridy = 0;
		buttonsMid.add(btnSave,gbButtons);

		GridBagConstraints gbButtons1 = new GridBagConstraints();
		gbButtons1.insets = new Insets(5,5,5,5);
		gbButtons1.anchor = GridBagConstraints.WEST;
		gbButtons1.gridy = 0;
		gbButtons1.gridx = 1;
		buttonsMid.add(btnCancel, gbButtons1);

		GridBagConstraints gbButtons2 = new GridBagConstraints();

		gbButtons1.insets = new Insets(5,5,5,5);
		gbButtons1.anchor = GridBagConstraints.WEST;
		gbButtons1.gridy = 0;
		gbButtons1.gridx = 1;

		buttonsPanel.setLayout(new BorderLayout());
		buttonsPanel.add(buttonsMid, BorderLayout.CENTER);
		contentPane.add(buttonsPanel, BorderLayout.PAGE_END);

		// Only a mouse click fires mouseClicked, so activating the button from the keyboard does
		// nothing here.
		btnCancel.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent evt) {
				dispose();
			}
		});

		btnSave.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent evt) {
				
				//Add all attributes in set
				plotSpot.refreshArrays();  //Clear old values
				manager.addAttribute(getSelectedAttributes(), plotSpot);
				Model.hasChanged();
				dispose();
			}
		});

		// Fills the lists from the model with the filter off, then lays them out.
		refresh(plotSpot, model, false);
		reloadLists();

	}

	/**
	 * filterEnabled true keeps only the currently checked names. False rebuilds every list from
	 * the model and checks the names in boxesToCheck.
	 */
	public void refresh(PlotSpot plotSpot, PlotModel model, boolean filterEnabled){
		if (filterEnabled) {
			ArrayList<CheckBoxList> checkBoxLists = new ArrayList<CheckBoxList>(Arrays.asList(cbItems, cbCharacters, cbLocations));
			for (CheckBoxList checkBoxList : checkBoxLists) {
				// Read the checked names before clearAll, because clearing the list discards them.
				Set<String> selectedItems = checkBoxList.selectedItems();
				checkBoxList.clearAll();
				checkBoxList.addItems(selectedItems);
				checkBoxList.checkStrings(selectedItems);
			}

		} else {

			ArrayList<CheckBoxList> checkBoxLists = new ArrayList<CheckBoxList>(Arrays.asList(cbItems, cbCharacters, cbLocations));
			// A name the user unchecked stays unchecked.
			if (listsBuilt) boxesToCheck.clear();
			for (CheckBoxList checkBoxList : checkBoxLists) {
				// Keeps the user's unsaved checks so that they survive switching the filter off.
				boxesToCheck.addAll(checkBoxList.selectedItems());
				checkBoxList.clearAll();
			}

			List<GenericSpot> itemList = model.getItemList();
			for (int i = 0; i < itemList.size(); i++) {
				cbItems.addItem(itemList.get(i).getShortName());
				// Matching uses the equality of the attribute collection's elements, while boxes
				// are checked by short name.
				if (!listsBuilt && plotSpot.getAttributes().contains(itemList.get(i))) {
					boxesToCheck.add(itemList.get(i).getShortName());
				}
				// Runs once per added item, so every box added so far is checked against the
				// shared set.
				cbItems.checkStrings(boxesToCheck);
			}
			List<GenericSpot> locList = model.getLocationList();
			for (int i = 0; i < locList.size(); i++) {
				cbLocations.addItem(locList.get(i).getShortName());
				if (!listsBuilt && plotSpot.getAttributes().contains(locList.get(i))) {
					boxesToCheck.add(locList.get(i).getShortName());
				}
				cbLocations.checkStrings(boxesToCheck);
			}
			List<GenericSpot> charList = model.getCharacterList();
			for (int i = 0; i < charList.size(); i++) {
				cbCharacters.addItem(charList.get(i).getShortName());
				if (!listsBuilt && plotSpot.getAttributes().contains(charList.get(i))) {
					boxesToCheck.add(charList.get(i).getShortName());
				}
				cbCharacters.checkStrings(boxesToCheck);
			}
			listsBuilt = true;

		}

	}

	/**
	 * Reloads the lists so the view can be refreshed.
	 */
	public void reloadLists() {
		// Rebuilds the panel from scratch, with characters in row 0, locations in row 1 and items
		// in row 2, then validate lays it out again.
		checkBoxPanel.removeAll();

		gbLay.gridx = 0;
		gbLay.gridy = 0;
		
		
		checkBoxPanel.add(cbCharacters.getPanel(), gbLay);
		gbLay.gridy = 1;
		checkBoxPanel.add(cbLocations.getPanel(), gbLay);
		gbLay.gridy = 2;
		checkBoxPanel.add(cbItems.getPanel(), gbLay);
		
		// Only the item list is re-checked here. The other lists keep whatever refresh left them
		// with.
		cbItems.checkStrings(boxesToCheck);
		checkBoxPanel.validate();
	}

	/**
	 * Gets all selected items from each list and puts them into a Set of Strings
	 * @return Set<String> selected
	 */
	public Set<String> getSelectedAttributes() {	

		// Returns names only, so equal names from different lists merge into one entry.
		Set<String> selected = cbCharacters.selectedItems(); 		
		selected.addAll(cbLocations.selectedItems());		
		selected.addAll(cbItems.selectedItems()); 			
		return selected;
	}
	
	/*
	 * Gets a set of attributes for selected plotSpot
	 * @return
	 */
	public Set<String> getExistingAttributes(PlotSpot plotSpot){
		// Collects the short names of the spot's current attributes. An empty attribute list gives
		// an empty set.
		Set<String> existingAttributes = new HashSet<>();
		
		for(GenericSpot spot : plotSpot.getAttributes()) {
			existingAttributes.add(spot.getShortName());
		}	
		return existingAttributes;
	}

}
