package com.telvorix.solitairefreepack;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Iterates a list from its last element to its first, so the pile added last (drawn on top) comes
 * first.
 */
public class Reversed<T> implements Iterable<T> {
	private final List<T> original;

	public Reversed(List<T> original) {
		this.original = original;
	}

	@Override
	public Iterator<T> iterator() {
		final ListIterator<T> i = original.listIterator(original.size());
		return new Iterator<T>() {
			public boolean hasNext() {
				return i.hasPrevious();
			}

			public T next() {
				return i.previous();
			}
		};
	}
}
