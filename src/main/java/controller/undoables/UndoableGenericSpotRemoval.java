package controller.undoables;

import controller.managers.GenericSpotManager;
import controller.managers.ThePhatController;

import javax.swing.undo.AbstractUndoableEdit;

import model.elements.GenericSpot;
import model.modules.ReferenceModel;

import validation.GlobalUniqueValidationFactory;

import view.MainWindow;

public class UndoableGenericSpotRemoval extends AbstractUndoableEdit {

    GenericSpot removalTarget;
    String targetType;
    ReferenceModel model;

    /**
     * Constructs an UndoableGenericSpotRemoval object with a GenericSpot and a
     * GenericSpotManager that provides the ReferenceModel, then removes the
     * spot
     *
     * @param target
     * @param manager
     */
    public UndoableGenericSpotRemoval(GenericSpot target,
            GenericSpotManager manager) {
        removalTarget = target;
        model = manager.getRefModel();
        // The type is captured before removal, so undo can re-add the spot under the same type.
        targetType = model.getType(target);
        // The spot is removed as soon as the edit is constructed.
        this.redo();
    }

    @Override
    public void undo() {
        super.undo();
        // The spot is re-added first, so the type lookup below can find it.
        model.addNewSpot(targetType, removalTarget);
        GlobalUniqueValidationFactory.add(removalTarget.getShortName());
        String type = ThePhatController.getPhatController().getModel()
                .getReferenceModel().getType(removalTarget);
        MainWindow.getMainWindow().getReferenceList().setModelLabel(type);
    }

    @Override
    public void redo() {
        // The constructor's call finds the edit marked done; a redo after undo marks it again.
        if (canRedo()) {
            super.redo();
        }
        // The type is read before removeSpot, while the spot is still in the model.
        String type = ThePhatController.getPhatController().getModel()
                .getReferenceModel().getType(removalTarget);
        MainWindow.getMainWindow().getReferenceList().setModelLabel(type);
        model.removeSpot(removalTarget);
        GlobalUniqueValidationFactory.remove(removalTarget.getShortName());
    }
}
