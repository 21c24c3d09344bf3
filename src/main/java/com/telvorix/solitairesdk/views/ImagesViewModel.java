/*
 * View model that exposes image rows and images for a category as LiveData, read from the ImageDao
 * of the app's ImageDatabase.
 */
package com.telvorix.solitairesdk.views;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import com.telvorix.solitairesdk.data.ImageDatabase;
import com.telvorix.solitairesdk.data.dao.ImageDao;
import com.telvorix.solitairesdk.data.models.Image;

import java.util.List;

public class ImagesViewModel extends AndroidViewModel {
    private final ImageDao mDao;

    public ImagesViewModel(@NonNull Application application) {
        super(application);
        // The DAO is fetched once from the database tied to the application and kept for the
        // model's lifetime.
        mDao = ImageDatabase.get(application).getImageDao();
    }

    public static ImagesViewModel get(FragmentActivity activity) {
        // Scoped to the activity, so every caller using the same activity gets the same view model
        // and DAO.
        return ViewModelProviders.of(activity).get(ImagesViewModel.class);
    }

    public LiveData<List<Integer>> getImageRows(int category) {
        return mDao.getImageRows(category);
    }

    public LiveData<List<Image>> getImages(int category, int row) {
        return mDao.getImagesByRow(category, row);
    }

    /**
     * Same as the single-argument form, but it passes size as an extra filter to the DAO query.
     */
    public LiveData<List<Integer>> getImageRows(int category, int size) {
        return mDao.getImageRows(category, size);
    }

}
