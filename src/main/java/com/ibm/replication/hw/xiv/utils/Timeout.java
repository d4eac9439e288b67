/*
 * Measures time from construction on the wall clock. hasTimedOut turns true once the elapsed time
 * reaches the limit, and getWaitTime gives the milliseconds that remain.
 */
package com.ibm.replication.hw.xiv.utils;

/**
 * A deadline that starts when it is made.
 */
public class Timeout {

	private final long start = System.currentTimeMillis();
	private final long timeoutInMillis;

	public Timeout(long timeoutInMillis) {
		this.timeoutInMillis = timeoutInMillis;
	}

	public long getElapsedTime() {
		return System.currentTimeMillis() - start;
	}

	public boolean hasTimedOut() {
		return getElapsedTime() >= timeoutInMillis;
	}

	/**
	 * What is left of the wait, at least 1 ms, since Object.wait(0) would wait for ever.
	 */
	public long getWaitTime() {
		return Math.max(1L, timeoutInMillis - getElapsedTime());
	}
}
