/*
 * Builds content URIs for the phenotype authority and exposes the client key and builder that the
 * static initializer passes to a new Api object.
 */
package com.google.android.gms.phenotype;

import android.net.Uri;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.phenotype.zzd;
import com.google.android.gms.internal.phenotype.zze;

import d.g.b.b.h.a_2;

@KeepForSdk
public final class Phenotype
{
	public static final Api.ClientKey<zze> CLIENT_KEY = new Api.ClientKey<zze>();
	public static final Api.AbstractClientBuilder<zze, Api.ApiOptions.NoOptions> CLIENT_BUILDER =
		new a_2();
	
	private Phenotype() {}
	
	@KeepForSdk
	public static Uri getContentUri(String paramString)
	{
		String str = String.valueOf(Uri.encode(paramString));
		if (str.length() != 0) {
			str = "content://com.google.android.gms.phenotype/".concat(str);
		} else {
			str = new String("content://com.google.android.gms.phenotype/");
		}
		return Uri.parse(str);
	}
	
	static
	{
		// The instances are created for their side effects only and are not kept.
		new Api<>("Phenotype.API", CLIENT_BUILDER, CLIENT_KEY);
		new zzd();
	}
}
