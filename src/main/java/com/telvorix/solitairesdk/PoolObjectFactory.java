/*
 * Supplies a new PoolObject each time the method is called.
 */
package com.telvorix.solitairesdk;

interface PoolObjectFactory {
	PoolObject createPoolObject();
}
