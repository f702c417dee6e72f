package view.plotSpotDisplay.tests;

import controller.managers.ThePhatController;

import core.PlotSpotter;

import java.awt.event.KeyEvent;

import javax.swing.JList;

import junit.framework.TestCase;

import model.elements.GenericSpot;
import model.elements.PlotSpot;
import model.modules.PlotModel;

import org.fest.swing.core.BasicRobot;
import org.fest.swing.core.GenericTypeMatcher;
import org.fest.swing.core.Robot;
import org.fest.swing.edt.GuiActionRunner;
import org.fest.swing.edt.GuiTask;
import org.fest.swing.finder.WindowFinder;

import view.MainWindow;
import view.plotSpotDisplay.PlotTextArea;

/**
 * Typing "$_" in a plot spot whose text already holds a macro lists the macros under the caret.
 */
public class MacroSuggestionTest extends TestCase {

	public void testSuggestionsInTextHoldingAMacro() {
		PlotSpotter.main(null);
		Robot robot = BasicRobot.robotWithCurrentAwtHierarchy();
		WindowFinder.findFrame(MainWindow.programName).withTimeout(5000).using(robot);
		GuiActionRunner.execute(new GuiTask() {
			protected void executeInEDT() {
				PlotModel model = ThePhatController.get().getModel();
				GenericSpot hero = new GenericSpot("Zorblax", "");
				model.getReferenceModel().addNewSpot("Character", hero);
				ThePhatController.get().getMacroManager().addMacro("HERO", "Character", hero);
				PlotSpot coda = new PlotSpot("Coda", "$_HERO_$ met him.");
				model.getMultiverse().add(coda);
				MainWindow.getMainWindow().getPlotDisplay().setEdit(coda);
			}
		});
		final PlotTextArea area = robot.finder().find(new GenericTypeMatcher<PlotTextArea>(PlotTextArea.class) {
			protected boolean isMatching(PlotTextArea area) {
				return area.isShowing();
			}
		});
		// " $_" and the key release of "_" in one go, as fast typing does: the caret has not
		// been painted at its new place yet.
		GuiActionRunner.execute(new GuiTask() {
			protected void executeInEDT() {
				area.setCaretPosition(area.getDocument().getLength());
				area.replaceSelection(" $_");
				area.dispatchEvent(new KeyEvent(area, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_MINUS, '_'));
			}
		});
		robot.finder().find(new GenericTypeMatcher<JList>(JList.class) {
			protected boolean isMatching(JList list) {
				return list.isShowing() && list.getModel().getSize() > 0 && "HERO".equals(list.getModel().getElementAt(0));
			}
		});
		robot.cleanUp();
	}
}
