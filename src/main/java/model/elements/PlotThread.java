/*
 * Builds one ordered chain of plot spots by walking from a seed forward through getNext and
 * backward through getPrevious on a Linkable. The resulting list orders threads by the first
 * spot's name and compiles their descriptions into text with macros replaced. It also applies one
 * colour to all its spots.
 */
package model.elements;

import controller.managers.MacroManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import model.Linkable;

public class PlotThread extends ArrayList<PlotSpot> implements
		Comparable<PlotThread>
{
	public PlotThread(PlotSpot seed, Linkable plotSpotGraph)
	{
		this.add(seed);
		
		PlotSpot next = seed;
		// Stops at the first spot whose next is null; getNext is called twice per step.
		while(plotSpotGraph.getNext(next) != null)
		{
			next = plotSpotGraph.getNext(next);
			this.add(next);
		}
		
		PlotSpot previous = seed;
		while(plotSpotGraph.getPrevious(previous) != null)
		{
			previous = plotSpotGraph.getPrevious(previous);
			// Prepending keeps story order: seed B with A before and C after gives [B], then [B,
			// C], then [A, B, C].
			this.add(0, previous);
		}
		}

	@Override
	public int compareTo(PlotThread other)
	{
		// Orders threads only by the short name of their first spot.
		String thisThreadString = getFirst().getShortName();
		String thatThreadString = other.getFirst().getShortName();
		return thisThreadString.compareTo(thatThreadString);
	}

	public PlotSpot getFirst()
	{
		return get(0);
	}
	
	public String compileStory(MacroManager macroManager)
	{
		String result = "";
		Iterator<PlotSpot> iter = this.iterator();
		while(iter.hasNext())
		{
			// Each description gets a trailing space and is passed through macro replacement
			// separately.
			result +=  macroManager.replaceWithMacro(iter.next().getDescription() + " ");
		}
		
		return result;
	}
	
	public String compileStoryAsDraft(MacroManager macroManager)
	{
		String result = "";
		Iterator<PlotSpot> iter = this.iterator();
		while(iter.hasNext())
		{
			PlotSpot current = iter.next();
			 // Each entry is "name: description" after macro replacement, followed by a dashed
			 // divider line.
			 result +=  macroManager.replaceWithMacro(current.getShortName() + ": " + current.getDescription()) + "\n";
			 result += "-------------------------------------------------------------------------\n";
		}
		
		return result;
	}
	
	public Set<PlotSpot> getThreadSet()
	{
		// Drops order, and duplicates collapse by UUID-based equality.
		return new HashSet<PlotSpot>(this);
	}
	
	public void setColor(int colorindex)
	{
		Iterator<PlotSpot> iter = this.iterator();
		while(iter.hasNext())
		{
			PlotSpot next = iter.next();
			next.setColor(colorindex);
		}
	}
}
