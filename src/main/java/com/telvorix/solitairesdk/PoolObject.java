/*
 * Declares two hooks for pooled objects: one to initialize and one to finalize.
 */
package com.telvorix.solitairesdk;

interface PoolObject {
	void initializePoolObject();

	void finalizePoolObject();
}
