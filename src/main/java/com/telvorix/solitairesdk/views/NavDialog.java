/*
 * Shows a navigation dialog whose seven buttons each dismiss it and then open help with the game
 * name, settings through the host activity, stats, backgrounds or the game chooser, finish the
 * activity, or do nothing for Cancel. Settings casts the activity to SolitaireGameActivity, so
 * that path needs such a host.
 */
package com.telvorix.solitairesdk.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.activities.BackgroundChooser;
import com.telvorix.solitairesdk.activities.SolitaireGameActivity;
import com.telvorix.solitairesdk.activities.SolitaireGameChooserTab;
import com.telvorix.solitairesdk.activities.SolitaireHelp;
import com.telvorix.solitairesdk.activities.StatsFragmentActivity;

public class NavDialog extends CustomDialog implements View.OnClickListener {
	private Activity activity;
	private String gameName;
	
	/**
	 * Always throws after super runs; only the Activity constructor yields a usable dialog.
	 */
	public NavDialog(Context ctx, int layoutResID) {
		super(ctx, layoutResID);
		throw new UnsupportedOperationException("Constructor not supported.");
	}

	/**
	 * The Activity is kept for starting intents and finishing, and the game name is kept for the
	 * help screen.
	 */
	public NavDialog(Activity ctx, String gameName) {
		super(ctx,R.layout.navdialog);
		this.activity = ctx;
		this.gameName = gameName;
		
		findViewById(R.id.btnHelp).setOnClickListener(this);
		findViewById(R.id.btnSettings).setOnClickListener(this);
		findViewById(R.id.btnStats).setOnClickListener(this);
		findViewById(R.id.btnBackgrounds).setOnClickListener(this);
		findViewById(R.id.btnChangeGame).setOnClickListener(this);
		findViewById(R.id.btnHome).setOnClickListener(this);
		findViewById(R.id.btnCancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dismissing before branching closes the dialog for every button, Cancel included.
		dismiss();
		final int viewId = v.getId();
		if (viewId == R.id.btnHelp) {
			Intent helpIntent = new Intent(activity,SolitaireHelp.class);
			// The help screen receives the game name under the "gamename" key.
			helpIntent.putExtra("gamename", gameName);
			activity.startActivity(helpIntent);
		} else if (viewId == R.id.btnSettings) {
			((SolitaireGameActivity)activity).launchSettings();
		} else if (viewId == R.id.btnStats) {
			Intent statsIntent = new Intent(activity,StatsFragmentActivity.class);
			activity.startActivity(statsIntent);
		} else if (viewId == R.id.btnBackgrounds) {
			Intent backgroundIntent = new Intent(activity,BackgroundChooser.class);
			activity.startActivity(backgroundIntent);
		} else if (viewId == R.id.btnChangeGame) {
			Intent changeGameIntent = new Intent(activity,SolitaireGameChooserTab.class);
			activity.startActivity(changeGameIntent);
		} else if (viewId == R.id.btnHome) {
			activity.finish();
		} else if (viewId == R.id.btnCancel) {
			return;
		}
	}
	
	

}
