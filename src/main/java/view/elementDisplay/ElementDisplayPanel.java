/*
 * Builds one card for a single spot: a lowered bevel border, a header with a Close button and a
 * "type:short name" label, and the spot's description in a read-only text area. The type comes
 * from the controller's ReferenceModel. Close asks the owning list panel to drop the spot, which
 * rebuilds every card. When the text area loses focus, its text is copied back into the spot's
 * description.
 */
package view.elementDisplay;

import controller.managers.ThePhatController;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;

import model.elements.GenericSpot;
import model.modules.ReferenceModel;

public class ElementDisplayPanel extends JPanel implements Observer {

	ElementDisplayListPanel viewModel;
	GenericSpot displayed;
    boolean collapsed;
    
    JTextArea textArea;
    JTextArea nameText;
    JButton removeButton;
    JButton collapseExpandButton;
    
    ReferenceModel model;
    
	GridBagConstraints gbc = new GridBagConstraints();
	ImageIcon collapseIcon = new ImageIcon("res/icons/Hide.jpg");
	ImageIcon expandIcon = new ImageIcon("res/icons/Show.jpg");

	public ElementDisplayPanel(GenericSpot displayed, ElementDisplayListPanel displayingParent, int panelSerial) {
		this.viewModel = displayingParent;
		this.displayed = displayed;
		// This model is taken from the controller singleton rather than passed in, and it is used
		// only for the type half of the header label.
		model = ThePhatController.get().getModel().getReferenceModel();
		
		this.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		GridBagLayout gbl_panel = new GridBagLayout();
		
		// Setting both the preferred and the minimum size gives each card a 400 by 225 pixel
		// footprint in the stack's GridBagLayout.
		this.setPreferredSize(new Dimension(400, 225));
		this.setMinimumSize(new Dimension(400, 225));
		gbl_panel.columnWeights = new double[]{1.0, 4.0, 0.5, 0.5};
		gbl_panel.rowWeights = new double[]{1.0, 10.0};
		this.setLayout(new BorderLayout());
		
		JPanel top = new JPanel();
		top.setLayout(new BorderLayout());
		JLabel nameLabel = new JLabel(model.getType(displayed) + ":" + displayed.getShortName());
        top.add(nameLabel, BorderLayout.EAST);
		
		removeButton = new JButton("Close");

		top.add(removeButton,BorderLayout.WEST);
		
		collapseExpandButton = new JButton(collapseIcon);
		
		textArea = new JTextArea();
		textArea.setEditable(false);
		this.add(textArea, BorderLayout.CENTER);
        this.add(top, BorderLayout.NORTH);
        // collapsed starts false to match the text area being shown, and the toggle listener flips
        // it.
        collapsed = false;
        textArea.setText(displayed.getDescription());
        setupListeners();
    }
	
	private void expand() {
		gbc.gridx = 0;
		gbc.gridwidth = 5;
		gbc.gridy = 1;
		this.add(textArea, gbc);
		collapseExpandButton.setIcon(collapseIcon);
		collapsed = false;
	}
	
	private void collapse() {
		this.remove(textArea);
		collapseExpandButton.setIcon(expandIcon);
		collapsed = true;
	}
	
	private void setupListeners() {
		collapseExpandButton.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent arg0) {
				if (collapsed) {
					expand();
				} else {
					collapse();
				}
				updateUI();
				repaint();
			}
		});
		
		
		removeButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The list panel removes the spot and rebuilds the whole stack, so this card is
				// discarded and replaced by new cards for the spots that remain.
				viewModel.removeReferenceElement(displayed);
			}
			
		});
		
		textArea.addFocusListener(new FocusListener(){

			@Override
			public void focusGained(FocusEvent arg0) {
				// The lighter gray marks the focused text area, and focusLost restores white.
				textArea.setBackground(Color.GRAY.brighter().brighter());
				
				
			}

			@Override
			public void focusLost(FocusEvent arg0) {
				textArea.setBackground(Color.WHITE);
				// Writes the area's text into the spot, so the description follows what the card
				// shows.
				displayed.setDescription(textArea.getText());
			}
		});
	}
	
	public GenericSpot getDisplayed() {
		return displayed;
	}

	@Override
	public void update(Observable arg0, Object arg1) {
		// For text updates
		textArea.setText(displayed.getDescription());
	}
}
