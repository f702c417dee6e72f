package controller.managers;

import com.inet.jortho.SpellChecker;

import controller.ProjectLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Set;

import model.elements.GenericSpot;
import model.elements.NullSpot;
import model.macros.MacroMap;
import model.modules.PlotModel;

import utils.LoggerManager;

import view.MainWindow;

public class MacroManager extends Observable implements ProjectLoader {
	//the macros and the plotmodel reference
	private MacroMap macros;
	private PlotModel parent;
	
	public MacroManager(PlotModel plotModel) {
		this.parent = plotModel;
		this.macros = parent.getMacroMap();
	}
	
	//does this value have a macro defined?
	public boolean hasMacro(GenericSpot valueSpot) {
		return this.macros.containsValue(valueSpot);
	}

	//add a macro to the macros set on the model, as well as type the macro
	public synchronized void addMacro(String macroKey, String type, GenericSpot valueSpot){
		LoggerManager.log("adding macro" + macroKey);
		if (hasMacro(valueSpot)) {
			macros.removeMacro(macroKey);
		}
		macros.addMacro(macroKey, type, valueSpot);
		// The key goes into the spell checker's user dictionary so macro names are not marked as
		// misspelled.
		SpellChecker.getUserDictionaryProvider().addWord(macroKey);
		parent.modelChanged();
		setDirtyMarker();
	}
	
	/**
	 * Appends one "*" to the window title to mark unsaved changes; does nothing without a main
	 * window or when the title already has "*".
	 */
	private void setDirtyMarker(){
		if(MainWindow.getMainWindow() != null){
			String programName = MainWindow.getMainWindow().getTitle();
			if(!programName.contains("*")){
				MainWindow.getMainWindow().setTitle(programName + "*");
			}
		}
	}

	//get the String value of a macro (value of the referred GenericSpot)
	public synchronized String getMacroValue(String Key){
		GenericSpot macroValue = macros.getValue(Key);
		if(macroValue == null){
			// Unknown keys give the text UNDEFINED rather than null.
			return "UNDEFINED";
		} else {
		return macroValue.getShortName();
		}
	}
	
	//get all macros for a given GenericSpot
	public Set<String> getMacros(GenericSpot valueSpot) {
		return macros.getBackward(valueSpot);
	}
	
	//remove a macro from the map
	public synchronized void clearMacro(String macroString){
		LoggerManager.log("clearing" + macroString);
		macros.remove(macroString);
		parent.modelChanged();
		setDirtyMarker();
	}
	
	public synchronized MacroMap getAllMacros(){
		return macros;
	}
	
	/**
	 * Macro tokens in text take the form $_KEY_$, built from this prefix and getMacroSuffix.
	 */
	public String getMacroPrefix (){
		return "$_";
	}
	
	public String getMacroSuffix(){
		return "_$";
	}
	
	//takes a string and returns a string of terms replaced with their macro names
	public String replaceWithMacro(String input){
		String output = new String(input);
		MacroMap macros = getAllMacros();
		String prefix = getMacroPrefix();
		String suffix = getMacroSuffix(); 
		Object[] keys = macros.keySet().toArray();
		for (int i=0;i<keys.length;i++){
			String toFind = prefix+keys[i].toString()+suffix;
			String replaceWith = macros.getValue(keys[i].toString()).getShortName();
			output = output.replace(toFind, replaceWith);
		}
		return output;
	}

	@Override
	public void reset(PlotModel plotModel) {
		// The macro map belongs to the plot model, so it is refetched along with it.
		this.parent = plotModel;
		this.macros = parent.getMacroMap();
	}
	
	/*
	 * A helper function for the dynamic view of multiple macros for any given value
	 */
	public List<GenericSpot> valuesRepeated(){
		// One entry per key, so a spot with several macros appears several times.
		List<GenericSpot> result = new ArrayList<GenericSpot>();
		
		for (String key : macros.keySet()) {
			result.add(macros.get(key));
		}
				
		return result;
	}

	/*
	 * Removes the macros currently associated with an entity
	 */
	public boolean deleteMacrosOf(GenericSpot spot) {
		// Keys are kept but pointed at NullSpot with type "unspecified", so they still have a
		// mapping; returns true only if some macro referred to the spot.
		Set<String> removedKeys = macros.removeBackward(spot); 
		for (String macroString : removedKeys) {
			macros.addMacro(macroString, "unspecified", NullSpot.get());
		}
		
		parent.modelChanged();
		setDirtyMarker();
		return !removedKeys.isEmpty();
	}

	public boolean validMacro(String enteredValue) {
		return !macros.containsKey(enteredValue);
	}

	public void changeMacro(String oldValue, String newValue) {
		// Value and type are read before clearMacro drops the old key; if the key had no value,
		// the macro is only removed.
		GenericSpot old = macros.get(oldValue);
		String oldType = macros.getType(oldValue);
		
		clearMacro(oldValue);
		
		if(old != null){
			addMacro(newValue,oldType,old);
		}
		
		parent.modelChanged();
		setDirtyMarker();
	}
	
	public void changeMacroType(String macroKey, String newType){
		macros.setType(macroKey, newType);
		setDirtyMarker();
	}
	
	//get a valid default name (UNTITLED, UNTITLED1, etc) 
	public String getDefaultName(){
		// Example: with UNTITLED and UNTITLED1 taken, this returns UNTITLED2.
		String seed = "UNTITLED";
		String attempt = new String(seed);
		int i = 1;
		while(!validMacro(attempt)){
			attempt = new String(seed);
			attempt = attempt + i;
			i++;
		}
		return attempt;
	}


}
