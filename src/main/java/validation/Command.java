package validation;

/**
 * An action run with a value, such as renaming a spot to an accepted name.
 */
public interface Command<T> {

	public void execute(T value);
}
