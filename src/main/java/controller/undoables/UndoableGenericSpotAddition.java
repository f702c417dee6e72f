/*
 * Adds a generic spot to a reference model under a given type as soon as the edit is built,
 * because the constructor calls redo. Redo also registers the spot's short name with the global
 * unique-name registry and sets the main window's reference list label to the spot's type. Undo
 * sets the label first, then removes the spot and its name. The spotRemoved flag alone decides
 * whether undo or redo is offered.
 */
package controller.undoables;

import controller.managers.ThePhatController;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;

import model.elements.GenericSpot;
import model.modules.ReferenceModel;

import validation.GlobalUniqueValidationFactory;

import view.MainWindow;

public class UndoableGenericSpotAddition extends UndoableAddition implements
        UndoableEdit {

    GenericSpot spot;
    ReferenceModel refModel;
    String type;
    /**
     * Set true by undo and false by redo; package-private, so tests in this package read and set
     * it directly.
     */
    boolean spotRemoved = false;

    public UndoableGenericSpotAddition(GenericSpot spot,
            ReferenceModel refModel, String type) {
        this.spot = spot;
        this.refModel = refModel;
        this.type = type;
        this.redo();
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
        refModel.addNewSpot(this.type, spot);
        GlobalUniqueValidationFactory.add(spot.getShortName());
        // This local hides the type field, and it is looked up in the controller's reference
        // model, which need not be the refModel this edit changes.
        String type = ThePhatController.getPhatController().getModel()
                .getReferenceModel().getType(spot);
        MainWindow.getMainWindow().getReferenceList().setModelLabel(type);
        spotRemoved = false;
    }

    @Override
    public void undo() throws CannotUndoException {
        // Looked up before removeSpot runs, while the spot is still present if refModel is the
        // controller's reference model.
        String type = ThePhatController.getPhatController().getModel()
                .getReferenceModel().getType(spot);
        MainWindow.getMainWindow().getReferenceList().setModelLabel(type);
        refModel.removeSpot(spot);
        GlobalUniqueValidationFactory.remove(spot.getShortName());
        spotRemoved = true;

    }

    @Override
    public void die() {
    }

    @Override
    public boolean replaceEdit(UndoableEdit anEdit) {
        // no
        return false;
    }

    @Override
    public String getPresentationName() {
        // no
        return null;

    }

    @Override
    public String getRedoPresentationName() {
        // no
        return null;
    }

    @Override
    public String getUndoPresentationName() {
        // no
        return null;
    }
}
