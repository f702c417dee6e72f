package controller.managers;

import com.inet.jortho.FileUserDictionary;
import com.inet.jortho.SpellChecker;

import controller.ProjectLoader;

import java.io.File;
import java.net.MalformedURLException;
import java.util.HashSet;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import javax.swing.text.JTextComponent;

import model.modules.PlotModel;

import validation.GlobalUniqueValidationFactory;

/**
 * Manages the spell check and the dictionary
 * Interacts with the jortho spell check solution to ensure spell check is within the bounds of the program
 *
 */
public class SpellingManager implements ProjectLoader, Observer{

	Set<String> allWords;
	PlotModel plotModel;		// the PlotModel to be spell checked
	private final Set<String> maintainedNameSet = new HashSet<String>();
	
	public SpellingManager(PlotModel model){

		// reset runs first so the name set is filled and the model is observed before any
		// component registers.
		reset(model);		// get the maintainedNameSet
		
		// We will be using the jortho library's implementation of spellcheck. This just serves as a management class for file access and the like
		try{
			SpellChecker.setUserDictionaryProvider( new FileUserDictionary("res/dict/") );
			SpellChecker.registerDictionaries(new File("res/dict/").toURL(), null);
			// Words are checked without regard to case.
			SpellChecker.getOptions().setCaseSensitive(false);

		} catch ( MalformedURLException e ) {
			e.printStackTrace();
		}
	}
	
	/**
	 * registers a text component with the spell checker and adds the checker menu to its popup menu
	 * 
	 * @param text - the text component being registered
	 */
	public void registerTextComponent(JTextComponent text){

		SpellChecker.register(text, maintainedNameSet); //register the JTextcomponent
		SpellChecker.enableShortKey(text, true); //enable the short key
		SpellChecker.enablePopup(text, false, true); //configure the popup


		text.getComponentPopupMenu().add(SpellChecker.createCheckerMenu()); //Creates the popup menu
	}


	/**
	 * reset method. required by the implemented interface. resets the wordset to match the PlotModel
	 */
	@Override
	public void reset(PlotModel plotModel) {
		this.plotModel = plotModel;
		// Observable ignores a second registration of the same observer, so repeated resets on one
		// model do not add duplicates.
		plotModel.addObserver(this);
		// The set is emptied in place, not replaced, because the field is final.
		maintainedNameSet.removeAll(maintainedNameSet);
		maintainedNameSet.addAll(GlobalUniqueValidationFactory.allNames());

	}


	/**
	 * reset method for use in Observer method. Updates the wordset when it is called
	 */
	@Override
	public void update(Observable observable, Object arg) {
		
		// this method remakes the set of words that will be used with the spellcheck
		maintainedNameSet.removeAll(maintainedNameSet);
		// Rebuilt from all unique names on every model change, so renamed or new spot names stop
		// being flagged.
		maintainedNameSet.addAll(GlobalUniqueValidationFactory.allNames());

	}

}
