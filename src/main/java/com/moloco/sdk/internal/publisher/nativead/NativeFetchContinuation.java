/*
 * Saves the state of NativeAdManager.fetchAd between suspensions; resuming stores the result, sets
 * the top bit of stateBits and calls fetchAd again with itself.
 */
package com.moloco.sdk.internal.publisher.nativead;

import y4.ContinuationImpl;

/**
 * Continuation for NativeAdManager.fetchAd().
 */
public final class NativeFetchContinuation extends ContinuationImpl {
	public final NativeAdManager outer;
	public Object result;
	public int stateBits;

	public NativeFetchContinuation(NativeAdManager o, ContinuationImpl continuation) {
		super(continuation);
		this.outer = o;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.stateBits |= Integer.MIN_VALUE;
		// The value from fetchAd is returned raw, with no Result wrapping.
		return this.outer.fetchAd(null, 0L, this);
	}
}
