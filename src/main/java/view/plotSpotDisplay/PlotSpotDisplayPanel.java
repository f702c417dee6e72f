/*
 * Text editing view for one plot spot. A header shows the spot's name with previous/next buttons
 * and combo boxes for choosing linked spots, the centre holds a scrolling text area, and a footer
 * shows the word count and an image thumbnail. setEdit is the central refresh: it retargets the
 * text area, recounts words, rebuilds the navigation listeners and the combo contents from the
 * plot manager's valid spots, and selects the spot in the main window's list. The panel observes
 * both the multiverse and the plot model, and on each change re-shows the current spot, or nothing
 * if that spot has left the multiverse. Combo choices write links through the plot manager, and
 * rejected links surface as a user error message.
 */
package view.plotSpotDisplay;

import controller.ProjectLoader;
import controller.exceptions.GraphValidationException;
import controller.managers.PlotSpotManager;
import controller.managers.StatisticsManager;
import controller.managers.ThePhatController;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import model.elements.PlotSpot;
import model.modules.Multiverse;
import model.modules.PlotModel;

import view.Highlight;
import view.MainWindow;
import view.PlotSpotViewer;

public class PlotSpotDisplayPanel extends JPanel implements Observer, ProjectLoader, PlotSpotViewer
{
	PlotSpotManager plotManager;
	PlotSpot plotSpotEdit;
	Multiverse multiverse;
	PlotModel plotModel;
	ThePhatController thePhatController;
	StatisticsManager stats;

	JButton btnPrevious;
	JComboBox<PlotSpot> comboPrevious;
	PlotTextArea textArea;
	JLabel spotNameLabel;
	JLabel wordCount;
	JComboBox<PlotSpot> comboNext;
	/**
	 * Sentinel entry added to both combos. It is compared by identity to mean "no link", so
	 * selecting it unlinks the spot.
	 */
	PlotSpot unassignedSpot;
	JButton btnNext;
	Set<PlotSpot> validNext = new HashSet<PlotSpot>();
	/**
	 * Stays null until comboBoxUpdate first runs for a non-null spot.
	 */
	Set<PlotSpot> validPrevious;
	Highlight highlighter;
	JLabel lblImage;
	private JPanel panel_1;
	private JPanel panel_2;
	private JPanel panel_3;
	private JPanel panel_4;
	private JPanel panel_5;


	public PlotSpotDisplayPanel(ThePhatController thePhatController)
	{
		this.plotModel = thePhatController.getModel();
		this.plotManager = thePhatController.getPlotManager();
		this.multiverse = plotModel.getMultiverse();
		multiverse.addObserver(this);
		// The statistics manager must be set before the first word count is computed below.
		this.stats = thePhatController.getStatisticsManager();

		thePhatController.addProjectLoader(this);

		this.setLayout(new BorderLayout(0, 0));

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		// The text area must exist before updateWordCount below reads its text.
		textArea = new PlotTextArea(this); // Creates textArea
		highlighter = new Highlight();
		scrollPane.setViewportView(textArea);

		this.add(scrollPane, BorderLayout.CENTER);

		// Holds the spot name and the previous/next navigation
		JPanel panel = new JPanel();
		
		JPanel wordPanel = new JPanel();
		
		wordCount = new JLabel();
		lblImage = new JLabel();
		
		updateWordCount();
		
		wordPanel.add(wordCount);
		wordPanel.setBackground(Color.decode("#3B6B8C"));
		
		wordPanel.add(Box.createHorizontalGlue());
		
		wordPanel.add(lblImage);
		this.add(wordPanel, BorderLayout.PAGE_END); 
		
		this.add(panel, BorderLayout.NORTH);

		// Hovering opens a large preview only when the spot has an image. Pressing opens the file
		// chooser only when it has none, then setEdit redraws the thumbnail. setEdit hides this
		// label while no spot is set.
		MouseListener ml = new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) { 
            	
                hoverBox();
                
            }
            
            @Override
            public void mousePressed(MouseEvent evt) {
            	
                if(!plotSpotEdit.hasImage()){
                	
               		addImage();
               		setEdit(plotSpotEdit);
               	
               	}
            }
        };
        lblImage.addMouseListener(ml);
		
		// Two rows: the spot name on top, the navigation controls below.
		panel.setLayout(new GridLayout(2, 1, 0, 0)); // Uses Grid Layout

		panel_2 = new JPanel();
		panel.add(panel_2);

		Component horizontalStrut = Box.createHorizontalStrut(20);
		panel_2.add(horizontalStrut);

		spotNameLabel = new JLabel();
		panel_2.add(spotNameLabel);

		Component horizontalStrut_1 = Box.createHorizontalStrut(20);
		panel_2.add(horizontalStrut_1);

		panel_1 = new JPanel();
		panel.add(panel_1);
		panel_1.setLayout(new BorderLayout(0, 0)); // Uses Border Layout

		btnPrevious = new JButton("");
		panel_1.add(btnPrevious, BorderLayout.WEST);
		btnPrevious.setIcon(new ImageIcon("res/icons/arrow_left.png"));
		btnPrevious.addActionListener(plotManager.GoToPrevious(this));
		btnPrevious.setOpaque(false);
		// Navigation stays disabled until setEdit receives a non-null spot.
		btnPrevious.setEnabled(false);

		btnNext = new JButton("");
		panel_1.add(btnNext, BorderLayout.EAST);
		btnNext.setIcon(new ImageIcon("res/icons/arrow_right.png"));

		panel_3 = new JPanel();
		panel_1.add(panel_3, BorderLayout.CENTER); 
		panel_3.setLayout(new BorderLayout(0, 0)); // Uses Border Layout

		panel_4 = new JPanel();
		panel_3.add(panel_4, BorderLayout.WEST);

		comboPrevious = new JComboBox<PlotSpot>();
		panel_4.add(comboPrevious);
		comboPrevious.setToolTipText("Previous spot");

		panel_5 = new JPanel();
		panel_3.add(panel_5, BorderLayout.EAST);

		comboNext = new JComboBox<PlotSpot>();
		panel_5.add(comboNext);
		comboNext.setToolTipText("Next Spot");

		btnNext.addActionListener(plotManager.GoToNext(this));
		// The constructor ends with setEdit(null), which returns early and leaves every control
		// disabled and the thumbnail hidden.
		this.unassignedSpot = new PlotSpot("<Unassigned>", "");
		this.doLayout();
		setEdit(null);
		plotModel.addObserver(this);
	}

	public void textAreaSetup()
	{
	}

	/**
	 * Puts the short names of the current neighbours into the button tooltips, each only when its
	 * combo has a selection.
	 */
	protected void addCustomEditOptions()
	{
		if (comboPrevious.getSelectedItem() != null)
		{
			btnPrevious.setToolTipText(multiverse.getPrevious(plotSpotEdit).getShortName());
		}
		if (comboNext.getSelectedItem() != null)
		{
			btnNext.setToolTipText(multiverse.getNext(plotSpotEdit).getShortName());
		}
	}

	/**
	 * Lets the user pick a png, jpg, jpeg or gif file and stores the decoded image on the edited
	 * spot. A read failure is printed and leaves the spot unchanged, and a cancelled dialog
	 * changes nothing.
	 */
	private void addImage(){
		JFileChooser imageChooser = new JFileChooser(); 
		FileFilter filter = new FileNameExtensionFilter("Image Files-png,jpg,jpeg","png","jpg","jpeg","gif");
		imageChooser.addChoosableFileFilter(filter);
		imageChooser.setFileFilter(filter);
		
		int returnVal = imageChooser.showOpenDialog(null);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			
			File f= imageChooser.getSelectedFile();
			
			Image img = null;
			try {
				img = ImageIO.read(f);
				plotSpotEdit.setImage(img);
			} catch (IOException e) {

				e.printStackTrace();
			} 
		
			repaint();
			updateUI();
		}
	}
	
	/**
	 * When the spot has an image, opens an undecorated preview window above the thumbnail. A
	 * right-click menu on it can delete, change or close the image, and the window disposes itself
	 * when the mouse leaves, unless that menu is open.
	 */
	private void hoverBox(){

		if(plotSpotEdit.hasImage()){
			class ImagePreviewWindow extends Window {

			    public ImagePreviewWindow() {
			        super(null);

			        Point p = PlotSpotDisplayPanel.this.lblImage.getLocationOnScreen();

			        Image image = plotSpotEdit.getImage();

			        // Both bounds start at half the main window's width.
			        double maxWidth = (MainWindow.getMainWindow().getWidth()/2);
			        double maxHeight = (MainWindow.getMainWindow().getWidth()/2);
			        
			        // If either side of the image is at most 300 px, the box is 300 by 300.
			        if(image.getWidth(null) <= 300 || image.getHeight(null) <= 300){
			        	maxWidth = 300;
			        	maxHeight = 300;
			        }
			        
			        // Shrinks the box's shorter side to keep the image's aspect ratio. A 1000x500
			        // image in a 600x600 box gives a height of 600*500/1000 = 300, so a 600x300
			        // preview. A 200x100 image gets a 300x300 box and is scaled up to 300x150.
			        if (image.getWidth( null ) >= image.getHeight( null )){

			        	maxHeight = maxHeight * image.getHeight( null ) / image.getWidth( null );
			        }

			        else if ( image.getHeight( null ) > image.getWidth( null )) {
			        	
			        	maxWidth = maxWidth * image.getWidth(null)/image.getHeight(null);
			        }
			       

			        image = image.getScaledInstance((int)maxWidth, (int)maxHeight, Image.SCALE_SMOOTH);


			        // Centres the preview horizontally on a point 25 px right of the thumbnail's
			        // left edge. y = p.y - h + 50 places the preview's bottom edge 50 px below the
			        // thumbnail's top, so it overlaps the thumbnail.
			        int x = p.x - image.getWidth( null ) /2 +25;

			        int y = p.y - (image.getHeight( null ) - 50);

			        setBounds( x, y, image.getWidth( null ), image.getHeight( null ) );

			        JLabel LargeImage = new JLabel(new ImageIcon(image));

			        this.add(LargeImage);

			        Border blackline = BorderFactory.createLineBorder(Color.black);

			        LargeImage.setBorder(blackline);
			        
			        setVisible(true);
			    }
			}

			ImagePreviewWindow window = new ImagePreviewWindow();

			// Each menu item disposes the preview and then calls setEdit, so the thumbnail
			// reflects the new image, the placeholder or the unchanged image.
			class ImagePopupMenu extends JPopupMenu {
				JMenuItem delItem;
			    JMenuItem changeItem;
			    JMenuItem closeItem;
			    
			    public ImagePopupMenu(ImagePreviewWindow previewWindow){
			    	
			    	delItem = new JMenuItem("Delete Image");
			    	changeItem = new JMenuItem("Change Image");
			    	closeItem = new JMenuItem("Close Image");
			    	
			    	this.add(delItem);
			    	
			    	this.add(changeItem);
			    	
			    	changeItem.addMouseListener(new MouseAdapter() {
			         	@Override
			            public void mouseReleased(MouseEvent e) {
			         		
			         			previewWindow.dispose();
					    		addImage();
					    		setEdit(plotSpotEdit);
					    	}
				      		});
			    	
				      	this.add(closeItem);
				      	closeItem.addMouseListener(new MouseAdapter() {
				         	@Override
				            public void mouseReleased(MouseEvent e) {
					    		previewWindow.dispose();
					    		setEdit(plotSpotEdit);
				         	}
					      });
			    	
			    	delItem.addMouseListener(new MouseAdapter() {
			         	@Override
			            public void mouseReleased(MouseEvent e) {
			         		
					    		previewWindow.dispose();
					    		// Once the image is removed, setEdit shows the insert-image
					    		// placeholder again.
					    		plotSpotEdit.removeImage();
					    		setEdit(plotSpotEdit);

			         	}
				      });
			    }
			}

			
			
			ImagePopupMenu menu = new ImagePopupMenu(window);
			
			window.addMouseListener(new MouseAdapter() {
				
		        @Override
		        public void mouseExited(MouseEvent evt) {
		        	// Keeps the preview open while its popup menu is showing, so moving onto the
		        	// menu does not destroy the window the menu acts on.
		        	if(!menu.isVisible()){
		        		window.dispose();
		        	}
		        }
		        
		        @Override
		        public void mousePressed(MouseEvent e) {
		          // Both press and release are checked because Swing reports the popup trigger on
		          // press on some platforms and on release on others.
		          if (e.isPopupTrigger())
		        	  doPop(e);
		        }
		        
		        @Override
			    public void mouseReleased(MouseEvent e) {
			        if (e.isPopupTrigger())
			        	
			            doPop(e);
			        }
		        private void doPop(MouseEvent e) {
		          
		          menu.show(e.getComponent(), e.getX(), e.getY());
		        }

		        
		    });
		}
	}
	
	/**
	 * Builds the two combo boxes that let the user choose among all valid
	 previous and next plotspots, selecting the current links as defaults
	 
	 @param currentSpot
	 The current plotspot being operated on
	 */
	private synchronized void comboBoxUpdate(PlotSpot currentSpot) /* Combo box */
	{
		// Copies the listener arrays so removal below does not touch the arrays being iterated.
		List<ItemListener> previousListeners =
				Arrays.asList(comboPrevious.getItemListeners());
		List<ItemListener> nextListeners = 
				Arrays.asList(comboNext.getItemListeners());

		// Only this panel's own listeners go; the combo boxes' UI listeners stay.
		for (ItemListener listener : nextListeners)
		{
			if (listener.getClass().getEnclosingClass() == PlotSpotDisplayPanel.class)
				comboNext.removeItemListener(listener);
		}
		for (ItemListener listener : previousListeners)
		{
			if (listener.getClass().getEnclosingClass() == PlotSpotDisplayPanel.class)
				comboPrevious.removeItemListener(listener);
		}
		// The old listeners are gone before clearing and refilling. Otherwise the automatic
		// selection of the first added item would fire SELECTED and call modifyNext or
		// modifyPrevious with a spot the user never chose.
		comboNext.removeAllItems();
		comboPrevious.removeAllItems();
		validNext = plotManager.getValidNextSpots(currentSpot);
		validPrevious = plotManager.getValidPreviousSpots(currentSpot);

		// Null is dropped so it never becomes a combo item; the sentinel stands for "no link"
		// instead.
		validNext.remove(null);
		validPrevious.remove(null);

		Iterator<PlotSpot> validNextIterator = validNext.iterator();
		Iterator<PlotSpot> validPreviousIterator = validPrevious.iterator();
		while (validNextIterator.hasNext())
		{
			PlotSpot buffer = validNextIterator.next();
			comboNext.addItem(buffer);
		}
		while (validPreviousIterator.hasNext())
		{
			PlotSpot buffer = validPreviousIterator.next();
			comboPrevious.addItem(buffer);
		}
		comboNext.addItem(unassignedSpot);
		/*
		 * select the current previous/next spots as defaults in the combo boxes
		 */
		comboPrevious.addItem(unassignedSpot);
		// The current links are preselected before the new listeners are attached, so restoring
		// the defaults writes nothing back.
		if(multiverse.getPrevious(currentSpot) == null)
		{
			comboPrevious.setSelectedItem(unassignedSpot);
		}
		else
		{
			comboPrevious.setSelectedItem(multiverse.getPrevious(currentSpot));
		}
		if(multiverse.getNext(currentSpot) == null)
		{
			comboNext.setSelectedItem(unassignedSpot);
		}
		else
		{
			comboNext.setSelectedItem(multiverse.getNext(currentSpot));
		}
		// Item listeners for the combo boxes
		comboNext.addItemListener(new ItemListener()
		{
			@Override
			public synchronized void itemStateChanged(ItemEvent e)
			{
				// A selection change fires DESELECTED for the old item and SELECTED for the new
				// one. Acting on SELECTED alone makes one write per change.
				if (e.getStateChange() == ItemEvent.SELECTED)
				{

					if (e.getItem() != unassignedSpot)
					{
						try {
							plotManager.modifyNext(currentSpot, (PlotSpot) e.getItem());
						} catch (GraphValidationException e1)
						{
							e1.displayUserErrorMessage();
						}
					}
					else
					{
						try {
							plotManager.modifyNext(currentSpot, null);
						} catch (GraphValidationException e1) {
							e1.displayUserErrorMessage();
						}
					}
				}
			}
		});
		comboPrevious.addItemListener(new ItemListener()
		{
			@Override
			public synchronized void itemStateChanged(ItemEvent e)
			{
				if (e.getStateChange() == ItemEvent.SELECTED)
				{
					if (e.getItem() != unassignedSpot)
					{
						try {
							plotManager.modifyPrevious(currentSpot, (PlotSpot) e.getItem());
						} catch (GraphValidationException e1) {
							e1.displayUserErrorMessage();
						}

					}
					else
					{
						try {
							plotManager.modifyPrevious(currentSpot, null);
						} catch (GraphValidationException e1) {
							e1.displayUserErrorMessage();
						}
					}
				}
			}
		});
	}

	/**
	 * Handles Buttons
	 @param currentSpot
	 The current plotspot being operated on
	 @param model
	 The current plot model
	 */
	private synchronized void nextAndPrevious(final PlotSpot currentSpot, PlotModel model)
	{
		// Every mouse listener is removed before the new click handler is added, so repeated
		// setEdit calls do not stack handlers.
		List<MouseListener> previousListeners = 
				Arrays.asList(btnPrevious.getMouseListeners());
		List<MouseListener> nextListeners = 
				Arrays.asList(btnNext.getMouseListeners());
		for (MouseListener listener : nextListeners)
		{
			btnNext.removeMouseListener(listener);
		}
		for (MouseListener listener : previousListeners)
		{
			btnPrevious.removeMouseListener(listener);
		}

		btnPrevious.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent evt)
			{ // Move left
				// Moves only when the combo does not show the sentinel.
				if (comboPrevious.getSelectedItem() != unassignedSpot)
				{
					setEdit(multiverse.getPrevious(currentSpot));
				}
			}
		});
		btnNext.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent evt)
			{ // Move right
				if (comboNext.getSelectedItem() != unassignedSpot)
				{
					setEdit(multiverse.getNext(currentSpot));
				}
			}
		});
	}

	@Override
	public void setEdit(PlotSpot selectedPlotSpot)
	{
		//Updates plotSpot and model and spot list
		plotSpotEdit = selectedPlotSpot;
		// The text area is retargeted first so the word count reads the new spot's text.
		textArea.setPlotSpot(selectedPlotSpot);
		updateWordCount();
		// No spot selected
		if (plotSpotEdit == null)
		{
			btnPrevious.setEnabled(false);
			btnNext.setEnabled(false);
			comboPrevious.setEnabled(false);
			comboNext.setEnabled(false);
			spotNameLabel.setText("");
			lblImage.setVisible(false);
			
			return;
		}
		
		// Shows a thumbnail of the spot's image
		if(plotSpotEdit.hasImage()){
			
			lblImage.setVisible(true);
			lblImage.setEnabled(true);
			
			// The thumbnail is always scaled to 48 by 48, whatever the image's aspect ratio.
			ImageIcon icon = new ImageIcon(plotSpotEdit.getImage().getScaledInstance(48, 48, Image.SCALE_SMOOTH));
			lblImage.setIcon(icon);
		}
		
		// Otherwise shows the insert-image placeholder
		else{
			
			lblImage.setVisible(true);
			lblImage.setEnabled(true);
			
			lblImage.setIcon(new ImageIcon("res/48x48/actions/insert-image.png"));
			
		}
		btnPrevious.setEnabled(true);
		btnNext.setEnabled(true);
		comboPrevious.setEnabled(true);
		comboNext.setEnabled(true);
		spotNameLabel.setText(plotSpotEdit.getShortName());
		// The buttons are rewired before the combos are rebuilt. Then the main window's list is
		// synced to this spot.
		nextAndPrevious(plotSpotEdit, plotModel);
		comboBoxUpdate(plotSpotEdit);
		MainWindow.getMainWindow().getPlotSpotList().setSelectedValue(plotSpotEdit);

		repaint();
		updateUI();
	}

	@Override
	public PlotSpot getEdit()
	{
		return plotSpotEdit;
	}
	/**
	 * For a different model the edited spot is dropped, so update then clears the view. For the
	 * same model the spot is kept and re-shown if the multiverse still holds it.
	 * java.util.Observable ignores an observer it already has, so re-adding is harmless.
	 */
	@Override
	public void reset(PlotModel plotModel)
	{
		if (plotModel != this.plotModel)
		{
			this.plotModel = plotModel;
			plotSpotEdit = null;
		}
		multiverse = plotModel.getMultiverse();
		update(multiverse, null);
		multiverse.addObserver(this);
	}

	/**
	 * Handles the updating of plotSpot information via observer changes
	 */

	@Override
	public void update(Observable observable, Object data)
	{
		// If the edited spot is no longer in the model's multiverse, the view is cleared instead
		// of showing a stale spot.
		if (plotModel.getMultiverse().contains(this.getEdit()))
		{
			this.setEdit(plotSpotEdit);
		}
		else
		{
			this.setEdit(null);
		}
	}

	/**
	 * Sets the label from the text area's current text.
	 */
	public void updateWordCount()
	{
		// Counting is delegated to the statistics manager, so the label follows its rules for what
		// a word is.
		wordCount.setText("Word Count: "
		+ Integer.toString(stats.getWordCount(textArea.getText())));
	}
	@Override
	public void highlight(String searchedword)
	{
		// Delegates the search and marking to the Highlight helper over the text area.
		highlighter.highlight(searchedword, textArea);
	}
	@Override
	public void removeHighlights()
	{
		highlighter.removeAllHighlights();
	}
}
