package view;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * A JFileChooser which throws up a dialog box rather than overwriting.
 * It uses the extra extension parameter to work out when appending the
 * file extension might overwrite, which isn't caught by 
 * JFileChooser.approveSelection.
 * 
 *
 */
public class OverwriteCheckingJFileChooser extends JFileChooser{
	private static final long serialVersionUID = 1L;
	private String extension;

	public OverwriteCheckingJFileChooser(File initdir, String extension) {
		super(initdir);
		this.extension = extension;
	}

	@Override
	public void approveSelection(){
		File f = getSelectedFile();

		// Both checks always run because of the non-short-circuit |, and both require a save
		// dialog. The extension is appended verbatim: "story" with ".txt" also checks "story.txt",
		// so the extension must carry its own dot.
		if( (f.exists() && getDialogType() == SAVE_DIALOG) | (new File(f.getPath()+extension).exists() && getDialogType() == SAVE_DIALOG)){
			int result = JOptionPane.showConfirmDialog(this,"The file exists, overwrite?","Existing file",JOptionPane.YES_NO_CANCEL_OPTION);
			// No, or closing the dialog, leaves the chooser open for another name. Cancel closes
			// it as cancelled. Only Yes approves.
			switch(result){
			case JOptionPane.YES_OPTION:
				super.approveSelection();
				return;
			case JOptionPane.NO_OPTION:
				return;
			case JOptionPane.CLOSED_OPTION:
				return;
			case JOptionPane.CANCEL_OPTION:
				cancelSelection();
				return;
			}
		}
		super.approveSelection();

	}

}
