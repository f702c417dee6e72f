package view.visualEditor;

import controller.ProjectLoader;
import controller.managers.PlotSpotManager;
import controller.managers.ProjectUndoManager;
import controller.managers.ThePhatController;
import controller.undoables.UndoablePlotSpotMovement;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import model.elements.PlotSpot;
import model.modules.PlotModel;

import org.jgraph.JGraph;
import org.jgraph.event.GraphModelEvent;
import org.jgraph.event.GraphModelListener;
import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphConstants;
import org.jgrapht.DirectedGraph;
import org.jgrapht.ext.JGraphModelAdapter;
import org.jgrapht.graph.DefaultEdge;
import org.jgrapht.graph.UnmodifiableDirectedGraph;

import view.MainWindow;

/**
 * Graph view of the current sequence: a box for each plot spot at its position and an arrow for
 * each next link. Dragging a box moves its spot, a click edits it, and Delete removes the selected
 * arrows. The JGraph model is rebuilt from the plot model on every change.
 */
public class VisualEditorPanel extends JPanel implements Observer, ProjectLoader {

	private PlotModel plotModel;
	private PlotSpot edit;
	JGraph graph;
	private JGraphModelAdapter<PlotSpot, DefaultEdge> adapter;

	public VisualEditorPanel(PlotSpotManager plotManager, PlotModel plotModel, ThePhatController phatController) {
		setLayout(new BorderLayout(0, 0));
		graph = new JGraph();
		// Only moving boxes and selecting is left to the user; links change through the manager.
		graph.setEditable(false);
		graph.setConnectable(false);
		graph.setDisconnectable(false);
		graph.setSizeable(false);
		add(new JScrollPane(graph), BorderLayout.CENTER);

		graph.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				DefaultGraphCell cell = (DefaultGraphCell) graph.getFirstCellForLocation(e.getX(), e.getY());
				if (cell != null && cell.getUserObject() instanceof PlotSpot) {
					MainWindow.getMainWindow().getPlotDisplay().setEdit((PlotSpot) cell.getUserObject());
				}
			}
		});
		graph.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_DELETE) {
					for (Object cell : graph.getSelectionCells()) {
						if (((DefaultGraphCell) cell).getUserObject() instanceof DefaultEdge) {
							plotManager.deleteEdge((DefaultEdge) ((DefaultGraphCell) cell).getUserObject());
						}
					}
				}
			}
		});
		phatController.addProjectLoader(this);
		reset(plotModel);
	}

	/**
	 * Selects the box of the given spot, or nothing for null or a spot not shown.
	 */
	public void setEdit(PlotSpot spot) {
		edit = spot;
		graph.setSelectionCell(adapter.getVertexCell(spot));
	}

	@Override
	public void reset(PlotModel plotModel) {
		this.plotModel = plotModel;
		plotModel.addObserver(this);
		plotModel.getMultiverse().addObserver(this);
		update(plotModel, null);
	}

	/**
	 * The adapter is given an unmodifiable view of the current sequence's graph, so it does not
	 * add itself as a listener to that graph, which is saved with the project. A spot never moved
	 * is still at (0,0); it is shown in a grid slot taken from its place in the sequence's list, so
	 * unplaced chains run from left to right.
	 */
	@Override
	public void update(Observable observable, Object data) {
		DirectedGraph<PlotSpot, DefaultEdge> plotGraph = (DirectedGraph<PlotSpot, DefaultEdge>) plotModel.getPlotLinker().getListenableGraph();
		// Arrows are drawn without their "(A : B)" label.
		AttributeMap edgeAttributes = JGraphModelAdapter.createDefaultEdgeAttributes(plotGraph);
		GraphConstants.setLabelEnabled(edgeAttributes, false);
		adapter = new JGraphModelAdapter<PlotSpot, DefaultEdge>(new UnmodifiableDirectedGraph<PlotSpot, DefaultEdge>(plotGraph),
				JGraphModelAdapter.createDefaultVertexAttributes(), edgeAttributes);
		int i = 0;
		for (PlotSpot spot : plotModel.getPlotLinker().getPlotSpotList()) {
			Point position = spot.getPosition();
			if (position.equals(new Point(0, 0))) {
				position = new Point(20 + 150 * (i % 6), 20 + 70 * (i / 6));
			}
			i++;
			Map attributes = adapter.getVertexCell(spot).getAttributes();
			Rectangle2D bounds = GraphConstants.getBounds(attributes);
			GraphConstants.setBounds(attributes, new Rectangle2D.Double(position.x, position.y, bounds.getWidth(), bounds.getHeight()));
		}
		adapter.addGraphModelListener(new GraphModelListener() {
			@Override
			public void graphChanged(GraphModelEvent e) {
				// Only the user edits this model, by dragging boxes (and the arrows they carry).
				for (Object cell : e.getChange().getChanged()) {
					if (((DefaultGraphCell) cell).getUserObject() instanceof PlotSpot) {
						Rectangle2D bounds = GraphConstants.getBounds(((DefaultGraphCell) cell).getAttributes());
						ProjectUndoManager.addEdit(new UndoablePlotSpotMovement((PlotSpot) ((DefaultGraphCell) cell).getUserObject(),
								new Point((int) bounds.getX(), (int) bounds.getY())));
					}
				}
			}
		});
		// The old selection's handles would look for views the new model does not have.
		graph.clearSelection();
		graph.setModel(adapter);
		setEdit(edit);
	}
}
