package com.ibm.replication.hw.xiv;

import com.ibm.replication.hw.xiv.utils.XIVLogger;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

/**
 * Settings come from properties/xivclient.properties under server.root, else user.dir, else ".". A
 * missing or unreadable file means every getter returns its default.
 */
public class XIVProperties {
	private static final String CLASS = XIVProperties.class.getName();
	
    private static final String WAS_HOME = System.getProperty("server.root",System.getProperty("user.dir","."));
    private static final String DIRECTORY_SEPARATOR = System.getProperty("file.separator","/");
    private static final String PROPERTY_FILE_DIRECTORY = "properties";
    private static final String PROPERTY_FILE_LOCATION = WAS_HOME + DIRECTORY_SEPARATOR + PROPERTY_FILE_DIRECTORY;
    private static final String PROP_FILE = PROPERTY_FILE_LOCATION + DIRECTORY_SEPARATOR + "xivclient.properties";

	private static final String EVENT_POLLING_INTERVAL_SECS_KEY = "event.polling.interval.secs";
	private static final long DEFAULT_EVENT_POLLING_INTERVAL_SECS = 60L;
	private static final long MINIMUM_EVENT_POLLING_INTERVAL_SECS = 5L;
	
	private static final String COMMAND_TIMEOUT_SECS_KEY = "command.timeout.secs";
	/**
	 * Five seconds above DEFAULT_TIMEOUT_BY_XIV_IN_SECS.
	 */
	private static final long DEFAULT_COMMAND_TIMEOUT_SECS = 65L;
	private static final long MINIMUM_COMMAND_TIMEOUT_SECS = 5L;

	/**
	 * timeout send to the XIV. It is a header of the XIV request.
	 */
	private static final String TIMEOUT_BY_XIV_IN_SECS_KEY = "xiv.command.timeout.secs";
	private static final long DEFAULT_TIMEOUT_BY_XIV_IN_SECS = 60L;
	private static final long MINIMUM_TIMEOUT_BY_XIV_IN_SECS = 5L;

	private static volatile XIVProperties cachedXIVProperties = null;
	
	private Properties props = new Properties();

	protected XIVProperties() {
	}
	
	/**
	 * Returns a cached instance of XIVProperties read from the xivclient.properties file.
	 * If the file is not found, will return a default XIVProperties object.
	 */
	public static XIVProperties readCachedXIVProperties() {		
		// Loaded on first use. readFromFile also writes this cache, so any later call to it
		// replaces the cached instance.
		if( null == cachedXIVProperties ) {
			cachedXIVProperties = readFromFile();
		}
		
		return cachedXIVProperties;
	}

	
	/**
	 * Get a long from the given properties by direct lookup with a default value and a minimum allowed value.
	 * 
	 * @param properties - Properties to read from
	 * @param key - key for the property
	 * @param defaultValue - Default value if no entry is found in the property file
	 * @param minimumValue - Minimum value, if a value below this is detected in the property file, it will be adjusted upward and a warning is logged.
	 * @return - long value of the property
	 */
	public static long getLongFromProperties(Properties properties, String key, long defaultValue, long minimumValue) {
		final String METHOD = "getLongFromProperties";
		
		// A missing key yields the default, and an unparseable value is logged and also falls back
		// to the default. Anything below the minimum is then raised to it; for example,
		// command.timeout.secs=2 gives 5.
		long value = defaultValue;		
		try {
			String str = properties.getProperty(key, Long.toString(defaultValue) );
			value = Long.parseLong(str);			
		}
		catch(NumberFormatException nfe) {
			XIVLogger.exception(CLASS, METHOD, nfe);
		}
		
		if( value < minimumValue ) {
			XIVLogger.warning(CLASS, METHOD, "Specified value was below minimum value.  Key: " + key
					+ ", Specified: " + value + "Minimum: " + minimumValue);
			value = minimumValue;
		}
		
		return value;		
	}

	
	public long getEventPollingIntervalSecs() {
		return getLongFromProperties(props, EVENT_POLLING_INTERVAL_SECS_KEY, 
				DEFAULT_EVENT_POLLING_INTERVAL_SECS, MINIMUM_EVENT_POLLING_INTERVAL_SECS);
	}
	
	
	public long getCommandTimeoutSecs() {
		return getLongFromProperties(props, COMMAND_TIMEOUT_SECS_KEY, 
				DEFAULT_COMMAND_TIMEOUT_SECS, MINIMUM_COMMAND_TIMEOUT_SECS);
	}

	/**
	 * Get command timeout in sec. It is a header of the XIV request.
	 */
	public long getTimeoutByXIVInSecs() {
		return getLongFromProperties(props, TIMEOUT_BY_XIV_IN_SECS_KEY,
				DEFAULT_TIMEOUT_BY_XIV_IN_SECS, MINIMUM_TIMEOUT_BY_XIV_IN_SECS);
	}
	
	/**
	 * Rereads the file on every call and, as a side effect, replaces the cached instance.
	 */
	public static String getSSLProtocol() {		
		final String SSL_PROTOCOL_KEY = "com.ibm.replication.hw.xiv.ssl.protocol";
		final String DEFAULT_PROTOCOL = "SSL_TLSv2";
		
		return readFromFile().getProperties().getProperty(SSL_PROTOCOL_KEY, DEFAULT_PROTOCOL);
	}
	
	public Properties getProperties() {
		return props;
	}
	
	/**
	 * Returns a new instance of XIVProperties - should use readCachedXIVProperties for a cached instance.
	 */
	public static XIVProperties readFromFile() {
		final String METHOD = "readFromFile";
		
		XIVProperties xivProps = new XIVProperties();
		
		InputStream in = null;
		try {
			
			in = new FileInputStream(PROP_FILE);
			xivProps.props.load(in);
			
		} catch (Exception ex) {
			XIVLogger.warning(CLASS, METHOD, "Can't find xivclient.properties; using default values: " + ex.getMessage());
			// Any partial load is discarded, so no half-read file is used.
			xivProps.props = new Properties();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ex) {
					XIVLogger.exception(CLASS, METHOD, 
							ex);
				}
			}
		}
		
		cachedXIVProperties = xivProps;

		if (XIVLogger.isDebugEnabled()) {
			XIVLogger.debug(CLASS, METHOD, xivProps.toString());
		}
		
		return xivProps;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for(Map.Entry<Object,Object> entry: props.entrySet()) {
			sb.append("key: "+entry.getKey()+", value: "+entry.getValue()+"\n");
		}		
		return sb.toString();
	}
}
