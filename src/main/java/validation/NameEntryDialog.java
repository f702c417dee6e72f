/*
 * Runs a modal name prompt whose whole life is inside its constructor: the constructor lays out a
 * label, a text field and OK/Cancel, then setVisible(true) blocks the caller until the dialog is
 * disposed. OK calls accept, which checks emptiness first and then the client's uniqueness
 * validator, using the edit validator when an existing name was given. Only a name passing both
 * reaches createAndAdd or changeName; a refused name shows a message and leaves the dialog open.
 */
package validation;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Modal dialog asking for a name. Constructing it shows it: OK adds an element with the name, or
 * renames the existing one, once the name is non-empty and unique; Cancel changes nothing.
 */
@SuppressWarnings("serial")
public class NameEntryDialog<T> extends JDialog {

	private final GlobalUniqueValidationClient<?> client;
	private final String existingName;
	private final JTextField nameField = new JTextField(20);

	/**
	 * Asks for the name of a new element.
	 */
	public NameEntryDialog(Frame owner, GlobalUniqueValidationClient<?> client, String title) {
		this(owner, client, title, null);
	}

	/**
	 * Asks for a new name for the element named existingName.
	 */
	public NameEntryDialog(Frame owner, GlobalUniqueValidationClient<?> client, String title,
			String existingName) {
		// true makes the dialog modal, which is what lets the final setVisible block until OK or
		// Cancel closes it.
		super(owner, title, true);
		this.client = client;
		this.existingName = existingName;

		JPanel contentPane = new JPanel(new BorderLayout(5, 5));
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.add(new JLabel("Name:"), BorderLayout.WEST);
		if (existingName != null) {
			nameField.setText(existingName);
			// Preselected so that typing replaces the old name outright.
			nameField.selectAll();
		}
		contentPane.add(nameField, BorderLayout.CENTER);

		JPanel buttons = new JPanel();
		JButton okButton = new JButton("OK");
		JButton cancelButton = new JButton("Cancel");
		buttons.add(okButton);
		buttons.add(cancelButton);
		contentPane.add(buttons, BorderLayout.SOUTH);
		// Pressing Enter in the text field fires OK.
		getRootPane().setDefaultButton(okButton);

		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				accept();
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(owner);
		// Must stay last: on a modal dialog this call returns only after dispose, so any step
		// placed after it would run once the dialog had already closed.
		setVisible(true);
	}

	private void accept() {
		String name = nameField.getText();
		Validator<String> emptyValidator = new NonEmptyNameValidator();
		Validator<String> uniqueValidator = existingName == null
				? client.getValidator() : client.getValidator(existingName);
		// Emptiness is checked first, so a blank entry gets the empty-name message rather than the
		// uniqueness one.
		if (!emptyValidator.isValidEntry(name)) {
			refuse(emptyValidator);
		} else if (!uniqueValidator.isValidEntry(name)) {
			refuse(uniqueValidator);
		} else {
			if (existingName == null) {
				client.createAndAdd(name);
			} else if (!name.equals(existingName)) {
				client.changeName(existingName, name);
			}
			dispose();
		}
	}

	private void refuse(Validator<String> validator) {
		JOptionPane.showMessageDialog(this, validator.invalidMessage(), "Try again",
				JOptionPane.ERROR_MESSAGE);
		nameField.requestFocusInWindow();
		// Reselecting lets the next attempt overwrite the refused text.
		nameField.selectAll();
	}
}
