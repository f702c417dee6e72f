package view;

import controller.ProjectLoader;
import controller.managers.ProjectUndoManager;
import controller.managers.Publisher;
import controller.managers.StatisticsManager;
import controller.managers.ThePhatController;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.UIManager.LookAndFeelInfo;

import model.modules.PlotModel;
import model.modules.ReferenceModel;

import utils.LoggerManager;

import view.elementDisplay.ElementDisplayListPanel;
import view.lists.PlotSpotListPane;
import view.lists.ReferenceListPane;
import view.lists.SequenceListPane;
import view.macro.MacroAssignmentTable;
import view.plotSpotDisplay.CentralEditPanel;

/**
 * The class which represents the main window of the program.
 * It provides static access to the main window instance and (via
 * getProjectManager()) allows access to the ThePhatController.
 *
 */
public class MainWindow extends JFrame implements ProjectLoader, Observer {
	private static final long serialVersionUID = 1L;

	/**
	 * Set from the static controller when an instance is built, so initMainWindow must assign
	 * thePhatController before calling the constructor. The constructor is private, so that is the
	 * only path.
	 */
	private PlotModel plotModel = thePhatController.getModel();

	private JMenuBar menuBar;
	private JMenu mnSave, mnOpen, mnNew, mnPrint;
	public JPanel displayPanelList;
	List<String> newElementLabels;
	private static ThePhatController thePhatController; //the master Phat Controller from which various constituent managers are accessed
	private static MainWindow mainWindowInstance; //the single instance of MainWindow, which is static to allow global but controlled access via MainWindow.getMainWindow()

	/** plotSpotDisplay displays both the currently edit plotSpot (in form editing plotSpots)
	 * and the current selected element (in form editing elements)
	 */
	private CentralEditPanel plotSpotDisplay; 
	/** A list of all created elements */
	public ElementDisplayListPanel elementDisplayList;
	private ToolBar toolBar;

	public static final String programName = "Plotspotter 1.0";

	/** Provides access to the main window
	 * @return the main window
	 */
	public static MainWindow getMainWindow() {return mainWindowInstance;}
	/** Initialises the main window
	 * @param projectManager
	 */
	public static void initMainWindow(ThePhatController projectManager) {
		thePhatController = projectManager;
		thePhatController.getGenericSpotManager();
		// mainWindowInstance is assigned only after the constructor returns, so getMainWindow() is
		// still null while the window is being built.
		mainWindowInstance = new MainWindow();
	}

	private JPanel left; // Left hand panel of display
	private JMenuItem mntmUndo;
	private JMenuItem mntmRedo;
	private ReferenceListPane referenceList;
	private PlotSpotListPane plotSpotList;

	@Override
	public void validate(){
		//Setting up dimension object and setting width to 1/4 window width.
		Dimension desired = new Dimension();
		MainWindow wnd = MainWindow.getMainWindow(); //Get instance of main window.
		int tempWidth = wnd == null ? 1600 : wnd.getWidth(); //If MainWindow is not yet initiated, temporary value of
		//1600 is used as the width
		desired.width = Math.min(tempWidth / 4, 400); //Desired width of left hand side panel, or 400, whichever is less
		// Example: a 1200-pixel-wide window gives min(300, 400) = 300, and anything 1600 or wider
		// is capped at 400. Only the width is set; the WEST region of the BorderLayout supplies
		// the height.
		left.setPreferredSize(desired);//Setting desired size.
		left.setMinimumSize(desired);
		// Called after the sizes are set so the layout pass uses the new width.
		super.validate();
	}

	private MainWindow() {
		// Order matters here. plotModel comes from the field initialiser, and update() touches the
		// undo/redo items and toolBar, which exist only after both setup methods have run.
		plotModel.addObserver(this); // Observe the PlotModel for dirty marker
		thePhatController.addProjectLoader(this);
		// Must run first. It installs Nimbus before the toolbar and the project-specific
		// components are created, and it creates mnNew, which setupProjectSpecificElements adds
		// to.
		setupProjectAgnosticElements(); //Setup menu bar etc. which will exist even when no project is open
		setupProjectSpecificElements(); //Setup parts which will only exist when project is open
	}

	/**
	 * Sets up menu entries etc. which are not dependent on a project being open.
	 * They are enabled even at start up with no project loaded.
	 */
	private void setupProjectAgnosticElements() {
		// Setting the app to Nimbus style look and feel
		try {
			// If Nimbus is not installed, the loop finds nothing and the default look and feel
			// stays. Any exception from setting it is swallowed with the same result.
			for(LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()){
				if("Nimbus".equals(info.getName())){
					UIManager.setLookAndFeel(info.getClassName());
					break;
				}
			}
		}catch (Exception e){
			//Can't set Nimbus, use default look and feel instead
		}
		setTitle(programName);
		setName(programName);

		//Setting program size to fill the screen, leaving room at the bottom for os elements
		//(such as Ubuntu icon launcher)
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// These bounds are the restored size. The next line maximises the frame, so they apply
		// only when the user un-maximises.
		setBounds(0, 0, screen.width, screen.height - 300);
		setExtendedState(JFrame.MAXIMIZED_BOTH);
		// Closing is left to the window listener below, so a declined unsaved-changes check keeps
		// the window open.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout(0, 0));

		menuBar = new JMenuBar();
		setJMenuBar(menuBar);

		//File menu
		JMenu mnFile = new JMenu("File");
		mnFile.setName("File"); // Name for finding in the display map
		menuBar.add(mnFile);

		//Define the 'New...' sub-menu
		mnNew = new JMenu("New...");
		mnNew.setName("New...");
		mnFile.add(mnNew);
		//Define the 'Save...' sub-menu
		mnSave = new JMenu("Save...");
		mnSave.setName("Save...");
		mnFile.add(mnSave);
		//Define the 'Open...' sub-menu
		mnOpen = new JMenu("Open...");
		mnOpen.setName("Open...");
		mnFile.add(mnOpen);
		//Define the 'Print...' sub-menu
		mnPrint = new JMenu("Print...");
		mnPrint.setName("Print...");
		mnFile.add(mnPrint);
		//Create the 'As .txt' submenu for printing
		JMenuItem mtmAsText = new JMenuItem("As .txt");
		mtmAsText.setName("As .txt");
		mnPrint.add(mtmAsText);
		mtmAsText.addActionListener(Publisher.publishCommand());
		//Sub-menu for saving the project
		JMenuItem mntmSaveProject = new JMenuItem("Save Project");
		mntmSaveProject.setName("Save Project");
		mnSave.add(mntmSaveProject);
		mntmSaveProject.addActionListener(thePhatController.SaveCommand());
		//Sub-menu for save project as
		JMenuItem mntmSaveProjectAs = new JMenuItem("Save Project As...");
		mntmSaveProjectAs.setName("Save Project As...");
		mnSave.add(mntmSaveProjectAs);
		mntmSaveProjectAs.addActionListener(thePhatController.SaveAsCommand());
		//Sub-menu for opening an existing project
		JMenuItem mntmOpenProject = new JMenuItem("Open Project");
		mntmOpenProject.setName("Open Project");
		mnOpen.add(mntmOpenProject);
		mntmOpenProject.addActionListener(thePhatController.loadCommand());
		JMenuItem mntmProject = new JMenuItem("Project");
		mntmProject.setName("Project");
		mnNew.add(mntmProject);
		mntmProject.addActionListener(thePhatController.NewProjectCommand());
		JMenuItem mntmRevert = new JMenuItem("Revert");
		mntmRevert.setName("Revert");
		mnFile.add(mntmRevert);
		mntmRevert.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				if(thePhatController.checkForUnsavedChanges("revert")){
					thePhatController.revert();
				}
			}
		});

		//Creating the exit item and clean up in the event of window closing.
		//Cleans up the dictionary files and exits the program.
		ActionListener closeAction = new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				closeFunc();
			}
		};
		//Checks for the closing of the window (through focusing and
		//clicking the x button in that specific corner). This will
		//ultimatley run the same code as the close action.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {closeFunc();
			}
		});

		// Created here but added to the File menu at the end of this method, so Quit sits below
		// New, Save, Open, Print and Revert.
		JMenuItem mntmExit = new JMenuItem("Quit");
		mntmExit.setName("Quit");
		mntmExit.addActionListener(closeAction);

		JMenu mnEdit = new JMenu("Edit");
		mnEdit.setName("Edit");
		menuBar.add(mnEdit);
		JMenu mnView = new JMenu("View");
		mnView.setName("View");
		menuBar.add(mnView);

		JMenuItem mntmMacroWindow = new JMenuItem("Macro Manager");
		mntmMacroWindow.setName("Macro Manager");
		mntmMacroWindow.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK));
		mntmMacroWindow.addActionListener(MacroAssignmentTable.launchAction(thePhatController));
		mnView.add(mntmMacroWindow);

		mntmUndo = new JMenuItem("Undo");
		mntmUndo.setName("Undo");
		mntmUndo.addActionListener(ProjectUndoManager.undoCommand());
		// Initial state only; update() refreshes both items on each model notification.
		mntmUndo.setEnabled(ProjectUndoManager.canUndo());
		mntmRedo = new JMenuItem("Redo");
		mntmRedo.setName("Redo");
		mntmRedo.addActionListener(ProjectUndoManager.redoCommand());
		mntmRedo.setEnabled(ProjectUndoManager.canRedo());

		JMenuItem mntmStats = new JMenuItem("Basic Statistics");
		mntmStats.setName("Stats");
		mntmStats.addActionListener(StatisticsManager.launchStatisticsManagerCommand());
		mnView.add(mntmStats);
		mntmStats.setIcon(new ImageIcon("res/24x24/apps/accessories-calculator.png"));

		//setting accel keys and stuff
		mntmUndo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_MASK));
		mnEdit.add(mntmUndo);
		mntmRedo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyEvent.CTRL_MASK));
		mnEdit.add(mntmRedo);
		mntmExit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, KeyEvent.CTRL_MASK));
		mnFile.add(mntmExit);
		mntmOpenProject.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK));
		mntmProject.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK));
		mntmSaveProject.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK));
	}

	/** Checks that there are no unsaved changes before exiting.
	 */
	private void closeFunc(){
		// Exit proceeds only when this returns true. Otherwise the method returns and the program
		// keeps running.
		if(thePhatController.checkForUnsavedChanges("exit")){
			//Check in the case they do not specify that there are unsaved
			//changes, or they confirm they do not want to save their changes
			//if they did cancel out of checking for unsaved changes, the dialogues
			//are in context of saving and exit is never reached.
			File fen = new File("UserDictionary_en.txt");
			File feng = new File("UserDictionary_eng.txt");
			// Both dictionary files are relative to the working directory. A missing file makes
			// delete() return false without throwing, so exit still happens.
			fen.delete();
			feng.delete();
			System.exit(0);
		}
	}

	/**
	 * Sets up menu entries etc. which are dependent on a project being open.
	 * They may be grayed out when there is no open project, and so should be
	 * deallocated and removed from project managers when a project is closed.
	 */
	private void setupProjectSpecificElements() {
		JMenuItem mntmPlotSpot = new JMenuItem("Plot Spot");
		mntmPlotSpot.setName("Plot Spot");
		mnNew.add(mntmPlotSpot);
		mntmPlotSpot.addActionListener(ThePhatController.get().getPlotManager().addAction());
		mntmPlotSpot.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_1, KeyEvent.CTRL_MASK));
		
		// One New menu entry is added per reference type label, in the iteration order of
		// getTypeLabels().
		ReferenceModel rm = plotModel.getReferenceModel();
		
		for(Iterator<String> i = rm.getTypeLabels().iterator();i.hasNext();){
			String label = i.next();
			
			JMenuItem mntmGenericNew = new JMenuItem(label);
			mntmGenericNew.setName(label);
			// Only "Item" and "Location" get their own shortcuts. Every other label gets Ctrl+4,
			// so several other labels would all share it.
			if (label.equals("Item")) {
				mntmGenericNew.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_2, KeyEvent.CTRL_MASK));
			} else if (label.equals("Location")) {
				mntmGenericNew.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_3, KeyEvent.CTRL_MASK));
			} else { // character is default
				mntmGenericNew.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_4, KeyEvent.CTRL_MASK));
			}
			mnNew.add(mntmGenericNew);
			mntmGenericNew.addActionListener(ThePhatController.get().getGenericSpotManager().addAction(label));
		}
		
		JMenuItem mntmSequence = new JMenuItem("Sequence");
		mntmSequence.addActionListener(ThePhatController.get().getMultiverseManager().addAction());
		mnNew.add(mntmSequence);

		JPanel wrapper = new JPanel(); // Main area of the interface
		left = new JPanel();

		//Setting up left list panel dimensions
		Dimension desired = new Dimension();
		MainWindow wnd = MainWindow.getMainWindow(); //Getting instance of the main window.
		// getMainWindow() is still null during construction, so the 1600 fallback always applies
		// and the initial width is 400. validate() recomputes it from the real width later.
		int tempWidth = wnd == null ? 1600 : wnd.getWidth(); //Getting width of main window if is not null.
		desired.width = Math.min(tempWidth / 4, 400);//Sets desired width as 1/4 the screen width or 400, whichever is smallest
		left.setPreferredSize(desired);
		left.setMinimumSize(desired);

		// Must exist before any model notification, because update() forwards to it.
		toolBar = new ToolBar(thePhatController);
		getContentPane().add(toolBar.getToolBarPanel(), BorderLayout.NORTH);

		wrapper.setLayout(new BorderLayout(0, 0));

		// Built before plotSpotList, which is given this panel.
		plotSpotDisplay = new CentralEditPanel(thePhatController.getPlotManager(), plotModel, thePhatController); // Right hand display

		wrapper.add(plotSpotDisplay , BorderLayout.CENTER);
		
		// The reference display sits to the right of the editor and shows the cards of the
		// reference spots clicked in referenceList.
		elementDisplayList = new ElementDisplayListPanel(thePhatController);
		wrapper.add(elementDisplayList, BorderLayout.EAST);

		//Setting up Lists and adding to left panel
		referenceList = new ReferenceListPane(plotModel, elementDisplayList, thePhatController);
		plotSpotList = new PlotSpotListPane(plotModel, plotSpotDisplay, thePhatController);
		SequenceListPane sequenceList = new SequenceListPane(plotModel);
		
		// Three rows in one column, so the three lists share the left panel's height equally.
		left.setLayout(new GridLayout(3,1,0,0));

		left.add(referenceList);
		left.add(plotSpotList);
		left.add(sequenceList);
		
		wrapper.add(left, BorderLayout.WEST);
		getContentPane().add(wrapper, BorderLayout.CENTER);
	}

	@Override
	public void update(Observable o, Object arg) {
		plotModel.getProjectTitle();
		// Any notification from the model marks the title dirty. Only resetDirtyMarker() and
		// reset() remove the asterisk.
		setTitle(programName + "*");
		mntmUndo.setEnabled(ProjectUndoManager.canUndo());
		mntmRedo.setEnabled(ProjectUndoManager.canRedo());
		toolBar.update(o, arg);
	}

	/**
	 * <p>
	 * Function for removing the '*' from the main window's title bar, emphasising that there are unsaved changes from the last save.
	 * </p>
	 */
	public void resetDirtyMarker(){
		this.setTitle(programName);
		thePhatController.getModel().reset();
	}


	/**
	 * <p>
	 * Hides the display panel list.
	 * <p>
	 */
	public void hideAttributes(){
		displayPanelList.setVisible(false);
	}


	@Override
	public void reset(PlotModel newPlotModel) {
		LoggerManager.log("Main");
		this.setTitle(programName);
		plotModel = newPlotModel;
		// Observing the new model lets its edits set the dirty marker and refresh undo/redo.
		newPlotModel.addObserver(this);
	}

	/** Returns the associated ThePhatController instance,
	 * typed as Object rather than ThePhatController.
	 * @return
	 */
	public Object getProjectManager() {
		// Callers must cast the result to ThePhatController to use it.
		return thePhatController;
	}

	/** Returns the PlotSpotViewer currently being used
	 * @return
	 */
	public PlotSpotViewer getPlotDisplay() {return plotSpotDisplay;}

	/** Returns the CentralEditPanel currently being used*/
	public CentralEditPanel getCoreDisplay(){return plotSpotDisplay;}
	/** Get the item list panel */
	public ReferenceListPane getReferenceList() { return referenceList; }
	/** Get the PlotSpot list panel */
	public PlotSpotListPane getPlotSpotList() { return plotSpotList;}
	/** Get the toolbar */
	public ToolBar getToolbar() {return toolBar;}
}
