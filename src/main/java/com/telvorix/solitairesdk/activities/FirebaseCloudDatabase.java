/*
 * CloudDatabase backed by FirebaseHelper.getFirebaseDatabase, which CloudDataWorker passes into
 * CloudData.init.
 */
package com.telvorix.solitairesdk.activities;

import com.google.firebase.database.DatabaseReference;
import com.telvorix.utils.FirebaseHelper;

public class FirebaseCloudDatabase implements CloudDatabase {
    @Override
    public DatabaseReference getReferenceFromUrl(String url) {
        return FirebaseHelper.getFirebaseDatabase().getReferenceFromUrl(url);
    }
}
