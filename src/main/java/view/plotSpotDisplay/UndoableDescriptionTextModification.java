package view.plotSpotDisplay;

import controller.managers.ProjectUndoManager;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AbstractDocument;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.UndoableEdit;

import utils.LoggerManager;

import view.MainWindow;

class UndoableDescriptionTextModification
		extends AbstractUndoableEdit implements UndoableEditListener {

	/**
	 * Enables the proper actions to undo/redo to undertake if typing in a {@link PlotTextArea}
	 */
	private static final long serialVersionUID = 1L;
	private PlotTextArea textArea;

	public UndoableDescriptionTextModification(PlotTextArea textArea) {
        this.textArea = textArea;
    }

    @Override
    public void undoableEditHappened(UndoableEditEvent e) {
    	
        // change the title with an asterisk if the title is not already changed
        String title = MainWindow.getMainWindow().getTitle();
        textArea.getDisplayPanel().updateWordCount();
        // The asterisk is added once, however many edits follow.
        if (!title.contains("*")) {
            MainWindow.getMainWindow().setTitle(title + "*");
        }
        
        UndoableEdit edit = e.getEdit();

        // the last part of the conditional prevents text from simply being modified a second time or more by substituting in macros
        if (edit instanceof AbstractDocument.DefaultDocumentEvent && !textArea.getText().equals(textArea.getRecentText()) && !textArea.macroBusy) {
        	LoggerManager.log(textArea.macroBusy);
            // Must be created before setDescription so the edit captures the old description.
            TextUndoable evt = new TextUndoable(textArea);
            if (textArea.getPlotSpot()!=null){
            	textArea.getPlotSpot().setDescription(textArea.getText()); // store the text in the model
            }			
            // Updating recentText stops later events with the same text from being recorded again.
            textArea.setRecentText(textArea.getText()); // keep these modifications out of
            // undo manager

            ProjectUndoManager.addEdit(evt);
        }
    }
}
