/*
 * Maps each SolitaireGame message to the string resource id that describes it, through one static
 * switch, so callers can turn a game message into display text by looking up the returned id.
 */
package com.telvorix.solitairesdk.basegame;

import com.telvorix.solitairesdk.R;

/**
 * This is the base listener for the SolitaireMessages. It maps each message
 * to the string resource that describes it.
 */
public class BaseMessageListener {

    /**
     * Returns a resource id, not text. Any message without its own case falls to R.string.error,
     * including any constant added to the enum later. A null message throws NullPointerException,
     * because Java switches on an enum by calling its ordinal().
     */
    public static int getStringFromMessage(final SolitaireGame.SolitaireMessage message) {
        final int resId;
        switch (message) {
            case HINTS_NOT_AVAILABLE:
                resId = R.string.hints_not_available;
                break;
            case NO_MOVES_FOUND:
                resId = R.string.no_moves_found;
                break;
            case NO_MOVES_TO_UNDO:
                resId = R.string.no_moves_to_undo;
                break;
            case NO_MOVE_TO_REDO:
                resId = R.string.no_moves_to_redo;
                break;
            case REDO_NOT_AVAILABLE:
                resId = R.string.redo_not_available_in_this_game_;
                break;
            case RESTART_NOT_AVAILABLE:
                resId = R.string.restart_not_available_in_this_game;
                break;
            case UNDO_NOT_ALLOWED_PAST_POINT:
                resId = R.string.undo_not_allowed_past_this_point;
                break;
            case UNDO_TURNED_OFF:
                resId = R.string.undo_turned_off_in_settings;
                break;
            case UNDO_NOT_ALLOWED_IN_SPEED_GAMES:
                resId = R.string.undo_not_allowed_in_speed_games_;
                break;
            case QUEENS_POPUP_ONE:
                resId = R.string.queens_popup_one;
                break;
            case QUEENS_POPUP_TWO:
                resId = R.string.queens_popup_two;
                break;
            case SELECT_PILE_TO_REORDER:
                resId = R.string.select_pile_to_re_order;
                break;
            case ONE_HINT:
                resId = R.string.one_move_found;
                break;
            case FREECELL_NO_SPACE:
                resId = R.string.freecell_no_space;
                break;
            case VIRGINIA_POPUP_ONE:
                resId = R.string.virginia_popup_one;
                break;
            case VIRGINIA_POPUP_DEALT:
                resId = R.string.virginia_popup_two;
                break;
            default:
                resId = R.string.error;
        }
        return resId;
    }
}
