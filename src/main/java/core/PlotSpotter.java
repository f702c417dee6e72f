package core;

import controller.managers.ThePhatController;

import java.awt.EventQueue;

import utils.LoggerManager;

import validation.GlobalUniqueValidationFactory;

import view.MainWindow;

public class PlotSpotter {

    /**
     * Launch the application.
     */
    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Order matters: the controller must exist before MainWindow is built with a
                // handle to it, and the window must exist before it is handed back to the
                // controller and shown.
                try {
                    //instantiate ThePhatController
                    ThePhatController.initProjectManager();

                    //instantiate the MainWindow (View) with a handle to the controller
                    MainWindow.initMainWindow(ThePhatController.get());

                    //give the controller a handle to the MainWindow (View)
                    ThePhatController.setMainWindow(MainWindow.getMainWindow());

                    //show the mainwindow
                    MainWindow.getMainWindow().setVisible(true);

                    //create the GlobalUniqueValidationFactory
                    GlobalUniqueValidationFactory.init();

                    //and add to the projectLoaderList
                    ThePhatController.getPhatController().addProjectLoader(GlobalUniqueValidationFactory.get());

                    // send error stream to logger
                    System.setErr(LoggerManager.getPrintStream());
                } catch (Exception e) {
                    // A failure skips the remaining startup steps; System.setErr is the last step,
                    // so this trace goes to the original error stream.
                    e.printStackTrace();
                }
            }
        });
    }


}
