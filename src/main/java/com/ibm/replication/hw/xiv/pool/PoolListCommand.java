/*
 * Runs pool_list, either for all pools or for one named pool, and turns each pool element of the
 * XML result into a Pool via Pool.fromNode. Elements with another name, and pool elements whose
 * parsing throws IllegalArgumentException, are both reported as XIVBaseListNodeIgnoredException.
 * Any other exception propagates.
 */
package com.ibm.replication.hw.xiv.pool;

import com.ibm.replication.hw.xiv.XIVBaseListCommand;
import com.ibm.replication.hw.xiv.XIVBaseListNodeIgnoredException;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

import org.w3c.dom.Node;

/**
 * Command class for <code>pool_list</code>
 *
 */
public class PoolListCommand extends XIVBaseListCommand<Pool> {
	
    private static final String NAME = "pool_list";
    private static final String TAG_POOL = "pool";
    
    /**
     * Constructor for the command pool_list
     */
    public PoolListCommand() {
        super(NAME);
    }
    
    /**
     * Constructor for the command pool_list, passing in the name of a pool
     * @param pool
     */
    public PoolListCommand(String pool) {
        super(NAME);
        
        this.pool = pool;
    }

    @Override
    public Collection<Option> getParameters() {
        Collection<Option> parameters = new ArrayList<Option>();
        // With no pool name, the parameter list is empty.
        if(pool != null)
        {
            parameters.add(new NameValueArgument(TAG_POOL, pool));
        }
        return parameters;
    }
    
	@Override
	protected Pool parseXMLNode(Node node)
			throws XIVBaseListNodeIgnoredException, Exception {
		// The node name is compared exactly, so case matters; any element not named "pool" is
		// reported as ignored.
		if (!node.getNodeName().equals(TAG_POOL))
			throw new XIVBaseListNodeIgnoredException();
		
		try
		{
		    return Pool.fromNode(node);
		}
		catch(IllegalArgumentException iae)
		{
		    // Wraps the cause, so a malformed pool element is signalled the same way as a non-pool
		    // element.
		    throw new XIVBaseListNodeIgnoredException(iae);
		}
	}
	
    //
    // Private members
    //
    private String pool = null;
}
