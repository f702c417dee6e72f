package utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * Writes the program's messages to a readable log, one file per session under logs/ in the
 * working directory (logs/plotspotter.log unless another session is chosen).
 */
public class LoggerManager {

	private static final String LOG_DIRECTORY = "logs";
	private static String logSession = "plotspotter";
	// Holds the loggers, so none is collected and reopened on a new file.
	private static final Map<String, Logger> loggers = new HashMap<String, Logger>();

	/**
	 * Chooses the session that log(Object) and print(Object) write to.
	 */
	public static void setLogSession(String session) {
		logSession = session;
	}

	/**
	 * @return the logger of the current session
	 */
	public static Logger getLogger() {
		return getLogger(logSession);
	}

	private static synchronized Logger getLogger(String session) {
		Logger logger = loggers.get(session);
		if (logger == null) {
			logger = Logger.getLogger("plotspotter." + session);
			loggers.put(session, logger);
			logger.setUseParentHandlers(false);
			try {
				new File(LOG_DIRECTORY).mkdirs();
				FileHandler handler = new FileHandler(LOG_DIRECTORY + "/" + session + ".log", true);
				handler.setFormatter(new SimpleFormatter());
				logger.addHandler(handler);
			} catch (IOException e) {
				System.out.println("Cannot open the log of session " + session + ": " + e);
			}
		}
		return logger;
	}

	public static void log(Object message) {
		getLogger().info(String.valueOf(message));
	}

	public static void log(String message, String session) {
		getLogger(session).info(message);
	}

	/**
	 * Logs the message and shows it on standard output.
	 */
	public static void print(Object message) {
		System.out.println(message);
		log(message);
	}

	/**
	 * A stream whose lines go into the current session's log as warnings.
	 */
	public static PrintStream getPrintStream() {
		return new PrintStream(new ByteArrayOutputStream() {
			@Override
			public synchronized void flush() {
				String text = toString().stripTrailing();
				reset();
				if (!text.isEmpty()) {
					getLogger().log(Level.WARNING, text);
				}
			}
		}, true);
	}
}
