package com.ibm.replication.hw.xiv;

import java.util.concurrent.atomic.AtomicInteger;

public class CommandIDGenerator {
	private AtomicInteger commandID;

    public CommandIDGenerator() {
      this( 0 );
    }

    public CommandIDGenerator(int initial) {
      commandID = new AtomicInteger( initial );
    }

    /**
     * Generates a next command number.  This will be the next highest number that has yet to be used.
     * @return next command number
     */
	public String next() {
        // The counter is incremented before it is read, so the default constructor's first ID is
        // "1", and an initial value of 5 gives "6". Concurrent callers each get a different value.
        return Integer.toString(commandID.addAndGet( 1 ));
	}
}
