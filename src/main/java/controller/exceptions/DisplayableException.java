/*
 * Base checked exception for errors that can show themselves to the user; the constructors only
 * pass through to Exception, and each subclass supplies displayUserErrorMessage.
 */
package controller.exceptions;

public abstract class DisplayableException extends Exception {

	public DisplayableException() {
		super();
	}

	public DisplayableException(String message) {
		super(message);
	}

	public DisplayableException(Throwable cause) {
		super(cause);
	}

	public DisplayableException(String message, Throwable cause) {
		super(message, cause);
	}

	public DisplayableException(String message, Throwable cause,
			boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}
	
	/**
	 * Subclasses decide how the message appears; each subclass shown here opens a JOptionPane
	 * dialog.
	 */
	abstract public void displayUserErrorMessage();

}
