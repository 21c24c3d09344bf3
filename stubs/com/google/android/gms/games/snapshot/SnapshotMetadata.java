// Stand-in for Play Games Services v2 (not served): a saved game's name.
package com.google.android.gms.games.snapshot;

public final class SnapshotMetadata {
    private final String uniqueName;

    SnapshotMetadata(String uniqueName) {
        this.uniqueName = uniqueName;
    }

    public String getUniqueName() {
        return uniqueName;
    }
}
