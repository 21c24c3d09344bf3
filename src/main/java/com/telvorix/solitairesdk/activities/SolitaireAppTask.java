/*
 * Runnable that runs the startup task for kind 0, or the deferred task for any other kind, of the
 * SolitaireApp it holds, so which task runs is fixed when the runnable is built.
 */
package com.telvorix.solitairesdk.activities;

public final class SolitaireAppTask implements Runnable {

    public final SolitaireApp app;

    public final int kind;

    public SolitaireAppTask(SolitaireApp app, int kind) {
        this.kind = kind;
        this.app = app;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SolitaireApp.performStartupTask(this.app);
                break;
            default:
                SolitaireApp.performDeferredTask(this.app);
                break;
        }
    }

}
