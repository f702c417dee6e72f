/*
 * Search field panel that sends each text change to the search manager and keeps the results
 * window it gets back. Typing, deleting or regaining focus with text in the field calls runSearch,
 * which places the results just below the bar on screen. Losing focus or emptying the field closes
 * the window through the manager. Up, Down and Enter are passed to the stored results window, and
 * the clear icon empties the field and removes plot highlights.
 */
package view.search;

import controller.search.SearchManager;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import view.MainWindow;

public class SearchBar extends JPanel {

				JTextField textField;

				SearchManager searchManager;

				/**
				 * Holds the window returned by the last runSearch and stays null until a search
				 * runs; while it is null, the key listener ignores the arrow and Enter keys.
				 */
				SearchWindow currentResultDisplay;

				JLabel clearResults;

				public SearchBar (SearchManager manager)
				{
								setBackground (SystemColor.text);
								setBorder (new SoftBevelBorder (BevelBorder.LOWERED, null, null, null, null));

								searchManager = manager;

								setLayout (new BorderLayout ());

								JLabel label = new JLabel (new ImageIcon ("res/24x24/actions/edit-find.png"));

								textField = new JTextField (15);

								textField.setBorder (null);

								textField.setToolTipText ("Search");

								add (label, BorderLayout.WEST);

								add (textField, BorderLayout.CENTER);

								clearResults = new JLabel ("");

								clearResults.setEnabled (true);

								// A click on the clear icon calls clearResults, which empties the
								// field and so also fires the document listener.
								clearResults.addMouseListener(new MouseAdapter(){
												@Override
												public void mouseClicked (MouseEvent e) {
																clearResults();
												}
								});
								clearResults.setHorizontalAlignment (SwingConstants.TRAILING);

								clearResults.setIcon (new ImageIcon ("res/24x24/actions/edit-delete.png"));

								add (clearResults, BorderLayout.EAST);

								addSearchListeners();
				}


				public void addSearchListeners ()
				{
								textField.getDocument().addDocumentListener(new DocumentListener() {
												@Override
												public void changedUpdate (DocumentEvent e) { runSearch(); }
												@Override
												public void insertUpdate (DocumentEvent e) { runSearch(); }
												@Override
												public void removeUpdate (DocumentEvent e) {
																// Both branches search again; when the deletion
																// leaves the field empty, the manager's window is
																// also removed afterwards.
																if (! textField.getText().equals("")) {
																				runSearch(); }
																else {
																				runSearch();
																				removeWindow ();
																}
												}
								});
								// focus listener
								textField.addFocusListener(new FocusListener(){
												@Override
												public void focusGained (FocusEvent e) {
																// Refocusing an empty field starts no search, so no
																// empty results window appears.
																if (! textField.getText().equals("")) {
																				runSearch();
																}
												}
												@Override
												public void focusLost (FocusEvent e) {
																removeWindow ();
												}
								});

								// key listener for enter and arrow key presses
								textField.addKeyListener(new KeyAdapter () {
												@Override
												public void keyPressed (KeyEvent e)
												{
																if (currentResultDisplay != null) {
																		switch (e.getKeyCode()) {
																						case KeyEvent.VK_UP :
																										currentResultDisplay.up ();
																										// Consuming the key keeps the text field from also
																										// acting on it once the results window has used it.
																										e.consume();
																										break;
																						case KeyEvent.VK_DOWN :
																										currentResultDisplay.down ();
																										e.consume();
																										break;
                                            case  KeyEvent.VK_ENTER :
                                                currentResultDisplay.enter();
                                                e.consume();
                                                break;
																		}
																}
												}
								});
				}

				/***
				 * Call the search manager and update the window with search results
				 */
				public void runSearch ()
				{
								//search the project display for the typed content
								Point toolbarPos = new Point (getLocationOnScreen().x, getLocationOnScreen().y + getHeight ());

								// The results window is anchored at the bar's bottom-left corner
								// in screen coordinates: a bar at (100, 50) with height 30 gives
								// (100, 80). getLocationOnScreen needs the bar to be showing on
								// screen.
								currentResultDisplay = searchManager.sendSearch (textField.getText(), toolbarPos);

				}

				/**
				 * Setting empty text on a non-empty field triggers removeUpdate, so a final search
				 * runs and the window is removed before the highlights are cleared.
				 */
				public void clearResults ()
				{
								textField.setText ("");
								MainWindow.getMainWindow ().getPlotDisplay ().removeHighlights ();
				}

				public void removeWindow ()
				{
								searchManager.removeWindow ();
				}

}
