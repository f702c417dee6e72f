package view;

import controller.managers.ThePhatController;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;

import model.elements.PlotSpot;
import model.elements.Spot;
import model.modules.Multiverse;

/**
 * Class for creation of rendering panel for the JList item
 */
public class ListColor extends JPanel implements ListCellRenderer<Spot> {
	private static final long serialVersionUID = 1L;

	/**
	 * Common constructor for listcolor, doesn't do anything special
	 */

	public ListColor() {

		setOpaque(true); // Note the opaque has to be true to the cellrenderer returns a color
		setLayout(new BorderLayout());
	}

	/**
	 * Method to handle rendering the JList information appropiately
	 */
	public Component getListCellRendererComponent(
			JList<? extends Spot> list,             // the list
			Spot value,            // value to display
			int index,               // cell index
			boolean isSelected,      // is the cell selected
			boolean cellHasFocus)    // the list and the cell have the focus
	{
		// The same panel is reused for every cell, so the previous cell's label and icon must be
		// removed first or they pile up.
		removeAll();
		// value must not be null; its toString gives the cell text.
		JLabel label = new JLabel(value.toString());
		label.setAlignmentX(LEFT_ALIGNMENT);
		add(label, BorderLayout.CENTER);

		// Pulls our plotspot colors
		Integer colorSelect = value.getColor();
		
		// Add pictures of directionality if plotspot
		if (value instanceof PlotSpot) {
			PlotSpot thisSpot = (PlotSpot)value;
			JPanel imagePanel = new JPanel();
			Multiverse multiverse = ThePhatController.getPhatController().getModel().getMultiverse();
			String labelPath = "";
			// next and previous gives dual_linked, next only gives down_linked, previous only
			// gives up_linked, and neither gives no_linked.
			if (multiverse.getNext(thisSpot) != null) {
				if (multiverse.getPrevious(thisSpot) != null) {
					labelPath = "res/icons/dual_linked.png";
				} else  {
					labelPath = "res/icons/down_linked.png";					
				}
			} else {
				if (multiverse.getPrevious(thisSpot) != null) {
					labelPath = "res/icons/up_linked.png";
				} else {
					labelPath = "res/icons/no_linked.png";
				}
			}
			// The path is read as a file relative to the working directory; a missing file gives
			// an empty icon and no exception.
			JLabel imageLabel = new JLabel(new ImageIcon(labelPath));
			// The negative top inset lifts the icon 10 px.
			imagePanel.setBorder(new EmptyBorder(-10, 0, 0, 0));
			imagePanel.add(imageLabel);
			Component horizontalStrut = Box.createHorizontalStrut(20);
			imagePanel.add(horizontalStrut, BorderLayout.WEST);
			imagePanel.setOpaque(false);
			add(imagePanel, BorderLayout.WEST);
		}
		
		label.setBorder(new EmptyBorder(0, 10, 0, 0));

		// Checks colors
		Color background;
		Color foreground;
		
		// Check for colorSelect, which changes the color of the spot
		if (colorSelect == -1) {
			//If uncolored, make it just white
			background = Color.WHITE;
			foreground = Color.BLACK;
			
		// Make all even colors red, and odd ones blue
		} else if (colorSelect % 2 == 0) {
			background = new Color(255, 220, 220);
			foreground = Color.BLACK;
		} else {
			background = new Color(220, 220, 255);
			foreground = Color.BLACK;
		}
		
		// Darken and indent the cell when selected
		if (isSelected) {
			// darker() scales each channel by 0.7, so white becomes (178,178,178) and 220 becomes
			// 154.
			background = background.darker();
			// A selected cell's text is indented 15 px instead of 10 px.
			label.setBorder(new EmptyBorder(0, 15, 0, 0));
		}
		setBackground(background);
		setForeground(foreground);


		return this;
	}
}
