package view.unitTests;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTextArea;

import junit.framework.TestCase;

import org.junit.Test;

import view.Highlight;
import view.viewModels.DynamicComboBoxModel;

public class ViewModelsTest extends TestCase {

	/**
	 * The Macro Manager's Value column offers the null value first, then the values of the row's
	 * type; setLabel switches to another type's values.
	 */
	@Test
	public void testDynamicComboBoxModelSetLabel() {
		Map<String, List<String>> valuesByType = new HashMap<String, List<String>>();
		valuesByType.put("Character", Arrays.asList("Alice", "Bob"));
		valuesByType.put("Item", Arrays.asList("Sword"));
		DynamicComboBoxModel<String> model = new DynamicComboBoxModel<String>(valuesByType, "Character", "<none>");
		assertEquals(3, model.getSize());
		assertEquals("<none>", model.getElementAt(0));
		assertEquals("Bob", model.getElementAt(2));

		model.setLabel("Item");
		assertEquals(2, model.getSize());
		assertEquals("Sword", model.getElementAt(1));
	}

	/**
	 * A search result marks every occurrence of the word, whatever its case, and the search bar's
	 * clear icon takes the marks away.
	 */
	@Test
	public void testHighlightIgnoresCase() {
		JTextArea text = new JTextArea("A dragon. The Dragon sleeps.");
		Highlight highlight = new Highlight();
		highlight.highlight("DRAGON", text);
		assertEquals(2, text.getHighlighter().getHighlights().length);
		assertEquals(14, text.getHighlighter().getHighlights()[1].getStartOffset());

		highlight.removeAllHighlights();
		assertEquals(0, text.getHighlighter().getHighlights().length);
	}
}
