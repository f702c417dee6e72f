/*
 * Links plot spots to the generic spots used as their attributes. A static lookup finds which plot
 * spots use a given generic spot, and adding matches selected names against the spots of the
 * current model, which reset replaces.
 */
package controller.managers;

import controller.ProjectLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import model.elements.GenericSpot;
import model.elements.PlotSpot;
import model.elements.Spot;
import model.modules.PlotModel;

public class AttributeManager implements ProjectLoader{

	private PlotModel plotModel;

	public AttributeManager(PlotModel thePlotModel) {
		super();
		this.plotModel = thePlotModel;
	}

	public static Set<PlotSpot> findUsers (GenericSpot spot){
		HashSet<PlotSpot> users = new HashSet<PlotSpot>();
		// Reads plot spots through the global controller's plot manager rather than through the
		// stored plotModel.
		Iterator<PlotSpot> spotIter = ThePhatController.getPhatController().getPlotManager().getPlotSpotSet().iterator();
		PlotSpot thisPlotSpot = null;
		while (spotIter.hasNext()){
			thisPlotSpot = spotIter.next();
			if (thisPlotSpot.getAttributes().contains(spot)){
				users.add(thisPlotSpot);
			}
		}
		return users;
	}
	
	public void addAttribute(Set<String> selected, PlotSpot plotSpot){
		// Each selected name is compared with every spot's short name, and each match is cast to
		// GenericSpot and added. Names with no match are skipped without error.
		for (String selectedSpot : selected) {
			for (Spot spot : plotModel.getAllSpots()){
				if (spot.getShortName().equals(selectedSpot)){
					plotSpot.addAttribute((GenericSpot)spot);
				}
			}
		}
	}

	@Override
	public void reset(PlotModel plotModel) {
		this.plotModel = plotModel;	
	}
}
