package view.GUItests;

import core.PlotSpotter;

import junit.framework.TestCase;

import org.fest.swing.core.BasicRobot;
import org.fest.swing.core.Robot;
import org.fest.swing.edt.FailOnThreadViolationRepaintManager;
import org.fest.swing.finder.WindowFinder;
import org.fest.swing.fixture.FrameFixture;
import org.fest.swing.launcher.ApplicationLauncher;
import org.fest.swing.timing.Pause;

public class GuiFestTest extends TestCase{

	private FrameFixture window;
	
	public void testBasic() {
		//First do FEST initialization:

		FailOnThreadViolationRepaintManager.install();
		// Starts the application's main class; the frame is then found by its title, "Plot
		// Spotter", waiting up to 1000 ms for it to appear.
		ApplicationLauncher.application(PlotSpotter.class).start();
		Robot robot = BasicRobot.robotWithCurrentAwtHierarchy();
		window = WindowFinder.findFrame("Plot Spotter").withTimeout(1000).using(robot);
		window.show();
		window.focus();
		window.maximize();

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
		
		//Clean up
		window.cleanUp();		
	}
}
