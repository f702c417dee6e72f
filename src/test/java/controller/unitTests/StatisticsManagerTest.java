/*
 * Checks StatisticsManager's counting against a small fixed model. setUp adds three generic spots
 * under three categories and three plot spots to the model's core, then builds the manager over
 * that model. Each test compares one query with a fixed expected number rather than one derived in
 * the test.
 */
package controller.unitTests;

import controller.managers.StatisticsManager;

import junit.framework.TestCase;

import model.PlotModelCore;
import model.elements.GenericSpot;
import model.elements.PlotSpot;
import model.modules.PlotModel;

import org.junit.Before;
import org.junit.Test;

public class StatisticsManagerTest extends TestCase {

	/**
	 * JUnit 3 creates a new TestCase instance for each test method, so each test starts from a
	 * freshly built, empty model before setUp fills it.
	 */
	PlotModel plotModel = new PlotModel();
	StatisticsManager manager;

	PlotModelCore plotCore;
	PlotSpot plotSpot1, plotSpot2, plotSpot3;
	GenericSpot spot1, spot2, spot3;

	@Override
	@Before
	public void setUp() throws Exception {
		plotSpot1 = new PlotSpot("OutDoor Trip", "Lets Go outDoors");
		plotSpot2 = new PlotSpot("Indoor Trip", "Lets stay Indoors today");
		plotSpot3 = new PlotSpot("Fun Trip", "Lets all have fun together");
		spot1 = new GenericSpot("Spot1", "I am a Character");
		spot2 = new GenericSpot("Spot2", "I am a Location");
		spot3 = new GenericSpot("Spot3", "I am an Item");

		plotModel.addGenericSpot(spot1, "Character");
		plotModel.addGenericSpot(spot2, "Location");
		plotModel.addGenericSpot(spot3, "Item");

		plotCore = plotModel.getPlotCore();
		plotCore.add(plotSpot1);
		plotCore.add(plotSpot2);
		plotCore.add(plotSpot3);

		// The manager is built only after every spot is in the model and the core.
		manager = new StatisticsManager(plotModel);
	}

	@Test
	public void testGetTotalCount() {
		assertEquals(manager.getTotalCount(), 24);
	}

	@Test
	public void testGetTotalGenericCount() {
		assertEquals(manager.getTotalGenericCount(), 12);
	}

	@Test
	public void testGetTotalPlotSpotCount() {
		assertEquals(manager.getTotalPlotSpotCount(), 12);
	}

	@Test
	public void testGetSelectedPlotSpotCount() {
		// The three expected values here (3, 4, 5) are the ones the min, max and average tests
		// rely on: min 3, max 5, average (3+4+5)/3 = 4.0.
		assertEquals(manager.getSelectedPlotSpotCount(plotSpot1), 3);
		assertEquals(manager.getSelectedPlotSpotCount(plotSpot2), 4);
		assertEquals(manager.getSelectedPlotSpotCount(plotSpot3), 5);
	}

	@Test
	public void testGetMin() {
		assertEquals(manager.getMin(), 3);
	}

	@Test
	public void testGetMax() {
		assertEquals(manager.getMax(), 5);
	}

	@Test
	public void testGetAverage() {
		// Both sides are boxed as Double so assertEquals compares them with equals, with no delta
		// argument.
		assertEquals(Double.valueOf(manager.getAverage()), Double.valueOf(4.0));

	}

	@Test
	public void testGetNumberOfSpots() {
		assertEquals(manager.getNumberOfSpots("Characters"), 1);
		assertEquals(manager.getNumberOfSpots("Locations"), 1);
		assertEquals(manager.getNumberOfSpots("Items"), 1);
		assertEquals(manager.getTotalNumberOfSpots(), 3);

	}

	@Test
	public void testGetSelectedSpotCount() {
		assertEquals(manager.getSelectedSpotCount(spot1), 4);
		assertEquals(manager.getSelectedSpotCount(spot2), 4);
		assertEquals(manager.getSelectedSpotCount(spot3), 4);
	}

	@Test
	public void testGetWordCount() {
		String myString = "this is a string which i will test to see if the getWordCount() "
				+ "function is working correctly. It has crazy words with numbers inbetween"
				+ " like th535353is or 232sds232. This function should also count numbers. So all"
				+ " this should be 41 words.";
		assertEquals(manager.getWordCount(myString), 41);
	}

}
