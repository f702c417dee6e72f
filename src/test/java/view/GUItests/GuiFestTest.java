package view.GUItests;

import controller.managers.ThePhatController;

import core.PlotSpotter;

import junit.framework.TestCase;

import org.fest.swing.core.BasicRobot;
import org.fest.swing.core.Robot;
import org.fest.swing.edt.FailOnThreadViolationRepaintManager;
import org.fest.swing.edt.GuiActionRunner;
import org.fest.swing.edt.GuiTask;
import org.fest.swing.finder.WindowFinder;
import org.fest.swing.fixture.FrameFixture;
import org.fest.swing.launcher.ApplicationLauncher;
import org.fest.swing.timing.Pause;

import view.MainWindow;

public class GuiFestTest extends TestCase{

	private FrameFixture window;
	
	public void testBasic() {
		//First do FEST initialization:

		FailOnThreadViolationRepaintManager.install();
		// Starts the application's main class; the frame is then found by its name,
		// MainWindow.programName, waiting up to 1000 ms for it to appear.
		ApplicationLauncher.application(PlotSpotter.class).start();
		Robot robot = BasicRobot.robotWithCurrentAwtHierarchy();
		try {
			window = WindowFinder.findFrame(MainWindow.programName).withTimeout(1000).using(robot);
			window.show();
			window.focus();
			window.maximize();

			// Undo is enabled only once there is an edit to undo: add a plot spot first.
			GuiActionRunner.execute(new GuiTask() {
				protected void executeInEDT() {
					ThePhatController.get().getPlotManager().createAndAdd("GuiFestSpot");
				}
			});

			//Edit->Undo
			
			window.menuItem("Edit").click();
			// Each pause gives the menu time to open or the action time to finish before the next
			// click.
			Pause.pause(1000);
			window.menuItem("Undo").click();
			Pause.pause(1000);
			
			//File->New->Project
			window.menuItemWithPath("File", "New...", "Project").click();
			Pause.pause(1000);
		} finally {
			//Clean up, also when a step fails
			robot.cleanUp();
		}
	}
}
