/*
 * Installs a process-wide uncaught-exception handler as a coroutine body, first saving the handler
 * already in place into the service's previousHandler field. The new handler is built from the
 * same service, so the service holds the old handler alongside the new one.
 */
package com.moloco.sdk.internal.error.crash;

import Q4.CoroutineScopeHolder;

import com.bumptech.glide.d;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import x4.CoroutineSingletons;
import y4.SuspendLambda;

/**
 * Installs the crash handler once, keeping the previous default handler.
 */
public final class CrashHandlerInstallTask extends SuspendLambda implements Function2 {
	public final CrashHandlerService crashHandler;

	public CrashHandlerInstallTask(CrashHandlerService crashHandler, Continuation continuation) {
		super(2, continuation);
		this.crashHandler = crashHandler;
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		return new CrashHandlerInstallTask(this.crashHandler, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		// Casts the scope and continuation, builds a fresh task bound to the same service, and
		// runs its body at once with Unit.
		return ((CrashHandlerInstallTask) this.create((CoroutineScopeHolder) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		d.Y(result);
		CrashHandlerService handler = this.crashHandler;
		// A non-null previousHandler means the install already ran, so a repeated run leaves the
		// default handler untouched.
		if (handler.previousHandler == null) {
			handler.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
			// The old handler must be read before this call, or it would be lost; the new one gets
			// the service and the argument 0.
			Thread.setDefaultUncaughtExceptionHandler(new CrashExceptionHandler(handler, 0));
		}
		return Unit.INSTANCE;
	}
}
