/*
 * Represents a plot node with a canvas position, optional image with precomputed thumbnails, a
 * list of attached generic spots, and a description that can have macro tokens expanded. Macro
 * values come from the controller's MacroManager. A search result on this spot selects it in the
 * main window's plot display and highlights the term. It also tracks whether that highlighting has
 * been cleared.
 */
package model.elements;

import controller.managers.MacroManager;
import controller.managers.ThePhatController;
import controller.search.AbstractStringContainsResult;
import controller.search.SearchResult;
import controller.search.SearchTerm;

import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import utils.LoggerManager;

import view.MainWindow;
import view.PlotSpotViewer;

public class PlotSpot extends Spot implements Serializable {

	protected static final String itemsAttributes = null;
	
	/**
	 * Every new spot shares this single Point until setPosition replaces it, so changing its
	 * coordinates in place moves every spot still at the default.
	 */
	private static Point defaultPosition = new Point(0,0);
	private Point position = defaultPosition;

	private List<GenericSpot> attributes = new ArrayList<GenericSpot>();

	private Image image = null;
	private Image thumbImage = null;
	private Image tinyImage = null;
	private boolean hasImage = false;
	
	/**
	 * Lets the anonymous search result refer to this spot.
	 */
	private PlotSpot me;

	public PlotSpot(String shortName, String description) {
		setShortName(shortName);
		setDescription(description);
		me = this;
	}
	
	/**
	 * Precomputes smoothly scaled 50x50 and 25x25 versions once so the getters need no rescaling;
	 * the image must be non-null because getScaledInstance is called on it.
	 */
	public void setImage(Image image)
	{
		hasImage = true;
		this.image = image;
		this.thumbImage = image.getScaledInstance(50, 50,
				Image.SCALE_SMOOTH);
		this.tinyImage = image.getScaledInstance(25, 25,
				Image.SCALE_SMOOTH);

	}
	
	/**
	 * These getters return null both before setImage and after removeImage, guarded by hasImage.
	 */
	public Image getImage()
	{
		if(hasImage)
		{
			return image;
		}
		else
		{
			return null;
		}
	}
	
	public Image getThumbImage()
	{
		if(hasImage)
		{
			return thumbImage;
		}
		else
		{
			return null;
		}
	}
	
	public Image getTinyThumbImage()
	{
		if(hasImage)
		{
			return tinyImage;
		}
		else
		{
			return null;
		}
	}
	
	public Boolean hasImage()
	{
		return hasImage;
	}
	
	public void removeImage()
	{
		hasImage = false;
		image = null;
		thumbImage = null;
		tinyImage = null;
	}
	
	public Point getPosition() {
		return position;
	}
	
	public void setPosition(Point newPosition) {
		position = newPosition;
	}
	

	/**
	 * Cancelling the input dialog returns null, which then becomes the short name.
	 */
	public void setNameDialog()
	{
		setShortName(JOptionPane.showInputDialog(null, "Select node name"));
	}

	public void refreshArrays()
	{
		attributes.clear();
	}

	/**
	 * Returns the live list, so callers' changes alter this spot's attributes.
	 */
	public List<GenericSpot> getAttributes()
	{
		return attributes;
	}

	public void addAttribute(GenericSpot spot)
	{
		attributes.add(spot);
	}

	public void removeAttribute(GenericSpot spot)
	{
		attributes.remove(spot);
	}
	
	/**
	 * Expands each macro token of the form "$_name_$" in the description. For example, "Hi
	 * $_hero_$" with macro hero set to "Bob" gives "Hi Bob". The matcher scans the original
	 * description, so replacements never change what it finds.
	 */
	public String getDescriptionSubstitutedMacros()
	{
		String temp = getDescription();
		MacroManager mm = ThePhatController.get().getMacroManager();

		// The reluctant \S*? cannot cross whitespace and stops at the first "_$", so
		// "$_a_$$_b_$" matches as the two tokens "a" and "b".
		Pattern pattern = Pattern.compile("\\$_[\\S]*?_\\$");

		Matcher matcher = pattern.matcher(temp);

		while (matcher.find()) {
			// Strips the two-character markers from each end: "$_hero_$" has length 8, so
			// substring(2, 6) yields "hero".
			String tempMac = matcher.group().substring(2, matcher.group().length() - 2);

			String mtext = mm.getMacroValue(tempMac);

			// An empty macro value leaves the token in place rather than erasing it.
			if (!mtext.equals("")){
				// Replaces every occurrence at once, so later matches of the same token replace
				// nothing further.
				temp = temp.replace(matcher.group(), mtext);
			}
		}

		return temp;
	}
	
	
	@Override
	public SearchResult performSearch(final SearchTerm searchFor)
	{
		return new AbstractStringContainsResult(description, searchFor, this)
		{
			// Starts false and flips once clearHighlighting runs, regardless of which spot the
			// display shows.
			private boolean highlightingCleared = false;
			@Override
			public Action gotoResultAction()
			{
				return new AbstractAction()
				{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						LoggerManager.log("Performing Plot Spot text search action");
						ThePhatController tph = ThePhatController.getPhatController();
						tph.getPlotManager();
						
						PlotSpotViewer plotspotdisplay = MainWindow.getMainWindow().getPlotDisplay();						
						plotspotdisplay.setEdit(me);
						plotspotdisplay.highlight(searchFor.toString());

					}
				};
			}
			
			@Override
			public void clearHighlighting()
			{
				PlotSpotViewer plotspotdisplay = MainWindow.getMainWindow().getPlotDisplay();
				// Only removes highlights when the display is currently editing this spot, so
				// another spot's highlighting is left alone.
				if(plotspotdisplay.getEdit() != null && plotspotdisplay.getEdit().equals(me))
				{
				plotspotdisplay.removeHighlights();
				}
				highlightingCleared = true;
			}
			
			@Override
			public boolean getHighlightingNotCleared()
			{
				return !highlightingCleared;
			}
		};
	}


}
