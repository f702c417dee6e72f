/*
 * Checks what Publisher produces against expected text files, and checks its overwrite prompt in a
 * live Swing file chooser. The two compile tests take the first element of a DataGenerator chain
 * made in an empty model and compile it with a PlotSpotManager over the same model. They then
 * compare the resulting text line by line with a stored file. The dialog test drives the Publish
 * chooser through FEST: printToFile runs on the event thread while the test finds the dialog,
 * answers No to the overwrite question and checks that the old file still reads as before.
 */
package controller.unitTests;

import controller.managers.PlotSpotManager;
import controller.managers.Publisher;

import java.awt.EventQueue;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.nio.file.Files;

import javax.swing.JDialog;

import junit.framework.TestCase;

import model.modules.PlotModel;

import org.fest.swing.core.BasicRobot;
import org.fest.swing.core.GenericTypeMatcher;
import org.fest.swing.core.Robot;
import org.fest.swing.finder.JOptionPaneFinder;
import org.fest.swing.finder.WindowFinder;
import org.fest.swing.fixture.JFileChooserFixture;
import org.junit.Before;
import org.junit.Test;

import utils.DataGenerator;
import utils.LoggerManager;

public class PublishManagerTest extends TestCase{
	Publisher publisher;
	PlotSpotManager plotManager;
	DataGenerator generator;
	PlotModel testModel;

	
	@Override
	@Before
	public void setUp() throws Exception {
		testModel = new PlotModel();
		generator = new DataGenerator(testModel);
		publisher = new Publisher(testModel);
		plotManager = new PlotSpotManager(testModel);
	}
	

	@Test
	public void testPublishPlot() throws IOException{

		String compiledPlot = publisher.getCompiledThread(generator.createChain(1).get(0), plotManager);

		LoggerManager.log("publishing plot: " + compiledPlot);
		
		// The expected file path is relative, so it resolves against the working directory the
		// tests run in.
		CompareStringWithFile(compiledPlot, "test/controller/unitTests/FileTest.txt");
	}
	
	@Test
	public void testPublishPlotAsDraft() throws IOException{

		String compiledDraft = publisher.getCompiledDraftThread(generator.createChain(1).get(0), plotManager);

		LoggerManager.log("publishing plot: " + compiledDraft);
		LoggerManager.log(File.listRoots());
		CompareStringWithFile(compiledDraft, "test/controller/unitTests/DraftTest.txt");
	}
	

	/**
	 * Publishing as "story" into a folder holding story.txt asks first; No leaves the file alone.
	 */
	@Test
	public void testPublishAsksBeforeOverwriting() throws IOException {
		// A fresh temporary folder means story.txt holds only the single line written here.
		File folder = Files.createTempDirectory("publish").toFile();
		File story = new File(folder, "story.txt");
		PrintWriter writer = new PrintWriter(story);
		writer.println("kept");
		writer.close();
		// robotWithNewAwtHierarchy makes FEST see only windows opened from this point on, so the
		// dialog found below is the one printToFile opens.
		Robot robot = BasicRobot.robotWithNewAwtHierarchy();
		// printToFile is queued on the event thread because run here it would block the test in
		// the modal chooser before anything could be clicked.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				publisher.printToFile("overwritten", null);
			}
		});
		// The dialog is matched by its title Publish and by being shown, which waits for
		// printToFile to open it.
		JFileChooserFixture chooser = WindowFinder.findDialog(new GenericTypeMatcher<JDialog>(JDialog.class) {
			protected boolean isMatching(JDialog dialog) {
				return "Publish".equals(dialog.getTitle()) && dialog.isShowing();
			}
		}).using(robot).fileChooser();
		chooser.setCurrentDirectory(folder);
		// Only story is typed; the overwrite question that follows shows the name being resolved
		// to the existing story.txt in the chosen folder.
		chooser.fileNameTextBox().enterText("story");
		chooser.approve();
		// After No is clicked, the test cancels the chooser that is still open, so printToFile
		// ends without writing.
		JOptionPaneFinder.findOptionPane().using(robot).requireMessage("The file exists, overwrite?").noButton().click();
		chooser.cancel();
		// The file must still hold the single line kept; the text overwritten here would mean the
		// No answer was ignored.
		CompareStringWithFile("kept", story.getPath());
		// cleanUp releases the robot and the windows it has been tracking.
		robot.cleanUp();
	}
	
	/**
	 * Compares two files line by line in the same way that CompareStringWithFile compares a string
	 * with a file.
	 */
	public void CompareTheTwoFiles(String textFileLocation, String textToCompareLocation) throws IOException{
		FileInputStream fstream1 = new FileInputStream(textFileLocation);
		FileInputStream fstream2 = new FileInputStream(textToCompareLocation);

		// Get the object of DataInputStream
		DataInputStream in1 = new DataInputStream(fstream1);
		DataInputStream in2 = new DataInputStream(fstream2);
		BufferedReader br1 = new BufferedReader(new InputStreamReader(in1));
		BufferedReader br2 = new BufferedReader(new InputStreamReader(in2));
		String strLine1,strLine2;
		

		//Read File Line By Line, until both end: a missing or extra line differs from null
		try {
			// For example, a file holding a against one holding a and then b: the second round
			// compares null with b and fails.
			do {
				strLine1 = br1.readLine();
				strLine2 = br2.readLine();
				assertEquals(strLine1,strLine2);
			} while (strLine1 != null);
		} finally {
			//Close the input stream
			br2.close();
			br1.close();
		}
	}
	
	/**
	 * Both sides are split by readLine, so \n, \r\n and \r line endings count as the same on
	 * either side.
	 */
	public void CompareStringWithFile(String testString, String textToCompareLocation)throws IOException{
		System.out.println(textToCompareLocation);
		FileInputStream fstream2 = new FileInputStream(textToCompareLocation);

		// Get the object of DataInputStream
		DataInputStream in2 = new DataInputStream(fstream2);
		// The string side needs no closing, so only br2, which holds the file, is closed.
		BufferedReader br1 = new BufferedReader(new StringReader(testString));
		BufferedReader br2 = new BufferedReader(new InputStreamReader(in2));
		String strLine1,strLine2;
		

		//Read File Line By Line, until both end: a missing or extra line differs from null
		try {
			do {
				strLine1 = br1.readLine();
				strLine2 = br2.readLine();
				assertEquals(strLine1,strLine2);
			} while (strLine1 != null);
		} finally {
			//Close the input stream
			br2.close();
		}

	}
}
