/*
 * A text view that shows the next ad from the shared picker each time refresh is called, choosing
 * the tablet or phone background from a boolean resource. Its fixed style (bold, centred, black)
 * is applied in onFinishInflate, so only views inflated from XML get it.
 */
package com.telvorix.solitairesdk.house_ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.telvorix.solitairesdk.R;

public class HouseAdView extends AppCompatTextView {
    public HouseAdView(Context context) {
        super(context);
    }

    public HouseAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HouseAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void bind(HouseAd houseAd) {
        setText(houseAd.getText());
        int drawable;
        // The flag is read from resources, so it can differ by device configuration; true selects
        // the tablet drawable and false the phone one.
        if (getResources().getBoolean(R.bool.small_tablet)) {
            drawable = houseAd.getTabletBackground();
        } else {
            drawable = houseAd.getPhoneBackground();
        }
        setBackgroundResource(drawable);
    }

    private void setupStyle() {
        setTypeface(Typeface.DEFAULT_BOLD);
        // A bare number here is taken as scaled pixels, so the text is 20sp.
        setTextSize(20);
        setTextColor(Color.BLACK);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setupStyle();
    }

    public void refresh() {
        // Each call advances the shared picker, so two views refreshed in turn show different ads.
        bind(CreativePicker.getInstance().nextHouseAd());
    }
}
