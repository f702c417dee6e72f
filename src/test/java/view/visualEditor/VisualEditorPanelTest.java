/*
 * Wires a freshly initialised controller's model and manager to a graph panel, then links and
 * unlinks two spots through the manager and checks that the panel's graph model gains and then
 * loses the edge cell.
 */
package view.visualEditor;

import controller.managers.PlotSpotManager;
import controller.managers.ThePhatController;

import model.elements.PlotSpot;
import model.modules.PlotModel;

import org.jgrapht.ext.JGraphModelAdapter;
import org.jgrapht.graph.DefaultEdge;
import org.junit.Assert;
import org.junit.Test;

/**
 * The graph view follows links made and removed through PlotSpotManager. JGraph is a Swing
 * component, so this needs a display (Xvfb) or java.awt.headless.
 */
public class VisualEditorPanelTest {

	@Test
	public void testArrowFollowsLinks() throws Exception {
		ThePhatController tpc = ThePhatController.initProjectManager();
		PlotModel model = tpc.getModel();
		PlotSpotManager manager = tpc.getPlotManager();
		PlotSpot a = new PlotSpot("A", "");
		PlotSpot b = new PlotSpot("B", "");
		model.getPlotCore().add(a);
		model.getPlotCore().add(b);
		// The panel is created before any link exists, so the edge cell checked below has to reach
		// it as an update.
		VisualEditorPanel panel = new VisualEditorPanel(manager, model, tpc);

		manager.modifyNext(a, b);
		DefaultEdge edge = model.getPlotLinker().getListenableGraph().getEdge(a, b);
		Assert.assertNotNull(((JGraphModelAdapter<PlotSpot, DefaultEdge>) panel.graph.getModel()).getEdgeCell(edge));

		// The same edge object looked up above is deleted, so the adapter should no longer map it
		// to a cell.
		manager.deleteEdge(edge);
		Assert.assertNull(((JGraphModelAdapter<PlotSpot, DefaultEdge>) panel.graph.getModel()).getEdgeCell(edge));
	}
}
