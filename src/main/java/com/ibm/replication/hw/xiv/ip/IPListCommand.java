/*
 * Runs the ipinterface_list CLI command with no parameters and turns its XML reply into
 * IPInterface objects. processResponse parses the response reader into a DOM and walks every
 * ipinterface element in document order. It hands each element to createIPInterface and keeps the
 * result when no type filter was set or the parsed type matches the filter. Parser failures
 * surface as XIVCommandException, and any other failure during parsing or record building surfaces
 * as XIVException.
 */
package com.ibm.replication.hw.xiv.ip;

import com.ibm.replication.hw.xiv.XIVCommandException;
import com.ibm.replication.hw.xiv.XIVException;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.commands.XMLCommand;
import com.ibm.replication.hw.xiv.io.Response;
import com.ibm.replication.hw.xiv.utils.XIVLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Command that requests a list of all IPInterfaces on the XIV System.
 * Parses the XML result and returns a collection of the result records.
 */
public class IPListCommand implements XMLCommand<Collection<IPInterface>>{

	private static final String NAME = "ipinterface_list";
	private IPInterfaceType type;

	/**
	 * Constructs an IPListCommand that will return all available IP Interfaces
	 */
	public IPListCommand() {
		this(null);
	}

	/**
	 * Constructs an IPListCommand that will return all available IP Interfaces of the given type
	 * @param type The IPInterfaceType that this command will return records for.
	 */
	public IPListCommand(IPInterfaceType type){
		this.type = type;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.replication.hw.xiv.commands.CLICommand#getCLIName()
	 */
	public String getCLIName() {
		return NAME;
	}

	public Collection<Option> getParameters() {
		// The list command takes no arguments; the type filter is applied locally after parsing
		// rather than sent to the system.
		return Collections.emptySet();
	}

	public Collection<IPInterface> processResponse(Response response) throws XIVException, XIVCommandException {
		String METHOD = "processResponse";
		ArrayList<IPInterface> interfaces = new ArrayList<IPInterface>();
		
		InputSource source = new InputSource(response.getReader());
		try {
		    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		    // do not resolve external entities or DTDs from the response
		    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		    factory.setExpandEntityReferences(false);
		    DocumentBuilder documentBuilder = factory.newDocumentBuilder();
		    Document doc = documentBuilder.parse(source);
		    // getElementsByTagName matches at any depth, so ipinterface elements are found
		    // wherever they sit in the reply; a reply with none yields an empty collection.
		    NodeList xmlInterfaces = doc.getElementsByTagName("ipinterface");

			for (int i=0; i < xmlInterfaces.getLength(); i++){
		    	Node node = xmlInterfaces.item(i);
		    	IPInterface iface = createIPInterface(node);
		    	// A null filter keeps every record; otherwise the enum constants are compared by
		    	// identity, so with type Management a record whose type element reads iSCSI is
		    	// dropped.
		    	if (type == null || type == iface.getType()){
		    		interfaces.add(iface);
		    	}
		    }
			
		} catch (SAXException e) {
			XIVLogger.exception(this, METHOD, e);
			throw new XIVCommandException("INVALID_XML_RESULT", "Exception caught while processing " + getCLIName());
		} catch (ParserConfigurationException e) {
			XIVLogger.exception(this, METHOD, e);
			throw new XIVCommandException("INVALID_XML_RESULT", "Exception caught while processing " + getCLIName());
		}
		catch (Exception e){
			XIVLogger.exception(this, METHOD, e);
			throw new XIVException(e.getMessage(), e);
		}
		
		return interfaces;
	}

	/**
	 * Reads each element child of an ipinterface node as one field, whose content sits in its
	 * value attribute, and matches the element name against the known fields; unrecognised names
	 * are ignored. A child element without a value attribute makes the lookup fail, which
	 * processResponse reports as an XIVException.
	 */
	protected IPInterface createIPInterface(Node node) throws Exception{
		String id = "";
		String name = "";
		String address = "0.0.0.0";
		IPInterfaceType type = IPInterfaceType.Unknown;
		String netmask = "255.0.0.0";
		String gateway = "0.0.0.0";
		int mtu = 1500;
		String module = "";
		String ports = "";
		boolean aggregated = false;
		
		NodeList childNodes = node.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++){
			Node field = childNodes.item(i);
			if (field!= null && field.getNodeType() == Node.ELEMENT_NODE){
				NamedNodeMap attributeMap = field.getAttributes();
				Node value = attributeMap.getNamedItem("value");
				String nodeName = field.getNodeName();
				String nodeValue = value.getNodeValue();
				
				if ("id".equals(nodeName)){
					id = nodeValue;
				} else if ("name".equals(nodeName)){
					name = nodeValue;
				} else if ("type".equals(nodeName)){
					// valueOf needs an exact, case-sensitive match with a constant name such as
					// iSCSI. Any other text throws IllegalArgumentException, and the whole listing
					// then fails instead of using Unknown.
					type = IPInterfaceType.valueOf(nodeValue);
				} else if ("address".equals(nodeName)){
					address = nodeValue;
				} else if ("netmask".equals(nodeName)){
					netmask = nodeValue;
				} else if ("gateway".equals(nodeName)){
					gateway = nodeValue;
				} else if ("mtu".equals(nodeName)){
					mtu = Integer.parseInt(nodeValue);
				} else if ("module".equals(nodeName)){
					module = nodeValue;
				} else if ("ports".equals(nodeName)){
					ports = nodeValue;
				} else if ("aggregated".equals(nodeName)){
					aggregated = "yes".equalsIgnoreCase(nodeValue);
				}				
			}
		}
		return new IPInterface(name, type, address, netmask, gateway);
	}	
	
}
