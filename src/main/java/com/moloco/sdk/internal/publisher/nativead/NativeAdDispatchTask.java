/*
 * Reports a failed native ad load as a coroutine body. It captures a listener, an InternalError
 * and an AdResponseInfo, and when run passes the error and response to onAdLoadFailed, finishing
 * in one step without suspending.
 */
package com.moloco.sdk.internal.publisher.nativead;

import Q4.CoroutineScopeHolder;

import com.bumptech.glide.d;
import com.moloco.sdk.internal.InternalError;
import com.moloco.sdk.internal.ortb.model.AdResponseInfo;
import com.moloco.sdk.internal.publisher.AdLoadListener;
import com.moloco.sdk.internal.publisher.InternalAdLoadListener;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import x4.CoroutineSingletons;
import y4.SuspendLambda;

public final class NativeAdDispatchTask extends SuspendLambda implements Function2 {
	public final InternalError adRequest;
	public final AdLoadListener listener;
	public final AdResponseInfo response;

	public NativeAdDispatchTask(AdLoadListener listener, InternalError domain, AdResponseInfo model, Continuation continuation) {
		super(2, continuation);
		this.listener = listener;
		this.adRequest = domain;
		this.response = model;
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		// All three captured values are copied into the new task; the scope argument is not used.
		InternalError adRequest = this.adRequest;
		AdResponseInfo response = this.response;
		return new NativeAdDispatchTask(this.listener, adRequest, response, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		// Casts the scope and continuation, creates a fresh task and runs its body immediately
		// with Unit.
		return ((NativeAdDispatchTask) this.create((CoroutineScopeHolder) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		d.Y(result);
		// The listener is cast to InternalAdLoadListener for the call, so an AdLoadListener of any
		// other type throws ClassCastException here.
		AdResponseInfo response = this.response;
		((InternalAdLoadListener) this.listener).onAdLoadFailed(this.adRequest, response);
		return Unit.INSTANCE;
	}
}
