/*
 * Automated checks of SearchManager.performSearch against a fixed set of spots, using the
 * controller singleton without opening the window. The constructor only builds the spots; setUp
 * adds them and a sequence to the model before each test, and tearDown removes them, so the
 * expected counts hold whatever the test order. Each test compares how many results come back, or
 * how many matches a result reports, with numbers counted by hand from the sample texts.
 */
package controller.search.integrationTests;

import controller.managers.ThePhatController;
import controller.search.SearchManager;
import controller.search.SearchResult;

import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

import model.elements.GenericSpot;
import model.elements.PlotSpot;
import model.modules.Multiverse;
import model.modules.PlotModel;
import model.modules.ReferenceModel;

import org.junit.Test;

import utils.LoggerManager;

public class SearchManagerTest extends TestCase {
  
  PlotModel parentModel;
  ReferenceModel refModel;
  Multiverse multiverse;
  SearchManager searchManager;
  GenericSpot g1;
  GenericSpot g2;
  GenericSpot g3;
  PlotSpot p1;
  PlotSpot p2;
  
  /**
   * Creating spots here does not touch the model; that happens in setUp.
   */
  public SearchManagerTest() {
    ThePhatController tph = ThePhatController.getPhatController();
    searchManager = tph.getSearchManager();
    parentModel = tph.getModel();
    refModel = parentModel.getReferenceModel();
    multiverse = parentModel.getMultiverse();
    g1 = new GenericSpot("bathroom", "bath is full of wet, wet water");
    g2 = new GenericSpot("ace", "ace is a prime fighter");
    g3 = new GenericSpot("car", "the car goes beep");
    p1 = new PlotSpot("beginning", "he got in the bath, then got out of the bath and into the car");
    p2 = new PlotSpot("end", "honk, honk, honk, all day long, the car was his prison");
  }

  @Override
  protected void setUp() throws Exception {
    super.setUp();
    // Added before each test and removed in tearDown, so every test sees exactly these five spots
    // and this one sequence.
    multiverse.addNewUniverse("a-universe");
    refModel.addNewSpot("Location", g1);
    refModel.addNewSpot("Character", g2);
    refModel.addNewSpot("Item", g3);
    
    multiverse.add(p1);
    multiverse.add(p2);
  }

  @Override
  protected void tearDown() throws Exception {
    super.tearDown();
    // Undoes everything setUp added so a later test does not find duplicates.
    refModel.removeSpot(g1);
    refModel.removeSpot(g2);
    refModel.removeSpot(g3);
    multiverse.remove(p1);
    multiverse.remove(p2);
    multiverse.removeUniverse("a-universe");
  }

  @Test
  public void testFindsGenericSpotName() {    
    List<SearchResult> results = searchManager.performSearch("bathroom");
    assertEquals(results.size(), 1);
    
    List<SearchResult> results2 = searchManager.performSearch("ace");
    // Two results are expected even though only g2 contains "ace", once in its name and once in
    // its description.
    assertEquals(results2.size(), 2);
  }
  
  @Test
  public void testFindsPlotSpotName() {
    List<SearchResult> results = searchManager.performSearch("beginning");
    // "beginning" and "end" each occur only in a plot spot name, in none of the texts.
    assertEquals(results.size(), 1);
    List<SearchResult> results2 = searchManager.performSearch("end");
    assertEquals(results2.size(), 1);
  }
  
  @Test
  public void testFindsSequenceName() {
    // The hyphen keeps description word counts from ever matching this term, so the single result
    // is the sequence name.
    List<SearchResult> results = searchManager.performSearch("a-universe");
    assertEquals(results.size(), 1);
  }
  
  @Test
  public void testFindsInPlotSpotDescriptionSingle() {
    List<SearchResult> results = searchManager.performSearch("prison");
    // get(0) assumes a result exists; "prison" is one word of p2's text, so the count is 1.
    assertTrue(results.get(0).getNumberOfMatches() == 1);
  }
  
  @Test
  public void testFindsInGenericSpotDescriptionSingle() {
    List<SearchResult> results = searchManager.performSearch("fighter");
    assertTrue(results.get(0).getNumberOfMatches() == 1);
  }
  
  @Test
  public void testFindsInPlotSpotDescriptionMultiple() {
    List<SearchResult> results = searchManager.performSearch("honk");
    // p2's text holds "honk" as three separate words, giving 3.
    assertTrue(results.get(0).getNumberOfMatches() == 3);
  }
  
  @Test
  public void testFindsInGenericSpotDescriptionMultiple() {
    // "wet, wet" yields 2; the empty piece between the comma and the space does not count.
    List<SearchResult> results = searchManager.performSearch("wet");
    assertTrue(results.get(0).getNumberOfMatches() == 2);
  }
  
  @Test
  public void testFindsInMultipleLocations() {
    // "car" is g3's name and one word in each of three descriptions, four occurrences in all,
    // summed over every result.
    List<SearchResult> results = searchManager.performSearch("car");
    List<Integer> matches = new ArrayList<Integer>();
    for(SearchResult r : results) {
      matches.add(r.getNumberOfMatches());
    }
    Integer total = 0;
    for(Integer m : matches) {
      total += m;
    }
    // Integer.equals compares the values, so the sum 4 passes.
    assertEquals(total, new Integer(4));
  }
  
  @Test
  public void testResultsPresentation() {
    // Only logs the text, e.g. "Found 3 matches for "honk" in" plus the scope name for a
    // word-count result; nothing is asserted.
    List<SearchResult> results = searchManager.performSearch("honk");
    for(SearchResult r : results) {
      LoggerManager.log(r.getResultPresentation());
    }
  }
}
