package validation;

/**
 * Checks an entry and explains why an entry was refused.
 */
public interface Validator<T> {

	public boolean isValidEntry(T entry);

	public String invalidMessage();
}
