package controller.undoables;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;

import model.Linkable;
import model.elements.PlotSpot;

/**
 * Records a change of a plot spot's previous and next links so it can be reverted. The new links
 * are applied on construction.
 */
public class UndoablePlotLink extends AbstractUndoableEdit implements
        UndoableEdit {

    /**
     * <code>subject</code> was previously linked <br>
     * <code>oldNext</code> is the old next <br>
     * <code>newNext</code> is the new next <br>
     * <code>newPrevious</code> is the new Previous <br>
     * <code>oldPrevious</code> is the old Previous
     */
    PlotSpot subject;
    PlotSpot oldPrevious;
    PlotSpot newPrevious;
    PlotSpot oldNext;
    PlotSpot newNext;
    Linkable plotLinker;
    /**
     * False while the new links are in place; canUndo and canRedo both derive from it.
     */
    boolean undone = false;

    /**
     * Constructs an UndoablePlotLink object with a Linkable object, the
     * subject PlotSpot and its old and new previous and next PlotSpots, then
     * applies the new links
     *
     * @param linker
     * @param subject
     * @param oldPrevious
     * @param newPrevious
     * @param oldNext
     * @param newNext
     */
    public UndoablePlotLink(Linkable linker, PlotSpot subject,
            PlotSpot oldPrevious, PlotSpot newPrevious, PlotSpot oldNext,
            PlotSpot newNext) {
        this.oldPrevious = oldPrevious;
        this.newPrevious = newPrevious;
        this.newNext = newNext;
        this.oldNext = oldNext;
        this.subject = subject;
        this.plotLinker = linker;
        this.undone = false;
        // The new links are applied immediately; undo puts back oldNext and oldPrevious.
        this.redo();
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
    public void redo() throws CannotRedoException {
        // Redo and undo both set next before previous on the subject.
        plotLinker.setNext(subject, newNext);
        plotLinker.setPrevious(subject, newPrevious);
        undone = false;
    }

    @Override
    public void undo() throws CannotUndoException {
        plotLinker.setNext(subject, oldNext);
        plotLinker.setPrevious(subject, oldPrevious);
        undone = true;
    }
}
