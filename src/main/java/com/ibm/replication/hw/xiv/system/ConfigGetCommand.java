/*
 * Runs config_get, which takes no parameters, and turns its reply into a Configuration. An inner
 * list command checks the reply's code and maps each config_item node to a name and value pair,
 * throwing the ignore exception so that nodes of any other name are skipped. The pairs are then
 * copied into an insertion-ordered map. For example, items named serial and then name give a map
 * that iterates serial first.
 */
package com.ibm.replication.hw.xiv.system;

import com.ibm.replication.hw.xiv.XIVBaseListCommand;
import com.ibm.replication.hw.xiv.XIVBaseListNodeIgnoredException;
import com.ibm.replication.hw.xiv.XIVException;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.commands.XMLCommand;
import com.ibm.replication.hw.xiv.io.Response;
import com.ibm.replication.hw.xiv.utils.ParseUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Node;

/**
 * config_get: the system's settings, one config_item with a name and a value each.
 */
public class ConfigGetCommand implements XMLCommand<Configuration> {

	private static final String NAME = "config_get";
	private static final String TAG_CONFIG_ITEM = "config_item";
	private static final String TAG_NAME = "name";
	private static final String TAG_VALUE = "value";

	@Override
	public String getCLIName() {
		return NAME;
	}

	@Override
	public Collection<Option> getParameters() {
		return Collections.emptyList();
	}

	@Override
	public Configuration processResponse(Response response) throws XIVException {
		// A LinkedHashMap keeps the reply's order; a repeated name keeps its first position but
		// takes the value of its last item.
		Map<String, String> settings = new LinkedHashMap<String, String>();
		Collection<String[]> items = new XIVBaseListCommand<String[]>(NAME) {
			@Override
			public Collection<Option> getParameters() {
				return Collections.emptyList();
			}

			@Override
			protected String[] parseXMLNode(Node node) throws XIVBaseListNodeIgnoredException {
				if (!TAG_CONFIG_ITEM.equals(node.getNodeName())) {
					throw new XIVBaseListNodeIgnoredException();
				}
				ParseUtils pu = new ParseUtils();
				// Both fields come from the value attribute of the name and value elements; a
				// missing element gives null, and a null name becomes a null key in the map.
				return new String[] { pu.getElementTagValue(node, TAG_NAME, TAG_VALUE),
						pu.getElementTagValue(node, TAG_VALUE, TAG_VALUE) };
			}
		}.processResponse(response);
		for (String[] item : items) {
			settings.put(item[0], item[1]);
		}
		return new Configuration(settings);
	}
}
