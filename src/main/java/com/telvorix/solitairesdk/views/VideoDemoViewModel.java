/*
 * Activity-scoped view model that serves a game type's demo video from a local DAO and refreshes
 * it from Firebase. Each request returns the DAO's LiveData at once and starts a one-off remote
 * read. The value read is then inserted through the same DAO on a background thread.
 */
package com.telvorix.solitairesdk.views;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.telvorix.solitaire.Constants;
import com.telvorix.solitairesdk.data.VideoDemoDatabase;
import com.telvorix.solitairesdk.data.dao.VideoDemoDao;
import com.telvorix.solitairesdk.data.models.VideoDemo;
import com.telvorix.utils.FirebaseHelper;

import java.util.concurrent.Executors;

public class VideoDemoViewModel extends AndroidViewModel {
    private final VideoDemoDao mVideoDemoDao;

    public VideoDemoViewModel(@NonNull Application application) {
        super(application);
        final Context context = application;
        // The DAO is obtained once per view model instance and is shared by every later request
        // and sync.
        VideoDemoDatabase database = VideoDemoDatabase.get(context);
        mVideoDemoDao = database.getVideoDao();
    }

    /**
     * Scoping to the activity gives every caller in that activity the same instance.
     */
    public static VideoDemoViewModel get(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(VideoDemoViewModel.class);
    }

    /**
     * The LiveData is obtained before the sync starts, so callers get local data right away. Every
     * call starts a new remote read, even for a game type already requested.
     */
    public LiveData<VideoDemo> getDemoVideo(int gameType) {
        LiveData<VideoDemo> ldVideoDemo = mVideoDemoDao.getDemoVideoById(gameType);
        syncVideoDemo(gameType);
        return ldVideoDemo;
    }

    /**
     * The node path is the demo URL constant followed by "/" and the game type, e.g. type 3 reads
     * ".../3". addListenerForSingleValueEvent reads once and then detaches.
     */
    private void syncVideoDemo(final int gameType) {
        FirebaseHelper
                .getFirebaseDatabase()
                .getReferenceFromUrl(Constants.FIREBASE_URL_VIDEO_DEMOS + "/" + gameType)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // Firebase delivers callbacks on the main thread, so the insert is moved
                        // onto a newly created single-thread executor.
                        Executors
                                .newSingleThreadExecutor()
                                .execute(() -> {
                                    // The node's value is cast to String. A null value passes
                                    // through the cast, while a non-string value throws
                                    // ClassCastException on the executor thread.
                                    VideoDemo videoDemo = new VideoDemo(gameType, (String) dataSnapshot.getValue());
                                    mVideoDemoDao.insert(videoDemo);
                                });
                    }

                    // Errors are ignored, so the LiveData keeps whatever the DAO already held.
                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }
                });
    }
}
