/*
 * Scope for tests that returns the same list of two mock searchables on every call.
 */
package controller.search.unitTests;

import controller.search.SearchScope;
import controller.search.Searchable;

import java.util.ArrayList;
import java.util.List;

public class MockSearchScope implements SearchScope {

    /**
     * contains searchables named "Searchable1" and "Searchable2"
     */
    List<Searchable> gang = new ArrayList<Searchable>();

    public MockSearchScope() {
        gang.add(new MockSearchable("Searchable1"));
        gang.add(new MockSearchable("Searchable2"));
    }

    @Override
    public List<Searchable> getSearchablesInScope() {
        // The list itself is returned, so a caller that changes it changes this scope.
        return gang;
    }

}
