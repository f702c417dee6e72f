package model.modules;

import com.inet.jortho.FileUserDictionary;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Set;

import model.Linkable;
import model.PlotModelCore;
import model.elements.GenericSpot;
import model.elements.PlotSpot;
import model.elements.Spot;
import model.macros.MacroMap;

/**
 * Project-level model holding the title, save state, reference spots, macro map and the plot
 * multiverse.
 */
public class PlotModel extends Observable {

	/**
	 * This project title
	 */
	private String projectTitle;

	private String plotText;


	//Where this project was last saved
	private File saveLocation = null;

	//Has the model been modified
	private boolean unsavedChanges = false;




	//Collection of all the spots, lookup by Spot type
	private ReferenceModel referenceModel;
	//Maps the Text Selected to the related spot, So this maps selection to spot
	private MacroMap macroMap;
	
	//the plot model may store the plot one of many ways, which contol it is exposed this way
	private Linkable plotLinker;
	private PlotModelCore plotCore;
	Multiverse multiverse;


	private ArrayList<Spot> allSpots;

	HashSet<String> AllWords;

	/**
	 * Returns the stored set itself, so callers' changes show up here.
	 */
	public HashSet<String> getDictionaryWords() {
		return AllWords;
	}

	public void setDictionaryWords(HashSet<String> setDict) {
		AllWords = setDict;
	}

	private FileUserDictionary dictionary;

	/**
	 * initialise the spots thing
	 */
	public PlotModel(){
		plotText = ""; //initialise to blank
		projectTitle = ""; //blank
		referenceModel = new ReferenceModel();
		AllWords = new HashSet<String>();
		
		multiverse = new Multiverse();
		// plotLinker and plotCore are the same Multiverse, seen through two interfaces.
		plotLinker = multiverse;
		plotCore = multiverse;
		macroMap = new MacroMap();
	}


	/**
	 * Returns the item list
	 * @return item list
	 */
	public List<GenericSpot> getItemList(){
		return referenceModel.get("Item");
	}

	public List<GenericSpot> getCharacterList(){
		return referenceModel.get("Character");
	}

	public List<GenericSpot> getLocationList(){
		return referenceModel.get("Location");
	}

	/**
	 * Builds a new list on each call, with characters first, then locations, then items. It is
	 * also kept in allSpots.
	 */
	public List<Spot> getAllSpots(){
		allSpots = new ArrayList<Spot>();
		allSpots.addAll( getCharacterList() );
		allSpots.addAll( getLocationList() );
		allSpots.addAll( getItemList() );
		return allSpots;
	}

	/**
	 * Returns the list containing the plot spots
	 * @return the plot spot list
	 */
	public List<PlotSpot> getPlotSpotList(){
		// Returns the current universe's spots in thread order.
		return plotLinker.getPlotSpotList();
	}

	public void addGenericSpot(GenericSpot externalSpot, String type) {
		this.referenceModel.addNewSpot(type, externalSpot);
		modelChanged();
	}

	/**
	 * Removes the external spot from the underlying model
	 * @param externalItem
	 */
	public void removeGenericSpot(GenericSpot externalItem) {
		this.referenceModel.removeSpot(externalItem);
		modelChanged();
	}

	/**
	 * Return the save location
	 * @return Save location (as a File)
	 */
	public File getSaveLocation() {
		return saveLocation;
	}

	/**
	 * Sets the save location
	 * @param saveLocation location of where it was saved
	 */
	public void setSaveLocation(File saveLocation) {
		this.saveLocation = saveLocation;
	}

	/**
	 * Sets this model to  changed
	 */
	public void modelChanged(){
		// Sets the unsaved flag and notifies on every call. Only reset clears the flag.
		unsavedChanges = true;
		this.setChanged();
		notifyObservers();
	}

	/**
	 * Returns whether this model has unsavedChanges
	 * @return true if there are unsaved changes
	 */
	public boolean getUnsavedChanges(){
		return unsavedChanges;
	}


	/**
	 * Marks the model as having no unsaved changes
	 */
	public void reset(){
		// Clears the flag without notifying observers.
		unsavedChanges = false;
	}


	/**
	 * DELETE a node in the plot structure
	 * @param oldSpot
	 */
	public void removePlotSpot(PlotSpot oldSpot){
		// Goes through the multiverse, so the spot leaves every universe. This does not set
		// unsavedChanges.
		plotCore.remove(oldSpot);
	}
	
	/**
	 * Returns the set of plot spots
	 * @return the plot spot set
	 */
	public Set<PlotSpot> getPlotSpotSet(){
		return plotCore.getPlotSpotSet();
	}

	/**
	 * @return The reference model
	 */
	public ReferenceModel getReferenceModel() {
		return referenceModel;
	}


	/**
	 * @return the macro map
	 */
	public MacroMap getMacroMap() {
		return macroMap;
	}


	/**
	 * Returns a generic spot by its name
	 * @param genericSpotName
	 * @return the matching generic spot
	 */
	public GenericSpot getGenericSpotByName(String genericSpotName) {
		return referenceModel.getSpotByName(genericSpotName);
	}

	/**
	 * @return the project title
	 */
	public String getProjectTitle(){
		return projectTitle;
	}
	
	/**
	 * Returns a linker source for creating links between Plot Spots
	 * @return the plot linker
	 */
	public Linkable getPlotLinker(){
		return plotLinker;
	}
	
	/**
	 * Returns an interface to inspect and manipulate plot spot data
	 * @return plot core
	 */
	public PlotModelCore getPlotCore(){
		return this.plotCore;
	}
	
	/**
	 * Returns the multiverse in the case where the model is stored as a multiverse
	 * @return the multiverse
	 */
	public Multiverse getMultiverse(){
		return multiverse;
	}
	


}
