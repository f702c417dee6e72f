/*
 * Tests MacroManager, which binds macro keys to spots so that a key's value is the name of its
 * spot. Some tests use empty models and others a model built by PlotBuilder. setUp builds that
 * model, binds TEST_FOR_GETTING to its first character and makes a loose spot named TestName;
 * addTestMacro then binds OLDVALUE to that spot. Looking up a key that is unbound or cleared
 * returns the text UNDEFINED. Many later tests call setUp again themselves, so the fixture they
 * use is rebuilt on top of the one JUnit already made.
 */
package controller.unitTests;

import controller.managers.MacroManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import junit.framework.TestCase;

import model.elements.GenericSpot;
import model.macros.MacroMap;
import model.modules.PlotModel;

import org.junit.Test;

import testUtilities.PlotBuilder;

public class MacroManagerTest extends TestCase{

	/**
	 * OLDVALUE and NEWVALUE are macro keys, not values; spotName is what getMacroValue returns for
	 * a key bound to valueSpot.
	 */
	String oldValue = "OLDVALUE";
	String newValue = "NEWVALUE";
	String spotName = "TestName";
	String type = "testype";
	String newType = "newtype";
	GenericSpot valueSpot;

	PlotModel plotModel;
	MacroManager macroManager;
	
	@Override
	protected void setUp() {
		plotModel = PlotBuilder.buildPlotModel();
		macroManager = new MacroManager(plotModel);
		// testReset expects the first character of the built model, bound here, to be named
		// kestrelR.
		macroManager.addMacro("TEST_FOR_GETTING", "character",
				plotModel.getCharacterList().get(0));
		// valueSpot is never added to the model, yet macros can still be bound to it, as
		// testAddMacro_2 shows.
		valueSpot = new GenericSpot(spotName,"TEST_DESCRIPTION");
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
		plotModel = null;
		macroManager = null;
	}

	/**
	 * This has no test prefix, so it runs only through the tests that call it; it binds OLDVALUE
	 * to valueSpot under the type testype.
	 */
	public void addTestMacro() {
		macroManager.addMacro(oldValue, type, valueSpot);
	}

	@Test
	public void testMacroManager_1() throws Exception {
		PlotModel plotModel = new PlotModel();
		MacroManager result = new MacroManager(plotModel);
		assertNotNull(result);
		// A fresh manager has the prefix $_ and the suffix _$, offers UNTITLED as its first
		// default name, and has no observers and no change flag set.
		assertEquals("$_", result.getMacroPrefix());
		assertEquals("_$", result.getMacroSuffix());
		assertEquals("UNTITLED", result.getDefaultName());
		assertEquals(0, result.countObservers());
		assertEquals(false, result.hasChanged());
	}

	@Test
	public void testAddMacro_1() throws Exception {
		MacroManager fixture = new MacroManager(new PlotModel());
		String macroKey = "";
		String type = "";
		GenericSpot valueSpot = new GenericSpot("", "");

		// This passes if an empty key, an empty type and a spot with an empty name are accepted
		// without an exception.
		fixture.addMacro(macroKey, type, valueSpot);
	}

	@Test
	public void testAddMacro_2() throws Exception {
		addTestMacro();
		assertEquals(spotName, macroManager.getMacroValue(oldValue));
	}

	@Test
	public void testChangeMacro_1() throws Exception {
		addTestMacro();
		// Before the change NEWVALUE is unbound, so its lookup falls back to UNDEFINED.
		assertEquals("UNDEFINED", macroManager.getMacroValue(newValue));
		assertEquals(spotName, macroManager.getMacroValue(oldValue));
		// changeMacro moves the binding from the old key to the new one: afterwards OLDVALUE reads
		// UNDEFINED and NEWVALUE yields TestName.
		macroManager.changeMacro(oldValue, newValue);

		assertEquals("UNDEFINED", macroManager.getMacroValue(oldValue));
		assertEquals(spotName, macroManager.getMacroValue(newValue));
	}

	@Test
	public void testChangeMacroType_1() throws Exception {
		addTestMacro();
		// This passes if changing the type of a bound key throws nothing; the new type is never
		// read back.
		macroManager.changeMacroType(oldValue, newType);
	}

	@Test
	public void testClearMacro_1() throws Exception {
		addTestMacro();
		macroManager.clearMacro(oldValue);
		assertEquals("UNDEFINED", macroManager.getMacroValue(oldValue));
	}

	@Test
	public void testDeleteMacrosOf_1() throws Exception {
		MacroManager fixture = new MacroManager(new PlotModel());
		GenericSpot spot = new GenericSpot("", "");
		// deleteMacrosOf returns false for a spot that no macro points to.
		boolean result = fixture.deleteMacrosOf(spot);
		assertEquals(false, result);
	}

	@Test
	public void testDeleteMacrosOf_2() throws Exception {
		MacroManager fixture = new MacroManager(new PlotModel());

		GenericSpot spot = new GenericSpot("", "");
		boolean result = fixture.deleteMacrosOf(spot);
		assertEquals(false, result);
	}

	@Test
	public void testGetAllMacros_1() throws Exception {
		// OLDVALUE is not bound at this point, and clearing it throws nothing. Clearing
		// TEST_FOR_GETTING then leaves getAllMacros empty, so one clear removes the key from the
		// map.
		macroManager.clearMacro(oldValue);
		macroManager.clearMacro("TEST_FOR_GETTING");
		MacroMap result = macroManager.getAllMacros();
		System.out.println(result);
		assertNotNull(result);

		assertEquals(0, result.size());

		// Binding again after the clears puts OLDVALUE back into the map of the same manager.
		addTestMacro();
		assertTrue(macroManager.getAllMacros().keySet().contains(oldValue));

	}

	@Test
	public void testGetDefaultName_1() throws Exception {
		MacroManager fixture = new MacroManager(new PlotModel());

		String result = fixture.getDefaultName();

		assertEquals("UNTITLED", result);
	}

	@Test
	public void testGetDefaultName_2() throws Exception {
		MacroManager fixture = new MacroManager(new PlotModel());

		String result = fixture.getDefaultName();

		assertEquals("UNTITLED", result);
	}

	@Test
	public void testGetMacroPrefix_1() throws Exception {
		MacroManager fixture = new MacroManager(new PlotModel());

		String result = fixture.getMacroPrefix();

		assertEquals("$_", result);
	}

	@Test
	public void testGetMacroSuffix_1() throws Exception {
		MacroManager fixture = new MacroManager(new PlotModel());

		String result = fixture.getMacroSuffix();

		assertEquals("_$", result);
	}

	@Test
	public void testGetMacroValue_1() throws Exception {
		String Key = "";
		addTestMacro();
		// An empty key is never bound, so it reads UNDEFINED while OLDVALUE still yields TestName.
		String result = macroManager.getMacroValue(Key);
		assertEquals("UNDEFINED", result);
		assertEquals(spotName, macroManager.getMacroValue(oldValue));
	}

	@Test
	public void testGetMacroValue_2() throws Exception {
		addTestMacro();
		String Key = "";
		assertEquals("UNDEFINED", macroManager.getMacroValue(Key));
		assertEquals(spotName, macroManager.getMacroValue(oldValue));
	}

	@Test
	public void testGetMacros_1() throws Exception {
		MacroManager fixture = new MacroManager(new PlotModel());

		GenericSpot valueSpot = new GenericSpot("", "");
		// A spot with no macros gets back a set that is empty but not null.
		Set<String> result = fixture.getMacros(valueSpot);
		assertNotNull(result);

		assertEquals(0, result.size());
	}

	@Test
	public void testHasMacro_1() throws Exception {
		// hasMacro is asked about the spot. It gives false before any key points to valueSpot and
		// true once addTestMacro binds OLDVALUE to it.
		assertFalse(macroManager.hasMacro(valueSpot));
		addTestMacro();
		assertTrue(macroManager.hasMacro(valueSpot));
	}

	@Test
	public void testHasMacro_2() throws Exception {
		boolean result = macroManager.hasMacro(valueSpot);

		assertEquals(false, result);
	}

	@Test
	public void testRemoveMacro_1() throws Exception {
		addTestMacro();
		macroManager.clearMacro(oldValue);
		assertEquals("UNDEFINED", macroManager.getMacroValue(oldValue));

	}

	@Test
	public void testReplaceWithMacro_1() throws Exception {
		MacroManager fixture = new MacroManager(new PlotModel());

		String input = "";
		// Empty input comes back as an empty string.
		String result = fixture.replaceWithMacro(input);
		assertEquals("", result);
	}

	@Test
	public void testReplaceWithMacro_2() throws Exception {
		MacroManager fixture = new MacroManager(new PlotModel());

		String input = "";
		String result = fixture.replaceWithMacro(input);

		assertEquals("", result);
	}

	@Test
	public void testReset_1() throws Exception {
		// This passes if resetting the manager to the model it already holds throws nothing.
		macroManager.reset(plotModel);
	}

	@Test
	public void testValidMacro_1() throws Exception {
		MacroManager fixture = new MacroManager(new PlotModel());

		String enteredValue = "";
		// An empty entered value is reported as valid.
		boolean result = fixture.validMacro(enteredValue);

		assertEquals(true, result);
	}

	@Test
	public void testValidMacro_2() throws Exception {
		MacroManager fixture = new MacroManager(new PlotModel());

		String enteredValue = "";
		boolean result = fixture.validMacro(enteredValue);

		assertEquals(true, result);
	}

	@Test
	public void testValuesRepeated_1() throws Exception {
		MacroManager fixture = new MacroManager(new PlotModel());

		// With no macros there is nothing repeated, so the list is empty but not null.
		List<GenericSpot> result = fixture.valuesRepeated();

		assertNotNull(result);
		assertEquals(0, result.size());
	}

	@Test
	public void testValuesRepeated_2() throws Exception {
		MacroManager fixture = new MacroManager(new PlotModel());

		List<GenericSpot> result = fixture.valuesRepeated();

		assertNotNull(result);
		assertEquals(0, result.size());
	}

	public void testAddAndClearAndRemoveMacro() throws Exception {
		// This second setUp rebuilds the model and manager after JUnit's own call, and the
		// tearDown at the end runs again after JUnit's.
		setUp();
		// This binds TESTING to the first item of the built model, so that model must hold at
		// least one item.
		macroManager.addMacro("TESTING", "item", plotModel.getItemList().get(0));
		assertTrue(macroManager.getAllMacros().containsKey("TESTING"));

		macroManager.clearMacro("TESTING");
		assertEquals("UNDEFINED", macroManager.getMacroValue("TESTING"));

		// Clearing TESTING a second time, after it already reads UNDEFINED, leaves it out of
		// getAllMacros.
		macroManager.clearMacro("TESTING");
		assertFalse(macroManager.getAllMacros().containsKey("TESTING"));
		tearDown();
	}

	public void testGetMacroValue() throws Exception {
		setUp();
		assertNotNull(macroManager.getMacroValue("TEST_FOR_GETTING"));
		tearDown();
	}

	public void testGetMacros() throws Exception {
		setUp();
		assertTrue(macroManager.getMacros(plotModel.getCharacterList().get(0))
				.contains("TEST_FOR_GETTING"));
		tearDown();
	}

	public void testGetAllMacros() throws Exception {
		setUp();
		assertNotNull(macroManager.getAllMacros());
		tearDown();
	}

	public void testHasMacro() throws Exception {
		setUp();
		// Each key found for person is crossed off this list. The loop fails on an unexpected key,
		// and the isEmpty check fails if a key is missing.
		ArrayList<String> expectedMacros = new ArrayList<String>(
				Arrays.asList(new String[] { "DAVID", "DAVY" }));
		GenericSpot person = new GenericSpot("David", "");
		plotModel.addGenericSpot(person, "Character");

		macroManager.addMacro("DAVID", "Character", person);
		macroManager.addMacro("DAVY", "Character", person);

		for (String macro : macroManager.getMacros(person)) {
			assertTrue(expectedMacros.contains(macro));
			expectedMacros.remove(macro);
		}
		assertTrue(expectedMacros.isEmpty());
		tearDown();
	}

	public void testAddMacro() {
		setUp();
		GenericSpot person = new GenericSpot("David", "");
		plotModel.addGenericSpot(person, "Character");

		macroManager.addMacro("DAVID", "Character", person);
		assertTrue(macroManager.getMacroValue("DAVID").equals("David"));

	}

	public void testClearMacro() throws Exception {
		setUp();
		GenericSpot person = new GenericSpot("David", "");
		plotModel.addGenericSpot(person, "Character");

		macroManager.addMacro("DAVID", "Character", person);
		macroManager.clearMacro("DAVID");
		assertTrue(macroManager.getMacroValue("DAVID").equals("UNDEFINED"));
		tearDown();
	}

	public void testGetMacroPrefix() {
		setUp();
		assertTrue(macroManager.getMacroPrefix().equals("$_"));
	}

	public void testGetMacroSuffix() {
		setUp();
		assertTrue(macroManager.getMacroSuffix().equals("_$"));
	}

	public void testReset() {
		setUp();
		// The key bound in setUp yields the name of the built model's first character.
		assertTrue(macroManager.getMacroValue("TEST_FOR_GETTING").equals(
				"kestrelR"));
		// A manager built anew on a fresh model does not carry the binding made in setUp, so the
		// same key no longer yields kestrelR.
		plotModel = PlotBuilder.buildPlotModel();
		macroManager = new MacroManager(plotModel);
		assertFalse(macroManager.getMacroValue("TEST_FOR_GETTING").equals(
				"kestrelR"));

	}

	public void testValuesRepeated() {
		setUp();
		GenericSpot person = new GenericSpot("David", "");
		plotModel.addGenericSpot(person, "Character");

		macroManager.addMacro("DAVID", "Character", person);
		macroManager.addMacro("DAVY", "Character", person);
		macroManager.addMacro("DAVE", "Character", person);
		macroManager.addMacro("GAZZA", "Character", person);

		// person is bound to four keys, and valuesRepeated is expected to list it four times, once
		// per key; entries are matched by identity with ==.
		int numberOfOccurences = 0;
		for (GenericSpot hasMacro : macroManager.valuesRepeated()) {
			if (hasMacro == person) {
				numberOfOccurences++;
			}
		}
		assertTrue(numberOfOccurences == 4);
	}

	public void testValidMacro() {
		setUp();

		GenericSpot person = new GenericSpot("David", "");
		plotModel.addGenericSpot(person, "Character");

		macroManager.addMacro("DAVID", "Character", person);
		// The same key is added a second time. The count over the key set expects DAVID exactly
		// once afterwards, so the key must not be lost.
		macroManager.addMacro("DAVID", "Character", person);

		int numberOfOccurences = 0;
		for (String value : macroManager.getAllMacros().keySet()) {
			if (value.equals("DAVID")) {
				numberOfOccurences++;
			}
		}
		assertTrue(numberOfOccurences == 1);
	}

	/**
	 * Unlike its neighbours, this test does not call setUp itself and relies only on the setUp
	 * JUnit runs before it.
	 */
	public void testChangeMacro() {

		GenericSpot person = new GenericSpot("David", "");
		plotModel.addGenericSpot(person, "Character");

		macroManager.addMacro("DAVID", "Character", person);
		macroManager.changeMacro("DAVID", "DAVY");
		assertTrue(macroManager.getMacroValue("DAVID").equals("UNDEFINED"));
		assertTrue(macroManager.getMacroValue("DAVY").equals("David"));
	}

	public void testGetDefaultName() {

		ArrayList<String> names = new ArrayList<String>();
		// Each round takes the current default name and binds it to a new spot, so the next call
		// has to offer a fresh name. The expected names are UNTITLED, then UNTITLED1, UNTITLED2
		// and so on up to UNTITLED109.
		for (int i = 0; i < 110; i++) {
			names.add(macroManager.getDefaultName());
			macroManager.addMacro(names.get(i), "test", new GenericSpot("Sally",
					""));
		}
		Integer expectedValue = 0;
		System.out.println(names);
		for (String item : names) {

			// the first default name carries no numeric suffix
			if (expectedValue == 0) {
				// substring(8) strips the eight letters of UNTITLED: it gives "" for the first
				// name and "37" for round 37's UNTITLED37.
				assertEquals("", item.substring(8));
			} else {
				assertEquals(expectedValue.toString(), item.substring(8));
			}
			expectedValue++;
		}
	}
}
