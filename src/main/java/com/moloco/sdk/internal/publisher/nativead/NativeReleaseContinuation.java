/*
 * Keeps the state of the static NativeAdManager.release across suspensions; resuming re-enters
 * release with the outer manager and itself.
 */
package com.moloco.sdk.internal.publisher.nativead;

import s4.Result;
import x4.CoroutineSingletons;
import y4.ContinuationImpl;

/**
 * Continuation for NativeAdManager.release().
 */
public final class NativeReleaseContinuation extends ContinuationImpl {
	public Object adUnit;
	public Object owner;
	public final NativeAdManager outer;
	public Object result;
	public int stateBits;

	public NativeReleaseContinuation(NativeAdManager o, ContinuationImpl continuation) {
		super(continuation);
		this.outer = o;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.stateBits |= Integer.MIN_VALUE;
		// Because release is static, the manager is passed in explicitly as the first argument.
		Object r = NativeAdManager.release(this.outer, null, null, null, this);
		// Non-suspended returns are wrapped in a Result.
		return r == CoroutineSingletons.COROUTINE_SUSPENDED ? r : new Result(r);
	}
}
