/*
 * An image view that draws its bitmap scaled to the view's height and overlays a checked or
 * unchecked box icon near the bitmap's right edge, dimming the view when disabled. The drawable
 * must be a BitmapDrawable, since onDraw casts it.
 */
package com.telvorix.solitairesdk.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.telvorix.solitairesdk.R;

public class CheckableImageView extends ImageView {

	private final Bitmap checkMark;
	private final Bitmap unCheckMark;
	private boolean checked;
	private boolean disabled;
	public CheckableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		checkMark = BitmapFactory.decodeResource(getResources(), R.drawable.ic_boxchecked);
		unCheckMark = BitmapFactory.decodeResource(getResources(), R.drawable.ic_boxunchecked);
	}
	
	@Override
	protected void onDraw(Canvas canvas){
		BitmapDrawable drawable = ((BitmapDrawable) this.getDrawable());
		resizeDrawable(drawable);
		canvas.drawBitmap(drawable.getBitmap(), null, drawable.getBounds(), null);
		if(checkMark != null){
			// The box is vertically centered and starts a quarter of its width left of the
			// bitmap's right edge; with a 200 pixel tall view and a 40 pixel box, y is 80 and x is
			// the bitmap width minus 10.
			int padding = checkMark.getWidth()/4;
			float halfExtra = (getHeight() - checkMark.getHeight())/2f;
			int y = Math.round(halfExtra);
			int x = drawable.getBounds().width() - padding;
			if(checked){
				canvas.drawBitmap(checkMark, x, y, null);
			}else{
				canvas.drawBitmap(unCheckMark, x, y, null);
			}
			if(disabled){
				// Alpha 150 of 255 lays a translucent black over the whole view.
				canvas.drawColor(Color.argb(150, 0, 0, 0));
			}
		}
	}
	
	private void resizeDrawable(BitmapDrawable drawable) {
		Rect bounds = drawable.getBounds();
		// Scaling both sides by the height ratio keeps the aspect, so bounds of 50 by 100 in a 200
		// pixel tall view become 100 by 200.
		float hRatio = (float)getHeight()/bounds.height();
		int newHeight = Math.round(bounds.height()*hRatio);
		int newWidth = Math.round(bounds.width() * hRatio);
		drawable.setBounds(0, 0, newWidth, newHeight);
		Log.d("Check", "hRatio: " + hRatio + " newHeight: " + newHeight);
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		invalidate();
	}


	/**
	 * Unlike setChecked this does not invalidate, so the dimming appears on the next redraw.
	 */
	public void setDisabled(boolean b) {
		disabled = b;
		
	}
}
