/*
 * Declares the core collection operations of a plot model: adding, removing, testing for and
 * finding plot spots, including lookup by short name.
 */
package model;

import java.util.Set;

import model.elements.PlotSpot;

public interface PlotModelCore
{
	public Set<PlotSpot> getPlotSpotSet();
	public void add(PlotSpot newPlotSpot);
	public void remove(PlotSpot toBeRemoved);
	public boolean contains(PlotSpot toBeFound);
	public PlotSpot getSpotWithName(String shortName);
	public Set<String> getAllPlotSpotNames();
}
