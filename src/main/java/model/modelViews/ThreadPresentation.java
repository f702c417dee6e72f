package model.modelViews;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import model.elements.PlotSpot;
import model.elements.PlotThread;
import model.modules.PlotGraph;

/**
 * Lists plot spots thread by thread, in the order getPlotThreads sorts the threads.
 */
public class ThreadPresentation implements ListPresentationStrategy<PlotSpot> {

	/*
	 * The connections / PlotSpots I should target / refer to
	 */
	PlotGraph graph;
	
	public ThreadPresentation(PlotGraph graph){
		this.graph = graph;
	}

	/* (non-Javadoc)
	 * @see model.modelViews.ListPresentationStrategy#getListPresentation()
	 * Returns a List representation of the PlotSpots
	 */
	@Override
	public List<PlotSpot> getListPresentation() {
		// Getting the threads also renumbers their colours, so each call refreshes thread colours
		// as a side effect.
		List<PlotThread> plotThreads = getPlotThreads();
		List<PlotSpot> allPlotSpots = new ArrayList<PlotSpot>();

		Iterator<PlotThread> threadIter = plotThreads.iterator();
		while(threadIter.hasNext()){
			PlotThread next = threadIter.next();
			// PlotThread is itself a collection of its spots, so each thread's spots stay together
			// in the result.
			allPlotSpots.addAll(next);
		}
		
		return allPlotSpots;
	}
	
	/**
	 * Splits the plot spots into threads, sorts the threads and numbers their colours
	 * @return the sorted plot threads
	 */
	public List<PlotThread> getPlotThreads(){
		Set<PlotSpot> allSpots = graph.getPlotSpotSet();
		//collect the plot threads, each spot belongs to only one thread
		List<PlotThread> orderedThreads = new ArrayList<PlotThread>();
		Iterator<PlotSpot> rawIter = allSpots.iterator();
		Set<PlotSpot> taken = new HashSet<PlotSpot>();
		while(rawIter.hasNext()){
			PlotSpot next = rawIter.next();
			// A spot already covered by an earlier thread would otherwise start a second thread.
			if(taken.contains(next)){
				//already has been assigned to a thread
				continue;
			}
			else{
				PlotThread newThread = new PlotThread(next, graph);
				orderedThreads.add(newThread);
				// Every spot of the new thread is marked, not just the starting one.
				taken.addAll(newThread.getThreadSet());
			}
		}
		// The sort uses PlotThread's own ordering. Sorting happens before colouring so that colour
		// numbers follow the sorted order.
		Collections.sort(orderedThreads, new Comparator<PlotThread>(){

			@Override
			public int compare(PlotThread first, PlotThread second) {
				assert (first != null && second!=null);
				return first.compareTo(second);
			}
			
		});
		
		
		//set the threads color
		Iterator<PlotThread> orderedIter = orderedThreads.iterator();
		// Colours start at 1. With three threads, the first sorted thread gets 1, then 2, then 3.
		int color = 0;
		while(orderedIter.hasNext()){
			PlotThread next = orderedIter.next();
			color++;
			next.setColor(color);
		}
		
		return orderedThreads;
	}
	

}
