/*
 * Gathers seven controller test classes into one JUnit 3 suite named after this class, so a runner
 * can run them all together through the static suite method.
 */
package controller.unitTests;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class AllTests extends TestCase {

	/**
	 * JUnit 3 runners look up this public static method by reflection and run the suite it
	 * returns; addTestSuite adds every public test method of each listed class.
	 */
	public static Test suite(){
		
		TestSuite suite = new TestSuite(AllTests.class.getName());
		
		suite.addTestSuite(controller.unitTests.AttributesTests.class);
		suite.addTestSuite(controller.unitTests.GenericSpotManagerTest.class);
		suite.addTestSuite(controller.unitTests.LinkedPlotSpotTest.class);
		suite.addTestSuite(controller.unitTests.PublishManagerTest.class);
		suite.addTestSuite(controller.unitTests.SaveLoadNextGeneration.class);
		suite.addTestSuite(controller.unitTests.TestPlotManagement.class);
		suite.addTestSuite(controller.unitTests.ThePhatControllerTest.class);
		return suite;
	}

}
