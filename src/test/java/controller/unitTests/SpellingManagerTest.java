package controller.unitTests;

import controller.managers.SpellingManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Highlighter.Highlight;

import junit.framework.TestCase;

import model.modules.PlotModel;

import org.junit.Test;

import validation.GlobalUniqueValidationFactory;

/**
 * Registers a text pane through SpellingManager, gives the project a new name and checks that only the
 * misspelt word of the text is marked, not the name.
 */
public class SpellingManagerTest extends TestCase{

	@Test
	public void testNamesAreNotMarked() throws Exception {
		GlobalUniqueValidationFactory.init();
		final SpellingManager spellingManager = new SpellingManager(new PlotModel());
		// The dictionary loads in its own thread from res/dict/.
		for (int i = 0; i < 100 && io.github.geniot.jortho.SpellChecker.getCurrentLocale() == null; i++) {
			Thread.sleep(100);
		}
		final List<String> marked = new ArrayList<String>();
		// On the event dispatch thread, as FEST's repaint manager demands once a GUI test has run.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JTextPane text = new JTextPane();
				text.setComponentPopupMenu(new JPopupMenu());
				spellingManager.registerTextComponent(text);
				GlobalUniqueValidationFactory.add("Zorblax");
				spellingManager.update(null, null);	// as on a change of the model

				text.setText("Zorblax found thier castle");
				for (Highlight h : text.getHighlighter().getHighlights()) {
					marked.add(text.getText().substring(h.getStartOffset(), h.getEndOffset()));
				}
			}
		});
		assertEquals(Arrays.asList("thier"), marked);
	}
}
