/*
 * Fans one reset call out to every ProjectLoader held in this list, in list order, so a single new
 * PlotModel reaches all of them.
 */
package controller;

import java.util.ArrayList;
import java.util.Iterator;

import model.modules.PlotModel;

// the propagation of the PlotModel
public class CompoundLoader extends ArrayList<ProjectLoader> implements ProjectLoader {

	@Override
	public void reset(PlotModel plotModel) {
		Iterator<ProjectLoader> iter = this.iterator();
		while (iter.hasNext()) {
			iter.next().reset(plotModel);
		}
	}	
}
