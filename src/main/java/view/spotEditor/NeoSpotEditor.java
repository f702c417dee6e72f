/*
 * Base frame for editing a spot's name and description as raw text, pre-filled from the spot. Save
 * checks the name against the uniqueness validator and then the non-empty validator. Only when
 * both pass does it call the subclass's sendEdit, deregister the spot from the controller's open
 * editors and dispose the frame. Cancel closes at once when nothing changed, and otherwise asks
 * for confirmation first.
 */
package view.spotEditor;

import controller.managers.ThePhatController;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import model.elements.Spot;

import validation.GlobalUniqueValidationClient;
import validation.NonEmptyNameValidator;
import validation.Validator;

public abstract class NeoSpotEditor extends JFrame {
	/**
	 * Lets the anonymous listeners below dispose this frame.
	 */
	NeoSpotEditor window = this;
	
	private JPanel contentPane;
	protected JTextField nameField;
	private JButton saveButton;
	private JButton cancelButton;
	GlobalUniqueValidationClient<? extends Spot> client;
	Validator<String> uniqueValidator;
	Validator<String> emptyValidator;
	Spot edit;
	private JPanel panel_1;
	protected JTextArea descriptionTextArea;

	/**
	 * Create the frame.
	 * 
	 * @param client - the object that handles checking names
	 * @param edit - the Spot being edited
	 */
	public NeoSpotEditor(GlobalUniqueValidationClient<? extends Spot> client, Spot edit) {
		this.client = client;
		this.edit = edit;
		
		// The uniqueness validator is built from the spot's current short name.
		uniqueValidator = client.getValidator(edit.getShortName());
		emptyValidator = new NonEmptyNameValidator();
		
		// Closing through the window frame disposes it without the unsaved-changes prompt that
		// Cancel uses.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		
		setBounds(100, 100, 450, 300);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(new BorderLayout(0, 0));
		
		JScrollPane textScrollPane = new JScrollPane();
		descriptionTextArea = new JTextArea();
		descriptionTextArea.setLineWrap(true);
		textScrollPane.setViewportView(descriptionTextArea);
		textScrollPane.validate();
		contentPane.add(textScrollPane, BorderLayout.CENTER);
		
		JPanel panel = new JPanel();
		contentPane.add(panel, BorderLayout.SOUTH);
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		
		saveButton = new JButton("Save");
		
		JSeparator separator = new JSeparator();
		panel.add(separator);
		panel.add(saveButton);
		
		cancelButton = new JButton("Cancel");
		panel.add(cancelButton);
		
		JSeparator separator_1 = new JSeparator();
		panel.add(separator_1);
		
		panel_1 = new JPanel();
		contentPane.add(panel_1, BorderLayout.NORTH);
		
		JLabel nameLabel = new JLabel("Name:");
		panel_1.add(nameLabel);
		
		nameField = new JTextField();
		panel_1.add(nameField);
		nameField.setColumns(10);
		
		// Must run after both fields exist; it copies the spot's short name and description into
		// them.
		populate(edit);
		
		addListeners();
	}
	
	private void populate(Spot edit) {
		nameField.setText(edit.getShortName());
		descriptionTextArea.setText(edit.getDescription());
	}

	/**
	 * Shows the validator's message, then focuses and selects the whole name so the user can type
	 * over it.
	 */
	private void errorMessage(Validator errorValidator) {
		JOptionPane.showMessageDialog(null, errorValidator.invalidMessage(),
				"Try again", JOptionPane.ERROR_MESSAGE);
		nameField.requestFocusInWindow();
		nameField.selectAll();
	}
	
	private void addListeners() {
		saveButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// Uniqueness is checked first, so when a name fails both checks only the
				// uniqueness message is shown.
				if (!uniqueValidator.isValidEntry(nameField.getText())) {
					errorMessage(uniqueValidator);
				} else if (!emptyValidator.isValidEntry(nameField.getText())) {
					errorMessage(emptyValidator);
				} else {
					// The edit is sent before deregistering and disposing, so an exception thrown
					// from sendEdit leaves the frame open and registered.
					sendEdit();
					ThePhatController.getPhatController().removeOpenSpot(edit);
					window.dispose();
				}
			}
		});
		
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// Comparing against the spot's stored values detects edits; when both fields are
				// unchanged the frame closes without a prompt.
				if (nameField.getText().equals(edit.getShortName()) && 
						descriptionTextArea.getText().equals(edit.getDescription())) {
					ThePhatController.getPhatController().removeOpenSpot(edit);
					window.dispose();
				} else {
					Object[] options = {"OK", "CANCEL"};
					int optionRet = JOptionPane.
							showOptionDialog(null, 
									"You have unsaved changes,\n click OK to leave anyway", 
									"Unsaved Changes", 
									JOptionPane.DEFAULT_OPTION, 
									JOptionPane.WARNING_MESSAGE, 
									null, options, options[0]);
					// YES_OPTION is 0, the index of "OK" in options, so only OK closes; "CANCEL"
					// (1) or closing the prompt (-1) keeps the editor open.
					if (optionRet == JOptionPane.YES_OPTION) {
						ThePhatController.getPhatController().removeOpenSpot(edit);
						window.dispose();
					}
				}
				
			}
		});
	}
	
	/**
	 * Enforce, in an appropriate fashion, that
	 * the relevant spot manager is used to cause the edit.
	 */
	protected abstract void sendEdit();

	

}
