package controller.search;

import javax.swing.Action;

/**
 * Should report back on the number of matches which were found for the SearchTerm during the search where results have been collected
 * from. The SearchResult should also be able to report that searches highlighting has been finished.
 * The making of a SearchResult does not mean that that object should highlight the results. Presentation should be a separate concern
 * of the SearchResult class and can be achieved using the gotoResultAction().
 *
 */
public interface SearchResult {

  /**
   * Returns an action for performing a jump to this results location to show the user that it
   * found something.
   */
  Action gotoResultAction();
  
  /**
   * This method returns a String which should be presented to the user on this SearchResult. This should include the 
   * Searchables name, and the matches found within that scope.
   */
  String getResultPresentation();

  /**
   * This method should return the number of matches which the SearchResult found within the Searchable.
   */
  Integer getNumberOfMatches();
  
  /**
   * Clears highlighting of the Searchable. This should be called on any old SearchResult to remove highlighting. If no
   * highlighting exists, then this method should perform NO ACTION, or an action that does nothing, like not even alter state
   * to represent that the highlighting has been removed.
   */
  void clearHighlighting();
  
  /**
   * Reports whether highlighting has not yet been cleared. If there has never been highlighting, then it has been
   * technically cleared and so FALSE must be returned.
   */
  boolean getHighlightingNotCleared();

}
