/*
 * Builds a PlotModel with sample reference data and plot spots for tests. buildPlotModel must run
 * first: it makes the model and stores it, its reference model, plot core and linker in static
 * fields that every other build method reads, so all callers share the last model built.
 */
package testUtilities;

import controller.managers.PlotSpotManager;

import model.Linkable;
import model.PlotModelCore;
import model.elements.GenericSpot;
import model.elements.PlotSpot;
import model.modules.PlotModel;
import model.modules.ReferenceModel;

public class PlotBuilder {

	static PlotModel plotModel;
	static ReferenceModel refModel;
	static PlotModelCore modelCore;
	static Linkable linker;
	static PlotSpotManager plotManager;

	public static PlotModel buildPlotModel() {
		plotModel = new PlotModel();
		refModel = plotModel.getReferenceModel();
		modelCore = plotModel.getPlotCore();
		linker = plotModel.getPlotLinker();

		// Character, Location and Item are the labels the ReferenceModel constructor registers,
		// and addNewSpot asserts the label exists. Each short name added is distinct, since the
		// name map keeps one spot per name.
		buildCharacters();
		buildLocations();
		buildPlotSpots();
		buildItems();
		return plotModel;
	}

	public static PlotModel buildLinkedPlot() {
		// Adds six more spot objects and their links to the model from the last buildPlotModel
		// call; before any such call the static fields are null.
		buildPlotSpots();
		return plotModel;
	}

	public static void buildCharacters() {
		refModel.addNewSpot("Character", new GenericSpot("kestrelR",
				"A dashing young man with the breeze in his sails"));
		refModel.addNewSpot(
				"Character",
				new GenericSpot("Corin Vale",
						"Somalian Boxer turned New Zealandese Computer Scientist, Shrouded in mystery"));
		refModel.addNewSpot(
				"Character",
				new GenericSpot("Rupert Vane",
						"A sullen and broken warrior with dashes of hope shining twixt the darkness"));
		refModel.addNewSpot("Character", new GenericSpot("Oliver Brandt",
				"Bearded Man, dangerously opinionated"));
		refModel.addNewSpot("Character", new GenericSpot("Niko Lund the Pirate", "the son of chancellor Palpatine"));

	}

	public static void buildLocations() {
		refModel.addNewSpot("Location",
				new GenericSpot(
						"Lab 4",
						"The Action Zone, where the  are endlessly tormented by the deadlines and product owner"));
		refModel.addNewSpot(
				"Location",
				new GenericSpot(
						"Ilam Gardens",
						"A peaceful garden harbouring angry spirits turning daytime tranquility into nighttime horror"));
		refModel.addNewSpot("Location",
				new GenericSpot("Isabel's Place", "the dwelling of a peculiar mish-mash of artists and engineers"));
	}

	public static void buildPlotSpots() {
		PlotSpot theFirst = new PlotSpot("a1", "a1"); // these spots need to
														// exist to be linked
		PlotSpot theSecond = new PlotSpot("b1", "b1");
		PlotSpot theThird = new PlotSpot("b2", "b2");
		PlotSpot theFourth = new PlotSpot("c1", "c1");
		PlotSpot theFifth = new PlotSpot("c2", "c2");
		PlotSpot theSixth = new PlotSpot("c3", "c3");

		modelCore.add(theFirst);
		modelCore.add(theSecond);
		modelCore.add(theThird);
		modelCore.add(theFourth);
		modelCore.add(theFifth);
		modelCore.add(theSixth);

		// The links give one chain b1 to b2 and one c1 to c2 to c3, while a1 stays unlinked.
		linker.setNext(theSecond, theThird);
		linker.setNext(theFourth, theFifth);
		linker.setNext(theFifth, theSixth);

	}

	public static void buildItems() {
		refModel.addNewSpot("Item", new GenericSpot("An important item", "'The Weapon' to use"));
	}

}
