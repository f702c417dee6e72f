package model.macros;

import java.util.HashMap;
import java.util.Map;

import model.elements.GenericSpot;

import utils.SurMap;

/**
 * Structure to hold macros. Macros are user defined text shortcuts... 
 */
public class MacroMap extends SurMap<String, GenericSpot>{
	/**
	 * Parallel to the SurMap entries, this maps each macro key to its display type.
	 */
	Map<String, String> beautifulTypeMap = new HashMap<String, String>();
	
	/**
	 * Adds a macro
	 * 
	 * @param Key
	 *            - The short name
	 * @param value
	 *            - The actual text
	 */
	public void addMacro(String Key,String type, GenericSpot value){
		put(Key, value);
		beautifulTypeMap.put(Key, type);
	}

	public void removeMacro(String Key){
		remove(Key);
		beautifulTypeMap.remove(Key);
	}
	
	public GenericSpot getValue(String Key){
		return get(Key);
	}
	
	public String getType(String Key)
	{
		// When the type map is absent, it is rebuilt with every existing key typed "unspecified".
		if(beautifulTypeMap == null)
		{
			//TODO: this is hacky
			beautifulTypeMap = new HashMap<String, String>();
			for(String t : keySet())
			{
				beautifulTypeMap.put(t, "unspecified");
			}
		}
		return beautifulTypeMap.get(Key);
	}
	
	public void setType(String macroKey, String newType)
	{
		// Records a type even for a key with no macro entry. removeMacro clears the key from both
		// maps.
		beautifulTypeMap.put(macroKey, newType);
	}

}
