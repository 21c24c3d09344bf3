package com.moloco.sdk.internal.bidtoken;

import Q4.DispatcherHolder;

import X4.DefaultWorkScheduler;
import X4.IoWorkScheduler;

public abstract class BidTokenDefaults
{
	/**
	 * Assigned once in the static block, after DispatcherHolder has been loaded.
	 */
	public static final IoWorkScheduler ioDispatcher;

	static {
		// Reading this field makes sure the dispatchers are initialized first.
		DefaultWorkScheduler defaultScheduler = DispatcherHolder.defaultScheduler;
		ioDispatcher = IoWorkScheduler.instance;
	}
}
