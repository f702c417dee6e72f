package controller.undoables;

import java.util.Map;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import model.elements.PlotSpot;
import model.modules.Multiverse;
import model.modules.PlotModel;

import validation.GlobalUniqueValidationFactory;

/**
 * 
 * Undoable removal of a plot spot.
 * 
 */
public class UndoablePlotSpotRemoval extends AbstractUndoableEdit {

    private PlotSpot originalSpot;
    private PlotSpot spot;

    /**
     * These are captured once in the constructor. Every undo puts back the links as they were
     * then, even after repeated undo and redo.
     */
    private Map<String, PlotSpot> allPreviousSpots;
    private Map<String, PlotSpot> allNextSpots;

    private Multiverse multiverse;
    /**
     * True after construction, because the constructor calls redo.
     */
    private boolean spotRemoved = false;

    /**
     * Make a new undoable removal
     * @param spot spot to be removed
     * @param plotModel plotmodel model from which spot is removed
     */
    public UndoablePlotSpotRemoval(PlotSpot spot, PlotModel plotModel) {
        // save the spot's links before removing it

        multiverse = plotModel.getMultiverse();

        this.spot = spot;

        allNextSpots = multiverse.getNextForAll(spot);
        allPreviousSpots = multiverse.getPreviousForAll(spot);

        redo(); // do it

    }

    @Override
    public boolean canRedo() {

        return !spotRemoved;
    }

    @Override
    public boolean canUndo() {

        return spotRemoved;
    }

    @Override
    public boolean isSignificant() {

        return true;
    }

    @Override
    public void redo() throws CannotRedoException {

        // do the removal

        GlobalUniqueValidationFactory.remove(spot.getShortName());

        // The name is released before the spot is removed. undo reserves it again only after the
        // spot and its links are back.
        multiverse.remove(spot);

        spotRemoved = true;

    }

    @Override
    public void undo() throws CannotUndoException {
        // undo the removal
        // add back the spot, then put back its links

        multiverse.add(spot);

        // Links can only be put back once the spot is in the multiverse again.
        multiverse.setNextForAll(spot, allNextSpots);
        multiverse.setPreviousForAll(spot, allPreviousSpots);

        GlobalUniqueValidationFactory.add(spot.getShortName());

        spotRemoved = false;

    }

}
