/*
 * Implements the engine's SolitaireUserInterface on top of an Android Context. It maps StringName
 * values to string resources and leaves stats saving to SolitaireGameFragment and bank creation to
 * BaseBank. It also creates a database row on a new background thread before running a caller's
 * callback.
 */
package com.telvorix.solitairesdk.activities;

import android.content.Context;

import com.telvorix.solitaire.Constants;
import com.telvorix.solitairesdk.activities.fragments.SolitaireGameFragment;
import com.telvorix.solitairesdk.basegame.Bank;
import com.telvorix.solitairesdk.basegame.BaseBank;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.data.DatabaseUtils;

import java.util.HashMap;

public class BaseUserInterface implements SolitaireUserInterface {

    /**
     * Used for resource lookups, stats, banks and row creation alike. It is package-private, so
     * other classes in this package can read it.
     */
    final Context context;

    public BaseUserInterface(Context context) {
        this.context = context;
    }

    @Override
    public String getStringById(StringName id) {
        int resourceId;
        switch (id) {
            case BANK:
                resourceId = R.string.bank;
                break;
            case FILL_MODE:
                resourceId = R.string.fill_mode;
                break;
            case GAME_OVER:
                resourceId = R.string.game_over;
                break;
            case PAIR_MODE:
                resourceId = R.string.pair_mode;
                break;
            case REMAINING:
                resourceId = R.string.remaining;
                break;
            case ROMAN_I:
                resourceId = R.string.roman_i;
                break;
            case ROMAN_II:
                resourceId = R.string.roman_ii;
                break;
            case ROMAN_III:
                resourceId = R.string.roman_iii;
                break;
            case ROMAN_IV:
                resourceId = R.string.roman_iv;
                break;
            case ROMAN_IX:
                resourceId = R.string.roman_ix;
                break;
            case ROMAN_V:
                resourceId = R.string.roman_v;
                break;
            case ROMAN_VI:
                resourceId = R.string.roman_vi;
                break;
            case ROMAN_VII:
                resourceId = R.string.roman_vii;
                break;
            case ROMAN_VIII:
                resourceId = R.string.roman_viii;
                break;
            case ROMAN_X:
                resourceId = R.string.roman_x;
                break;
            case ROMAN_XI:
                resourceId = R.string.roman_xi;
                break;
            case ROMAN_XII:
                resourceId = R.string.roman_xii;
                break;
            case YOU_WIN:
                resourceId = R.string.you_win;
                break;
            // Any StringName not listed yields ":(" when Constants.LOGGING is set and an empty
            // string otherwise, instead of throwing.
            default:
                if (Constants.LOGGING) {
                    return ":(";
                }
                return "";
        }
        // Looked up on every call, so the text follows the context's current resources.
        return context.getString(resourceId);
    }

    @Override
    public void saveStats(String game, HashMap<DatabaseUtils.StatDataType, Long> gameData) {
        SolitaireGameFragment.saveStats(context, game, gameData);
    }

    @Override
    public Bank getBank(int maxRedeals) {
        return new BaseBank(context, maxRedeals);
    }

    @Override
    public void createRow(String game, int level, Runnable callback) {
        // Each call starts its own unpooled thread, and the callback later runs on that thread,
        // not the UI thread. Callers that touch views must therefore post back to the UI thread.
        new Thread(() -> createRowThenRun(BaseUserInterface.this, game, level, callback)).start();
    }

    /**
     * Static forwarder used by the thread's lambda to reach the private doCreateRow.
     */
    public static void createRowThenRun(
            BaseUserInterface baseUserInterface,
            String game,
            int level,
            Runnable callback) {
        baseUserInterface.doCreateRow(game, level, callback);
    }

    private void doCreateRow(String game, int level, Runnable callback) {
        // The row is stamped with the current wall-clock time in milliseconds. The callback runs
        // only after createRow returns, and not at all if createRow throws.
        SolitaireGameFragment.createRow(context, game, level, System.currentTimeMillis());
        callback.run();

    }
}
