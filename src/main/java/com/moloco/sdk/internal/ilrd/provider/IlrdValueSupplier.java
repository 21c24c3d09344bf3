/*
 * Each invoke returns a new read-only wrapper over one of two holder fields, chosen by the slot
 * fixed at construction.
 */
package com.moloco.sdk.internal.ilrd.provider;

import T4.PlaylistItemState;
import T4.ReadOnlySharedView;
import T4.ReadOnlyStateView;
import T4.SharedEventStream;

import kotlin.jvm.functions.Function0;

/** Builds read-only views of the holder's state and event streams. */
public final class IlrdValueSupplier implements Function0 {
	public final int n;
	public final IlrdValueHolder holder;

	public IlrdValueSupplier(IlrdValueHolder holder, int slot) {
		this.n = slot;
		this.holder = holder;
	}

	@Override
	public final Object invoke() {
		// Slot 0 wraps the PlaylistItemState; any other slot, such as 1 or -5, falls to default
		// and wraps the SharedEventStream.
		switch (this.n) {
			case 0: {
				PlaylistItemState state = this.holder.state;
				return new ReadOnlyStateView(state);
			}
			default: {
				SharedEventStream store = this.holder.events;
				return new ReadOnlySharedView(store);
			}
		}
	}
}
