// Stand-in for Play Games Services v2 (not served): a saved game's bytes; written ones reach the
// file when the snapshot is committed.
package com.google.android.gms.games.snapshot;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class SnapshotContents {
    private final File file;
    private byte[] pending;

    SnapshotContents(File file) {
        this.file = file;
    }

    public byte[] readFully() throws IOException {
        if (pending != null) return pending.clone();
        return file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0];
    }

    public boolean writeBytes(byte[] content) {
        pending = content.clone();
        return true;
    }

    public void commit() throws IOException {
        if (pending == null) return;
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), pending);
    }
}
