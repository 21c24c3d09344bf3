/*
 * Hosts the game chooser RecyclerView and rebuilds its adapter every time the chooser view model
 * emits a sort order. onInflate reads an optional divider drawable from the XML attributes, and
 * onCreateView sets up the layout manager and divider and then starts observing the sort order.
 * Each emission goes through initList, which swaps in a fresh compound adapter from
 * GameListAdapterFactory and watches its loaded signal with an ActionObserver.
 * observeSettingForAdapter keeps exactly one "game_id" observer that redraws the current adapter.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.activities.SettingsViewModel;
import com.telvorix.solitairesdk.data.DatabaseUtils;

/**
 * The class responsible for game chooser
 */
public class GameListFragment extends Fragment{

    private RecyclerView mRecyclerView;
    private Drawable mDrawerDivider;
    /**
     * Keeps the current setting source so that its observers can be removed before a new adapter
     * is observed.
     */
    private LiveData<?> mSettingLiveData;

     @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
         TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GameList);
        // Index 0 is the first attribute in the GameList styleable. It is null when the attribute
        // is not set in XML, and in that case no divider is added.
        mDrawerDivider = typedArray.getDrawable(0);
        typedArray.recycle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.game_list, container, false);
        mRecyclerView = view.findViewById(R.id.game_chooser_drawer);
        LinearLayoutManager linearLayoutManager =
                new CenterScrollingLinearLayoutManager(getActivity(),
                        LinearLayoutManager.VERTICAL, false) {
                };
        mRecyclerView.setLayoutManager(linearLayoutManager);
        if (mDrawerDivider != null) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(mDrawerDivider);
            mRecyclerView.addItemDecoration(dividerItemDecoration);
        }

        observeCategory();
        return view;
    }

    /**
     * This can only be called after onCreateView, because mRecyclerView is assigned there.
     */
    public void setBackground(int resId){
        mRecyclerView.setBackgroundResource(resId);
    }

    public void initList(@Nullable GameChooserViewModel.SortOrder sortOrder, boolean isDrawerOpen){
        // isDrawerOpen is forwarded as the factory's showDailyChallenge flag.
        CompoundListAdapter adapter = GameListAdapterFactory.get(getActivity(), sortOrder, isDrawerOpen);
        // The old adapter's loaded observers are detached first so that its ActionObserver cannot
        // act on an adapter that has already been replaced.
        if (mRecyclerView.getAdapter() instanceof CompoundListAdapter) {
            ((CompoundListAdapter) mRecyclerView.getAdapter()).loadedLiveData().removeObservers(getViewLifecycleOwner());
        }
        mRecyclerView.setAdapter(adapter);
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
        adapter.loadedLiveData().observe(getViewLifecycleOwner(), new ActionObserver(3, this, adapter));
        // Every rebuild starts at the top, because positions in the old adapter mean nothing in
        // the new one.
        mRecyclerView.scrollToPosition(0);
    }

    public void observeCategory(){
        GameChooserViewModel gameChooserViewModel = GameChooserViewModel.get(getActivity());
        // Each emitted sort order, including the current value on first observation, rebuilds the
        // list.
        gameChooserViewModel.getGameCategory().observe(getViewLifecycleOwner(), category -> initListForSortOrder(category));
    }

    void initListForSortOrder(GameChooserViewModel.SortOrder category){
        // Passing false means a null or default sort order shows favorites and all games without
        // the daily challenge section.
        initList(category, false);
    }

    /**
     * A static forwarder to observeSettingForAdapter on the given fragment.
     */
    static void observeSelectedGameSetting(GameListFragment fragment, CompoundListAdapter adapter, Boolean bogus) {
        fragment.observeSettingForAdapter(adapter, bogus);
    }

    // Once the adapter has loaded, refresh it whenever the selected game changes
    private void observeSettingForAdapter(CompoundListAdapter adapter, Boolean bogus){
        // Removing earlier observers ensures that only the newest adapter gets refreshed, instead
        // of adapters captured by previous lambdas.
        if (mSettingLiveData != null) {
            mSettingLiveData.removeObservers(getViewLifecycleOwner());
        }
        mSettingLiveData = SettingsViewModel.get(getActivity()).observeIntSetting(
                        "game_id", DatabaseUtils.GameInfo.KLONDIKE.getId());
        // A full refresh rebinds every row so that the selected game id each GameListAdapter
        // stored from its own setting observer becomes visible.
        mSettingLiveData.observe(getViewLifecycleOwner(), setting -> adapter.notifyDataSetChanged());
    }
}
