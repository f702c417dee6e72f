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
	 * @param plotSpot PlotSpot to be set to be the current PlotSpot being edited.
	 */
	public abstract void setEdit(PlotSpot plotSpot);

	/**
	 * Highlights every occurrence of a word, ignoring case.
	 * @param word
	 */
	public abstract void highlight(String word);

	/**
	 * Removes any highlights which are currently applied.
	 */
	public abstract void removeHighlights();

}
