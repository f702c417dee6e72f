/*
 * Tests the model's plot linker, which joins plot spots into a chain through next and previous
 * links. setUp makes a new PlotModel and adds spot a to its core. Each test adds more spots to the
 * core before linking them, and checks that setting one side of a link also sets the matching
 * other side.
 */
package controller.unitTests;

import controller.managers.PlotSpotManager;

import junit.framework.TestCase;

import model.Linkable;
import model.PlotModelCore;
import model.elements.PlotSpot;
import model.modules.PlotModel;

public class LinkedPlotSpotTest extends TestCase {

	PlotModel testModel;
	PlotModelCore core;
	PlotSpotManager plotManager;
	Linkable link;
	PlotSpot plotA, plotB, plotC;

	@Override
	public void setUp() {
		testModel = new PlotModel();
		core = testModel.getPlotCore();
		link = testModel.getPlotLinker();
		plotA = new PlotSpot("a", "the letter a");
		core.add(plotA);
	}

	public void testSetNextPlotSpot() {
		plotC = new PlotSpot("c", "the letter c");
		core.add(plotC);
		link.setNext(plotA, plotC);
		assertEquals(link.getNext(plotA), plotC);
		assertEquals(link.getPrevious(plotC), plotA);
	}

	public void testGetPrevious() {
		plotB = new PlotSpot("b", "the letter b");
		core.add(plotB);
		link.setPrevious(plotB, plotA);
		assertEquals(link.getPrevious(plotB), plotA);
	}
	
	public void testLinkRemoval() {
		// Reuses testGetPrevious to place b after a. Clearing b's previous link with null is then
		// expected to clear a's next link as well.
		testGetPrevious();
		link.setPrevious(plotB, null);
		assertEquals(link.getNext(plotA), null);
	}

	/**
	 * A link refused because it closes a loop leaves the spot's old link in place: d, a, b, c.
	 */
	public void testRefusedLinkKeepsTheOldOne() {
		plotB = new PlotSpot("b", "the letter b");
		plotC = new PlotSpot("c", "the letter c");
		PlotSpot plotD = new PlotSpot("d", "the letter d");
		core.add(plotB);
		core.add(plotC);
		core.add(plotD);
		link.setNext(plotD, plotA);
		link.setNext(plotA, plotB);
		link.setNext(plotB, plotC);
		// The chain is d, a, b, c. Making c the previous of a would close a loop, so setPrevious
		// returns false and a keeps d as its previous spot.
		assertFalse(link.setPrevious(plotA, plotC));
		assertEquals(plotD, link.getPrevious(plotA));
		// In the same way, a as the next of b would loop back, so setNext returns false and b
		// still points on to c.
		assertFalse(link.setNext(plotB, plotA));
		assertEquals(plotC, link.getNext(plotB));
	}

}
