/*
 * Puts two generic spots under the "Character" type in a plot model's reference model. The tests
 * then search that reference model by name and check the match counts.
 */
package controller.search.unitTests;

import controller.search.SearchResult;
import controller.search.SearchTerm;
import controller.search.Searchable;
import controller.search.StringSearch;

import junit.framework.TestCase;

import model.elements.GenericSpot;
import model.modules.PlotModel;
import model.modules.ReferenceModel;

import org.junit.Test;

public class ReferenceModelSearchTest extends TestCase{

    PlotModel parentModel;
    ReferenceModel model;

    protected void setUp() throws Exception{
        super.setUp();
        parentModel = new PlotModel();
        // The reference model is taken from the plot model, not built on its own.
        model = parentModel.getReferenceModel();
        model.addNewSpot("Character", new GenericSpot("a-name", "a-description"));
        model.addNewSpot("Character", new GenericSpot("b-name", "b-description"));
    }

    @Test
    public void testPositiveReferenceModelNameSearch(){
        Searchable searchSpace = model;
        SearchTerm terma = new StringSearch("a-name");
        SearchResult resulta = searchSpace.performSearch(terma);
        // Each name belongs to one spot, so each search finds exactly 1.
        assertEquals( resulta.getNumberOfMatches(), new Integer(1));
        SearchTerm termb = new StringSearch("b-name");
        SearchResult resultb = searchSpace.performSearch(termb);
        assertEquals( resultb.getNumberOfMatches(), new Integer(1));
    }

    @Test
    public void testNegativeReferenceModelNameSearch(){
        Searchable searchSpace = model;
        SearchTerm failTerm = new StringSearch("z-name");
        SearchResult result = searchSpace.performSearch(failTerm);
        // No spot is named "z-name", so the count must be 0.
        assertEquals( result.getNumberOfMatches(), new Integer(0));
    }
}
