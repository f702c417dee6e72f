/*
 * Drives the Add new PlotSpot dialog with a FEST robot. The test resets the name registry, creates
 * Opening through the plot manager and opens the dialog through the manager's add action. It then
 * enters the taken name, expecting a refusal, and afterwards a new one, expecting the spot to be
 * added.
 */
package view.GUItests;

import controller.managers.ThePhatController;

import java.awt.EventQueue;

import javax.swing.JButton;
import javax.swing.JDialog;

import junit.framework.TestCase;

import org.fest.swing.core.BasicRobot;
import org.fest.swing.core.GenericTypeMatcher;
import org.fest.swing.core.Robot;
import org.fest.swing.finder.JOptionPaneFinder;
import org.fest.swing.finder.WindowFinder;
import org.fest.swing.fixture.DialogFixture;

import validation.GlobalUniqueValidationFactory;

/**
 * File > New... > Plot Spot: a taken name is refused with a message and the dialog stays open; a
 * new name adds the spot.
 */
public class NameEntryDialogTest extends TestCase {

	public void testNewPlotSpotByName() {
		Robot robot = BasicRobot.robotWithNewAwtHierarchy();
		final ThePhatController controller = ThePhatController.get();
		GlobalUniqueValidationFactory.init();
		controller.getPlotManager().createAndAdd("Opening");
		// invokeLater is needed because the dialog is modal and its constructor blocks until it
		// closes; calling the action directly would stall the test thread.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				controller.getPlotManager().addAction().actionPerformed(null);
			}
		});
		DialogFixture dialog = WindowFinder.findDialog(new GenericTypeMatcher<JDialog>(JDialog.class) {
			protected boolean isMatching(JDialog dialog) {
				// The isShowing test keeps the finder from matching the dialog before it is on
				// screen.
				return "Add new PlotSpot".equals(dialog.getTitle()) && dialog.isShowing();
			}
		}).using(robot);
		JButton ok = dialog.button(new GenericTypeMatcher<JButton>(JButton.class) {
			protected boolean isMatching(JButton button) {
				return "OK".equals(button.getText());
			}
		}).component();

		dialog.textBox().enterText("Opening");
		robot.click(ok);
		// The refusal appears as a JOptionPane over the dialog and has to be dismissed before the
		// dialog accepts input again.
		JOptionPaneFinder.findOptionPane().using(robot).requireMessage(
				"That name is already taken, please choose another").okButton().click();
		dialog.requireVisible();

		dialog.textBox().deleteText().enterText("Battle");
		robot.click(ok);
		// An accepted name disposes the dialog.
		dialog.requireNotVisible();
		assertNotNull(controller.getPlotManager().getWithName("Battle"));
		// Releases the robot's mouse and keyboard and disposes the windows it found.
		robot.cleanUp();
	}
}
