/*
 * Checks that a generic spot manager built on a plot model lists that model's reference model and
 * all its spots as searchables.
 */
package controller.search.unitTests;

import controller.managers.GenericSpotManager;
import controller.search.SearchScope;

import junit.framework.TestCase;

import model.modules.PlotModel;
import model.modules.ReferenceModel;

import org.junit.Test;

public class ReferenceSearchScopeTest extends TestCase{
    ReferenceModel refModel;
    SearchScope scope;

    protected void setUp() throws Exception{
        PlotModel testModel = new PlotModel();
        refModel = testModel.getReferenceModel();
        // Built on the same plot model that refModel was taken from.
        scope = new GenericSpotManager(testModel);
    }

    @Test
    public void testSearchSpaceIncludesAllSpotsAndReferenceModel(){
        assertTrue(scope.getSearchablesInScope().containsAll(refModel.getAll()));
        assertTrue(scope.getSearchablesInScope().contains(refModel));
    }
}
