package com.telvorix.solitairesdk.data;

/**
 * Runnable that calls ImageDatabase.runLocalSeed when it runs.
 */
public final class ImageDatabaseStarter implements Runnable {
    @Override
    public final void run() {
        ImageDatabase.runLocalSeed();
    }
}
