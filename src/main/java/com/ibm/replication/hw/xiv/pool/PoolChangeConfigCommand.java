package com.ibm.replication.hw.xiv.pool;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Command class for <code>pool_change_config</code>
 * 
 * This command modifies the pool's attributes.
 */
public class PoolChangeConfigCommand extends XIVCommand {
	
    private static final String NAME = "pool_change_config";
    
    private static final String TAG_POOL = "pool";
    
    private static final String TAG_LOCKBEHAVIOR = "lock_behavior";
    
    //
    // Constructor
    //
    
    /**
     * Constructor for the <code>pool_change_config</code> command class
     * @param poolName The name of the pool to change.
     * @param lockBehavior The new lock behavior, either read-only or no I/O.
     */
    public PoolChangeConfigCommand(String poolName, LockBehaviorType lockBehavior) {
    	// The pool name is required. lockBehavior is stored unchecked and is later sent by its
    	// enum constant name.
    	super(NAME);
    	
    	if(poolName == null || "".equals(poolName))
    		throw new IllegalArgumentException("pool must not be null or empty");
    	
    	pool = poolName;
    	this.lockBehavior = lockBehavior;
    }
    
    //
    // Overriding abstract methods from XIVCommand
    //
    
    @Override
    public Collection<Option> getParameters() {
        Collection<Option> parameters = new ArrayList<Option>();
        parameters.add(new NameValueArgument(TAG_POOL, pool));
        // Both arguments are always added. The lock_behavior value is the constant name, for
        // example "NO_IO".
        parameters.add(new NameValueArgument(TAG_LOCKBEHAVIOR, lockBehavior.toString()));
        return parameters;
    }
    
    //
    // Private members
    //
    private String pool = null;
    private LockBehaviorType lockBehavior;
}
