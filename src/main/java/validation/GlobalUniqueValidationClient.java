package validation;

import java.util.Set;

/**
 * A manager whose elements are named by unique names: the name entry dialog and the spot editors
 * add and rename through it.
 */
public interface GlobalUniqueValidationClient<T> {

	public T getWithName(String name);

	public void createAndAdd(String name);

	public void changeName(String existing, String proposed);

	/**
	 * @return the validator for a new name
	 */
	public Validator<String> getValidator();

	/**
	 * @return the validator for a name replacing toReplace
	 */
	public Validator<String> getValidator(String toReplace);

	public void removePush(String name);

	/**
	 * @return the names taken among this client's own elements
	 */
	public Set<String> getUniqueNames();
}
