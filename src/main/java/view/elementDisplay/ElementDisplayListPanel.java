/*
 * Keeps an ordered list of spots picked for display and shows them as a scrollable stack of cards.
 * Every change to the list, every notification from the observed PlotModel and every project reset
 * calls updateViewport. That call makes the stack rebuild itself from getDisplayed.
 */
package view.elementDisplay;

import controller.ProjectLoader;
import controller.managers.ThePhatController;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JPanel;

import model.elements.GenericSpot;
import model.modules.PlotModel;

public class ElementDisplayListPanel extends JPanel implements Observer, ProjectLoader, ElementDisplayService {

	ScrollableElementStack internalPanel;
	
    List<GenericSpot> displayedItems;
	
	public ElementDisplayListPanel(ThePhatController thePhatController) {
		PlotModel coreModel = thePhatController.getModel();
		// This list must exist before the stack is built below, because the stack's constructor
		// reads getDisplayed at once.
		displayedItems = new ArrayList<GenericSpot>();
		coreModel.addObserver(this);
		thePhatController.addProjectLoader(this);
		
		internalPanel = new ScrollableElementStack(this);
		setLayout(new BorderLayout());
		add(internalPanel, BorderLayout.CENTER);
		
	}

	public void updateViewport() {
		internalPanel.refresh();
	}

	public List<GenericSpot> getDisplayed() {
		return displayedItems;
	}

	
	@Override
	public void update(Observable observable, Object data) {
		/*
		 * When the model is updated, get new data and refresh the screen
		 */
		updateViewport();
	}

	@Override
	public void reset(PlotModel plotModel) {
		plotModel.addObserver(this);
		clearAll();
		updateViewport();
	}

	@Override
	public void addReferenceElement(GenericSpot spot) {
		// Removing the spot before inserting it at index 0 moves an already shown spot to the top
		// instead of listing it twice. With [A, B], adding B gives [B, A].
		displayedItems.remove(spot);
		displayedItems.add(0, spot);
	    updateViewport();
	}

	@Override
	public void addReferenceElement(List<GenericSpot> spots) {
		// Each spot goes to the top in turn, so [X, Y] ends with Y above X. The stack is rebuilt
		// once per spot.
		for(GenericSpot spot:spots){
			addReferenceElement(spot);
		}
	}

	@Override
	public void removeReferenceElement(GenericSpot spot) {
		displayedItems.remove(spot);
		updateViewport();
	}

	@Override
	public void clearAll() {
		displayedItems.removeAll(displayedItems);
		updateViewport();
	}

}
