package controller.unitTests;

import controller.exceptions.GraphValidationException;
import controller.managers.PlotSpotManager;

import java.util.Set;

import junit.framework.TestCase;

import model.PlotModelCore;
import model.elements.PlotSpot;
import model.modules.Multiverse;
import model.modules.PlotModel;

/**
 * Each test starts from a model whose core holds only plotA and plotB.
 */
public class TestPlotManagement extends TestCase {

	PlotModel testModel;
	PlotModelCore core;
	PlotSpotManager testManager;
	PlotSpot plotA, plotB, plotC;

	@Override
	public void setUp() {
		testModel = new PlotModel();
		testManager = new PlotSpotManager(testModel);
		core = testModel.getPlotCore();
		plotA = new PlotSpot("a", "the letter a");
		core.add(plotA);
		plotB = new PlotSpot("b", "the letter b");
		core.add(plotB);

	}

	public void testGetAllPlotSpots() {

	}

	public void testAdd() {
		plotC = new PlotSpot("c", "the letter c");
		core.add(plotC);
		assertTrue(core.contains(plotC));
	}

	public void testRemove() {
		// Runs testAdd first so that plotC is assigned and in the core before it is removed.
		testAdd();
		core.remove(plotC);
		assertFalse(core.contains(plotC));
	}

	public void testGetValidPreviousSpots() {
		Set<PlotSpot> validPreviousSpots = testManager.getValidPreviousSpots(plotA);
		assertTrue(validPreviousSpots.contains(plotB));
		// A spot is never expected to be a valid previous spot of itself.
		assertTrue(!validPreviousSpots.contains(plotA));
	}

	public void testGetValidNextSpots() {
		Set<PlotSpot> validNextSpots = testManager.getValidNextSpots(plotA);
		assertTrue(validNextSpots.contains(plotB));
		assertTrue(!validNextSpots.contains(plotA));
	}

	/**
	 * A spot given a chain's head as next and its tail as previous would close a loop.
	 */
	public void testLinkingBothEndsOfAChainIsRefused() {
		plotC = new PlotSpot("c", "the letter c");
		core.add(plotC);
		testModel.getPlotLinker().setNext(plotA, plotB);
		try {
			testManager.validateGraph(plotC, plotA, plotB);
			fail("a cycle c, a, b was accepted");
		} catch (GraphValidationException e) {
		}
	}

	/**
	 * Removing the sequence being shown goes back to the default one.
	 */
	public void testRemovingTheCurrentSequence() {
		Multiverse multiverse = testModel.getMultiverse();
		multiverse.addNewUniverse("draft");
		multiverse.setCurrentUniverseWithName("draft");
		multiverse.removeUniverse("draft");
		assertEquals("default", multiverse.getCurrentUniverseName());
		assertNull(multiverse.getNext(plotA));
	}

}
