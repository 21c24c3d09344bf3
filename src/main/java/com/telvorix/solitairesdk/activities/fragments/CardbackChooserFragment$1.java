/*
 * Turns a database snapshot into rows of card-back items. Each top-level child becomes one row
 * added to the adapter, and each of that child's children gives one item whose url is its value
 * cast to String. The adapter field has to be set before data arrives.
 */
package com.telvorix.solitairesdk.activities.fragments;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.telvorix.solitairesdk.views.ApearanceAdapter;
import com.telvorix.solitairesdk.views.ApearanceItem;

import java.util.ArrayList;
import java.util.Iterator;

class CardbackChooserFragment$1 implements ValueEventListener {
    ApearanceAdapter adapter;

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Iterator iterator = dataSnapshot.getChildren().iterator();

        while (iterator.hasNext()) {
            DataSnapshot snap = (DataSnapshot) iterator.next();
            ArrayList items = new ArrayList();
            Iterator childIterator = snap.getChildren().iterator();

            while (childIterator.hasNext()) {
                DataSnapshot d = (DataSnapshot) childIterator.next();
                ApearanceItem item = new ApearanceItem();
                // Only url is set, taken as is with no resize segment.
                item.url = (String) d.getValue();
                items.add(item);
            }

            this.adapter.add(items);
        }

    }

    /**
     * Errors are ignored, and no rows are added.
     */
    @Override
    public void onCancelled(DatabaseError firebaseError) {
    }
}
