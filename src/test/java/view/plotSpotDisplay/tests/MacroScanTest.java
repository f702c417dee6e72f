/*
 * Checks how MacroScan detects a macro prefix and a partially typed macro name against the
 * controller's macro manager. The test adds a macro named ALICE partway through, and tearDown
 * clears it again after each test.
 */
package view.plotSpotDisplay.tests;

import controller.managers.MacroManager;
import controller.managers.ThePhatController;

import junit.framework.TestCase;

import model.elements.NullSpot;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import utils.LoggerManager;

import view.plotSpotDisplay.MacroScan;

public class MacroScanTest extends TestCase {

				MacroManager macroManager;

				MacroScan macroScan;

				@Override
				@Before
				public void setUp () throws Exception {
								macroManager = ThePhatController.getPhatController ().getMacroManager ();
				}

				@Override
				@After
				public void tearDown () throws Exception {
								// Removes the ALICE macro that testPartialMacroPresent adds, so
								// later scans start without it.
								macroManager.clearMacro ("ALICE");
				}

				@Test
				public void testMacroScan()
				{
								macroScan = new MacroScan ("", macroManager);
				}

				@Test
				public synchronized void testPartialMacroPresent () {
								macroScan = new MacroScan ("", macroManager);

								macroScan.doScan();

								assertFalse (macroScan.partialMacroPresent ());

								// "$_A" has the macro prefix, but it only counts as a partial
								// macro once ALICE is added below, so a new scan is built and run
								// to see the change.
								macroScan = new MacroScan ("$_A", macroManager);

								macroScan.doScan ();

								assertTrue (macroScan.isMacroPrefixPresent ());

								if (macroManager.getAllMacros ().get ("ALICE") != null)
												LoggerManager.log ("Alice exists");

								assertFalse (macroScan.partialMacroPresent ());

								LoggerManager.log ("Adding alice");
								//add a macro
								macroManager.addMacro ("ALICE", "unspecified", NullSpot.get ());

								//test that partial macro is present now
								macroScan = new MacroScan ("$_A", macroManager);

								macroScan.doScan ();

								assertTrue (macroScan.partialMacroPresent ());


								assertTrue (true);
				}
}
