/*
 * Shows a window for editing macros as a three-column table of name, type and value, backed by
 * three parallel lists that populate fills from the MacroManager. Edits arrive through
 * MacroTableModel.setValueAt and are routed by column to setMacroText, setMacroType or
 * setMacroValue, each of which updates the row's lists and pushes the change to the manager. The
 * type column edits with a combo of reference types plus "unspecified". The value column uses a
 * DynamicComboBoxModel keyed by type, whose label follows the type of the selected row. launch
 * keeps one window per controller through its macroManagerOpen flag, and while open the window
 * observes the PlotModel and repopulates on each notification.
 */
package view.macro;

import controller.ProjectLoader;
import controller.managers.GenericSpotManager;
import controller.managers.MacroManager;
import controller.managers.ThePhatController;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import model.elements.GenericSpot;
import model.elements.NullSpot;
import model.modules.PlotModel;

import utils.LoggerManager;

import view.viewModels.DynamicComboBoxModel;

/**
 * This class specifies the table layout for the macro Manager.
 * 
 * 
 */

@SuppressWarnings("serial")
public class MacroAssignmentTable extends JFrame implements Observer, ProjectLoader {

	private JPanel contentPane;
	private JTable table;
	private JComboBox<String> typeSelection;
	private JComboBox<GenericSpot> valueSelection;
	DynamicComboBoxModel<GenericSpot> valueSelectionModel;
	private int numberOfMacros;
	private MacroManager macroManager;
	private GenericSpotManager refManager;
	
	// used for incoming values of my table model
	private List<String> macroStrings;
	/**
	 * The three lists are parallel: index i in each describes the same table row, so every change
	 * must keep their sizes and order equal.
	 */
	private List<String> macroTypes;
	private List<GenericSpot> macroValues;
	/**
	 * Alias of the frame for use inside anonymous listeners.
	 */
	private JFrame that;
	private ThePhatController phat;
	MacroTableModel tableModel;
	
	/**
	 * Opens the macro manager window, or brings the open one to the front.
	 * 
	 * @param phat
	 */
	public static void launch(final ThePhatController phat) {

		// Runs on the event dispatch thread; when the controller says a window is already open,
		// hiding and reshowing it brings it forward instead of making a second one.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					if (phat.macroManagerOpen){
						phat.getMacroTable().setVisible(false);
						phat.getMacroTable().setVisible(true);
					}
					else{
						MacroAssignmentTable frame = new MacroAssignmentTable(phat);
						frame.setTitle("Macro Manager");
						frame.setVisible(true);
						phat.macroManagerOpen = true;
						phat.setMacroTable(frame);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	
	/**
	 * Wraps launch so menu items or buttons can open the window.
	 */
	public static ActionListener launchAction(final ThePhatController phat) {
		return new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				launch(phat);
			}
		};
	
	}
	
	
	/**
	 * Create the frame and create the table for the MacroManager.
	 * 
	 */
	
	public MacroAssignmentTable(final ThePhatController phat) {
		this.phat = phat;
		macroManager = phat.getMacroManager();
		refManager = phat.getGenericSpotManager();
		// listen to model changes
		phat.getModel().addObserver(this);
		// The lists must exist before the table model is created, since its row count reads
		// macroStrings.
		populate();
		tableModel = new MacroTableModel();
		that = this;
		contentPane = new JPanel(new BorderLayout());
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 450, 300);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		// adds functionality buttons to the top
		JPanel buttons = new JPanel();
		buttons.setLayout(new GridLayout(0, 2));
		JButton newMacro = new JButton("New Macro");
		JButton delMacro = new JButton("Delete Selected");
		buttons.add(newMacro);
		buttons.add(delMacro);
		newMacro.addActionListener(newMacroAction());
		delMacro.addActionListener(delMacroAction());

		contentPane.add(buttons, BorderLayout.NORTH);
		
		// add table
		table = new JTable(tableModel);

		// allow only a single row to be selected
		table.setPreferredScrollableViewportSize(new Dimension(500, 70));
		table.setFillsViewportHeight(true);
		table.enableInputMethods(true);
		ListSelectionModel lsm = table.getSelectionModel();
		lsm.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// Both editors read columns from the table's column model, so they must be set up after
		// the table is created.
		setupTypeCombo(); // type column combo
		setupValueCombo("unspecified"); // value column combo

		// marks the macro manager as closed when the window is closed
		that.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent windowEvent) {
				// Only a title-bar close reaches windowClosing, which is why the Ok button clears
				// the flag itself before dispose.
				phat.macroManagerOpen = false;
			}

			// A closed window, by the title bar or by Ok, stops following the model.
			public void windowClosed(WindowEvent windowEvent) {
				// dispose from Ok and a title-bar close both end in windowClosed, so both paths
				// stop observation.
				phat.getModel().deleteObserver(MacroAssignmentTable.this);
			}
		});

		JScrollPane scrollPane = new JScrollPane(table);
		contentPane.add(scrollPane, BorderLayout.CENTER);
		JButton btnNewButton = new JButton("Ok");
		btnNewButton.addMouseListener(new MouseAdapter() {
			// closes the table on mouse click
			public void mouseClicked(MouseEvent e) {
				phat.macroManagerOpen = false;
				that.dispose();
			}
		});
		contentPane.add(btnNewButton, BorderLayout.SOUTH);
		// Rebuilds the value editor with the "unspecified" label until a row is selected.
		refresh();

		lsm.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent event) {
				ListSelectionModel lsm = (ListSelectionModel) event.getSource();
				int selectedRow = lsm.getMinSelectionIndex();
				// Guards against -1 when the selection is cleared; for a selected row of type T
				// the value combo then offers only spots filed under T.
				if (selectedRow >= 0 && selectedRow < macroTypes.size()) {
					String label = macroTypes.get(selectedRow);
					valueSelectionModel.setLabel(label);
				}
			}
		});
	}
	
	
	
	
	
	private class MacroTableModel extends AbstractTableModel {


		@Override
		public int getColumnCount() {
			// Column 0 is the macro name, 1 its type and 2 its value, matching the three lists.
			return 3;
		}

		@Override
		public int getRowCount() {
			// Row count follows macroStrings; the other two lists have the same length.
			return macroStrings.size();
		}

		@Override
		public synchronized Object getValueAt(int row, int column) {

			switch (column) {
			case 0:
				return macroStrings.get(row);
			case 1:
				return macroTypes.get(row);
			case 2:
				return macroValues.get(row);
			default:
				return "what column is this?";
			}

		}
		
		@Override
		public String getColumnName(int col) {
			switch(col){
			case 0:
				return "Macro";
			case 1:
				return "Type";
			case 2:
				return "Value";
			default:
				return "blah";
			}
		}
		
		
		@Override
		public Class getColumnClass(int column) {
			// The class of each column is the runtime class of its row-0 value, so column 2
			// reports whichever GenericSpot subclass the first macro holds.
			Object value = getValueAt(0,column);
			return value.getClass();
		}

		@Override
		public boolean isCellEditable(int row, int col) {
			return true;
		}

		@Override
		public synchronized void setValueAt(Object value, int row, int col) {
			// uses column to either set macro, type, or value
			switch (col) {
			case 0:
				setMacroText(value, row);
				break;
			case 1:
				setMacroType(value, row);
				break;
			case 2:
				setMacroValue(value, row);
				break;
			default:
				LoggerManager.log("You F**cked Up");
				break;
			}
		}
	}


	/**
	 * The manager receives the row's full name, type and value after the list entry is replaced.
	 */
	private void setMacroValue(Object value, int row) {
		macroValues.remove(row);
		macroValues.add(row, (GenericSpot)value);
		macroManager.addMacro(
				macroStrings.get(row), 
				macroTypes.get(row),
				(GenericSpot)value);
	}

	/**
	 * Example: changing row A from "unspecified" to T first stores A with the old type and
	 * NullSpot, because macroTypes still holds the old type, then moves A to T. Choosing the same
	 * type only re-sends the type and relabels the value combo.
	 */
	private void setMacroType(Object value, int row) {
		String existingType = macroTypes.get(row);
		String newType = (String) value;
		
		if(!existingType.equals(newType)){ // type changed: reset the value
			macroValues.remove(row);
			macroValues.add(row,NullSpot.get()); 
			valueSelection.setSelectedItem(NullSpot.get());
			macroManager.addMacro(
				macroStrings.get(row), 
				macroTypes.get(row),
				NullSpot.get());
		}

		macroManager.changeMacroType(
				macroStrings.get(row), 
				newType);
		valueSelectionModel.setLabel(newType);
		macroTypes.remove(row);
		macroTypes.add(row, newType);
	}

	/**
	 * Names are uppercased and trimmed, e.g. " foo " becomes "FOO"; an unchanged name does
	 * nothing, and a rejected one leaves the lists as they were and shows a dialog.
	 */
	private void setMacroText(Object value, int row) {
		String oldValue = macroStrings.get(row);
		String enteredValue = value.toString();
		String newValue = enteredValue.toUpperCase().trim();

		if (!oldValue.equals(newValue)){
			if(macroManager.validMacro(newValue)) {
				macroStrings.remove(row);
				macroStrings.add(row, newValue);
				macroManager.changeMacro(oldValue, newValue);
			}
			else {
				JOptionPane.showMessageDialog(
						this, "This macro is already in use");
			}	
		}
	}

	/**
	 * Rebuilds all three lists from scratch in the manager's key order, so rows always match the
	 * manager's current macros.
	 */
	private void populate() {
		macroStrings = new ArrayList<String>();
		macroTypes = new ArrayList<String>();
		macroValues = new ArrayList<GenericSpot>();
		for (String key: macroManager.getAllMacros().keySet()){
			GenericSpot spot = macroManager.getAllMacros().get(key);
			macroStrings.add(key);
			macroValues.add(spot);
			macroTypes.add(macroManager.getAllMacros().getType(key));
		}
	}

	/**
	 * Types come from the reference model's keys, with "unspecified" appended last; choosing any
	 * type resets the value editor to NullSpot.
	 */
	private void setupTypeCombo() {
		// load the types from the ref model
		Set<String> types = refManager.getRefModel().keySet();
		Vector<String> typeVec = new Vector<String>(types);
		// setup model
		typeSelection = new JComboBox<String>(new DefaultComboBoxModel<String>(typeVec));
		typeSelection.addItem("unspecified");
		// add item listener for types
		typeSelection.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent event) {
				if (event.getStateChange() == ItemEvent.SELECTED) {
					valueSelection.setSelectedItem(NullSpot.get());

				}
			}
		});

		// add an editor to the column
		TableColumn typeCol = table.getColumnModel().getColumn(1);
		typeCol.setCellEditor(new DefaultCellEditor(typeSelection));
	}
	
	

	/**
	 * Each call builds a new combo and a new editor for column 2, so the previous value combo is
	 * discarded.
	 */
	private void setupValueCombo(String type) {
		Vector<GenericSpot> values = new Vector<GenericSpot>();
		Map<String,List<GenericSpot>> valuesByType
			= new HashMap<String,List<GenericSpot>>();
		valuesByType.putAll(refManager.getRefModel());
		// "unspecified" offers every spot
		valuesByType.put("unspecified", refManager.getRefModel().getAll());

		// setup model
		valueSelectionModel = new DynamicComboBoxModel<GenericSpot>(
				valuesByType, type, NullSpot.get());
		valueSelection = new JComboBox<GenericSpot>(valueSelectionModel);

		// add an editor to the column
		TableColumn valCol = table.getColumnModel().getColumn(2);
		valCol.setCellEditor(new DefaultCellEditor(valueSelection));
	}
	

	/**
	 * A new row gets the manager's default name, type "unspecified" and NullSpot, added to the
	 * lists and the manager together.
	 */
	public void createNewMacro() {
		String newName = macroManager.getDefaultName();
		macroStrings.add(newName);
		macroTypes.add("unspecified");
		macroValues.add(NullSpot.get());
		macroManager.addMacro(newName,"unspecified",NullSpot.get());
		refresh();
	}


	private void refresh() {
		setupValueCombo("unspecified");
		table.updateUI();
	}

	public void addCloseButton(){
	}

	private ActionListener newMacroAction() {
		return new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				createNewMacro();
			}
		};
	}

	private ActionListener delMacroAction() {
		return new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				int selected = table.getSelectedRow();
				// Cancelling an open edit first stops it from being written back to a row index
				// that belongs to another macro once the lists are rebuilt.
				TableCellEditor cellEditor = table.getCellEditor();
				if (cellEditor != null) {
					cellEditor.cancelCellEditing();
				}
				if (selected >= 0 && selected < tableModel.getRowCount()) {
					// The manager is cleared first, and populate then reloads the lists from it,
					// so the table drops the row.
					macroManager.clearMacro(macroStrings.get(selected));
					populate();
				}

				refresh();
			}
		};
	}


	/**
	 * Converts all inserted text to uppercase.
	 *
	 */
	class UppercaseDocumentFilter extends DocumentFilter {
		public void insertString(FilterBypass fb, int offset, String text,
				AttributeSet attr) throws BadLocationException {
			// Override inserting a string
			fb.insertString(offset, text.toUpperCase(), attr);
		}

		public void replace(FilterBypass fb, int offset, int length,
				String text, AttributeSet attrs) throws BadLocationException {
			// Override replacing a string
			fb.replace(offset, length, text.toUpperCase(), attrs);
		}
	}

	@Override
	public void update(Observable observable, Object arg) {
		// Any notification reloads everything from the controller's current model.
		reset(phat.getModel());
	}
	@Override
	public void reset(PlotModel plotModel) {
		// The managers are fetched again through the static controller accessor, and because the
		// table model reads the list fields directly, the new lists from populate show up at once.
		macroManager = ThePhatController.get().getMacroManager();	
		refManager = ThePhatController.get().getGenericSpotManager();
		populate();
		// Observable ignores an observer already registered, so repeated update and reset calls do
		// not multiply notifications.
		plotModel.addObserver(this);
		refresh();
	}
}
