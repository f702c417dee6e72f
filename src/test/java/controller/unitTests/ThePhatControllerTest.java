package controller.unitTests;

import controller.managers.ThePhatController;

import junit.framework.TestCase;

import model.elements.PlotSpot;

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

}
