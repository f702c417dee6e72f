/*
 * Checks that a plot spot manager, used as a search scope, lists itself and each plot spot it
 * holds among its searchables.
 */
package controller.search.unitTests;

import controller.managers.PlotSpotManager;
import controller.search.SearchScope;

import junit.framework.TestCase;

import model.modules.PlotModel;

import org.junit.Test;

public class PlotSpotSearchScopeTest extends TestCase{

    PlotModel parentModel;
    PlotSpotManager manager;

    protected void setUp() throws Exception{
        super.setUp();
        parentModel = new PlotModel();
        manager = new PlotSpotManager(parentModel);
        // Two spots are created so the containsAll check covers more than an empty set.
        manager.createPlotSpot("a-name", "a-description");
        manager.createPlotSpot("b-name", "b-description");
    }

    @Test
    public void testPlotSpotScope(){
        SearchScope scope = manager;
        assertTrue(scope.getSearchablesInScope().contains(manager));
        assertTrue(scope.getSearchablesInScope().containsAll(manager.getPlotSpotSet()));
    }
}
