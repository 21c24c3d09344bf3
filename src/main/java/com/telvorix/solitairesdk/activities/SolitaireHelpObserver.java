/*
 * Forwards LiveData changes to the held help screen, casting each value to the type that kind
 * selects.
 */
package com.telvorix.solitairesdk.activities;

import androidx.lifecycle.Observer;

import com.telvorix.solitairesdk.data.models.VideoDemo;

public final class SolitaireHelpObserver implements Observer {

    public final SolitaireHelp help;

    public final int kind;

    public SolitaireHelpObserver(SolitaireHelp help, int kind) {
        this.kind = kind;
        this.help = help;
    }

    @Override
    public final void onChanged(Object p) {
        // Kind 0 expects a Setting, 1 a Boolean ad status, and any other kind a VideoDemo, so each
        // instance must observe LiveData of the matching type.
        switch (this.kind) {
            case 0:
                SolitaireHelp.forwardSettingChanged(this.help, (Setting) p);
                break;
            case 1:
                SolitaireHelp.forwardAdStatusLoaded(this.help, (Boolean) p);
                break;
            default:
                SolitaireHelp.forwardVideoLoaded(this.help, (VideoDemo) p);
                break;
        }
    }

}
