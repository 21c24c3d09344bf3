/*
 * Carries SdkFlags.parseVast across suspensions, keeping a VastParser, a NativeAdMediaModel and a
 * timeout between steps, and re-enters parseVast with itself when resumed.
 */
package com.moloco.sdk.internal.publisher.nativead.parser;

import com.moloco.sdk.internal.publisher.SdkFlags;
import com.moloco.sdk.internal.publisher.nativead.model.NativeAdMediaModel;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastParser;

import kotlin.coroutines.Continuation;

import y4.ContinuationImpl;

/**
 * Continuation for SdkFlags.parseVast().
 */
public final class NativeVastParseContinuation extends ContinuationImpl {
	public VastParser vast;
	public long timeoutMillis;
	public Object result;
	public NativeAdMediaModel model;
	public int stateBits;

	public NativeVastParseContinuation(Continuation continuation) {
		super(continuation);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// OR with Integer.MIN_VALUE sets only the top bit, so a stateBits of 2 becomes 0x80000002.
		this.stateBits |= Integer.MIN_VALUE;
		// The value from parseVast goes back raw.
		return SdkFlags.parseVast(null, null, 0L, this);
	}
}
