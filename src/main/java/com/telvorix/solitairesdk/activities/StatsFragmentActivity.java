/*
 * Shows the statistics screen by inflating a layout with a container and placing a new
 * StatsFragment in it; launch starts the activity from any Context.
 */
package com.telvorix.solitairesdk.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvorix.solitairesdk.activities.fragments.BaseFragmentActivity;
import com.telvorix.solitairesdk.activities.fragments.StatsFragment;
import com.telvorix.solitairesdk.databinding.StatsActivityBinding;

/**
 * Hosts StatsFragment, which reads the launching intent (scrollToBottom) itself.
 */
public class StatsFragmentActivity extends BaseFragmentActivity {

    public static void launch(@NonNull Context context) {
        context.startActivity(new Intent(context, StatsFragmentActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatsActivityBinding binding = StatsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // the one already added, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(binding.mainContainer.getId(), new StatsFragment())
                    .commit();
        }
    }
}
