package controller.undoables;

import java.awt.Point;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;

import model.elements.PlotSpot;

/**
 * Provides undo and redo functionality for moving a plot spot. This changes
 * the spot's underlying position.
 * 
 */
public class UndoablePlotSpotMovement extends AbstractUndoableEdit
    implements
        UndoableEdit {

    /**
     * For serial number based stuff.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The plotspot that was moved.
     */
    private PlotSpot plotSpot;

    /**
     * The new position we've been given.
     */
    private Point newPosition;

    /**
     * the old position of the plot spot
     */
    private Point oldPosition;



    /**
     * true if the plot spot has been re-done.
     */
    private boolean redone;


    /**
     * Make a new UndoablePlotSpotMovement that moves a plot spot to a new
     * position.
     * 
     * @param plotSpot
     *            the PlotSpot to be moved
     * @param newPosition
     *            the point where to move the plot spot
     */
    public UndoablePlotSpotMovement(PlotSpot plotSpot, Point newPosition) {

        this.plotSpot = plotSpot;

        this.newPosition = newPosition;

        // This must be read before redo moves the spot. Read afterwards, it would equal
        // newPosition and undo would change nothing.
        oldPosition = plotSpot.getPosition();

        // The constructor performs the move, so a new edit can be undone but not redone.
        redo();

    }

    @Override
    public boolean canRedo() {

        // redone is true after a move, so redo is offered only after an undo.
        return !redone;
    }

    @Override
    public boolean canUndo() {

        return redone;
    }

    @Override
    public boolean replaceEdit(UndoableEdit anEdit) {

        return false;
    }

    @Override
    public boolean addEdit(UndoableEdit anEdit) {

        // Returning false keeps an undo manager from merging later edits into this one, so each
        // move is undone on its own.
        return false;
    }

    @Override
    public boolean isSignificant() {

        return true;
    }

    @Override
    public void redo() throws CannotRedoException {
        plotSpot.setPosition(newPosition);
        redone = true;
    }

    @Override
    public void undo() throws CannotUndoException {
        plotSpot.setPosition(oldPosition);
        redone = false;
    }

}
