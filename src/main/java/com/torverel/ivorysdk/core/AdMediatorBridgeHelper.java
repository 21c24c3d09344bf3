/*
 * Connects a native ad layer to Java ad-network code. Subclasses load, reload, show and unload
 * single banner views, interstitials and rewarded videos. This class wraps banners and
 * interstitials into per-ad-unit instances that hold one ad per open activity. Network callbacks
 * enter through the public final On... methods and are routed to the instance that owns that view
 * or object. Load-state changes reach the native On...Native methods only for the focused
 * activity's ad. Rewarded videos get no wrapper here. Initialize should run before banners are
 * built, since their pixel sizes use the density it stores.
 */
package com.torverel.ivorysdk.core;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
@SuppressWarnings("unused")
public abstract class AdMediatorBridgeHelper
{
    /**
     * Pixels per dp of the current activity's display, set by Initialize(String). Until then it
     * stays 1.0, so a 320 x 50 banner built earlier gets 320 x 50 px instead of 640 x 100 px on a
     * density-2.0 screen.
     */
    public float _displayDensity = 1.0f;

    /**
     * Holds one BannerAdInstance per ad unit id: the private LoadBanner reuses an existing entry
     * with the same id, and UnloadBanner(BannerAdInstance) removes it. The callback methods below
     * search this list in order.
     */
    private ArrayList<BannerAdInstance> _bannerAdInstances = new ArrayList<>();
    /**
     * Interstitial counterpart of the banner list, kept in the same way by the private
     * LoadInterstitial and by UnloadInterstitial(InterstitialAdInstance).
     */
    private ArrayList<InterstitialAdInstance> _interstitialAdInstances = new ArrayList<>();

    /**
     * Subclass hook that sets up the ad network with the given activity and parameter string;
     * Initialize(String) returns its result when an activity is available.
     */
    public abstract boolean Initialize(Activity activity, String parameterJSON);

    public native void OnSDKInitializedNative();

    /**
     * Reads the display density from the current activity before handing off to the subclass. With
     * no activity, or one that is finishing, it returns false and touches neither the density nor
     * the subclass.
     */
    private boolean Initialize(String parameterJSON)
    {
        Activity activity = PlatformHelper.Instance.GetActivity();
        if (activity != null && !activity.isFinishing())
        {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            _displayDensity = displayMetrics.density;

            return Initialize(activity, parameterJSON);
        }
        return false;
    }

    /**
     * Subclass hook that creates one banner view for one activity, with width and height in dp;
     * BannerAdInstance passes its ad unit id as the parameter string. Views are later matched to
     * activities through View.getContext(), so the view should be built on the given activity.
     */
    @NonNull
    public abstract View LoadBanner(Activity activity, String parameterJSON, float width, float height, String bidderName, JSONObject bidderParamsJSON);

    /**
     * Subclass hook that restarts loading of a view; returning true lets the instance mark that
     * view Loading again.
     */
    public abstract boolean ReloadBanner(@NonNull View banner);

    /**
     * Subclass hook that releases a view the instance stops tracking, either on Destroy or when
     * the view's activity is destroyed.
     */
    public abstract void UnloadBanner(@NonNull View banner);

    /**
     * Banner native callbacks receive the wrapper instance rather than the network's view, so
     * native code sees one banner per ad unit however many activities hold a view.
     */
    private native void OnBannerLoadingNative(BannerAdInstance instance);

    private native void OnBannerLoadedNative(BannerAdInstance instance);

    private native void OnBannerLoadFailedNative(BannerAdInstance instance, String message);

    private native void OnBannerModalShownNative(BannerAdInstance instance);

    private native void OnBannerModalHiddenNative(BannerAdInstance instance);

    private native void OnBannerModalClickedNative(BannerAdInstance instance);

    /**
     * Entry point for a subclass when a view finishes loading. The first instance that owns the
     * view records it as Loaded and returns true, which ends the search; a view no instance owns
     * is ignored.
     */
    public final void OnBannerLoaded(@NonNull View banner)
    {
        Iterator<BannerAdInstance> bannersIter = _bannerAdInstances.iterator();
        while (bannersIter.hasNext())
        {
            if (bannersIter.next().OnBannerViewLoaded(banner))
                break;
        }
    }

    /**
     * Routes a failed load the same way as OnBannerLoaded; the message reaches native only if the
     * view belongs to the focused activity.
     */
    public final void OnBannerLoadFailed(@NonNull View banner, String message)
    {
        Iterator<BannerAdInstance> bannersIter = _bannerAdInstances.iterator();
        while (bannersIter.hasNext())
        {
            if (bannersIter.next().OnBannerViewLoadFailed(banner, message))
                break;
        }
    }

    /**
     * Unlike the load callbacks, the modal callbacks look the view up directly and call native
     * without checking which activity is focused or changing any stored state.
     */
    public final void OnBannerModalShown(@NonNull View banner)
    {
        Iterator<BannerAdInstance> bannersIter = _bannerAdInstances.iterator();
        while (bannersIter.hasNext())
        {
            BannerAdInstance instance = bannersIter.next();
            if (instance._bannerViews.containsKey(banner))
            {
                OnBannerModalShownNative(instance);
                break;
            }
        }
    }

    public final void OnBannerModalHidden(@NonNull View banner)
    {
        Iterator<BannerAdInstance> bannersIter = _bannerAdInstances.iterator();
        while (bannersIter.hasNext())
        {
            BannerAdInstance instance = bannersIter.next();
            if (instance._bannerViews.containsKey(banner))
            {
                OnBannerModalHiddenNative(instance);
                break;
            }
        }
    }

    public final void OnBannerModalClicked(@NonNull View banner)
    {
        Iterator<BannerAdInstance> bannersIter = _bannerAdInstances.iterator();
        while (bannersIter.hasNext())
        {
            BannerAdInstance instance = bannersIter.next();
            if (instance._bannerViews.containsKey(banner))
            {
                OnBannerModalClickedNative(instance);
                break;
            }
        }
    }

    /**
     * Returns the banner for an ad unit, creating it on first use. A later call with an existing
     * id reloads only that instance's failed views and ignores the new size and bidder arguments,
     * so the first call fixes those.
     */
    @NonNull
    private BannerAdInstance LoadBanner(String adUnitId, float width, float height, String bidderName, String bidderParamsJSON)
    {
        {
            Iterator<BannerAdInstance> bannersIter = _bannerAdInstances.iterator();
            while (bannersIter.hasNext())
            {
                BannerAdInstance instance = bannersIter.next();
                if (instance._adUnitId.equals(adUnitId))
                {
                    // Reload(false) retries only views in LoadFailed; views still loading or
                    // already loaded are left alone.
                    instance.Reload(false);
                    return instance;
                }
            }
        }

        JSONObject bidderParamsJSONObject = null;
        // Bidder parameters are parsed only when a bidder name is given. Malformed JSON is logged
        // and the banner is still created with null parameters.
        if (bidderName != null && bidderParamsJSON != null)
        {
            try
            {
                bidderParamsJSONObject = new JSONObject(bidderParamsJSON);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        // The constructor itself requests a view for every open activity, so the instance is
        // already loading when it joins the list.
        BannerAdInstance instance = new BannerAdInstance(this, adUnitId, width, height, bidderName, bidderParamsJSONObject);
        _bannerAdInstances.add(instance);
        return instance;
    }

    /**
     * Forced reload: every view not already Loading is reloaded. The result is true only if the
     * focused activity's view started loading again.
     */
    private boolean ReloadBanner(@NonNull BannerAdInstance instance)
    {
        return instance.Reload(true);
    }

    /**
     * Turns on auto-attach before attaching, so later resumes, layout updates and orientation
     * changes put the banner back on screen. Returns false without changing the flag when there is
     * no usable activity.
     */
    private boolean ShowBanner(@NonNull BannerAdInstance instance)
    {
        Activity activity = PlatformHelper.Instance.GetActivity();
        if (activity != null && !activity.isFinishing())
        {
            instance.SetAutoAttachToRootView(true);
            instance.AttachToRootView(activity);
            return true;
        }
        return false;
    }

    /**
     * Checks only whether the container has a parent, not whether a banner view is inside it.
     */
    private boolean IsBannerShown(@NonNull BannerAdInstance instance)
    {
        return instance.getParent() != null;
    }

    /**
     * Clearing the flag first also cancels a reattach already posted by OnActivityResumed, because
     * its runnable re-checks the flag.
     */
    private void HideBanner(@NonNull BannerAdInstance instance)
    {
        instance.SetAutoAttachToRootView(false);
        instance.DetachFromRootView();
    }

    /**
     * Destroy unloads every view through the subclass before the instance leaves the list, so
     * later callbacks for those views find no owner.
     */
    private void UnloadBanner(@NonNull BannerAdInstance instance)
    {
        instance.Destroy();
        _bannerAdInstances.remove(instance);
    }

    /**
     * Repositions the banner against the current root size, but only while auto-attach is on; a
     * hidden banner stays detached.
     */
    private void UpdateBannerLayout(@NonNull BannerAdInstance instance)
    {
        Activity activity = PlatformHelper.Instance.GetActivity();
        if (activity != null && !activity.isFinishing())
        {
            if (instance._autoAttachToRootView)
                instance.AttachToRootView(activity);
        }
    }

    private void UpdateOrientation()
    {
        Activity activity = PlatformHelper.Instance.GetActivity();
        if (activity != null && !activity.isFinishing())
        {
            // Banners are only repositioned here when the activity handles orientation changes itself
            try
            {
                // configChanges comes from the activity's manifest entry. Without the orientation
                // bit the system recreates the activity on rotation, and the resume callbacks
                // reattach the banner instead.
                if ((activity.getApplicationContext().getPackageManager()
                        .getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA).configChanges & ActivityInfo.CONFIG_ORIENTATION) == 0)
                    return;
            }
            catch (PackageManager.NameNotFoundException e)
            {
                // If the activity's info can't be found, the error is logged and banners are
                // repositioned anyway.
                e.printStackTrace();
            }

            // Each auto-attached banner is laid out again against the rotated root view's new
            // width and height.
            Iterator<BannerAdInstance> bannersIter = _bannerAdInstances.iterator();
            while (bannersIter.hasNext())
            {
                BannerAdInstance instance = bannersIter.next();
                if (instance._autoAttachToRootView)
                    instance.AttachToRootView(activity);
            }
        }
    }

    /**
     * Native positioning takes banner and root sizes in dp and returns values whose first two
     * entries AttachToRootView reads as the left and top offset in dp.
     */
    @NonNull
    private native float[] BannerComputePosition(BannerAdInstance instance, float bannerWidthInDp, float bannerHeightInDp, float rootViewWidthInDp, float rootViewHeightInDp);

    /**
     * Subclass hook that creates one interstitial object for one activity; null means none was
     * created, and that activity is skipped. The subclass must pass the same object back to the
     * On... callbacks.
     */
    @Nullable
    public abstract Object LoadInterstitial(Activity activity, String parameterJSON, String bidderName, JSONObject bidderParamsJSON);

    public abstract boolean IsInterstitialLoaded(@NonNull Object interstitial);

    /**
     * Returning true lets the instance mark the object Loading again.
     */
    public abstract boolean ReloadInterstitial(@NonNull Object interstitial);

    /**
     * Called only for the focused activity's object, through InterstitialAdInstance.Show.
     */
    public abstract boolean ShowInterstitial(@NonNull Object interstitial);

    public abstract void UnloadInterstitial(@NonNull Object interstitial);

    private native void OnInterstitialLoadingNative(InterstitialAdInstance instance);

    private native void OnInterstitialLoadedNative(InterstitialAdInstance instance);

    private native void OnInterstitialLoadFailedNative(InterstitialAdInstance instance, String message);

    private native void OnInterstitialExpiredNative(InterstitialAdInstance instance);

    private native void OnInterstitialClickedNative(InterstitialAdInstance instance);

    private native void OnInterstitialHiddenNative(InterstitialAdInstance instance);

    private native void OnInterstitialWillShowNative(InterstitialAdInstance instance);

    private native void OnInterstitialShownNative(InterstitialAdInstance instance);

    private native void OnInterstitialWillHideNative(InterstitialAdInstance instance);

    /**
     * The first instance holding the object as a key records Loaded and stops the search; unknown
     * objects are ignored.
     */
    public final void OnInterstitialLoaded(@NonNull Object interstitial)
    {
        Iterator<InterstitialAdInstance> interstitialsIter = _interstitialAdInstances.iterator();
        while (interstitialsIter.hasNext())
        {
            if (interstitialsIter.next().OnInterstitialReferenceLoaded(interstitial))
                break;
        }
    }

    public final void OnInterstitialLoadFailed(@NonNull Object interstitial, String message)
    {
        Iterator<InterstitialAdInstance> interstitialsIter = _interstitialAdInstances.iterator();
        while (interstitialsIter.hasNext())
        {
            if (interstitialsIter.next().OnInterstitialReferenceLoadFailed(interstitial, message))
                break;
        }
    }

    /**
     * Expired is recorded so that a non-forced reload will retry the object.
     */
    public final void OnInterstitialExpired(@NonNull Object interstitial)
    {
        Iterator<InterstitialAdInstance> interstitialsIter = _interstitialAdInstances.iterator();
        while (interstitialsIter.hasNext())
        {
            if (interstitialsIter.next().OnInterstitialReferenceExpired(interstitial))
                break;
        }
    }

    /**
     * Clicked, shown and will-hide are forwarded without a focus check and leave the stored state
     * unchanged, while will-show and hidden do change it.
     */
    public final void OnInterstitialClicked(@NonNull Object interstitial)
    {
        Iterator<InterstitialAdInstance> interstitialsIter = _interstitialAdInstances.iterator();
        while (interstitialsIter.hasNext())
        {
            InterstitialAdInstance instance = interstitialsIter.next();
            if (instance._interstitialReferences.containsKey(interstitial))
            {
                OnInterstitialClickedNative(instance);
                break;
            }
        }
    }

    /**
     * Hidden resets the object to ReadyToLoad, which makes it eligible for the next Reload(false).
     */
    public final void OnInterstitialHidden(@NonNull Object interstitial)
    {
        Iterator<InterstitialAdInstance> interstitialsIter = _interstitialAdInstances.iterator();
        while (interstitialsIter.hasNext())
        {
            if (interstitialsIter.next().OnInterstitialReferenceHidden(interstitial))
                break;
        }
    }

    /**
     * Will-show sets the object to Showing, which a non-forced reload skips.
     */
    public final void OnInterstitialWillShow(@NonNull Object interstitial)
    {
        Iterator<InterstitialAdInstance> interstitialsIter = _interstitialAdInstances.iterator();
        while (interstitialsIter.hasNext())
        {
            if (interstitialsIter.next().OnInterstitialReferenceWillShow( interstitial))
                break;
        }
    }

    public final void OnInterstitialShown(@NonNull Object interstitial)
    {
        Iterator<InterstitialAdInstance> interstitialsIter = _interstitialAdInstances.iterator();
        while (interstitialsIter.hasNext())
        {
            InterstitialAdInstance instance = interstitialsIter.next();
            if (instance._interstitialReferences.containsKey(interstitial))
            {
                OnInterstitialShownNative(instance);
                break;
            }
        }
    }

    public final void OnInterstitialWillHide(@NonNull Object interstitial)
    {
        Iterator<InterstitialAdInstance> interstitialsIter = _interstitialAdInstances.iterator();
        while (interstitialsIter.hasNext())
        {
            InterstitialAdInstance instance = interstitialsIter.next();
            if (instance._interstitialReferences.containsKey(interstitial))
            {
                OnInterstitialWillHideNative(instance);
                break;
            }
        }
    }

    /**
     * Interstitial twin of the private LoadBanner. An existing instance for the id is reused and
     * gets Reload(false). Otherwise bidder JSON is parsed when a bidder name is present, and a new
     * instance starts loading for each open activity.
     */
    @NonNull
    private InterstitialAdInstance LoadInterstitial(String adUnitId, String bidderName, String bidderParamsJSON)
    {
        {
            Iterator<InterstitialAdInstance> interstitialsIter = _interstitialAdInstances.iterator();
            while (interstitialsIter.hasNext())
            {
                InterstitialAdInstance instance = interstitialsIter.next();
                if (instance._adUnitId.equals(adUnitId))
                {
                    // Reload(false) here retries objects that are ReadyToLoad, LoadFailed or
                    // Expired.
                    instance.Reload(false);
                    return instance;
                }
            }
        }

        JSONObject bidderParamsJSONObject = null;
        if (bidderName != null && bidderParamsJSON != null)
        {
            try
            {
                bidderParamsJSONObject = new JSONObject(bidderParamsJSON);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        InterstitialAdInstance instance = new InterstitialAdInstance(this, adUnitId, bidderName, bidderParamsJSONObject);
        _interstitialAdInstances.add(instance);
        return instance;
    }

    /**
     * Forced reload of every object not already Loading, including Loaded and Showing ones.
     */
    private boolean ReloadInterstitial(@NonNull InterstitialAdInstance instance)
    {
        return instance.Reload(true);
    }

    private boolean ShowInterstitial(@NonNull InterstitialAdInstance instance)
    {
        return instance.Show();
    }

    /**
     * Delegates to the focused activity's object; returns false when no activity is focused.
     */
    private boolean IsInterstitialLoaded(@NonNull InterstitialAdInstance instance)
    {
        return instance.IsLoaded();
    }

    private void UnloadInterstitial(@NonNull InterstitialAdInstance instance)
    {
        instance.Destroy();
        _interstitialAdInstances.remove(instance);
    }

    public native void OnSDKInitializeFailedNative(String message);

    public static native boolean IsAdNetworkInitialized(String adNetworkName);

    public static native boolean TrySettingAdNetworkInitialized(String adNetworkName);

    /**
     * Rewarded videos have no wrapper or per-activity tracking in this class; the subclass's
     * object itself is what the native callbacks below receive.
     */
    @Nullable
    public abstract Object LoadRewardedVideo(String parameterJSON);

    public abstract boolean IsRewardedVideoLoaded(@NonNull Object rewardedVideo);

    public abstract boolean ReloadRewardedVideo(@NonNull Object rewardedVideo);

    public abstract boolean ShowRewardedVideo(@NonNull Object rewardedVideo);

    public abstract void UnloadRewardedVideo(@NonNull Object rewardedVideo);

    public native void OnRewardedVideoLoadingNative(Object rewardedVideo);

    public native void OnRewardedVideoLoadedNative(Object rewardedVideo);

    public native void OnRewardedVideoLoadFailedNative(Object rewardedVideo, String message);

    public native void OnRewardedVideoExpiredNative(Object rewardedVideo);

    public native void OnRewardedVideoPlayFailedNative(Object rewardedVideo, String message);

    public native void OnRewardedVideoClickedNative(Object rewardedVideo);

    public native void OnRewardedVideoHiddenNative(Object rewardedVideo);

    public native void OnRewardedVideoWillShowNative(Object rewardedVideo);

    public native void OnRewardedVideoShownNative(Object rewardedVideo);

    public native void OnRewardedVideoWillHideNative(Object rewardedVideo);

    public native void OnRewardedVideoRewardedNative(Object rewardedVideo, String rewardInfo);

    /**
     * A FrameLayout container for one ad unit. It holds one network banner view per open activity
     * and shows the focused activity's view inside itself. It follows activity lifecycle events to
     * move that view, re-announce its state and unload the views of destroyed activities.
     */
    public static class BannerAdInstance extends FrameLayout implements PlatformHelper.IvoryActivityLifecycleListener
    {
        /**
         * Per-view load state; the instance-level queries combine the states of all views.
         */
        public enum LoadState
        {
            Loading,
            Loaded,
            LoadFailed
        }

        private final AdMediatorBridgeHelper _adMediatorBridgeHelper;
        private final String _adUnitId;
        private final float _width;
        private final float _height;
        private final String _bidderName;
        private final JSONObject _bidderParamsJSON;
        /**
         * The activity whose banner view is displayed and whose state changes are reported to
         * native. It is set at construction, on resume, and on create when null, and cleared on
         * destroy.
         */
        private Activity _focusedActivity = null;
        /**
         * Set by ShowBanner and cleared by HideBanner; every reattachment path reads it first.
         */
        private boolean _autoAttachToRootView = false;
        /**
         * Each key is a network view for one activity, found again through its getContext(); the
         * value is its last known load state.
         */
        private HashMap<View, LoadState> _bannerViews = new HashMap<>();

        public BannerAdInstance(AdMediatorBridgeHelper adMediatorBridgeHelper, String adUnitId, float width, float height, String bidderName, JSONObject bidderParamsJSON)
        {
            // Built on the application context rather than on an activity, since the container is
            // moved between different activities' content views.
            super(PlatformHelper.Instance.GetApplication());

            _adMediatorBridgeHelper = adMediatorBridgeHelper;
            _adUnitId = adUnitId;
            _width = width;
            _height = height;
            _bidderName = bidderName;
            _bidderParamsJSON = bidderParamsJSON;

            // Width and height are in dp and become pixels here; a width of 0 or less fills the
            // parent. For example, 320 x 50 at density 2.75 gives 880 x 137 px, because the cast
            // truncates 137.5.
            setLayoutParams(new FrameLayout.LayoutParams(width > 0 ? (int)(width * adMediatorBridgeHelper._displayDensity) : ViewGroup.LayoutParams.MATCH_PARENT, (int)(height * adMediatorBridgeHelper._displayDensity)));

            _focusedActivity = PlatformHelper.Instance.GetActivity();
            ArrayList<Activity> activities = PlatformHelper.Instance.GetActivities();
            Iterator<Activity> activitiesIter = activities.iterator();
            while (activitiesIter.hasNext())
            {
                Activity activity = activitiesIter.next();
                // Finishing activities get no view.
                if (activity.isFinishing())
                    continue;

                View bannerView = _adMediatorBridgeHelper.LoadBanner(activity, _adUnitId, _width, _height, _bidderName, _bidderParamsJSON);
                if (bannerView != null)
                {
                    _bannerViews.put(bannerView, LoadState.Loading);

                    // Only the focused activity's view goes into the container and is reported as
                    // Loading; the other views load in the background.
                    if (activity.equals(_focusedActivity))
                    {
                        addView(bannerView);

                        adMediatorBridgeHelper.OnBannerLoadingNative(this);
                    }
                }
            }

            // Registered last, so lifecycle events arrive only after every current activity has
            // its view.
            PlatformHelper.Instance.AddIvoryActivityLifecycleListener(this);
        }

        /**
         * True if any view is still loading; false for an empty map.
         */
        public boolean IsLoading()
        {
            Iterator<LoadState> iter = _bannerViews.values().iterator();
            while (iter.hasNext())
            {
                LoadState state = iter.next();
                if (state == LoadState.Loading)
                    return true;
            }
            return false;
        }

        /**
         * True only when every view is Loaded, so one failure or pending load makes it false; an
         * empty map yields true.
         */
        public boolean IsLoaded()
        {
            Iterator<LoadState> iter = _bannerViews.values().iterator();
            while (iter.hasNext())
            {
                LoadState state = iter.next();
                if (state != LoadState.Loaded)
                    return false;
            }
            return true;
        }

        /**
         * True if at least one view, in any activity, has failed.
         */
        public boolean HasLoadFailed()
        {
            Iterator<LoadState> iter = _bannerViews.values().iterator();
            while (iter.hasNext())
            {
                LoadState state = iter.next();
                if (state == LoadState.LoadFailed)
                    return true;
            }
            return false;
        }

        /**
         * Tears down in order: detach the container, drop the displayed child, unload every view
         * through the subclass, clear the map and stop listening, so no later lifecycle event
         * loads a new view.
         */
        public void Destroy()
        {
            ViewGroup parent = (ViewGroup)getParent();
            if (parent != null)
                parent.removeView(this);

            removeAllViews();

            Iterator<View> bannersIter = _bannerViews.keySet().iterator();
            while (bannersIter.hasNext())
                _adMediatorBridgeHelper.UnloadBanner(bannersIter.next());

            _bannerViews.clear();

            PlatformHelper.Instance.RemoveIvoryActivityLifecycleListener(this);
        }

        /**
         * Marks the view Loaded and returns true if this instance owns it. Native hears of it only
         * for the focused activity's view; a background load is replayed when its activity gains
         * focus.
         */
        public boolean OnBannerViewLoaded(View bannerView)
        {
            if (_bannerViews.containsKey(bannerView))
            {
                _bannerViews.put(bannerView, LoadState.Loaded);

                if (_focusedActivity != null && _focusedActivity.equals(bannerView.getContext()))
                    _adMediatorBridgeHelper.OnBannerLoadedNative(this);

                return true;
            }
            return false;
        }

        public boolean OnBannerViewLoadFailed(View bannerView, String message)
        {
            if (_bannerViews.containsKey(bannerView))
            {
                _bannerViews.put(bannerView, LoadState.LoadFailed);

                if (_focusedActivity != null && _focusedActivity.equals(bannerView.getContext()))
                    _adMediatorBridgeHelper.OnBannerLoadFailedNative(this, message);

                return true;
            }
            return false;
        }

        /**
         * With the flag true, every view not already Loading is reloaded; with it false, only
         * LoadFailed views are. A view becomes Loading only if the subclass accepts the reload.
         * For example, with view A (focused, Loaded) and view B (LoadFailed), Reload(false)
         * reloads B and returns false, while Reload(true) reloads both and returns true.
         */
        public boolean Reload(boolean retryingBannerViewWasRequested)
        {
            boolean activityHasViewAdReloading = false;

            Iterator<Map.Entry<View, LoadState>> bannerViewsIter = _bannerViews.entrySet().iterator();
            while (bannerViewsIter.hasNext())
            {
                Map.Entry<View, LoadState> bannerView = bannerViewsIter.next();

                if ((retryingBannerViewWasRequested && bannerView.getValue() != LoadState.Loading) ||
                    bannerView.getValue() == LoadState.LoadFailed)
                {
                    if (_adMediatorBridgeHelper.ReloadBanner(bannerView.getKey()))
                    {
                        bannerView.setValue(LoadState.Loading);

                        if (_focusedActivity != null && _focusedActivity.equals(bannerView.getKey().getContext()))
                        {
                            activityHasViewAdReloading = true;

                            _adMediatorBridgeHelper.OnBannerLoadingNative(this);
                        }
                    }
                }
            }
            return activityHasViewAdReloading;
        }

        public void SetAutoAttachToRootView(boolean value)
        {
            _autoAttachToRootView = value;
        }

        /**
         * Moves the container into the activity's content view when it has no parent, or when it
         * sits in another activity's view or another kind of parent. It then asks native for a
         * position and applies it as margins.
         */
        public void AttachToRootView(Activity activity)
        {
            ViewGroup rootView = (ViewGroup)getParent();
            if (rootView == null)
            {
                rootView = (ViewGroup)activity.getWindow().getDecorView().findViewById(android.R.id.content);
                rootView.addView(this);
            }
            else if (!rootView.getContext().equals(activity) ||
                rootView.getId() != android.R.id.content)
            {
                rootView.removeView(this);

                rootView = (ViewGroup)activity.getWindow().getDecorView().findViewById(android.R.id.content);
                rootView.addView(this);
            }

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)getLayoutParams();
            // These values are pixels; a width of MATCH_PARENT (negative) or 0 takes the root
            // width. They are divided by density for the native call and the result is scaled
            // back. For example, root 1080 x 1920 px, density 3 and banner MATCH_PARENT x 150 px
            // give 360, 50, 360 and 640 dp. A returned offset of (0, 590) dp becomes margins of 0
            // and 1770 px.
            float bannerWidthInDp = layoutParams.width <= 0 ? rootView.getWidth() : layoutParams.width;
            float bannerHeightInDp = layoutParams.height;
            float rootViewWidthInDp = rootView.getWidth();
            float rootViewHeightInDp = rootView.getHeight();

            float[] position = _adMediatorBridgeHelper.BannerComputePosition(this, bannerWidthInDp / _adMediatorBridgeHelper._displayDensity, bannerHeightInDp / _adMediatorBridgeHelper._displayDensity, rootViewWidthInDp / _adMediatorBridgeHelper._displayDensity, rootViewHeightInDp / _adMediatorBridgeHelper._displayDensity);
            layoutParams.leftMargin = (int)(position[0] * _adMediatorBridgeHelper._displayDensity);
            layoutParams.topMargin = (int)(position[1] * _adMediatorBridgeHelper._displayDensity);
            setLayoutParams(layoutParams);
        }

        /**
         * Removes the container only from a content view and leaves any other parent alone; the
         * auto-attach flag is not changed.
         */
        public void DetachFromRootView()
        {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null && parent.getId() == android.R.id.content)
                parent.removeView(this);
        }

        @Override
        public void OnActivityCreated(Activity activity, Bundle bundle)
        {
            // When no activity is focused, the new one takes focus, which also makes its view
            // report Loading below.
            if (_focusedActivity == null)
                _focusedActivity = activity;

            // Keeps at most one view per activity: an activity that already has one is left as it
            // is.
            Iterator<View> bannersIter = _bannerViews.keySet().iterator();
            while (bannersIter.hasNext())
            {
                View bannerView = bannersIter.next();
                if (activity.equals(bannerView.getContext()))
                    return;
            }

            // The new view is only recorded here; it enters the container when the activity
            // resumes.
            View bannerView = _adMediatorBridgeHelper.LoadBanner(activity, _adUnitId, _width, _height, _bidderName, _bidderParamsJSON);
            if (bannerView != null)
            {
                _bannerViews.put(bannerView, LoadState.Loading);

                if (activity.equals(_focusedActivity))
                    _adMediatorBridgeHelper.OnBannerLoadingNative(this);
            }
        }

        @Override
        public void OnActivityStarted(Activity activity)
        {

        }

        @Override
        public void OnActivityResumed(final Activity activity)
        {
            // Focus moves to the resumed activity. activityBeenFocused records whether focus
            // actually changed, so states are re-announced only then.
            boolean activityBeenFocused = false;
            if (!activity.equals(_focusedActivity))
            {
                _focusedActivity = activity;
                activityBeenFocused = true;
            }

            if (_autoAttachToRootView)
            {
                // Reattach later, from the content view's message queue
                activity.getWindow().getDecorView().findViewById(android.R.id.content).post(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is checked again when the runnable runs, because HideBanner may
                        // have cleared it in between.
                        if (_autoAttachToRootView)
                            AttachToRootView(activity);
                    }
                });
            }

            Iterator<Map.Entry<View, LoadState>> bannerViewsIter = _bannerViews.entrySet().iterator();
            while (bannerViewsIter.hasNext())
            {
                Map.Entry<View, LoadState> bannerView = bannerViewsIter.next();
                if (!activity.equals(bannerView.getKey().getContext()))
                    continue;

                // The activity's view is moved into this container, taken from whatever parent
                // held it before.
                ViewGroup parent = (ViewGroup)bannerView.getKey().getParent();
                if (parent != this)
                {
                    if (parent != null)
                        parent.removeView(bannerView.getKey());

                    addView(bannerView.getKey());
                }

                // Native only hears of a view's state changes while its activity is focused, so
                // the current state is replayed here; a failure that happened in the background
                // gets a fixed message.
                if (activityBeenFocused)
                {
                    switch (bannerView.getValue())
                    {
                        case Loading:
                            _adMediatorBridgeHelper.OnBannerLoadingNative(this);
                            break;
                        case Loaded:
                            _adMediatorBridgeHelper.OnBannerLoadedNative(this);
                            break;
                        case LoadFailed:
                            _adMediatorBridgeHelper.OnBannerLoadFailedNative(this, "Has failed to load in background");
                            break;
                    }
                }
                // Stops after the first view for this activity, relying on one view per activity.
                break;
            }
        }

        @Override
        public void OnActivityPaused(Activity activity)
        {
            // Takes the paused activity's view out of the container; the container itself stays in
            // place until the activity stops.
            Iterator<View> bannersIter = _bannerViews.keySet().iterator();
            while (bannersIter.hasNext())
            {
                View bannerView = bannersIter.next();
                if (activity.equals(bannerView.getContext()))
                {
                    removeView(bannerView);
                    break;
                }
            }
        }

        @Override
        public void OnActivityStopped(Activity activity)
        {
            // Only the focused activity's stop detaches the container. Auto-attach stays on, so
            // the next resume reattaches it.
            if (activity.equals(_focusedActivity))
            {
                DetachFromRootView();
            }
        }

        @Override
        public void OnActivitySaveInstanceState(Activity activity, Bundle bundle)
        {

        }

        @Override
        public void OnActivityDestroyed(Activity activity)
        {
            // The return right after removal keeps the iterator from advancing over the changed
            // map. It also means focus is cleared below only when the activity had no banner view.
            Iterator<View> bannersIter = _bannerViews.keySet().iterator();
            while (bannersIter.hasNext())
            {
                View bannerView = bannersIter.next();
                if (activity.equals(bannerView.getContext()))
                {
                    _bannerViews.remove(bannerView);

                    // The view leaves the map before the subclass unloads it, so any callback for
                    // it after this point finds no owner.
                    _adMediatorBridgeHelper.UnloadBanner(bannerView);

                    return;
                }
            }

            if (activity.equals(_focusedActivity))
                _focusedActivity = null;
        }
    }

    /**
     * Holds one network interstitial object per open activity for one ad unit and tracks each
     * object's state. Only the focused activity's object is shown or checked. Lifecycle events add
     * objects for new activities, re-announce state when focus changes and unload objects of
     * destroyed activities.
     */
    public static final class InterstitialAdInstance implements PlatformHelper.IvoryActivityLifecycleListener
    {
        /**
         * ReadyToLoad follows a hidden ad; together with LoadFailed and Expired, it is one of the
         * states a non-forced reload retries.
         */
        public enum State
        {
            ReadyToLoad,
            Loading,
            Loaded,
            LoadFailed,
            Expired,
            Showing
        }

        /**
         * Per-object record of the activity the object was loaded for and its state, which the
         * callbacks update in place.
         */
        public static final class InterstitialReferenceInfo
        {
            public final Activity activity;
            public State state;

            public InterstitialReferenceInfo(Activity activity, State state)
            {
                this.activity = activity;
                this.state = state;
            }
        }

        private final AdMediatorBridgeHelper _adMediatorBridgeHelper;
        private final String _adUnitId;
        private final String _bidderName;
        private final JSONObject _bidderParamsJSON;
        private Activity _focusedActivity = null;
        /**
         * Keys are the objects the subclass returned; the record's activity is used for matching,
         * since the object gives no context of its own.
         */
        private HashMap<Object, InterstitialReferenceInfo> _interstitialReferences = new HashMap<>();

        public InterstitialAdInstance(AdMediatorBridgeHelper adMediatorBridgeHelper, String adUnitId, String bidderName, JSONObject bidderParamsJSON)
        {
            _adMediatorBridgeHelper = adMediatorBridgeHelper;
            _adUnitId = adUnitId;
            _bidderName = bidderName;
            _bidderParamsJSON = bidderParamsJSON;

            PlatformHelper platform = PlatformHelper.Instance;

            _focusedActivity = platform.GetActivity();
            ArrayList<Activity> activities = platform.GetActivities();
            Iterator<Activity> activitiesIter = activities.iterator();
            while (activitiesIter.hasNext())
            {
                Activity activity = activitiesIter.next();
                // Same construction walk as for banners: finishing activities and null results are
                // skipped, and only the focused activity's object is reported as Loading.
                if (activity.isFinishing())
                    continue;

                Object interstitialReference = _adMediatorBridgeHelper.LoadInterstitial(activity, _adUnitId, _bidderName, _bidderParamsJSON);
                if (interstitialReference != null)
                {
                    _interstitialReferences.put(interstitialReference, new InterstitialReferenceInfo(activity, State.Loading));

                    if (activity.equals(_focusedActivity))
                        _adMediatorBridgeHelper.OnInterstitialLoadingNative(this);
                }
            }

            platform.AddIvoryActivityLifecycleListener(this);
        }

        public boolean IsLoaded()
        {
            // No focused activity, or one that is finishing, counts as not loaded. Otherwise the
            // subclass is asked about that activity's object only, and false is returned if there
            // is none.
            if (_focusedActivity == null || _focusedActivity.isFinishing())
                return false;

            Iterator<Map.Entry<Object, InterstitialReferenceInfo>> iter = _interstitialReferences.entrySet().iterator();
            while (iter.hasNext())
            {
                Map.Entry<Object, InterstitialReferenceInfo> entry = iter.next();
                InterstitialReferenceInfo interstitialReferenceInfo = entry.getValue();

                if (_focusedActivity.equals(interstitialReferenceInfo.activity))
                    return _adMediatorBridgeHelper.IsInterstitialLoaded(entry.getKey());
            }
            return false;
        }

        /**
         * Unloads every object through the subclass, then clears the map and stops listening for
         * lifecycle events.
         */
        public void Destroy()
        {
            Iterator<Object> iter = _interstitialReferences.keySet().iterator();
            while (iter.hasNext())
                _adMediatorBridgeHelper.UnloadInterstitial(iter.next());

            _interstitialReferences.clear();

            PlatformHelper.Instance.RemoveIvoryActivityLifecycleListener(this);
        }

        /**
         * containsKey alone decides the return value, so a known object stops the helper's search
         * even if its record is null. Native is told only when the object's activity is focused.
         */
        public boolean OnInterstitialReferenceLoaded(Object interstitialReference)
        {
            if (_interstitialReferences.containsKey(interstitialReference))
            {
                InterstitialReferenceInfo interstitialReferenceInfo = _interstitialReferences.get(interstitialReference);
                if (interstitialReferenceInfo != null)
                {
                    interstitialReferenceInfo.state = State.Loaded;

                    if (interstitialReferenceInfo.activity.equals(_focusedActivity))
                        _adMediatorBridgeHelper.OnInterstitialLoadedNative(this);
                }
                return true;
            }
            return false;
        }

        public boolean OnInterstitialReferenceLoadFailed(Object interstitialReference, String message)
        {
            if (_interstitialReferences.containsKey(interstitialReference))
            {
                InterstitialReferenceInfo interstitialReferenceInfo = _interstitialReferences.get(interstitialReference);
                if (interstitialReferenceInfo != null)
                {
                    interstitialReferenceInfo.state = State.LoadFailed;

                    if (interstitialReferenceInfo.activity.equals(_focusedActivity))
                        _adMediatorBridgeHelper.OnInterstitialLoadFailedNative(this, message);
                }
                return true;
            }
            return false;
        }

        public boolean OnInterstitialReferenceExpired(Object interstitialReference)
        {
            if (_interstitialReferences.containsKey(interstitialReference))
            {
                InterstitialReferenceInfo interstitialReferenceInfo = _interstitialReferences.get(interstitialReference);
                if (interstitialReferenceInfo != null)
                {
                    interstitialReferenceInfo.state = State.Expired;

                    if (interstitialReferenceInfo.activity.equals(_focusedActivity))
                        _adMediatorBridgeHelper.OnInterstitialExpiredNative(this);
                }
                return true;
            }
            return false;
        }

        public boolean OnInterstitialReferenceWillShow(Object interstitialReference)
        {
            if (_interstitialReferences.containsKey(interstitialReference))
            {
                InterstitialReferenceInfo interstitialReferenceInfo = _interstitialReferences.get(interstitialReference);
                if (interstitialReferenceInfo != null)
                {
                    interstitialReferenceInfo.state = State.Showing;

                    if (interstitialReferenceInfo.activity.equals(_focusedActivity))
                        _adMediatorBridgeHelper.OnInterstitialWillShowNative(this);
                }
                return true;
            }
            return false;
        }

        /**
         * Hidden puts the object back to ReadyToLoad so a later Reload(false) loads a fresh ad.
         */
        public boolean OnInterstitialReferenceHidden(Object interstitialReference)
        {
            if (_interstitialReferences.containsKey(interstitialReference))
            {
                InterstitialReferenceInfo interstitialReferenceInfo = _interstitialReferences.get(interstitialReference);
                if (interstitialReferenceInfo != null)
                {
                    interstitialReferenceInfo.state = State.ReadyToLoad;

                    if (interstitialReferenceInfo.activity.equals(_focusedActivity))
                        _adMediatorBridgeHelper.OnInterstitialHiddenNative(this);
                }
                return true;
            }
            return false;
        }

        /**
         * A forced reload retries every object not in Loading; otherwise only ReadyToLoad,
         * LoadFailed and Expired objects are retried. For example, with one object Loaded in the
         * focused activity and one Expired elsewhere, Reload(false) reloads only the expired one
         * and returns false.
         */
        public boolean Reload(boolean retryingInterstitialWasRequested)
        {
            boolean activityHasInterstitialReloading = false;

            Iterator<Map.Entry<Object, InterstitialReferenceInfo>> iter = _interstitialReferences.entrySet().iterator();
            while (iter.hasNext())
            {
                Map.Entry<Object, InterstitialReferenceInfo> entry = iter.next();
                InterstitialReferenceInfo interstitialReferenceInfo = entry.getValue();

                if ((retryingInterstitialWasRequested && interstitialReferenceInfo.state != State.Loading) ||
                    interstitialReferenceInfo.state == State.ReadyToLoad ||
                    interstitialReferenceInfo.state == State.LoadFailed ||
                    interstitialReferenceInfo.state == State.Expired)
                {
                    if (_adMediatorBridgeHelper.ReloadInterstitial(entry.getKey()))
                    {
                        interstitialReferenceInfo.state = State.Loading;

                        if (interstitialReferenceInfo.activity.equals(_focusedActivity))
                        {
                            activityHasInterstitialReloading = true;

                            _adMediatorBridgeHelper.OnInterstitialLoadingNative(this);
                        }
                    }
                }
            }
            return activityHasInterstitialReloading;
        }

        /**
         * Shows only the focused activity's object. State does not change here; it waits for the
         * will-show callback.
         */
        public boolean Show()
        {
            if (_focusedActivity == null || _focusedActivity.isFinishing())
                return false;

            Iterator<Map.Entry<Object, InterstitialReferenceInfo>> iter = _interstitialReferences.entrySet().iterator();
            while (iter.hasNext())
            {
                Map.Entry<Object, InterstitialReferenceInfo> entry = iter.next();
                InterstitialReferenceInfo interstitialReferenceInfo = entry.getValue();

                if (_focusedActivity.equals(interstitialReferenceInfo.activity))
                    return _adMediatorBridgeHelper.ShowInterstitial(entry.getKey());
            }
            return false;
        }

        @Override
        public void OnActivityCreated(Activity activity, Bundle bundle)
        {
            // Same rule as for banners: the first created activity takes focus when none is set.
            if (_focusedActivity == null)
                _focusedActivity = activity;

            Iterator<Map.Entry<Object, InterstitialReferenceInfo>> iter = _interstitialReferences.entrySet().iterator();
            while (iter.hasNext())
            {
                Map.Entry<Object, InterstitialReferenceInfo> entry = iter.next();
                InterstitialReferenceInfo interstitialReferenceInfo = entry.getValue();

                // Keeps one object per activity: an activity that already has one gets nothing
                // new.
                if (activity.equals(interstitialReferenceInfo.activity))
                    return;
            }

            Object interstitialReference = _adMediatorBridgeHelper.LoadInterstitial(activity, _adUnitId, _bidderName, _bidderParamsJSON);
            if (interstitialReference != null)
            {
                _interstitialReferences.put(interstitialReference, new InterstitialReferenceInfo(activity, State.Loading));

                if (activity.equals(_focusedActivity))
                    _adMediatorBridgeHelper.OnInterstitialLoadingNative(this);
            }
        }

        @Override
        public void OnActivityStarted(Activity activity)
        {

        }

        @Override
        public void OnActivityResumed(Activity activity)
        {
            // Focus follows the resumed activity, and state is replayed only when focus changed.
            boolean activityBeenFocused = false;
            if (!activity.equals(_focusedActivity))
            {
                _focusedActivity = activity;
                activityBeenFocused = true;
            }

            if (activityBeenFocused)
            {
                Iterator<Map.Entry<Object, InterstitialReferenceInfo>> iter = _interstitialReferences.entrySet().iterator();
                while (iter.hasNext())
                {
                    Map.Entry<Object, InterstitialReferenceInfo> entry = iter.next();
                    InterstitialReferenceInfo interstitialReferenceInfo = entry.getValue();

                    if (activity.equals(interstitialReferenceInfo.activity))
                    {
                        // Each stored state maps back to the native callback that produced it:
                        // ReadyToLoad replays as hidden and Showing replays as will-show.
                        switch (interstitialReferenceInfo.state)
                        {
                            case ReadyToLoad:
                                _adMediatorBridgeHelper.OnInterstitialHiddenNative(this);
                                break;
                            case Loading:
                                _adMediatorBridgeHelper.OnInterstitialLoadingNative(this);
                                break;
                            case Loaded:
                                _adMediatorBridgeHelper.OnInterstitialLoadedNative(this);
                                break;
                            case LoadFailed:
                                _adMediatorBridgeHelper.OnInterstitialLoadFailedNative(this, "Has failed to load in background");
                                break;
                            case Expired:
                                _adMediatorBridgeHelper.OnInterstitialExpiredNative(this);
                                break;
                            case Showing:
                                _adMediatorBridgeHelper.OnInterstitialWillShowNative(this);
                                break;
                        }
                        // Stops after the first object for this activity.
                        return;
                    }
                }
            }
        }

        @Override
        public void OnActivityPaused(Activity activity)
        {

        }

        @Override
        public void OnActivityStopped(Activity activity)
        {

        }

        @Override
        public void OnActivitySaveInstanceState(Activity activity, Bundle bundle)
        {

        }

        @Override
        public void OnActivityDestroyed(Activity activity)
        {
            // Mirrors the banner version: the object is removed and unloaded and the method
            // returns at once, so focus is cleared only when the activity had no object.
            Iterator<Map.Entry<Object, InterstitialReferenceInfo>> iter = _interstitialReferences.entrySet().iterator();
            while (iter.hasNext())
            {
                Map.Entry<Object, InterstitialReferenceInfo> entry = iter.next();
                InterstitialReferenceInfo interstitialReferenceInfo = entry.getValue();

                if (activity.equals(interstitialReferenceInfo.activity))
                {
                    Object interstitialReference = entry.getKey();
                    _interstitialReferences.remove(interstitialReference);

                    _adMediatorBridgeHelper.UnloadInterstitial(interstitialReference);
                    return;
                }
            }

            if (activity.equals(_focusedActivity))
                _focusedActivity = null;
        }
    }
}
