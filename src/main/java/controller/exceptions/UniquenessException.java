/*
 * Checked exception shown when a chosen name is already taken; the dialog names the item kind
 * given at construction.
 */
package controller.exceptions;

import javax.swing.JOptionPane;

@SuppressWarnings("serial")
public class UniquenessException extends DisplayableException {
	
	String typeOfGeneric;
	
	public UniquenessException(String type) {
		super();
		this.typeOfGeneric = type;
	}
	
	/**
	 * Defaults the kind to Spot, so the dialog reads "This Spot does not have a unique name,
	 * please choose a different name".
	 */
	public UniquenessException() {
		super();
		this.typeOfGeneric = "Spot"; 
	}

	@Override
	public void displayUserErrorMessage() {
		JOptionPane.showMessageDialog(null, "This " + typeOfGeneric + " does not have a unique name, please choose a different name");
	}

	

}
