/*
 * Reports a successful native ad load as a coroutine body. When run, it builds a MolocoAd from the
 * manager's placementId and the bid price, reads the response info from the bid's ext, and passes
 * both with the stored timeout to onAdLoadSuccess, all in one step without suspending.
 */
package com.moloco.sdk.internal.publisher.nativead;

import Q4.CoroutineScopeHolder;

import com.bumptech.glide.d;
import com.moloco.sdk.internal.ortb.model.AdResponseInfo;
import com.moloco.sdk.internal.ortb.model.Bid;
import com.moloco.sdk.internal.publisher.InternalAdLoadListener;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import x4.CoroutineSingletons;
import y4.SuspendLambda;

public final class NativeAdInfoTask extends SuspendLambda implements Function2 {
	public final InternalAdLoadListener listener;
	public final NativeAdManager owner;
	public final Bid bid;
	public final long timeoutMillis;

	public NativeAdInfoTask(InternalAdLoadListener listener, NativeAdManager manager, Bid bid, long timeoutMs, Continuation continuation) {
		super(2, continuation);
		this.listener = listener;
		this.owner = manager;
		this.bid = bid;
		this.timeoutMillis = timeoutMs;
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		// Listener, manager, bid and timeout carry over to the new task; the scope argument is not
		// used.
		return new NativeAdInfoTask(this.listener, this.owner, this.bid, this.timeoutMillis, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		return ((NativeAdInfoTask) this.create((CoroutineScopeHolder) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		d.Y(result);
		String placementId = this.owner.placementId;
		Bid bid = this.bid;
		// The float price is boxed into a Float before createAdInfo, so 1.5f is passed as Float
		// 1.5.
		float amount = bid.getPrice();
		MolocoAd ad = MolocoAdKt.createAdInfo(placementId, new Float(amount));
		// A null from getExt() throws NullPointerException here, before the listener is told
		// anything.
		AdResponseInfo response = bid.getExt().getResponseInfo();
		this.listener.onAdLoadSuccess(ad, this.timeoutMillis, response);
		return Unit.INSTANCE;
	}
}
