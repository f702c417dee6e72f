/*
 * Unit tests for PlotThread built over chains of linked plot spots made by a DataGenerator,
 * checking thread membership, ordering between threads, the first element and color spread. setUp
 * makes a new PlotModel and generator before each test, so chains from one test never reach
 * another.
 */
package model.unitTests;

import java.util.ArrayList;
import java.util.Iterator;

import junit.framework.TestCase;

import model.elements.PlotSpot;
import model.elements.PlotThread;
import model.modules.PlotModel;

import utils.DataGenerator;

public class PlotThreadTest extends TestCase {
DataGenerator generator;

    @Override
	protected void setUp() throws Exception {
		super.setUp();
		plotModel = new PlotModel();
		generator = new DataGenerator(plotModel);
	}

	PlotModel plotModel;

    public void testPlotThread() {
		// createChain(1) yields ten spots named 1 to 10 linked in order; the loop starts a thread
		// from each one in turn, and the assertion requires every start to give a thread holding
		// the whole chain.
		ArrayList<PlotSpot> plotSpots = generator.createChain(1); //arbitrary number
		for (int i = 0; i < 10; i++){
			PlotThread plotThread = new PlotThread(plotSpots.get(i), generator.plotModel.getMultiverse());
			assertTrue(plotThread.containsAll(plotSpots));
		}
	}

	public void testCompileStory() {
		// TODO: This test is widely insufficient
	}

	public void testCompileStoryAsDraft() {
		// TODO: This test is widely insufficient
	}

	public void testCompareTo() {
		// createSomeChains returns ten threads started at chains 0 to 9, 10 to 19 and so on, and
		// the loop expects each thread to compare greater than the one before it.
		ArrayList<PlotThread> plotThreads = generator.createSomeChains();
		Iterator<PlotThread> plotThreadIterator = plotThreads.iterator();
		PlotThread currentThread = plotThreadIterator.next();
		while (plotThreadIterator.hasNext()){
			PlotThread nextThread = plotThreadIterator.next();
			assertTrue(nextThread.compareTo(currentThread) > 0);
			assertTrue(currentThread.compareTo(nextThread) < 0);
			currentThread = nextThread;
		}

	}

	public void testGetThreadSet() {
		// TODO: This test is widely insufficient
	}

    public void testGetFirst() {
		ArrayList<PlotSpot> testSpots = generator.createChain(0);
		PlotThread plotThread = new PlotThread(testSpots.get(0), generator.testUniverse);
		assertTrue(plotThread.get(0) == testSpots.get(0));
	}

	public void testSetColor() {
		ArrayList<PlotSpot> plotSpots = generator.createChain(1);
		PlotThread plotThread = new PlotThread(plotSpots.get(0), generator.testUniverse);
		plotThread.setColor(1);
		for (PlotSpot plotSpot : plotThread){
			assertTrue(plotSpot.getColor() == 1);
		}
	}

}
