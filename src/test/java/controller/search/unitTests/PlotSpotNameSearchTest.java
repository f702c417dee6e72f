/*
 * Before each test, creates a plot model and a plot spot manager holding two named spots. The
 * tests then search the manager by name and check how many spots match.
 */
package controller.search.unitTests;

import controller.managers.PlotSpotManager;
import controller.search.PartStringSearchTerm;
import controller.search.SearchResult;
import controller.search.SearchTerm;
import controller.search.Searchable;
import controller.search.StringSearch;

import junit.framework.TestCase;

import model.modules.PlotModel;

import org.junit.Test;

public class PlotSpotNameSearchTest extends TestCase{

    PlotModel parentModel;
    PlotSpotManager nameModel;

    protected void setUp() throws Exception{
        super.setUp();
        parentModel = new PlotModel();
        nameModel = new PlotSpotManager(parentModel);
        nameModel.createPlotSpot("a-name", "a-description");
        nameModel.createPlotSpot("b-name", "b-description");
    }

    @Test
    public void testPlotModelContains(){
        // The manager is searched through its Searchable interface.
        Searchable searchSpace = nameModel;
        SearchTerm t1 = new StringSearch("a-name");
        SearchResult result1 = searchSpace.performSearch(t1);
        // Each of the two names belongs to exactly one spot, so each search must report 1.
        assertEquals( result1.getNumberOfMatches(), new Integer(1));
        SearchTerm t2 = new StringSearch("b-name");
        SearchResult result2 = searchSpace.performSearch(t2);
        assertEquals(result2.getNumberOfMatches(), new Integer(1));
    }

    @Test
    public void testPlotModelNotContains(){
        Searchable searchSpace = nameModel;
        SearchResult falseResult = searchSpace.performSearch(new StringSearch("z-name"));
        // No spot has this name, so the count must be 0.
        assertTrue(falseResult.getNumberOfMatches() == 0);
    }

    /**
     * The toolbar's search finds a term inside a name that also holds punctuation.
     */
    public void testNameWithPunctuationContainsTheTerm(){
        // Adds a third spot with an empty description, so only its name can hold the term.
        nameModel.createPlotSpot("Isabel's Place.", "");
        // The term is lower case while the name starts with a capital letter, so the expected
        // count of 1 also needs a match that ignores case.
        SearchResult result = nameModel.performSearch(new PartStringSearchTerm("isabel"));
        assertEquals(new Integer(1), result.getNumberOfMatches());
    }
}
