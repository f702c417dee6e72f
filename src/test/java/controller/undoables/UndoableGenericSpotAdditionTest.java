/*
 * Tests the spotRemoved flag of the generic spot addition edit, and its canUndo and canRedo
 * answers, across construction, undo and redo. Each test builds its own spot and reference model.
 * The constructor already applies the addition, so a new edit starts in the done state. Before
 * each test the unique-name registry and the main window are set up.
 */
package controller.undoables;

import controller.managers.ThePhatController;

import model.elements.GenericSpot;
import model.modules.ReferenceModel;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.JUnitCore;

import validation.GlobalUniqueValidationFactory;

import view.MainWindow;

public class UndoableGenericSpotAdditionTest {

    @Test
    public void testUndo1() throws Exception {
        GenericSpot spot = new GenericSpot("ItemTest", "ItemTestDesc");
        ReferenceModel refModel = new ReferenceModel();
        String type = "Item";
        // Construction adds the spot and registers "ItemTest", so an undo straight after it is
        // valid.
        UndoableGenericSpotAddition result = new UndoableGenericSpotAddition(
                spot, refModel, type);
        Assert.assertNotNull(result);
        result.undo();
        Assert.assertTrue(result.spotRemoved);
    }

    @Test
    public void testUndo2() throws Exception {
        // Empty short name and description, as in the tests below.
        GenericSpot spot = new GenericSpot("", "");
        ReferenceModel refModel = new ReferenceModel();
        String type = "Item";
        UndoableGenericSpotAddition result = new UndoableGenericSpotAddition(
                spot, refModel, type);
        Assert.assertNotNull(result);
        result.undo();
        Assert.assertTrue(result.spotRemoved);
    }

    @Test
    public void testCanRedo_1() throws Exception {
        GenericSpot spot = new GenericSpot("", "");
        ReferenceModel refModel = new ReferenceModel();
        String type = "Location";

        UndoableGenericSpotAddition fixture = new UndoableGenericSpotAddition(
                spot, refModel, type);
        // Undo sets spotRemoved, the value canRedo returns.
        fixture.undo();

        boolean result = fixture.canRedo();

        Assert.assertTrue(result);
    }

    @Test
    public void testCanRedo_2() throws Exception {
        GenericSpot spot = new GenericSpot("", "");
        ReferenceModel refModel = new ReferenceModel();
        String type = "Location";
        UndoableGenericSpotAddition fixture = new UndoableGenericSpotAddition(
                spot, refModel, type);

        // Without an undo, the constructor's redo has left spotRemoved false, so redo is not
        // offered.
        boolean result = fixture.canRedo();

        Assert.assertFalse(result);
    }

    @Test
    public void testCanUndo_1() throws Exception {
        GenericSpot spot = new GenericSpot("", "");
        ReferenceModel refModel = new ReferenceModel();
        String type = "Location";
        UndoableGenericSpotAddition fixture = new UndoableGenericSpotAddition(
                spot, refModel, type);

        // Right after construction the addition is in place, so undo is offered.
        boolean result = fixture.canUndo();

        Assert.assertTrue(result);
    }

    @Test
    public void testCanUndo_2() throws Exception {
        GenericSpot spot = new GenericSpot("", "");
        ReferenceModel refModel = new ReferenceModel();
        String type = "Location";
        UndoableGenericSpotAddition fixture = new UndoableGenericSpotAddition(
                spot, refModel, type);
        fixture.undo();

        // After undo the spot is removed, so undo is not offered again until a redo.
        boolean result = fixture.canUndo();

        Assert.assertFalse(result);
    }

    @Test
    public void testRedo_1() throws Exception {
        GenericSpot spot = new GenericSpot("", "");
        ReferenceModel refModel = new ReferenceModel();
        String type = "Character";
        UndoableGenericSpotAddition result = new UndoableGenericSpotAddition(
                spot, refModel, type);
        Assert.assertNotNull(result);
        // The flag is set directly instead of by undo, so the spot is still in the model and the
        // test checks only that redo clears the flag.
        result.spotRemoved = true;

        result.redo();

        Assert.assertFalse(result.spotRemoved);
    }

    @Test
    public void testRedoAndUndo() throws Exception {
        GenericSpot spot = new GenericSpot("", "");
        ReferenceModel refModel = new ReferenceModel();
        String type = "Character";
        UndoableGenericSpotAddition result = new UndoableGenericSpotAddition(
                spot, refModel, type);
        Assert.assertNotNull(result);
        // A full round trip: undo sets the flag and redo clears it.
        result.undo();
        Assert.assertTrue(result.spotRemoved);
        result.redo();
        Assert.assertFalse(result.spotRemoved);
    }

    /**
     * Perform pre-test initialisation.
     *
     * @throws Exception
     *             if the initialisation fails for some reason
     *
     */
    @Before
    public void setUp() throws Exception {
        // Called before each test, as each edit built below registers a short name.
        GlobalUniqueValidationFactory.init();
        // Undo and redo update the main window's reference list, as in the running program.
        MainWindow.initMainWindow(ThePhatController.get());
    }

    /**
     * Perform post-test clean-up.
     *
     * @throws Exception
     *             if the clean-up fails for some reason
     *
     */
    @After
    public void tearDown() throws Exception {
    }

    /**
     * Launch the test.
     *
     * @param args
     *            the command line arguments
     */
    public static void main(String[] args) {
        // Runs this class alone with JUnit's core runner.
        new JUnitCore().run(UndoableGenericSpotAdditionTest.class);
    }
}
