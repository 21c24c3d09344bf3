/*
 * Tracks which snapshot files are open with a map from file name to a completion source, guarded
 * by synchronizing on the map. open refuses a name already in the map and claims it before asking
 * the client; a failed open, and the end of a commit or discard, remove the name and complete its
 * source. waitForClosed hands out that source's task, so callers can chain work to run once the
 * file is closed again. One shared instance comes from getInstance.
 */
package com.telvorix.play

import com.google.android.gms.games.SnapshotsClient
import com.google.android.gms.games.SnapshotsClient.DataOrConflict
import com.google.android.gms.games.snapshot.Snapshot
import com.google.android.gms.games.snapshot.SnapshotMetadata
import com.google.android.gms.games.snapshot.SnapshotMetadataChange
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

/**
 * Keeps one snapshot file open at a time: open marks the file open until it is committed or
 * discarded, and waitForClosed completes once it is closed again.
 */
class SnapshotCoordinator private constructor() {
    private val openFiles = HashMap<String, TaskCompletionSource<Void?>>()

    fun waitForClosed(fileName: String): Task<Void?> = synchronized(openFiles) {
        // A name not in the map yields a task that is already complete.
        openFiles[fileName]?.task ?: Tasks.forResult(null)
    }

    fun open(
        client: SnapshotsClient?,
        fileName: String,
        createIfNotFound: Boolean,
        conflictPolicy: Int,
    ): Task<DataOrConflict<Snapshot>> {
        if (client == null) return Tasks.forException(IllegalStateException("No snapshots client"))
        synchronized(openFiles) {
            // Checking and claiming the name inside one lock keeps two concurrent opens of the
            // same file from both reaching the client.
            if (openFiles.containsKey(fileName)) {
                return Tasks.forException(IllegalStateException("$fileName is already open"))
            }
            openFiles[fileName] = TaskCompletionSource()
        }
        // A successful open leaves the name marked until commitAndClose or discardAndClose; only a
        // failure releases it here.
        return client.open(fileName, createIfNotFound, conflictPolicy)
            .addOnFailureListener { setClosed(fileName) }
    }

    fun commitAndClose(
        client: SnapshotsClient?,
        snapshot: Snapshot,
        change: SnapshotMetadataChange,
    ): Task<SnapshotMetadata> {
        val fileName = snapshot.metadata.uniqueName
        if (client == null) {
            setClosed(fileName)
            return Tasks.forException(IllegalStateException("No snapshots client"))
        }
        // Runs on success or failure, so a failed commit still frees the name.
        return client.commitAndClose(snapshot, change).addOnCompleteListener { setClosed(fileName) }
    }

    fun discardAndClose(client: SnapshotsClient, snapshot: Snapshot?): Task<String?> {
        // With no snapshot there is no name to free, so the map is left unchanged.
        if (snapshot == null) return Tasks.forResult(null)
        val fileName = snapshot.metadata.uniqueName
        return client.discardAndClose(snapshot).addOnCompleteListener { setClosed(fileName) }
    }

    private fun setClosed(fileName: String) {
        // The entry is removed under the lock but its source is completed after the lock is
        // released; a name that is not open gives null, and nothing is completed.
        synchronized(openFiles) { openFiles.remove(fileName) }?.setResult(null)
    }

    companion object {
        private val instance = SnapshotCoordinator()

        @JvmStatic
        fun getInstance(): SnapshotCoordinator = instance
    }
}
