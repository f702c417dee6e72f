package controller.managers;

import com.thoughtworks.xstream.converters.ConversionException;

import controller.ProjectLoader;
import controller.search.SearchManager;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import model.elements.Spot;
import model.modules.PlotModel;

import utils.LoggerManager;

import view.MainWindow;
import view.OverwriteCheckingJFileChooser;
import view.Statistics.StatsPanel;
import view.macro.MacroAssignmentTable;
import view.spotEditor.NeoSpotEditor;

/**
 * Single controller that owns the current PlotModel and the managers built on it. Every registered
 * ProjectLoader is handed the new model whenever the project changes.
 */
public class ThePhatController {

	private PlotModel currentPlotModel;

	private final File testFileLocation = new File("Saved files/TestProject2.proj");
	private final File defaultSaveDirectory = new File("./Saved files");
	/**
	 * Static, so the open editor map outlives any replacement of the controller instance.
	 */
	private static Map<Spot, NeoSpotEditor> openSpots = new HashMap<>();
	// used to get the save location of the proect.
	Preferences prefs;

	protected MacroManager macroManager;
	protected Publisher publisher;
	protected PlotSpotManager plotSpotManager;
	private static ThePhatController thePhatController;
	protected GenericSpotManager genericSpotManager;
	protected AttributeManager attributeManager;
	private MultiverseManager multiverseManager;
	private SearchManager searchManager;
	private StatisticsManager statisticsManager;
	private SpellingManager spellingManager;
	private static MainWindow mainWindow;

	private List<ProjectLoader> loaders;

	/**
	 * Initalises the only ProjectManager that is used inside the app.
	 * @return
	 */
	public static ThePhatController initProjectManager(){
		// Always builds a fresh instance and replaces any existing one. Managers fetched from the
		// old instance stay bound to it.
		thePhatController = new ThePhatController();
		return thePhatController;
	}

	public static ThePhatController getPhatController(){
		if( thePhatController == null ) {
			return initProjectManager();
		}
		return thePhatController;
	}

	public static ThePhatController get(){
		if( thePhatController == null ) {
			return initProjectManager();
		}
		return thePhatController;
	}

	public static void setMainWindow( MainWindow mw ) {
		mainWindow = mw;
	}


	/**
	 * Constructor to make the one and only ProjectManager. Initialises all the
	 * components to do with a plotmodel and so forth
	 */
	private ThePhatController()
	{
		prefs = Preferences.userRoot().node(this.getClass().getName());
		String SL = "SAVE_LOCATION";
		// Overwrites the stored location on every construction. The open and save dialogs
		// therefore start in the default directory at each launch until Save As records a file.
		prefs.put(SL, defaultSaveDirectory.toString());
		PlotModel newModel = new PlotModel();
		currentPlotModel = newModel;
		// All managers start on the same model instance.
		macroManager = new MacroManager(newModel);
		publisher = new Publisher(newModel);
		plotSpotManager = new PlotSpotManager(newModel);
		attributeManager = new AttributeManager(newModel);
		genericSpotManager = new GenericSpotManager(newModel);
		multiverseManager = new MultiverseManager(newModel);
		statisticsManager = new StatisticsManager(newModel);
		spellingManager = new SpellingManager(newModel);
		loaders = new ArrayList<>();

		addProjectLoader(macroManager);
		addProjectLoader(publisher);
		addProjectLoader(plotSpotManager);
		addProjectLoader(genericSpotManager);
		addProjectLoader(attributeManager);
		addProjectLoader(multiverseManager);
		addProjectLoader(statisticsManager);
		addProjectLoader(spellingManager);
		// Runs only after every loader is registered, so each one is reset with the current model.
		notifyLoaders();

		// Search scopes are the manager objects, not the model, so they keep working after a
		// project switch that resets those managers.
		searchManager = new SearchManager();
		searchManager.addSearchScope(getGenericSpotManager());
		searchManager.addSearchScope(getMultiverseManager());
		searchManager.addSearchScope(getPlotManager());
	}
	public boolean macroManagerOpen = false;
	private MacroAssignmentTable macroTable;
	public boolean statsPanelOpen = false;
	private StatsPanel statsFrame;

	/**
	 * Method to add an external ProjectLoader to the manager
	 * @param newProjectLoader
	 */
	public void addProjectLoader( ProjectLoader newProjectLoader ) {
		// Null is ignored. Adding the same loader twice makes it reset twice per notification.
		if (newProjectLoader != null) {
			LoggerManager.log( "Adding project loader" + newProjectLoader.getClass());
			loaders.add( newProjectLoader );
		}
	}

	public void removeProjectLoader( ProjectLoader projectLoader ) {
		LoggerManager.log( "Removing" );
		loaders.remove(projectLoader);
	}

	/**
	 * Notifies any objects in the PlotModel that the Model is dirty and needs
	 * to load up its data.
	 */
	public void notifyLoaders(){
		// Iterates the live list, so adding or removing a loader from inside reset() throws
		// ConcurrentModificationException.
		for (ProjectLoader pl : loaders) {
			if (pl != null) {
				LoggerManager.log( "Resetting loader: " + pl );
				pl.reset( getModel() );
			}
		}
	}

	/**
	 * Reinitialises the model to a blank, empty model for a new project to be
	 * created
	 */
	public void newProject()
	{
		currentPlotModel = new PlotModel();
		setUpProject();
	}

	/**
	 * Quick load method to help with testing
	 */
	public void testProject() {
		loadProject(testFileLocation);
	}

	/**
	 * Restores the project from the specified file, loads it into the
	 * plotmodel and sets up all ProjectLoaders with it.
	 *
	 * @param file          the file to be loaded
	 */
	public synchronized void loadProject(File file) {
		// If deserialization throws, the current model, its save location and the loaders are left
		// untouched.
		try {
			currentPlotModel = (Serialization.deserialize(file));
			// Recording the file lets a later Save write back to it and lets revert() reload it.
			currentPlotModel.setSaveLocation(file);
			setUpProject();
		}
		catch( ConversionException e ) {
			// XStream's ConversionException is reported to the user; any other failure is only
			// logged.
			JOptionPane.showMessageDialog(null, "Selected project is from an old version of PlotSpotter, project cannot be loaded");
		}
		catch (Exception e) {
			LoggerManager.log( "Failed to load" );
			e.printStackTrace();
		}
	}

	/**
	 * @return returns the action listener to trigger the load method
	 */
	public ActionListener loadCommand(){

		return new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
			      // The user must accept losing unsaved changes before the chooser opens.
			      if(checkForUnsavedChanges("open project")) {
						FileNameExtensionFilter filter = new FileNameExtensionFilter(
								"Project files", "proj");
						String SL = "SAVE_LOCATION";
						String openPath = prefs.get(SL, "");
						JFileChooser openLocationChooser = new JFileChooser( new File(
								openPath));
						openLocationChooser.setFileFilter( filter );
						openLocationChooser.setDialogTitle("Open Project");
						int returnVal = openLocationChooser.showOpenDialog(mainWindow);
						if (returnVal == JFileChooser.APPROVE_OPTION) {
							File file = openLocationChooser.getSelectedFile();
							thePhatController.loadProject(file);
						}
			      }
			}
		};
	}

	/**
	 * Flag to be called by software that wants to prevent the user from making
	 * changes (i.e loosing changes) without first being saved. User is asked
	 * for affirmation that theyre ok with this, otherwise the operation is
	 * cancelled and the changes are retained.
	 * @param operation
	 * @return
	 */
	public boolean checkForUnsavedChanges(String operation) {
		if (thePhatController.getUnsavedChanges()) {
			// Only No or Cancel abort. Yes, or closing the dialog, lets the operation continue.
			int response = JOptionPane.showConfirmDialog(null, "You have unsaved changes, " + operation + " anyway?");
			if(response == JOptionPane.NO_OPTION | response == JOptionPane.CANCEL_OPTION)
				return false;
		}
		return true;
	}


	/**
	 * Persists the current PlotModel to the specified file location.
	 *
	 * @param file
	 */
	public synchronized void saveProject( File file )
	{
		try {
			Serialization.serialize(currentPlotModel, file);
			// Only a project that was written loses its unsaved mark.
			MainWindow.getMainWindow().resetDirtyMarker();
		} catch (Exception e) {
			LoggerManager.log( "Failed to database.save" );
			System.out.println(e);
			JOptionPane.showMessageDialog(mainWindow, "Failed to save the project to " + file);
		}
	}

	/**
	 * Saves the current project to its current location or calls Save As if
	 * there is no save location
	 * @return
	 */
	public ActionListener SaveCommand() {
		return new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				File saveLocation = thePhatController.getModel().getSaveLocation();
				// A project that was never saved goes through Save As to get a location.
				if(saveLocation == null) {
					SaveAsCommand().actionPerformed(arg0);
				}
				else {
					thePhatController.saveProject( saveLocation );
				}
			}
		};
	}

	/**
	 * Prompts the user for a save location for the project.
	 * @return
	 */
	public ActionListener SaveAsCommand()
	{
		return new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
					FileNameExtensionFilter filter = new FileNameExtensionFilter(
							"Project files", "proj");
					String SL = "SAVE_LOCATION";
					String savePath = prefs.get(SL, "");
					OverwriteCheckingJFileChooser saveLocationChooser = new OverwriteCheckingJFileChooser( new File(
							savePath), ".proj" );
					saveLocationChooser.setDialogTitle("Save As");
					saveLocationChooser.setFileFilter( filter );
					int returnVal = saveLocationChooser.showSaveDialog( mainWindow );
					if (returnVal == JFileChooser.APPROVE_OPTION) {
						File file = saveLocationChooser.getSelectedFile();
						if (!file.getName().endsWith(".proj")) {
							// Example: "story" becomes "story.proj".
							file = new File(file + ".proj");
						}
						// The location is stored on the model and in preferences before writing.
						// The next Save reuses it, and the next dialog opens there.
						thePhatController.getModel().setSaveLocation(file);
						prefs.put(SL, file.toString());
						thePhatController.saveProject( file );
					}
			}
		};
	}

	/**
	 * Attempts to create a new project which involves asking user for safety if
	 * there are unsaved changes
	 * @return
	 */
	public ActionListener NewProjectCommand()
	{
		return new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				if (thePhatController.checkForUnsavedChanges("create new")) {
					thePhatController.newProject();
				} 
			}
		};
	}

	/**
	 * Calls undo on the undomanager if there are changes before the one being
	 * undone
	 */
	public void undo() {
			if (ProjectUndoManager.canUndo()) ProjectUndoManager.undo();
			else System.out.println("can't undo");
	}

	/**
	 * Redo's the undolevel if possible
	 */
	public void redo() {
			if( ProjectUndoManager.canRedo() ) ProjectUndoManager.redo();
			else LoggerManager.log("Can't Redo");
		
	}

	/**
	 * Discards all current project data and reloads from the stored file.
	 */
	public void revert() {
		File saveLocation = currentPlotModel.getSaveLocation();
		if (saveLocation != null) {
			// A saved project is reloaded from disk; an unsaved one is replaced with a blank
			// project.
			loadProject(saveLocation);
		} else {
			thePhatController.newProject();
		}
	}

	public PlotModel getModel() {
		return this.currentPlotModel;
	}

	/**
	 * @param pm the model to set to
	 */
	public void setModel(PlotModel pm) {
		currentPlotModel = pm;
		// Loaders are notified, but unlike setUpProject the model's own reset() is not called.
		notifyLoaders();
	}

	public boolean getUnsavedChanges() {
		return currentPlotModel.getUnsavedChanges();
	}

	/**
	 * Initialises all the ProjectLoaders with the current PlotModel and resets
	 * the model.
	 */
	public void setUpProject(){
		// Loaders are switched to the model before the model resets itself.
		notifyLoaders();
		currentPlotModel.reset();
	}

	public MacroManager getMacroManager() {
		return macroManager;
	}

	public Publisher getPublisher() {
		return publisher;
	}

	public PlotSpotManager getPlotManager() {
		// Created on demand if missing, always bound to the current model.
		if (plotSpotManager == null) {
			plotSpotManager = new PlotSpotManager(currentPlotModel);
		}
		return plotSpotManager;
	}

	public GenericSpotManager getGenericSpotManager() {
		return genericSpotManager;
	}

	public AttributeManager getAttributeManager() {
		return attributeManager;
	}

	public MultiverseManager getMultiverseManager() {
		return multiverseManager;
	}

	/**
	 * @return the search manager
	 */
	public SearchManager getSearchManager() {
		return searchManager;
	}

	public StatisticsManager getStatisticsManager(){
		return statisticsManager;
	}
	public Map<Spot, NeoSpotEditor> getOpenSpots() {
		return openSpots;
	}

	public void addToOpenSpots( Spot edit, NeoSpotEditor frame ){
		openSpots.put(edit, frame);
	}

	public void removeOpenSpot( Spot edit ) {
		openSpots.remove(edit);
	}

	public SpellingManager getSpellingManager(){
		return spellingManager;
	}
	public void setMacroTable(MacroAssignmentTable frame){
		macroTable = frame;
	}
	public Window getMacroTable(){
		return macroTable;
	}
	public Window getStatsPanel() {
		return statsFrame;
	}

	public void setStatsPanel(StatsPanel frame) {
		statsFrame = frame;
	}
}
