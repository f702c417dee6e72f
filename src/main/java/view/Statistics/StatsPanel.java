/*
 * Builds a window of project statistics, with every figure read once from the StatisticsManager
 * while the window is constructed. The shared controller holds an open flag and the current
 * window, so only one statistics window is built at a time; asking again while it is open re-shows
 * the existing one. Four titled panels are stacked in one column: reference spot counts, a chosen
 * plot spot's word count, lowest, highest and average plot spot counts, and project totals. Only
 * the chosen plot spot's count is recomputed later, by the combo box listener.
 */
package view.Statistics;

import controller.managers.StatisticsManager;
import controller.managers.ThePhatController;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import model.modules.PlotModel;

public class StatsPanel extends JFrame {

	private static final long serialVersionUID = 1L;
	//Main JPanels
	private JPanel allPlotSpots;
	private StatisticsManager manager;
	private PlotModel plotModel;
	private JLabel lblSelectedSpot;
	/**
	 * Placeholder used as the combo box's first entry; while it is selected the word count label
	 * is blanked instead of querying the manager.
	 */
	private String plotspotComboDefault = "Select a plot spot";
	
	public StatsPanel(StatisticsManager theManager, PlotModel theModel) {
		ThePhatController ph = ThePhatController.getPhatController();
		// The flag is set before building, so a second construction while this window is open
		// takes the else branch and re-shows the registered window.
		if (!ph.statsPanelOpen) {
			ph.statsPanelOpen = true;
			ph.setStatsPanel(this);
			
			manager = theManager;
			plotModel = theModel;
			
			
			// Closing disposes the frame, and the window listener added below clears the open flag
			// at the same moment, so the next construction builds a fresh window.
			setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			setResizable(true);
			setTitle("Basic Project Statistics");
			
			// Zero rows and one column stack the four titled panels vertically, one per row, in
			// the order they are added.
			getContentPane().setLayout(new GridLayout(0, 1, 0, 0));
			
			
			ArrayList<String> contents = new ArrayList<>();
			for (int i = 0; i < plotModel.getPlotSpotList().size(); i++){
				contents.add(plotModel.getPlotSpotList().get(i).getShortName());
			}
			
			// Sorting the full-length sublist view writes through, so contents itself ends up in
			// natural string order; for example ["b", "A", "a"] becomes ["A", "a", "b"] because
			// uppercase letters sort first.
			Collections.sort(contents.subList(0, contents.size()));
			addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent windowEvent){
					ph.statsPanelOpen = false;
					}
				});
			
			/************************
			 * Reference Spots Panel
			 ************************/
			JPanel panel_2 = new JPanel();
			getContentPane().add(panel_2);
			
			panel_2.setBorder(new TitledBorder(new LineBorder(new Color(184, 207, 229)), "Reference spot counts", TitledBorder.LEADING, TitledBorder.TOP, null, null));
			// Four rows of name and value pairs; cells fill left to right in add order, so each
			// label sits beside its count.
			panel_2.setLayout(new GridLayout(4, 2, 10, 0)); //row, col, hgap, vgap
			
			JLabel lblLocations = new JLabel("Locations");
			panel_2.add(lblLocations);
			
			JLabel lblNumloc = new JLabel((Integer.toString(manager.getNumberOfSpots("Locations"))));
			lblNumloc.setHorizontalAlignment(SwingConstants.CENTER);
			panel_2.add(lblNumloc);
			
			JLabel lblCharacters = new JLabel("Characters");
			panel_2.add(lblCharacters);
			
			JLabel numChar = new JLabel(Integer.toString(manager.getNumberOfSpots("Characters")));
			numChar.setHorizontalAlignment(SwingConstants.CENTER);
			panel_2.add(numChar);
			
			JLabel lblItems = new JLabel("Items");
			panel_2.add(lblItems);
			
			JLabel lblNumitem = new JLabel((Integer.toString(manager.getNumberOfSpots("Items"))));
			lblNumitem.setHorizontalAlignment(SwingConstants.CENTER);
			panel_2.add(lblNumitem);
			
			JLabel lblTotal_1 = new JLabel("Total");
			panel_2.add(lblTotal_1);
			
			JLabel totalNum = new JLabel((Integer.toString(manager.getTotalNumberOfSpots())));
			totalNum.setHorizontalAlignment(SwingConstants.CENTER);
			panel_2.add(totalNum);
			
			/*******************************
			 * Specific Plotspot word count
			 ******************************/
			JPanel panel = new JPanel();
			getContentPane().add(panel);
			
			panel.setBorder(new TitledBorder(new LineBorder(new Color(184, 207, 229)), "Selected plotspot word counts", TitledBorder.LEADING, TitledBorder.TOP, null, null));
			// Two by two: combo box, its count label, then the rigid area, leaving the last cell
			// empty.
			panel.setLayout(new GridLayout(2, 2, 10, 0));

			@SuppressWarnings("unchecked") //We don't want to explicitly state strings here, causing potential code re-writes
			JComboBox<String> cbSelectedSpot = new JComboBox();
			panel.add(cbSelectedSpot);

			lblSelectedSpot = new JLabel("0");
			lblSelectedSpot.setHorizontalAlignment(SwingConstants.CENTER);
			panel.add(lblSelectedSpot);

			
			// The listener does not check the event's state change, so it runs for both the
			// deselect and the select event of one change; each run reads the current selection,
			// so both set the same text.
			cbSelectedSpot.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e){
					if (cbSelectedSpot.getSelectedItem().toString().equals(plotspotComboDefault)){
						lblSelectedSpot.setText("");
						return;
					}
					lblSelectedSpot.setText(Integer.toString(manager.getSpotWordCount(cbSelectedSpot.getSelectedItem().toString())));	
				}
			});

			// The listener is attached before any item exists, so adding this first item, which an
			// empty JComboBox selects automatically, already runs it and blanks the label.
			cbSelectedSpot.addItem(plotspotComboDefault);
			for (String item : contents){ 		//contents holds the sorted names of all plotspots
				cbSelectedSpot.addItem(item);
			}
			// The placeholder is still selected here, since later additions do not change the
			// selection, so this ends with the label blank, replacing the initial "0".
			if (!cbSelectedSpot.getSelectedItem().toString().equals(plotspotComboDefault)){
				lblSelectedSpot.setText(Integer.toString(manager.getSpotWordCount(cbSelectedSpot.getSelectedItem().toString())));
			} else {
				lblSelectedSpot.setText("");
			}
			
			cbSelectedSpot.setMaximumRowCount(10);
			

			Component rigidArea = Box.createRigidArea(new Dimension(20, 20));
			panel.add(rigidArea);
			
			/************************************
			 * Plotspot statistics panel
			 ***********************************/
			GridLayout gl_allPlotSpots = new GridLayout();
			gl_allPlotSpots.setHgap(10);
			gl_allPlotSpots.setColumns(2);
			// With rows set, GridLayout derives the column count from the component count: six
			// components over four rows give (6 + 3) / 4 = 2 columns and an empty fourth row.
			gl_allPlotSpots.setRows(4);
			allPlotSpots = new JPanel(gl_allPlotSpots);
			getContentPane().add(allPlotSpots);
			allPlotSpots.setBorder(new TitledBorder(new LineBorder(new Color(184, 207, 229)), "Project-wide PlotSpot word count statistics ", TitledBorder.LEADING, TitledBorder.TOP, null, null));
			
			JLabel lblPlotspotsMin = new JLabel("Lowest:");
			allPlotSpots.add(lblPlotspotsMin);
			JLabel lblMinValue = new JLabel(Integer.toString(manager.getMin()));
			lblMinValue.setHorizontalAlignment(SwingConstants.CENTER);
			allPlotSpots.add(lblMinValue);
			
			JLabel lblPlotspotsMax = new JLabel("Highest:");
			allPlotSpots.add(lblPlotspotsMax);
			JLabel lblMaxValue = new JLabel(Integer.toString(manager.getMax()));
			lblMaxValue.setHorizontalAlignment(SwingConstants.CENTER);
			allPlotSpots.add(lblMaxValue);
			
			JLabel lblPlotspotsAverage = new JLabel("Average:");
			allPlotSpots.add(lblPlotspotsAverage);
			
			// Double.toString keeps the fraction, so an average of 12.5 shows as "12.5" and a
			// whole value such as 12 as "12.0".
			JLabel lblAverageValue = new JLabel(Double.toString(manager.getAverage()));
			lblAverageValue.setHorizontalAlignment(SwingConstants.CENTER);
			allPlotSpots.add(lblAverageValue);
			
			/******************************
			 * Panel for all word counts */
			JPanel panel_1 = new JPanel();
			panel_1.setBorder(new TitledBorder(new LineBorder(new Color(184, 207, 229)), "Totals", TitledBorder.LEADING, TitledBorder.TOP, null, null));
			getContentPane().add(panel_1);

			panel_1.setLayout(new GridLayout(3, 2, 10, 0));
			
			JLabel lblNewLabel = new JLabel("Project word count (only PlotSpots)"); //TODO: Store this as a CONSTANT??????????
			panel_1.add(lblNewLabel);
			
			JLabel lblTotalPlotSpots = new JLabel(Integer.toString(manager.getTotalPlotSpotCount()));
			lblTotalPlotSpots.setHorizontalAlignment(SwingConstants.CENTER);
			panel_1.add(lblTotalPlotSpots);
			
			JLabel referenceSpotWordCountLabel = new JLabel("Project word count (only Reference Spots)");
			panel_1.add(referenceSpotWordCountLabel);
			
			JLabel genericSpotWordCount = new JLabel(Integer.toString(manager.getTotalGenericCount()));
			genericSpotWordCount.setHorizontalAlignment(SwingConstants.CENTER);
			panel_1.add(genericSpotWordCount);
			
			JLabel lblTotal = new JLabel("Project word count (everything):");
			panel_1.add(lblTotal);
			
			JLabel lblTotalValue = new JLabel(Integer.toString(manager.getTotalCount()));
			lblTotalValue.setHorizontalAlignment(SwingConstants.CENTER);
			panel_1.add(lblTotalValue);
			
			// Sizes the frame to its panels' preferred sizes before showing it.
			pack();
			setVisible(true);
		} else {   
			// Hiding and re-showing the registered window brings it back into view instead of
			// building another.
			ph.getStatsPanel().setVisible(false);
			ph.getStatsPanel().setVisible(true);
		}
	}

}
