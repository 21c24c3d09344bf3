/*
 * Maps a watch game's bitmap positions to Android drawable resource IDs, drawing from one of two
 * artwork families chosen by the CardSet fixed at construction. A single shared instance lives in
 * a static field: initWatchBitmapManager creates it (replacing any earlier one) and
 * getWatchBitmapManager returns it, or null if init has not run. getImageResource resolves the
 * menu, button and win-screen positions 150–159 and hands any other position to the superclass.
 * getCardResource splits card positions at 52 and sends each to one of four static table lookups.
 * Each table orders its 52 images as four runs of thirteen ranks with the suffixes cs, ds, hs and
 * ss.
 */
package com.telvorix.solitairesdk.smartwatch;

import android.content.Context;

import com.telvorix.solitaire.SolitaireBitmapManager;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.service.ExecutorFactory;

/**
 * Extends SolitaireBitmapManager and changes only how positions become resource IDs, plus the
 * fixed card style and preview flag.
 */
public class WatchBitmapManager extends SolitaireBitmapManager {
	/**
	 * Position codes for the watch UI images, all in 150–159. They sit above the 0–103 range the
	 * card tables accept, so getImageResource can match them without clashing with card positions.
	 */
	public static final int WATCH_BTN_EXIT = 159;
	public static final int WATCH_BTN_HELP = 155;
	public static final int WATCH_BTN_NEW = 153;
	public static final int WATCH_BTN_PLAY = 158;
	public static final int WATCH_BTN_RESTART = 154;
	public static final int WATCH_BTN_WHY = 157;
	public static final int WATCH_MENU_BAR = 150;
	public static final int WATCH_MENU_DOWN = 152;
	public static final int WATCH_MENU_UP = 151;
	public static final int WIN_SCREEN = 156;

	/**
	 * Chosen once in the constructor and never reassigned. Every lookup tests it for equality with
	 * SMARTWATCH only, so SMARTWATCH_2 (and null) always selects the lg-prefixed drawables.
	 */
	private final CardSet cardSet;

	/**
	 * Private, so instances are made only through initWatchBitmapManager. Each instance hands the
	 * superclass its own executor, newly obtained from ExecutorFactory.newSerialExecutor().
	 */
	private WatchBitmapManager(Context context, CardSet cardSet) {
		super(context, ExecutorFactory.newSerialExecutor());
		this.cardSet = cardSet;
	}
	/**
	 * Null until initWatchBitmapManager runs. It holds whichever instance was created most
	 * recently.
	 */
	private static WatchBitmapManager watchBitmapManager;
	/**
	 * Picks the artwork family. SMARTWATCH maps to the plain watch_ drawables, and SMARTWATCH_2
	 * maps to the watch_lg_ drawables in every lookup in this class.
	 */
	public static enum CardSet {
		SMARTWATCH,
		SMARTWATCH_2,
	}
	/**
	 * Set up {@link com.telvorix.solitaire.SolitaireBitmapManager} to work on watches.
	 */
	@Override
    public int getCardStyle(){
        // The style is always 3, whatever the card set. getCardResource below ignores its
        // cardStyle argument, so card images depend only on position and cardSet.
        return 3;
    }

	/**
	 * This subclass never reports itself as a preview.
	 */
	protected boolean isPreview() {
		return false;
	}

	/**
	 * Each call builds a fresh manager, with a new executor, and drops the reference to the
	 * previous one. Callers holding the old instance keep using it and its old card set.
	 */
	public static void initWatchBitmapManager(Context context, CardSet cardSet) {
		watchBitmapManager = new WatchBitmapManager(context, cardSet);
	}
	/**
	 * You must first initialize the WatchBitmapManger at least once for this to not be null.
	 */
	public static WatchBitmapManager getWatchBitmapManager() {
		return watchBitmapManager;
	}

    /**
     * Resolves UI images by position code: each of the ten watch codes picks one of two drawables
     * based on cardSet. Example: WATCH_BTN_HELP (155) with SMARTWATCH_2 sets isSmartwatch1 to
     * false and returns R.drawable.watch_lg_btn_help.
     */
    @Override
	public int getImageResource(int bitmapPos) {
        final int imageId;
		// Computed once per call, so every case below branches on the same flag. A null cardSet
		// makes it false and takes the lg branch.
		final boolean isSmartwatch1 = cardSet == CardSet.SMARTWATCH;

        switch (bitmapPos) {
            case WATCH_MENU_BAR:
				imageId = isSmartwatch1 ? R.drawable.watch_menubar : R.drawable.watch_lg_menubar;
                break;
            case WATCH_MENU_UP:
                imageId = isSmartwatch1 ? R.drawable.watch_menu_up : R.drawable.watch_lg_menu_up;
                break;
            case WATCH_MENU_DOWN:
                imageId = isSmartwatch1 ? R.drawable.watch_menu_down : R.drawable.watch_lg_menu_down;
                break;
            case WATCH_BTN_NEW:
                imageId = isSmartwatch1 ? R.drawable.watch_btn_newgame : R.drawable.watch_lg_btn_newgame;
                break;
            case WATCH_BTN_RESTART:
                imageId = isSmartwatch1 ? R.drawable.watch_btn_restart : R.drawable.watch_lg_btn_restart;
                break;
            case WATCH_BTN_HELP:
                imageId = isSmartwatch1 ? R.drawable.watch_btn_help : R.drawable.watch_lg_btn_help;
                break;
            case WIN_SCREEN:
                imageId = isSmartwatch1 ? R.drawable.watch_winback : R.drawable.watch_lg_winback;
                break;
            case WATCH_BTN_WHY:
                imageId = isSmartwatch1 ? R.drawable.watch_btn_why : R.drawable.watch_lg_btn_why;
                break;
            case WATCH_BTN_PLAY:
                imageId = isSmartwatch1 ? R.drawable.watch_btn_play : R.drawable.watch_lg_btn_play;
                break;
            case WATCH_BTN_EXIT:
                imageId = isSmartwatch1 ? R.drawable.watch_btn_exit : R.drawable.watch_lg_btn_exit;
                break;
            // Any position outside 150–159 is resolved by the superclass, so positions it knows
            // keep working on watches.
            default:
                imageId = super.getImageResource(bitmapPos);
                break;
        }
        return imageId;

    }

    /**
     * Splits at 52: positions 0–51 are face images and 52 and up are under-card images, and
     * cardStyle is never consulted. Example: position 60 with SMARTWATCH goes to
     * cardImageWatchUnderCard(60), which subtracts 52 to get 8 and returns watch_u_card9cs. A
     * negative position takes the face branch and throws.
     */
    @Override
	public int getCardResource(int bitmapPos, int cardStyle){
		// The face branch only ever passes 0–51, so cardImageWatch220's fold of values above 51
		// does not come into play from here.
		if(bitmapPos < 52) { // Normal Card
			return cardSet == CardSet.SMARTWATCH ?
					cardImageWatch(bitmapPos) : cardImageWatch220(bitmapPos);
		} else {             // Under Card
			// Under-card lookups expect 52–103, and any position of 104 or more throws from the
			// chosen table.
			return cardSet == CardSet.SMARTWATCH ?
					cardImageWatchUnderCard(bitmapPos) :
					cardImageWatchUnderCard220(bitmapPos);
		}
	}
	/**
	 * Maps a face index 0–51 to a drawable: index / 13 picks the suffix group in the order cs, ds,
	 * hs, ss, and index % 13 + 1 is the rank number in the name. Example: 27 / 13 = 2 gives hs,
	 * and 27 % 13 + 1 = 2, so the result is watch_card2hs. It is public and static, so callers
	 * outside getCardResource can pass any int. Anything outside 0–51 throws.
	 */
	public static int cardImageWatch(int card) {
		final int resource;
		if (card == 0) {
		    resource = R.drawable.watch_card1cs;
		} else if (card == 1) {
		    resource = R.drawable.watch_card2cs;
		} else if (card == 2) {
		    resource = R.drawable.watch_card3cs;
		} else if (card == 3) {
		    resource = R.drawable.watch_card4cs;
		} else if (card == 4) {
		    resource = R.drawable.watch_card5cs;
		} else if (card == 5) {
		    resource = R.drawable.watch_card6cs;
		} else if (card == 6) {
		    resource = R.drawable.watch_card7cs;
		} else if (card == 7) {
		    resource = R.drawable.watch_card8cs;
		} else if (card == 8) {
		    resource = R.drawable.watch_card9cs;
		} else if (card == 9) {
		    resource = R.drawable.watch_card10cs;
		} else if (card == 10) {
		    resource = R.drawable.watch_card11cs;
		} else if (card == 11) {
		    resource = R.drawable.watch_card12cs;
		} else if (card == 12) {
		    resource = R.drawable.watch_card13cs;
		} else if (card == 13) {
		    resource = R.drawable.watch_card1ds;
		} else if (card == 14) {
		    resource = R.drawable.watch_card2ds;
		} else if (card == 15) {
		    resource = R.drawable.watch_card3ds;
		} else if (card == 16) {
		    resource = R.drawable.watch_card4ds;
		} else if (card == 17) {
		    resource = R.drawable.watch_card5ds;
		} else if (card == 18) {
		    resource = R.drawable.watch_card6ds;
		} else if (card == 19) {
		    resource = R.drawable.watch_card7ds;
		} else if (card == 20) {
		    resource = R.drawable.watch_card8ds;
		} else if (card == 21) {
		    resource = R.drawable.watch_card9ds;
		} else if (card == 22) {
		    resource = R.drawable.watch_card10ds;
		} else if (card == 23) {
		    resource = R.drawable.watch_card11ds;
		} else if (card == 24) {
		    resource = R.drawable.watch_card12ds;
		} else if (card == 25) {
		    resource = R.drawable.watch_card13ds;
		} else if (card == 26) {
		    resource = R.drawable.watch_card1hs;
		} else if (card == 27) {
		    resource = R.drawable.watch_card2hs;
		} else if (card == 28) {
		    resource = R.drawable.watch_card3hs;
		} else if (card == 29) {
		    resource = R.drawable.watch_card4hs;
		} else if (card == 30) {
		    resource = R.drawable.watch_card5hs;
		} else if (card == 31) {
		    resource = R.drawable.watch_card6hs;
		} else if (card == 32) {
		    resource = R.drawable.watch_card7hs;
		} else if (card == 33) {
		    resource = R.drawable.watch_card8hs;
		} else if (card == 34) {
		    resource = R.drawable.watch_card9hs;
		} else if (card == 35) {
		    resource = R.drawable.watch_card10hs;
		} else if (card == 36) {
		    resource = R.drawable.watch_card11hs;
		} else if (card == 37) {
		    resource = R.drawable.watch_card12hs;
		} else if (card == 38) {
		    resource = R.drawable.watch_card13hs;
		} else if (card == 39) {
		    resource = R.drawable.watch_card1ss;
		} else if (card == 40) {
		    resource = R.drawable.watch_card2ss;
		} else if (card == 41) {
		    resource = R.drawable.watch_card3ss;
		} else if (card == 42) {
		    resource = R.drawable.watch_card4ss;
		} else if (card == 43) {
		    resource = R.drawable.watch_card5ss;
		} else if (card == 44) {
		    resource = R.drawable.watch_card6ss;
		} else if (card == 45) {
		    resource = R.drawable.watch_card7ss;
		} else if (card == 46) {
		    resource = R.drawable.watch_card8ss;
		} else if (card == 47) {
		    resource = R.drawable.watch_card9ss;
		} else if (card == 48) {
		    resource = R.drawable.watch_card10ss;
		} else if (card == 49) {
		    resource = R.drawable.watch_card11ss;
		} else if (card == 50) {
		    resource = R.drawable.watch_card12ss;
		} else if (card == 51) {
		    resource = R.drawable.watch_card13ss;
		} else {
			// Unlike the under-card lookup, this message carries no card number.
			throw new UnsupportedOperationException("Unknown Card Number");
		}
		return resource;
	}
	/**
	 * Same table layout as cardImageWatch but for under-card images, expecting 52–103. Example: 91
	 * becomes 39, the first ss entry, giving watch_u_card1ss. Inputs below 52 become negative, and
	 * inputs above 103 reach 52 or more; both throw.
	 */
	public static int cardImageWatchUnderCard(int card){
		// The shift is required because the table below is indexed from 0. Without it every valid
		// under-card position (52 and up) would fall through to the exception.
		card -= 52;
		int resource;
		if (card == 0) {
		    resource = R.drawable.watch_u_card1cs;
		} else if (card == 1) {
		    resource = R.drawable.watch_u_card2cs;
		} else if (card == 2) {
		    resource = R.drawable.watch_u_card3cs;
		} else if (card == 3) {
		    resource = R.drawable.watch_u_card4cs;
		} else if (card == 4) {
		    resource = R.drawable.watch_u_card5cs;
		} else if (card == 5) {
		    resource = R.drawable.watch_u_card6cs;
		} else if (card == 6) {
		    resource = R.drawable.watch_u_card7cs;
		} else if (card == 7) {
		    resource = R.drawable.watch_u_card8cs;
		} else if (card == 8) {
		    resource = R.drawable.watch_u_card9cs;
		} else if (card == 9) {
		    resource = R.drawable.watch_u_card10cs;
		} else if (card == 10) {
		    resource = R.drawable.watch_u_card11cs;
		} else if (card == 11) {
		    resource = R.drawable.watch_u_card12cs;
		} else if (card == 12) {
		    resource = R.drawable.watch_u_card13cs;
		} else if (card == 13) {
		    resource = R.drawable.watch_u_card1ds;
		} else if (card == 14) {
		    resource = R.drawable.watch_u_card2ds;
		} else if (card == 15) {
		    resource = R.drawable.watch_u_card3ds;
		} else if (card == 16) {
		    resource = R.drawable.watch_u_card4ds;
		} else if (card == 17) {
		    resource = R.drawable.watch_u_card5ds;
		} else if (card == 18) {
		    resource = R.drawable.watch_u_card6ds;
		} else if (card == 19) {
		    resource = R.drawable.watch_u_card7ds;
		} else if (card == 20) {
		    resource = R.drawable.watch_u_card8ds;
		} else if (card == 21) {
		    resource = R.drawable.watch_u_card9ds;
		} else if (card == 22) {
		    resource = R.drawable.watch_u_card10ds;
		} else if (card == 23) {
		    resource = R.drawable.watch_u_card11ds;
		} else if (card == 24) {
		    resource = R.drawable.watch_u_card12ds;
		} else if (card == 25) {
		    resource = R.drawable.watch_u_card13ds;
		} else if (card == 26) {
		    resource = R.drawable.watch_u_card1hs;
		} else if (card == 27) {
		    resource = R.drawable.watch_u_card2hs;
		} else if (card == 28) {
		    resource = R.drawable.watch_u_card3hs;
		} else if (card == 29) {
		    resource = R.drawable.watch_u_card4hs;
		} else if (card == 30) {
		    resource = R.drawable.watch_u_card5hs;
		} else if (card == 31) {
		    resource = R.drawable.watch_u_card6hs;
		} else if (card == 32) {
		    resource = R.drawable.watch_u_card7hs;
		} else if (card == 33) {
		    resource = R.drawable.watch_u_card8hs;
		} else if (card == 34) {
		    resource = R.drawable.watch_u_card9hs;
		} else if (card == 35) {
		    resource = R.drawable.watch_u_card10hs;
		} else if (card == 36) {
		    resource = R.drawable.watch_u_card11hs;
		} else if (card == 37) {
		    resource = R.drawable.watch_u_card12hs;
		} else if (card == 38) {
		    resource = R.drawable.watch_u_card13hs;
		} else if (card == 39) {
		    resource = R.drawable.watch_u_card1ss;
		} else if (card == 40) {
		    resource = R.drawable.watch_u_card2ss;
		} else if (card == 41) {
		    resource = R.drawable.watch_u_card3ss;
		} else if (card == 42) {
		    resource = R.drawable.watch_u_card4ss;
		} else if (card == 43) {
		    resource = R.drawable.watch_u_card5ss;
		} else if (card == 44) {
		    resource = R.drawable.watch_u_card6ss;
		} else if (card == 45) {
		    resource = R.drawable.watch_u_card7ss;
		} else if (card == 46) {
		    resource = R.drawable.watch_u_card8ss;
		} else if (card == 47) {
		    resource = R.drawable.watch_u_card9ss;
		} else if (card == 48) {
		    resource = R.drawable.watch_u_card10ss;
		} else if (card == 49) {
		    resource = R.drawable.watch_u_card11ss;
		} else if (card == 50) {
		    resource = R.drawable.watch_u_card12ss;
		} else if (card == 51) {
		    resource = R.drawable.watch_u_card13ss;
		} else {
			// The number in the message is the value after the 52 shift, not the caller's
			// position. Example: an input of 104 reports "Unknown Card Number 52".
			throw new UnsupportedOperationException("Unknown Card Number " +card);
		}
		return resource;
	}
	/**
	 * Face-image table for the lg family. Values 52–103 are first reduced by 52, so this accepts
	 * 0–103 and returns the same face image for p and p + 52. Example: 90 becomes 38, which gives
	 * watch_lg_card13hs. A value of 104 or more is still 52 or more after one subtraction and
	 * throws.
	 */
	public static int cardImageWatch220(int card){
		// The shift is conditional here, unlike the under-card tables, so 0–51 pass through
		// unchanged.
		if (card > 51) {
			card -= 52;
		}
		int resource;
		if (card == 0) {
		    resource = R.drawable.watch_lg_card1cs;
		} else if (card == 1) {
		    resource = R.drawable.watch_lg_card2cs;
		} else if (card == 2) {
		    resource = R.drawable.watch_lg_card3cs;
		} else if (card == 3) {
		    resource = R.drawable.watch_lg_card4cs;
		} else if (card == 4) {
		    resource = R.drawable.watch_lg_card5cs;
		} else if (card == 5) {
		    resource = R.drawable.watch_lg_card6cs;
		} else if (card == 6) {
		    resource = R.drawable.watch_lg_card7cs;
		} else if (card == 7) {
		    resource = R.drawable.watch_lg_card8cs;
		} else if (card == 8) {
		    resource = R.drawable.watch_lg_card9cs;
		} else if (card == 9) {
		    resource = R.drawable.watch_lg_card10cs;
		} else if (card == 10) {
		    resource = R.drawable.watch_lg_card11cs;
		} else if (card == 11) {
		    resource = R.drawable.watch_lg_card12cs;
		} else if (card == 12) {
		    resource = R.drawable.watch_lg_card13cs;
		} else if (card == 13) {
		    resource = R.drawable.watch_lg_card1ds;
		} else if (card == 14) {
		    resource = R.drawable.watch_lg_card2ds;
		} else if (card == 15) {
		    resource = R.drawable.watch_lg_card3ds;
		} else if (card == 16) {
		    resource = R.drawable.watch_lg_card4ds;
		} else if (card == 17) {
		    resource = R.drawable.watch_lg_card5ds;
		} else if (card == 18) {
		    resource = R.drawable.watch_lg_card6ds;
		} else if (card == 19) {
		    resource = R.drawable.watch_lg_card7ds;
		} else if (card == 20) {
		    resource = R.drawable.watch_lg_card8ds;
		} else if (card == 21) {
		    resource = R.drawable.watch_lg_card9ds;
		} else if (card == 22) {
		    resource = R.drawable.watch_lg_card10ds;
		} else if (card == 23) {
		    resource = R.drawable.watch_lg_card11ds;
		} else if (card == 24) {
		    resource = R.drawable.watch_lg_card12ds;
		} else if (card == 25) {
		    resource = R.drawable.watch_lg_card13ds;
		} else if (card == 26) {
		    resource = R.drawable.watch_lg_card1hs;
		} else if (card == 27) {
		    resource = R.drawable.watch_lg_card2hs;
		} else if (card == 28) {
		    resource = R.drawable.watch_lg_card3hs;
		} else if (card == 29) {
		    resource = R.drawable.watch_lg_card4hs;
		} else if (card == 30) {
		    resource = R.drawable.watch_lg_card5hs;
		} else if (card == 31) {
		    resource = R.drawable.watch_lg_card6hs;
		} else if (card == 32) {
		    resource = R.drawable.watch_lg_card7hs;
		} else if (card == 33) {
		    resource = R.drawable.watch_lg_card8hs;
		} else if (card == 34) {
		    resource = R.drawable.watch_lg_card9hs;
		} else if (card == 35) {
		    resource = R.drawable.watch_lg_card10hs;
		} else if (card == 36) {
		    resource = R.drawable.watch_lg_card11hs;
		} else if (card == 37) {
		    resource = R.drawable.watch_lg_card12hs;
		} else if (card == 38) {
		    resource = R.drawable.watch_lg_card13hs;
		} else if (card == 39) {
		    resource = R.drawable.watch_lg_card1ss;
		} else if (card == 40) {
		    resource = R.drawable.watch_lg_card2ss;
		} else if (card == 41) {
		    resource = R.drawable.watch_lg_card3ss;
		} else if (card == 42) {
		    resource = R.drawable.watch_lg_card4ss;
		} else if (card == 43) {
		    resource = R.drawable.watch_lg_card5ss;
		} else if (card == 44) {
		    resource = R.drawable.watch_lg_card6ss;
		} else if (card == 45) {
		    resource = R.drawable.watch_lg_card7ss;
		} else if (card == 46) {
		    resource = R.drawable.watch_lg_card8ss;
		} else if (card == 47) {
		    resource = R.drawable.watch_lg_card9ss;
		} else if (card == 48) {
		    resource = R.drawable.watch_lg_card10ss;
		} else if (card == 49) {
		    resource = R.drawable.watch_lg_card11ss;
		} else if (card == 50) {
		    resource = R.drawable.watch_lg_card12ss;
		} else if (card == 51) {
		    resource = R.drawable.watch_lg_card13ss;
		} else {
			throw new UnsupportedOperationException("Unknown Card Number");
		}
		return resource;
	}
	/**
	 * Under-card table for the lg family, with the same layout and 52–103 range as
	 * cardImageWatchUnderCard. Example: 65 becomes 13, the first ds entry, giving
	 * watch_lg_u_card1ds.
	 */
	public static int cardImageWatchUnderCard220(int card){
		// The subtraction is unconditional, so an input below 52 becomes negative and throws
		// rather than being treated as a face index.
		card -= 52;

		int resource;
		if (card == 0) {
		    resource = R.drawable.watch_lg_u_card1cs;
		} else if (card == 1) {
		    resource = R.drawable.watch_lg_u_card2cs;
		} else if (card == 2) {
		    resource = R.drawable.watch_lg_u_card3cs;
		} else if (card == 3) {
		    resource = R.drawable.watch_lg_u_card4cs;
		} else if (card == 4) {
		    resource = R.drawable.watch_lg_u_card5cs;
		} else if (card == 5) {
		    resource = R.drawable.watch_lg_u_card6cs;
		} else if (card == 6) {
		    resource = R.drawable.watch_lg_u_card7cs;
		} else if (card == 7) {
		    resource = R.drawable.watch_lg_u_card8cs;
		} else if (card == 8) {
		    resource = R.drawable.watch_lg_u_card9cs;
		} else if (card == 9) {
		    resource = R.drawable.watch_lg_u_card10cs;
		} else if (card == 10) {
		    resource = R.drawable.watch_lg_u_card11cs;
		} else if (card == 11) {
		    resource = R.drawable.watch_lg_u_card12cs;
		} else if (card == 12) {
		    resource = R.drawable.watch_lg_u_card13cs;
		} else if (card == 13) {
		    resource = R.drawable.watch_lg_u_card1ds;
		} else if (card == 14) {
		    resource = R.drawable.watch_lg_u_card2ds;
		} else if (card == 15) {
		    resource = R.drawable.watch_lg_u_card3ds;
		} else if (card == 16) {
		    resource = R.drawable.watch_lg_u_card4ds;
		} else if (card == 17) {
		    resource = R.drawable.watch_lg_u_card5ds;
		} else if (card == 18) {
		    resource = R.drawable.watch_lg_u_card6ds;
		} else if (card == 19) {
		    resource = R.drawable.watch_lg_u_card7ds;
		} else if (card == 20) {
		    resource = R.drawable.watch_lg_u_card8ds;
		} else if (card == 21) {
		    resource = R.drawable.watch_lg_u_card9ds;
		} else if (card == 22) {
		    resource = R.drawable.watch_lg_u_card10ds;
		} else if (card == 23) {
		    resource = R.drawable.watch_lg_u_card11ds;
		} else if (card == 24) {
		    resource = R.drawable.watch_lg_u_card12ds;
		} else if (card == 25) {
		    resource = R.drawable.watch_lg_u_card13ds;
		} else if (card == 26) {
		    resource = R.drawable.watch_lg_u_card1hs;
		} else if (card == 27) {
		    resource = R.drawable.watch_lg_u_card2hs;
		} else if (card == 28) {
		    resource = R.drawable.watch_lg_u_card3hs;
		} else if (card == 29) {
		    resource = R.drawable.watch_lg_u_card4hs;
		} else if (card == 30) {
		    resource = R.drawable.watch_lg_u_card5hs;
		} else if (card == 31) {
		    resource = R.drawable.watch_lg_u_card6hs;
		} else if (card == 32) {
		    resource = R.drawable.watch_lg_u_card7hs;
		} else if (card == 33) {
		    resource = R.drawable.watch_lg_u_card8hs;
		} else if (card == 34) {
		    resource = R.drawable.watch_lg_u_card9hs;
		} else if (card == 35) {
		    resource = R.drawable.watch_lg_u_card10hs;
		} else if (card == 36) {
		    resource = R.drawable.watch_lg_u_card11hs;
		} else if (card == 37) {
		    resource = R.drawable.watch_lg_u_card12hs;
		} else if (card == 38) {
		    resource = R.drawable.watch_lg_u_card13hs;
		} else if (card == 39) {
		    resource = R.drawable.watch_lg_u_card1ss;
		} else if (card == 40) {
		    resource = R.drawable.watch_lg_u_card2ss;
		} else if (card == 41) {
		    resource = R.drawable.watch_lg_u_card3ss;
		} else if (card == 42) {
		    resource = R.drawable.watch_lg_u_card4ss;
		} else if (card == 43) {
		    resource = R.drawable.watch_lg_u_card5ss;
		} else if (card == 44) {
		    resource = R.drawable.watch_lg_u_card6ss;
		} else if (card == 45) {
		    resource = R.drawable.watch_lg_u_card7ss;
		} else if (card == 46) {
		    resource = R.drawable.watch_lg_u_card8ss;
		} else if (card == 47) {
		    resource = R.drawable.watch_lg_u_card9ss;
		} else if (card == 48) {
		    resource = R.drawable.watch_lg_u_card10ss;
		} else if (card == 49) {
		    resource = R.drawable.watch_lg_u_card11ss;
		} else if (card == 50) {
		    resource = R.drawable.watch_lg_u_card12ss;
		} else if (card == 51) {
		    resource = R.drawable.watch_lg_u_card13ss;
		} else {
			// Unlike the under-card table for the first family, this message omits the offending
			// number.
			throw new UnsupportedOperationException("Unknown Card Number");
		}
		return resource;
	}

}
