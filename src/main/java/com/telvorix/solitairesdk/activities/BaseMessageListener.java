/*
 * Routes game messages from the engine to MessageHandler for one activity. Hints become a toast
 * with a running count. Plain and level messages go to MessageHandler along with the dialog
 * listener, and only level messages are explicitly moved onto the UI thread first.
 */
package com.telvorix.solitairesdk.activities;

import android.app.Activity;

import com.telvorix.solitairesdk.activities.fragments.MessageHandler;
import com.telvorix.solitairesdk.basegame.MessageData;
import com.telvorix.solitairesdk.basegame.MessageListener;
import com.telvorix.solitairesdk.basegame.SolitaireGame.SolitaireMessage;

public class BaseMessageListener
        implements MessageListener {
    private final MessageHandler.DialogListener mDialogListener;
    private final Activity mActivity;

    public BaseMessageListener(Activity activity, MessageHandler.DialogListener dialogListener) {
        mActivity = activity;
        mDialogListener = dialogListener;
    }

    @Override
    public void displayHint(SolitaireMessage message, int hintNumber,
                            int solutionsFound) {
        // For hintNumber 2 and solutionsFound 5, the pieces " ", "2", " / " and "5" follow the
        // hint string resource as extra arguments.
        MessageHandler.showToast(R.string.hint,
                ToastLocation.createDefaultToastLocation(mActivity), mActivity, " ",
                Integer.toString(hintNumber), " / ",
                Integer.toString(solutionsFound));
    }

    @Override
    public void displayLevelMessage(final SolitaireMessage message,
                                    final MessageData messageData) {
        // runOnUiThread runs the lambda at once when already on the UI thread and otherwise posts
        // it. The lambda reaches MessageHandler through the static helper and the private method
        // below.
        mActivity.runOnUiThread(() -> showLevelMessage(BaseMessageListener.this, message, messageData) );
    }

    @Override
    public void displayMessage(SolitaireMessage message) {
        MessageHandler.displayMessage(message, mActivity, mDialogListener);
    }

    private void displayLevelMessageOnUi(SolitaireMessage message,
                                         MessageData messageData) {
        MessageHandler.displayLevelMessage(message, messageData, mActivity, mDialogListener);
    }

    /**
     * Static forwarder that lets the lambda above call the private displayLevelMessageOnUi.
     */
    public static void showLevelMessage(
            final BaseMessageListener baseMessageListener,
            SolitaireMessage message,
            MessageData messageData) {
        baseMessageListener.displayLevelMessageOnUi(message, messageData);
    }
}
