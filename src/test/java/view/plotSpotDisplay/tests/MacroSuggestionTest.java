package view.plotSpotDisplay.tests;

import controller.managers.ThePhatController;

import core.PlotSpotter;

import java.awt.event.KeyEvent;

import javax.swing.JList;
import javax.swing.JMenuItem;

import junit.framework.TestCase;

import model.elements.GenericSpot;
import model.elements.PlotSpot;
import model.modules.PlotModel;

import org.fest.swing.core.BasicRobot;
import org.fest.swing.core.GenericTypeMatcher;
import org.fest.swing.core.MouseButton;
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

	private Robot robot;
	private PlotTextArea area;

	protected void tearDown() {
		robot.cleanUp();
	}

	public void testSuggestionsInTextHoldingAMacro() {
		typeMacroPrefixAtEnd(false);
	}

	/**
	 * With Replace Macros on, picking a suggestion puts its label where "$_" was and the caret
	 * right after it, past the label already in the text.
	 */
	public void testPickedSuggestionLeavesCaretAfterLabel() {
		typeMacroPrefixAtEnd(true);
		GuiActionRunner.execute(new GuiTask() {
			protected void executeInEDT() {
				area.dispatchEvent(new KeyEvent(area, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED));
				area.dispatchEvent(new KeyEvent(area, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
			}
		});
		robot.waitForIdle();
		assertEquals("$_HERO_$ met him. $_HERO_$", area.getText());
		assertEquals(area.getDocument().getLength(), area.getCaretPosition());
	}

	private void typeMacroPrefixAtEnd(boolean replaceMacros) {
		PlotSpotter.main(null);
		robot = BasicRobot.robotWithCurrentAwtHierarchy();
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
		area = robot.finder().find(new GenericTypeMatcher<PlotTextArea>(PlotTextArea.class) {
			protected boolean isMatching(PlotTextArea area) {
				return area.isShowing();
			}
		});
		if (replaceMacros) {
			robot.click(area, MouseButton.RIGHT_BUTTON);
			robot.click(robot.finder().find(new GenericTypeMatcher<JMenuItem>(JMenuItem.class) {
				protected boolean isMatching(JMenuItem item) {
					return item.isShowing() && "Replace Macros".equals(item.getText());
				}
			}));
		}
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
	}
}
