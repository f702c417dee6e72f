package view;

import controller.ProjectLoader;

import javax.swing.JMenuItem;

import model.modules.PlotModel;

/**
 * JMenuItem which also implements ProjectLoader, allowing its resources to be released and recovered when a new project is opened/created
 *
 */
public class ProjectEditMenuItem extends JMenuItem implements ProjectLoader {
	PlotModel plotModel;

	/** Create a project edit menu item
	 * @param label Text to be used for the menu item.
	 * @param inputModel PlotModel to be used by the menu item.
	 */
	ProjectEditMenuItem(String label, PlotModel inputModel) {
		super(label);
		plotModel = inputModel;
	}
	
	/**
	 * Only the stored model reference changes; the label, listeners and enabled state are left as
	 * they were.
	 */
	@Override
	public void reset(PlotModel newPlotModel) {
		//Save a reference to the new PlotModel
		plotModel = newPlotModel;
	}
}
