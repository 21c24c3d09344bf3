/*
 * Holds one static LazyValue that LazyFactory.create builds from a c_2 given the argument 7.
 */
package com.moloco.sdk.internal.ortb;

import s4.LazyFactory;
import s4.LazyValue;

public abstract class OrtbDefaults
{
	public final static LazyValue serializer = LazyFactory.create(
		new androidx.sqlite.db.framework.c_2(7));
}
