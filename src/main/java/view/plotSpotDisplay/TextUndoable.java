/*
 * Records one description change for the project undo manager: the pane's text, the spot's stored
 * description and the caret offset. It must be built before the listener stores the new text, so
 * Prev still holds the earlier description. Undo and redo write one text into the spot, switch to
 * the text editor and reload the panel.
 */
package view.plotSpotDisplay;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;

import model.elements.PlotSpot;

import view.MainWindow;

class TextUndoable extends AbstractUndoableEdit implements UndoableEdit {
	/**
	 * Enables the undo/redo manager to control the {@link PlotTextArea} objects.
	 * 
	 * Upon its construction, stores the data it needs
	 */
	private static final long serialVersionUID = 1L;
	boolean isUndone = false;
	String  Current;
	String  Prev;
	PlotSpot spot;
	PlotSpotDisplayPanel displayPanel;
	int caretPos; 
	PlotTextArea pta;
	
	public TextUndoable(PlotTextArea textArea) {
		pta        = textArea;
		Current    = textArea.getText();
		Prev       = textArea.getPlotSpot().getDescription();
		spot       = textArea.getPlotSpot();
		displayPanel = textArea.getDisplayPanel();
		caretPos     = textArea.getCaretPosition();
	}
	@Override
	public void undo() throws CannotUndoException {
		spot.setDescription(Prev);
		MainWindow.getMainWindow().getCoreDisplay().setDisplay(CentralEditPanel.TEXT);
		if(MainWindow.getMainWindow().getToolbar().getVisualEditorButtonState()) {
            MainWindow.getMainWindow().getToolbar().setVisualEditorIcon();
         }
		displayPanel.setEdit(spot);
		// Moves the caret back by the length the edit added: caret 15, 20 characters now and 17
		// before give 12; a negative result becomes 0.
		pta.setCaretPosition(Math.max(0,caretPos-(Current.length()-Prev.length())));
		isUndone = true;
	}
	
	@Override
	public void redo() throws CannotRedoException {
		spot.setDescription(Current);
		MainWindow.getMainWindow().getCoreDisplay().setDisplay(CentralEditPanel.TEXT);
		if(MainWindow.getMainWindow().getToolbar().getVisualEditorButtonState()) {
            MainWindow.getMainWindow().getToolbar().setVisualEditorIcon();
         }
		displayPanel.setEdit(spot);
		pta.setCaretPosition(caretPos);
		isUndone = false;
	}
	
	/**
	 * One flag alternates, so only one of undo and redo is allowed at a time.
	 */
	@Override
	public boolean canUndo() {
		return !isUndone;
	}
	
	@Override
		public boolean canRedo() {
		return isUndone;
	}
}
