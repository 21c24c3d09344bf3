/*
 * Decides once per ViewModel creation whether to show the drawer hint, using a stored flag and a
 * stored view counter, and exposes the answer as LiveData.
 */
package com.telvorix.solitairesdk.activities;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class DrawerHintViewModel extends AndroidViewModel {

    private MutableLiveData<Boolean> mShowDrawerHint = new MutableLiveData<>();

    public DrawerHintViewModel(@NonNull Application application) {
        super(application);
        showDrawerHint(application);
    }

    private void showDrawerHint(Context context) {
        boolean showDrawerHint = GameSettings.getShowDrawerHint(context);
        int count = GameSettings.getShowDrawerHintCount(context);
        // Each creation bumps the counter. A count of 0 posts false, counts 1 to 3 post the stored
        // flag, and from 4 on the flag is cleared for good and false is posted.
        if (count >= 4) {
            showDrawerHint = false;
            GameSettings.setShowDrawerHint(context, showDrawerHint);
        }
        GameSettings.setShowDrawerHintCount(context, count + 1);
        showDrawerHint = (count != 0) ? showDrawerHint : false;
        // postValue hands the result to observers on the main thread asynchronously, so it is safe
        // even off the main thread.
        mShowDrawerHint.postValue(showDrawerHint);
    }

    public LiveData<Boolean> getShowDrawerHint() {
        return mShowDrawerHint;
    }
}
