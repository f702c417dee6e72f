package controller;

import model.modules.PlotModel;

// ProjectLoaders have a single method, reset, which is designed to replace
// the current PlotModel being used, the new PlotModel used in situations
// where the system is being reloaded, or otherwise being refreshed
public interface ProjectLoader {

	/**
	 * Implementations store the new model and refetch the parts they cache from it.
	 */
	public void reset(PlotModel plotModel);
	
}
