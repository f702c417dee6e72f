package controller.exceptions;

import javax.swing.JOptionPane;

@SuppressWarnings("serial")
// this exception is raised whenever the plotspot graph contains an invalid
// configuration
public class GraphValidationException  extends DisplayableException {

	private String errorDescription;

	/**
	 * The text is kept only for the dialog and getUserMessage; getMessage stays null because
	 * super() gets no message.
	 */
	public GraphValidationException(String errorDescription) {
		super();
		this.errorDescription = errorDescription;
	}

	@Override
	public void displayUserErrorMessage() {
		JOptionPane.showMessageDialog(null, errorDescription);
	}
	
	public String getUserMessage() {
		return errorDescription;
	}

}
