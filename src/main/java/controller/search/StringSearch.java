package controller.search;

/**
 * This SearchTerm class searches for instances of Objects which, when .toString()ed, exactly match the String.
 * This makes it great for searching based on a unique and defined name.
 * 
 */
public class StringSearch implements SearchTerm {

  String searchTerm;

  public StringSearch(String searchTerm) {
    this.searchTerm = searchTerm;
  }

  @Override
  public boolean match(Object against) {
    // Exact, case-sensitive comparison with no trimming; a null search term never matches.
    return against.toString().equals(searchTerm);
  }

  @Override
  public String toString() {
    return searchTerm;
  }

}
