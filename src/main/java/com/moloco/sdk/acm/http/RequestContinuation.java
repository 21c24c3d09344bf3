/*
 * Carries the suspended state of HttpService.request and resumes it by calling request again with
 * itself as the continuation.
 */
package com.moloco.sdk.acm.http;

import s4.Result;
import x4.CoroutineSingletons;
import y4.ContinuationImpl;

/**
 * Continuation for HttpService.request().
 */
public final class RequestContinuation extends ContinuationImpl {
	public final HttpService service;
	public Object result;
	public int stateBits;

	public RequestContinuation(HttpService httpService, ContinuationImpl continuation) {
		super(continuation);
		this.service = httpService;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.stateBits |= Integer.MIN_VALUE;
		Object r = this.service.request(null, null, this);
		// The COROUTINE_SUSPENDED marker passes through unchanged; any other value is wrapped in a
		// Result.
		return r == CoroutineSingletons.COROUTINE_SUSPENDED ? r : new Result(r);
	}
}
