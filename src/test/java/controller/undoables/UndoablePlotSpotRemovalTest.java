/*
 * Checks UndoablePlotSpotRemoval in two ways. The flag tests build the edit on a new PlotModel and
 * compare canUndo and canRedo before and after one undo. The controller tests create a spot
 * through PlotSpotManager and delete it with deleteSpot. They then use the controller's undo and
 * redo to bring the spot back and remove it again, looking it up by name each time.
 */
package controller.undoables;

import controller.managers.PlotSpotManager;
import controller.managers.ThePhatController;

import model.elements.PlotSpot;
import model.modules.PlotModel;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.JUnitCore;

import testUtilities.PlotBuilder;

public class UndoablePlotSpotRemovalTest {

    @Test
    public void testCanRedo_1()
        throws Exception {
        UndoablePlotSpotRemoval fixture = new UndoablePlotSpotRemoval(new PlotSpot("", ""),
                                                                      new PlotModel());

        // Construction already removed the spot, so there is nothing to redo yet.
        boolean result = fixture.canRedo();

        Assert.assertEquals(false, result);
    }

    @Test
    public void testCanRedo_2()
        throws Exception {
        UndoablePlotSpotRemoval fixture = new UndoablePlotSpotRemoval(new PlotSpot("", ""),
                                                                      new PlotModel());
        // Undo restores the spot and its saved links, which makes the edit redoable.
        fixture.undo();

        boolean result = fixture.canRedo();

        Assert.assertEquals(true, result);
    }

    @Test
    public void testCanUndo_1()
        throws Exception {
        UndoablePlotSpotRemoval fixture = new UndoablePlotSpotRemoval(new PlotSpot("", ""),
                                                                      new PlotModel());

        boolean result = fixture.canUndo();

        Assert.assertEquals(true, result);
    }

    @Test
    public void testCanUndo_2()
        throws Exception {
        UndoablePlotSpotRemoval fixture = new UndoablePlotSpotRemoval(new PlotSpot("", ""),
                                                                      new PlotModel());
        // After undo the edit is back in its pre-removal state, so canUndo reports false.
        fixture.undo();

        boolean result = fixture.canUndo();

        Assert.assertEquals(false, result);
    }

    @Test
    public void testUndo_1()
        throws Exception {
        new UndoablePlotSpotRemoval(new PlotSpot("", ""),
                                    new PlotModel());
        ThePhatController tpc = ThePhatController.getPhatController();
        tpc.setModel(PlotBuilder.buildPlotModel());
        PlotSpotManager psm = tpc.getPlotManager();
        String psName = "TestPlotSpot";
        psm.createAndAdd(psName);
        Assert.assertNotNull(psm.getWithName(psName));
        // remove psName
        PlotSpot ps = psm.getWithName(psName);
        // The deletion becomes the latest controller edit, so a single undo reverses it.
        psm.deleteSpot(ps);
        Assert.assertNull(psm.getWithName(psName));
        // Undo brings the spot back under the same name, so getWithName finds it again.
        tpc.undo();
        Assert.assertNotNull(psm.getWithName(psName));
    }

    @Test
    public void testRedo_1()
        throws Exception {
        // Same setup as testUndo_1, without the standalone removal edit built first.
        ThePhatController tpc = ThePhatController.getPhatController();
        tpc.setModel(PlotBuilder.buildPlotModel());
        PlotSpotManager psm = tpc.getPlotManager();
        String psName = "TestPlotSpot";
        psm.createAndAdd(psName);
        Assert.assertNotNull(psm.getWithName(psName));
        // remove psName
        PlotSpot ps = psm.getWithName(psName);
        psm.deleteSpot(ps);
        Assert.assertNull(psm.getWithName(psName));
        tpc.undo();
        Assert.assertNotNull(psm.getWithName(psName));
        // Redo repeats the removal on the restored spot, so the name lookup returns null once
        // more.
        tpc.redo();
        Assert.assertNull(psm.getWithName(psName));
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
     * Run the UndoablePlotSpotRemovalTest JUnit Test Suite
     *
     * @param  args command-line parameters.
     */
    public static void main(final String[] args) {
        // Runs this class's tests through JUnitCore when started as a plain program.
        new JUnitCore().run(UndoablePlotSpotRemovalTest.class);
    }
}
