/*
 * Shows one plot spot's name beside three lists of its attributes, split into characters,
 * locations and items. setSelectedPlotSpot fills the lists from the current PlotModel, and the
 * panel observes that model so each model notification redraws it; reset switches to another model
 * after a project is loaded.
 */
package view.attribute;

import controller.ProjectLoader;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

import model.elements.GenericSpot;
import model.elements.PlotSpot;
import model.modules.PlotModel;

public class AttributesPanel extends JPanel implements ProjectLoader, Observer{
	
	private JList displayCharacterList;
	private JList displayLocationList;
	private JList displayItemsList;
	private JLabel lblPlotSpot;
	
	private PlotModel plotModel;
	
	public AttributesPanel(PlotModel plotModel){
				
		this.plotModel = plotModel;
		plotModel.addObserver(this);
		
		displayCharacterList = new JList();
		displayCharacterList.setBounds(466, 68, 166, 140);
		
		displayLocationList = new JList();
		displayLocationList.setBounds(466, 68, 166, 140);
		
		displayItemsList = new JList();
		displayItemsList.setBounds(466, 68, 166, 140);
		
		// Zero rows and two columns: components fill cells two per row in add order, so each
		// heading sits left of its list and the BorderLayout constraints passed to add do not
		// decide placement.
		GridLayout listLayout = new GridLayout(0, 2);
		setLayout(listLayout);
		
		JLabel lblPlotSpotName = new JLabel("PlotSpots Name:");
		lblPlotSpotName.setFont(new Font("Tahoma", Font.BOLD, 18));
		add(lblPlotSpotName);
		
		lblPlotSpot = new JLabel("N/A");
		lblPlotSpot.setFont(new Font("Tahoma", Font.BOLD, 18));
		add(lblPlotSpot);
		
		JLabel lblCharacter = new JLabel("Character Attributes:");
		lblCharacter.setFont(new Font("Tahoma", Font.BOLD, 18));
		add(lblCharacter);
		
		add(displayCharacterList, BorderLayout.NORTH);
		
		JLabel lblLocation = new JLabel("Location Attributes:");
		lblLocation.setFont(new Font("Tahoma", Font.BOLD, 18));
		add(lblLocation);
		
		add(displayLocationList, BorderLayout.CENTER);
		
		JLabel lblItems = new JLabel("Items Attributes:");
		lblItems.setFont(new Font("Tahoma", Font.BOLD, 18));
		add(lblItems);
		
		add(displayItemsList, BorderLayout.PAGE_END);
		
	}

	@Override
	public void reset(PlotModel plotModel) {
		// Registers with the new model as well, so its notifications reach update and trigger a
		// redraw.
		this.plotModel = plotModel;
		plotModel.addObserver(this);
		updateUI();
		repaint();
	}

	/**
	 * Each list starts from a copy of all the spot's attributes, and retainAll keeps only those
	 * equal to an element of the model's matching list; for example attributes [c1, l1] against a
	 * character list [c1, c2] leave [c1] in the character list.
	 */
	public void setSelectedPlotSpot(PlotSpot plotSpot) {
		lblPlotSpot.setText(plotSpot.getShortName());
		// Each list shows the spot's attributes of its own type.
		Vector<GenericSpot> characters = new Vector<GenericSpot>(plotSpot.getAttributes());
		characters.retainAll(plotModel.getCharacterList());
		displayCharacterList.setListData(characters);
		Vector<GenericSpot> locations = new Vector<GenericSpot>(plotSpot.getAttributes());
		locations.retainAll(plotModel.getLocationList());
		displayLocationList.setListData(locations);
		Vector<GenericSpot> items = new Vector<GenericSpot>(plotSpot.getAttributes());
		items.retainAll(plotModel.getItemList());
		displayItemsList.setListData(items);
		this.setVisible(true);
	}

	@Override
	public void update(Observable o, Object arg) {
		updateUI();
		repaint(); //JList counters not updating; redraw to view changes.
	}
}
