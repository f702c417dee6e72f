package view;

import model.elements.PlotSpot;

/**
 * An interface specifying the operations required by something which shows the current PlotSpot being edited.
 * 
 *
 */
public interface PlotSpotViewer {

	/**
	 * The currently edited PlotSpot
	 * @return PlotSpot currently being edited
	 */
	public abstract PlotSpot getEdit();

	/**
	 * Sets the PlotSpot to be used as the current PlotSpot
	 * @param PlotSpot PlotSpot to be set to be the current PlotSpot being edited.
	 */
	public abstract void setEdit(PlotSpot PlotSpot);

	/**
	 * Searches for and highlights entries matching a regex.
	 * @param regex
	 */
	public abstract void highlight(String regex);

	/**
	 * Removes any highlights which are currently applied.
	 */
	public abstract void removeHighlights();

}
