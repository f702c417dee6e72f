/*
 * Checked exception telling the user that a name is missing, with the kind of item named in the
 * dialog text.
 */
package controller.exceptions;

import javax.swing.JOptionPane;

@SuppressWarnings("serial")
public class NullException extends DisplayableException {
	
	String typeOfGeneric;
	
	public NullException(String type) {
		super();
		this.typeOfGeneric = type;
	}
	
	/**
	 * With no type given, the message asks for a name for this Spot.
	 */
	public NullException() {
		super();
		this.typeOfGeneric = "Spot"; 
	}

	@Override
	public void displayUserErrorMessage() {
		JOptionPane.showMessageDialog(null, "Please select a name for this " + typeOfGeneric);
	}

	

}
