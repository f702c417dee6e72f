/*
 * Applies the rename at construction by calling redo. On each redo or undo the base class first
 * sets the spot's fields and notifies the plot model. This class then renames the entry in the
 * reference model, moves the name in the unique-name registry and refreshes the reference list
 * label.
 */
package controller.undoables;

import controller.managers.ThePhatController;

import model.elements.GenericSpot;
import model.modules.PlotModel;

import validation.GlobalUniqueValidationFactory;

import view.MainWindow;

/**
 * Undoable edit of a generic spot's name and description that keeps the
 * reference model and the registry of unique names in step.
 *
 */
public class UndoableGenericSpotModification extends
        AbstractUndoableSpotModification {

    /**
     * Hides the inherited field with the same object, typed as GenericSpot.
     */
    public GenericSpot spot;

    public UndoableGenericSpotModification(PlotModel pModel,
            GenericSpot genericSpot, String description, String shortName) {
        super(pModel, genericSpot, description, shortName);
        spot = genericSpot;
        this.redo();
    }

    @Override
    public void redo() {
        super.redo();
        // After super.redo the spot already carries the new short name, so the entry is renamed
        // from the original name to it.
        plotModel.getReferenceModel().editSpotName(originalShortName,
                spot.getShortName());
        // Removing before adding keeps an unchanged name registered: "Inn" renamed to "Inn"
        // removes and then re-adds "Inn", where the reverse order would leave it removed.
        GlobalUniqueValidationFactory.remove(originalShortName);
        GlobalUniqueValidationFactory.add(newShortName);
        String type = ThePhatController.getPhatController().getModel()
                .getReferenceModel().getType(spot);
        MainWindow.getMainWindow().getReferenceList().setModelLabel(type);
    }

    @Override
    public void undo() {
        super.undo();
        // After super.undo the spot's short name is the original again, so the entry is renamed
        // from the new name back to it.
        plotModel.getReferenceModel().editSpotName(newShortName,
                spot.getShortName());
        String type = ThePhatController.getPhatController().getModel()
                .getReferenceModel().getType(spot);
        MainWindow.getMainWindow().getReferenceList().setModelLabel(type);
        // Same remove-then-add order as redo, so undoing an unchanged name leaves it registered.
        GlobalUniqueValidationFactory.remove(newShortName);
        GlobalUniqueValidationFactory.add(originalShortName);
    }
}
