package controller.search;

/**
 * SearchTerm decides whether an Object matches the search.
 * 
 */
public interface SearchTerm {

  /**
   * Returns true when against matches this term. PartStringSearchTerm and StringSearch call
   * toString on against, so it must not be null.
   */
  boolean match(Object against);
}
