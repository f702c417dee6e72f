/*
 * Edits a plot spot's description in a Swing text pane where macros written as $_NAME_$ are shown
 * either as raw text or as grey labels showing each macro's value. Key releases drive the flow:
 * the word before the caret is scanned for a partial macro to fill a popup suggestion list, a
 * picked or closed macro is written out in full by replaceSuggest, and macro names are
 * upper-cased. getText rebuilds the raw text from the labels' tooltips, so substituteInMacros,
 * unSubstituteMacros and setText can each re-render from it. macroBusy is raised around these
 * rewrites so the document's undo listener ignores them.
 */
package view.plotSpotDisplay;

import controller.ProjectLoader;
import controller.managers.MacroManager;
import controller.managers.SpellingManager;
import controller.managers.ThePhatController;

import java.awt.Color;
import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import model.elements.PlotSpot;
import model.modules.PlotModel;

import utils.LoggerManager;

/**
 * Text editor for the description of a plot spot, with macro suggestions and
 * optional display of macros as their substituted values.
 */
public class PlotTextArea extends JTextPane implements Observer, ProjectLoader {
	private static final long	serialVersionUID	= 1L;

	/**
	 * Attribute key and value that mark a component leaf; getText uses the pair to find the
	 * inserted macro labels.
	 */
	private static final String ELEM = AbstractDocument.ElementNameAttribute;
	private static final String COMP = StyleConstants.ComponentElementName;
	private static List charactersWithoutGlyphs    = Arrays.asList(KeyEvent.VK_BACK_SPACE, KeyEvent.VK_ESCAPE, KeyEvent.VK_DELETE);

	/**
	 * Document that the rewriting methods write through; it is assigned on every getText call.
	 */
	StyledDocument doc;
	
    private String recentText = null;
	/**
	 * While true, the undo listener records no edit and does not copy the text into the plot spot.
	 */
	boolean macroBusy  		  = false;
	/**
	 * Only read back by getMacroReplaced; setText, keyReleased and replaceSuggest consult
	 * macroReplaceOn instead.
	 */
	boolean macroReplaced     = false;
	/**
	 * Whether macros are shown as value labels; set by the popup check box and read by setText,
	 * the model update, replaceSuggest and the suffix path in keyReleased.
	 */
	boolean macroReplaceOn    = false;
	
	private PlotSpot plotSpot;
	private PlotTextArea  plotTextArea;
	private PlotSpotDisplayPanel displayPanel;
	
	private JWindow suggestionsWindow;
	private DefaultListModel<String> listModel;
	private JList<String> list;
	/**
	 * Caret offset recorded by getPreCaretWord and by Enter in the list; the double-click path
	 * replaces the typed text ending here.
	 */
	private int prevCaretPos;
	/**
	 * Typed part reported by the last scan that showed suggestions, handed to replaceSuggest on a
	 * double-click.
	 */
	private String toChange;
	private PlotModel plotModel;
	private HashSet<String> AllWords;

	private MacroManager macroManager;

	/**
	 * Length of the hard-coded "$_" that replaceSuggest removes along with the typed name.
	 */
	private final int macroPrefixLength = 2;
	private final int labelLength       = 1; //this is the space that seems to "remain" after converting a macro to a label. Allows users to highlight into the macro without breaking it.
	private boolean test = false;
	private SpellingManager spellingManager;

	
    public PlotTextArea(PlotSpotDisplayPanel displayPanel) {
    	macroManager = ThePhatController.get().getMacroManager();
    	spellingManager = ThePhatController.get().getSpellingManager();
    	
    	// register to be alerted when current project changes
		// the controller wil notify us when we must reset!
    	ThePhatController.get().addProjectLoader(this);
    	
		// register as observer of model
		plotModel = ThePhatController.get().getModel();
		plotModel.addObserver(this);
		    	
    	plotTextArea = this;
    	setDisplayPanel(displayPanel);
    	setComponentPopupMenu( createPopupMenu() );
    	// Each document edit reaches this listener, which stores the text in the plot spot and
    	// adds an undo step unless macroBusy is set or the text equals recentText.
    	getStyledDocument().addUndoableEditListener(new UndoableDescriptionTextModification(plotTextArea));
        // This first getText call also assigns doc, so it must stay ahead of any setText or
        // substitution.
        setRecentText(getText());
    	addKeyListener(createNavigationKeyListeners());
    	spellingManager.registerTextComponent(this);
    	suggestionsWindow = new JWindow();
    	// Must run before the list is added below, because listModel and list are created there.
    	addAutoHideListeners();
		JPanel cont = new JPanel();
		cont.setBorder(BorderFactory.createLineBorder(new Color(1, 1, 1)));
		LayoutManager layout = new BoxLayout(cont, BoxLayout.Y_AXIS);
		cont.setLayout(layout);
		
		cont.add(list);
		suggestionsWindow.getContentPane().add(cont); //adds the list to the window;
    }
    
    
    
	private void addAutoHideListeners() { //to hide the suggestions panel when losing focus
		suggestionsWindow.setType(Window.Type.POPUP);
	    addFocusListener(new FocusListener(){
	        @Override
	        public void focusGained(FocusEvent arg0) {
	        }
	        @Override
	        public void focusLost(FocusEvent arg0) {
	            suggestionsWindow.setVisible(false);
	        }
	    });

	    listModel = new DefaultListModel<>();
	    list = new JList<String>(listModel);
	    // Seeds the position used by a double-click made before any key has been released.
	    prevCaretPos = getCaretPosition();
	    list.addMouseListener(new MouseAdapter() {
	        public void mouseClicked(MouseEvent e) {
	            // A left double-click replaces toChange with the chosen name, ending at the offset
	            // recorded by the last getPreCaretWord.
	            if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
	            	replaceSuggest(toChange, list.getSelectedValue(), prevCaretPos);
	            	suggestionsWindow.setVisible(false);
	            }
	        }
	    });
	}



	private KeyListener createNavigationKeyListeners() {
    	return new KeyListener() {
			String preCaret = ""; //the word right before Caret

    		@Override
    		public void keyPressed(KeyEvent e) {
    		    if (suggestionsWindow.isVisible()) {
    		    	// Enter with a selected entry takes the suggestion; consuming the event keeps
    		    	// the pane from also inserting a line break.
    		    	if (e.getKeyChar() == '\n' &&  list.getSelectedIndex() != -1) {
    		    		prevCaretPos = getCaretPosition();
    		    		selectMacroSuggestion(list.getSelectedValue());
    		    		suggestionsWindow.setVisible(false);
    		    		e.consume();
    		    	}
    		        else if (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
    		           int index = list.getSelectedIndex();

    		           if (e.getKeyCode() == KeyEvent.VK_UP) {
    		              index--;
    		           }
    		           else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
    		              index++;
    		           }

    		           // Only the lower end is clamped, so Up on the first entry, or with nothing
    		           // selected, picks the first entry.
    		           index = (index >= 0) ? index : 0;        
    		           list.setSelectedIndex(index);
    		           e.consume();
    		        }
    		    }
    		}

    		private void selectMacroSuggestion(String macro) {
    			try {
    				preCaret = getStyledDocument().getText(0, prevCaretPos);
    			} catch (BadLocationException e) {
    				e.printStackTrace();
    			}
    			// Cuts the text before the caret at the last macro prefix and drops the prefix, so
    			// a prefix followed by AB yields AB for replaceSuggest.
    			preCaret = preCaret.substring(preCaret.lastIndexOf(macroManager.getMacroPrefix()));
    			preCaret = preCaret.substring(macroManager.getMacroPrefix().length());
    			plotTextArea.replaceSuggest(preCaret, macro, prevCaretPos);
			}

			@Override
    		public void keyReleased(KeyEvent e){
    			if (conditionsMetForSuggestionsPanelUpdate(e)) {
    				updateSuggestionsPanel(e);
        		} 
    			
    			// A word that now starts with the prefix and ends with the suffix is a macro just
    			// closed by typing; in replace mode it is rewritten at once so it becomes a label.
    			String beforeCaret = getPreCaretWord();
    			if (beforeCaret.endsWith(macroManager.getMacroSuffix()) && beforeCaret.startsWith(macroManager.getMacroPrefix()) && plotTextArea.macroReplaceOn) { //replaces
    				plotTextArea.macroBusy = true;
    				try {
						// The suffix is removed first so the word before the caret is prefix plus
						// name, the shape replaceSuggest expects; it then writes the whole macro
						// back.
						getStyledDocument().remove(getCaretPosition() - macroManager.getMacroSuffix().length(), macroManager.getMacroSuffix().length());
					} catch (BadLocationException e1) {
						e1.printStackTrace();
					}
    				String user = getPreCaretWord().substring(macroManager.getMacroPrefix().length());
    	
    				replaceSuggest(user, user, getCaretPosition());
    				plotTextArea.macroBusy = false;
    			}
    			// Runs on every key release, so a closed macro's name becomes upper case as soon
    			// as it is typed.
    			upperCaseMacros();
    		}

			@Override
			public void keyTyped(KeyEvent keyEvent) {
			}
    		};
    }
    

	public boolean conditionsMetForSuggestionsPanelUpdate(KeyEvent e) {
		char charPressed = e.getKeyChar();
		// Arrow keys are checked before the undefined-character test because they carry no
		// character yet move the caret, and the scan must follow.
		if (e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT){
			return true; 
		}
		if (charPressed == KeyEvent.CHAR_UNDEFINED){
			return false;
		}
		if (e.getKeyCode() == KeyEvent.VK_TAB && suggestionsWindow.isVisible()) {
			return false;
		}

		return true;
	}



	private JPopupMenu createPopupMenu() {
		JPopupMenu rightclickMenu;
		rightclickMenu = new JPopupMenu();
		
		final JCheckBoxMenuItem replaceMacrosMenuItem = new JCheckBoxMenuItem(
				"Replace Macros");
		replaceMacrosMenuItem.addChangeListener( new ChangeListener(){
			@Override
			public void stateChanged(ChangeEvent ce) {
				// A check box's change listener also fires on rollover and press, so only a real
				// difference from macroReplaceOn toggles the rendering.
				if(replaceMacrosMenuItem.isSelected() != macroReplaceOn) {
					if(replaceMacrosMenuItem.isSelected()) {
						substituteInMacros();
					}
					else {
						unSubstituteMacros();
					}
					macroReplaceOn = replaceMacrosMenuItem.isSelected();
				}
			}
		});
		
		rightclickMenu.add(replaceMacrosMenuItem);

		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				maybeShowPopup(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				maybeShowPopup(e);
			}

			private void maybeShowPopup(MouseEvent e) {
				// The popup trigger comes on press on some platforms and on release on others, so
				// both events are checked.
				if (e.isPopupTrigger()) {
					rightclickMenu.show(e.getComponent(), e.getX(), e.getY());
				}
			}
		});
		
		rightclickMenu.add(replaceMacrosMenuItem);
		return rightclickMenu;
	}

	

	private void updateSuggestionsPanel(KeyEvent e) {
		// The word is upper-cased, the same case upperCaseMacros gives to closed macros in the
		// text.
		MacroScan macroScan = new MacroScan(getPreCaretWord().toUpperCase(), macroManager); //scan for suggestions
		macroScan.doScan();
		if (macroScan.partialMacroPresent()) {
			listModel.clear();
			
			// The caret's view location, computed now: the magic caret position stays null until
			// the caret is next painted, as it is right after upperCaseMacros sets the text again.
			Point c = new Point();
			try {
				c = modelToView2D(getCaretPosition()).getBounds().getLocation();
			} catch (BadLocationException e1) {
				e1.printStackTrace();
			}
			SwingUtilities.convertPointToScreen(c, plotTextArea);
			int X = c.x;
			// Places the window below the caret: with a 12-point font its top sits 18 pixels under
			// the caret's top edge.
			int Y = c.y+(int) (1.5*this.getFont().getSize()); 
			suggestionsWindow.setLocation(X, Y);
			// Names that start with the typed part are listed first, then those that only contain
			// it.
			for (String in: macroScan.startsWith) {
				listModel.addElement(in);
			}
			for (String in: macroScan.contains) {
				listModel.addElement(in);
			}
			toChange = macroScan.preCaret;
			suggestionsWindow.setVisible(true);
			suggestionsWindow.setAlwaysOnTop( true );
			suggestionsWindow.pack();
			suggestionsWindow.toFront();
			suggestionsWindow.revalidate();
		} else {
			// A word with no partial macro hides the list.
			suggestionsWindow.setVisible(false);
		}
	}



	private String getPreCaretWord() {
		String preCaret;
		// Side effect: records the caret offset in prevCaretPos, which the double-click path later
		// uses.
		prevCaretPos = plotTextArea.getCaretPosition();
		
		preCaret = "";
		try {
			preCaret = getStyledDocument().getText(0, prevCaretPos);
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
		// Only spaces split words: with "go $_AB" before the caret the result is "$_AB", and with
		// no space it is all text from the start.
		preCaret = preCaret.contains(" ") ? preCaret.substring(preCaret.lastIndexOf(" ")+1) : preCaret;
		return preCaret;
	}

	
    private void replaceSuggest(String user, String macro, int c) {
		// Removes the hard-coded prefix plus the typed name ending at c, then inserts the full
		// macro at the caret: user "AB", macro "ABC" and c 10 remove offsets 6 to 9.
		int totalReplacementLen = user.length() + macroPrefixLength;
		String fullMacro =  "$_" + macro + "_$";
		LoggerManager.log(user + ":" + macro);
		try {
			getStyledDocument().remove(c - totalReplacementLen, totalReplacementLen);
			tryInsertString(getCaretPosition(), fullMacro); //needs to be workshopped a little
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
		if (plotTextArea.macroReplaceOn) {//if macros are on 
			// Where the caret stands right after the inserted raw macro. It is not read from the
			// caret: when these edits are recorded, the update has already turned the macro into
			// its label.
			int pos = c - totalReplacementLen + fullMacro.length();
			plotTextArea.substituteInMacros();
			// The raw macro is its name plus four characters and becomes one label character, so
			// the caret goes back by name length plus three: with "ABC" at offset 6, pos 13
			// becomes 7, just past the label.
			pos = pos - (macro.length()+2+labelLength);
			plotTextArea.setCaretPosition(pos);
		}
	}



	public boolean getMacroReplaced() {
		return macroReplaced;
	}

	/**
	 * Re-renders from the raw text either way, without changing macroReplaceOn.
	 */
	public void setMacroReplaced(boolean val) {
		macroReplaced = val;
		if (val) {
			substituteInMacros();
		} else {
			unSubstituteMacros();
		}
		
	}
	
	public void replaceRange(){
		
	}
	public void upperCaseMacros() {
		String txt   = this.getText();
		// \S*? is reluctant. "$_A_$$_B_$" written without a space matches as two tokens.
		Pattern pattern = Pattern.compile("\\$_[\\S]*?_\\$");
		Matcher matcher = pattern.matcher(txt);
		// txt comes from getText, so macros shown as labels appear here as raw text and are
		// upper-cased too; setText rebuilds the document once per match.
		while (matcher.find()) {
			String Replace = matcher.group().substring(2, matcher.group().length()-2);
			// Only the macro itself is upper-cased, not the same letters elsewhere in the text.
			txt = txt.replace("$_" + Replace + "_$", "$_" + Replace.toUpperCase() + "_$");
			this.setText(txt);
		}
	}

	public void substituteInMacros() {
		macroBusy = true;
		// Labels come back as their raw macros here, so calling this again rebuilds the labels
		// instead of nesting them.
		String txt   = this.getText();
		int caretPos = getCaretPosition();
		try {
			doc.remove(0, doc.getLength()); // clear out the pane
		} catch (BadLocationException e1) {
			e1.printStackTrace();
		}
		int    lastpos      = 0;
		
		doc = this.getStyledDocument();
		
		Pattern pattern = Pattern.compile("\\$_[\\S]*?_\\$");
		Matcher matcher = pattern.matcher(txt);
		String mtext;
		String tempMac;
		
		while (matcher.find()) {
			tempMac = matcher.group().substring(2, matcher.group().length()-2);
			mtext   = macroManager.getMacroValue(tempMac);
			// A macro whose value is empty stays as raw text: lastpos does not move, so it goes
			// out with the next plain chunk.
			if (!mtext.isEmpty()) {
				JLabel label = new JLabel();
				label.setName(mtext);
				label.setText(mtext);
				// The tooltip keeps the raw macro; getText reads it back in place of the label.
				label.setToolTipText(matcher.group());
				label.setOpaque(true);
				label.setBackground(Color.lightGray);
				
				Font f = this.getFont();
				label.setFont(f);
				
				label.setAlignmentY(0.8f);
				
				// "Hi $_NAME_$!" with value "Bob" becomes "Hi ", a label showing Bob, then "!".
				tryInsertString(getDocument().getLength(), txt.substring(lastpos, matcher.start()));
				lastpos = matcher.end();
				insertComponent(label);
			}
		}
		tryInsertString(doc.getLength(), txt.substring(lastpos, txt.length()));

		// Each replaced macro now takes one character, so the old caret can lie past the end.
		setCaretPosition(Math.min(doc.getLength(), caretPos));
		LoggerManager.log("Changed" + caretPos);
		macroBusy = false;
	}


	public void tryInsertString(int index, String string) {
		// An empty attribute set keeps the inserted text free of the component attribute, so
		// getText reads it as plain text.
		AttributeSet attr = new SimpleAttributeSet();
		try {
			doc.insertString(index, string, attr);
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}

	public void unSubstituteMacros() {
		macroBusy = true;
		// getText returns the labels as their macros, so writing it back as plain text removes
		// every label.
		String txt  = this.getText();
		setDocumentText(txt);
		macroBusy = false;
	}

	public void setDocumentText(String newText) {
		AttributeSet attr = new SimpleAttributeSet();
		int caretPos;
		try {
			caretPos = getCaretPosition();
			doc.remove(0, doc.getLength()); // clear out the pane
			doc.insertString(0, newText, attr);
			// Clamped because the new text may be shorter: caret 20 with 12 characters ends at 12.
			caretPos = Math.min(doc.getLength(), caretPos);
			this.setCaretPosition(caretPos);												
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}
	@Override
	public  String getText() {
		// Also refreshes the doc field that the rewriting methods use.
		doc = this.getStyledDocument();
		String      out = "";	
		Element     element;
		AttributeSet as;
		int         rangeStart;
		int         rangeEnd;
		ElementIterator iterator = new ElementIterator(doc);
		while((element = iterator.next()) != null) {
			if(element.isLeaf()) {
				as = element.getAttributes();
				if (as.containsAttribute(ELEM, COMP)) {
					// Only components of exactly class JLabel count; other component leaves add
					// nothing.
					if (StyleConstants.getComponent(as).getClass() == JLabel.class) {
						JLabel piece = (JLabel)StyleConstants.getComponent(as);
						out += piece.getToolTipText();
					}
				}
				else {
					rangeStart = element.getStartOffset();
					rangeEnd   = element.getEndOffset();
					try {	
						out +=  doc.getText(rangeStart, rangeEnd - rangeStart);									
					}
					catch (BadLocationException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// The last leaf runs over the document's implicit final newline, so one trailing newline
		// is dropped.
		if (out.endsWith("\n")) {
			out = out.substring(0,out.length()-1);
		}
		return out;
	}

	@Override
	public void setText(String txt) {
		macroBusy = true;
		int caretPos = getCaretPosition();
		// Writes the text plainly, then re-renders for the current mode; both steps read the raw
		// text back, so txt may hold macros.
		setDocumentText(txt);
		if (macroReplaceOn) {
			substituteInMacros();
		}
		else {
			unSubstituteMacros();
		}
		caretPos = Math.min(doc.getLength(), caretPos);
		this.setCaretPosition(caretPos);
		macroBusy = false;
	}

	/**
	 * Changes editability and colours only; the component's enabled state is left as it is.
	 */
	public void disable() {
		this.setEditable(false);
		this.setOpaque(false);
		this.setBackground(Color.gray);
	}

	public void enable() {
		this.setEditable(true);
		this.setOpaque(true);
		this.setBackground(Color.white);
	}
	
	public void setPlotSpot(PlotSpot plotSpot) {
		this.plotSpot = plotSpot;
		
		// keeps the text loaded below from being recorded as an undoable edit
		macroBusy = true;

		
		// A null spot leaves an empty, grey, read-only pane.
		if (plotSpot == null) {
			disable();
			setText("");
		} else {
			enable();
			setText(plotSpot.getDescription());
		}
		
		macroBusy = false;
	}

	
	@Override
	public void update(Observable o, Object arg) {
		// Any change in the observed model re-renders, so labels pick up new macro values.
		MacrosUpdate();
	}

	private void MacrosUpdate() {
		if (this.macroReplaceOn) {
			unSubstituteMacros();
			substituteInMacros();			
		}
		else {
			unSubstituteMacros();
		}
	}

	public PlotSpotDisplayPanel getDisplayPanel() {
		return displayPanel;
	}



	public void setDisplayPanel(PlotSpotDisplayPanel displayPanel) {
		this.displayPanel = displayPanel;
	}



	public String getRecentText() {
		return recentText;
	}



	public void setRecentText(String recentText) {
		this.recentText = recentText;
	}



	public PlotSpot getPlotSpot() {
		return plotSpot;
	}

	
	@Override
	public void reset(PlotModel newPlotModel) {
		// The new model is observed so later macro changes still redraw this pane, and the old
		// one no longer is.
		if (plotModel != null) plotModel.deleteObserver(this);
		plotModel = newPlotModel;
		plotModel.addObserver(this);
	}
}
