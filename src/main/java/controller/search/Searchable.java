package controller.search;

/**
 * An interface class which provides methods for searching. Each class which is to be made available for searching
 * should be managed by an object which produces return values from the perform searches method.
 * 
 */
public interface Searchable {

  /**
   * The name of the searchable for presentation purposes.
   */
  String scopeName();

  /**
   * Must return a result even when nothing matches, never null; SearchManager reads its match
   * count to filter it out.
   */
  SearchResult performSearch(SearchTerm term);
}
