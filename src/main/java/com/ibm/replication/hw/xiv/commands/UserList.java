/*
 * Command named user_list that sends no parameters and, on reply, runs the response text through a
 * SAX parser with no handler set, so it only checks that the XML parses and collects nothing.
 * processResponse either returns null or throws: parse errors become XIVCommandException with code
 * INVALID_XML_RESULT, read errors become XIVException.
 */
package com.ibm.replication.hw.xiv.commands;

import com.ibm.replication.hw.xiv.XIVCommandException;
import com.ibm.replication.hw.xiv.XIVException;
import com.ibm.replication.hw.xiv.io.Response;
import com.ibm.replication.hw.xiv.utils.XIVLogger;

import java.io.IOException;
import java.io.Reader;
import java.util.Collection;
import java.util.Collections;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class UserList implements XMLCommand<Object> {

	private static final String NAME = "user_list";
	
	public String getCLIName()
	{
		return NAME;
	}

	public Collection<Option> getParameters()
	{
		return Collections.emptyList();
	}

	public Object processResponse(Response response) throws XIVException,
			XIVCommandException
	{
		String METHOD = "processResponse";
		Reader in = response.getReader();
		
		try {
			
			XMLReader parser = XMLReaderFactory.createXMLReader();
			// do not resolve external entities from the response
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// The log line carries the command ID from the response metadata, which ties it to the
			// request that produced this reply.
			XIVLogger.debug(this, METHOD, "Parsing response " + response.getMetaData().getCommandID());
			parser.parse(new InputSource(in));
			return null;
		} 
		catch (SAXException e)
		{
			XIVLogger.exception(this, METHOD, e);
			// The SAX exception is logged but not passed on as a cause, so its detail is found
			// only in the log.
			throw new XIVCommandException("INVALID_XML_RESULT", "Exception caught while processing " + getCLIName());
			
		}
		catch (IOException e)
		{
			XIVLogger.exception(this, METHOD, e); 
			// Unlike the parse case, the IOException is kept as the cause and its message is
			// reused.
			throw new XIVException(e.getMessage(), e);
		}

	}

}
