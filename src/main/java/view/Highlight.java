package view;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Document;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

import utils.LoggerManager;

/**
 * Marks every occurrence of a word in a text component, ignoring case as the search does.
 */
public class Highlight {

	private final Highlighter.HighlightPainter painter =
			new DefaultHighlighter.DefaultHighlightPainter(Color.YELLOW);
	private final List<Object> highlights = new ArrayList<Object>();
	private JTextComponent component;

	public void highlight(String word, JTextComponent textComponent) {
		removeAllHighlights();
		component = textComponent;
		if (word == null || word.isEmpty()) {
			return;
		}
		String lowerWord = word.toLowerCase();
		try {
			// The document's own text, not getText(): PlotTextArea's getText gives a replaced
			// macro back as its $_NAME_$ text, while the document holds it as one character.
			Document document = textComponent.getDocument();
			String text = document.getText(0, document.getLength()).toLowerCase();
			int index = text.indexOf(lowerWord);
			while (index >= 0) {
				highlights.add(textComponent.getHighlighter().addHighlight(index,
						index + lowerWord.length(), painter));
				index = text.indexOf(lowerWord, index + lowerWord.length());
			}
		} catch (BadLocationException e) {
			LoggerManager.log(e);
		}
	}

	public void removeAllHighlights() {
		if (component != null) {
			for (Object highlight : highlights) {
				component.getHighlighter().removeHighlight(highlight);
			}
		}
		highlights.clear();
	}
}
