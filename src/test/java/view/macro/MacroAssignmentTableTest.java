/*
 * Tests the macro manager window on the shared controller model. setUp adds the macro HERO,
 * records the model's observer count, builds the window on the event dispatch thread and shows it.
 * One test saves the model to a temporary file before deleting the macro from the table; the other
 * closes the window with Ok and compares the observer count with the recorded one.
 */
package view.macro;

import controller.managers.Serialization;
import controller.managers.ThePhatController;

import java.io.File;
import java.io.IOException;

import junit.framework.TestCase;

import model.elements.NullSpot;

import org.fest.swing.core.BasicRobot;
import org.fest.swing.core.Robot;
import org.fest.swing.core.matcher.JButtonMatcher;
import org.fest.swing.edt.GuiActionRunner;
import org.fest.swing.edt.GuiQuery;
import org.fest.swing.fixture.FrameFixture;

/**
 * The Macro Manager window, opened on the controller's model with one macro.
 */
public class MacroAssignmentTableTest extends TestCase {

	private Robot robot;
	private FrameFixture window;
	private int observersBefore;

	protected void setUp() {
		robot = BasicRobot.robotWithNewAwtHierarchy();
		final ThePhatController phat = ThePhatController.get();
		phat.getMacroManager().addMacro("HERO", "unspecified", NullSpot.get());
		// Counted before the window is built, so the later comparison shows whether closing it
		// undid every observer it added.
		observersBefore = phat.getModel().countObservers();
		// GuiActionRunner builds the window on the event dispatch thread and hands it back to the
		// fixture.
		window = new FrameFixture(robot, GuiActionRunner.execute(new GuiQuery<MacroAssignmentTable>() {
			protected MacroAssignmentTable executeInEDT() {
				return new MacroAssignmentTable(phat);
			}
		}));
		window.show();
	}

	protected void tearDown() {
		// Disposes the window so the next test starts on a fresh hierarchy.
		robot.cleanUp();
	}

	/**
	 * After a save, Delete Selected still takes the macro off the table.
	 */
	public void testDeletedMacroLeavesTheTableAfterASave() throws IOException {
		File saved = File.createTempFile("macros", ".proj");
		saved.deleteOnExit();
		// Saving first is the point: deleting must still work on the model after it has been
		// written out.
		Serialization.serialize(ThePhatController.get().getModel(), saved);
		window.table().selectRows(0);
		window.button(JButtonMatcher.withText("Delete Selected")).click();
		window.table().requireRowCount(0);
	}

	/**
	 * Closing the window with Ok stops it following the model.
	 */
	public void testClosedWindowStopsObservingTheModel() {
		window.button(JButtonMatcher.withText("Ok")).click();
		// Lets the events from the Ok click finish before the observers are counted.
		robot.waitForIdle();
		assertEquals(observersBefore, ThePhatController.get().getModel().countObservers());
	}
}
