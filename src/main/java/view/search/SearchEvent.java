/*
 * An ActionEvent whose command is the search text, logged as each one is built.
 */
package view.search;

import java.awt.event.ActionEvent;

import utils.LoggerManager;

public class SearchEvent extends ActionEvent {

				public SearchEvent (Object source, int id, String command)
				{
								super (source, id, command);

								LoggerManager.log ("searching for" + command);
				}

}
