/*
 * List presentation strategy for generic spots, which can be built only from within its own
 * package.
 */
package model.modelViews;

import java.util.List;

import model.elements.GenericSpot;

public class Alphabetical implements ListPresentationStrategy<GenericSpot> {

	Alphabetical(){
	}

	@Override
	public List<GenericSpot> getListPresentation() {
		return null;
	}

}
