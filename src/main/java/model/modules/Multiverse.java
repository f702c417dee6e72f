package model.modules;

import controller.search.AbstractSetContainsNameResult;
import controller.search.SearchResult;
import controller.search.SearchTerm;
import controller.search.Searchable;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;

import model.Linkable;
import model.PlotModelCore;
import model.elements.PlotSpot;

import org.jgrapht.ListenableGraph;
import org.jgrapht.graph.DefaultEdge;

import utils.LoggerManager;

/**
 * Class used to represent a multiverse, implemented as a HashMap from a universe ID to a alternate universe, with one core universe
 * which stores all the plot spots in the plot model. The current universe refers to which universe the presentation layer is
 * currently presenting. This acts as the model representing the collection of all universes. 
 */
public class Multiverse extends Observable implements Linkable, PlotModelCore, Observer, Searchable{

	/**
	 * Current universe
	 */
	String currentUniverse;
	
	/**
	 * The sequence for each universe is different
	 */
	Map< String , AlternateUniverse> namedUniverses;
	
	/**
	 * Core model stores all the plot spots
	 */
	Set<PlotSpot> coreModel;
	
	
	/**
	 * Starts with a single universe named "default". It can be neither removed nor renamed, so the
	 * current universe has a valid starting value.
	 */
	public Multiverse(){
		currentUniverse = "default";
		namedUniverses= new HashMap<String , AlternateUniverse>();
		coreModel = new HashSet<PlotSpot>();
		AlternateUniverse defaultPlotGraph = new AlternateUniverse();
		// Observing each universe lets its own change notifications reach this multiverse's
		// observers through update.
		defaultPlotGraph.addObserver(this);
		namedUniverses.put("default", defaultPlotGraph);
	}
	
	/**
	 * A new universe gets every core spot but no links. Reusing an existing name replaces that
	 * universe in the map.
	 */
	public void addNewUniverse(String name){
		AlternateUniverse newUniverse = new AlternateUniverse();
		// This is registered before addAll, so each spot added also fires modelChanged through
		// update.
		newUniverse.addObserver(this);
		newUniverse.addAll(coreModel);
		namedUniverses.put(name, newUniverse);
		this.modelChanged();
	}
	
	/**
	 * Throws for a name that is not present as well as for "default", whatever the message says.
	 */
	public void removeUniverse(String name) throws IllegalArgumentException{
		//if the name of the universe to be removed is NOT containsKey in our hashMap or is the DEFAULT universe
		if(!namedUniverses.containsKey(name) || name.equals("default")){
			//throw exception
			throw new IllegalArgumentException("Unable to remove default plot sequence");
		}
		//remove universe from HashMap
		namedUniverses.remove(name);
		//the default universe becomes current if the current one was removed
		if(currentUniverse.equals(name)){
			currentUniverse = "default";
		}
		this.modelChanged();
	}
	
	/**
	 * Throws if oldName is unknown or is "default". A universe already stored under newName is
	 * overwritten.
	 */
	public void renameUniverse(String oldName, String newName) throws IllegalArgumentException{
		//if old universe name is NOT containsKey in hashMap OR is the DEFAULT universe
		if(!namedUniverses.containsKey(oldName) || oldName.equals("default")){
			//throw exception
			throw new IllegalArgumentException("Unable to rename the default sequence");
		}

		// The same object is put back under the new name, so its links, colour and observer
		// registration carry over.
		AlternateUniverse subject = namedUniverses.get(oldName);
		//remove old universe
		namedUniverses.remove(oldName);
		//put the universe back under the new name
		namedUniverses.put(newName, subject);
		//if the current universe == to the old universe name
		if(currentUniverse.equals(oldName)){
			//set the new name as the current universe
			currentUniverse = newName;
		}
		
		this.modelChanged();
	}

	/*
	 * (non-Javadoc)
	 * @see model.PlotLinker#setPrevious(model.PlotSpot, model.PlotSpot)
	 */
	@Override
	public boolean setPrevious(PlotSpot thisSpot, PlotSpot previousSpot) {
		// Acts on the current universe only. There is no modelChanged here, because a real change
		// reaches observers through the universe and update.
		return namedUniverses.get(currentUniverse).setPrevious(thisSpot, previousSpot);
	}

	/*
	 * (non-Javadoc)
	 * @see model.PlotLinker#setNext(model.PlotSpot, model.PlotSpot)
	 */
	@Override
	public boolean setNext(PlotSpot thisSpot, PlotSpot nextSpot) {
		return namedUniverses.get(currentUniverse).setNext(thisSpot, nextSpot);
	}

	/*
	 * (non-Javadoc)
	 * @see model.PlotLinker#getPrevious(model.PlotSpot)
	 */
	@Override
	public PlotSpot getPrevious(PlotSpot thisSpot) {
		return namedUniverses.get(currentUniverse).getPrevious(thisSpot);
	}

	/*
	 * (non-Javadoc)
	 * @see model.PlotLinker#getNext(model.PlotSpot)
	 */
	@Override
	public PlotSpot getNext(PlotSpot thisSpot) {
		return namedUniverses.get(currentUniverse).getNext(thisSpot);
	}

	/*
	 * (non-Javadoc)
	 * @see model.PlotLinker#getListenableGraph()
	 */
	@Override
	public ListenableGraph<PlotSpot, DefaultEdge> getListenableGraph() {
		// Returns the graph of the current universe. It changes when the current universe changes.
		return namedUniverses.get(currentUniverse).getListenableGraph();
	}

	/*
	 * (non-Javadoc)
	 * @see model.PlotModelCore#getPlotSpotSet()
	 * This should NOT be modified directly, it is for viewing only
	 */
	@Override
	public Set<PlotSpot> getPlotSpotSet() {
		// This is the live core set, not a copy. Spots must go through add and remove so that
		// every universe stays in step with it.
		return coreModel;
	}

	/*
	 * (non-Javadoc)
	 * @see model.PlotModelCore#add(model.PlotSpot)
	 */
	@Override
	public void add(PlotSpot newSpot) {
		// The spot is added to the core set first, then to every universe, so both asserts below
		// hold. Observers hear once per universe through update, plus once more here.
		coreModel.add(newSpot);
		
		//add the new spot to all universes
		Iterator<String> namedIter = namedUniverses.keySet().iterator();
		
		while(namedIter.hasNext()){
			String next = namedIter.next();
			namedUniverses.get(next).add(newSpot);
		}
		this.modelChanged();
		
		assert namedUniverses.get("default").contains(newSpot);
		assert coreModel.contains(newSpot);
		
	}
	
	/**
	 * Method remove plot spot. Removes this Spot from all underlying universes
	 * @param oldSpot spot to be removed
	 */
	public void remove(PlotSpot oldSpot){
		// Removes the spot from the core set and from each universe's graph. The graph also drops
		// every link touching it.
		coreModel.remove(oldSpot);
		
		//remove the spot from all universes
		Iterator<String> namedIter = namedUniverses.keySet().iterator();
		
		while(namedIter.hasNext()){
			String next = namedIter.next();
			namedUniverses.get(next).remove(oldSpot);
		}
		this.modelChanged();
		
	}

	/*
	 * (non-Javadoc)
	 * @see model.PlotModelCore#getPlotSpotList()
	 */
	public List<PlotSpot> getPlotSpotList() {
		//return the current universe's plotspot list
		return namedUniverses.get(currentUniverse).getPlotSpotList();
	}

	/*
	 * (non-Javadoc)
	 * @see model.PlotModelCore#getSpotWithName(java.lang.String)
	 */
	@Override
	public PlotSpot getSpotWithName(String name) {
		// Only the current universe is searched.
		return namedUniverses.get(currentUniverse).getSpotWithName(name);
	}

	/*
	 * (non-Javadoc)
	 * @see model.PlotModelCore#contains(model.PlotSpot)
	 */
	@Override
	public boolean contains(PlotSpot spot) {
		// Null is never contained. Membership is judged by the core set, not by the current
		// universe.
		if(spot == null){
			//return false for null
			return false;
		}
		else
		{
			//return true if the core model contains the PlotSpot
			return coreModel.contains(spot);
		}
	}
	
	/**
	 * Returns a map between each universe name and the next plot spot of this spot
	 * @param spot - a spot in the plot sequence
	 * @return a map between the universe name and the next plot spot
	 */
	public Map<String,PlotSpot> getNextForAll(PlotSpot spot){
		// Has one entry per universe. The value is null where the spot has no next in that
		// universe.
		Map<String,PlotSpot> nextForAll = new HashMap<String,PlotSpot>();
		
		//make the map for all nexts of PlotSpots for each universe
		Iterator<String> namedIter = namedUniverses.keySet().iterator();
		while(namedIter.hasNext()){
			//present universe
			String universeName = namedIter.next();
			nextForAll.put(universeName, getNextFor(universeName ,spot) );
		}
		
		return nextForAll;
	}
	
	/**
	 * Returns a map between each universe name and the previous plot spot of this spot
	 * @param spot - a spot in the plot sequence
	 * @return a map between the universe name and the previous plot spot 
	 */
	public Map<String,PlotSpot> getPreviousForAll(PlotSpot spot){
		Map<String,PlotSpot> prevForAll = new HashMap<String,PlotSpot>();
		
		//make the map for all previous PlotSpots for each universe
		Iterator<String> namedIter = namedUniverses.keySet().iterator();
		while(namedIter.hasNext()){
			//present universe
			String universeName = namedIter.next();
			prevForAll.put(universeName, getPreviousFor(universeName,spot) );
		}
		
		return prevForAll;
	}
	
	/**
	 * Sets the next PlotSpot node for the same PlotSpot node, for all universes in the plot sequence
	 * @param spot - this spot
	 * @param universeToSpotMap - a mapping maped to the next node for each universe
	 */
	public void setNextForAll(PlotSpot spot, Map<String,PlotSpot> universeToSpotMap){
		// A universe missing from the map gets null, which clears the spot's next there. Each
		// universe applies its own cycle check independently.
		Iterator<String> namedIter = namedUniverses.keySet().iterator();
		while(namedIter.hasNext()){
			//present universe
			String universeName = namedIter.next();
			//change next in underlying universe
			Linkable link = namedUniverses.get(universeName);
			link.setNext(spot, universeToSpotMap.get(universeName));
		}
		//model has changed, we are all aware of this source of modification so ok
		this.modelChanged();
	}
	
	/**
	 * Sets the previous PlotSpot node for the same PlotSpot node, for all universes in the plot sequence
	 * @param spot - this spot
	 * @param universeToSpotMap - a mapping maped to the previous node for each universe
	 */
	public void setPreviousForAll(PlotSpot spot, Map<String,PlotSpot> universeToSpotMap){
		// A universe missing from the map gets null, which clears the spot's previous there.
		Iterator<String> namedIter = namedUniverses.keySet().iterator();
		while(namedIter.hasNext()){
			//present universe
			String universeName = namedIter.next();
			//change previous in underlying universe
			Linkable link = namedUniverses.get(universeName);
			link.setPrevious(spot, universeToSpotMap.get(universeName));
		}
		this.modelChanged();
	}
	
	/**
	 * Returns the next item in this universe
	 * @param universeName - name of universe 
	 * @param spot - the spot to get the next node of
	 * @return the next node in this universe with name
	 */
	public PlotSpot getNextFor(String universeName, PlotSpot spot){
		// An unknown universe name makes get return null, so the call throws NullPointerException.
		return namedUniverses.get(universeName).getNext(spot);
	}
	
	/**
	 * Returns the previous PlotSpot in this universe
	 * @param universeName - name of universe 
	 * @param spot - the spot to get the previous node of
	 * @return - the previous node in this universe with name universeName
	 */
	public PlotSpot getPreviousFor(String universeName, PlotSpot spot){
		return namedUniverses.get(universeName).getPrevious(spot);
	}

	/**
	 * @return All names of all of the alternate universes
	 */
	public Set<String> getAlternateUniverseNames(){
		// This is the map's live key set. Removing from it would drop universes without notifying
		// anyone, so treat it as read-only.
		return namedUniverses.keySet();
	}
	
	/**
	 * Sets the next in the universe
	 * @param universeName - name of the universe to set
	 * @param spot - the spot to target
	 * @param nextSpot - the spot to set as the next
	 */
	public void setNextFor(String universeName, PlotSpot spot, PlotSpot nextSpot){
		// When the link really changes, observers are notified twice: once through update and once
		// here.
		namedUniverses.get(universeName).setNext(spot, nextSpot);
		this.modelChanged();
	}
	
	/**
	 * Sets the previous for the underlying universe
	 * @param universeName - name of the universe
	 * @param spot - the spot to target
	 * @param previousSpot - the spot to set as the previous
	 */
	public void setPreviousFor(String universeName, PlotSpot spot, PlotSpot previousSpot){
		namedUniverses.get(universeName).setPrevious(spot, previousSpot);
		this.modelChanged();
	}
	
	/**
	 * Returns the colour of the universe with this name
	 * @param universeName
	 * @return Colour of universe with name
	 */
	public Color getColorOfUniverse(String universeName){
		return namedUniverses.get(universeName).getColor();
	}
	
	/**
	 * Sets the colour for the alternate universe with this name
	 * @param universeName - name of universe
	 * @param color - new color of universe
	 */
	public void setColorOfUniverse(String universeName, Color color){
		namedUniverses.get(universeName).setColor(color);
		this.modelChanged();
	}

	/**
	 * Marks this multiverse as changed and notifies the observers
	 */
	public void modelChanged() {
		// Observable.notifyObservers does nothing unless setChanged is called first.
		setChanged();
		notifyObservers();

	}

	/*
	 * (non-Javadoc)
	 * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
	 */
	@Override
	public void update(Observable arg0, Object arg1) {
		// Forwards any change in a universe to this multiverse's observers. The argument, such as
		// a removed edge, is not passed on.
		this.modelChanged();

	}
	
	/**
	 * @return the name of the current universe
	 */
	public String getCurrentUniverseName(){
		return currentUniverse;
	}
	
	/** Sets the current universe by name 
	 * @param name - of the universe
	 */
	public void setCurrentUniverseWithName(String name){
		// Unknown names are ignored, and the current universe stays as it was.
		if(this.namedUniverses.containsKey(name)){
			currentUniverse = name;
			this.modelChanged();
		}
	}

	/**
	 * Returns null for an unknown name.
	 */
	public AlternateUniverse getUniverseWithName(String name){
		return this.namedUniverses.get(name);
	}

	/*
	 * (non-Javadoc)
	 * @see model.PlotModelCore#getAllPlotSpotNames()
	 */
	@Override
	public Set<String> getAllPlotSpotNames() {
		return namedUniverses.get(currentUniverse).getAllPlotSpotNames();
	}

	/* (non-Javadoc)
	 * @see model.PlotModelCore#getEdges()
	 */
	@Override
	public Set<DefaultEdge> getEdges() {
		return namedUniverses.get(currentUniverse).getEdges();
	}

	/* (non-Javadoc)
	 * @see controller.search.Searchable#performSearch(controller.search.SearchTerm)
	 */
	@Override
	public SearchResult performSearch(SearchTerm searchFor) {
		// Matches against universe names. Choosing a result makes matchFound the current universe.
		return new AbstractSetContainsNameResult(this.namedUniverses.keySet(), searchFor, this) {
			
			@Override
			public boolean getHighlightingNotCleared() {
				// Universe results highlight nothing, so there is nothing to clear.
				return false;
			}
			
			@Override
			public void clearHighlighting() {				
			}
			
			@Override
			public Action gotoResultAction() {
				return new AbstractAction(){
					@Override
					public void actionPerformed(ActionEvent e) {
						setCurrentUniverseWithName(matchFound);
						LoggerManager.log("Performing Sequence search action");
					}
				};
			}
		};
	}

	/* (non-Javadoc)
	 * @see controller.search.Searchable#scopeName()
	 */
	@Override
	public String scopeName() {
		// Universes are shown to the user as "Sequences".
		return "Sequences";
	}
	
	/* (non-Javadoc)
	 * @see model.PlotModelCore#getUnlinkedPlotSpots()
	 */
	@Override
	public Set<PlotSpot> getUnlinkedPlotSpots() {
		return namedUniverses.get(currentUniverse).getUnlinkedPlotSpots();
	}

	/* (non-Javadoc)
	 * @see model.PlotModelCore#removeEdge(org.jgrapht.graph.DefaultEdge)
	 */
	@Override
	public void removeEdge(DefaultEdge edge) {
		// The universe notifies with the edge, but update drops it before observers of this
		// multiverse see it.
		namedUniverses.get(currentUniverse).removeEdge(edge);
	}

	/* (non-Javadoc)
	 * @see model.PlotModelCore#regenerateLinks()
	 */
	@Override
	public void regenerateLinks() {
		// Rebuilds every universe, not only the current one. No notification is sent.
		for(AlternateUniverse universe : namedUniverses.values()){
			universe.regenerateLinks();
		}
	}

	/* (non-Javadoc)
	 * @see model.PlotModelCore#getEdgeSource(org.jgrapht.graph.DefaultEdge)
	 */
	@Override
	public PlotSpot getEdgeSource(DefaultEdge edge) {
		return namedUniverses.get(currentUniverse).getEdgeSource(edge);
	}
	
}
