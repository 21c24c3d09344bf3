/*
 * Keeps the suspended state of HttpService.fetch, with the service and request held between steps,
 * and re-enters fetch with itself as the continuation when resumed.
 */
package com.moloco.sdk.acm.http;

import java.io.Serializable;

import n3.RequestData;

import s4.Result;
import x4.CoroutineSingletons;
import y4.ContinuationImpl;

/**
 * Continuation for HttpService.fetch().
 */
public final class FetchContinuation extends ContinuationImpl {
	public final HttpService owner;
	public HttpService service;
	public Object result;
	public RequestData request;
	public int stateBits;

	public FetchContinuation(HttpService httpService, ContinuationImpl continuation) {
		super(continuation);
		this.owner = httpService;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// OR with Integer.MIN_VALUE sets only the top bit, so a stateBits of 1 becomes 0x80000001
		// and the low bits are kept.
		this.stateBits |= Integer.MIN_VALUE;
		Serializable r = this.owner.fetch(0L, null, null, this);
		return r == CoroutineSingletons.COROUTINE_SUSPENDED ? r : new Result(r);
	}
}
