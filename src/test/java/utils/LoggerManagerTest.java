package utils;

import java.io.File;
import java.nio.file.Files;

import junit.framework.TestCase;

/**
 * What the program logs, and what goes to the error stream after start, ends up in the session's
 * log file.
 */
public class LoggerManagerTest extends TestCase {

	public void testMessagesAndErrorStreamReachSessionLog() throws Exception {
		File log = new File("logs/loggerTest.log");
		log.delete();
		LoggerManager.setLogSession("loggerTest");
		LoggerManager.log("a logged message");
		LoggerManager.getPrintStream().println("an error line");
		String text = new String(Files.readAllBytes(log.toPath()));
		assertTrue(text.contains("a logged message"));
		assertTrue(text.contains("an error line"));
	}
}
