/*
 * Base for results that look a name up in a collection and keep at most one matching key, so the
 * count is always 0 or 1. The constructor does all the work; count and presentation then read only
 * the stored key and scope name, and the other SearchResult methods are left to subclasses.
 */
package controller.search;

import java.util.Iterator;
import java.util.Set;

/**
 * This class is for classes that search set where a key is to be found.
 *
 */
public abstract class AbstractSetContainsNameResult implements SearchResult {

  protected String scopeName;
  /**
   * Stays null when nothing matched, which getNumberOfMatches reads as zero matches.
   */
  protected String matchFound;

  public AbstractSetContainsNameResult(Set<String> container, String term, Searchable scope) {
    this.scopeName = scope.scopeName();

    // Exact membership only, so the term "bath" does not match a key "bathroom".
    if (container.contains(term)) {
      matchFound = term;
    }
  }

  public AbstractSetContainsNameResult(Iterable<String> container,
                                       SearchTerm term,
                                       Searchable scope) {
    this.scopeName = scope.scopeName();

    String keyName;

    // The loop never stops early, so each later match overwrites the earlier one and the last one
    // wins; with part term "car", keys "car" then "carpet" leave "carpet", and the count is still
    // 1.
    for (Iterator<String> iter = container.iterator(); iter.hasNext(); ) {
      keyName = iter.next();

      if (term.match(keyName)) {
        matchFound = keyName;
      }
    }
  }

  @Override
  public String getResultPresentation() {
    return new StringBuilder("Found ")
            .append(getNumberOfMatches())
            .append(" match for \"")
            .append(matchFound)
            .append("\" in ")
            .append(scopeName)
            .toString();
  }

  @Override
  public Integer getNumberOfMatches() {
    if (matchFound != null) {
      return 1;
    } else {
      return 0;
    }
  }

  @Override
  public String toString() {
    return getResultPresentation();
  }

}
