package view;

import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import model.elements.Spot;

import utils.LoggerManager;

/**
 * Class to create and maintain checkboxes, allowing for easy searching and reporting
 */
public class CheckBoxList { 
	/**
	 * Holds, top to bottom, a 10 px spacer, the title label, the Select All / Deselect All row,
	 * then one checkbox per added item in the order it was added.
	 */
	JPanel container = new JPanel();
	ArrayList<String> contents = new ArrayList<String>();
	/**
	 * Each box is named with its item text, and selectedItems, check and checkStrings look boxes
	 * up by that name rather than by position.
	 */
	ArrayList<JCheckBox> chckBoxes = new ArrayList<JCheckBox>();
	
	JLabel jtitle;
	String title;
	
	/**
	 * Constructor for the CheckBoxList. Sets up private items and creates the panel
	 * @param title Title to give the list
	 */
	public CheckBoxList(String title) {

		LayoutManager layout = new BoxLayout(container, BoxLayout.Y_AXIS);
		container.setLayout(layout);
		this.title = title;

	    container.add(Box.createRigidArea(new Dimension(0,10)));
		jtitle = new JLabel(title);
		jtitle.setName(title);
		container.add(jtitle);
		
		JPanel selectionButtons = new JPanel();
		JButton selectAll = new JButton("Select All");
		JButton deselectAll = new JButton("Deselect All");
		
		// Only mouseClicked does anything; the other callbacks are required by MouseListener and
		// left empty.
		selectAll.addMouseListener(new MouseListener() {

			@Override
			public void mouseClicked(MouseEvent event) {
				for (JCheckBox cb : chckBoxes) cb.setSelected(true);
			}
			@Override
			public void mouseEntered(MouseEvent event) {}
			@Override
			public void mouseExited(MouseEvent event) {}
			@Override
			public void mousePressed(MouseEvent event) {}
			@Override
			public void mouseReleased(MouseEvent event) {}
		});

		deselectAll.addMouseListener(new MouseListener() {

			@Override
			public void mouseClicked(MouseEvent event) {
				for (JCheckBox cb : chckBoxes) cb.setSelected(false);
			}
			@Override
			public void mouseEntered(MouseEvent event) {}
			@Override
			public void mouseExited(MouseEvent event) {}
			@Override
			public void mousePressed(MouseEvent event) {}
			@Override
			public void mouseReleased(MouseEvent event) {}
		});
		
		selectionButtons.setLayout(new BoxLayout(selectionButtons, BoxLayout.X_AXIS));
		selectionButtons.add(selectAll);
		selectionButtons.add(deselectAll);

		container.add(selectionButtons);

		
	}

	/**
	 * Gets the panel within the CheckBoxList
	 * @return Panel containing all panel components
	 */
	public JPanel getPanel() { return container; }
	
	/**
	 * Adds an item to the CheckBoxList
	 * @param item Item to create a checkbox of
	 */
	public void addItem(String item) {
		// Adding the same text twice makes two boxes with the same name; selectedItems then
		// reports that name once, and check ticks both.
		contents.add(item);
		JCheckBox chkbx = new JCheckBox(item);
		chkbx.setName(item);
		chckBoxes.add(chkbx);
		container.add(chkbx);
	}
	
	/**
	 * Adds items to the CheckBoxList
	 * @param selectedItems Items to create multiple checkboxes
	 */
	public void addItems(Set<String> selectedItems) {
		// Boxes appear in the set's iteration order.
		for (String selectedItem : selectedItems) {
			addItem(selectedItem);
		}
	}
	
	/**
	 * Collects the names of all selected items
	 * @return Returns all selected items
	 */
	public Set<String> selectedItems() {
		// Returns a new set on every call, and an empty set when nothing is ticked.
		HashSet<String> checked = new HashSet<String>();
		for (int i=0; i<chckBoxes.size(); i++){
			if (chckBoxes.get(i).isSelected()) {
				checked.add(chckBoxes.get(i).getName());
			}
		}
		return checked;
	}

	/**
	 * If known items, this method checks off specific items
	 * @param boxesToCheck Boxes to be checked on the CheckBoxList
	 */
	public void check(HashSet<Spot> boxesToCheck) {
		// Only ticks boxes and never unticks them; spots whose short name matches no box are
		// ignored.
		for (Spot selectedItem : boxesToCheck) {
			for (JCheckBox checkBox : chckBoxes) {
				if (selectedItem.getShortName().equals(checkBox.getName())) {
					checkBox.setSelected(true);
				}
			}
		}
	}

	/**
	 * If known items, this method checks off specific items
	 * @param selectedItems Names of the boxes to be checked on the CheckBoxList
	 */
	public void checkStrings(Set<String> selectedItems) {
		for (String selectedItem : selectedItems) {
			for (JCheckBox checkBox : chckBoxes) {
				if (selectedItem.equals(checkBox.getName())) {
					checkBox.setSelected(true);
				}
			}
		}
	}
	
	/**
	 * Clears out the CheckBoxList, leaving only the title
	 */
	public void clearAll() {
		LoggerManager.log("Clearing Checkboxes");
		// Afterwards only the spacer, the title label and the Select All / Deselect All row are
		// left in the panel.
		contents.removeAll(contents);
		for (JCheckBox checkBox : chckBoxes) container.remove(checkBox);
		chckBoxes.removeAll(chckBoxes);
	}
}
