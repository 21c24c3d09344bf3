/*
 * Holds NativeAdManager.showAd state across suspensions, including a listener and a MetricEvent,
 * and re-enters the static showAd with itself on resume.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.acm.MetricEvent;
import com.moloco.sdk.internal.publisher.AdLoadListener;

import s4.Result;
import x4.CoroutineSingletons;
import y4.ContinuationImpl;

/**
 * Continuation for NativeAdManager.showAd().
 */
public final class NativeShowContinuation extends ContinuationImpl {
	public AdLoadListener listener;
	public MetricEvent adUnit;
	public final NativeAdManager outer;
	public Object result;
	public Object value;
	public int stateBits;

	public NativeShowContinuation(NativeAdManager o, ContinuationImpl continuation) {
		super(continuation);
		this.outer = o;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		// The resume value is kept in value, leaving the result field untouched.
		this.value = result;
		this.stateBits |= Integer.MIN_VALUE;
		// Because showAd is static, the outer manager is passed in explicitly.
		Object r = NativeAdManager.showAd(this.outer, null, null, null, this);
		// The suspension marker passes through; any other return is wrapped in a Result.
		return r == CoroutineSingletons.COROUTINE_SUSPENDED ? r : new Result(r);
	}
}
