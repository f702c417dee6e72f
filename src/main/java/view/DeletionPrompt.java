/*
 * Shows a modal confirmation dialog before a spot is deleted, listing in two side-by-side lists
 * the macros and plotspots that use it. run builds the dialog, keeps it in a static field and
 * shows it, and both button listeners dispose through that field. Confirming calls deleteSpot on
 * the generic spot manager from the controller and then closes; cancelling only closes.
 */
package view;

import controller.managers.ThePhatController;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import model.elements.GenericSpot;
import model.elements.PlotSpot;

import view.viewModels.ListModelConverter;

public class DeletionPrompt extends JDialog {

	private final JPanel plotspotPanel = new JPanel();
	/**
	 * The button listeners dispose this field rather than their own instance, so they close
	 * whichever dialog run stored last.
	 */
	private static DeletionPrompt dialog;

	/**
	 * Creates and shows the deletion dialog.
	 * @param deletionTarget Spot that is about to be deleted
	 * @param usingSpots Plotspots that use the target
	 * @param usingMacros Macros that use the target
	 */
	public static void run(GenericSpot deletionTarget, Set<PlotSpot> usingSpots, Set<String> usingMacros) {
		// Any exception while building or showing the dialog is printed and swallowed, so the
		// caller gets no sign that it failed.
		try {
			dialog = new DeletionPrompt(deletionTarget, usingSpots, usingMacros);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			// Because the dialog is application-modal, setVisible blocks until it is closed, so
			// run returns only after the user has chosen.
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 * @param deletionTarget Spot that is about to be deleted
	 * @param usingSpots Plotspots that use the target
	 * @param usingMacros Macros that use the target
	 */
	public DeletionPrompt(GenericSpot deletionTarget, Set<PlotSpot> usingSpots, Set<String> usingMacros) {
		// Application-modal blocks input to the application's other windows, while
		// APPLICATION_EXCLUDE keeps this dialog from being blocked by other modal dialogs.
		setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
		setTitle("Are you sure you want to delete?");
		setAlwaysOnTop(true);
		setBounds(100, 100, 374, 300);
		getContentPane().setLayout(new BorderLayout());
		JLabel lblDeletingWillAffect = new JLabel("Deleting " + deletionTarget.getShortName() + " will affect the following:");
		getContentPane().add(lblDeletingWillAffect, BorderLayout.NORTH);
		JPanel buttonPane = new JPanel();
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		GridBagLayout gbl_buttonPane = new GridBagLayout();
		// The third column keeps width 0 and gets weight Double.MIN_VALUE, so any extra width goes
		// there and the buttons keep 181 and 164 pixels.
		int[] columnWidths = new int[3];
		columnWidths[0] = 181;
		columnWidths[1] = 164;
		gbl_buttonPane.columnWidths = columnWidths;
		int[] rowHeights = new int[2];
		rowHeights[0] = 25;
		gbl_buttonPane.rowHeights = rowHeights;
		gbl_buttonPane.columnWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		gbl_buttonPane.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		buttonPane.setLayout(gbl_buttonPane);
		JButton cancelButton = new JButton("No, keep " + deletionTarget.getShortName());
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dialog.dispose();
			}
		});
		JButton okButton = new JButton("Yes, delete " + deletionTarget.getShortName());
		okButton.setHorizontalAlignment(SwingConstants.LEFT);
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {

				// The spot is deleted before the dialog is disposed; if deleteSpot throws, dispose
				// is not reached and the dialog stays open.
				ThePhatController.getPhatController().getGenericSpotManager().deleteSpot(deletionTarget);
				dialog.dispose();
			}
		});
		okButton.setActionCommand("OK");
		GridBagConstraints gbc_okButton = new GridBagConstraints();
		gbc_okButton.anchor = GridBagConstraints.NORTHWEST;
		gbc_okButton.insets = new Insets(0, 0, 0, 5);
		gbc_okButton.gridx = 0;
		gbc_okButton.gridy = 0;
		buttonPane.add(okButton, gbc_okButton);
		// Pressing Enter fires the delete button, not cancel.
		getRootPane().setDefaultButton(okButton);
		cancelButton.setActionCommand("Cancel");
		GridBagConstraints gbc_cancelButton = new GridBagConstraints();
		gbc_cancelButton.anchor = GridBagConstraints.NORTHWEST;
		gbc_cancelButton.gridx = 1;
		gbc_cancelButton.gridy = 0;
		buttonPane.add(cancelButton, gbc_cancelButton);
		JPanel panel = new JPanel();
		getContentPane().add(panel, BorderLayout.CENTER);
		// Zero rows with two columns lets GridLayout add rows as needed, placing the macro panel
		// on the left and the plotspot panel on the right.
		panel.setLayout(new GridLayout(0, 2, 0, 0));
		JPanel macroPanel = new JPanel();
		panel.add(macroPanel);
		macroPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		macroPanel.setLayout(new BorderLayout(0, 0));




		//
		// Lists the macros that use this spot
		//
		JLabel lblMacros = new JLabel("Macros");
		lblMacros.setHorizontalAlignment(SwingConstants.CENTER);
		macroPanel.add(lblMacros, BorderLayout.NORTH);

		JList affectedMacros = new JList();
		// The set is copied into a list for the model, so the shown order follows the set's
		// iteration order.
		ListModelConverter<String> affectedMacroModel = new ListModelConverter<>(new ArrayList<String>(usingMacros));
		affectedMacros.setModel(affectedMacroModel);
		// HORIZONTAL_WRAP fills each row of cells left to right before wrapping to the next.
		affectedMacros.setLayoutOrientation(JList.HORIZONTAL_WRAP);
		macroPanel.add(affectedMacros, BorderLayout.CENTER);




		panel.add(plotspotPanel);
		plotspotPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		plotspotPanel.setLayout(new BorderLayout(0, 0));
		JLabel lblPlotspots = new JLabel("Plotspots");
		plotspotPanel.add(lblPlotspots, BorderLayout.NORTH);
		lblPlotspots.setHorizontalAlignment(SwingConstants.CENTER);


		//
		// Adds all plotspots that contain this spot
		//	
		JList<PlotSpot> affectedPlotSpots = new JList<PlotSpot>();
		affectedPlotSpots.setLayoutOrientation(JList.HORIZONTAL_WRAP);
		ListModelConverter<PlotSpot> affectedPlotSpotModel = new ListModelConverter<>(new ArrayList<PlotSpot>(usingSpots));
		affectedPlotSpots.setModel(affectedPlotSpotModel);
		plotspotPanel.add(affectedPlotSpots, BorderLayout.CENTER);

	}
}
