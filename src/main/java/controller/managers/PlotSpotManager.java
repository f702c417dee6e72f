package controller.managers;

import controller.ProjectLoader;
import controller.exceptions.GraphValidationException;
import controller.search.AbstractSetContainsNameResult;
import controller.search.SearchResult;
import controller.search.SearchScope;
import controller.search.SearchTerm;
import controller.search.Searchable;
import controller.undoables.UndoablePlotLink;
import controller.undoables.UndoablePlotSpotAddition;
import controller.undoables.UndoablePlotSpotModification;
import controller.undoables.UndoablePlotSpotRemoval;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.undo.UndoableEdit;

import model.Linkable;
import model.PlotModelCore;
import model.elements.PlotSpot;
import model.elements.PlotThread;
import model.modules.PlotModel;

import org.jgrapht.graph.DefaultEdge;

import validation.GlobalUniqueValidationClient;
import validation.GlobalUniqueValidationFactory;
import validation.NameEntryDialog;
import validation.Validator;

import view.MainWindow;
import view.PlotSpotViewer;
import view.plotSpotDisplay.PlotSpotDisplayPanel;

/**
 * manager class for {@link PlotSpot}'s. contains a reference to the plot link graph, and ActionListeners for navigating between linked spots
 *
 */
public class PlotSpotManager implements ProjectLoader, GlobalUniqueValidationClient<PlotSpot>, Searchable, SearchScope {

	private Linkable plotSpotGraph;
	private PlotModelCore plotModelCore;
	private PlotModel plotModel;

	/**
	 * the currently selected Universe
	 */
	private String currentlySelectedUniverse = "default";

	/**
	 * Held so the anonymous listener in addAction can pass this manager, because inside that
	 * listener "this" is the listener itself.
	 */
	private GlobalUniqueValidationClient<PlotSpot> thisAsValidationClient;

	public PlotSpotManager(PlotModel plotModel){

		this.plotSpotGraph = plotModel.getPlotLinker();
		this.plotModelCore = plotModel.getPlotCore();
		this.plotModel = plotModel;
		thisAsValidationClient = this;
	}

	public Linkable getPlotGraph() {
		return plotSpotGraph;
	}

	/**
	 * method to return the list of PlotSopts that do not create a cycle
	 * @param thisSpot the plotSpot that is checked for cycles
	 * @return a set of valid spots that may be assigned to nextSpot in the 
	 * graph without creating a cycle.
	 * @throws IllegalArgumentException if thisSpot is null
	 */
	public Set<PlotSpot> getValidNextSpots(PlotSpot thisSpot) throws IllegalArgumentException {

		if (thisSpot == null) throw new IllegalArgumentException();

		Set<PlotSpot> returnSet = new HashSet<PlotSpot>();
		Iterator<PlotSpot> spotIter = plotModelCore.getPlotSpotSet().iterator();
		PlotSpot currentSpot = null;

		//check all spots that do not already have a previous spot
		//make sure that assigning the spot to a previous spot would not create a cycle
		while (spotIter.hasNext()) {
			currentSpot = spotIter.next();
			// A candidate must have no previous spot yet, must not be thisSpot, and must pass the
			// cycle check with thisSpot's previous link left as it is.
			if (plotSpotGraph.getPrevious(currentSpot) == null && 
					thisSpot != currentSpot && 
					validatePossibleEdit(thisSpot, currentSpot, plotSpotGraph.getPrevious(thisSpot))) {
				returnSet.add(currentSpot);
			}
		}

		//add the current next spot to set
		returnSet.add(plotSpotGraph.getNext(thisSpot));
		//thisSpot should be removed from set
		returnSet.remove(thisSpot);

		// The current next spot is kept selectable. When thisSpot has no next spot, the set
		// contains null.
		return returnSet;
	}


	/**
	 * method to return all PlotSpots thate may be assigned to prevSpot without
	 * causing a cycle
	 * @param thisSpot the PlotSpot being checked
	 * @return a Set of PlotSpots that may be assigned to previousSpot without
	 * creating a Cycle in gaph.
	 * @throws IllegalArgumentException if thisSpot is null
	 */
	public Set<PlotSpot> getValidPreviousSpots(PlotSpot thisSpot) throws IllegalArgumentException {

		if (thisSpot == null) throw new IllegalArgumentException();

		Set<PlotSpot> returnSet = new HashSet<PlotSpot>();
		Iterator<PlotSpot> spotIter = plotModelCore.getPlotSpotSet().iterator();
		PlotSpot currentSpot = null;

		//check all spots that do not already have a next spot
		//make sure that assigning the spot to a next spot would not create a cycle
		while (spotIter.hasNext()) {
			currentSpot = spotIter.next();
			// A candidate must have no next spot yet, must not be thisSpot, and must pass the
			// cycle check with thisSpot's next link left as it is.
			if (plotSpotGraph.getNext(currentSpot) == null && 
					thisSpot != currentSpot &&
					validatePossibleEdit(thisSpot, plotSpotGraph.getNext(thisSpot), currentSpot)) {
				returnSet.add(currentSpot);
			}
		}

		//add the current previous spot to set
		returnSet.add(plotSpotGraph.getPrevious(thisSpot));
		//thisSpot should be removed from set
		returnSet.remove(thisSpot);

		// The current previous spot is kept selectable. When thisSpot has no previous spot, the
		// set contains null.
		return returnSet;
	}

	/**
	 * @return true if editing thisSpot to have nextSpot
	 * follow and previousSpot precede does not creat a cycle
	 */
	public boolean validatePossibleEdit(PlotSpot thisSpot, PlotSpot nextSpot, PlotSpot previousSpot) {

		//check for cycles; check the next branch for cycles
		//if next is not the same as the current next
		if (plotSpotGraph.getNext(thisSpot) != nextSpot) {
			// Walk forward from the proposed next spot. Reaching thisSpot means the new link would
			// close a loop. For a chain A->B->C, making C's next A walks A, B, C and returns
			// false. Reaching the proposed previous spot closes a loop through the new previous
			// link, as X with next A and previous C would. The walk is skipped when the next spot
			// is unchanged.
			PlotSpot nextLinkedSpot = nextSpot;
			while (nextLinkedSpot != null) {
				//if a cycle occurs, return false
				if (nextLinkedSpot == thisSpot || nextLinkedSpot == previousSpot) {
					return false;
				}

				//otherwise, go on to the spot after the next
				nextLinkedSpot = plotSpotGraph.getNext(nextLinkedSpot);
			}
		}

		//do the same for previous
		if (plotSpotGraph.getPrevious(thisSpot) != previousSpot) {
			// Same walk backwards from the proposed previous spot, skipped when the previous spot
			// is unchanged.
			PlotSpot previousLinkedSpot = previousSpot;
			while (previousLinkedSpot != null) {
				if (previousLinkedSpot == thisSpot) {
					return false;
				}
				previousLinkedSpot = plotSpotGraph.getPrevious(previousLinkedSpot);
			}
			return true;
		}

		//if neither cycle has occurred, return true
		return true;
	}

	/**
	 * @throws GraphValidationException if the edit would link a spot more than once or create a cycle
	 */
	public boolean validateGraph(PlotSpot thisSpot, PlotSpot nextSpot, PlotSpot previousSpot) throws GraphValidationException {

		// Both null is allowed and clears both links. The same non-null spot on both sides is
		// rejected.
		if (nextSpot == previousSpot && nextSpot != null) {
			throw new GraphValidationException("Previous spot and next spot are assigned to the same spot, multiple links not allowed");
		}
		
		// A spot may have only one previous spot. A nextSpot that is already thisSpot's next is
		// allowed through, because its previous is thisSpot.
		if (nextSpot != null && nextSpot != plotSpotGraph.getNext(thisSpot) && plotSpotGraph.getPrevious(nextSpot) != null) {
			throw new GraphValidationException(nextSpot.getShortName() + " already has a previous spot, multiple links not allowed ");
		}

		// A spot may have only one next spot. A previousSpot that is already thisSpot's previous
		// is allowed through.
		if (previousSpot != null && previousSpot != plotSpotGraph.getPrevious(thisSpot) && plotSpotGraph.getNext(previousSpot) != null) {
			throw new GraphValidationException(previousSpot.getShortName() + " already has a next spot, multiple links not allowed ");
		}

		// The cycle check runs last, after the single-link checks above.
		if (!validatePossibleEdit(thisSpot, nextSpot, previousSpot)) {
			throw new GraphValidationException("edit creates a cycle");
		}

		// Never returns false; every failure throws instead.
		return true;

	}

	public Set<PlotSpot> getPlotSpotSet() {
		return plotModelCore.getPlotSpotSet();
	}

	public synchronized void modify(PlotSpot originalSpot, String description, String shortName){

		UndoableEdit modificationEdit = new UndoablePlotSpotModification(plotModel, originalSpot, description, shortName);
		ProjectUndoManager.addEdit(modificationEdit);
	}

	public void modifyNext(PlotSpot originalSpot, PlotSpot nextSpot) throws GraphValidationException{
		//get previous and next so that they can be saved
		PlotSpot next = plotSpotGraph.getNext(originalSpot);
		// The current links are read before the edit. Previous is passed as both its old and new
		// value, so only the next link is given a new value.
		PlotSpot previous = plotSpotGraph.getPrevious(originalSpot);
		//make the modification
		ProjectUndoManager.addEdit(new UndoablePlotLink(plotSpotGraph, originalSpot, previous, previous, next, nextSpot));

	}

	public void modifyPrevious(PlotSpot originalSpot, PlotSpot previousSpot) throws GraphValidationException{
		//get previous and next so that they can be saved
		PlotSpot next = plotSpotGraph.getNext(originalSpot);
		// Next is passed as both its old and new value, so only the previous link is given a new
		// value.
		PlotSpot previous = plotSpotGraph.getPrevious(originalSpot);
		//make the modification
		ProjectUndoManager.addEdit(new UndoablePlotLink(plotSpotGraph, originalSpot, previous, previousSpot, next, next));
	}

	public void deleteSpot(PlotSpot oldSpot) {
		UndoableEdit removalEdit = new UndoablePlotSpotRemoval(oldSpot, plotModel);
		ProjectUndoManager.addEdit(removalEdit);

	}

	public PlotThread getPlotThread(PlotSpot seed) {
		return new PlotThread(seed, this.plotSpotGraph);
	}
	
	/**
	 * Replaces all three references. The listeners from GoToNext and GoToPrevious read
	 * plotSpotGraph on each click, so they use the new graph.
	 */
	@Override
	public void reset(PlotModel plotModel) {
		this.plotSpotGraph = plotModel.getPlotLinker();
		this.plotModelCore = plotModel.getPlotCore();
		this.plotModel = plotModel;
	}

	public ActionListener GoToNext(final PlotSpotDisplayPanel displayPanel) {
		return new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent event) {
				// At the end of a chain getNext gives null, and that null is passed to setEdit.
				displayPanel.setEdit(plotSpotGraph.getNext(displayPanel.getEdit()));
			}

		};
	}

	public ActionListener GoToPrevious(final PlotSpotDisplayPanel displayPanel) {
		return new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent event) {
				displayPanel.setEdit(plotSpotGraph.getPrevious(displayPanel.getEdit()));
			}

		};
	}

	public void createPlotSpot(String name, String description) {
		// Adds straight to the core, with no undo edit, unlike createAndAdd.
		plotModelCore.add(new PlotSpot(name, description));
	}

	public String getCurrentlySelectedUniverse() {
		return this.currentlySelectedUniverse;

	}

	public void setCurrentlySelectedUniverse(String universeName) {
		this.currentlySelectedUniverse = universeName;
	}

	
	
	/**
	 * ActionListener that opens a dialog for adding a new PlotSpot
	 */
	public ActionListener addAction() {

		return new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				new NameEntryDialog<PlotSpot>(MainWindow.getMainWindow(), 
						thisAsValidationClient, 
						"Add new PlotSpot");
			}

		};

	}

	/************************************************************************************
	 * Implementing GlobalUniqueValidationClient
	 ************************************************************************************/
	@Override
	public Validator<String> getValidator() {

		return GlobalUniqueValidationFactory.getAddValidator(this);

	}

	@Override
	public Validator<String> getValidator(String toReplace) {
		return GlobalUniqueValidationFactory.getEditValidator(this, toReplace);
	}

	@Override
	public PlotSpot getWithName(String name) {
		return plotModelCore.getSpotWithName(name);
	}

	@Override
	public void removePush(String name) {
		// Removes straight from the core, with no undo edit, unlike deleteSpot.
		plotModelCore.remove(getWithName(name));
	}

	@Override
	public void changeName(String existing, String proposed) {
		getWithName(existing);
		// A rename goes through modify with the existing description, so it is recorded in
		// ProjectUndoManager.
		modify(
				getWithName(existing), 
				getWithName(existing).getDescription(), 
				proposed);

	}

	@Override
	public void createAndAdd(String name) {
		// A spot added by name starts with an empty description and is recorded as an undo edit.
		ProjectUndoManager.addEdit(new UndoablePlotSpotAddition(plotModel.getPlotCore(), new PlotSpot(name, "")));

	}

	@Override
	public Set<String> getUniqueNames() {
		return plotModelCore.getAllPlotSpotNames();
	}

	public void moveSpot(PlotSpot spot, Point newPosition) {
		// Sets the position directly; no undo edit is made and modelChanged is not called.
		spot.setPosition(newPosition);

	}

	/****************************************************************************************
	 * implementing Searchable
	 ***************************************************************************************/
	@Override
	public SearchResult performSearch(SearchTerm searchFor) {
		return new AbstractSetContainsNameResult(plotModelCore.getAllPlotSpotNames(), searchFor, this) {

			@Override
			public Action gotoResultAction() {
				return new AbstractAction() {
					@Override
					public void actionPerformed(ActionEvent e) {
						ThePhatController tph = ThePhatController.getPhatController();
						tph.getPlotManager();
						PlotSpotViewer plotspotdisplay = MainWindow.getMainWindow().getPlotDisplay();
						// The spot is looked up by the matched name when the action runs, not when
						// the search ran.
						plotspotdisplay.setEdit(PlotSpotManager.this.getWithName(matchFound));
					}
				};
			}

			@Override
			public void clearHighlighting() {}

			@Override
			public boolean getHighlightingNotCleared() {
				return false;
			}

		};
	}

	@Override
	public String scopeName() {
		return "PlotSpots";
	}

	@Override
	public List<Searchable> getSearchablesInScope() {
		List<Searchable> scope = new ArrayList<Searchable>();
		// The scope holds every spot plus this manager, so the name search runs alongside each
		// spot's own search.
		scope.addAll(plotModelCore.getPlotSpotSet());
		scope.add(this);
		return scope;
	}

	public Set<PlotSpot> getUnlinkedPlotSpots() {
		return this.plotSpotGraph.getUnlinkedPlotSpots();
	}

	public void deleteEdge(DefaultEdge edge) {
		try {
			// Deleting an edge clears its source spot's next link. Failures are only printed.
			modifyNext(plotSpotGraph.getEdgeSource(edge), null);
		} catch (GraphValidationException e) {
			e.printStackTrace();
		}
		
	}
	

}
