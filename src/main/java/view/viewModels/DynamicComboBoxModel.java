/*
 * Backs a combo box with a list picked by label from a map. Index 0 is always nullValue and
 * indexes 1 to n are the current label's values, so a label missing from the map shows only
 * nullValue. The selection is held apart from the list and is not reset when the label changes.
 */
package view.viewModels;

import java.util.List;
import java.util.Map;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * Offers the null value and the values of the current label; setLabel switches to the values of
 * another label.
 */
@SuppressWarnings("serial")
public class DynamicComboBoxModel<T> extends AbstractListModel<T> implements ComboBoxModel<T> {

	private final Map<String, List<T>> valuesByLabel;
	private final T nullValue;
	private String label;
	private Object selected;

	public DynamicComboBoxModel(Map<String, List<T>> valuesByLabel, String label, T nullValue) {
		this.valuesByLabel = valuesByLabel;
		this.label = label;
		this.nullValue = nullValue;
		this.selected = nullValue;
	}

	public void setLabel(String label) {
		int oldSize = getSize();
		this.label = label;
		// The range covers the larger of the old and new sizes so vanished rows are repainted too;
		// going from 4 rows to 2 fires 0 to 3.
		fireContentsChanged(this, 0, Math.max(oldSize, getSize()) - 1);
	}

	private List<T> values() {
		return valuesByLabel.get(label);
	}

	@Override
	public int getSize() {
		List<T> values = values();
		// Plus one for the nullValue row at index 0.
		return values == null ? 1 : values.size() + 1;
	}

	@Override
	public T getElementAt(int index) {
		return index == 0 ? nullValue : values().get(index - 1);
	}

	@Override
	public void setSelectedItem(Object item) {
		selected = item;
		// As in DefaultComboBoxModel, the range -1 to -1 signals a selection change without any
		// row changing.
		fireContentsChanged(this, -1, -1);
	}

	@Override
	public Object getSelectedItem() {
		return selected;
	}
}
