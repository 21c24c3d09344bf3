/*
 * Frame that hosts a banner ad view together with a close button. After inflation its content
 * comes from ad_view_container. The close button opens the subscription screen and is hidden when
 * upsells are off. setup moves the given ad view into the ad_container slot and asks the ads SDK
 * to show the banner, or hides the whole frame when ads can't be shown.
 */
package com.telvorix.solitairesdk.views;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvorix.ads.Ivory;
import com.telvorix.config.Features;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.iab.SubscriptionActivity;

public class BannerAdView extends FrameLayout {

    private ImageButton btnCloseAd;


    public BannerAdView(@NonNull Context context) {
        super(context);
    }

    public BannerAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void showSubscriptions(View v) {
        SubscriptionActivity.show(getContext());
    }

    /**
     * In landscape the close button is inset by one card width from the end edge, and in portrait
     * the margin is 0. Does nothing before inflation.
     */
    public void onConfigChanged() {
        if (btnCloseAd == null) return;
        ViewGroup.MarginLayoutParams params = (MarginLayoutParams) btnCloseAd.getLayoutParams();
        int marginEnd = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? getResources().getDimensionPixelSize(R.dimen.cardWidth) : 0;
        params.setMarginEnd(marginEnd);
        btnCloseAd.setLayoutParams(params);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflates with attach set to true, so btnCloseBanner and ad_container become children
        // that findViewById can reach.
        inflater.inflate(R.layout.ad_view_container, this, true);

        btnCloseAd = findViewById(R.id.btnCloseBanner);
        btnCloseAd.setOnClickListener(v -> showSubscriptions(v));

        if(!Features.upsellsEnabled()) {
            btnCloseAd.setVisibility(GONE);
        }

    }

    /** For a banner on a light screen (the newsfeed). */
    public void setLightMode() {
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Display an ad
     * @param v the view to host the ad
     */
    public void setup(View v) {
        if(!Ivory.canShowAds(getContext())) {
            setVisibility(GONE);
            return;
        }
        final FrameLayout frameLayout = findViewById(R.id.ad_container);
        if (frameLayout == null) return;
        frameLayout.removeAllViews();
        // A view can have only one parent, so the ad view is detached from any earlier host before
        // it is added.
        if(v.getParent() != null) {
            ((ViewGroup)v.getParent()).removeView(v);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        frameLayout.addView(v, lp);
        // Reached only when ads are allowed and the ad slot exists.
        Ivory.showBanner();
    }

}
