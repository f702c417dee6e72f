package controller.managers;

import controller.ProjectLoader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import model.elements.PlotSpot;
import model.modules.PlotModel;

import view.ExportAsTxt;
import view.MainWindow;
import view.OverwriteCheckingJFileChooser;

/**
 * This is the class that handles getting the various parts of the plot organized in the 
 * order that they are told to be used along their thread and printing to a text file
 *
 */
public class Publisher implements ProjectLoader {
	
	PlotModel plotModel;		// the plotModel module
	private File saveLocation;	// the file to write to

	/**
	 * The constructor. 
	 * @param pm the plotModel module
	 */
	public Publisher(PlotModel pm)
	{
		this.plotModel = pm;
	}
	
	/**
	 * Takes in a plot spot and a plot spot manager and calls printToFile on the
	 * compiled plot thread string
	 * @param selectedPlotSpot
	 * @param plotSpotManager
	 */
	public void sendPlotToFile(PlotSpot selectedPlotSpot, PlotSpotManager plotSpotManager) {
		printToFile(getCompiledThread(selectedPlotSpot, plotSpotManager), MainWindow.getMainWindow());
	}
	
	/**
	 * this gets the string that will be printed and returns it so that the method can be called elsewhere
	 * @param selectedPlotSpot
	 * @param plotSpotManager
	 */
	public String getCompiledThread(PlotSpot selectedPlotSpot, PlotSpotManager plotSpotManager) {
		// The thread is built starting from the selected spot over the manager's current link
		// graph.
		return plotSpotManager.getPlotThread(selectedPlotSpot).compileStory(ThePhatController.getPhatController().getMacroManager());
	}
	
	/**
	 * sends the spot to file as a draft
	 * @param selectedPlotSpot
	 * @param plotSpotManager
	 */
	public void sendPlotAsDraft(PlotSpot selectedPlotSpot, PlotSpotManager plotSpotManager) {
		printToFile(getCompiledDraftThread(selectedPlotSpot, plotSpotManager), MainWindow.getMainWindow());
	}
	
	/**
	 * gets the string for the thread as a draft and returns it
	 * @param selectedPlotSpot
	 * @param plotSpotManager
	 */
	public String getCompiledDraftThread(PlotSpot selectedPlotSpot, PlotSpotManager plotSpotManager) {
		return plotSpotManager.getPlotThread(selectedPlotSpot).compileStoryAsDraft(ThePhatController.getPhatController().getMacroManager()); 
	}
	
	public void printToFile(String plainTextString, JFrame parentFrame) {
		
		FileNameExtensionFilter filter = new FileNameExtensionFilter("Text", "txt");		// create the filer for the txt file
		
		// get the default save location
		final String SL = "SAVE_LOCATION";
		// The preference "SAVE_LOCATION" gives the starting folder; when it is unset the chooser
		// gets an empty path.
		String savePath = ThePhatController.getPhatController().prefs.get(SL, "");
		
		final JFileChooser saveLocationChooser = new OverwriteCheckingJFileChooser(new File(savePath), ".txt");		// create overwrite checking file chooser to prompt the user
		saveLocationChooser.setDialogTitle("Publish");
		int returnVal = saveLocationChooser.showSaveDialog(parentFrame);												// response code
		if (returnVal == JFileChooser.APPROVE_OPTION)
		{
			// Kept in a field so getSaveLocation can report it after the dialog closes.
			saveLocation = saveLocationChooser.getSelectedFile();										// grab the saveLocation address
			// The check is case-sensitive: "story" becomes "story.txt", and "story.TXT" becomes
			// "story.TXT.txt".
			if(!saveLocation.toString().endsWith(".txt"))
			{
				saveLocation = new File(saveLocation + ".txt");
			}
			
		}
		else
		{
			// On cancel nothing is written and saveLocation keeps its earlier value.
			return;
		}
		
		try {
		      /** The Print Writer **/
		      PrintWriter writer = new PrintWriter(saveLocation);
		      
		      // Write the file
		      writer.println(plainTextString);
		      writer.flush();							//	Flush the stream.
		      writer.close();							//	Close the stream.
		      // Shown only after the writer has been closed without an exception.
		      JOptionPane.showMessageDialog(
		    		  			parentFrame,
		    		  			"Save Succesful");
		} catch (IOException e) {
		       // handle exception
		      System.out.println("Printing Failed");
		      e.printStackTrace();
		      JOptionPane.showMessageDialog(parentFrame, "Printing Failed");
		}
	}
	
	/**
	 * getter for save location file
	 */
	public File getSaveLocation()
	{
		return saveLocation;
	}

	@Override
	public void reset(PlotModel plotModel) {
		this.plotModel = plotModel;
	}
	
	/**
	 * Method to make ActionListener for Publish button
	 */
	public static ActionListener publishCommand() {
		return new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) { 
				// Each click builds a new Publisher on whatever model the controller holds at that
				// moment.
				new ExportAsTxt(new Publisher(ThePhatController.getPhatController().getModel()));
			}
		};
	}
}
