package model.modules;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Set;

import model.Linkable;
import model.PlotModelCore;
import model.elements.PlotSpot;
import model.modelViews.ListPresentationStrategy;
import model.modelViews.ThreadPresentation;

import org.jgrapht.ListenableGraph;
import org.jgrapht.alg.ConnectivityInspector;
import org.jgrapht.alg.CycleDetector;
import org.jgrapht.graph.DefaultEdge;
import org.jgrapht.graph.ListenableDirectedGraph;

/**
 * Class representation of a graph which contains a plot.
 * This acts as the model holding the plot
 */
public class PlotGraph extends Observable implements Linkable, PlotModelCore{

	/*
	 * The graph implementation of the plot sequence
	 */
	ListenableDirectedGraph<PlotSpot, DefaultEdge> plotSpotGraph;
	/**
	 * ListPresentationStrategy how to order this plot's spots
	 */
	private ListPresentationStrategy<PlotSpot> lps;//default is thread presentation
	/**
	 * Inspector to help operations on the plot graph
	 */
	private ConnectivityInspector<PlotSpot, DefaultEdge> inspector;
	
	/**
	 * Cycle detector, in case the links have a loop
	 */
	private CycleDetector<PlotSpot, DefaultEdge> detector;
	
	/**
	 * The inspector and detector are bound to this graph object. The methods that use them
	 * recreate them, because regenerateLinks swaps the graph.
	 */
	public PlotGraph(){
		plotSpotGraph = new ListenableDirectedGraph<PlotSpot, DefaultEdge> (DefaultEdge.class);
		lps = new ThreadPresentation(this);
		inspector = new ConnectivityInspector<PlotSpot, DefaultEdge>(plotSpotGraph);
		detector = new CycleDetector<PlotSpot, DefaultEdge>(plotSpotGraph); 
	}

	/*
	 * (non-Javadoc)
	 * @see model.PlotLinker#setPrevious(model.PlotSpot, model.PlotSpot)
	 * 
	 * Returns false if the new link would create a cycle
	 */
	@Override
	public boolean setPrevious(PlotSpot thisSpot, PlotSpot previousSpot) {
		// Returns false, without notifying, when the new link would close a cycle through
		// thisSpot.
		assert(plotSpotGraph.containsVertex(thisSpot));
		//renew cycle detector
		detector = new CycleDetector<PlotSpot, DefaultEdge>(plotSpotGraph); 
		// This is a reference comparison. Relinking to the same spot is a no-op that reports
		// success. A null previousSpot means clear the link.
		if(this.getPrevious(thisSpot) == previousSpot){
			//nothing to do
			return true;
		}

		//remove the previous spot
		PlotSpot oldPrevious = getPrevious(thisSpot);
		plotSpotGraph.removeEdge(oldPrevious, thisSpot);
		if(previousSpot!=null){
			DefaultEdge insertedEdge = plotSpotGraph.addEdge(previousSpot,thisSpot);
			// Only cycles through thisSpot are checked, which covers any cycle the single new edge
			// could form. A refused link gives the old previous spot back.
			if(detector.detectCyclesContainingVertex(thisSpot)){
				plotSpotGraph.removeEdge(insertedEdge);
				if(oldPrevious!=null) plotSpotGraph.addEdge(oldPrevious, thisSpot);
				return false;
			}
		}
		
		setChanged();
		notifyObservers();
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see model.PlotLinker#setNext(model.PlotSpot, model.PlotSpot)
	 */
	@Override
	public boolean setNext(PlotSpot thisSpot, PlotSpot nextSpot) {
		//renew cycle detector
		detector = new CycleDetector<PlotSpot, DefaultEdge>(plotSpotGraph);
		assert(thisSpot!=null);
		assert(plotSpotGraph.containsVertex(thisSpot));
		if(this.getNext(thisSpot) == nextSpot){
			//nothing to do
			return true;
		}
		
		//remove the next spot
		PlotSpot oldNext = getNext(thisSpot);
		plotSpotGraph.removeEdge(thisSpot, oldNext);
		if(nextSpot!=null){
			DefaultEdge insertedEdge = plotSpotGraph.addEdge(thisSpot,nextSpot);
			// A refused link gives the old next spot back.
			if(detector.detectCyclesContainingVertex(thisSpot)){
				plotSpotGraph.removeEdge(insertedEdge);
				if(oldNext!=null) plotSpotGraph.addEdge(thisSpot, oldNext);
				return false;
			}
		}
		
		setChanged();
		notifyObservers();
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see model.PlotLinker#getPrevious(model.PlotSpot)
	 */
	@Override
	public PlotSpot getPrevious(PlotSpot thisSpot) {
		if(!plotSpotGraph.containsVertex(thisSpot)){
			return null;
		}
		// A spot has at most one incoming link. The assert checks this only when assertions are
		// enabled.
		assert(plotSpotGraph.inDegreeOf(thisSpot) < 2);
		if(plotSpotGraph.inDegreeOf(thisSpot) != 0){
			Iterator<DefaultEdge> edgeIterator = plotSpotGraph.incomingEdgesOf(thisSpot).iterator();
			
			Object edge = edgeIterator.next();
			// An edge whose class is exactly org.jgraph.graph.DefaultEdge is treated as no link.
			if(edge.getClass() == org.jgraph.graph.DefaultEdge.class){
				return null;
			}
			return plotSpotGraph.getEdgeSource((DefaultEdge)edge);
		}
		else{
			return null;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see model.PlotLinker#getNext(model.PlotSpot)
	 */
	@Override
	public PlotSpot getNext(PlotSpot thisSpot) {
		if(!plotSpotGraph.containsVertex(thisSpot)){
			return null;
		}
		// Only the first outgoing edge is read, since a spot is expected to have at most one next.
		if(plotSpotGraph.outDegreeOf(thisSpot) != 0){
			Iterator edgeIterator = plotSpotGraph.outgoingEdgesOf(thisSpot).iterator();
			
			Object edge = edgeIterator.next();
			if(edge.getClass() == org.jgraph.graph.DefaultEdge.class){
				return null;
			}
			return plotSpotGraph.getEdgeTarget((DefaultEdge)edge);
		}
		else{
			return null;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see model.PlotModelCore#getPlotSpotSet()
	 */
	@Override
	public Set<PlotSpot> getPlotSpotSet() {
		// This is a view backed by the graph, not a copy.
		return  plotSpotGraph.vertexSet();
	}

	/*
	 * (non-Javadoc)
	 * @see model.PlotModelCore#add(model.PlotSpot)
	 */
	@Override
	public void add(PlotSpot newSpot) {
		// Adding a spot that is already present leaves the graph unchanged but still notifies
		// observers.
		plotSpotGraph.addVertex(newSpot);
		//graph has changed
		setChanged();
		notifyObservers();
	}

	/*
	 * (non-Javadoc)
	 * @see model.PlotLinker#getListenableGraph()
	 */
	@Override
	public ListenableGraph<PlotSpot, DefaultEdge> getListenableGraph() {
		return plotSpotGraph;
	}

	/*
	 * (non-Javadoc)
	 * @see model.PlotModelCore#remove(model.PlotSpot)
	 */
	@Override
	public void remove(PlotSpot oldSpot) {
		// Removing the vertex also removes its incoming and outgoing links.
		plotSpotGraph.removeVertex(oldSpot);
		setChanged();
		notifyObservers();
		
	}

	/*
	 * (non-Javadoc)
	 * @see model.PlotModelCore#contains(model.PlotSpot)
	 */
	@Override
	public boolean contains(PlotSpot spot) {
		return plotSpotGraph.containsVertex(spot);
	}

	
	/**
	 * Returns a list representation of the plot structure
	 * 
	 */
	public List<PlotSpot> getPlotSpotList() {
		// Ordering is left to the presentation strategy, which is thread order from the
		// constructor.
		return lps.getListPresentation();
	}

	/*
	 * (non-Javadoc)
	 * @see model.PlotModelCore#getSpotWithName(java.lang.String)
	 */
	@Override
	public PlotSpot getSpotWithName(String name) {
		//linear search over the plot spot set, ignoring case and surrounding whitespace
		for (Iterator iterator = getPlotSpotSet().iterator(); iterator
				.hasNext();) {
			PlotSpot spot = (PlotSpot) iterator.next();
			// Only the stored name is trimmed. The argument is compared as passed, ignoring case.
			// The first match wins, and set iteration order decides among duplicate names.
			if(spot.getShortName().trim().equalsIgnoreCase(name)){
				return spot;
			}
			else{
				continue;
			}
		}
		//null if the spot was not found
		return null;
	}
	
	/*
	 * (non-Javadoc)
	 * @see model.PlotModelCore#getAllPlotSpotNames()
	 */
	@Override
	public Set<String> getAllPlotSpotNames() {
		HashSet<String> allNames = new HashSet<String>();
		for(PlotSpot spot : getPlotSpotSet()){
			// Duplicate short names collapse to one entry.
			allNames.add(spot.getShortName());
		}
		return allNames;
	}

	/* (non-Javadoc)
	 * @see model.PlotModelCore#getEdges()
	 */
	@Override
	public Set<DefaultEdge> getEdges() {
		return plotSpotGraph.edgeSet();
	}

	/* (non-Javadoc)
	 * @see model.PlotModelCore#getUnlinkedPlotSpots()
	 */
	@Override
	public Set<PlotSpot> getUnlinkedPlotSpots() {
		Set<PlotSpot> returnSet = new HashSet<PlotSpot>();
		// Recreated against the current graph. A spot with no links in either direction forms a
		// connected set of size 1.
		inspector = new ConnectivityInspector<PlotSpot, DefaultEdge>(plotSpotGraph);
		for(Set<PlotSpot> plotspotSet : inspector.connectedSets()){
			if(plotspotSet.size() == 1){
				returnSet.addAll(plotspotSet);
			}
		}
		return returnSet;
	}

	/* (non-Javadoc)
	 * @see model.PlotModelCore#removeEdge(org.jgrapht.graph.DefaultEdge)
	 */
	@Override
	public void removeEdge(DefaultEdge edge) {
		plotSpotGraph.removeEdge(edge);
		setChanged();
		// Observers receive the removed edge as the notification argument.
		notifyObservers(edge);
	}

	/* (non-Javadoc)
	 * @see model.PlotModelCore#regenerateLinks()
	 */
	@Override
	public void regenerateLinks() {
		// Builds a fresh graph with the same spots and only each spot's first next link. No
		// notification is sent, and anyone holding the old graph from getListenableGraph keeps the
		// old instance.
		ListenableDirectedGraph<PlotSpot, DefaultEdge> newGraph = new ListenableDirectedGraph<PlotSpot, DefaultEdge> (DefaultEdge.class);
		
		//first add every vertex of our graph to the new graph
		for(PlotSpot spot : plotSpotGraph.vertexSet()){
			newGraph.addVertex(spot);
		}
		
		//loop through the vertexes and add the edges
		for(PlotSpot spot : plotSpotGraph.vertexSet()){
			// getNext still reads the old graph here, because the swap happens after the loop.
			PlotSpot nextSpot = this.getNext(spot);
			if(nextSpot!=null){
				newGraph.addEdge(spot,nextSpot);
			}
		}
		
		//our plot a new plot graph
		plotSpotGraph = newGraph;
	}

	/* (non-Javadoc)
	 * @see model.PlotModelCore#getEdgeSource(org.jgrapht.graph.DefaultEdge)
	 */
	@Override
	public PlotSpot getEdgeSource(DefaultEdge edge) {
		return plotSpotGraph.getEdgeSource(edge);
	}



}
