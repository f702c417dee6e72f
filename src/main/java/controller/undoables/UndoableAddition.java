/*
 * Empty edit type that the generic spot addition edit extends.
 */
package controller.undoables;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.UndoableEdit;

public class UndoableAddition extends AbstractUndoableEdit implements
        UndoableEdit {

}
