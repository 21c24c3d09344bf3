/*
 * An ArrayList whose get fills null slots with a new PileStateQueue and whose set grows the list
 * instead of replacing.
 */
package com.telvorix.solitaire;

import java.util.ArrayList;

@SuppressWarnings({ "rawtypes" })
public class ConditionList<E> extends ArrayList<E> {
	private static final long serialVersionUID = 2392258722725642926L;

	@SuppressWarnings("unchecked")
	@Override
	public E get(final int location) {
		if (super.get(location) == null)
			set(location, (E) new PileStateQueue());
		return super.get(location);
	}

	@Override
	public E set(final int index, final E object) {
		E toReturn = null;
		// Writing at or past size() goes through add, which throws for any index above size(), and
		// returns null.
		if (index >= size()) {
			add(index, object);
		} else {
			toReturn = super.set(index, object);
		}
		return toReturn;
	}
}
