/*
 * Lets the user pick one image from a list of drawable ids shown as a grid of thumbnails, saves
 * the picked id to the app's private preferences, and closes. Subclasses change the list and the
 * preference key by overriding getChoices and getPreferenceKey, which onCreate and the click
 * listener call.
 */
package com.telvorix.solitairefreepack;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Shows the background choices of Constants.BACKGROUND_ARRAY in a grid; a tap stores the chosen
 * drawable id under "background" in SolitairePrefs, which the bitmap manager reads.
 */
public class BackgroundChooser extends Activity {

	protected Integer[] getChoices() {
		return Constants.BACKGROUND_ARRAY;
	}

	protected String getPreferenceKey() {
		return Constants.BACKGROUND;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Integer[] choices = getChoices();
		GridView grid = new GridView(this);
		grid.setNumColumns(GridView.AUTO_FIT);
		// Converts 96 dp to pixels; at a density of 2.0 each column is 192 pixels, and AUTO_FIT
		// fits as many columns as the width allows.
		grid.setColumnWidth(Math.round(96 * getResources().getDisplayMetrics().density));
		grid.setAdapter(new BaseAdapter() {
			public int getCount() {
				return choices.length;
			}

			public Object getItem(int position) {
				return choices[position];
			}

			public long getItemId(int position) {
				// The drawable id itself serves as the item id.
				return choices[position];
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses the view the grid passes back when it is an ImageView, and otherwise
				// creates a new one.
				ImageView iv = convertView instanceof ImageView ? (ImageView) convertView
						: new ImageView(BackgroundChooser.this);
				iv.setAdjustViewBounds(true);
				iv.setImageResource(choices[position]);
				return iv;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// commit blocks until the chosen id is written, and only then does the activity
				// finish.
				getSharedPreferences(Constants.PREFS_NAME, MODE_PRIVATE).edit()
						.putInt(getPreferenceKey(), choices[position]).commit();
				finish();
			}
		});
		setContentView(grid);
	}
}
