/*
 * Builds one mock searchable and one mock scope before each test. The tests then run string
 * searches against them and check the reported match counts and the result text.
 */
package controller.search.unitTests;

import controller.search.SearchResult;
import controller.search.SearchScope;
import controller.search.SearchTerm;
import controller.search.Searchable;
import controller.search.StringSearch;

import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

import org.junit.Test;

import utils.LoggerManager;

/**
 * Tests that {@link StringSearch} can be performed on {@link MockSearchable} and {@link MockSearchScope}
 *
 */
public class MockSearchTest extends TestCase{

    Searchable space;
    SearchScope scope;

    protected void setUp() throws Exception{
        LoggerManager.getLogger();
        // Log output goes to the "search" session, the one the mock result's action writes to.
        LoggerManager.setLogSession("search");
        super.setUp();
        // Built with "MockTerm", so only a term matching that string gives a count of 1.
        space = new MockSearchable("MockTerm");
        scope = new MockSearchScope();
    }

    protected void tearDown() throws Exception{
        super.tearDown();
        space = null;
    }

    @Test
    public void testMockSearchResultFound(){
        SearchTerm myTerm = new StringSearch("MockTerm");
        SearchResult result = space.performSearch(myTerm);
        // The expected text is built from the same count, so this checks the sentence format and
        // not the count itself.
        assertEquals(result.getResultPresentation(), "your search has found " + result.getNumberOfMatches() + " matches");
    }

    @Test
    public void testMockSearchResultNotFound(){
        SearchTerm myTerm = new StringSearch("NOT MY MockTerm");
        SearchResult result = space.performSearch(myTerm);
        // The test expects 0, so a term whose text merely contains "MockTerm" must not count as a
        // match.
        assertEquals(result.getNumberOfMatches(), new Integer(0));
    }

    @Test
    public void testMockScope(){
        SearchTerm t1 = new StringSearch("Searchable1");
        SearchTerm t2 = new StringSearch("Searchable2");
        List<SearchResult> results = new ArrayList<SearchResult>();
        // This loop variable hides the space field. Each searchable is searched with t1 and then
        // t2, so the results hold Searchable1/t1, Searchable1/t2, Searchable2/t1 and
        // Searchable2/t2 in that order.
        for(Searchable space : scope.getSearchablesInScope()){
            results.add(space.performSearch(t1));
            results.add(space.performSearch(t2));
        }
        // Only the two pairs where the term equals the searchable's own name give 1.
        assertEquals(results.get(0).getNumberOfMatches(), new Integer(1));
        assertEquals(results.get(1).getNumberOfMatches(), new Integer(0));
        assertEquals(results.get(2).getNumberOfMatches(), new Integer(0));
        assertEquals(results.get(3).getNumberOfMatches(), new Integer(1));
    }
}
