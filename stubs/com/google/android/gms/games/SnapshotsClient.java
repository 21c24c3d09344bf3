// Stand-in for Play Games Services v2 (not served): saved games kept as files in the app's files dir
// (snapshots/<name>), so a save can be loaded back on this machine. There are never conflicts.
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class SnapshotsClient {
    private final File dir;

    SnapshotsClient(Context context) {
        dir = new File(context.getApplicationContext().getFilesDir(), "snapshots");
    }

    /**
     * Ignores conflictPolicy and never yields a conflict, unlike Play Games, where an open can
     * return one to resolve.
     */
    public Task<DataOrConflict<Snapshot>> open(String fileName, boolean createIfNotFound, int conflictPolicy) {
        File file = new File(dir, fileName);
        if (!file.exists() && !createIfNotFound) {
            return Tasks.forException(new FileNotFoundException(fileName));
        }
        return Tasks.forResult(new DataOrConflict<>(new Snapshot(file)));
    }

    /**
     * The change is not applied here, unlike Play Games, which stores it in the save's metadata.
     */
    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        try {
            snapshot.getSnapshotContents().commit();
            return Tasks.forResult(snapshot.getMetadata());
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    public Task<String> discardAndClose(Snapshot snapshot) {
        return Tasks.forResult(snapshot.getMetadata().getUniqueName());
    }

    public static final class DataOrConflict<T> {
        private final T data;

        DataOrConflict(T data) {
            this.data = data;
        }

        public boolean isConflict() {
            return false;
        }

        public T getData() {
            return data;
        }

        public SnapshotConflict getConflict() {
            return null;
        }
    }

    public static final class SnapshotConflict {
        private SnapshotConflict() {}

        public Snapshot getConflictingSnapshot() {
            return null;
        }
    }
}
