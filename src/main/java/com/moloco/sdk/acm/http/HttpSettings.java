/*
 * Shared static state: a LazyValue from a c_2 given the argument 3, plus HttpConfig and userAgent
 * fields that stay null until assigned.
 */
package com.moloco.sdk.acm.http;

import b3.HttpConfig;

import s4.LazyFactory;
import s4.LazyValue;

public abstract class HttpSettings
{
	public final static LazyValue clientLazy = LazyFactory.create(
		new androidx.sqlite.db.framework.c_2(3));
    public static HttpConfig instance;
    public static String userAgent;
}
