/*
 * Counts how many words of a text contain a search term, ignoring case, and keeps that total with
 * the term and scope. The constructor counts once; getNumberOfMatches and the presentation only
 * read the stored total, and the remaining SearchResult methods are left to subclasses.
 */
package controller.search;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * AbstractStringContainsResult counts the words of a String which contain the search term.
 */
public abstract class AbstractStringContainsResult implements SearchResult {

  private SearchTerm term;
  private Searchable scope;
  private Integer matches;

  public AbstractStringContainsResult(String findIn, SearchTerm term, Searchable scope) {

    this.scope = scope;
    this.term = term;
    this.matches = 0;

    // Splits at each single non-word character, so "wet, wet" gives "wet", "", "wet"; pieces hold
    // only word characters, so a term containing a hyphen or space never matches here.
    List<String> splitString = Arrays.asList(findIn.split("\\W"));
    // The quoted term is taken literally, and the whole word must match, so it matches when the
    // word contains the term: "bath" matches "bathroom".
    String wordRegex = new StringBuilder("\\w*")
            .append(Pattern.quote(term.toString().toLowerCase()))
            .append("\\w*")
            .toString();

    for (String word : splitString) {
      // Each word counts at most once, so "honkhonk" adds 1, not 2.
      if (word.toLowerCase().matches(wordRegex)) {
        this.matches++;
      }
    }
  }

  @Override
  public String getResultPresentation() {
    String plural;
    // Singular only for exactly one match; zero gives "matches".
    if (getNumberOfMatches() == 1) {
      plural = "";
    } else {
      plural = "es";
    }
    return new StringBuilder("Found ")
            .append(getNumberOfMatches())
            .append(" match")
            .append(plural)
            .append(" for \"")
            .append(term)
            .append("\" in ")
            .append(scope.scopeName())
            .toString();
  }

  @Override
  public Integer getNumberOfMatches() {
    return matches;
  }

  @Override
  public String toString() {
    return getResultPresentation();
  }

}
