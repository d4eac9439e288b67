package com.ibm.replication.hw.xiv.pool;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Command class for <code>pool_rename</code>
 * 
 * This command changes the name of an existing pool on the XIV.
 */
public class PoolRenameCommand extends XIVCommand {
	
    private static final String NAME = "pool_rename";
    
    private static final String TAG_POOL = "pool";
    private static final String TAG_NEW_NAME = "new_name";
    
    /**
     * Constructor of the <code>pool_rename</code> command class.
     * @param oldName
     * @param newName
     */
    public PoolRenameCommand(String oldName, String newName) {
        // Both names are required and must be non-empty. The two names are not compared, so equal
        // names are passed on as they are.
        super(NAME);
        
        // TEST: old name cannot be null or empty
        if(oldName == null || "".equals(oldName)) {  
            throw new IllegalArgumentException("oldName must not be null or empty"); 
        }
        // TEST: new name cannot be null or empty
        if(newName == null || "".equals(newName)) {
            throw new IllegalArgumentException("newName must not be null or empty"); 
        }
        
        this.oldName = oldName;
        this.newName = newName;
    }
    
    //
    // Overriding abstract methods from XIVCommand
    //
    
    @Override
    public Collection<Option> getParameters() {
        Collection<Option> parameters = new ArrayList<Option>();
        // The old name goes under "pool" and the new one under "new_name". Swapping the
        // constructor arguments would rename in the opposite direction.
        parameters.add(new NameValueArgument(TAG_POOL, oldName));
        parameters.add(new NameValueArgument(TAG_NEW_NAME, newName));
        return parameters;
    }
    
    //
    // Private members
    //
    private String oldName = null;
    private String newName = null;
}
