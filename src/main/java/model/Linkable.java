/*
 * Declares the operations for treating plot spots as a linked chain in a graph: reading and
 * setting each spot's previous and next spot, exposing the listenable graph, its edges and
 * unlinked spots, and rebuilding the links.
 */
package model;

import java.util.List;
import java.util.Set;

import model.elements.PlotSpot;

import org.jgrapht.ListenableGraph;
import org.jgrapht.graph.DefaultEdge;

public interface Linkable
{
	public boolean setPrevious(PlotSpot toBeChanged, PlotSpot newPrevious);
	public boolean setNext(PlotSpot toBeChanged, PlotSpot newNext);
	public PlotSpot getPrevious(PlotSpot toBeQueried);
	public PlotSpot getNext(PlotSpot toBeQueried);
	public ListenableGraph<PlotSpot, DefaultEdge> getListenableGraph();
	public List<PlotSpot> getPlotSpotList();
	public Set<DefaultEdge> getEdges();
	public Set<PlotSpot> getUnlinkedPlotSpots();
	public void removeEdge(DefaultEdge edge);
	public void regenerateLinks();
	public PlotSpot getEdgeSource(DefaultEdge edge);
}
