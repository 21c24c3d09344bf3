/*
 * Builds a consent dialog whose three buttons open the terms of service URL, open the privacy URL,
 * or record consent through the PrivacyManager. The manager is set only by getInstance, so the
 * fragment must be created there for agree to have one.
 */
package com.telvorix.consent;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.telvorix.ads.PrivacyManager;
import com.telvorix.solitairesdk.R;

public class ConsentDialogFragment extends androidx.fragment.app.b {

    private PrivacyManager privacyManager;

    public static ConsentDialogFragment getInstance(PrivacyManager privacyManager) {
        ConsentDialogFragment dialogFragment = new ConsentDialogFragment();
        dialogFragment.privacyManager = privacyManager;
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new androidx.appcompat.app.b.a_2(requireActivity())
                .a(R.string.consent_dialog_title)
                .b(R.string.consent_dialog_message)
                .a(R.string.terms_of_service, (dialog, which) ->
                        showTermsOfService())
                .b(R.string.privacy, (dialog, which) ->
                        showPrivacyPolicy())
                .c(R.string.agree, (dialog, which) ->
                        agree())
                .a(false)
                .b();
    }

    private void showTermsOfService() {
        openUrl(getString(R.string.terms_service_url));
    }

    private void showPrivacyPolicy() {
        openUrl(getString(R.string.privacy_url));
    }

    private void agree() {
        // Passes the hosting activity, which getActivity returns only while the fragment is
        // attached.
        privacyManager.grantConsent(getActivity());
    }

    private void openUrl(String url) {
        // ACTION_VIEW with the parsed URI hands the page to whatever app the system picks to view
        // it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

}
