package view.visualEditor;

// PLACEHOLDER: to be replaced by the graph work
import controller.managers.PlotSpotManager;
import controller.managers.ThePhatController;
import javax.swing.JPanel;
import model.elements.PlotSpot;
import model.modules.PlotModel;

public class VisualEditorPanel extends JPanel {
	public VisualEditorPanel(PlotSpotManager m, PlotModel p, ThePhatController c) {}
	public void setEdit(PlotSpot s) {}
}
