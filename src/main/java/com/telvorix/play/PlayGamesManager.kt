/*
 * Keeps one Play Games saved-game snapshot in step with the app's local data, loading it after
 * sign-in and writing an exported JSON copy on request. signIn stores the application context,
 * checks authentication silently and falls back to interactive sign-in; a successful login sets a
 * preference flag, creates the snapshots client and loads the snapshot, whose text DataImporter
 * applies before the caller's callback runs on the main thread. saveData goes the other way: it
 * waits for the snapshot file to close, reopens it, exports data with DataExporter and commits it.
 * The singleton's shared fields tie these paths together, so saves do nothing until signIn has
 * finished.
 */
package com.telvorix.play

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast
import com.bumptech.glide.c_2
import com.google.android.gms.games.AuthenticationResult
import com.google.android.gms.games.GamesSignInClient
import com.google.android.gms.games.PlayGames
import com.google.android.gms.games.SnapshotsClient
import com.google.android.gms.games.SnapshotsClient.DataOrConflict
import com.google.android.gms.games.snapshot.Snapshot
import com.google.android.gms.games.snapshot.SnapshotMetadata
import com.google.android.gms.games.snapshot.SnapshotMetadataChange
import com.google.android.gms.tasks.Task
import com.telvorix.solitairesdk.utils.AppExecutors
import java.util.Calendar
import kotlin.text.Charsets

@SuppressLint("StaticFieldLeak")
object PlayGamesManager {
    /**
     * Created in onConnected and set back to null by logout and disableAutoSave.
     */
    private var snapshotsClient: SnapshotsClient? = null
    /**
     * Guard that lets only one save run at a time; set in saveData and cleared in
     * onSnapshotOpened, exportAndWrite and onSnapshotWritten.
     */
    private var isSaving = false
    fun saveData(context: Context) {
        // Returns quietly before onConnected has set isInitialized, or after logout has cleared
        // the stored login flag.
        if (!(isInitialized && isLoggedIn(context))) return
        // Only disableAutoSave sets this flag and nothing here resets it, so after that call every
        // save ends in this branch.
        if (autoSaveDisabled) {
            c_2.n(context, TAG, "Skipping saveData due to low memory")
            c_2.D(context)
            return
        }
        // A call made while a save is in flight is dropped, not queued; two quick calls produce a
        // single write.
        if (!isSaving) {
            isSaving = true
            AppExecutors.getINSTANCE().networkIO.execute {
                // onSnapshotOpened handles the completed task whether the open succeeded or
                // failed.
                waitForClosedAndOpen()
                    .addOnCompleteListener {
                        onSnapshotOpened(context, it)
                    }
            }
        }
    }

    /**
     * When true, the save path shows a toast for success or failure; the load path never reads it.
     */
    var notifyWhenStatsAreSaved = false
    private var autoSaveDisabled = false

    /**
     * Reads the snapshot as UTF-8 text and hands it to DataImporter, then reports true on the main
     * thread; any Throwable reports false instead. A null snapshot logs a warning and never
     * invokes the callback.
     */
    private fun importSnapshot(snapshot: Snapshot?, context: Activity, callback: (Boolean) -> Unit) {
        var success = false
        if (snapshot == null) {
            Log.w(TAG, "Conflict was not resolved automatically, waiting for user to resolve.")
        } else {
            try {
                // Write the data back to the local save file
                val snapshotData = snapshot.snapshotContents.readFully().toString(Charsets.UTF_8)
                DataImporter.importJsonData(context, snapshotData)
                success = true
                // Both callbacks run on the main thread, where the callers show toasts.
                AppExecutors.getINSTANCE().mainThread.execute {
                    callback.invoke(success)
                }
            } catch (e: Throwable) {
                c_2.m(context, TAG, "Error reading snapshot", e)
                c_2.D(context)
                AppExecutors.getINSTANCE().mainThread.execute { callback.invoke(false) }
            }
        }
        // Runs on every path, including a null snapshot or a failed import, so the opened file is
        // closed without a commit; loading never writes back.
        snapshotsClient?.let { client ->
            // Discard the snapshot and close it.
            SnapshotCoordinator.getInstance().discardAndClose(client, snapshot)
                .addOnFailureListener {
                    onDiscardFailure(it)
                }
        } ?: run {
            c_2.n(context, TAG, "snapshotsClient is null -- weird")
            c_2.D(context)
        }
    }

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private const val PREFS_NAME = "playGames"

    private const val IS_LOGGED_IN = "isLoggedIn"

    private const val TAG = "PlayServicesManager"

    /**
     * The flag lives in preferences and survives restarts while isInitialized does not, so after a
     * restart saveData still waits for signIn.
     */
    fun isLoggedIn(context: Context): Boolean = prefs(context).getBoolean(IS_LOGGED_IN, false)

    /**
     * Always writes to the log; reporting and the optional toast happen only once signIn has
     * stored a context. Only onSnapshotWritten passes notify as true.
     */
    private fun handleException(e: Exception, details: String, notify: Boolean = false) {
        val exceptionMessage = e.localizedMessage
        val message = "$exceptionMessage $details"
        Log.e(TAG, message)
        context?.let {
            c_2.m(it, TAG, details, e)
            c_2.D(it)
            if (notify) {
                Toast.makeText(it, 2131953063, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun loadSavedData(activity: Activity, callback: (Boolean) -> Unit) {
        AppExecutors.getINSTANCE().networkIO.execute {
            openAndLoad(activity, callback)
        }
    }

    /**
     * Application context kept by signIn so that handleException, which is called from listeners
     * that have no context parameter, can still report and toast.
     */
    private var context: Context? = null

    /**
     * The callback gets false at once if sign-in fails; after a success it waits for the loaded
     * snapshot's import result instead.
     */
    fun signIn(activity: Activity, onConnected: (Boolean) -> Unit) {
        context = activity.applicationContext
        signInSilently(activity, onConnected)
    }

    var isInitialized: Boolean = false

    /**
     * The order matters: the client must exist before loadSavedData opens the snapshot, and
     * isInitialized must be set before saveData will proceed.
     */
    private fun onConnected(activity: Activity, callback: (Boolean) -> Unit) {
        setLoggedIn(activity, true)
        snapshotsClient = PlayGames.getSnapshotsClient(activity)
        isInitialized = true
        loadSavedData(activity, callback)
    }

    @JvmStatic
    fun onSnapshotOpened(context: Context, task: Task<DataOrConflict<Snapshot>>) {
        if (task.isSuccessful) {
            // On a conflict this is the conflicting snapshot, which the save path then overwrites
            // with freshly exported local data.
            val data = processOpenDataOrConflict(task.result)
            data?.let {
                val name = it.metadata.uniqueName
                AppExecutors.getINSTANCE().networkIO
                    .execute {
                        // Export and write are posted to networkIO instead of running inside this
                        // listener.
                        exportAndWrite(context, it)
                    }
            } ?: run {
                isSaving = false
                if (notifyWhenStatsAreSaved) {
                    Toast.makeText(context, R.string.failed, Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            isSaving = false
        }
    }

    @JvmStatic
    fun onSnapshotWritten(context: Context, task: Task<SnapshotMetadata>) {
        if (task.isSuccessful) {
            if (notifyWhenStatsAreSaved) {
                Toast.makeText(context, R.string.stats_saved, Toast.LENGTH_SHORT).show()
            }
        } else {
            if (notifyWhenStatsAreSaved) {
                Toast.makeText(context, R.string.failed, Toast.LENGTH_SHORT).show()
            }
            task.exception?.let { handleException(it, "There was a problem writing the snapshot", true) }
        }
        // Cleared after both outcomes, so the next saveData can start a new save.
        isSaving = false
    }

    private fun setLoggedIn(context: Context, loggedIn: Boolean) {
        prefs(context).edit().putBoolean(IS_LOGGED_IN, loggedIn).apply()
    }

    private fun signInSilently(activity: Activity, callback: (Boolean) -> Unit) {
        val signInClient = PlayGames.getGamesSignInClient(activity)
        signInClient.isAuthenticated().addOnCompleteListener { isAuthenticatedTask ->
            val isAuthenticated =
                isAuthenticatedTask.isSuccessful && isAuthenticatedTask.result!!.isAuthenticated
            // A failed isAuthenticated task counts the same as not authenticated and leads to the
            // interactive sign-in.
            if (isAuthenticated) {
                onConnected(activity, callback)
            } else {
                activity.runOnUiThread {
                    requestSignIn(signInClient, activity, callback)
                }
            }
        }
    }

    private fun requestSignIn(
        signInClient: GamesSignInClient,
        activity: Activity,
        callback: (Boolean) -> Unit
    ) {
        signInClient.signIn().addOnCompleteListener {
            onSignInResult(activity, callback, it)
        }
    }

    private fun onSignInResult(
        activity: Activity,
        callback: (Boolean) -> Unit,
        task: Task<AuthenticationResult>
    ) {
        // A failed task or an unauthenticated result reports false and leaves the login flag and
        // client untouched.
        val isAuthenticated = task.isSuccessful && task.result!!.isAuthenticated
        if (isAuthenticated) {
            onConnected(activity, callback)
        } else {
            callback.invoke(false)
        }
    }

    // filename for the snapshot
    private const val FILE_NAME = "snapshotTemp"


    /**
     * After this, saveData returns at its first check until signIn succeeds again.
     */
    fun logout(activity: Activity) {
        snapshotsClient = null
        isInitialized = false
        setLoggedIn(activity, false)
    }

    /**
     * Unlike logout, this keeps isInitialized and the login flag, so saveData gets past its first
     * check and stops at the autoSaveDisabled branch.
     */
    fun disableAutoSave(context: Context) {
        snapshotsClient = null
        autoSaveDisabled = true
        Toast.makeText(context, R.string.automatic_save_is_not_available, Toast.LENGTH_SHORT).show()
    }

    private fun openAndLoad(activity: Activity, callback: (Boolean) -> Unit) {
        // Only success is handled here; if the open fails, onOpenFailure logs it and the callback
        // is never invoked.
        waitForClosedAndOpen()
            .addOnSuccessListener {
                handleOpenResult(activity, callback, it)
            }
    }


    private fun handleOpenResult(
        activity: Activity,
        callback: (Boolean) -> Unit,
        result : DataOrConflict<Snapshot>
    ) {
        val data = this.processOpenDataOrConflict(result)
        AppExecutors.getINSTANCE().networkIO.execute {
            importSnapshot(data, activity, callback)
        }
    }

    /**
     * continueWithTask runs openAfterClose whether the wait succeeded or failed, so a wait failure
     * is logged and the open is still tried.
     */
    private fun waitForClosedAndOpen(): Task<DataOrConflict<Snapshot>> =
        SnapshotCoordinator.getInstance()
            .waitForClosed(FILE_NAME)
            .addOnFailureListener {
                onWaitFailure(it)
            }
            .continueWithTask {
                openAfterClose()
            }

    private fun onWaitFailure(e: Exception) {
        handleException(e, "There was a problem waiting for the file to close")
    }

    private fun onOpenFailure(e: Exception) {
        handleException(e, "There was a problem opening the current save file")
    }



    /**
     * Failures are logged here, and the returned task still carries them to callers such as
     * onSnapshotOpened.
     */
    private fun openAfterClose(): Task<DataOrConflict<Snapshot>> =
        SnapshotCoordinator.getInstance().open(snapshotsClient, FILE_NAME, true, 3)
            .addOnFailureListener {
                onOpenFailure(it)
            }

    /**
     * Returns null only when there is no conflict object or no data in the result.
     */
    private fun processOpenDataOrConflict(result: DataOrConflict<Snapshot>): Snapshot? {
        val snapshot: Snapshot?

        // if there is a conflict  get the snapshot, and process conflict later.
        if (result.isConflict) {

            val conflict = result.conflict
            snapshot = conflict?.conflictingSnapshot

        } else {
            // There was no conflict, so return the snapshot.
            snapshot = result.data
        }
        return snapshot
    }

    /**
     * Only OutOfMemoryError from the export is caught here. A null export discards the snapshot
     * without writing, so the stored copy stays unchanged.
     */
    private fun exportAndWrite(context: Context, snapshot: Snapshot) {
        val jsonData = try {
            DataExporter.exportSavedDataToJson(context)
        } catch (e: OutOfMemoryError) {
            c_2.m(context, TAG, "Memory Error", e)
            c_2.D(context)
            if (notifyWhenStatsAreSaved) {
                // Posted to the main thread because this method runs on networkIO.
                AppExecutors.getINSTANCE().mainThread.execute {
                    Toast.makeText(context, R.string.failed, Toast.LENGTH_SHORT).show()
                }
            }
            discardSnapshot(snapshot)
            isSaving = false
            return
        }
        if (jsonData == null) {
            discardSnapshot(snapshot)
            isSaving = false
        } else {
            writeSnapshot(snapshot, jsonData).addOnCompleteListener { task1 ->
                onSnapshotWritten(context, task1)
            }
        }
    }

    /**
     * Replaces the whole contents with the UTF-8 bytes and stamps the description with the current
     * time; the returned commit task is what onSnapshotWritten inspects.
     */
    private fun writeSnapshot(
        snapshot: Snapshot,
        data: String
    ): Task<SnapshotMetadata> {
        // Set the data payload for the snapshot
        snapshot.snapshotContents.writeBytes(
            data.toByteArray(Charsets.UTF_8)
        )

        // Save the snapshot.
        val metadataChange = SnapshotMetadataChange.Builder()
            .setDescription("Modified data at: " + Calendar.getInstance().time)
            .build()
        return SnapshotCoordinator.getInstance()
            .commitAndClose(snapshotsClient, snapshot, metadataChange)
    }

    private fun onDiscardFailure(e: Exception) {
        handleException(e, "There was a problem discarding the snapshot")
    }

    /**
     * Does nothing when the client is null, leaving that snapshot open.
     */
    private fun discardSnapshot(snapshot: Snapshot) {
        snapshotsClient?.let { client ->
            SnapshotCoordinator.getInstance().discardAndClose(client, snapshot)
                .addOnFailureListener { onDiscardFailure(it) }
        }
    }
}
