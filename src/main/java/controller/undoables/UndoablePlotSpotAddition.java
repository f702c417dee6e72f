/*
 * Records the addition of a plot spot as a Swing undoable edit and applies it at once. The
 * constructor stores the model core and the spot, then calls redo, which adds the spot to the core
 * and registers its short name with GlobalUniqueValidationFactory. Undo reverses both steps in the
 * opposite order. The spotRemoved flag decides which of canUndo and canRedo is allowed next.
 */
package controller.undoables;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;

import model.PlotModelCore;
import model.elements.PlotSpot;

import validation.GlobalUniqueValidationFactory;

/**
 * Undoable addition of a plot spot.
 *
 */
public class UndoablePlotSpotAddition extends AbstractUndoableEdit implements UndoableEdit {

    /**
     * Model the spot is added to and removed from; it is assigned before redo runs in the
     * constructor, since redo uses it.
     */
    protected PlotModelCore core;

    private PlotSpot spot;
    private String type;
    private boolean spotRemoved = false;

    /**
     * Get the plot spot that was added.
     *
     * @return the plot spot
     */
    public PlotSpot getSpot() {
        return spot;
    }

    /**
     * Construct a new UndoablePlotSpotAddition.
     *
     * @param plotModel
     *         The PlotModelCore associated with the plotspot to be added
     * @param spot                                                                                 
     *         The plot spot to be added
     */
    public UndoablePlotSpotAddition(PlotModelCore plotModel, PlotSpot spot) {
        this.spot = spot;

        core = plotModel;

        // Performs the addition right away, so a freshly built edit reports canUndo true and
        // canRedo false.
        redo();
    }

    @Override
    public boolean canRedo() {
        return spotRemoved;
    }

    @Override
    public boolean canUndo() {
        return !spotRemoved;
    }

    @Override
    public boolean isSignificant() {
        return true;
    }

    @Override
    public void redo() throws CannotRedoException {
        core.add(spot);

        GlobalUniqueValidationFactory.add(spot.getShortName());

        spotRemoved = false;

    }

    @Override
    public void undo() throws CannotUndoException {

        // The name is unregistered before the spot leaves the core, mirroring redo's
        // add-then-register order.
        GlobalUniqueValidationFactory.remove(spot.getShortName());

        core.remove(spot);

        spotRemoved = true;
    }

    @Override
    public void die() {

    }

    @Override
    public boolean replaceEdit(UndoableEdit arg0) {

        return false;
    }

    @Override
    public String getPresentationName() {

        return null;
    }

    @Override
    public String getRedoPresentationName() {

        return null;
    }

    @Override
    public String getUndoPresentationName() {

        return null;
    }
}
