// Stand-in for Play Games Services v2 (not served): one saved game, backed by a file on this machine.
package com.google.android.gms.games.snapshot;

import java.io.File;

public final class Snapshot {
    private final SnapshotContents contents;
    private final SnapshotMetadata metadata;

    public Snapshot(File file) {
        contents = new SnapshotContents(file);
        metadata = new SnapshotMetadata(file.getName());
    }

    public SnapshotContents getSnapshotContents() {
        return contents;
    }

    public SnapshotMetadata getMetadata() {
        return metadata;
    }
}
