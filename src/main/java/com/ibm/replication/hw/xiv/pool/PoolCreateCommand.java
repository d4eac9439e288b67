/*
 * Builds the parameter list for a pool_create command. The constructor accepts exactly one sizing
 * form: either a single size, or both soft and hard sizes. It also requires a snapshot size, and
 * every size it checks must be non-negative. Any violation throws IllegalArgumentException.
 * getParameters then emits the pool name, whichever sizing form was stored, the snapshot size and
 * the lock behavior when one was given, all as name/value arguments.
 */
package com.ibm.replication.hw.xiv.pool;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Command class for <code>pool_create</code>
 * 
 * This command creates a new storage pool on the XIV.
 */
public class PoolCreateCommand extends XIVCommand {
	
    private static final String NAME = "pool_create";
    
    private static final String TAG_POOL = "pool";
    
    private static final String TAG_SIZE = "size";
    
    private static final String TAG_SOFT_SIZE = "soft_size";
    
    private static final String TAG_HARD_SIZE = "hard_size";
    
    private static final String TAG_SNAPSHOTSIZE = "snapshot_size";
    
    private static final String TAG_LOCKBEHAVIOR = "lock_behavior";
    
    /**
     * Constructor for the <code>pool_create</code> command class.
     * @param poolName
     * @param size
     * @param hardSize
     * @param softSize
     * @param snapshotSize
     * @param lockBehavior
     */
    public PoolCreateCommand(String poolName, Long size, Long hardSize, Long softSize, Long snapshotSize, LockBehaviorType lockBehavior) {
        super(NAME);
        
        // Rejects both a null and an empty name before any field is set.
        if(poolName == null || "".equals(poolName))  //$NON-NLS-1$
            throw new IllegalArgumentException("poolName must not be null or empty"); //$NON-NLS-1$
        
        this.poolName = poolName;
        
        // Two-size form: soft and hard size must both be present and non-negative. For example,
        // size null, hard 100 and soft 200 stores hard_size 100 and soft_size 200. Size null with
        // soft 200 but hard null throws.
        if(size == null) {
            if(softSize == null) {
                throw new IllegalArgumentException("if size is null, softSize must not be null"); //$NON-NLS-1$
            }
            if(hardSize == null) {
                throw new IllegalArgumentException("if size is null, hardSize must not be null"); //$NON-NLS-1$
            }
            if(softSize < 0) {
                throw new IllegalArgumentException("softSize must not be less than zero"); //$NON-NLS-1$
            }
            if(hardSize < 0) {
                throw new IllegalArgumentException("hardSize must not be less than zero"); //$NON-NLS-1$
            }
            this.soft_size = softSize;
            this.hard_size = hardSize;
        }
        else
        {
            // Single-size form: soft and hard must both be null, so the command never carries both
            // forms. For example, size 500 with soft 200 throws, and size 500 alone stores only
            // size.
            if(softSize != null) {
                throw new IllegalArgumentException("if size passed in, softSize must be null"); //$NON-NLS-1$
            }
            if(hardSize != null) {
                throw new IllegalArgumentException("if size passed in, hardSize must be null"); //$NON-NLS-1$
            }
            if(size < 0) {
                throw new IllegalArgumentException("size must not be less than zero"); //$NON-NLS-1$
            }
            
            this.size = size;
        }
        
        // The snapshot size is required in both forms; null and negative values are each rejected.
        if(snapshotSize == null) {
            throw new IllegalArgumentException("snapshotSize must not be null"); //$NON-NLS-1$
        }

        if(snapshotSize < 0) {
            throw new IllegalArgumentException("snapshotSize must not be less than zero"); //$NON-NLS-1$
        }
        
        this.snapshotSize = snapshotSize;
        
        // A null lock behavior leaves the field null, so getParameters omits lock_behavior
        // entirely.
        if(lockBehavior != null)
        {
            this.lockBehavior = lockBehavior;
        }
    }
    
    //
    // Overriding abstract methods from XIVCommand
    //
    
    @Override
    public Collection<Option> getParameters() {
        Collection<Option> parameters = new ArrayList<Option>();
        parameters.add(new NameValueArgument(TAG_POOL, poolName));
        // size is non-null only after the single-size branch. Otherwise the constructor has set
        // both hard_size and soft_size, so both toString calls have values. Hard size is added
        // before soft size.
        if(size != null)
        {
            parameters.add(new NameValueArgument(TAG_SIZE, size.toString()));
        }
        else
        {
            parameters.add(new NameValueArgument(TAG_HARD_SIZE, hard_size.toString()));
            parameters.add(new NameValueArgument(TAG_SOFT_SIZE, soft_size.toString()));
        }
        if(snapshotSize != null)
        {
            parameters.add(new NameValueArgument(TAG_SNAPSHOTSIZE, snapshotSize.toString()));
        }
        if(lockBehavior != null)
        {
            parameters.add(new NameValueArgument(TAG_LOCKBEHAVIOR, lockBehavior.toString()));
        }
        return parameters;
    }
    
    //
    // Private members
    //
    private String poolName;
    /**
     * A null size marks the two-size form, and getParameters branches on it.
     */
    private Long size = null;
    private Long soft_size = null;
    private Long hard_size = null;
    private Long snapshotSize;
    private LockBehaviorType lockBehavior;
}
