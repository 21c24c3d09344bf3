/*
 * Holds one static LazyValue that LazyFactory.create builds from a c_2 given the argument 4.
 */
package com.moloco.sdk.acm.http;

import s4.LazyFactory;
import s4.LazyValue;

public abstract class HttpClientHolder
{
	public final static LazyValue clientLazy = LazyFactory.create(
		new androidx.sqlite.db.framework.c_2(4));
}
