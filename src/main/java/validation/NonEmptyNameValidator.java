package validation;

/**
 * Accepts only a name with some non-blank text.
 */
public class NonEmptyNameValidator implements Validator<String> {

	@Override
	public boolean isValidEntry(String entry) {
		return entry != null && !entry.trim().isEmpty();
	}

	@Override
	public String invalidMessage() {
		return "The name cannot be empty";
	}
}
