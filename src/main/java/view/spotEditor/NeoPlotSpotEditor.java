/*
 * Opens an editor for a plot spot and saves it through the plot spot manager; unlike the generic
 * editor, launch always builds a new frame and neither consults nor registers in the controller's
 * open-spot map.
 */
package view.spotEditor;

import controller.managers.PlotSpotManager;

import java.awt.EventQueue;

import model.elements.PlotSpot;
import model.elements.Spot;

import validation.GlobalUniqueValidationClient;

/**
 * Edit a Spot that is a plot, presently in a raw text area.
 * 
 *
 */
public class NeoPlotSpotEditor extends NeoSpotEditor {

	private PlotSpotManager plotManager;

	public static void launch(final PlotSpotManager manager,
			final GlobalUniqueValidationClient<? extends Spot> client,
			final Spot edit) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					NeoSpotEditor frame = new NeoPlotSpotEditor(manager, client,
							edit);
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public NeoPlotSpotEditor(PlotSpotManager plotManager,
			GlobalUniqueValidationClient<? extends Spot> client, Spot edit) {
		super(client, edit);
		this.plotManager = plotManager;
	}

	protected void sendEdit() {
		// The plot manager takes the spot first, then the description, then the name.
		plotManager.modify(((PlotSpot) edit), descriptionTextArea.getText(),
				nameField.getText());
	}

}
