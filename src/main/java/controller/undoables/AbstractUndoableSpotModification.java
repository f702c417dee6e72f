/*
 * Records one change to a spot's short name and description, keeping the old and the new pair so
 * the change can be reverted and applied again. Each undo or redo writes one pair back to the
 * spot, notifies the plot model and flips the undone flag that canUndo and canRedo read. The
 * constructor only captures values and applies nothing, yet the flag starts false as if the new
 * values were already in place, so a subclass or caller must apply them.
 */
package controller.undoables;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;

import model.elements.Spot;
import model.modules.PlotModel;

public class AbstractUndoableSpotModification extends AbstractUndoableEdit
        implements UndoableEdit {

    protected Spot spot;

    protected String newShortName;
    protected String newDescription;
    protected String originalShortName;
    protected String originalDescription;
    protected PlotModel plotModel;
    private boolean undone;

    public AbstractUndoableSpotModification(PlotModel pModel,
            Spot originalSpot, String description, String shortName) {
        spot = originalSpot;
        newShortName = shortName;
        newDescription = description;
        // Read before any change is applied, so these hold the spot's values as they were when the
        // edit was built.
        originalShortName = spot.getShortName();
        originalDescription = spot.getDescription();
        plotModel = pModel;
    }

    /**
     * Returning false here and from replaceEdit stops an UndoManager from merging a following edit
     * into this one, so each modification stays a step of its own.
     */
    @Override
    public boolean addEdit(UndoableEdit anEdit) {
        // NOTHING - DONT ADD ANY!
        return false;
    }

    @Override
    public boolean canRedo() {
        // For example, after a rename from "Inn" to "Tavern" is undone back to "Inn", only redo is
        // offered until redo clears the flag.
        return undone;
    }

    @Override
    public boolean canUndo() {
        return !undone;
    }

    @Override
    public void die() {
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

    @Override
    public boolean isSignificant() {
        // Returning true makes an UndoManager stop at this edit when undoing or redoing, so it
        // counts as a step.
        return true;
    }

    @Override
    public void redo() throws CannotRedoException {
        spot.setShortName(newShortName);
        spot.setDescription(newDescription);
        // Called after both setters so anything reacting to the change sees the complete new pair.
        plotModel.modelChanged();
        undone = false;
    }

    @Override
    public boolean replaceEdit(UndoableEdit anEdit) {
        // nothing
        return false;
    }

    @Override
    public void undo() throws CannotUndoException {
        spot.setShortName(originalShortName);
        spot.setDescription(originalDescription);
        plotModel.modelChanged();
        undone = true;
    }
}
