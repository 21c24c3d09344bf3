/*
 * Wraps a Dialog themed with R.style.CustomDialog around a layout the caller supplies, with
 * helpers that find views in that layout by ID and fill them in. All helpers except setButton skip
 * an ID the layout lacks.
 */
package com.telvorix.solitairefreepack;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

public class CustomDialog extends Dialog {
	public CustomDialog(Context ctx, int layout)
	{
		super(ctx, R.style.CustomDialog);
		setContentView(layout);
	}

	/**
	 * A null text or listener leaves the button's current text or listener as it is, so a caller
	 * can change one without the other.
	 */
	public void setButton(int btnID, String btnText, View.OnClickListener oclBtn)
	{
		Button btnButton = (Button) findViewById(btnID);
		if (btnText != null)
		{
			btnButton.setText(btnText);
		}
		if (oclBtn != null)
		{
			btnButton.setOnClickListener(oclBtn);
		}
	}

	public void setText(int txtID, String text)
	{
		TextView tv = (TextView) findViewById(txtID);
		if (tv != null)
			tv.setText(text);
	}

	public void setImage(int imgId, Bitmap imageBitmap) {
		ImageView iv = (ImageView) findViewById(imgId);
		if (iv != null)
			iv.setImageBitmap(imageBitmap);
	}

	/**
	 * The visible value goes straight to setVisibility, so it should be View.VISIBLE, INVISIBLE or
	 * GONE.
	 */
	public void setButtonVisible(int btnID, int visible) {
		Button button = (Button) findViewById(btnID);
		if (button != null)
			button.setVisibility(visible);
	}

	public void scrollUp() {
		ScrollView sv = (ScrollView) findViewById(R.id.ScrollView01);
		if ( sv != null )
			sv.fullScroll(ScrollView.FOCUS_UP);
	}

}
