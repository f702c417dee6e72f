package view.search;

import controller.search.SearchResult;

import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.List;

import javax.swing.JWindow;

/**
 * Actual window where search results are displayed
 */
public class SearchWindow extends JWindow {

				private SearchResultsPanel resultsPanel;

				public SearchWindow() {
								// Inside the anonymous adapter, this means the adapter, so the
								// window is captured here.
								final SearchWindow me = this;

								// The panel gets this window so it can dispose it after a
								// selection.
								resultsPanel = new SearchResultsPanel (this);

								add(resultsPanel);

								// Keeps the results panel at least 200 pixels wide.
								resultsPanel.setMinimumSize(new Dimension(200, 0));

								//hide the window when it loses focus
								addFocusListener (new FocusAdapter () {
												@Override public void focusLost (FocusEvent e) { me.dispose(); }
								});

				}

				/**
				 * Populates the resultPanel's results display
				 * 
				 * @param results
				 *          - list of SearchResults that make up the view
				 * @param term
				 */
				public void setResultsView (List<SearchResult> results, String term) {
								resultsPanel.setResultsView (results, term);
				}

				public void clear() {
								resultsPanel.clear();
				}

				void enter() {
								resultsPanel.enter();
								// The panel's enter already disposes this window; disposing again
								// here has no further effect.
								dispose();
				}
				public void up() {
								resultsPanel.up();
				}

				public void down() {
								resultsPanel.down();
				}
}
