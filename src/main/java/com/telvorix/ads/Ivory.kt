/*
 * Routes the app's ad, consent, notification and debug-menu needs through the Ivory_Java platform
 * behind static entry points callable from Java. initialize loads the raw config and hooks the
 * debug menu. checkConsent starts the platform consent process, and its callback (finishConsent)
 * initializes analytics and ads, registers the consent-change and notification listeners, and then
 * tells the stored listener. initAds afterwards waits for the mediator SDK event before reporting
 * readiness. Game and menu hooks emit named events: those with a dismiss listener go through
 * emitWithDismissListener, and banner or MREC requests return a loaded view at once or wait for a
 * load event filtered by ad-name prefix. All state is held in mutable fields of this singleton,
 * and callbacks are posted through one lazily created main-thread Handler.
 */
package com.telvorix.ads

import channels.ChannelHelper
import app.notifications.NotificationData
import notifications.NotificationSchemes

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.torverel.ivorysdk.core.Ivory_Java
import com.torverel.ivorysdk.core.PlatformHelper
import com.telvorix.challenges.DailyChallengesManager
import com.telvorix.play.PlayGamesManager
import com.telvorix.solitairesdk.activities.ConfigHolder
import com.telvorix.solitairesdk.activities.SolitaireApp
import com.telvorix.solitairesdk.activities.SolitaireFragmentActivity
import com.telvorix.solitairesdk.iab.SubscriptionManager
import com.telvorix.solitairesdk.utils.AppOpenFlowHelper
import com.telvorix.utils.DatabaseTestUtils
import com.telvorix.utils.FirebaseHelper

import org.json.JSONException
import org.json.JSONObject

object Ivory {
    /**
     * Together with initializing this gives three states: not started, waiting for the mediator
     * event (initializing true), and done (initialized true, initializing false). initAds sets the
     * middle state and onAdsInitialized sets the last.
     */
    private var initialized = false
    private var initializing = false
    /**
     * Holds the most recent listener passed to checkConsent, null included, so a later call
     * replaces an earlier listener that has not yet been told.
     */
    private var consentCompletedListener: ConsentCompletedListener? = null
    /**
     * Set only by finishConsent; once true, checkConsent answers immediately instead of starting
     * the flow again.
     */
    private var consentCompleted = false
    /**
     * True from startConsent until finishConsent runs, so overlapping checkConsent calls do not
     * start a second consent process.
     */
    private var consentInProgress = false
    private var debugMenuListener: Ivory_Java.RemovableListener? = null
    /**
     * Created on first use by execute and bound to the main looper, so every posted runnable runs
     * on the UI thread.
     */
    private var handler: Handler? = null
    /**
     * Group name read by showBanner and onBannerLoaded; within this object it is only assigned
     * here.
     */
    private var currentBannerGroup: String = BANNER_MAX
    private const val BANNER_MAX = "banner_max"
    private const val MREC_MAX = "mrec_max"


    /**
     * Told by completeConsent, either when finishConsent ends the flow or when checkConsent finds
     * consent already completed.
     */
    interface ConsentCompletedListener {
        fun onConsentCompleted()
    }

    // -------------------------------------------------------------------------
    // Public API
    // -------------------------------------------------------------------------

    private fun execute(eventName: String, listener: InterstitialDismissedListener?) {
        // Overload taking an event name; it hands the event and listener to
        // emitWithDismissListener rather than posting a runnable.
        emitWithDismissListener(eventName, listener)
    }

    /**
     * Both arguments are ignored. It is registered as a one-time listener for the
     * interstitial-hidden event so the banner is shown again once an interstitial closes.
     */
    private fun showBannerCallback(eventName: String?, payload: String?) {
        showBanner()
    }

    @JvmStatic
    fun canShowAds(context: Context): Boolean {
        // Subscribers get false. This result gates initAds, feeds isAdFree and decides whether
        // emitWithDismissListener tells its listener at once.
        return !SubscriptionManager.isSubscriber(context)
    }

    // -------------------------------------------------------------------------
    // Banner ad delivery
    // -------------------------------------------------------------------------
    /** Set while the newsfeed's banner (TrumpetAds) holds the ad. */
    @JvmStatic
    var adsInterceptedByTrumpet = false

    /**
     * Requests a banner ad view and delivers it via the listener. A refresh delivers only a banner
     * already loaded: the first request is the one that waits for it.
     */
    @JvmStatic
    @JvmOverloads
    fun onBannerLoaded(listener: BannerLoadedListener, refresh: Boolean = false) {
        // Try to get banner immediately if already loaded
        val platform = Ivory_Java.Instance
        // Fast path: if the platform already holds a view for the current group, the listener gets
        // it synchronously and no event listener is added.
        val bannerView = platform.Ads.GetBannerView(currentBannerGroup)
        if (bannerView != null) {
            listener.onBannerLoaded(bannerView)
            return
        }
        // A refresh never waits. It either delivered an already loaded view above or returns here
        // without adding a listener, so only a first request subscribes to the banner-loaded
        // event.
        if (refresh) return

        // If not loaded yet, set up a removable listener to catch it when it arrives
        platform.Events.SystemAddRemovableListener(
            Ivory_Java.SystemEvents.ADS_BANNER_Loaded
        ) { eventName, payload -> tryHandleBannerAd(listener, eventName, payload) }
    }

    /**
     * Requests an MREC ad view and delivers it via the listener.
     */
    @JvmStatic
    fun onMRecLoaded(listener: BannerLoadedListener) {
        // Try to get MREC immediately if already loaded
        val mrecView = getMrec(MREC_MAX)
        // Same fast path as banners. When no view is loaded, the listener below subscribes to a
        // banner-loaded event, and tryHandleMrecAd accepts only payloads whose name starts with
        // "mrec".
        if (mrecView != null) {
            listener.onBannerLoaded(mrecView)
            return
        }
        // If not loaded yet, set up a removable listener to catch it when it arrives
        Ivory_Java.Instance.Events.SystemAddRemovableListener(
            "sys_ads_banner_loaded"
        ) { eventName, payload -> tryHandleMrecAd(listener, eventName, payload) }
    }

    @JvmStatic
    fun getMrec(adName: String): View? {
        // Returns whatever the platform holds for that name, which is null while nothing is
        // loaded. Banners and MRECs share this lookup.
        return Ivory_Java.Instance.Ads.GetBannerView(adName)
    }

    @JvmStatic
    fun showBanner() {
        // Shows whichever group currentBannerGroup names. It is also reached through
        // showBannerCallback after an interstitial is hidden.
        Ivory_Java.Instance.Ads.ShowBanner(currentBannerGroup)
    }

    @JvmStatic
    fun showMrecAd() {
        // The MREC placement is shown through the same ShowBanner call, with the fixed MREC name
        // in place of the banner group.
        Ivory_Java.Instance.Ads.ShowBanner(MREC_MAX)
    }

    // -------------------------------------------------------------------------
    // Drawer lifecycle hooks
    // -------------------------------------------------------------------------
    @JvmStatic
    fun onDrawerOpened() {
        // Drawer events are posted to the main thread and take no listener, so callers never wait
        // on an interstitial here.
        execute { Ivory_Java.Instance.Events.Emit("on_drawer_opened") }
    }

    @JvmStatic
    fun onDrawerClosed() {
        execute { Ivory_Java.Instance.Events.Emit("on_drawer_closed") }
    }

    @JvmStatic
    fun onBannerAdHidden() {
    }

    // -------------------------------------------------------------------------
    // Game and subscription events
    // -------------------------------------------------------------------------

    @JvmStatic
    fun onGameWon() = sendGameWon()

    /**
     * Delegates to the private emitter, which emits synchronously on the caller's thread.
     */
    @JvmStatic
    fun onExitSubscriptionAfterGameWon() = sendExitSubscriptionAfterGameWon()

    @JvmStatic
    fun onAppOpenSubscriptionDismissed(context: Context) {
        val helper = AppOpenFlowHelper
        // The interstitial event is sent only when the helper allows it. The helper is then told
        // it was displayed, so its own bookkeeping can limit repeats.
        if (helper.shouldDisplayInterstitialAfterSubscriptionOnAppOpen(context)) {
            sendAppOpenSubscriptionDismissed()
            helper.onInterstitialDisplayedOnAppOpen(context)
        }
    }

    @JvmStatic
    fun onAppResumeSubscriptionDismissed(context: Context) {
        val helper = AppOpenFlowHelper
        // Same pattern as the app-open case, using the helper's resume-specific check and record
        // calls.
        if (helper.shouldDisplayInterstitialAfterSubscriptionOnAppResume(context)) {
            sendAppResumeSubscriptionDismissed()
            helper.onInterstitialDisplayedOnAppResume(context)
        }
    }

    // -------------------------------------------------------------------------
    // Game / menu actions
    // -------------------------------------------------------------------------
    @JvmStatic
    fun onChooserPlayClicked(listener: InterstitialDismissedListener?) {
        // Goes through the dismiss-listener path, so the caller's listener is told once, either
        // immediately when ads can't show or from the emit callback.
        execute("on_chooser_play_clicked", listener)
    }

    @JvmStatic
    fun onHelpOpened() {
        execute { Ivory_Java.Instance.Events.Emit("on_help_opened") }
    }

    @JvmStatic
    fun onPlayClicked(listener: InterstitialDismissedListener?) {
        execute("on_play_clicked", listener)
    }

    @JvmStatic
    fun onSaveClicked(listener: InterstitialDismissedListener?) {
        execute("on_save_clicked", listener)
    }

    @JvmStatic
    fun onStatsOpened() {
        execute { Ivory_Java.Instance.Events.Emit("on_stats_opened") }
    }

    @JvmStatic
    fun onGameOverOpened() {
        execute { Ivory_Java.Instance.Events.Emit("on_game_over_opened") }
    }

    @JvmStatic
    fun onRestartGame() {
        execute { Ivory_Java.Instance.Events.Emit("on_restart_game") }
    }

    @JvmStatic
    fun onNewGameCreated(listener: InterstitialDismissedListener?) {
        execute("on_new_game_created", listener)
    }

    @JvmStatic
    fun onGameEngineLoaded() {
        // Like the other listener-less hooks, the emit is posted to the main thread rather than
        // run inline.
        execute { Ivory_Java.Instance.Events.Emit("on_game_engine_loaded") }

    }

    @JvmStatic
    fun onPause() {
        execute { Ivory_Java.Instance.Events.Emit("on_pause") }
    }

    // -------------------------------------------------------------------------
    // Ad initialization
    // -------------------------------------------------------------------------
    /**
     * Kicks off ad SDK initialization if ads are enabled and not already done.
     */
    @JvmStatic
    fun initAds(context: Context, listener: InitializationListener) {
        // Prevent double SDK setup if you are initialized more than once.
        val showAds = canShowAds(context)
        // Subscribers return here without the listener ever being called. Callers must not rely on
        // onInitialized to continue in the ad-free case.
        if (!showAds) return
        // A second call made while the first is still waiting also returns without calling its
        // listener. Only the listener registered first is told when the mediator reports ready.
        if (initializing) return
        if (initialized) {
            listener.onInitialized()
            return
        }

        // The one-time listener is registered before initializing is set and before the emit, so a
        // mediator event raised during the emit is still caught.
        val platform = Ivory_Java.Instance
        platform.Events.AddOneTimeListener(
            Ivory_Java.SystemEvents.ADS_AD_MEDIATOR_SDK_Initialized
        ) { eventName, payload -> onAdsInitialized(listener, eventName, payload) }
        initializing = true
        val config = ConfigHolder.getConfig()
        // The "initAds" event is emitted only for configs that are not the free pack. The one-time
        // listener stays registered either way.
        if (!config.isFreePack()) {
            val initAdsEvent = "initAds"
            platform.Events.Emit(initAdsEvent)
        }
    }

    /**
     * Called once the ad mediator SDK reports that it is initialized.
     */
    private fun onAdsInitialized(listener: InitializationListener?, eventName: String?, payload: String?) {
        // The listener call is posted to the main thread, but the flags below change
        // synchronously. An initAds call arriving in between already sees initialized true and
        // calls its own listener directly.
        if (listener != null) {
            execute { listener.onInitialized() }
        }
        initialized = true
        initializing = false
    }

    /**
     * Loads the secure config and installs debug menu hooks.
     */
    @JvmStatic
    fun initialize(context: Context) {
        // Reads the whole raw config resource into memory and passes it to the platform as a
        // string. Any exception is only logged, so setupDebugOptions still runs on failure.
        try {
            val res = context.resources
            val inputStream = res.openRawResource(R.raw.config)
            val bytes = ByteArray(inputStream.available())
            inputStream.read(bytes)
            inputStream.close()
            val content = String(bytes)
            Ivory_Java.Instance.LoadSecureConfig(content)
        } catch (exception: Exception) {
            Log.e("IvoryError", exception.message)
        }

        // Debug hooks are installed whether or not the config loaded.
        setupDebugOptions(context)
    }

    // -------------------------------------------------------------------------
    // Consent management
    // -------------------------------------------------------------------------
    /**
     * Starts or finalizes the consent flow based on current consent state.
     */
    @JvmStatic
    fun checkConsent(context: Context, listener: ConsentCompletedListener?) {
        // Stored before any branch, so while consent is in progress the newest listener is the one
        // finishConsent notifies. For example, two calls during the flow mean only the second
        // caller's listener hears completion.
        consentCompletedListener = listener
        if (consentCompleted) {
            if (listener != null) {
                // Already completed: the stored listener is told synchronously on the caller's
                // thread, unlike the ad callbacks, which are posted.
                completeConsent()
            }
        } else if (!consentInProgress) {
            startConsent(context)
        }
    }

    // -------------------------------------------------------------------------
    // Status queries
    // -------------------------------------------------------------------------
    @JvmStatic
    fun isAdFree(context: Context): Boolean {
        // Simply the inverse of canShowAds, so it is true exactly for subscribers.
        return !canShowAds(context)
    }

    @JvmStatic
    fun isConsentCompleted(): Boolean = consentCompleted

    @JvmStatic
    fun isFirstSession(): Boolean {
        // True only when the platform's launch-count metric is exactly 1. A metric of 0 or of 2 or
        // more reports false.
        return Ivory_Java.Instance.Metrics.GetValueLong(Ivory_Java.SystemMetrics.APPLICATION_LaunchCount) == 1L
    }

    /**
     * Drops the debug menu listener.
     */
    @JvmStatic
    fun cleanup() {
        // Clears this object's reference to the debug-menu listener registered in
        // setupDebugOptions.
        debugMenuListener = null
    }

    // -------------------------------------------------------------------------
    // Ad control
    // -------------------------------------------------------------------------
    @JvmStatic
    fun disableAds() {
        val platform = Ivory_Java.Instance
        val ads = platform.Ads
        // Disable is posted to the main thread, so it runs after runnables already queued on that
        // handler.
        execute { ads.Disable() }
    }

    // -------------------------------------------------------------------------
    // Private helpers
    // -------------------------------------------------------------------------
    private fun startConsent(context: Context) {
        // Set before the platform call so that a checkConsent re-entering from that call skips
        // startConsent.
        consentInProgress = true
        PlatformHelper.Instance.StartConsentProcess { eventName -> finishConsent(context, eventName) }
    }

    private fun completeConsent() {
        // Reads the field at call time, so it notifies whichever listener checkConsent stored
        // last. Nothing happens when that is null.
        val listener = consentCompletedListener
        if (listener != null) {
            listener.onConsentCompleted()
        }
    }

    /**
     * Only called from finishConsent, so notification handling starts after consent. Each call
     * adds another system listener for received messages.
     */
    private fun setupNotifications() {
        val platform = Ivory_Java.Instance
        platform.Notifications.Initialize()
        platform.Events.AddSystemEventListener(
            Ivory_Java.SystemEvents.NOTIFICATIONS_MESSAGE_Received
        ) { eventName, payload -> buildNotification(eventName, payload) }
    }

    private fun setupDebugOptions(context: Context) {
        // Kept in debugMenuListener as well as being registered, so this object holds a reference
        // to the same listener instance.
        val observer = Ivory_Java.RemovableListener { eventName, payload ->
            buildDebugMenu(context, eventName, payload)
        }
        debugMenuListener = observer
        Ivory_Java.Instance.Events.SystemAddRemovableListener(
            Ivory_Java.SystemEvents.DEBUG_RenderDebug,
            observer
        )
    }

    /**
     * Finishes the consent flow: initializes analytics and ads, then notifies the listener.
     */
    private fun finishConsent(context: Context, eventName: String?) {
        // Flags are flipped first, so checkConsent calls made during the steps below see consent
        // as completed.
        consentInProgress = false
        consentCompleted = true
        val platform = Ivory_Java.Instance
        // Analytics and ads initialize only here, after consent. initAds then waits on the
        // mediator event that this ad initialization leads to.
        platform.Analytics.Initialize()
        platform.Ads.Initialize()
        // Firebase data collection first follows the current performance consent. The listener
        // registered next re-applies it whenever the platform reports a consent change.
        FirebaseHelper.dataCollectionConsentChanged(hasPerformanceConsent())
        platform.Events.AddSystemEventListener(
            Ivory_Java.SystemEvents.CONSENTS_SdkConsentChanged
        ) { _, _ -> consentChanged() }
        // The application object must be a SolitaireApp; any other application class makes this
        // cast throw.
        val app = context.applicationContext as SolitaireApp
        app.startCloudWorker()

        // The notification setup and the listener callback come last, after the worker has
        // started.
        setupNotifications()
        completeConsent()
    }

    // -------------------------------------------------------------------------
    // Ad loading helpers
    // -------------------------------------------------------------------------
    private fun loadBanner(listener: BannerLoadedListener, adName: String) {
        // The view may be null if the ad was removed between the loaded event and this posted
        // call, and it is passed on as is.
        listener.onBannerLoaded(Ivory_Java.Instance.Ads.GetBannerView(adName))
    }

    /**
     * Accepts only payloads whose name starts with "banner". For example {"name":"banner_max"}
     * posts loadBanner for "banner_max" and returns true, while {"name":"mrec_max"} returns false
     * and delivers nothing.
     */
    private fun tryHandleBannerAd(listener: BannerLoadedListener?, eventName: String?, payload: String?): Boolean {
        val adName = getAdName(payload)
        if (adName?.startsWith("banner") == true) {
            if (listener != null) {
                execute { loadBanner(listener, adName) }
            }
            return true
        }
        return false
    }

    private fun loadMrec(listener: BannerLoadedListener, adName: String) {
        listener.onBannerLoaded(getMrec(adName))
    }

    /**
     * MREC counterpart of tryHandleBannerAd: names starting with "mrec" are delivered through
     * loadMrec and return true, and any other name returns false.
     */
    private fun tryHandleMrecAd(listener: BannerLoadedListener?, eventName: String?, payload: String?): Boolean {
        val adName = getAdName(payload)
        if (adName?.startsWith("mrec") == true) {
            if (listener != null) {
                execute { loadMrec(listener, adName) }
            }
            return true
        }
        return false
    }

    /**
     * Returns null when the JSON has no "name" key or fails to parse. A null payload is not
     * accepted, because the !! throws before any parsing.
     */
    private fun getAdName(payload: String?): String? {
        try {
            val jsonObject = JSONObject(payload!!)
            if (jsonObject.has("name")) {
                return jsonObject.getString("name")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }

    // -------------------------------------------------------------------------
    // Notifications helpers
    // -------------------------------------------------------------------------
    /**
     * Builds and displays a notification from a received message payload.
     */
    private fun buildNotification(eventName: String?, payload: String?) {
        // A current activity is required as the context. Without one the message is dropped
        // silently.
        val context = PlatformHelper.Instance.GetActivity() ?: return
        val allowedSchemes = NotificationSchemes.schemes
        // Expected shape: an outer object whose "info" field is a JSON string holding a
        // "notification" object plus an optional "data" object. A missing info or notification
        // yields null, while a missing title, body, click_action or deeplink only makes that field
        // null.
        val notificationData: NotificationData? = if (payload.isNullOrBlank()) {
            null
        } else {
            try {
                val parentObj = JSONObject(payload)
                val infoStr = parentObj.getString("info")
                val infoObj = JSONObject(infoStr)
                val notification = infoObj.getJSONObject("notification")
                val dataObj: JSONObject? = try {
                    infoObj.getJSONObject("data")
                } catch (ignored: Exception) {
                    null
                }
                val title = try { notification.getString("title") } catch (ignored: Exception) { null }
                val body = try { notification.getString("body") } catch (ignored: Exception) { null }
                val clickAction = try { notification.getString("click_action") } catch (ignored: Exception) { null }
                val deeplink = dataObj?.let { o ->
                    try { o.getString("deeplink") } catch (ignored: Exception) { null }
                }
                NotificationData(title, body, clickAction, deeplink)
            } catch (ignored: Exception) {
                null
            }
        }

        // A blank, malformed or incomplete payload ends here with nothing posted.
        if (notificationData == null) {
            return
        }

        val deeplinkString = notificationData.deeplink

        var intent: Intent? = null
        // The deeplink opens directly only when its scheme is in NotificationSchemes.schemes. An
        // empty deeplink or one with an unlisted scheme falls back to opening
        // SolitaireFragmentActivity.
        if (!deeplinkString.isNullOrEmpty()) {
            val uri = Uri.parse(deeplinkString)
            if (uri != null && allowedSchemes.contains(uri.scheme)) {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplinkString))
            }
        }
        if (intent == null) {
            intent = Intent(context, SolitaireFragmentActivity::class.java)
        }

        val colorPrimary = context.resources.getColor(R.color.colorPrimary)
        val packageName = context.packageName

        // Only post when notifications are permitted and enabled
        val disabled = if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 on, posting needs the runtime permission and notifications enabled for
            // the app. Below 33 the result is always false, so the app-level enabled check is not
            // applied there.
            val granted = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
            if (!granted) true else !NotificationManagerCompat.from(context).areNotificationsEnabled()
        } else {
            false
        }
        if (disabled) {
            return
        } else {
            // The channel id is built from the package name, for example "com.example" gives
            // "com.example.notification.channel.general", and the builder below must use the same
            // id.
            val channelId = "$packageName.notification.channel.general"
            // Channels exist only from Android O. The channel is created with its settings on
            // every message, which the platform accepts for an id that already exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = ChannelHelper.createChannel(channelId)
                ChannelHelper.applyChannelSettings(channel)
                val manager = context
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.createNotificationChannel(channel)
            }
            // The flag and extras are added to whichever intent was chosen, the deeplink view or
            // the activity fallback, before it is wrapped in the pending intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val clickAction = notificationData.clickAction
            if (!clickAction.isNullOrBlank()) {
                intent.putExtra("click_action", clickAction)
            }
            if (!deeplinkString.isNullOrBlank()) {
                intent.putExtra("deeplink", deeplinkString)
            }
            // From Android S a pending intent must declare its mutability. Earlier versions get 0
            // here, and only FLAG_UPDATE_CURRENT applies.
            val immutableFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                0
            }
            // Request code 0 with FLAG_UPDATE_CURRENT means a later notification for a matching
            // intent replaces the extras of the existing pending intent.
            val contentPendingIntent = PendingIntent.getActivity(
                context, 0, intent, immutableFlag or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val builder = NotificationCompat.Builder(context, channelId)
                .setContentTitle(notificationData.title)
                .setContentText(notificationData.body)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(contentPendingIntent)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setColor(colorPrimary)
                .setAutoCancel(true)
            val nm = NotificationManagerCompat.from(context)
            // The fixed id makes each new message replace the previous notification rather than
            // stack beside it.
            nm.notify(NOTIFICATION_ID, builder.build())

        }




    }

    /**
     * Notifies the listener that the interstitial flow for an event has finished.
     */
    private fun dismissInterstitial(listener: InterstitialDismissedListener?, eventName: String?, payload: String?) {
        // Called from the emit callback with a null listener when emitWithDismissListener has
        // already told the listener, so onDismiss fires at most once per call.
        if (listener != null) {
            listener.onDismiss()
        }
    }

    // -------------------------------------------------------------------------
    // Consent and debug helpers
    // -------------------------------------------------------------------------
    private fun consentChanged() {
        // Re-reads the current performance consent and passes it to Firebase each time the
        // platform reports a consent change.
        FirebaseHelper.dataCollectionConsentChanged(hasPerformanceConsent())
    }

    @JvmStatic
    fun hasPerformanceConsent(): Boolean {
        // True only for ConsentGiven. Any other status turns Firebase data collection off in
        // consentChanged and finishConsent.
        return Ivory_Java.Instance.Consents.GetUserConsentStatus(Ivory_Java.ConsentCategory.Performance) ==
                Ivory_Java.ConsentStatus.ConsentGiven
    }

    /**
     * Runs on every debug render event, so the menu is redrawn each time. A button returns true
     * only on the render pass where it is clicked, which is why "DONE" appears just then.
     */
    private fun buildDebugMenu(context: Context, eventName: String?, payload: String?): Boolean {
        val platform = Ivory_Java.Instance

        platform.Debug.ImGuiText("Solitaire Debug Menu")

        if (platform.Debug.ImGuiButton("Complete month's Daily Challenges")) {
            DailyChallengesManager.getInstance(context).completeMonthsChallenges()
            platform.Debug.ImGuiText("DONE")
        }

        // The forced pass flag is read fresh on each render, so the status text and the button
        // label flip after a click.
        val forcePlayPass = SubscriptionManager.isForcePlayPass(context)
        platform.Debug.ImGuiText(
            "Play Pass status: " + if (forcePlayPass) "Enabled" else "Disabled"
        )
        if (platform.Debug.ImGuiButton(
                if (forcePlayPass) "Disable Play Pass" else "Enable Play Pass"
            )
        ) {
            SubscriptionManager.setForcePlayPass(context, !forcePlayPass)
            platform.Debug.ImGuiText("DONE")
        }

        if (platform.Debug.ImGuiButton("Fill stats database")) {
            DatabaseTestUtils.insertData(context)
            platform.Debug.ImGuiText("DONE")
        }

        if (platform.Debug.ImGuiButton("Notify when stats are saved")) {
            PlayGamesManager.notifyWhenStatsAreSaved = true
            platform.Debug.ImGuiText("DONE")
        }

        // These settings are not re-applied to running code, hence the restart note.
        platform.Debug.ImGuiText("Restart the app so changes can take effect")


        return false
    }

    // -------------------------------------------------------------------------
    // Event emitters
    // -------------------------------------------------------------------------

    @JvmStatic
    fun emitEvent(eventName: String) {
        // Emits synchronously on the caller's thread with no callback, unlike the posted emits
        // used by the lifecycle hooks.
        Ivory_Java.Instance.Events.Emit(eventName)
    }

    internal fun emitWithDismissListener(eventName: String, listener: InterstitialDismissedListener?) {
        // When ads are blocked for a subscriber or the SDK reports not ready, the listener is told
        // at once so the caller is not left waiting; the event is still emitted below in either
        // case, but its callback then does not tell the listener a second time.
        val dismissedAtOnce = !Ivory.canShowAds(PlatformHelper.Instance.GetApplication()) || !Ivory_Java.Instance.Ads.IsReady()
        // Example: for a subscriber canShowAds is false, so dismissedAtOnce is true, onDismiss
        // fires here, and the emit callback later receives a null listener.
        if (dismissedAtOnce) {
            listener?.onDismiss()
        }
        // A one-time banner re-show is registered on every call, so the banner returns after the
        // next interstitial-hidden event.
        Ivory_Java.Instance.Events.AddOneTimeListener(
            Ivory_Java.SystemEvents.ADS_INTERSTITIAL_Hidden
        ) { hiddenEvent, hiddenPayload -> showBannerCallback(hiddenEvent, hiddenPayload) }
        execute {
            // The emit callback reaches the listener through dismissInterstitial unless it was
            // told at once above; the emit itself is posted to the main thread.
            Ivory_Java.Instance.Events.Emit(eventName) { emittedEvent, emittedPayload ->
                dismissInterstitial(if (dismissedAtOnce) null else listener, emittedEvent, emittedPayload)
            }
        }
    }

    /** Posts the runnable to the main thread. */
    private fun execute(runnable: Runnable) {
        // Lazy creation is not synchronized, and every runnable is posted to the main looper in
        // the order of the post calls.
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        handler!!.post(runnable)
    }

    /**
     * These private emitters carry no listener and emit synchronously through emitEvent.
     */
    private fun sendGameWon() = emitEvent("on_game_won")

    private fun sendExitSubscriptionAfterGameWon() = emitEvent("on_exit_subscription_after_game_won")

    private fun sendAppOpenSubscriptionDismissed() = emitEvent("on_app_open_subscription_dismissed")

    private fun sendAppResumeSubscriptionDismissed() = emitEvent("on_app_resume_subscription_dismissed")




    // -------------------------------------------------------------------------
    // Nested listener interfaces
    // -------------------------------------------------------------------------

    interface InitializationListener {
        // Called on the main thread after the mediator reports ready, or directly by initAds when
        // initialization has already finished.
        fun onInitialized()
    }

    interface BannerLoadedListener {
        /**
         * The view can be null when it is delivered through the posted loadBanner or loadMrec
         * path.
         */
        fun onBannerLoaded(view: View?)
    }

    interface InterstitialDismissedListener {
        /**
         * Called at most once per emitWithDismissListener call, either at once or from the emit
         * callback.
         */
        fun onDismiss()
    }

    /**
     * Single id shared by every notification posted from buildNotification.
     */
    private const val NOTIFICATION_ID = 1


}
