/*
 * Exercises GenericSpotManager on an empty PlotModel. It covers looking spots up by name,
 * renaming, modifying, removing and deleting them, and undoing and redoing a deletion through the
 * static ProjectUndoManager. Each test first calls createASpot, which adds one spot named TestName
 * as an Item straight into the reference model, and then checks the result through name lookups.
 * setUp builds a new model and manager for every test and also runs the global validation and
 * window setup.
 */
package controller.unitTests;

import controller.managers.GenericSpotManager;
import controller.managers.ProjectUndoManager;
import controller.managers.ThePhatController;

import java.util.Set;

import junit.framework.TestCase;

import model.elements.GenericSpot;
import model.modules.PlotModel;

import validation.GlobalUniqueValidationFactory;

import view.MainWindow;

public class GenericSpotManagerTest extends TestCase {
	
	GenericSpotManager spotManager;
	PlotModel plotModel;
	GenericSpot aSpot;
	
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		plotModel = new PlotModel();
		spotManager = new GenericSpotManager(plotModel);
		GlobalUniqueValidationFactory.init();
		// The undoable edits update the main window's reference list, as in the running program.
		MainWindow.initMainWindow(ThePhatController.get());
	}

	public void testGetRefModel(){
		assertNotNull(spotManager.getRefModel());
	}
	
	/**
	 * This has no test prefix, so JUnit 3 never runs it alone; tests call it to add the one spot,
	 * and the assertNotNull only confirms that the constructor returned an object.
	 */
	public void createASpot(){
		aSpot = new GenericSpot("TestName", "description");
		spotManager.getRefModel().addNewSpot("Item", aSpot);
		assertNotNull(aSpot);
	}
	
	public void testDeleteSpot(){
		createASpot();
		assertNotNull(spotManager.getRefModel().getSpotByName("TestName"));
		// Delete, undo and redo all go through the static ProjectUndoManager. After the undo the
		// spot is found again and a redo must be on offer; the redo removes it once more.
		spotManager.deleteSpot(aSpot);
		assertNull(spotManager.getRefModel().getSpotByName("TestName"));
		ProjectUndoManager.undo();
		assertNotNull(spotManager.getRefModel().getSpotByName("TestName"));
		assertTrue(ProjectUndoManager.canRedo());
		ProjectUndoManager.redo();
		assertNull(spotManager.getRefModel().getSpotByName("TestName"));
	}
	
	public void testModifyUnmodifiedSpot(){
		createASpot();
		spotManager.modifySpot("NameChanged", "New Description", aSpot );
		assertNotNull(spotManager.getRefModel().getSpotByName("NameChanged"));
	}
	
	public void testGetWithName(){
		createASpot();
		assertEquals(spotManager.getWithName("TestName"), aSpot);
	}
	
	public void testchangeName(){
		createASpot();
		spotManager.changeName("TestName", "NewTestName");
		assertEquals(aSpot, spotManager.getWithName("NewTestName"));		
	}
	
	public void testRemovePush(){
		createASpot();
		// removePush is given a name rather than a spot, and afterwards getWithName returns null
		// for that name.
		spotManager.removePush("TestName");
		assertNull(spotManager.getWithName("TestName"));
	}
	
	public void testGetUniqueNames(){
		createASpot();
		// The set holds only the one spot's name: its size is 1, and removing TestName from it
		// leaves it empty, which shows that the stored name is exactly TestName.
		Set<String> testSet = spotManager.getUniqueNames();
		assertEquals(testSet.size(), 1);
		testSet.remove("TestName");
		assertEquals(testSet.size(), 0);
	}

	
}
