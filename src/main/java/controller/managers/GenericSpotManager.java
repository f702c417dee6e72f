/*
 * Manages the generic spots held in the plot model's reference model. It serves as the validation
 * client for the name-entry dialog, sends additions, edits and removals to the project undo
 * manager as edits, and offers the reference model for search. addAction stores the reference type
 * before opening the dialog, and createAndAdd later reads that type, so an addition needs the
 * listener to have run first. reset swaps the plot model and its reference model together.
 */
package controller.managers;

import controller.ProjectLoader;
import controller.search.SearchScope;
import controller.search.Searchable;
import controller.undoables.UndoableGenericSpotAddition;
import controller.undoables.UndoableGenericSpotModification;
import controller.undoables.UndoableGenericSpotRemoval;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import lombok.Getter;

import model.elements.GenericSpot;
import model.modules.PlotModel;
import model.modules.ReferenceModel;

import utils.LoggerManager;

import validation.GlobalUniqueValidationClient;
import validation.GlobalUniqueValidationFactory;
import validation.NameEntryDialog;
import validation.Validator;

import view.MainWindow;

public class GenericSpotManager implements ProjectLoader, GlobalUniqueValidationClient<GenericSpot>, SearchScope{
	
	private PlotModel plotModel;
	
	/**
	 * Taken from the plot model; the constructor and reset both refresh it so it matches
	 * plotModel.
	 */
	@Getter private ReferenceModel refModel;
	/**
	 * Holds this manager so the anonymous listener can pass it to the dialog as its validation
	 * client.
	 */
	private GlobalUniqueValidationClient<GenericSpot> validationClient;
	
	/**
	 * Reference type of the spot being added; set by addAction's listener and read by
	 * createAndAdd.
	 */
	private String addingRefType;
	
	public GenericSpotManager(PlotModel plotModel) {
		super();
		this.plotModel = plotModel;
		this.refModel = plotModel.getReferenceModel();
		this.validationClient = this;
	}

	public void deleteSpot(GenericSpot deletionTarget){
		// Removal goes to the undo manager as an edit instead of changing the reference model
		// here.
		ProjectUndoManager.addEdit(new UndoableGenericSpotRemoval(deletionTarget,this));
	}
	
	public ActionListener addAction(final String reftype){
		return new ActionListener(){
			public void actionPerformed (ActionEvent event){
				
				//The only strings returned OK is of legal non-null, non-blank, and unique
				addingRefType = reftype;
				new NameEntryDialog <GenericSpot> (MainWindow.getMainWindow(), validationClient,"Add new " + addingRefType);
			}
		};
	}
	
	@Override
	public void reset(PlotModel plotModel) {
		this.plotModel = plotModel;
		this.refModel = plotModel.getReferenceModel();
	}

	public void modifySpot(String oldName,String description,GenericSpot spotEdit){
		ProjectUndoManager.addEdit(new UndoableGenericSpotModification(this.plotModel, spotEdit, description,oldName));
	}
	
	@Override
	public GenericSpot getWithName(String name){
		return refModel.getSpotByName(name);
	}

	@Override
	public void changeName(String existing, String proposed) {
		refModel.editSpotName(existing,proposed);	
	}

	@Override
	public Validator<String> getValidator(){
		return GlobalUniqueValidationFactory.getAddValidator(this);
	}
	
	@Override
	public Validator<String> getValidator(String toReplace){
		return GlobalUniqueValidationFactory.getEditValidator(this, toReplace);
	}
	
	@Override
	public void removePush(String name) {
		// Looks the spot up by name, then removes it from the reference model directly, with no
		// undoable edit.
		refModel.removeSpot(getWithName(name));
	}

	@Override
	public void createAndAdd(String name) {
		LoggerManager.log("new thing");
		// A new spot starts with an empty description; modelChanged runs after the edit has been
		// recorded.
		ProjectUndoManager.addEdit(new UndoableGenericSpotAddition(new GenericSpot(name, ""),refModel,addingRefType));
		plotModel.modelChanged();
	}
	
	@Override
	public Set<String> getUniqueNames() {
		return refModel.getAllNames();
	}
	
	@Override
	public List<Searchable> getSearchablesInScope() {
		List<Searchable> scope = new ArrayList<Searchable>();
		// The scope holds every spot in the reference model plus the reference model itself.
		scope.addAll(getRefModel().getAll());
		scope.add(getRefModel());
		return scope;
	}

}
