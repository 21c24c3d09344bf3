/*
 * A transformer whose transform ignores its arguments and changes nothing.
 */
package com.telvorix.solitairesdk;

public class EmptyTransformer implements GameObjectTransformer {

	public void transform(Object gameObject, Destination destination, float time) {
	}

}
