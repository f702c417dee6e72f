package validation;

import java.util.Set;

/**
 * Refuses a name that is already taken, except the existing name, which may stay. Unless the
 * validator only checks, an accepted name is handed to the command.
 */
public class UniquenessValidator implements Validator<String> {

	private final boolean checkOnly;
	private final Command<String> onAccept;
	private final Set<String> takenNames;
	private final String existingName;

	/**
	 * @param checkOnly - true to only check, false to run onAccept with each accepted name
	 * @param onAccept - the command an accepted name runs, may be null
	 * @param takenNames - the names taken, read at each check
	 * @param existingName - the name being replaced, may be null
	 */
	public UniquenessValidator(boolean checkOnly, Command<String> onAccept,
			Set<String> takenNames, String existingName) {
		this.checkOnly = checkOnly;
		this.onAccept = onAccept;
		this.takenNames = takenNames;
		this.existingName = existingName;
	}

	@Override
	public boolean isValidEntry(String entry) {
		boolean valid = entry != null
				&& (entry.equals(existingName) || !takenNames.contains(entry));
		if (valid && !checkOnly && onAccept != null) {
			onAccept.execute(entry);
		}
		return valid;
	}

	@Override
	public String invalidMessage() {
		return "That name is already taken, please choose another";
	}
}
