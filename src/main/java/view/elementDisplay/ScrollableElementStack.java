/*
 * Renders the parent panel's displayed spots as a vertical column of cards inside a scroll pane.
 * refresh throws away every child and builds fresh cards, a fresh layout and a fresh scroll pane
 * from the parent's current list. After each refresh, the cards match that list's order.
 */
package view.elementDisplay;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneLayout;

import model.elements.GenericSpot;

import view.MainWindow;

public class ScrollableElementStack extends JPanel {

	ElementDisplayListPanel parent;
	List<JPanel> children;
	int numberChildren;
	JPanel internal;
	
	
	public ScrollableElementStack(ElementDisplayListPanel parent) {
		this.parent = parent;
		// The inner panel must be created before refresh runs, since refresh clears it and fills
		// it.
		internal = new JPanel();
		this.setBorder(BorderFactory.createLineBorder(Color.black));
		refresh();
	}
	
	
	public void refresh() {
		List<GenericSpot> displayedSpots = parent.getDisplayed();
		numberChildren = displayedSpots.size();
		
		internal.removeAll();
		this.removeAll();
		
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		// The cards form one column anchored top-left. Each card's row is its index in the
		// parent's list, so index 0 is the top card.
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc.gridx = 0;
		
		this.setLayout(new BorderLayout());
		internal.setLayout(layout);

		children = new ArrayList<JPanel>();
		int panelSerial = 0;
		
		for (GenericSpot spot :displayedSpots){
		    ElementDisplayPanel edp = new ElementDisplayPanel(spot, parent, panelSerial);
			
		    gbc.gridy = panelSerial;
			
		    children.add(edp);
			internal.add(edp, gbc);
			panelSerial++;
		}
		
		JScrollPane sp = new JScrollPane(internal);
		sp.setLayout(new ScrollPaneLayout());

        Dimension desired = new Dimension(); 
        MainWindow wnd = MainWindow.getMainWindow();
        int tempWidth = (wnd == null ? 1600 : wnd.getWidth()); // fallback width when there is no main window

        // The viewport width is a quarter of the main window, capped at 400: a window 1200 wide
        // gives 300, and one 2000 wide gives 400. The height stays 0 in this size.
        desired.width = Math.min(tempWidth/4, 400);
			

        sp.getViewport().setPreferredSize(desired);
        sp.getViewport().setMinimumSize(desired);
		
		this.add(sp);
		
		updateUI();
		
	}

	@SuppressWarnings("unused")

	private int panelHeight() {
		int height = 0;
		for(JPanel c : children) {
			height += c.getHeight();
		}
		return height;
	}

}
