/*
 * Manual integration checks that start the whole application, fill its model with sample spots and
 * run searches through the live controller. Nothing is asserted: each test fires the goto action
 * of every result, or adds a spot, then prints a question for a person watching the window. JUnit
 * builds a new instance for each test method, so the constructor launches the application and adds
 * the spots again before every test.
 */
package controller.search.integrationTests;

import controller.managers.ThePhatController;
import controller.search.SearchManager;
import controller.search.SearchResult;

import core.PlotSpotter;

import java.awt.EventQueue;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import junit.framework.TestCase;

import model.elements.GenericSpot;
import model.elements.PlotSpot;
import model.modules.Multiverse;
import model.modules.PlotModel;
import model.modules.ReferenceModel;

import org.junit.Test;

import utils.LoggerManager;

import view.MainWindow;
import view.plotSpotDisplay.PlotSpotDisplayPanel;

public class SearchActionTesting extends TestCase {
  PlotModel parentModel;
  ReferenceModel refModel;
  Multiverse multiverse;
  SearchManager searchManager;
  ThePhatController tph;
  GenericSpot g1;
  GenericSpot g2;
  GenericSpot g3;
  PlotSpot p1;
  PlotSpot p2;
  MainWindow mainWindow;
  PlotSpotDisplayPanel plotDisplay;

  BufferedReader buffer;

  public SearchActionTesting() {
    LoggerManager.setLogSession("actionTests");

    LoggerManager.print("Constructing test environment");
    buffer = new BufferedReader(new InputStreamReader(System.in));
    // Starts the real application with no arguments; the singletons read below exist only after
    // this call and the following event-queue wait.
    PlotSpotter.main(null);
    // main builds the window on the event queue: wait for it.
    try { EventQueue.invokeAndWait(new Runnable() { public void run() {} }); } catch (Exception e) { fail(e.toString()); }

    // Every reference below comes from the running application, so the searches act on the same
    // model the window shows.
    tph = ThePhatController.getPhatController();
    mainWindow = MainWindow.getMainWindow();
    searchManager = tph.getSearchManager();
    parentModel = tph.getModel();
    refModel = parentModel.getReferenceModel();
    multiverse = parentModel.getMultiverse();
    multiverse.addNewUniverse("a-universe");
    g1 = new GenericSpot("bathroom", "bath is full of wet, wet water");
    g2 = new GenericSpot("ace", "ace is a prime fighter");
    g3 = new GenericSpot("car", "the car goes beep");
    p1 = new PlotSpot("beginning", "he got in the bath, then got out of the bath and into the car");
    p2 = new PlotSpot("end", "honk, honk, honk, all day long, the car was his prison");

    // The first argument is the category the spot is filed under.
    refModel.addNewSpot("Location", g1);
    refModel.addNewSpot("Character", g2);
    refModel.addNewSpot("Item", g3);

    multiverse.add(p1);
    multiverse.add(p2);
  }

  @Test
  public void testResponse() {
    // Added to the live model so the tester can see whether the view shows the new character.
    GenericSpot g4 = new GenericSpot("harry", "fungerbread");
    refModel.addNewSpot("Character", g4);

    try {
      manualClear("Is there a character in there?");
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Test
  public void testGenericSpotNameSearchAction() throws IOException {
    // Only g1 has "bathroom" in its name; every result's action runs with a null event.
    List<SearchResult> results = searchManager.performSearch("bathroom");
    for (SearchResult r : results) {
      r.gotoResultAction().actionPerformed(null);}
    manualClear("Is the generic spot editor open with the searched for spot?"); 

  }
  @Test
  public void testPlotSpotNameSearchAction() throws IOException {
    // "end" appears only as p2's name, so one action should fire.
    List<SearchResult> results = searchManager.performSearch("end");
    for (SearchResult r : results) {
      r.gotoResultAction().actionPerformed(null);}
    manualClear("Is the end plotspot brought to focus?");
  }
  
  /**
   * Only prints the question, so every test passes unless the code under test throws.
   */
  private void manualClear(String clearMessage) throws IOException {
    LoggerManager.print(clearMessage);

  }

}
