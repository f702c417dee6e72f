/*
 * Runs the four undoable edit test classes together as one JUnit suite.
 */
package controller.undoables;

import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({
    UndoablePlotSpotRemovalTest.class,
    UndoablePlotSpotAdditionTest.class,
    UndoableGenericSpotAdditionTest.class,
    UndoablePlotLinkTest.class
})
public class TestAll {
    public static void main(String[] args) {
        // The returned Result is not printed, so this run shows no summary on its own.
        JUnitCore.runClasses(TestAll.class);
    }
}
