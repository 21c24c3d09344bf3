/*
 * Keeps the state of the static SdkFlags.parse across suspensions, with a NativeAdModel field for
 * data held between steps, and re-enters parse with itself on resume.
 */
package com.moloco.sdk.internal.publisher.nativead.parser;

import com.moloco.sdk.internal.publisher.SdkFlags;
import com.moloco.sdk.internal.publisher.nativead.model.NativeAdModel;

import kotlin.coroutines.Continuation;

import y4.ContinuationImpl;

/**
 * Continuation for SdkFlags.parse().
 */
public final class NativeParseContinuation extends ContinuationImpl {
	public NativeAdModel model;
	public Object result;
	public int stateBits;

	public NativeParseContinuation(Continuation continuation) {
		// No owner object is stored, since parse is called statically.
		super(continuation);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.stateBits |= Integer.MIN_VALUE;
		// The value from parse is passed back raw.
		return SdkFlags.parse(null, null, this);
	}
}
