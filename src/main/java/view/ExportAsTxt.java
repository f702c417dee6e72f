package view;

import controller.managers.Publisher;
import controller.managers.ThePhatController;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import model.elements.GenericSpot;
import model.elements.PlotSpot;
import model.modules.PlotModel;

/**
 * Class for allowing users to selectively export content into a txt file
 */
public class ExportAsTxt extends JFrame {
	/**
	 * Everything is shown in this separate frame, not in the ExportAsTxt frame itself.
	 */
	private JFrame etFrame = new JFrame("Export As .txt");

	private JPanel container;
	private JPanel mid;
	private JPanel bot;
	private JScrollPane midScroll;
	private PlotModel model;

	private CheckBoxList cblP;
	private CheckBoxList cblC;
	private CheckBoxList cblI;
	private CheckBoxList cblL;

	/**
	 * Constructor for ExportAsTxt. Sets up private elements and draws GUI elements
	 */
	public ExportAsTxt(Publisher publisher) {



		etFrame.setName("Export As .txt");
		etFrame.setBounds(5, 5, 300, 400);
		etFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);		


		container = new JPanel();
		container.setLayout(new BorderLayout());

		// The checkboxes reflect the model as it is now; matchSelected reads the model again when
		// Print is pressed.
		model = ThePhatController.get().getModel();

		mid = new JPanel();
		mid.setLayout(new GridBagLayout());
		// One constraints object is reused and only gridy changes, so the anchor and gridx = 0
		// carry over, and the four lists stack in a single column.
		GridBagConstraints gbLay = new GridBagConstraints();

		// Creates a checkbox list for displaying character spots
		cblC = new CheckBoxList("Characters: ");
		List<GenericSpot> charList = model.getCharacterList();
		for (int i=0; i<charList.size(); i++) {
			// Boxes are named by short name, which is the key matchSelected uses to find the model
			// entries.
			cblC.addItem(charList.get(i).getShortName());
		}
		gbLay.anchor = GridBagConstraints.FIRST_LINE_START;
		gbLay.gridx = 0;
		gbLay.gridy = 0;
		mid.add(cblC.getPanel(), gbLay);

		// Creates a checkbox list for displaying location spots
		cblL = new CheckBoxList("Locations: ");
		List<GenericSpot> locList = model.getLocationList();
		for (int i=0; i<locList.size(); i++) {
			cblL.addItem(locList.get(i).getShortName());
		}
		gbLay.gridy = 1;
		mid.add(cblL.getPanel(), gbLay);

		// Creates a checkbox list for displaying item spots
		cblI = new CheckBoxList("Items: ");
		List<GenericSpot> itemList = model.getItemList();
		for (int i=0; i<itemList.size(); i++) {
			cblI.addItem(itemList.get(i).getShortName());
		}
		gbLay.gridy = 2;
		mid.add(cblI.getPanel(), gbLay);

		// Creates a checkbox list for displaying plot spots
		cblP = new CheckBoxList("Plot Spots: ");
		List<PlotSpot> spotList = model.getPlotSpotList();
		for (int i=0; i<spotList.size(); i++) {
			cblP.addItem(spotList.get(i).getShortName());
		}
		gbLay.gridy = 3;
		mid.add(cblP.getPanel(), gbLay);

		// add the CheckBoxLists to a scrollpane
		midScroll = new JScrollPane();
		midScroll.getViewport().add(mid);
		container.add(midScroll, BorderLayout.CENTER);

		// Creates a panel to hold the buttons for the bottom of the screen
		bot = new JPanel();
		JPanel botmid = new JPanel();

		// Print button prints all selected items as a .txt file
		JButton print = new JButton("Print");
		print.setName("Print");
		// Every press builds the text again from the current ticks, so printing more than once is
		// possible.
		print.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {

				// Take all selected items and match them to the model items
				String output = matchSelected(cblC, cblL, cblI, cblP);

				// print content to a txt file through the publisher
				publisher.printToFile(output, etFrame);

			}
		});

		// Close button disposes of the window without doing anything else
		JButton close = new JButton("Close");
		close.setName("Close");
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				etFrame.dispose();
			}
		});

		// add close and print buttons to the middle of the panel
		botmid.setLayout(new GridBagLayout());
		// Reused like gbLay: only gridx changes, so Print and Close sit side by side in row 0 with
		// 5 px insets.
		GridBagConstraints gbBot = new GridBagConstraints();
		gbBot.insets = new Insets(5,5,5,5);
		gbBot.anchor = GridBagConstraints.WEST;
		gbBot.gridx = 0;
		gbBot.gridy = 0;
		botmid.add(print, gbBot);
		gbBot.gridx = 1;
		botmid.add(close, gbBot);

		bot.setLayout(new BorderLayout());
		bot.add(botmid, BorderLayout.CENTER);

		container.add(bot, BorderLayout.PAGE_END);
		etFrame.add(container);
		// Shown once its content is in, so the frame is laid out when it appears.
		etFrame.setVisible(true);
	}

	/**
	 * Internal method that handles cycling through the checkboxes and creates a 
	 * string with matched objects, so that it can be printed as a .txt file
	 * @param cblC2 CheckBoxList for characters
	 * @param cblL2 CheckBoxList for locations
	 * @param cblI2 CheckBoxList for items
	 * @param cblP2 CheckBoxList for plotspots
	 * @return Returns outputed string
	 */
	private String matchSelected(CheckBoxList cblC2, CheckBoxList cblL2, CheckBoxList cblI2, CheckBoxList cblP2) {
		// Output order is characters, locations, items, then plot spots, each in model order, not
		// in the order the boxes were ticked. Nothing ticked gives an empty string.
		String output = "";

		// Grabs lists for all items and all chosen items
		List<GenericSpot> gChar = model.getCharacterList();
		List<GenericSpot> gLoc = model.getLocationList();
		List<GenericSpot> gItm = model.getItemList();
		List<PlotSpot> gPs = model.getPlotSpotList();
		ArrayList<String> uChar = new ArrayList<String>(cblC2.selectedItems());
		ArrayList<String> uLoc = new ArrayList<String>(cblL.selectedItems());
		ArrayList<String> uItm = new ArrayList<String>(cblI.selectedItems());
		ArrayList<String> uPs = new ArrayList<String>(cblP.selectedItems());

		// match each model list against the selected names
		for (int i=0; i<gChar.size(); i++) {
			for (int j=0; j<uChar.size(); j++) {
				if (gChar.get(i).getShortName().equals(uChar.get(j))) {
					// Lines end in CRLF and each block ends with a blank line. A character "Hero"
					// described as "Tall" gives "Character: Hero\r\nDescription: Tall\r\n\r\n".
					output += "Character: " + gChar.get(i).getShortName() + "\r\n" + "Description: " + gChar.get(i).getDescription() + "\r\n\r\n";
				}
			}
		}

		for (int i=0; i<gLoc.size(); i++) {
			for (int j=0; j<uLoc.size(); j++) {
				if (gLoc.get(i).getShortName().equals(uLoc.get(j))) {
					output += "Location: " + gLoc.get(i).getShortName() + "\r\n" + "Description: " + gLoc.get(i).getDescription() + "\r\n\r\n";
				}
			}
		}

		for (int i=0; i<gItm.size(); i++) {
			for (int j=0; j<uItm.size(); j++) {
				if (gItm.get(i).getShortName().equals(uItm.get(j))) {
					output += "Item: " + gItm.get(i).getShortName() + "\r\n" + "Description: " + gItm.get(i).getDescription() + "\r\n\r\n";
				}
			}
		}

		for (int i=0; i<gPs.size(); i++) {
			for (int j=0; j<uPs.size(); j++) {
				if (gPs.get(i).getShortName().equals(uPs.get(j))) {
					output += "Plot Spot: " + gPs.get(i).getShortName() + "\r\n" + "Description: " + gPs.get(i).getDescription() + "\r\n\r\n";
				}
			}
		}

		return output;
	}
}
