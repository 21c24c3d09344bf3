/*
 * Builds game-chooser rows by hand from a cursor whose column 1 holds the game name and column 2
 * the new/old flag, instead of using SimpleCursorAdapter's column mapping.
 */
package com.telvorix.solitairefreepack;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class GameChooserCursorAdapter extends SimpleCursorAdapter{

	Context context; 
	Cursor c;



	public GameChooserCursorAdapter(Context context, int layout, Cursor c,String[] from, int[] to) {
		super(context, layout, c, from, to);
		this.context = context;
		this.c = c;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {  
		// A fresh row is inflated on every call and convertView is never reused, so no view state
		// carries over between rows.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.gamechooser_row, parent, false);

		TextView tv = (TextView) v.findViewById(R.id.text1);
		ImageView iv = (ImageView) v.findViewById(R.id.chooserimage);

		// Moving the shared cursor also changes its position for any other code that reads c.
		c.moveToPosition(position);
		String s = c.getString(1);
		tv.setText(s + " ");

		// Show the "new" icon only for games marked as new
		if (c.getString(2).equalsIgnoreCase("new"))
		{
			iv.setImageResource(R.drawable.newicon);
		}
		else
		{
			// The icon is still set but hidden with INVISIBLE, so the row keeps the icon's space.
			iv.setImageResource(R.drawable.newicon);
			iv.setVisibility(View.INVISIBLE);
		}
		return(v);
	}


}
