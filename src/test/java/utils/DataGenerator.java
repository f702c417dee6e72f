/*
 * Generates random and chained test data inside a given PlotModel. The constructor adds twenty
 * random plot spots to the multiverse, registers a test reference type, adds a named universe and
 * links the ten sources to the ten targets pairwise in it; the create methods then add more spots
 * to the same model and return them.
 */
package utils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import model.elements.GenericSpot;
import model.elements.PlotSpot;
import model.elements.PlotThread;
import model.modules.AlternateUniverse;
import model.modules.Multiverse;
import model.modules.PlotModel;

/**
 * A testingi utility class which allows the generation of data ofa few
 * different sorts.
 */
public class DataGenerator {
	Random random = new Random();
	/**
	 * Bounds the constructor's linking loop, so it must not exceed the ten spots each
	 * createSomePlotSpots call makes.
	 */
	public static int listSize = 10;
	public ArrayList<PlotSpot> linkTargets;
	public ArrayList<PlotSpot> linkSources;
	public PlotModel plotModel;
	public String universeName = "testingUniverse";
	AlternateUniverse universe;
	public Multiverse testUniverse;
	public static String testType = "test";

	// random 130-bit number written in base 32
	public String getRandString() {
		// 130 random bits in base 32 give at most 26 digits, fewer when leading digits are zero;
		// Random is unseeded, so values differ between runs.
		return new BigInteger(130, random).toString(32);
	}

	// gets some randomly generated plotSpots, adds them to the collection and
	// returns them as a list
	public ArrayList<PlotSpot> createSomePlotSpots() {
		ArrayList<PlotSpot> plotSpots = new ArrayList<PlotSpot>();
		for (int i = 0; i < 10; i++) {
			PlotSpot newPlotSpot = new PlotSpot(DataGenerator.this
					.getRandString(), DataGenerator.this.getRandString());
			plotModel.getMultiverse().add(newPlotSpot);
			plotSpots.add(newPlotSpot);
		}
		return plotSpots;
	}

	public ArrayList<GenericSpot> createSomeGenericSpots() {
		ArrayList<GenericSpot> genericSpots = new ArrayList<GenericSpot>();
		for (int i = 0; i < 10; i++) {
			GenericSpot newGenericSpot = new GenericSpot(DataGenerator.this
					.getRandString(), DataGenerator.this.getRandString());
			// The type test is the label the constructor registers on the reference model.
			plotModel.addGenericSpot(newGenericSpot, "test");
			genericSpots.add(newGenericSpot);
		}
		return genericSpots;
	}

	public DataGenerator(PlotModel plotModel) {
		this.plotModel = plotModel;
		linkTargets = createSomePlotSpots();
		linkSources = createSomePlotSpots();
		plotModel.getReferenceModel().newRefType("test");
		universe = new AlternateUniverse();
		// universe created by default
		testUniverse = plotModel.getMultiverse();
		// automatically puts in default universe too
		plotModel.getMultiverse().addNewUniverse(universeName);
		for (int i = 0; i < listSize; i++){
			plotModel.getMultiverse().setNextFor(universeName,
					linkSources.get(i), linkTargets.get(i));
		}
	}

	public ArrayList<PlotSpot> createChain(Integer startingIndex) {
		Multiverse graph = plotModel.getMultiverse();
		ArrayList<PlotSpot> plotSpots = new ArrayList<PlotSpot>();
		// For startingIndex 1 the spots are named 1 to 10, and the loop below calls setNext for
		// each consecutive pair, 1 to 2, 2 to 3 and so on, nine links.
		for (Integer i = new Integer(startingIndex); i < startingIndex + 10; i++){
			PlotSpot newSpot = new PlotSpot(i.toString(), i.toString());
			plotSpots.add(newSpot);
			graph.add(newSpot);
		}
		Iterator<PlotSpot> plotSpotIterator = plotSpots.iterator();
		PlotSpot currentSpot = plotSpotIterator.next();
		while (plotSpotIterator.hasNext()){
			PlotSpot nextSpot = plotSpotIterator.next();
			graph.setNext(currentSpot, nextSpot);
			currentSpot = nextSpot;
		}
		return plotSpots;
	}

	public ArrayList<PlotThread> createSomeChains() {
		Multiverse graph = plotModel.getMultiverse();
		ArrayList<PlotThread> plotThreads = new ArrayList<PlotThread>();
		for (Integer i = new Integer(0); i < 10; i++){
			// Starting indexes 0, 10 up to 90 give disjoint name ranges 0 to 9 up to 90 to 99, and
			// each thread starts at its chain's first spot.
			plotThreads.add(
					new PlotThread(
							createChain(i * 10).get(0),
							graph));
		}
		return plotThreads;
	}

	public String testPublishedData = "1 2 3 4 5 6 7 8 9 10 ";
}
