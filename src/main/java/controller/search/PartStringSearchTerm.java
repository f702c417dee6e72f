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
    // Regex matching any characters, line breaks included, around the term.
    searchTermRegex = new StringBuilder("(?s).*")
            .append(Pattern.quote(searchTerm.toLowerCase()))
            .append(".*")
            .toString();
  }

  @Override
  public boolean match(Object against) {
    // The whole lowercased string must match, with anything around the term, e.g. "car." matches
    // "car".
    return against.toString().toLowerCase().matches(searchTermRegex);
  }

  @Override
  public String toString() {
    return searchTerm;
  }


}
