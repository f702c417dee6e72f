/*
 * A plot graph with its own colour, taken from the colour factory at construction.
 */
package model.modules;

import java.awt.Color;
import java.util.Collection;

import model.elements.PlotSpot;

import view.ColorFactory;

@SuppressWarnings("serial")
public class AlternateUniverse extends PlotGraph{

	/**
	 * Universe Color
	 */
	Color universeColor;
	
	public AlternateUniverse(){
		super();
		universeColor = ColorFactory.next();
	}

	public Color getColor() {
		return universeColor;
	}

	public void setColor(Color color) {
		this.universeColor = color;		
	}
	
	/**
	 * Each spot goes through add, so observers are notified once per spot.
	 */
	public void addAll(Collection<PlotSpot> plotSpots){
		for(PlotSpot plotSpot : plotSpots){
			add(plotSpot);
		}
	}

}
