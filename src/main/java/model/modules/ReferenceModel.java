package model.modules;

import controller.managers.GenericSpotManager;
import controller.managers.ThePhatController;
import controller.search.AbstractSetContainsNameResult;
import controller.search.SearchResult;
import controller.search.SearchTerm;
import controller.search.Searchable;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;

import model.elements.GenericSpot;
import model.elements.NullSpot;

import utils.LoggerManager;

import validation.Command;
import validation.UniquenessValidator;
import validation.Validator;

import view.spotEditor.NeoGenericSpotEditor;

/**
 * This class contains a model of 'world' relevant information- characters,
 * items etc. The key in the hashmap for this class is a string describing what
 * type of reference object is stored in the list index by that key- for
 * instance the key could be "Character", and would return a list of
 * GenericSpots for characters
 */
public class ReferenceModel extends HashMap<String, List<GenericSpot>>
		implements Searchable {
	// maps each spot's short name to the spot
	private Map<String, GenericSpot> nameMap;

	/**
	 * creates a new Reference model
	 */
	public ReferenceModel() {
		// The three default types exist from construction, and nameMap starts empty.
		newRefType("Character");
		newRefType("Location");
		newRefType("Item");
		nameMap = new HashMap<String, GenericSpot>();
	}

	/**
	 * registers a new type in the model, setting up the structure
	 * 
	 * @param label
	 *            the label for the new type
	 */
	public void newRefType(String label) {
		// A label that is already registered gets a fresh empty list, so its spots leave the type
		// list but stay in nameMap.
		this.put(label, new ArrayList<GenericSpot>());
	}

	/**
	 * adds a new GenericSpot to the model
	 * 
	 * @param type
	 *            the GenericSpot's type
	 * @param spot
	 *            the new GenericSpot
	 */
	public void addNewSpot(String type, GenericSpot spot) {
		// The type must already be registered. With assertions off, an unknown type makes get
		// return null and the add call throws NullPointerException.
		assert (getTypeLabels().contains(type));
		this.get(type).add(spot);
		// A second spot with the same short name replaces the first here, while both stay in their
		// type lists.
		nameMap.put(spot.getShortName(), spot);
		this.modelChanged();
	}

	/**
	 * returns the labels of all the types in this map
	 */
	public Set<String> getTypeLabels() {
		return this.keySet();
	}

	/**
	 * edits a GenericSpot name
	 * 
	 * @param oldName
	 *            the current name
	 * @param newName
	 *            the new name
	 */
	public void editSpotName(String oldName, String newName) {
		// oldName must be registered. The entry moves under newName and the spot's own name
		// changes, so keys keep matching short names.
		GenericSpot genericSpot = nameMap.get(oldName);
		nameMap.remove(oldName);
		genericSpot.setShortName(newName);
		nameMap.put(newName, genericSpot);
		this.modelChanged();
	}

	/**
	 * removes a GenericSpot from the ReferenceModel
	 * 
	 * @param genericSpot
	 */
	public void removeSpot(GenericSpot genericSpot) {
		// The name still has to match the nameMap key, or that entry stays behind. A spot held in
		// no type list has no list to leave.
		List<GenericSpot> typeList = this.get(getType(genericSpot));
		if (typeList != null) typeList.remove(genericSpot);
		nameMap.remove(genericSpot.getShortName());
		this.modelChanged();
	}

	/**
	 * return ths spot with the given name
	 * 
	 * @param name
	 *            the name to match
	 * @return the GenericSpot with the name
	 */
	public GenericSpot getSpotByName(String name) {
		return nameMap.get(name);
	}

	/**
	 * Returns the first type whose list contains the target, in HashMap key order. Returns
	 * "unspecified" for the NullSpot and "" when no list holds it.
	 */
	public String getType(GenericSpot target) {
		// the nullspot shouldn't be in any of the references models
		if (target == NullSpot.get()) {
			return "unspecified";
		}

		Set<String> typeLabels = getTypeLabels();
		for (String type : typeLabels)
			if (get(type).contains(target))
				return type;
		return "";
	}

	/**
	 * A fresh list, so changing it leaves the model untouched. The order follows HashMap key
	 * iteration.
	 */
	public List<GenericSpot> getAll() {
		List<GenericSpot> compiled = new ArrayList<GenericSpot>();
		for (String key : keySet())
			compiled.addAll(get(key));
		return compiled;
	}

	/**
	 * Captures oldName only. The spot is looked up when the command runs, not when it is created.
	 */
	public Command<String> rename(String oldName) {
		return new Command<String>() {
			@Override
			public void execute(String newName) {
				GenericSpot spot = nameMap.get(oldName);
				nameMap.remove(oldName);
				nameMap.put(newName, spot);
				spot.setShortName(newName);
				modelChanged();
			}
		};
	}

	/**
	 * Passes the live key view of nameMap, so names added later are seen too.
	 */
	public Validator<String> getUniquenessValidator(String existingName) {
		return new UniquenessValidator(false, rename(existingName),
				nameMap.keySet(), existingName);
	}

	@Override
	public String toString() {
		String result = "";
		for (String key : keySet()) {
			result = result + key + ":\n";
			for (GenericSpot spot : get(key))
				result = result + "   " + spot.getShortName() + "\n";
		}
		return result;
	}

	/**
	 * Built from the type lists rather than from nameMap.
	 */
	public Set<String> getAllNames() {
		HashSet<String> returnSet = new HashSet<String>();
		for (GenericSpot spot : getAll())
			returnSet.add(spot.getShortName());
		return returnSet;
	}
	/**
	 * Every mutating method calls this last, after both the lists and nameMap are updated.
	 */
	public void modelChanged() {
		ThePhatController.getPhatController().getModel().modelChanged();
	}

	@Override
	public SearchResult performSearch(SearchTerm searchFor) {
		return new AbstractSetContainsNameResult(getAllNames(), searchFor,
				this) {
			@Override
			public Action gotoResultAction() {
				return new AbstractAction() {
					@Override
					public void actionPerformed(ActionEvent arg0) {
						ThePhatController tph = ThePhatController
								.getPhatController();
						GenericSpotManager manager = tph.getGenericSpotManager();
						// The spot is resolved from matchFound when the action fires, not when the
						// search ran.
						NeoGenericSpotEditor.launch(manager, manager,
								getSpotByName(matchFound), null);
						LoggerManager.log("performed search action on reference model");
					}
				};
			}

			// Reference elements are never highlighted, so there is nothing to clear or report.
			@Override
			public void clearHighlighting() {
			}

			@Override
			public boolean getHighlightingNotCleared() {
				return false;
			}
		};
	}

	@Override
	public String scopeName() {
		return "Reference Elements";
	}

}
