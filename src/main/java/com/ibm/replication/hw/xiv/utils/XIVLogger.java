/*
 * A static facade over java.util.logging. Each call resolves a logger named after the source and
 * logs through logp only when that logger accepts the level. Levels map as follows: debug to FINE,
 * entry and exit to FINER, warning and exception to WARNING, and error to SEVERE.
 */
package com.ibm.replication.hw.xiv.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logging for the client over java.util.logging. The source is the object that logs, or a class
 * name; it names the logger, so the usual logging settings pick the level per package.
 */
public final class XIVLogger {

	private static final Logger ROOT = Logger.getLogger("com.ibm.replication.hw.xiv");

	private XIVLogger() {
	}

	private static void log(Level level, Object source, String method, String text, Throwable thrown) {
		// A String source is used as the name itself, a Class gives its name, and any other object
		// gives its runtime class name; a null source fails here with a NullPointerException.
		String name = (source instanceof String) ? (String) source
				: (source instanceof Class) ? ((Class<?>) source).getName() : source.getClass().getName();
		Logger logger = Logger.getLogger(name);
		if (logger.isLoggable(level)) {
			logger.logp(level, name, method, text, thrown);
		}
	}

	public static boolean isDebugEnabled() {
		// Checks only the package root logger, so a child logger set to a finer level is not
		// reflected here.
		return ROOT.isLoggable(Level.FINE);
	}

	public static void debug(Object source, String method, String text) {
		log(Level.FINE, source, method, text, null);
	}

	public static void info(Object source, String method, String text) {
		log(Level.INFO, source, method, text, null);
	}

	public static void warning(Object source, String method, String text) {
		log(Level.WARNING, source, method, text, null);
	}

	public static void error(Object source, String method, String text) {
		log(Level.SEVERE, source, method, text, null);
	}

	public static void exception(Object source, String method, Throwable thrown) {
		log(Level.WARNING, source, method, String.valueOf(thrown), thrown);
	}

	public static void entry(Object source, String method) {
		log(Level.FINER, source, method, "ENTRY", null);
	}

	public static void entry(Object source, String method, String text) {
		log(Level.FINER, source, method, "ENTRY " + text, null);
	}

	public static void exit(Object source, String method) {
		log(Level.FINER, source, method, "RETURN", null);
	}

	public static void exit(Object source, String method, String text) {
		log(Level.FINER, source, method, "RETURN " + text, null);
	}
}
