/*
 * Tests name validation on a small project. setUp builds a model with the plot spot Opening and
 * the reference spot Hero under Character, then starts a fresh GlobalUniqueValidationFactory and
 * fills it from that model. The tests then check the add and edit validators of PlotSpotManager,
 * the separate names of MultiverseManager, NonEmptyNameValidator, and the reference model's
 * validator that renames on acceptance.
 */
package validation.unitTests;

import controller.managers.MultiverseManager;
import controller.managers.PlotSpotManager;

import junit.framework.TestCase;

import model.elements.GenericSpot;
import model.elements.PlotSpot;
import model.modules.PlotModel;

import validation.GlobalUniqueValidationFactory;
import validation.NonEmptyNameValidator;
import validation.Validator;

/**
 * The rules the name entry dialog and the spot editors rest on.
 */
public class NameValidationTest extends TestCase {

	PlotModel plotModel;

	@Override
	protected void setUp() throws Exception {
		plotModel = new PlotModel();
		plotModel.getPlotCore().add(new PlotSpot("Opening", ""));
		plotModel.getReferenceModel().addNewSpot("Character", new GenericSpot("Hero", ""));
		// The factory is static, so init must come before reset to drop names left by other tests
		// in the same JVM.
		GlobalUniqueValidationFactory.init();
		GlobalUniqueValidationFactory.get().reset(plotModel);
	}

	public void testAddRefusesNamesTakenInProjectOrClient() {
		Validator<String> validator = new PlotSpotManager(plotModel).getValidator();
		assertFalse(validator.isValidEntry("Opening"));
		assertFalse(validator.isValidEntry("Hero"));
		assertTrue(validator.isValidEntry("Battle"));
		// sequence names live in the multiverse manager's own names
		Validator<String> sequenceValidator = new MultiverseManager(plotModel).getValidator();
		assertFalse(sequenceValidator.isValidEntry("default"));
	}

	public void testEditKeepsOwnNameAndFollowsRegistry() {
		PlotSpotManager manager = new PlotSpotManager(plotModel);
		// An edit validator accepts the very name it replaces, though Hero is in the registry.
		assertTrue(manager.getValidator("Hero").isValidEntry("Hero"));
		assertFalse(manager.getValidator("Hero").isValidEntry("Opening"));
		GlobalUniqueValidationFactory.remove("Hero");
		GlobalUniqueValidationFactory.add("Villain");
		// Validators made after the registry changes see Hero as free and Villain as taken.
		assertTrue(manager.getValidator().isValidEntry("Hero"));
		assertFalse(manager.getValidator().isValidEntry("Villain"));
	}

	public void testEmptyNamesRefused() {
		Validator<String> validator = new NonEmptyNameValidator();
		assertFalse(validator.isValidEntry(""));
		// Whitespace-only text counts as empty because the check trims before testing.
		assertFalse(validator.isValidEntry("   "));
		assertTrue(validator.isValidEntry("a"));
	}

	public void testReferenceModelValidatorRenamesOnAccept() {
		Validator<String> validator = plotModel.getReferenceModel().getUniquenessValidator("Hero");
		// Unlike the check-only validators above, this one acts when it accepts, renaming the
		// spot; the next two lines confirm the rename.
		assertTrue(validator.isValidEntry("Heroine"));
		assertEquals("Heroine", plotModel.getReferenceModel().getSpotByName("Heroine").getShortName());
		assertNull(plotModel.getReferenceModel().getSpotByName("Hero"));
	}
}
