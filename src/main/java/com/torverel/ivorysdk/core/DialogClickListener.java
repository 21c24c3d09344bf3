/*
 * Click listener that dispatches to one of six PrivacyCenterFragment static handlers by mode, or
 * to WebViewFragment.onCloseClicked for any other mode. The fragment is cast only at click time,
 * so mode and fragment type must agree. For example, mode 2 paired with a WebViewFragment throws
 * ClassCastException on the first click.
 */
package com.torverel.ivorysdk.core;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;

    public final DialogFragment fragment;

    public DialogClickListener(DialogFragment dialogFragment, int i) {
        this.mode = i;
        this.fragment = dialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                PrivacyCenterFragment.onAcceptClicked((PrivacyCenterFragment) this.fragment, view);
                return;
            case 1:
                PrivacyCenterFragment.onDeclineClicked((PrivacyCenterFragment) this.fragment, view);
                return;
            case 2:
                PrivacyCenterFragment.onSaveClicked((PrivacyCenterFragment) this.fragment, view);
                return;
            case 3:
                PrivacyCenterFragment.onSettingsClicked((PrivacyCenterFragment) this.fragment, view);
                return;
            case 4:
                PrivacyCenterFragment.onPolicyClicked((PrivacyCenterFragment) this.fragment, view);
                return;
            case 5:
                PrivacyCenterFragment.onBackClicked((PrivacyCenterFragment) this.fragment, view);
                return;
        }
        // Reached for every mode outside 0 to 5, so the fragment must then be a WebViewFragment.
        WebViewFragment.onCloseClicked((WebViewFragment) this.fragment, view);
    }
}
