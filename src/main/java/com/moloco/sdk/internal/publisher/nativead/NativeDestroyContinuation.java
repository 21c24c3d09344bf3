/*
 * Saves the state of NativeAdManager.destroyAd between suspensions and, when resumed, re-enters
 * destroyAd with itself as the continuation.
 */
package com.moloco.sdk.internal.publisher.nativead;

import s4.Result;
import x4.CoroutineSingletons;
import y4.ContinuationImpl;

/**
 * Continuation for NativeAdManager.destroyAd().
 */
public final class NativeDestroyContinuation extends ContinuationImpl {
	public final NativeAdManager outer;
	public Object result;
	public int stateBits;

	public NativeDestroyContinuation(NativeAdManager o, ContinuationImpl continuation) {
		super(continuation);
		this.outer = o;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.stateBits |= Integer.MIN_VALUE;
		Object r = this.outer.destroyAd(null, null, null, this);
		// The suspension marker is returned untouched; any finished value is wrapped in a Result
		// for the caller.
		return r == CoroutineSingletons.COROUTINE_SUSPENDED ? r : new Result(r);
	}
}
