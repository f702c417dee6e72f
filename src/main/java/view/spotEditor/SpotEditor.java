/*
 * Builds a modal dialog with a name field, a scrolling description area and Save and Cancel
 * buttons, used both to create spots and to edit an existing one. The constructor lays out the
 * dialog and stores the plot model. It then wires Save, fills the fields from the spot when one is
 * given, and schedules the dialog to be shown. Subclasses supply saveEdit, which performs the
 * change and may throw a DisplayableException, and addCustomEditOptions. On a successful save the
 * model is told it changed and the dialog is disposed.
 */
package view.spotEditor;

import controller.exceptions.DisplayableException;
import controller.managers.ThePhatController;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.undo.UndoableEdit;

import model.elements.Spot;
import model.modules.PlotModel;

/**
 * Allows the user to view and edit the description and the name of a selected
 * spot
 * 
 * 
 */
public abstract class SpotEditor {
	protected JDialog frmEdit;
	protected JTextField txtShortname;
	protected JTextArea txtrDescriptionpanel;
	protected JButton btnSave;
	protected JButton btnClose;
	
	protected Spot spot;

	protected JPanel panel;
	protected JPanel pnlActions;

	protected PlotModel pModel;

	protected ThePhatController thePhatController;
	protected Spot spotEdit;
	protected UndoableEdit currentEdit;
	protected JScrollPane scrollPane;
	protected JLabel lblDescription;

	/**
	 * Initialise the view
	 * 
	 * @param pModel
	 * @param spotEdit the Spot being edited
	 */
	protected SpotEditor(PlotModel pModel, Spot spotEdit) {
		// Stored before the save wiring, since addEditDialogActions reads it to pre-fill the
		// fields.
		this.spotEdit = spotEdit;
		initialiseBaseView();
		this.pModel = pModel;
		// Needs btnSave and the text fields, so it must come after initialiseBaseView.
		addEditDialogActions(pModel);
		finishSettingUp();
	}

	/**
	 * Takes the controller singleton and replaces pModel with the controller's model.
	 */
	protected void initialiseReferences() {
		thePhatController = ThePhatController.get();
		pModel = thePhatController.getModel();
	}

	protected void initialiseBaseView() {
		frmEdit = new JDialog();
		frmEdit.setAlwaysOnTop(true);
		panel = new JPanel();
		pnlActions = new JPanel();

		// Application-modal, so while it is shown the dialog blocks input to the program's other
		// windows.
		frmEdit.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		frmEdit.setBounds(100, 100, 550, 350);
		frmEdit.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		frmEdit.getContentPane().setLayout(new BorderLayout(0, 0));
		frmEdit.getContentPane().add(panel, BorderLayout.NORTH);
		GridBagLayout gbl_panel = new GridBagLayout();
		// Three columns and four rows. Column 1 has weight 1.0, so the name field widens with the
		// dialog. Rows 0 and 1 hold no components, so the name sits on row 2 and the description
		// label on row 3.
		gbl_panel.columnWidths = new int[3];
		gbl_panel.rowHeights = new int[4];
		gbl_panel.columnWeights = new double[] { 0.0, 1.0, Double.MIN_VALUE };
		gbl_panel.rowWeights = new double[] { 0.0, 0.0, 1.0, Double.MIN_VALUE };
		panel.setLayout(gbl_panel);

		JLabel lblshortname = new JLabel("Name:");
		GridBagConstraints gbc_lblshortname = new GridBagConstraints();
		gbc_lblshortname.anchor = GridBagConstraints.EAST;
		gbc_lblshortname.insets = new Insets(0, 0, 5, 5);
		gbc_lblshortname.gridx = 0;
		gbc_lblshortname.gridy = 2;
		panel.add(lblshortname, gbc_lblshortname);

		txtShortname = new JTextField();
		GridBagConstraints gbc_txtShortname = new GridBagConstraints();
		gbc_txtShortname.insets = new Insets(0, 0, 5, 0);
		gbc_txtShortname.fill = GridBagConstraints.HORIZONTAL;
		gbc_txtShortname.gridx = 1;
		gbc_txtShortname.gridy = 2;
		panel.add(txtShortname, gbc_txtShortname);
		txtShortname.setColumns(10);

		lblDescription = new JLabel("Description :");
		GridBagConstraints gbc_lblDescription = new GridBagConstraints();
		gbc_lblDescription.insets = new Insets(0, 0, 0, 5);
		gbc_lblDescription.anchor = GridBagConstraints.WEST;
		gbc_lblDescription.gridx = 0;
		gbc_lblDescription.gridy = 3;
		panel.add(lblDescription, gbc_lblDescription);

		scrollPane = new JScrollPane();
		scrollPane
				.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		frmEdit.getContentPane().add(scrollPane, BorderLayout.CENTER);

		txtrDescriptionpanel = new JTextArea();

		scrollPane.setViewportView(txtrDescriptionpanel);

		btnSave = new JButton();
		btnSave.setText("Save");

		GridBagConstraints gbc_save = new GridBagConstraints();
		gbc_save.insets = new Insets(5, 5, 5, 5);
		gbc_save.anchor = GridBagConstraints.WEST;
		gbc_save.gridx = 1;
		gbc_save.gridy = 0;

		// pnlActions keeps the JPanel default FlowLayout, which places buttons in add order, so
		// Save appears before Cancel.
		pnlActions.add(btnSave, gbc_save);

		btnClose = new JButton();
		btnClose.setText("Cancel");
		GridBagConstraints gbc_close = new GridBagConstraints();
		gbc_close.insets = new Insets(5, 5, 5, 5);
		gbc_close.anchor = GridBagConstraints.WEST;
		gbc_close.gridx = 0;
		gbc_close.gridy = 0;

		pnlActions.add(btnClose, gbc_close);

		frmEdit.getContentPane().add(pnlActions, BorderLayout.PAGE_END);

		// Cancel disposes the dialog directly, with no check for unsaved text.
		btnClose.addMouseListener(new MouseAdapter() {
			/**
			 * close this dialogbox
			 */

			@Override
			public void mouseClicked(MouseEvent evt) {
				frmEdit.dispose();
			}
		});
	}

	public void finishSettingUp(){
		// Showing is deferred to the event queue; on the event thread it runs after the current
		// task, so a subclass constructor running there finishes before the dialog appears.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					frmEdit.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		
	}
	
	/**
	 * Construct the intended result and attempt to enact it (e.g. change Plot
	 * data or create a spot)
	 * 
	 * @throws DisplayableException if the edit cannot be made
	 */
	protected abstract void saveEdit() throws DisplayableException;

	/**
	 * Set the dialog title for creating a spot of the given type.
	 * 
	 * @param pModel
	 * @param type
	 */
	protected void addCreateDialogActions(final PlotModel pModel, final String type) {
		frmEdit.setTitle("Create " + type);
	}

	/**
	 * the creation/editor window can choose to pass any custom action listeners
	 * it likes into this method
	 */
	protected abstract void addCustomEditOptions();

	private void addEditDialogActions(final PlotModel pModel) {
		// A DisplayableException shows its message and leaves the dialog open; only a successful
		// saveEdit notifies the model and disposes the dialog.
		btnSave.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent evt) {
				try {
					saveEdit();
					
					pModel.modelChanged();
					frmEdit.dispose();
				} catch (DisplayableException e) {
					e.displayUserErrorMessage();
				}
			}
		});
		// With a null spot the fields stay empty and no edit title is set; addCreateDialogActions
		// sets a create title instead.
		if (spotEdit != null) {
			txtrDescriptionpanel.setText(spotEdit.getDescription());
			txtShortname.setText(spotEdit.getShortName());
			frmEdit.setTitle("Edit - " + spotEdit.getShortName());
		}
	}
}
