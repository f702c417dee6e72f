/*
 * Adds two universes named "a-name" and "b-name" to a multiverse. The tests then search the
 * multiverse by name and check that each present name matches once and an absent name not at all.
 */
package controller.search.unitTests;

import controller.search.SearchResult;
import controller.search.SearchTerm;
import controller.search.Searchable;
import controller.search.StringSearch;

import junit.framework.TestCase;

import model.modules.Multiverse;

public class SequenceNameSearchTest extends TestCase{

    Multiverse seqNameSpace;

    @Override
    protected void setUp() throws Exception{
        super.setUp();
        seqNameSpace = new Multiverse();
        seqNameSpace.addNewUniverse("a-name");
        seqNameSpace.addNewUniverse("b-name");
    }

    public void testUniverseNameInclusion(){
        Searchable scope = seqNameSpace;
        SearchTerm t1 = new StringSearch("a-name");
        SearchTerm t2 = new StringSearch("b-name");
        SearchResult r1 = scope.performSearch(t1);
        SearchResult r2 = scope.performSearch(t2);
        assertEquals(r1.getNumberOfMatches(), new Integer(1));
        assertEquals(r2.getNumberOfMatches(), new Integer(1));
    }

    public void testUniverseNameExclusion(){
        Searchable scope = seqNameSpace;
        SearchTerm t1 = new StringSearch("z-name");
        SearchResult r1 = scope.performSearch(t1);
        assertEquals(r1.getNumberOfMatches(), new Integer(0));
    }
}
