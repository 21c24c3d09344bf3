/*
 * Keeps the state of NativeAdManager.createAd across suspensions, in fields such as placementId
 * and adUnit, and re-enters createAd with itself when resumed.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.acm.MetricEvent;

import y4.ContinuationImpl;

/**
 * Continuation for NativeAdManager.createAd().
 */
public final class NativeAdContinuation extends ContinuationImpl {
	public MetricEvent adUnit;
	public NativeAdManager owner;
	public String placementId;
	public final NativeAdManager outer;
	public Object result;
	public int stateBits;

	public NativeAdContinuation(NativeAdManager o, ContinuationImpl continuation) {
		super(continuation);
		this.outer = o;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.stateBits |= Integer.MIN_VALUE;
		// The value from createAd is returned as is, with no Result wrapping.
		return NativeAdManager.createAd(this.outer, null, 0L, this);
	}
}
