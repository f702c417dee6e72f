/*
 * Test searchable that matches a term against one fixed string and reports 1 or 0 matches.
 */
package controller.search.unitTests;

import controller.search.SearchResult;
import controller.search.SearchTerm;
import controller.search.Searchable;

public class MockSearchable implements Searchable{

    private String affirm;

    public MockSearchable(String affirm){
        this.affirm = affirm;
    }
    @Override
    public SearchResult performSearch(SearchTerm searchFor) {
        // The term alone decides whether it matches the fixed string; no other text is searched.
        if(searchFor.match(affirm))
            return new MockResult(1);
        else
            return new MockResult(0);
    }

    @Override
    public String scopeName() {
        // Every instance reports the same scope name.
        return "MockSearch";
    }

}
