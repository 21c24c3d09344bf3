/*
 * Holds no members; its private constructor prevents creating instances.
 */
package com.torverel.ivorysdk.firebase;

public final class ResourceConstants
{
	private ResourceConstants()
	{
	}
}
