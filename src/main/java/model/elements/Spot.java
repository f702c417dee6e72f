package model.elements;

import controller.search.AbstractStringContainsResult;
import controller.search.SearchResult;
import controller.search.SearchTerm;
import controller.search.Searchable;

import java.awt.event.ActionEvent;
import java.util.UUID;

import javax.swing.AbstractAction;
import javax.swing.Action;

import model.UUIDComparable;

import utils.LoggerManager;

/**
 * Base class for any class the represents some base element. Derived classes
 * should add additional fields and functionality to this class specific to
 * their element type
 */
public abstract class Spot implements Comparable<Spot>, UUIDComparable, Searchable {
	/**
	 * User friendly name of this Spot
	 */
	protected String shortName;
	/**
	 * Description for this Spot
	 */
	protected String description;
	/**
	 * User friendly type of this Spot
	 */
	protected String type;
	
	/**
	 * Identity for equals and hashCode. It is random per instance, so two spots with equal name
	 * and text are still unequal.
	 */
	public final UUID uuid = UUID.randomUUID();
	
	/**
	 * @return The user friendly short form name of this spot
	 */
	public String getShortName() {
		return shortName;
	}

	/**
	 * @param newName new short form name
	 */
	public void setShortName(String newName) {
		shortName = newName;
	}

	/**
	 * @return description of this spot
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param newDescription new description
	 */
	public void setDescription(String newDescription) {
		description = newDescription;
	}

	@Override
	public String toString() {
		return getShortName();
	}

	/**
	 * Compares short names only, unlike equals. Distinct spots with the same name compare as 0,
	 * and a sorted set keeps just one of them.
	 */
	@Override
	public int compareTo(Spot aSpot) {
		return shortName.compareTo(aSpot.getShortName());
	}
	
	private int color = -1;
	
	public int getColor()
	{
		return color;
	}
	
	public void setColor(int newColor)
	{
		color = newColor;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		// Any UUIDComparable with the same UUID counts as equal, even if it is not a Spot.
		if(obj instanceof UUIDComparable)
		{
			UUIDComparable uuidCompare = (UUIDComparable) obj;
			return uuidCompare.getUUID().equals(uuid);
		}
		
		return false;
	}
	
	/**
	 * Uses the same UUID as equals, keeping the two consistent for hash-based collections.
	 */
	@Override
	public int hashCode()
	{
		return uuid.hashCode();
	}
	
	@Override
	public UUID getUUID()
	{
		return uuid;
	}
	
	@Override
	public SearchResult performSearch(SearchTerm searchFor)
	{
		// The text searched is the description, not the short name.
		return new AbstractStringContainsResult(description, searchFor, this)
		{
			@Override
			public Action gotoResultAction()
			{
				return new AbstractAction()
				{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						LoggerManager.log("Performing Spot search action");
						//Default implementation only logs.
					}
				};
			}

			@Override
			public void clearHighlighting()
			{
				//Does nothing
			}
			
			@Override
			public boolean getHighlightingNotCleared()
			{
				return false;
			}
		};
	}

	@Override
	public String scopeName()
	{
		return shortName;
	}
}
