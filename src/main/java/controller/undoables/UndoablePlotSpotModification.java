/*
 * Records a change to a plot spot as an undoable edit and keeps the global short-name registry in
 * step with it. The model, spot, description and short name go to the superclass, from which
 * originalShortName and newShortName are read. Redo and undo each call the superclass version
 * first, then move the registered name between the two values. The constructor calls redo, so the
 * change is in effect once the object exists, and the undone flag then gates canUndo and canRedo.
 */
package controller.undoables;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;

import model.elements.PlotSpot;
import model.modules.PlotModel;

import validation.GlobalUniqueValidationFactory;

public class UndoablePlotSpotModification extends AbstractUndoableSpotModification
    implements
        UndoableEdit {

    private PlotSpot plotSpot;
    private boolean valid = false;
    private boolean undone;

    /**
     * @return the valid
     */
    public boolean isValid() {
        return valid;
    }

    public UndoablePlotSpotModification(PlotModel pModel, PlotSpot originalSpot,
                                        String description,
                                        String shortName) {

        super(pModel, originalSpot, description, shortName);

        plotSpot = originalSpot;

        redo();

    }

    @Override
    public boolean addEdit(UndoableEdit anEdit) {

        return false;
    }

    @Override
    public boolean canRedo() {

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

        return true;
    }

    @Override
    public void redo() throws CannotRedoException {

        super.redo();

        // The original name is dropped before the new one is added, so when both are equal the
        // last registry call for that name is an add.
        GlobalUniqueValidationFactory.remove(originalShortName);

        GlobalUniqueValidationFactory.add(newShortName);

        undone = false;

    }

    @Override
    public boolean replaceEdit(UndoableEdit anEdit) {

        return false;
    }

    @Override
    public void undo() throws CannotUndoException {

        super.undo();

        GlobalUniqueValidationFactory.remove(newShortName);

        GlobalUniqueValidationFactory.add(originalShortName);

        undone = true;
    }

}
