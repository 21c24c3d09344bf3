/*
 * Hosts a MoPub banner and a Google banner inflated from one layout, and sends loading, visibility
 * and teardown to whichever one bannerProvider selects. onFinishInflate must run before any other
 * call, since it finds both child views. setupAds then attaches the listeners, and loadBanner
 * requests an ad from the active provider. Switching providers hides the old view, shows the new
 * one and starts a fresh load.
 */
package com.telvorix.ads.banners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.mopub.mobileads.MoPubTrackedView;
import com.mopub.mobileads.MoPubView;
import com.telvorix.ads.R;

public class BannerAdView extends FrameLayout {

    private AdView googleAdView;
    private MoPubTrackedView mopubAdView;
    private BannerProvider bannerProvider;

    public BannerAdView(Context context) {
        super(context);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Attaches the layout to this view itself. A BannerAdView built in code rather than
        // inflated from XML never reaches this method, so both ad views stay null.
        LayoutInflater.from(getContext()).inflate(R.layout.banner_ad_view, this, true);
        mopubAdView = findViewById(R.id.adview);
        googleAdView = findViewById(R.id.googleAdView);
        bannerProvider = BannerProvider.MOPUB;
    }

    public void setBannerProvider(BannerProvider bannerProvider) {
        // setInvisible reads the field, so it must run before the assignment to hide the outgoing
        // provider's view. Setting the same provider again does nothing.
        final boolean changed = this.bannerProvider != bannerProvider;
        if (changed) {
            setInvisible();
        }
        this.bannerProvider = bannerProvider;
        if (changed) {
            setVisible();
            // The MoPub view is torn down on every change, then loadBanner(null, null) runs with
            // no ad unit id or keywords.
            destroyMopub();
            loadBanner(null, null);
        }
    }

    public void setupAds(String dtbId, MoPubView.BannerAdListener mopubBannerAdListener, a_2 googleBannerAdListener) {
        mopubAdView.setAmazonDtbAppId(dtbId);
        mopubAdView.setBannerAdListener(mopubBannerAdListener);
        googleAdView.setAdListener(googleBannerAdListener);
    }

    @SuppressLint("MissingPermission")
    public void loadBanner(String mopubAdUnitId, String mopubKeywords) {
        if (bannerProvider == BannerProvider.MOPUB) {
            mopubAdView.setAdUnitId(mopubAdUnitId);
            mopubAdView.loadAd(mopubKeywords);
        } else {
            c_2 adRequest = new c_2.a_2()
                    .b("186282FDB2B792C95BE43F397BDDAD1A")
                    .a();
            googleAdView.a(adRequest);
        }
    }

    public void setVisible() {
        // Any provider other than ADMOB falls through to the MoPub view, here and in setInvisible.
        if (bannerProvider == BannerProvider.ADMOB) {
            googleAdView.setVisibility(VISIBLE);
        } else {
            mopubAdView.setVisibility(VISIBLE);
        }
    }

    public void setInvisible() {
        if (bannerProvider == BannerProvider.ADMOB) {
            googleAdView.setVisibility(INVISIBLE);
        } else {
            mopubAdView.setVisibility(INVISIBLE);
        }
    }

    public void destroy() {
        destroyMopub();
        destroyGoogle();
    }

    private void destroyMopub() {
        if (mopubAdView != null) {
            mopubAdView.setBannerAdListener(null);
            mopubAdView.destroy();
        }
    }

    private void destroyGoogle() {
        if (googleAdView != null) {
            googleAdView.c();
        }
    }

}
