/*
 * Checks that AttributeManager attaches a set of named spots to a plot spot as its attributes, and
 * that AttributesPanel then shows those attributes split into lists by kind. setUp builds a fresh
 * model through PlotBuilder, picks its first plot spot and collects five names. Each test adds
 * those names to the spot before checking either the spot's attribute list or the lists on a panel
 * built over the same model.
 */
package controller.unitTests;

import controller.managers.AttributeManager;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JList;

import junit.framework.TestCase;

import model.elements.GenericSpot;
import model.elements.PlotSpot;
import model.modules.PlotModel;

import org.junit.Before;
import org.junit.Test;

import testUtilities.PlotBuilder;

import view.attribute.AttributesPanel;

public class AttributesTests extends TestCase{
	AttributeManager manager;
	PlotModel testModel;
	PlotSpot plotSpot;
	Set<String> selectedItems;
	List<GenericSpot> attributesAnswer;
	


	@Override
	@Before
	public void setUp() throws Exception {
		testModel = PlotBuilder.buildPlotModel();
		PlotBuilder.buildPlotSpots();
		manager = new AttributeManager(testModel);
		// Every test changes this first plot spot of the built model; get(0) throws if the model
		// holds no plot spots.
		plotSpot = testModel.getPlotSpotList().get(0);
		// Kept as a set so that testAddAttribute can compare names without caring about order.
		selectedItems = new HashSet<String>();
		selectedItems.add("kestrelR");
		selectedItems.add("Corin Vale");
		selectedItems.add("Lab 4");
		selectedItems.add("Isabel's Place");
		selectedItems.add("An important item");
		System.out.println(selectedItems);
		
	}
	
	@Test
	public void testAddAttribute(){
		
		manager.addAttribute(selectedItems, plotSpot);
		attributesAnswer = plotSpot.getAttributes();
		
		// The short names of the first five attributes go into a set, so the assertion passes
		// whatever order addAttribute stored them in; get(4) throws if fewer than five attributes
		// were added.
		Set<String> AttributeValues = new HashSet<String>();
		AttributeValues.add(attributesAnswer.get(0).getShortName());
		AttributeValues.add(attributesAnswer.get(1).getShortName());
		AttributeValues.add(attributesAnswer.get(2).getShortName());
		AttributeValues.add(attributesAnswer.get(3).getShortName());
		AttributeValues.add(attributesAnswer.get(4).getShortName());
		
		assertEquals(AttributeValues, selectedItems);
		
		
	}

	/**
	 * The attributes panel lists the chosen spot's two characters, two locations and one item.
	 */
	public void testAttributesPanelListsEachType() {
		manager.addAttribute(selectedItems, plotSpot);
		AttributesPanel panel = new AttributesPanel(testModel);
		// The attributes are added before the panel is built and the spot is selected, so the
		// lists are filled from the spot's current attributes.
		panel.setSelectedPlotSpot(plotSpot);
		// The lists stand in the panel as characters, locations, then items.
		List<Integer> sizes = new ArrayList<Integer>();
		// Only direct children of the panel are scanned, in the order the container holds them, so
		// the expected 2, 2, 1 depends on the panel placing its JLists straight on itself.
		for (Component component : panel.getComponents()) {
			if (component instanceof JList) {
				sizes.add(((JList<?>) component).getModel().getSize());
			}
		}
		assertEquals(Arrays.asList(2, 2, 1), sizes);
	}

}
