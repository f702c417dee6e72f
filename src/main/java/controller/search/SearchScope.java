package controller.search;

import java.util.List;

/**
 * SearchScope describes a Class which should provide all Searchables which belong to it to the SearchManager.
 * 
 */
public interface SearchScope {

  /**
   * Returns the List, a subset of which should contain the results.
   */
  List<Searchable> getSearchablesInScope();
}
