/*
 * Holds the current game-list sort order for an activity and persists it. Each SortOrder wraps a
 * tab button id, and a BiMap pairs eight of them with the integers stored in shared preferences
 * under sort_cat_setting. Every value posted to mGameCategory reaches a forever-observer that
 * saves it. The constructor loads the saved order and posts it.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.activities.GameSettings;

import java.util.HashMap;

public class GameChooserViewModel extends AndroidViewModel {

    /**
     * equals and hashCode are not overridden, so instances compare by identity and only the shared
     * constants below work as map keys.
     */
    public static class SortOrder {
        private final int mButtonId;

        public SortOrder(int buttonId) {
            mButtonId = buttonId;
        }

        public int getButtonId() {
            return mButtonId;
        }
    }

    public static final SortOrder SORT_TYPE = new SortOrder(R.id.btn_by_type);
    public static final SortOrder SORT_CATEGORY = new SortOrder(R.id.btn_by_category);
    public static final SortOrder SORT_MOST_PLAYED = new SortOrder(R.id.btn_most_played);
    public static final SortOrder SORT_DIFFICULTY = new SortOrder(R.id.btn_by_difficulty);
    public static final SortOrder SORT_TIME = new SortOrder(R.id.btn_by_time);
    public static final SortOrder SORT_SKILL = new SortOrder(R.id.btn_best_fit);
    public static final SortOrder SORT_FAVORITES = new SortOrder(R.id.btn_by_favorite);
    public static final SortOrder SORT_NAME = new SortOrder(R.id.btn_by_name);
    /**
     * -1 matches no button and this order is not put in mIdMap, so no click selects it.
     */
    public static final SortOrder SORT_FAVORITES_ON_TOP = new SortOrder(-1);

    private static final String SORT_SETTINGS_KEY = "sort_cat_setting";

    private final MutableLiveData<SortOrder> mGameCategory;
    private final BiMap<SortOrder, Integer> mIdMap = new BiMap<>();

    public static GameChooserViewModel get(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(GameChooserViewModel.class);
    }

    private SortOrder getSavedSortOrder() {
        // Falls back to SORT_NAME's stored number, 7, when nothing is saved. A stored number that
        // is not in the map yields null.
        int sortOrderId = GameSettings.getSharedPreferences(getApplication())
                .getInt(SORT_SETTINGS_KEY, mIdMap.get(SORT_NAME));

        return mIdMap.getKey(sortOrderId);
    }

    void saveSortOrder(SortOrder sortOrder) {
        // apply writes asynchronously. The stored number comes from mIdMap; for example, SORT_TIME
        // is saved as 4.
        GameSettings.getSharedPreferences(getApplication())
                .edit().putInt(SORT_SETTINGS_KEY, mIdMap.get(sortOrder)).apply();
    }


    public GameChooserViewModel(@NonNull Application application) {
        super(application);

        mGameCategory = new MutableLiveData<>();

        mIdMap.put(SORT_TYPE, 0);
        mIdMap.put(SORT_CATEGORY, 1);
        mIdMap.put(SORT_MOST_PLAYED, 2);
        mIdMap.put(SORT_DIFFICULTY, 3);
        mIdMap.put(SORT_TIME, 4);
        mIdMap.put(SORT_SKILL, 5);
        mIdMap.put(SORT_FAVORITES, 6);
        mIdMap.put(SORT_NAME, 7);

        // Registered before the first post, so the restored order is also written back once it
        // arrives.
        mGameCategory.observeForever(sortOrder -> saveSortOrder(sortOrder));

        // Post the saved sort order from a background thread.
        new Thread(() -> {
            mGameCategory.postValue(getSavedSortOrder());
        }).start();
    }

    public static void postSavedSortOrder(GameChooserViewModel model) {
        // Rereads preferences on the calling thread; postValue delivers the result on the main
        // thread.
        model.mGameCategory.postValue(model.getSavedSortOrder());
    }

    public LiveData<SortOrder> getGameCategory() {
        return mGameCategory;
    }

    public void postCategoryByButtonId(int buttonId) {
        // Scans the eight mapped orders by button id and posts the first match.
        for (SortOrder key : mIdMap.map.keySet()) {
            if(key.getButtonId() == buttonId) {
                mGameCategory.postValue(key);
                return;
            }
        }
        throw new UnsupportedOperationException("Click not handled");
    }

    /**
     * Keeps two HashMaps in step so that values can be found from keys and keys from values.
     * Values must be unique, because the inverse map keeps only the last key put for a value.
     */
    public static class BiMap<K, V> {
        HashMap<K, V> map;
        HashMap<V, K> inversedMap;

        public BiMap() {
            map = new HashMap<>();
            inversedMap = new HashMap<>();
        }

        public V get(K e) {
            return map.get(e);
        }
        public K getKey(V e) {
            return inversedMap.get(e);
        }

        public void put(K e, V e2) {
            map.put(e, e2);
            inversedMap.put(e2, e);
        }
    }
}
