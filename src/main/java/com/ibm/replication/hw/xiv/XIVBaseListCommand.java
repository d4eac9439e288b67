package com.ibm.replication.hw.xiv;

import com.ibm.replication.hw.xiv.commands.XMLCommand;
import com.ibm.replication.hw.xiv.io.Response;
import com.ibm.replication.hw.xiv.utils.ParseUtils;
import com.ibm.replication.hw.xiv.utils.XIVLogger;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;

import javax.security.auth.login.LoginException;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Parses a response whose single return element holds one child per result. Subclasses convert
 * each child in parseXMLNode.
 */
public abstract class XIVBaseListCommand<T> implements XMLCommand<Collection<T>> {
	private String name = null;
	
	public XIVBaseListCommand(String name) {
		this.name = name;
	}

	@Override
	public String getCLIName() {
		return this.name;
	}
	@Override
	public Collection<T> processResponse(Response response) throws XIVException, XIVCommandException {
		final String METHOD="processResponse";
		// The reader is taken outside the try, so its failures are not wrapped below.
		Reader reader = response.getReader();
		
		Collection<T> results = new ArrayList<T>();
		
		try {

			XIVLogger.debug(this, METHOD, "Parsing response " + response.getMetaData().getCommandID());
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			// do not resolve external entities from the response
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(new InputSource(reader));

			ParseUtils pu = new ParseUtils();
			// Runs before any result is read, so an error status in the response stops parsing
			// here.
			pu.checkReturnValue(doc);

			NodeList nodes = doc.getElementsByTagName("return");
			int return_length = nodes.getLength();

			// More than one return element is invalid. With none, an empty collection is returned.
			if(return_length > 1)
				throw new XIVCommandException("INVALID_XML_RESULT", "XML Format of response is invalid");
			else if(return_length != 0)
			{
				// getChildNodes includes text and whitespace nodes, so parseXMLNode also receives
				// those and must skip or handle them.
				nodes = nodes.item(0).getChildNodes();
				XIVLogger.debug(this, METHOD, "target length = " + nodes.getLength());

				for(int i = 0;i < nodes.getLength();i++)
				{
					Node node = nodes.item(i);
					try
					{
						results.add(parseXMLNode(node));
					} 
					catch(final XIVBaseListNodeIgnoredException e) {
						// Node is being ignored.  Keep going.
					}
					catch(Exception e) {
						XIVLogger.exception(this, METHOD, e);
						throw new XIVCommandException("INVALID_XML_RESULT", "Exception caught while processing " + getCLIName());
					}
				}
			}
			return results;
		}
		catch(XIVCommandException e) {
			// An exception thrown in the loop above is logged there and again here.
			XIVLogger.exception(this, METHOD, e);
			throw e;
		}
		catch(SAXException e) {
			XIVLogger.exception(this, METHOD, e);
			// SAX, I/O and parser setup failures all surface as INVALID_XML_RESULT with the
			// command name.
			throw new XIVCommandException("INVALID_XML_RESULT", "Exception caught while processing " + getCLIName());
		} 
		catch(IOException e) {
			XIVLogger.exception(this, METHOD, e);
			throw new XIVCommandException("INVALID_XML_RESULT", "Exception caught while processing " + getCLIName());
		} 
		catch(ParserConfigurationException e) {
			XIVLogger.exception(this, METHOD, e);
			throw new XIVCommandException("INVALID_XML_RESULT", "Exception caught while processing " + getCLIName());
		}
		catch(LoginException e) {
			XIVLogger.exception(this, METHOD, e);
			// A LoginException becomes a plain XIVException, not an XIVCommandException.
			throw new XIVException(e.getMessage(), e);
		}
	}
	
	/**
	 * Parses the given XML Node typically for the collection of results returned from the XIV.
	 * Implementing methods have the ability to ignore a result in the collection if desired.
	 * 
	 * @param node  the node to be parsed
	 * @return  the object parsed from the XML Node.  If the node needs to be ignored, then 
	 * the implementing method should throw an XIVBaseListNodeIgnoredException exception.
	 * @throws  XIVBaseListNodeIgnoredException  if the node should be ignored.
	 * @throws  Exception  if the node cannot be parsed.
	 */
	protected abstract T parseXMLNode(Node node) throws XIVBaseListNodeIgnoredException, Exception;
}
