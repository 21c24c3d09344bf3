/*
 * Carries SdkFlags.parseList across suspensions, keeping an item list and a timeout between steps,
 * and re-enters parseList with itself when resumed.
 */
package com.moloco.sdk.internal.publisher.nativead.parser;

import com.moloco.sdk.internal.publisher.SdkFlags;

import java.util.List;

import kotlin.coroutines.Continuation;

import y4.ContinuationImpl;

/**
 * Continuation for SdkFlags.parseList().
 */
public final class NativeParseListContinuation extends ContinuationImpl {
	public long timeoutMillis;
	public Object result;
	public Object value;
	public List items;
	public int stateBits;

	public NativeParseListContinuation(Continuation continuation) {
		super(continuation);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		// The resume value lands in value, so the result field is not overwritten here.
		this.value = result;
		this.stateBits |= Integer.MIN_VALUE;
		// The value from parseList is handed back unwrapped.
		return SdkFlags.parseList(null, null, 0L, this);
	}
}
