/*
 * Looks settings up in the map it was given; getSerialNumber returns the serial setting, or null
 * when config_get did not list one.
 */
package com.ibm.replication.hw.xiv.system;

import java.util.Map;

/**
 * The system's settings as config_get lists them, by name.
 */
public class Configuration {

	private static final String SERIAL_NUMBER = "serial";

	private final Map<String, String> settings;

	public Configuration(Map<String, String> settings) {
		this.settings = settings;
	}

	public String getSerialNumber() {
		return settings.get(SERIAL_NUMBER);
	}
}
