/*
 * Provides one shared placeholder spot named "<UNDEFINED>" with an empty description, created on
 * the first call to get.
 */
package model.elements;

public class NullSpot extends GenericSpot
{
	private static NullSpot nullSpot;
	private NullSpot()
	{
		super("<UNDEFINED>", "");
	}
	
	public static NullSpot get()
	{
		if(nullSpot == null)
		{
			nullSpot = new NullSpot();
			return nullSpot;
		}
		else
		{
			return nullSpot;
		}
	}
}
