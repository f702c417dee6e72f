package controller.undoables;

import controller.managers.MultiverseManager;
import controller.managers.ThePhatController;

import model.Linkable;
import model.elements.PlotSpot;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.JUnitCore;

import testUtilities.PlotBuilder;

/**
 * Tests UndoablePlotLink against a model built by PlotBuilder. Every test needs that model to hold
 * at least two plot spots, read as get(0) and get(1).
 */
public class UndoablePlotLinkTest {

    /**
     * This is the shared controller singleton, so its state carries over between tests. setUp
     * gives it a fresh project and model before each test.
     */
    ThePhatController tpc = ThePhatController.getPhatController();
    MultiverseManager mm;
    /**
     * This is re-read in setUp from the current model, because each test works on a new model from
     * PlotBuilder.
     */
    Linkable psg;

    @Test
    public void testCanUndo() throws Exception {
        PlotSpot testspot = tpc.getModel().getPlotSpotList().get(0);
        PlotSpot testspot2 = tpc.getModel().getPlotSpotList().get(1);

        // Building the edit links testspot to testspot2 right away, so a new edit can be undone
        // but not redone.
        UndoablePlotLink fixture = new UndoablePlotLink(psg, testspot, null, null, null, testspot2);
        Assert.assertTrue(fixture.canUndo()); // true because constructing the edit made the link
    }

    @Test
    public void testCanUndo2() throws Exception {
        PlotSpot testspot = tpc.getModel().getPlotSpotList().get(0);
        PlotSpot testspot2 = tpc.getModel().getPlotSpotList().get(1);

        UndoablePlotLink fixture = new UndoablePlotLink(psg, testspot, null, null, null, testspot2);
        fixture.undo();
        Assert.assertFalse(fixture.canUndo()); // nothing left to undo after an undo
    }

    @Test
    public void testCanRedo() throws Exception {
        PlotSpot testspot = tpc.getModel().getPlotSpotList().get(0);
        PlotSpot testspot2 = tpc.getModel().getPlotSpotList().get(1);

        UndoablePlotLink fixture = new UndoablePlotLink(psg, testspot, null, null, null, testspot2);
        Assert.assertFalse(fixture.canRedo()); //this wont allow redo when we just made were not able
                           // to redo anything
    }
    
    @Test
    public void testCanRedo2() throws Exception {
        PlotSpot testspot = tpc.getModel().getPlotSpotList().get(0);
        PlotSpot testspot2 = tpc.getModel().getPlotSpotList().get(1);

        UndoablePlotLink fixture = new UndoablePlotLink(psg, testspot, null, null, null, testspot2);
        fixture.undo();
        Assert.assertTrue(fixture.canRedo()); // this will become true after an
                                 // undo has been preformed
    }

    @Test
    public void  Undo() throws Exception {
        PlotSpot testspot = tpc.getModel().getPlotSpotList().get(0);
        PlotSpot testspot2 = tpc.getModel().getPlotSpotList().get(1);

        // Precondition: the fresh model has no link out of testspot. Without this, the null checks
        // after undo would not show that undo restored the earlier state.
        Assert.assertNull(psg.getNext(testspot)); //### no linking should show that all null
        UndoablePlotLink fixture = new UndoablePlotLink(psg, testspot, null, null, null, testspot2);
        Assert.assertEquals(psg.getNext(testspot),testspot2); //### link works and shows that it did
        Assert.assertEquals(psg.getPrevious(testspot2), testspot);
        fixture.undo(); // ### should unlink all the values
        Assert.assertNull(psg.getNext(testspot));
        Assert.assertNull(psg.getPrevious(testspot2));
    }

    @Test
    public void Redo() throws Exception {
        PlotSpot testspot = tpc.getModel().getPlotSpotList().get(0);
        PlotSpot testspot2 = tpc.getModel().getPlotSpotList().get(1);
        
        Assert.assertNull(psg.getNext(testspot)); //### no linking should show that all null
        UndoablePlotLink fixture = new UndoablePlotLink(psg, testspot, null, null, null, testspot2);
        Assert.assertEquals(psg.getNext(testspot),testspot2); //### link works and shows that it did
        Assert.assertEquals(psg.getPrevious(testspot2), testspot);
        fixture.undo(); // ### should unlink all the values
        Assert.assertNull(psg.getNext(testspot));
        Assert.assertNull(psg.getPrevious(testspot2));
        // Redo must put back both directions of the link, next from testspot and previous from
        // testspot2.
        fixture.redo();
        Assert.assertEquals(psg.getNext(testspot),testspot2); //### link works and shows that it did
        Assert.assertEquals(psg.getPrevious(testspot2), testspot);
    }

    /**
     * Perform pre-test initialization.
     *
     * @throws Exception
     *         if the initialization fails for some reason
     */
    @Before
    public void setUp() throws Exception {
        // Starts a new project on the singleton, then swaps in a built model, so each test begins
        // from the same plot spots.
        tpc.newProject();
       tpc.setModel(PlotBuilder.buildPlotModel());
       mm = tpc.getMultiverseManager();
       // This must be fetched after setModel so the linker belongs to the same model the spots are
       // read from.
       psg = tpc.getModel().getPlotLinker();
    }

    /**
     * Perform post-test clean-up.
     *
     * @throws Exception
     *         if the clean-up fails for some reason
     */
    @After
    public void tearDown() throws Exception {
    }

    /**
     * Run the UndoablePlotLinkTest JUnit Test Suite
     *
     * @param  args command-line parameters.
     */
    public static void main(final String[] args) {
        // Lets the suite run from a main method without an IDE or build tool runner.
        new JUnitCore().run(UndoablePlotLinkTest.class);

    }

}
