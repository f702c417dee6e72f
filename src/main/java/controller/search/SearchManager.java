package controller.search;

import controller.managers.ThePhatController;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import utils.LoggerManager;

import view.search.SearchWindow;

/**
 * SearchManager controls searches throughout the whole of the application. Any objects which's data should be
 * searchable through a search need to belong to a SearchScope which has been added to the SearchManager.
 * The manager should also make sure the search is put on the searchables properly and an appropriate presentation
 * of the results is given. 
 */
public class SearchManager extends Observable {
  List<SearchScope> totalSearchSpace = new ArrayList<SearchScope>();
  /**
   * Set to the most recently constructed instance.
   */
  static SearchManager me;
  private static SearchWindow window;
  private static SearchResult currentSearchResult = null;

  Point searchToolBase;

  public SearchManager() {
    me = this;
    // A window exists from construction on, so sendSearch and removeWindow always have one to
    // dispose. It is static, shared by every instance.
    window = new SearchWindow();
    searchToolBase = new Point(550, 95);
  }
  
  /**
   * Adds a new search scope to the manager.
   */
  public void addSearchScope(SearchScope scope) {
    totalSearchSpace.add(scope);
  }

  /**
   * asks each search scope under it's care to report the searchables currently in the search scope.
   */
  public List<Searchable> searchCompile() {
    // Rebuilt on every call so searchables added to or removed from scopes since the last search
    // are included; duplicates across scopes are kept.
    List<Searchable> scope = new ArrayList<Searchable>();
    for (SearchScope part : totalSearchSpace) {
      scope.addAll(part.getSearchablesInScope());
    }
    return scope;
  }

  /**
   * performs a search over all the combined searchables within the SearchScopes held by this SearchManager.
   */
  public List<SearchResult> performSearch(SearchTerm term) {
    List<SearchResult> results = new ArrayList<SearchResult>();
    List<Searchable> scope = searchCompile();

    // Match each Searchable by asking the Searchable to return the SearchResult.
    for (Searchable unit : scope) {
      LoggerManager.log(new StringBuilder("now searching ")
              .append(unit.scopeName())
              .toString());
      SearchResult newResult = unit.performSearch(term);
      // We only want SearchResults which we find a match in the Searchable.
      if (newResult.getNumberOfMatches() > 0) {
        results.add(newResult);
      }
    }

    return results;
  }

  public List<SearchResult> performSearch(String term) {
    // Plain strings match case-insensitively by containment, not by equality.
    return performSearch(new PartStringSearchTerm(term));
  }

  public SearchWindow sendSearch(String term, Point toolbarLowerLeft) {
    List<SearchResult> results = performSearch(term);
    // The previous window is disposed before being replaced, so at most one results window is
    // open.
    window.dispose();
    window = new SearchWindow();
    window.setResultsView(results, term);
    window.setLocation(toolbarLowerLeft);
    window.pack();
    window.setVisible(true);
    return window;
  }

  public void removeWindow() {
    window.dispose();
  }

  /**
   * Order the current SearchResult to clear all highlighting it may have through the SearchScopes it dealt with.
   */
  public void clearSearch() {
    // Does nothing when no result has been selected; the selected result is kept after clearing.
    if (currentSearchResult != null) {
      currentSearchResult.clearHighlighting();
      setChanged();

      // Notify on null to say that we are forcing observers to refresh.
      notifyObservers(null);
    }
  }

  /**
   * Sets the selected SearchResult and notifies of a change to the observers.
   */
  public static void setSelectedResult(SearchResult selectedResult) {
    // Being static, this reaches the manager through the controller rather than through an
    // instance, and notifies that manager's observers.
    currentSearchResult = selectedResult;
    final SearchManager manager = ThePhatController.getPhatController().getSearchManager();
    manager.setChanged();
    manager.notifyObservers(null);
  }

  /**
   * Returns the currently selected SearchResult.
   */
  public static SearchResult getOldResult() {
    return currentSearchResult;
  }

  /**
   * Reports whether the current search result's highlighting has been cleared; true if there is no
   * current search result.
   */
  public boolean getHasBeenCleared() {
    if (currentSearchResult == null ||
            !currentSearchResult.getHighlightingNotCleared()) {
      return true;
    } else {
      return false;
    }
  }

}
