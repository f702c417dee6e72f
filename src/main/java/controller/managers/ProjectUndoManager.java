/*
 * Keeps one shared Swing UndoManager behind static methods, created on first use. addEdit records
 * an edit, and addEdit, undo and redo then call modelChanged on the controller's model. When
 * nothing can be undone or redone, the exception is swallowed and the model is not notified.
 */
package controller.managers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

/**
 * Contains an UndoManager, has methods for undo and redo
 *
 */
public class ProjectUndoManager {

	private static UndoManager undoManager;

	private ProjectUndoManager() {

	}

	/**
	 * Lazy creation means every static call shares one edit history from the first call on.
	 */
	private static UndoManager getUndoManager() {
		if (undoManager == null) {
			undoManager = new UndoManager();
		}
		return undoManager;
	}

	public static void addEdit(UndoableEdit edit) {
		getUndoManager().addEdit(edit);
		ThePhatController.getPhatController().getModel().modelChanged();
	}

	public static boolean canUndo() {
		return getUndoManager().canUndo();
	}

	public static void undo() {
		try {
			// If this throws, the modelChanged line below is skipped, since nothing was changed.
			getUndoManager().undo();
			ThePhatController.getPhatController().getModel().modelChanged();
		} catch (CannotUndoException e) {

		}
	}

	public static boolean canRedo() {
		return getUndoManager().canRedo();
	}

	public static void redo() {
		try {
			getUndoManager().redo();
			ThePhatController.getPhatController().getModel().modelChanged();
		} catch (CannotRedoException e) {

		}
	}
	
	/**
	 * The listener only calls undo, so pressing it with nothing to undo does nothing.
	 */
	public static ActionListener undoCommand(){
		return new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				undo();}
		};
	}
	
	public static ActionListener redoCommand(){
		return new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				redo();
			}
			
		};
	}
}
