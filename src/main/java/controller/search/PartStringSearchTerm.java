package controller.search;

import java.util.regex.Pattern;

/**
 * PartStringSearchTerm finds any Object which's string representation contains the given search term.
 *
 */
public class PartStringSearchTerm implements SearchTerm {

  String searchTerm;
  String searchTermRegex;

  public PartStringSearchTerm(String searchTerm) {
    this.searchTerm = searchTerm;
    // Regex matching word characters and whitespace around the term.
    searchTermRegex = new StringBuilder("[\\w\\s]*")
            .append(Pattern.quote(searchTerm.toLowerCase()))
            .append("[\\w\\s]*")
            .toString();
  }

  @Override
  public boolean match(Object against) {
    // The whole lowercased string must match, so any character other than word characters,
    // whitespace and the term itself fails it, e.g. "car." does not match "car".
    return against.toString().toLowerCase().matches(searchTermRegex);
  }

  @Override
  public String toString() {
    return searchTerm;
  }


}
