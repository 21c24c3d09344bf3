/*
 * Resolves a database URL to a Firebase DatabaseReference for CloudData users.
 */
package com.telvorix.solitairesdk.activities;

import com.google.firebase.database.DatabaseReference;

public interface CloudDatabase {

    DatabaseReference getReferenceFromUrl(String url);
}
