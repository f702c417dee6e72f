/*
 * Exercises undo and redo of plot spot edits. The first tests build an UndoablePlotSpotRemoval
 * directly on a new PlotModel and check its canUndo and canRedo flags before and after one undo.
 * The rest add spots through the controller's PlotSpotManager.createAndAdd, then call the
 * controller's undo and redo and check the model's spots by name or by list size. The
 * controller-driven tests call newProject or setModel first so they start from a known model,
 * since setUp and tearDown do nothing.
 */
package controller.undoables;

import controller.managers.PlotSpotManager;
import controller.managers.ThePhatController;

import java.util.List;

import model.elements.PlotSpot;
import model.modules.PlotModel;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.JUnitCore;

import testUtilities.PlotBuilder;

public class UndoablePlotSpotAdditionTest {

    /**
     * Run the UndoablePlotSpotRemoval(PlotSpot,PlotModel) constructor test.
     *
     * @throws Exception
     */
    @Test
    public void testUndoablePlotSpotRemoval_1()
        throws Exception {
        PlotSpot spot = new PlotSpot("", "");
        PlotModel plotModel = new PlotModel();

        // The constructor performs the removal immediately, so the edit starts out undoable and
        // not redoable.
        UndoablePlotSpotRemoval result = new UndoablePlotSpotRemoval(spot, plotModel);

        Assert.assertNotNull(result);
        Assert.assertEquals(true, result.canUndo());
        Assert.assertEquals(false, result.canRedo());
    }

    /**
     * Run the boolean canRedo() method test.
     *
     * @throws Exception
     */
    @Test
    public void testCanRedo_1()
        throws Exception {
        // A spot and model built directly, outside the controller, are enough to exercise the flag
        // logic.
        UndoablePlotSpotRemoval fixture = new UndoablePlotSpotRemoval(new PlotSpot("", ""),
                                                                      new PlotModel());

        boolean result = fixture.canRedo();

        Assert.assertEquals(false, result);
    }

    /**
     * Run the boolean canRedo() method test.
     *
     * @throws Exception
     */
    @Test
    public void testCanRedo_2()
        throws Exception {
        UndoablePlotSpotRemoval fixture = new UndoablePlotSpotRemoval(new PlotSpot("", ""),
                                                                      new PlotModel());
        // One undo re-adds the spot and flips the flag, so redo becomes available.
        fixture.undo();

        boolean result = fixture.canRedo();

        Assert.assertEquals(true, result);
    }

    /**
     * Run the boolean canUndo() method test.
     *
     * @throws Exception
     */
    @Test
    public void testCanUndo_1()
        throws Exception {
        UndoablePlotSpotRemoval fixture = new UndoablePlotSpotRemoval(new PlotSpot("", ""),
                                                                      new PlotModel());

        boolean result = fixture.canUndo();

        Assert.assertEquals(true, result);
    }

    /**
     * Run the boolean canUndo() method test.
     *
     * @throws Exception
     */
    @Test
    public void testCanUndo_2()
        throws Exception {
        UndoablePlotSpotRemoval fixture = new UndoablePlotSpotRemoval(new PlotSpot("", ""),
                                                                      new PlotModel());
        // Both queries read the same flag, so after an undo canUndo turns false exactly when
        // canRedo turns true.
        fixture.undo();

        boolean result = fixture.canUndo();

        Assert.assertEquals(false, result);
    }

    /**
     * Run the void undo() method test.
     *
     * @throws Exception
     */
    @Test
    public void testUndo_1()
        throws Exception {
        // Unlike the other controller tests, this one skips newProject and only swaps in the model
        // built by PlotBuilder before adding the spot.
        ThePhatController tpc = ThePhatController.getPhatController();
        tpc.setModel(PlotBuilder.buildPlotModel());
        PlotSpotManager psm = tpc.getPlotManager();
        PlotModel pm = tpc.getModel();
        String psName ="TestPlotSpot";
        psm.createAndAdd(psName);
        Assert.assertNotNull(pm.getMultiverse().getSpotWithName(psName));
        // Undoing the most recent controller edit, which is the addition made by createAndAdd,
        // should leave no spot with that name in the multiverse.
        tpc.undo();
        Assert.assertNull(pm.getMultiverse().getSpotWithName(psName));
    }

    /**
     * Run the void undo() and redo() method test.
     *
     * @throws Exception
     */
    @Test
    public void testUndoAndRedo()
        throws Exception {
        ThePhatController tpc = ThePhatController.getPhatController();
        tpc.newProject();
        tpc.setModel(PlotBuilder.buildPlotModel());
        PlotSpotManager psm = tpc.getPlotManager();
        PlotModel pm = tpc.getModel();
        String psName ="TestPlotSpot";
        // Same add-then-undo sequence as testUndo_1, but starting from a new project.
        psm.createAndAdd(psName);
        Assert.assertNotNull(pm.getMultiverse().getSpotWithName(psName));
        tpc.undo();
        Assert.assertNull(pm.getMultiverse().getSpotWithName(psName));
        // Redo re-applies the same addition, so the spot is found by name again.
        tpc.redo();
        Assert.assertNotNull(pm.getMultiverse().getSpotWithName(psName));
    }    

    /**
     * Run the void undo() method test.
     *
     * @throws Exception
     */
    @Test
    public void testUndo_2()
        throws Exception {
        ThePhatController tpc = ThePhatController.getPhatController();
        tpc.newProject();
        PlotSpotManager psm = tpc.getPlotManager();
        PlotModel pm = tpc.getModel();
        pm.getPlotSpotList();
        List<PlotSpot> psList = pm.getPlotSpotList();
        // The test relies on newProject yielding a model with no plot spots, so the sizes checked
        // below count only the spots added here.
        Assert.assertTrue(psList.isEmpty());
        String psName;
        int testLength = 10;
        for (int i = 0; i < testLength; i++) {

            // Appending the loop index gives ten distinct names, TestPlotSpot0 through
            // TestPlotSpot9.
            psName = "TestPlotSpot" + i;
        psm.createAndAdd(psName);
        }
        //testing for same length
        psList = pm.getPlotSpotList();
        // Ten createAndAdd calls must yield exactly ten spots, one per call.
        Assert.assertEquals(psList.size(), testLength);
        // undo every addition
        for (int i = 0; i < testLength; i++) {
            // Each undo reverses one addition, latest first, so ten undos empty the list again.
            tpc.undo();
        }
        psList = pm.getPlotSpotList();
        Assert.assertTrue(psList.isEmpty());
    }

    @Test
    public void testUndoAndRedo_2()
        throws Exception {
        ThePhatController tpc = ThePhatController.getPhatController();
        tpc.newProject();
        PlotSpotManager psm = tpc.getPlotManager();
        PlotModel pm = tpc.getModel();
        pm.getPlotSpotList();
        List<PlotSpot> psList = pm.getPlotSpotList();
        Assert.assertTrue(psList.isEmpty());
        String psName;
        int testLength = 10;
        for (int i = 0; i < testLength; i++) {

            psName = "TestPlotSpot" + i;
        psm.createAndAdd(psName);
        }
        //testing for same length
        psList = pm.getPlotSpotList();
        Assert.assertEquals(psList.size(), testLength);
        // undo every addition
        for (int i = 0; i < testLength; i++) {
            tpc.undo();
        }
        psList = pm.getPlotSpotList();
        Assert.assertTrue(psList.isEmpty());
        // redo half of them
        for (int i = 0; i < testLength/2; i++) {
            // testLength/2 is 10/2 = 5, so five redos re-apply five of the undone additions,
            // leaving five spots.
            tpc.redo();
        }
        psList = pm.getPlotSpotList();
        Assert.assertEquals(psList.size(), testLength/2);
        
        
    }

    /**
     * Perform pre-test initialization.
     *
     * @throws Exception
     *         if the initialization fails for some reason
     */
    @Before
    public void setUp()
        throws Exception {
    }

    /**
     * Perform post-test clean-up.
     *
     * @throws Exception
     *         if the clean-up fails for some reason
     */
    @After
    public void tearDown()
        throws Exception {
    }

    /**
     * Run the UndoablePlotSpotAdditionTest JUnit Test Suite
     *
     * @param  args command-line parameters.
     */
    public static void main(final String[] args) {
        // Runs this class's tests through JUnitCore when started as a plain program.
        new JUnitCore().run(UndoablePlotSpotAdditionTest.class);
    }
}
