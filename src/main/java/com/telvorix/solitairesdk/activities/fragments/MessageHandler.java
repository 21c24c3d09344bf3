/*
 * Turns game messages and win events into toasts and dialogs on an Activity. displayLevelMessage
 * and displayMessage dispatch on the message type to showToast, to the level-end dialogs or to the
 * reset-bank dialog, and getStringFromMessage maps simple messages to string resources.
 * onWinSwitch chooses either a fireworks launch or one of three win dialogs, then tells the game
 * the win was displayed. Toasts and the level-end and reset-bank dialogs are posted with
 * runOnUiThread, while the win dialogs and showChallenge are built on the calling thread. Each
 * toast and dialog is shown only if the activity is not finishing.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import toast.MessageToast;
import toast.ToastViewSetup;

import com.telvorix.fireworks.FireworksActivity;
import com.telvorix.solitaire.Constants;
import com.telvorix.solitaire.SoundSystem;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.activities.GameSettings;
import com.telvorix.solitairesdk.activities.ToastLocation;
import com.telvorix.solitairesdk.basegame.MessageData;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.WinListener;
import com.telvorix.solitairesdk.data.models.Challenge;
import com.telvorix.solitairesdk.views.CustomDialog;

import java.text.NumberFormat;

@SuppressWarnings("WeakerAccess")
public class MessageHandler {
    private static final String TAG = "SolitaireMessageHandler";

    /**
     * Static-only holder; the private constructor prevents instances.
     */
    private MessageHandler() {
    }

    /**
     * Creates a toast with empty text from the application context rather than the activity, and
     * wraps it in a MessageToast. Callers then set its view, gravity and text before showing it.
     */
    @NonNull
    public static MessageToast createToast(final Activity activity, int duration) {
        Context context = activity.getApplicationContext();
        final int messageToastFlag = MessageToast.FLAG;
        Toast toast = Toast.makeText(context, "", duration);
        MessageToast.setContext(toast.getView(), new ToastViewSetup(context));
        return new MessageToast(context, toast);
    }

    /**
     * Precondition: messageData.pileID must be 0, or UnsupportedOperationException is thrown
     * before anything is shown. Messages not handled below fall through and show nothing.
     */
    public static void displayLevelMessage(SolitaireGame.SolitaireMessage message, MessageData messageData, Activity activity, DialogListener dialogListener) {
        if(messageData.pileID != 0){
            throw new UnsupportedOperationException();
        }
        // A fresh location is made for each call, centred with no offset. The round, bonus and
        // game-over toasts switch it to FILL for their opaque layout.
        ToastLocation defaultToastLocation = new ToastLocation(Gravity.CENTER, 0, 0);
        if (message == SolitaireGame.SolitaireMessage.END_ROUND) {
            defaultToastLocation.setGravity(Gravity.FILL);
            // The label comes first and the count second, so intData 3 gives the label, a space
            // and then 3.
            showToast(activity.getString(2131952872) + " " + messageData.intData, R.layout.toast_opaque_background, defaultToastLocation, Toast.LENGTH_SHORT, activity);
        }else if(message == SolitaireGame.SolitaireMessage.BONUS_ROUND){
            defaultToastLocation.setGravity(Gravity.FILL);
            showToast(activity.getString(2131951702), R.layout.toast_opaque_background, defaultToastLocation, Toast.LENGTH_SHORT, activity);
        } else if (message == SolitaireGame.SolitaireMessage.PLUS_SCORE) {
            // intData 250 becomes "+ 250", shown centred on the transparent layout.
            final String gainedScore = "+ " + messageData.intData;
            showToast(gainedScore, R.layout.toast_transparent_background, defaultToastLocation, Toast.LENGTH_SHORT, activity);
        } else if (message == SolitaireGame.SolitaireMessage.LEVEL_END_DIALOG) {
            showLevelEndDialog(messageData, activity);
        } else if (message == SolitaireGame.SolitaireMessage.LEVEL_END_WILD_DIALOG) {
            showLevelEndWildDialog(messageData, activity);
        } else if (message == SolitaireGame.SolitaireMessage.RESET_BANK) {
            // Here intData is the bank id that is passed on to the reset dialog.
            showResetBankDialog(messageData.intData, activity, dialogListener);
        }else if(message == SolitaireGame.SolitaireMessage.FIREWORK_TOAST){
            // The number comes first, so intData 5 gives "5 " followed by the label. This toast
            // uses LENGTH_LONG.
            String titleText = messageData.intData + " " + activity.getString(2131951746);
            showToast(titleText, 2131558780, defaultToastLocation, Toast.LENGTH_LONG, activity);
        }else if(message == SolitaireGame.SolitaireMessage.GAME_OVER){
            defaultToastLocation.setGravity(Gravity.FILL);
            showToast(activity.getString(2131952049), R.layout.toast_opaque_background, defaultToastLocation, Toast.LENGTH_LONG, activity);
        }
    }

    /**
     * RESET_BANK opens the reset dialog for bank 0. Any other message becomes a short toast with
     * the default layout (-1) and the default location (null). getStringFromMessage can throw for
     * an unmapped message.
     */
    public static void displayMessage(SolitaireGame.SolitaireMessage message, Activity activity, DialogListener dialogListener) {
        if (message == SolitaireGame.SolitaireMessage.RESET_BANK) {
            showResetBankDialog(0, activity, dialogListener);
        } else {
            int id = getStringFromMessage(message);
            showToast(activity.getResources().getString(id), -1, null, Toast.LENGTH_SHORT, activity);
        }
    }

    /**
     * Maps each simple message to a string resource id. An unmapped message throws when
     * Constants.LOGGING is set, and otherwise falls back to a fixed id.
     */
    public static int getStringFromMessage(SolitaireGame.SolitaireMessage message) {
        switch (message) {
            case HINTS_NOT_AVAILABLE:
                return R.string.hints_not_available;
            case NO_MOVES_FOUND:
                return 2131952674;
            case NO_MOVES_TO_UNDO:
                return 2131952676;
            case NO_MOVE_TO_REDO:
                return 2131952675;
            case REDO_NOT_AVAILABLE:
                return R.string.redo_not_available;
            case RESTART_NOT_AVAILABLE:
                return R.string.restart_not_available;
            case UNDO_NOT_ALLOWED_PAST_POINT:
                return R.string.undo_not_allowed_past_point;
            case UNDO_TURNED_OFF:
                return R.string.undo_turned_off;
            case UNDO_NOT_ALLOWED_IN_SPEED_GAMES:
                return R.string.undo_not_allowed_in_speed_games;
            case UNDO_NOT_ALLOWED_IN_MEMORY_GAMES:
                return R.string.undo_not_allowed_in_memory_games;
            case QUEENS_POPUP_ONE:
                return R.string.queens_popup_one;
            case QUEENS_POPUP_TWO:
                return R.string.queens_popup_two;
            case SELECT_PILE_TO_REORDER:
                return R.string.select_pile_to_reorder;
            case ONE_HINT:
                return R.string.one_hint;
            case FREECELL_NO_SPACE:
                return R.string.freecell_no_space;
            case VIRGINIA_POPUP_ONE:
                return R.string.virginia_popup_one;
            case VIRGINIA_POPUP_DEALT:
                return R.string.virginia_popup_dealt;
            case TEN_TWENTY_THIRTY_SEQUENCE:
                return R.string.ten_twenty_thirty_sequence;
            default:
                if (Constants.LOGGING) {
                    throw new UnsupportedOperationException("Message Not Found!");
                }
                return 2131951963;
        }
    }

    /**
     * Must run on the main thread, because the win dialogs here are created and shown directly
     * rather than through runOnUiThread. Logging builds enforce this by throwing.
     * onWinDialogDisplayed is called after every branch, including ANIMATION and types that show
     * nothing.
     */
    public static void onWinSwitch(WinListener.WinType winType, final MessageData data, final SolitaireGame game, final Activity activity, final DialogListener dialogListener) {
        if (Constants.LOGGING) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new UnsupportedOperationException("onWinSwitch must be run in the UI thread");
            }
        }

        switch (winType) {
            case ANIMATION:
                playWin(activity, game);
                break;
            case DIALOG:
                showWinDialog(activity, game, dialogListener);
                break;
            case LEVEL_DIALOG:
                // The activity is passed twice: once as the Context that builds the dialog, and
                // once as the Activity used for strings and the finishing check.
                showWinLevelDialog(activity, game, data, activity, dialogListener);
                break;
            case LEVEL_WILD_DIALOG:
                showWinLevelWildDialog(activity, game, data, activity, dialogListener);
                break;
            default:
                break;
        }
        game.onWinDialogDisplayed();
    }

    /**
     * A null game skips the fireworks launch.
     */
    private static void playWin(Activity activity, SolitaireGame game) {
        int shuffleButtonHeight = Constants.SHUFFLE_BUTTON_HEIGHT;
        if (game != null) {
            playWinningAnimation(activity, game);
        }
    }

    private static void playWinningAnimation(Activity activity, SolitaireGame game) {
        int shuffleButtonHeight = Constants.SHUFFLE_BUTTON_HEIGHT;
        FireworksActivity.launch(activity, game);
    }

    /**
     * Shows the challenge score in a long toast with an opaque layout and FILL gravity. It runs on
     * the calling thread, unlike showToast.
     */
    public static void showChallenge(final Activity activity, Challenge challenge) {
        MessageToast customToast = createToast(activity,Toast.LENGTH_LONG);
        View contents = activity.getLayoutInflater().inflate(R.layout.toast_opaque_background, null, false);
        customToast.setView(contents);
        customToast.setGravity(Gravity.FILL, 0, 0);
        TextView textView = customToast.getView().findViewById(R.id.toasttext);
        // The integer format for the default locale adds grouping, so 12345 becomes "12,345" in an
        // English locale. The result is then substituted into the format string.
        NumberFormat format = NumberFormat.getIntegerInstance();
        String text = format.format(challenge.score);
        textView.setText(String.format(activity.getString(2131951759), text));
        if (!activity.isFinishing()) {
            customToast.show();
        }
    }

    /**
     * A null activity shows nothing. The dialog is built inside runOnUiThread, so callers may be
     * on any thread.
     */
    private static void showLevelEndDialog(final MessageData data, final Activity activity) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final CustomDialog dialog = new CustomDialog(activity, R.layout.dialog_score) {
                        @Override
                        public void onStop() {
                            MessageData.ButtonClickListener listener = data.getButtonClickListener();
                            if(listener != null){
                                listener.onButtonClick();
                            }
                            super.onStop();
                        }
                    };
                    // Sets the title, then the raw, stock, time and total scores, each as a plain
                    // decimal string.
                    dialog.setText(2131363318, activity.getString(2131952873));
                    dialog.setText(2131363293, Integer.toString(data.gameScore));
                    dialog.setText(2131363313, Integer.toString(data.gameStockScore));
                    dialog.setText(2131363315, Integer.toString(data.gameTimeScore));
                    dialog.setText(2131363319, Integer.toString(data.gameTotalScore));
                    dialog.setButton(2131362057, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // Showing is skipped when the activity is finishing.
                    if (!activity.isFinishing()) {
                        dialog.show();
                    }
                }
            });
        }
    }

    /**
     * Works like showLevelEndDialog, but uses the wild layout and adds a wild-score field.
     */
    private static void showLevelEndWildDialog(final MessageData data, final Activity activity) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final CustomDialog dialog = new CustomDialog(activity, R.layout.dialog_score_wild) {
                        @Override
                        public void onStop() {
                            MessageData.ButtonClickListener listener = data.getButtonClickListener();
                            if(listener != null){
                                listener.onButtonClick();
                            }
                            super.onStop();
                        }
                    };
                    dialog.setText(2131363318, activity.getString(2131952873));
                    dialog.setText(2131363293, Integer.toString(data.gameScore));
                    dialog.setText(2131363313, Integer.toString(data.gameStockScore));
                    dialog.setText(2131363315, Integer.toString(data.gameTimeScore));
                    dialog.setText(2131363325, Integer.toString(data.gameWildScore));
                    dialog.setText(2131363319, Integer.toString(data.gameTotalScore));
                    dialog.setButton(2131362057, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    if (!activity.isFinishing()) {
                        dialog.show();
                    }
                }
            });
        }
    }

    /**
     * The confirm button resets the given bank to 1000 through GameSettings, calls onDialogClose,
     * then dismisses. The other button only dismisses and does not notify. dialogListener must be
     * non-null if confirm can be pressed.
     */
    public static void showResetBankDialog(final int bankId, final Activity activity, final DialogListener dialogListener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final CustomDialog reset = new CustomDialog(activity, R.layout.dialog_reset_bank);
                reset.setButton(2131362064, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GameSettings.setBank(activity, 1000, bankId);
                        dialogListener.onDialogClose();
                        reset.dismiss();
                    }
                });
                reset.setButton(2131362055, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reset.dismiss();
                    }
                });
                if (!activity.isFinishing()) {
                    reset.show();
                }
            }
        });
    }

    /**
     * Shared toast builder, posted to the UI thread, so it can be called from any thread. A null
     * location falls back to ToastLocation's default for the activity, and layoutId -1 falls back
     * to a fixed default layout. Whichever layout is used must contain R.id.toasttext.
     */
    private static void showToast(final String message, final int layoutId, final ToastLocation toastLocation, final int length, final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastLocation loc = null;
                if (toastLocation != null) {
                    loc = toastLocation;
                } else {
                    loc = ToastLocation.createDefaultToastLocation(activity);
                }
                MessageToast customToast = createToast(activity, length);
                int layoutResourceId = layoutId;
                if (layoutResourceId == -1) {
                    layoutResourceId = 2131558779;
                }
                View contents = activity.getLayoutInflater().inflate(layoutResourceId, null);
                customToast.setView(contents);
                TextView textView = customToast.getView().findViewById(R.id.toasttext);
                textView.setText(message);
                customToast.setGravity(loc.getGravity(), loc.getxOffset(), loc.getyOffset());
                if (!activity.isFinishing()) {
                    customToast.show();
                }
            }
        });
    }

    /**
     * Main thread only. A winner gets a random title from FireworksActivity, the win-variant
     * labels and sound 7; otherwise fallback strings are used. The score, elapsed time and move
     * count lines follow, formatted as label plus value, for example label, ": " and then the
     * time.
     */
    public static void showWinDialog(final Activity activity, final SolitaireGame game, final DialogListener dialogListener) {

        final CustomDialog winDialog = new CustomDialog(activity, 2131558790);

        String timeText;
        String movesText;
        if (game.isWinner()) {
            String random = FireworksActivity.getRandomTitleMessage(activity);
            winDialog.setText(2131363317, random);
            timeText = activity.getString(2131953105);
            movesText = activity.getString(2131953108);
            // An UnsupportedOperationException from the sound system is swallowed, so the dialog
            // still appears.
            try {
                SoundSystem.getSoundSystemInstance().play(7);
            } catch (UnsupportedOperationException e) {
                // ignored
            }
        } else {
            winDialog.setText(2131363317, activity.getString(2131952391));
            timeText = activity.getString(2131953017);
            movesText = activity.getString(2131952599);
        }

        winDialog.setText(2131363304, activity.getString(2131952039) + " " + Integer.toString(game.getGameScore()));
        winDialog.setText(2131363327, timeText + ": " + game.getFormatedElapsedTime());
        winDialog.setText(2131363326, movesText + ": " + game.getMoveCount());
        // This button dismisses and then calls onDialogClose; the next button only dismisses.
        winDialog.setButton(2131362056, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                winDialog.dismiss();
                dialogListener.onDialogClose();
            }
        });
        winDialog.setButton(2131362031, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                winDialog.dismiss();
            }
        });
        // Any exception from show is swallowed, so it never reaches the caller and onWinSwitch
        // still calls onWinDialogDisplayed.
        try {
            if (!activity.isFinishing()) {
                winDialog.show();
            }
        } catch (Exception e) {
            // ignored
        }

    }

    /**
     * Builds the dialog from context, but reads strings and checks finishing on activity. A winner
     * gets the win title and sound 7. The single button dismisses and then notifies
     * dialogListener.
     */
    public static void showWinLevelDialog(Context context, SolitaireGame game, MessageData data, Activity activity, final DialogListener dialogListener) {
        final CustomDialog winDialog = new CustomDialog(context, R.layout.dialog_score);

        if (game.isWinner()) {
            winDialog.setText(2131363318, activity.getString(2131953113));
            try {
                SoundSystem.getSoundSystemInstance().play(7);
            } catch (UnsupportedOperationException e) {
                // ignored
            }
        } else {
            winDialog.setText(2131363318, activity.getString(2131952391));
        }

        winDialog.setText(2131363293, Integer.toString(data.gameScore));
        winDialog.setText(2131363315, Integer.toString(data.gameTimeScore));
        winDialog.setText(2131363313, Integer.toString(data.gameStockScore));
        winDialog.setText(2131363319, Integer.toString(data.gameTotalScore));
        winDialog.setButton(2131362057, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                winDialog.dismiss();
                dialogListener.onDialogClose();
            }
        });

        try {
            if (!activity.isFinishing()) {
                winDialog.show();
            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Wild variant of showWinLevelDialog. It adds the wild score and reads its strings from
     * context instead of activity.
     */
    public static void showWinLevelWildDialog(Context context, SolitaireGame game, MessageData data, Activity activity, final DialogListener dialogListener) {
        final CustomDialog winDialog = new CustomDialog(context, R.layout.dialog_score_wild);

        if (game.isWinner()) {
            winDialog.setText(2131363318, context.getString(2131953113));
            try {
                SoundSystem.getSoundSystemInstance().play(7);
            } catch (UnsupportedOperationException e) {
                // ignored
            }
        } else {
            winDialog.setText(2131363318, context.getString(2131952391));
        }

        winDialog.setText(2131363293, Integer.toString(data.gameScore));
        winDialog.setText(2131363315, Integer.toString(data.gameTimeScore));
        winDialog.setText(2131363313, Integer.toString(data.gameStockScore));
        winDialog.setText(2131363325, Integer.toString(data.gameWildScore));
        winDialog.setText(2131363319, Integer.toString(data.gameTotalScore));
        winDialog.setButton(2131362057, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                winDialog.dismiss();
                dialogListener.onDialogClose();
            }
        });

        try {
            if (!activity.isFinishing()) {
                winDialog.show();
            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * The text is the resource string followed directly by all params with no separators. For
     * example, resource text T with params "a" and "b" gives "Tab", and no params gives just T. It
     * uses the default short toast layout and posts to the UI thread.
     */
    public static void showToast(final int toastId, ToastLocation toastLocation, Activity activity, String... params) {
        String toast;
        StringBuilder stringBuilder = new StringBuilder();
        toast = activity.getResources().getString(toastId);
        for (int i = 0; i < params.length; i++) {
            if (i != 0) {
                stringBuilder.append(params[i]);
            } else {
                stringBuilder.append(toast);
                stringBuilder.append(params[i]);
            }
        }
        // The loop adds the resource text only alongside params[0], so when params is empty the
        // text is appended here instead.
        if (params.length <= 0) {
            stringBuilder.append(toast);
        }
        showToast(stringBuilder.toString(), -1, toastLocation, Toast.LENGTH_SHORT, activity);
    }

    /**
     * Called after an acting button dismisses a dialog: the reset-bank confirm button and the
     * first button of each win dialog.
     */
    public interface DialogListener {
        void onDialogClose();
    }

}
