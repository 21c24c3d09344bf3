/*
 * Carries NativeAdManager.loadAd across suspensions, keeping a listener and a response next to the
 * resume value, and calls loadAd again with itself on resume.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.ortb.model.AdResponseInfo;
import com.moloco.sdk.internal.publisher.AdLoadListener;

import s4.Result;
import x4.CoroutineSingletons;
import y4.ContinuationImpl;

/**
 * Continuation for NativeAdManager.loadAd().
 */
public final class NativeLoadContinuation extends ContinuationImpl {
	public AdResponseInfo response;
	public final NativeAdManager outer;
	public AdLoadListener listener;
	public Object result;
	public Object value;
	public int stateBits;

	public NativeLoadContinuation(NativeAdManager o, ContinuationImpl continuation) {
		super(continuation);
		this.outer = o;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		// The resume value goes into value, not result, so the result field is left untouched
		// here.
		this.value = result;
		this.stateBits |= Integer.MIN_VALUE;
		Object r = this.outer.loadAd(null, null, null, 0L, this);
		// The suspension marker passes through; any other return is wrapped in a Result.
		return r == CoroutineSingletons.COROUTINE_SUSPENDED ? r : new Result(r);
	}
}
