/*
 * Builds the main window on the shared controller, adds one plot spot, runs a search and checks
 * which spot the plot display is then editing.
 */
package view.search;

import controller.managers.ThePhatController;

import java.awt.Point;

import junit.framework.TestCase;

import model.elements.PlotSpot;

import view.MainWindow;

/**
 * Enter, pressed right after a search, goes to the first result.
 */
public class SearchResultsPanelTest extends TestCase {

	public void testEnterGoesToTheFirstResult() {
		ThePhatController controller = ThePhatController.get();
		MainWindow.initMainWindow(controller);
		PlotSpot coda = new PlotSpot("Coda", "Coda ends it.");
		controller.getModel().getMultiverse().add(coda);

		// Of the spots this test adds, only Coda's text contains "ends".
		controller.getSearchManager().sendSearch("ends", new Point(0, 0)).enter();
		assertSame(coda, MainWindow.getMainWindow().getPlotDisplay().getEdit());
	}
}
