/*
 * Lists that can be searched with an ItemMatcher and report how many items they hold.
 */
package com.telvorix.solitairesdk.activities.fragments;

public interface SearchableList<T> {
    int search(ItemMatcher<T> matcher);
    int getItemCount();
}
