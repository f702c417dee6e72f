package view;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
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
		String text = textComponent.getText().toLowerCase();
		String lowerWord = word.toLowerCase();
		int index = text.indexOf(lowerWord);
		while (index >= 0) {
			try {
				highlights.add(textComponent.getHighlighter().addHighlight(index,
						index + lowerWord.length(), painter));
			} catch (BadLocationException e) {
				LoggerManager.log(e);
			}
			index = text.indexOf(lowerWord, index + lowerWord.length());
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
