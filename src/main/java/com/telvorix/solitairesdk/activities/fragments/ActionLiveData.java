/*
 * LiveData for one-shot actions: observers are registered wrapped in an ActionObserver, and
 * notifyObserver hands a non-null value to an observer once, then clears the stored value.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.telvorix.solitairesdk.CrashReporter;

public class ActionLiveData<T> extends MutableLiveData<T> {

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // A second observer is only reported as an error; it is still registered on the next line.
        if (hasObservers()) {
            CrashReporter.log(Log.ERROR, "ActionLiveData",
                    "Only one observer may subscribe to ActionLiveData",
                    new UnsupportedOperationException(
                            "Only one observer may subscribe to ActionLiveData"));
        }
        super.observe(owner, new ActionObserver(0, this, observer));
    }

    static <T> void notifyObserver(ActionLiveData<T> liveData, Observer<? super T> observer, T t) {
        // Null is the cleared state after a delivery, so it is never passed on to the observer.
        if (t == null) {
            return;
        }
        observer.onChanged(t);
        // Because the value is cleared after delivery, an observer that attaches later reads null
        // instead of the old action.
        liveData.setValue(null);
    }
}
