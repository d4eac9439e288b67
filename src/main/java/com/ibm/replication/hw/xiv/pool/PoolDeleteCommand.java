package com.ibm.replication.hw.xiv.pool;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.commands.StandardOptions;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Command class for <code>pool_delete</code>
 * 
 * This command deletes an existing storage pool.
 */
public class PoolDeleteCommand extends XIVCommand {
	
    private static final String NAME = "pool_delete";
    
    private static final String TAG_POOL = "pool";
    
    /**
     * Constructor of the <code>pool_delete</code> command class.
     * @param pool
     */
    public PoolDeleteCommand(String pool) {
        // The pool name is required and is checked after the command name is set.
        super(NAME);
        
        if(pool == null || "".equals(pool)) {  //$NON-NLS-1$
            throw new IllegalArgumentException("pool must not be null or empty"); //$NON-NLS-1$
        }
        
        this.pool = pool;
    }

    //
    // Overriding abstract methods from XIVCommand
    //
    
    @Override
    public Collection<Option> getParameters() {
        Collection<Option> parameters = new ArrayList<Option>();
        // The confirmation option from StandardOptions is always added ahead of the pool argument,
        // so every delete is sent with it.
        parameters.add(StandardOptions.confirmationOption());
        parameters.add(new NameValueArgument(TAG_POOL, pool));
        return parameters;
    }
    
    //
    // Private members
    //
    private String pool = null;
}
