package validation;

import controller.ProjectLoader;

import java.util.HashSet;
import java.util.Set;

import model.modules.PlotModel;

/**
 * Registry of the names used in the project: the short names of the plot spots and reference
 * spots. It builds the validators that keep new names unique.
 */
public class GlobalUniqueValidationFactory implements ProjectLoader {

	private static GlobalUniqueValidationFactory factory;

	private final Set<String> names = new HashSet<String>();

	/**
	 * Starts a fresh, empty registry.
	 */
	public static void init() {
		factory = new GlobalUniqueValidationFactory();
	}

	public static ProjectLoader get() {
		if (factory == null) {
			init();
		}
		return factory;
	}

	public static void add(String name) {
		get();
		factory.names.add(name);
	}

	public static void remove(String name) {
		get();
		factory.names.remove(name);
	}

	public static Set<String> allNames() {
		get();
		return new HashSet<String>(factory.names);
	}

	public static Validator<String> getAddValidator(GlobalUniqueValidationClient<?> client) {
		return getEditValidator(client, null);
	}

	/**
	 * Refuses a name taken in the registry or among the client's names, except toReplace.
	 */
	public static Validator<String> getEditValidator(GlobalUniqueValidationClient<?> client, String toReplace) {
		Set<String> taken = allNames();
		taken.addAll(client.getUniqueNames());
		return new UniquenessValidator(true, null, taken, toReplace);
	}

	/**
	 * Rebuilds the names from the project just opened or created.
	 */
	@Override
	public void reset(PlotModel plotModel) {
		names.clear();
		names.addAll(plotModel.getPlotCore().getAllPlotSpotNames());
		names.addAll(plotModel.getReferenceModel().getAllNames());
	}
}
