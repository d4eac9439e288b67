/*
 * Builds pool_resize parameters, using -1 to mean "leave this size out". A newSize other than -1
 * sets both hard and soft size to that value and overrides the separate values; otherwise the
 * separate soft and hard values are used. getParameters sends the pool name and then only the
 * sizes that are not -1.
 */
package com.ibm.replication.hw.xiv.pool;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Command class for <code>pool_resize</code>
 * 
 * This command resizes a pool on the XIV
 */
public class PoolResizeCommand extends XIVCommand {
	
    private static final String NAME = "pool_resize";
    
    private static final String TAG_POOL = "pool";
    private static final String TAG_SOFT_SIZE = "soft_size";
    private static final String TAG_HARD_SIZE = "hard_size";
    private static final String TAG_SNAPSHOT_SIZE = "snapshot_size";
    
	/**
	 * Constructor for the <code>pool_resize</code> command class.
	 * @param poolName
	 * @param newSize
	 * @param newHardSize
	 * @param newSoftSize
	 * @param newSnapshotSize
	 */
	public PoolResizeCommand(String poolName, Long newSize, Long newHardSize, Long newSoftSize, Long newSnapshotSize) {
		super(NAME);
		
		if(poolName == null || "".equals(poolName))
			throw new IllegalArgumentException("poolName must not be null or empty");
		
		// Each size is unboxed in these checks, so none of the four arguments may be null. -1 is
		// accepted as the skip marker, and anything below it is rejected.
		if(newSize < -1)
			throw new IllegalArgumentException("newSize must not be less than negative one");
		
		if(newSoftSize < -1)
            throw new IllegalArgumentException("newSoftSize must not be less than negative one");
        
        if(newHardSize < -1)
            throw new IllegalArgumentException("newHardSize must not be less than negative one");
        
        if(newSnapshotSize < -1)
            throw new IllegalArgumentException("newSnapshotSize must not be less than negative one");
		
		this.poolName = poolName;
		
		// Example: newSize 300 with hard 100 and soft 200 sends hard_size 300 and soft_size 300.
		// newSize -1 with hard 100, soft -1 and snapshot -1 sends only hard_size 100.
		if(newSize != -1)
		{
    		this.newHardSize = newSize;
    		this.newSoftSize = newSize;
		}
		else
		{
		    this.newSoftSize = newSoftSize;
		    this.newHardSize = newHardSize;
		}
		
		this.newSnapshotSize = newSnapshotSize;
	}
	
    //
    // Overriding abstract methods from XIVCommand
    //
    
    @Override
    public Collection<Option> getParameters() {
        Collection<Option> parameters = new ArrayList<Option>();
        parameters.add(new NameValueArgument(TAG_POOL, poolName));
        // Comparing a Long with the int -1 unboxes it, so this is a numeric test, not a reference
        // test.
        if(newHardSize != -1)
        {
            parameters.add(new NameValueArgument(TAG_HARD_SIZE, newHardSize.toString()));
        }
        if(newSoftSize != -1)
        {
            parameters.add(new NameValueArgument(TAG_SOFT_SIZE, newSoftSize.toString()));
        }
        if(newSnapshotSize != -1)
        {
            parameters.add(new NameValueArgument(TAG_SNAPSHOT_SIZE, newSnapshotSize.toString()));
        }
        return parameters;
    }
    
    //
    // Private members
    //
    private String poolName = null;
    /**
     * Each field defaults to the -1 marker, meaning the size is omitted unless the constructor
     * sets a real value.
     */
    private Long newSoftSize = Long.valueOf(-1);
    private Long newHardSize = Long.valueOf(-1);
    private Long newSnapshotSize = Long.valueOf(-1);
}
