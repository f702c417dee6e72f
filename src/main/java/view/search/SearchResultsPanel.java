package view.search;

import controller.search.SearchManager;
import controller.search.SearchResult;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import utils.LoggerManager;

import view.viewModels.ListModelConverter;

/**
 * A panel displaying the list of results
 */
public class SearchResultsPanel extends JPanel {

				private JList<SearchResult> list;

				private List<SearchResult> currentResults;

				/**
				 * Disposed once a result is chosen, by click or Enter.
				 */
				private Window resultsWindow;
				private String searchString;

				public SearchResultsPanel (Window resultsWindow)
				{
								this.resultsWindow = resultsWindow;

								JScrollPane scrollPane = new JScrollPane();

								add (scrollPane);

								list = new JList<SearchResult>();

								list.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);

								scrollPane.setViewportView(list);

								list.addMouseListener (new MouseListener () {

												//when the mouse is clicked on an item in the list
												@Override
												public void mouseClicked (MouseEvent e) {
																// locationToIndex returns the nearest cell, so a
																// click below the last item picks the last item.
																int clickedIndex = list.locationToIndex (e.getPoint ());

																SearchResult	selectedResult = list.getModel ().getElementAt (clickedIndex);

																// Recorded before the null check, so a null result
																// is stored too.
																SearchManager.setSelectedResult (selectedResult);

																if (selectedResult != null)
																{
																				// Highlighting from the previous result is cleared
																				// before the new result's action runs.
																				if (SearchManager.getOldResult() != null)
																								SearchManager.getOldResult().clearHighlighting ();

																				//Perform the action for the selected result
																				selectedResult.gotoResultAction().actionPerformed 
																								(new SearchEvent (this, 0, searchString));
																}
																//get rid of the search window
																resultsWindow.dispose();
												}
												@Override
												public void mousePressed (MouseEvent e) {
												}

												@Override  public void mouseEntered (MouseEvent e) {}
												@Override  public void mouseExited (MouseEvent e) {	}
												@Override  public void mouseReleased (MouseEvent e) {}
								});

								currentResults = new ArrayList<SearchResult>();
				}


				//enter key pressed - simulate mouse click on selected result
				protected void enter() {
								// Enter uses the keyboard selection. The window closes even when
								// nothing is selected.
								SearchResult	selectedResult = list.getSelectedValue();
								if (selectedResult != null)
								{
												// As a click does, the previous result's highlighting
												// is cleared and this result is recorded.
												if (SearchManager.getOldResult() != null)
																SearchManager.getOldResult().clearHighlighting ();
												SearchManager.setSelectedResult (selectedResult);
												selectedResult.gotoResultAction().actionPerformed 
																(new SearchEvent (this, 0, searchString));
								}
								resultsWindow.dispose();
				}


				//up key pressed
				protected void up() {

								LoggerManager.log ("pressed up key from results display");

								int currentIndex = list.getSelectedIndex();
								int advanced = currentIndex - 1;

								// Going up from the first item clears the selection. A later down
								// then computes -1 + 1 = 0 and selects the first item.
								if (advanced >= 0) {
												list.setSelectedIndex (advanced);
												list.ensureIndexIsVisible (advanced);
								}
								else {
												list.clearSelection();
								}
				}

				protected void down() {

								LoggerManager.log ("pressed DOWN key from results display");

								int currentIndex = list.getSelectedIndex();
								int advanced = currentIndex + 1;

								// Down stops at the last item; it does not wrap.
								if (advanced < list.getModel ().getSize ()) {
												list.setSelectedIndex (advanced);
												list.ensureIndexIsVisible (advanced);
								}
				}

				/**
				 * Populates the results panel's view with results
				 * 
				 * @param results
				 *          - list of SearchResults that make up the view
				 * @param searchString
				 */
				public void setResultsView (List<SearchResult> results, String searchString) {


								currentResults = results;

								this.searchString = searchString;

								// An empty search shows one "No results" row whose action does
								// nothing. currentResults still holds the empty list, so getResults
								// returns no entries.
								if (currentResults.isEmpty()) {
												results = new ArrayList<SearchResult>();
												results.add (new SearchResult() {
																@Override  public Action gotoResultAction () {
																				return new AbstractAction() {	public void actionPerformed (ActionEvent e) {}};
																}
																@Override  public String getResultPresentation() { return "No results"; }
																@Override  public Integer getNumberOfMatches() { return 0; }
																@Override  public String toString () { return "No results"; }
                                @Override	public void clearHighlighting () { }
                                @Override	public boolean getHighlightingNotCleared () { return false; }
												});
								}
								//new list model with the modified results list
								ListModelConverter<SearchResult> resultsModel = new ListModelConverter<SearchResult>(results);

								//give the list the new model
								list.setModel (resultsModel);

								list.setSelectedIndex (0);

								list.updateUI();
								list.repaint();
				}


				public  List<SearchResult> getResults() { return currentResults; }

				/**
				 * Goes through setResultsView, so a cleared panel shows the "No results" row.
				 */
				public void clear() {	setResultsView (new ArrayList<SearchResult> (), ""); }

}
