package view.viewModels;

import java.util.List;

import javax.swing.AbstractListModel;

/**
 * Shows a list through a ListModel. The list is read as it is at each call.
 */
@SuppressWarnings("serial")
public class ListModelConverter<T> extends AbstractListModel<T> {

	private final List<T> list;

	public ListModelConverter(List<T> list) {
		this.list = list;
	}

	@Override
	public int getSize() {
		return list.size();
	}

	@Override
	public T getElementAt(int index) {
		return list.get(index);
	}
}
