/*
 * Contract for turning a model's elements into a list of T.
 */
package model.modelViews;

import java.util.List;

public interface ListPresentationStrategy<T> {

	public List<T> getListPresentation();
	
	
}
