package com.telvorix.solitairesdk.activities.fragments;

/**
 * Tells whether one list item is the one a SearchableList search looks for.
 */
public interface ItemMatcher<T> {
    boolean isMatch(T item);
}
