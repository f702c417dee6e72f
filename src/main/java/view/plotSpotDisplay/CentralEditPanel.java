/*
 * Stacks a text editor and a visual editor for the same plot spot as named cards and switches
 * between them, keeping the main window's toolbar icon in step with the visible card. setEdit
 * pushes a spot to both editors, but getEdit reads only the text editor, and highlight switches to
 * the text card first because only the text editor highlights.
 */
package view.plotSpotDisplay;

import controller.managers.PlotSpotManager;
import controller.managers.ThePhatController;

import java.awt.CardLayout;

import javax.swing.JPanel;

import model.elements.PlotSpot;
import model.modules.PlotModel;

import view.MainWindow;
import view.PlotSpotViewer;
import view.visualEditor.VisualEditorPanel;

public class CentralEditPanel extends JPanel implements PlotSpotViewer {

	public static final String VISUAL = "Visual Editor";
	public static final String TEXT = "Text Editor";


	private PlotSpotDisplayPanel plotSpotDisplay;
	private VisualEditorPanel visualEditorPanel;
	
	private String current;
	
	public CentralEditPanel(PlotSpotManager plotManager, PlotModel plotModel, ThePhatController phatController) {
	
		this.setLayout(new CardLayout(0, 0));
		
		plotSpotDisplay = new PlotSpotDisplayPanel(phatController);
		visualEditorPanel = new VisualEditorPanel(plotManager, plotModel, phatController);
		
		this.add(plotSpotDisplay, TEXT);
		this.add(visualEditorPanel, VISUAL);

		setDisplay(TEXT);
	}
	
	public void setDisplay(String code) {
		((CardLayout) this.getLayout()).show(this, code);
		
		current = code;
		try
		{
			// The icon is toggled only when the toolbar's button state disagrees with the card now
			// shown. Any exception from the toolbar lookup is swallowed, so the card switch stands
			// either way.
			if(MainWindow.getMainWindow().getToolbar().getVisualEditorButtonState() == false && current != TEXT)
			{
				MainWindow.getMainWindow().getToolbar().setVisualEditorIcon();
			}
			else if(MainWindow.getMainWindow().getToolbar().getVisualEditorButtonState() == true && current == TEXT)
			{
				MainWindow.getMainWindow().getToolbar().setVisualEditorIcon();
			}
		}
		catch (Exception e)
		{
			
		}
	}

	@Override
	public PlotSpot getEdit() {
		return plotSpotDisplay.getEdit();
	}

	@Override
	public void setEdit(PlotSpot spot) {
		plotSpotDisplay.setEdit(spot);
		visualEditorPanel.setEdit(spot);
	}

	@Override
	public void highlight(String word) {
		// Switching first makes the highlighted matches visible even if the visual card was
		// showing.
		setDisplay(TEXT);
		plotSpotDisplay.highlight(word);
	}

	@Override
	public void removeHighlights() {
		plotSpotDisplay.removeHighlights();
	}
	public void swap() {
		if(current.equals(TEXT))
		{
			setDisplay(VISUAL);
		}
		else {
			setDisplay(TEXT);
		}
	}
	

}
