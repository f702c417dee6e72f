/*
 * Tests the controller returned by ThePhatController.getPhatController, which setUp fetches before
 * each test. The tests check that newProject clears the plot core, and that a save to a path that
 * cannot be written brings up an option pane and leaves the unsaved-changes flag set.
 */
package controller.unitTests;

import controller.managers.ThePhatController;

import java.awt.EventQueue;
import java.io.File;

import junit.framework.TestCase;

import model.elements.PlotSpot;

import org.fest.swing.core.BasicRobot;
import org.fest.swing.core.Robot;
import org.fest.swing.finder.JOptionPaneFinder;

public class ThePhatControllerTest extends TestCase {

    ThePhatController phatController;

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        phatController = ThePhatController.getPhatController();
    }

    public void testGetPhatController() {
        phatController = ThePhatController.getPhatController();
        assertNotNull(phatController);
    }

    public void testNewProject() {
        PlotSpot spotA = new PlotSpot("1", "2");
        phatController.getModel().getPlotCore().add(spotA);
        assertTrue(phatController.getModel().getPlotCore().contains(spotA));
        // newProject is expected to clear the model's plot core, so spotA, added just before, must
        // be gone afterwards.
        phatController.newProject();
        assertFalse(phatController.getModel().getPlotCore().contains(spotA));

    }

    /**
     * A save that cannot be written says so, and the changes stay unsaved.
     */
    public void testFailedSaveKeepsUnsavedChanges() {
        // The model is marked changed before saving, so the final assertion checks that the failed
        // save did not clear that state.
        phatController.getModel().modelChanged();
        Robot robot = BasicRobot.robotWithNewAwtHierarchy();
        try {
            // The save runs on the event queue so this thread stays free to find the dialog and
            // click its OK button.
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    // The folder does not exist, so writing the file fails.
                    phatController.saveProject(new File("no such folder/story.proj"));
                }
            });
            JOptionPaneFinder.findOptionPane().using(robot).okButton().click();
        } finally {
            // Done in finally so the robot is released even when no option pane is found.
            robot.cleanUp();
        }
        assertTrue(phatController.getUnsavedChanges());
    }

}
