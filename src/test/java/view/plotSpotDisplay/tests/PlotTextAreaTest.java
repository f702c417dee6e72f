package view.plotSpotDisplay.tests;

import controller.managers.ThePhatController;

import junit.framework.TestCase;

import model.elements.GenericSpot;
import model.elements.PlotSpot;
import model.modules.PlotModel;

import org.fest.swing.core.BasicRobot;
import org.fest.swing.core.Robot;
import org.fest.swing.edt.GuiActionRunner;
import org.fest.swing.edt.GuiQuery;

import view.MainWindow;
import view.plotSpotDisplay.PlotTextArea;

/**
 * The main window's text pane and macros in a plot spot's text, with the macro KING standing for
 * the character Arthur.
 */
public class PlotTextAreaTest extends TestCase {

	private Robot robot;
	private PlotTextArea area;

	protected void setUp() {
		robot = BasicRobot.robotWithNewAwtHierarchy();
		MainWindow.initMainWindow(ThePhatController.get());
		GenericSpot arthur = new GenericSpot("Arthur", "");
		PlotModel model = ThePhatController.get().getModel();
		model.getReferenceModel().addNewSpot("Character", arthur);
		model.getMacroMap().addMacro("KING", "Character", arthur);
		area = robot.finder().findByType(MainWindow.getMainWindow(), PlotTextArea.class, false);
	}

	protected void tearDown() {
		robot.cleanUp();
	}

	/**
	 * Shows a new plot spot with this text, runs the task on the pane and gives its text back.
	 */
	private String edit(final String description, final Runnable task) {
		return GuiActionRunner.execute(new GuiQuery<String>() {
			protected String executeInEDT() {
				PlotSpot spot = new PlotSpot("Spot" + description.length(), description);
				ThePhatController.get().getModel().getMultiverse().add(spot);
				MainWindow.getMainWindow().getPlotDisplay().setEdit(spot);
				task.run();
				return area.getText();
			}
		});
	}

	/**
	 * Upper-casing a macro typed in lower case leaves the same letters in plain words alone.
	 */
	public void testOnlyTheMacroIsUpperCased() {
		assertEquals("the king is here $_KING_$", edit("the king is here $_king_$", new Runnable() {
			public void run() {
				area.upperCaseMacros();
			}
		}));
	}

	/**
	 * Turning Replace Macros on with the caret at the end keeps the caret inside the shorter text.
	 */
	public void testReplacingMacrosWithTheCaretAtTheEnd() {
		assertEquals("$_KING_$ rides.", edit("$_KING_$ rides.", new Runnable() {
			public void run() {
				area.setCaretPosition(area.getDocument().getLength());
				area.setMacroReplaced(true);
			}
		}));
		assertEquals(area.getDocument().getLength(), area.getCaretPosition());
	}
}
