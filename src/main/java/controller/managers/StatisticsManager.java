/*
 * Computes word-count statistics for the spots of a PlotModel, with getWordCount as the one
 * counting routine behind the totals, minimum, maximum, average and per-spot counts. The model
 * sits in a field that reset replaces when the controller notifies its loaders, so each query
 * reads whichever model was set last. launchStatisticsManagerCommand returns a listener that opens
 * a StatsPanel from the controller's current manager and model.
 */
package controller.managers;

import controller.ProjectLoader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import model.elements.PlotSpot;
import model.elements.Spot;
import model.modules.PlotModel;

import utils.LoggerManager;

import view.Statistics.StatsPanel;

public class StatisticsManager implements ProjectLoader {

	PlotModel plotModel;

	public StatisticsManager(PlotModel thePlotModel){
		this.plotModel = thePlotModel;
	}

	//These methods return the counts on all spots
	public int getTotalCount(){
		int count = 0;
		// Generic spots and plot spots go into one list, so the result equals the generic total
		// plus the plot-spot total.
		ArrayList<Spot> everything = new ArrayList<Spot>();
		everything.addAll(this.plotModel.getAllSpots());
		everything.addAll(this.plotModel.getPlotSpotList());
		for(int i = 0; i < everything.size(); i++){
			count += this.getWordCount(everything.get(i).getDescription());
		}
		return count;
	}
	public int getTotalGenericCount(){
		int count = 0;
		for(int i = 0; i < this.plotModel.getAllSpots().size(); i++){
			count += this.getWordCount(this.plotModel.getAllSpots().get(i).getDescription());
		}
		return count;
	}
	public int getTotalPlotSpotCount(){
		int count = 0;
		for(int i = 0; i < this.plotModel.getPlotSpotList().size(); i++){
			count += this.getWordCount(this.plotModel.getPlotSpotList().get(i).getDescription());
		}
		return count;
	}
	public int getSelectedPlotSpotCount(PlotSpot plotSpot){
		int count = 0;
		if(plotSpot != null)
			count = this.getWordCount(plotSpot.getDescription());
		return count;
	}
	public int getMin(){
		int countTemp = 0;
		// The total is at least as large as any single count, so it serves as the starting upper
		// bound; with no plot spots the total is 0 and so is the result, e.g. counts 3 and 5 give
		// a start of 8 and a result of 3.
		int count = this.getTotalPlotSpotCount();
		for(int i = 0; i < this.plotModel.getPlotSpotList().size(); i++){
			countTemp = this.getWordCount(this.plotModel.getPlotSpotList().get(i).getDescription());
			if(count > countTemp)
				count = countTemp;
		}
		return count;
	}
	public int getMax(){
		// Starting at 0 means an empty plot spot list returns 0.
		int count = 0;
		int countTemp = 0;
		for(int i = 0; i < this.plotModel.getPlotSpotList().size(); i++){
			countTemp = this.getWordCount(this.plotModel.getPlotSpotList().get(i).getDescription());
			if(count < countTemp)
				count = countTemp;
		}
		return count;
	}
	public double getAverage(){
		double countTemp = this.getTotalPlotSpotCount(); 
		// A zero total returns 0.0 without dividing, which also covers an empty list; e.g. a total
		// of 8 over 2 plot spots gives 4.0.
		if(countTemp != 0){
			countTemp = countTemp/this.plotModel.getPlotSpotList().size();
			return countTemp;
		}
		return countTemp;
	}
	public int getNumberOfSpots(String type){
		int count = 0;
		// Any other type name returns 0, and a null type throws NullPointerException in the String
		// switch.
		switch(type){
		case "Characters":
			count = this.plotModel.getCharacterList().size();
			break;
		case "Items":
			count = this.plotModel.getItemList().size();
			break;
		case "Locations":
			count = this.plotModel.getLocationList().size();
			break;
		}
		return count;
	}
	public int getTotalNumberOfSpots(){
        return (this.plotModel.getAllSpots().size());
    }
    public int getSelectedSpotCount(Spot spot){
		int count = 0;
		if(spot != null)
			count = this.getWordCount(spot.getDescription());
		return count;
	}
    /**
     * A word is counted when a non-alphanumeric character ends a run of letters or digits, or when
     * the string's last character is a letter or digit; "hi, you" counts at the comma and at the
     * final u, giving 2. An empty string gives 0.
     */
    public int getWordCount(String s){
		int wordCount = 0;
		boolean word = false;
		int endOfLine = s.length() - 1;
		for(int i = 0; i < s.length(); i++){
			// if the char is a letter or digit (and not the last char), word = true.
			if((Character.isLetter(s.charAt(i)) || Character.isDigit(s.charAt(i))) && i != endOfLine){
				word = true;
			}
			// no word in progress: only a letter or digit at the end of the line counts.
			else if (Character.isLetter(s.charAt(i)) && Character.isDigit(s.charAt(i)) || !word) {
				if((Character.isLetter(s.charAt(i)) || Character.isDigit(s.charAt(i))) && i == endOfLine){
					wordCount++;
				}
				continue;
			}
			// a word was in progress, so the counter goes up.
			else {
				wordCount++;
				word = false;
			}
		}
		return wordCount;
	}
	public int getGenericSpotWordCount() {
		plotModel.getAllSpots();
		return -1;
	}

	public int getSpotWordCount(String spotName){
		int result = -1;
		LoggerManager.log("Tried to get: "+spotName);
		
			// Generic spots are looked up by name before plot spots by short name; -1 means
			// neither matched.
			if(this.plotModel.getGenericSpotByName(spotName) != null){
				result = getSelectedSpotCount(this.plotModel.getGenericSpotByName(spotName));
			}
			else {
				for( PlotSpot item : this.plotModel.getPlotSpotList() ) {
					if (item.getShortName().equals(spotName)) {
						result  = getSelectedPlotSpotCount(item);
						break;
					}
				}
			
		}
		if (result == -1){
			System.out.println("Couldn't find '" + spotName + "'");
			Thread.dumpStack();
		}
		return result;
	}

	@Override
	public void reset(PlotModel plotModel) {
		LoggerManager.log( "Loaded" );
		this.plotModel = plotModel;
	}
	
	
	public static ActionListener launchStatisticsManagerCommand() {
		return new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Reads the manager and model from the controller when clicked, not when the
				// listener is built.
				new StatsPanel(ThePhatController.getPhatController().getStatisticsManager(),ThePhatController.getPhatController().getModel());
			}
		};
	}
	

}
