package com.telvorix.solitairesdk.activities

import android.app.Activity
import android.app.Application
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.edit
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.multidex.MultiDexApplication
import com.google.android.gms.games.PlayGamesSdk
import com.google.android.gms.oss.licenses.OssLicensesActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.telvorix.ads.Ivory
import com.telvorix.emailcollection.EmailCollectionHelper
import com.telvorix.fireworks.MathCache
import com.telvorix.play.PlayGamesManager
import com.telvorix.belnebex.AppReviewsHelper
import com.telvorix.remoteconfig.GlobalRemoteConfig
import com.telvorix.solitaire.Constants
import com.telvorix.solitaire.SolitaireBitmapManager
import com.telvorix.solitaire.SoundSystem
import com.telvorix.solitairesdk.SolitaireConfig
import com.telvorix.solitairesdk.TrackingReporter
import com.telvorix.solitairesdk.data.SolitaireData
import com.telvorix.solitairesdk.data.WinningGames
import com.telvorix.solitairesdk.iab.SubscriptionActivity
import com.telvorix.solitairesdk.iab.SubscriptionUpsellManager
import com.telvorix.solitairesdk.service.ExecutorFactory
import com.telvorix.solitairesdk.utils.AppExecutors
import com.telvorix.solitairesdk.utils.AppOpenFlowHelper
import com.telvorix.utils.FirebaseHelper
import com.bumptech.glide.c_2
import compat.ReceiverUtils
import app.session.SessionCrashHandler
import logs.CrashHandler
import logs.LogBroadcastReceiver
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

open class SolitaireApp : MultiDexApplication() {
    var activityReferences = 0
    var isActivityChangingConfigurations = false

    open fun loadConfig(): SolitaireConfig = BaseSolitaireConfig()

    /**
     * Evaluated once when the application object is constructed, before onCreate. Subclasses
     * choose their config by overriding loadConfig.
     */
    val config: SolitaireConfig = loadConfig()

    override fun onCreate() {
        super.onCreate()

        // initialize adsSDK
        Ivory.initialize(this)

        // initialize firebase
        FirebaseHelper.initialize(this)

        // initialize PlayGamesSdk
        PlayGamesSdk.initialize(this)

        if (Constants.STRICTMODE) {
            config.isFreePack
        }

        // Create the serial solitaire bitmap executor
        SolitaireBitmapManager.initializeSolitaireBitmapManager(
            this,
            ExecutorFactory.newSerialExecutor()
        )

        // Get the solitaire config out and ready for use
        ConfigHolder.init(config)

        // initialize mathcache
        setupMathCache()

        // prepare log handling
        setupCrashLogs()

        // initialize app reviews helper with an instance of this application.
        AppReviewsHelper.initialize(this)

        // initialize remote config
        GlobalRemoteConfig.init(this)

        // initialize email collection static
        EmailCollectionHelper.initialize(this)

        // Enqueue init work
        enqueueWork()

        // initialize tracking reporter
        TrackingReporter.initialize(this)

        // Initialize the subscription upsell manager on a worker thread
        val exec = AppExecutors.getINSTANCE().getThreads(1)
        // Runs on a one-thread pool from AppExecutors, so onCreate does not wait for the upsell
        // manager.
        exec.execute { initSubscriptionUpsell() }

        // Observe activity lifecycle for app resume handling
        observeActivityLifecycle()
    }

    private fun initSubscriptionUpsell() {
        SubscriptionUpsellManager.initialize(this)
    }

    private class ActivityCallbacks(private val app: SolitaireApp) : Application.ActivityLifecycleCallbacks {
        private class InsetsListener(private val owner: ActivityCallbacks) : OnApplyWindowInsetsListener {
            override fun onApplyWindowInsets(
                v: View,
                insets: WindowInsetsCompat
            ): WindowInsetsCompat {
                // Padding is applied only when the top system-bar inset is non-zero. The insets
                // are always consumed so child views do not apply them again.
                val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

                // Apply the insets as padding to the view.
                if (systemInsets.top != 0) v.setPadding(
                    systemInsets.left,
                    systemInsets.top,
                    systemInsets.right,
                    systemInsets.bottom
                )

                // Consume the insets
                return WindowInsetsCompat.CONSUMED
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // config edge to edge app bar for license page
            if (activity is OssLicensesActivity
                || activity is OssLicensesMenuActivity) {
                // Attached to the activity's content root view.
                ViewCompat.setOnApplyWindowInsetsListener(
                    activity.findViewById(android.R.id.content),
                    InsetsListener(this)
                )
            }
        }

        /**
         * Counts started activities. A return from background is the start that lifts the count
         * from 0 to 1. A rotation stops and restarts the activity with
         * isActivityChangingConfigurations set, so it does not run the resume flow.
         */
        override fun onActivityStarted(activity: Activity?) {
            activity?.let {
                app.apply {
                    // increment activity reference count
                    activityReferences++

                    // detect transition from background to foreground
                    if (activityReferences == 1 && !isActivityChangingConfigurations) {
                        // handle app open flow
                        AppOpenFlowHelper.onAppResume(it)
                        onActivityStartedSubscription(it)
                    }
                }
            }
        }

        companion object {
            /**
             * Skipped for SubscriptionActivity so the subscription screen never opens another copy
             * of itself on resume.
             */
            private fun onActivityStartedSubscription(activity: Activity) {
                // only allow this flow for activities that aren't SubscriptionActivity
                if (activity is SubscriptionActivity) return

                if (AppOpenFlowHelper.shouldDisplaySubscriptionOnAppResume(activity)) {
                    // Shown only when the user is not ad-free, consent is completed, and the build
                    // is not the Amazon variant.
                    if (!Ivory.isAdFree(activity)
                        && Ivory.isConsentCompleted()
                        && !ConfigHolder.config.isUseAmazon
                    ) {
                        SubscriptionActivity.show(activity)

                        // delay to signal that subscription was displayed after app resume
                        Handler(Looper.getMainLooper()).postDelayed({
                            AppOpenFlowHelper.onSubscriptionDisplayedOnAppResume(activity)
                        }, 1_000L)
                    }
                }
            }
        }

        /**
         * The flag is captured before the decrement and kept until the next stop, so the following
         * start can tell a configuration change from a real return.
         */
        override fun onActivityStopped(activity: Activity?) {
            activity?.let {
                app.apply {
                    // detect if activity is being stopped due to configuration changes
                    isActivityChangingConfigurations = it.isChangingConfigurations
                    // decrement activity reference count
                    activityReferences--
                }
            }
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }

    private fun observeActivityLifecycle() {
        registerActivityLifecycleCallbacks(ActivityCallbacks(this))
    }

    private fun setupCrashLogs() {
        // session crash handler wraps the previous handler
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Reuses an installed SessionCrashHandler so repeated setup does not wrap it around
        // itself.
        val sessionHandler = if (previousHandler is SessionCrashHandler) {
            previousHandler
        } else {
            SessionCrashHandler(this, previousHandler).also {
                Thread.setDefaultUncaughtExceptionHandler(it)
            }
        }

        // Write the SharedPreferences to enable the logging feature
        getSharedPreferences("logs", MODE_PRIVATE).edit {
            putBoolean("enabled", true)
        }

        // Capture fatal exceptions by installing the crash handler.
        CrashHandler(this, sessionHandler).let {
            // CrashHandler is given sessionHandler and installed after it, so it replaces it as
            // the default handler.
            Thread.setDefaultUncaughtExceptionHandler(it)
        }

        // Flush pending log entries.
        c_2.D(this)

        // Register log receiver
        val action = "com.torverel.ivorysdk.SEND"
        // From API 33 (TIRAMISU), runtime receiver registration goes through the compat helper.
        // Older versions use the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverUtils.registerReceiverCompat(this, LogBroadcastReceiver(), IntentFilter(action))
        } else {
            registerReceiver(LogBroadcastReceiver(), IntentFilter(action))
        }

        // Add a 'Starting new session' log entry:
        c_2.n(this, "SolitaireApp", "Starting new session")
        // Flushes a second time so the new-session entry is written, not left pending.
        c_2.D(this)
    }

    private fun setupMathCache() {
        MathCache.init()
    }

    // Enqueue initialization tasks for worker thread to handle.
    open fun enqueueWork() {
        // Runs on the calling thread, so it finishes before any queued task starts.
        SolitaireData.init(applicationContext)

        // Create a local reference to worker executor
        val threads: ThreadPoolExecutor = ThreadPoolExecutor(
            1, 1,
            1, TimeUnit.SECONDS,
            LinkedBlockingQueue()
        )
        threads.execute(object : Runnable {
            override fun run() {
                SoundSystem.initSoundManager(applicationContext, false)
            }
        })
        threads.execute(object : Runnable {
            override fun run() {
                ConfigHolder.config.setTestGroup(
                    GameSettings.getTestGroup(this@SolitaireApp),
                    this@SolitaireApp
                )
            }
        })
        threads.execute(OldStatsLoader(this))
        threads.execute(UpgradeWorker(this))
        threads.execute(SoundManagerWorker(this))
    }

    override fun onLowMemory() {
        super.onLowMemory()
        val tag = "SolitaireApp"
        // Low memory is logged and flushed, then Play Games auto-save is turned off.
        c_2.n(this, tag, "LOW MEMORY!!! Disabling Play Games auto-save feature")
        c_2.D(this)
        PlayGamesManager.disableAutoSave(this)
    }

    override fun onTerminate() {
        super.onTerminate()
        // Android calls onTerminate only in emulated environments, so this close does not run on
        // production devices.
        WinningGames.close()
    }

    /**
     * Runs the cloud data worker on a new single thread executor.
     */
    open fun startCloudWorker() {
        // Each call creates a new single-thread executor.
        Executors.newSingleThreadExecutor().execute {
            val worker = CloudDataWorker(applicationContext)
            worker.run()
        }
    }

    companion object {
        const val WORK_TAG = "ALL_WORK"

        @JvmField
        val threadLock = Any()
    }
}
