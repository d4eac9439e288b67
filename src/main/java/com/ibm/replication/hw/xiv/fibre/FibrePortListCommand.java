package com.ibm.replication.hw.xiv.fibre;

import com.ibm.replication.hw.xiv.XIVBaseListCommand;
import com.ibm.replication.hw.xiv.XIVBaseListNodeIgnoredException;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

import org.w3c.dom.Node;

/**
 * This is the list command for {@link FibrePort}s on an XIV system
 */
public class FibrePortListCommand extends XIVBaseListCommand<FibrePort> {

    /**
     * The command name passed to the base list command.
     */
    private static final String NAME = "fc_port_list";
    private static final String TAG_MODULE = "module";
    /**
     * The filter argument is "fcport", which differs from the "fc_port" element and argument names
     * used by FibrePort and FibrePortResetCommand.
     */
    private static final String TAG_FCPORT = "fcport";

    private FibrePortListSearchType type = null;
    private String name = null;
    
    /**
     * Default constructor
     */
    public FibrePortListCommand() {
        super(NAME);
    }
    
    /**
     * Constructor which allows the user to use {@link FibrePortListSearchType} to narrow the returned list.
     * @param type
     * @param name
     */
    public FibrePortListCommand(FibrePortListSearchType type, String name) {
        super(NAME);
        this.type = type;
        this.name = name;
    }

    /**
     * {@inheritDoc} If user specifies to limit by module or port, include the given name.
     */
    @Override
    public Collection<Option> getParameters() {

        Collection<Option> parameters = new ArrayList<Option>();

        // With no type, no arguments are sent and the full port list is requested. The name is
        // sent as given, with no check for null or empty.
        if (type != null) {
            if (type == FibrePortListSearchType.MODULE) {
                parameters.add(new NameValueArgument(TAG_MODULE, name));
            } else if (type == FibrePortListSearchType.FCPORT) {
                parameters.add(new NameValueArgument(TAG_FCPORT, name));
            } else {
                throw new IllegalArgumentException("search type must be valid");
            }
        }

        return parameters;
    }

    /**
     * Parses given node into a {@link FibrePort} object.
     *
     * {@inheritDoc}
     */
    @Override
    public FibrePort parseXMLNode(Node node) throws XIVBaseListNodeIgnoredException,
            Exception {
        // The IllegalArgumentException thrown by fromNode for a non-fc_port node is reported as
        // XIVBaseListNodeIgnoredException rather than as a failure. Other exceptions propagate
        // unchanged.
        try {
            return FibrePort.fromNode(node);
        } catch (IllegalArgumentException iae) {
            throw new XIVBaseListNodeIgnoredException(iae);
        }
    }

}
