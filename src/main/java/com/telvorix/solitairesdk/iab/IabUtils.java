/*
 * Shows a billing error to the user as an alert with an OK button, choosing the message text from
 * the error type.
 */
package com.telvorix.solitairesdk.iab;

import android.app.AlertDialog;
import android.content.Context;

import com.telvorix.solitairesdk.R;

public class IabUtils {

    /**
     * Maps each known error type to its string resource; any other type, null included, falls back
     * to the generic error message.
     */
    private static int getErrorMessage(InAppBillingViewModel.ErrorType errorType) {
        int messageId;
        if (errorType == InAppBillingViewModel.ErrorType.PURCHASE_ERROR) {
            messageId = R.string.purchase_error;
        } else if (errorType == InAppBillingViewModel.ErrorType.PRODUCT_NOT_FOUND) {
            messageId = R.string.error_loading_products;
        } else if (errorType == InAppBillingViewModel.ErrorType.INVALID_SIGNATURE) {
            messageId = R.string.error_validating_signature;
        } else if (errorType == InAppBillingViewModel.ErrorType.ALREADY_OWNED) {
            messageId = R.string.you_already_removed_ads;
        } else {
            messageId = R.string.error;
        }
        return messageId;
    }

    public static void showIabError(Context context, InAppBillingViewModel.ErrorType errorType) {
        // Purchase errors return before any dialog is built, so no alert appears for them.
        if (errorType == InAppBillingViewModel.ErrorType.PURCHASE_ERROR){
            return;
        }
        // Passing null as the OK button's listener makes that button only dismiss the dialog.
        new AlertDialog.Builder(context)
                .setMessage(getErrorMessage(errorType))
                .setPositiveButton(R.string.buttonok, null)
                .show();
    }
}
