/*
 * Handles alternate universes, which the user sees as sequences, inside the plot model's
 * multiverse. It acts as the validation client for the name-entry dialog. It passes creation,
 * renaming and removal on to the multiverse and supplies the names that a new one must not clash
 * with. reset replaces both the model and its multiverse.
 */
package controller.managers;

import controller.ProjectLoader;
import controller.search.SearchScope;
import controller.search.Searchable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JOptionPane;

import model.modules.AlternateUniverse;
import model.modules.Multiverse;
import model.modules.PlotModel;

import validation.GlobalUniqueValidationClient;
import validation.GlobalUniqueValidationFactory;
import validation.NameEntryDialog;
import validation.Validator;

import view.MainWindow;

public class MultiverseManager implements GlobalUniqueValidationClient<AlternateUniverse>,ProjectLoader, SearchScope{

	PlotModel plotModel;
	Multiverse multiverse;
	/**
	 * Lets the anonymous listener hand this manager to the dialog as its client.
	 */
	private GlobalUniqueValidationClient<AlternateUniverse> thisAsValidationClient;

	public MultiverseManager (PlotModel plotModel){
		this.plotModel = plotModel;
		this.multiverse = plotModel.getMultiverse();
		this.thisAsValidationClient = this;
	}

	@Override
	public AlternateUniverse getWithName(String name) {
		return multiverse.getUniverseWithName(name);
	}

	@Override
	public void createAndAdd(String name) {
		multiverse.addNewUniverse(name);
	}

	@Override
	public void changeName(String existing, String proposed) {
		// An IllegalArgumentException from the rename is shown to the user as a dialog about the
		// default sequence and is not rethrown.
		try {
			multiverse.renameUniverse(existing,proposed);
		}catch (IllegalArgumentException e){
			JOptionPane.showMessageDialog(
					MainWindow.getMainWindow(), 
					"You cannot rename the default sequence");
		}
	}

	@Override
	public Validator<String> getValidator() {
		return GlobalUniqueValidationFactory.getAddValidator(this);
	}

	@Override
	public Validator<String> getValidator(String toReplace) {
		return GlobalUniqueValidationFactory.getEditValidator(this, toReplace);
	}

	@Override
	public void reset(PlotModel plotModel) {
		this.plotModel = plotModel;
		this.multiverse = plotModel.getMultiverse();
	}

	@Override
	public void removePush(String name) {
		multiverse.removeUniverse(name);
	}

	public ActionListener addAction(){
		return new ActionListener(){
			public void actionPerformed (ActionEvent event){
				//The only strings returned OK is of legal non-null, non-blank, and unique
				new NameEntryDialog <AlternateUniverse> (MainWindow.getMainWindow(), thisAsValidationClient,"Add new Sequence");
			}
		};
	}

	@Override
	public Set<String> getUniqueNames() {
		Set<String> uniqueNames = new HashSet<String>();
		uniqueNames.addAll(multiverse.getAlternateUniverseNames());
		// The name "default" is always counted as taken, and because this is a set, names that
		// repeat collapse to one.
		uniqueNames.add("default");
		return uniqueNames;
	}

	@Override
	public List<Searchable> getSearchablesInScope() {
		// Search covers only the multiverse object itself, not each universe as a separate entry.
		List<Searchable> search = new ArrayList<Searchable>();
		search.add(multiverse);
		return search;
	}

}
