/*
 * Represents a named text element, such as a macro value, whose search matches against its
 * description. Activating a search result opens the generic spot editor on this spot with the
 * searched text. Highlighting is never tracked, so clearing it does nothing.
 */
package model.elements;

import controller.managers.GenericSpotManager;
import controller.managers.ThePhatController;
import controller.search.AbstractStringContainsResult;
import controller.search.SearchResult;
import controller.search.SearchTerm;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import utils.LoggerManager;

import view.spotEditor.NeoGenericSpotEditor;

public class GenericSpot extends Spot {
	/**
	 * Holds this spot so the anonymous action inside performSearch can hand it to the editor.
	 */
	GenericSpot me;
	
	public GenericSpot(String name, String description) {
		setShortName(name);
		setDescription(description);
		me = this;
	}	

	/**
	 * Overloads rather than overrides the inherited compareTo(Spot), and orders only by short
	 * name.
	 */
	public int compareTo(GenericSpot aSpot) {
		return shortName.compareTo(aSpot.getShortName());
	}

	@Override
	public SearchResult performSearch(final SearchTerm searchFor)
	{
		return new AbstractStringContainsResult(description, searchFor, this)
		{
			@Override
			public Action gotoResultAction()
			{
				return new AbstractAction()
				{
					@Override
					public void actionPerformed(ActionEvent e)
					{
						LoggerManager.log("Performing Generic Spot text search action");
						ThePhatController tph = ThePhatController.getPhatController();
						GenericSpotManager gsm = tph.getGenericSpotManager();
						// Passes the controller's generic spot manager for both manager arguments
						// and the search term's text for the editor.
						NeoGenericSpotEditor.launch(gsm, gsm, me, searchFor.toString());
					}
				};
			}

			@Override
			public void clearHighlighting()
			{
			}

			@Override
			public boolean getHighlightingNotCleared()
			{
				// Always false because this result never records any highlighting to clear.
				return false;
			}
		};
	}
}
