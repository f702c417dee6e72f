package controller.unitTests;

import controller.managers.PlotSpotManager;

import java.util.Set;

import junit.framework.TestCase;

import model.PlotModelCore;
import model.elements.PlotSpot;
import model.modules.PlotModel;

/**
 * Each test starts from a model whose core holds only plotA.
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
		Set<PlotSpot> validNextSpots = testManager.getValidNextSpots(plotA);
		assertTrue(validNextSpots.contains(plotB));
		// A spot is never expected to be a valid next spot of itself.
		assertTrue(!validNextSpots.contains(plotA));
	}

	public void testGetValidNextSpots() {
		Set<PlotSpot> validNextSpots = testManager.getValidNextSpots(plotA);
		assertTrue(validNextSpots.contains(plotB));
		assertTrue(!validNextSpots.contains(plotA));
	}

}
