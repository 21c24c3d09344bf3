/*
 * Only static lookup tables: five arrays of drawable resource ids, one per face set, with no
 * methods to read them, so callers index the arrays directly. Every array has the same suit and
 * rank order, so one index worked out from a card's block and rank selects the same card in any
 * set. Only the _setN suffix of the resource names differs from one array to the next, and each
 * array holds exactly 52 entries, four rows of thirteen.
 */
package cardfaces;

import com.telvorix.solitairesdk.R;

/**
 * The card faces of the new sets, styles 9 to 13 of CardType (NEW_SET_1 to NEW_SET_5). Each array
 * holds 52 drawables in four blocks of thirteen (clubs, diamonds, hearts, spades), ranks 1 to 13
 * in each block, so index = block * 13 + (rank - 1), as in CardDynamic.
 */
public final class LoadedStateObserver {
    /**
     * The private constructor means no instance can be made from outside the class; only the
     * static arrays are used.
     */
    private LoadedStateObserver() {
    }

    /**
     * These are set 9's faces, read with the block-and-rank index. For example, the queen of
     * hearts is block 2, rank 12, so its index is 2 * 13 + 11 = 37, which holds card12h_set9.
     * card1c_set9 sits at index 0 and card13s_set9 at index 51, the last entry.
     */
    public static final int[] cardFacesStyle9 = {
            R.drawable.card1c_set9, R.drawable.card2c_set9, R.drawable.card3c_set9, R.drawable.card4c_set9, R.drawable.card5c_set9, R.drawable.card6c_set9, R.drawable.card7c_set9, R.drawable.card8c_set9, R.drawable.card9c_set9, R.drawable.card10c_set9, R.drawable.card11c_set9, R.drawable.card12c_set9, R.drawable.card13c_set9,
            R.drawable.card1d_set9, R.drawable.card2d_set9, R.drawable.card3d_set9, R.drawable.card4d_set9, R.drawable.card5d_set9, R.drawable.card6d_set9, R.drawable.card7d_set9, R.drawable.card8d_set9, R.drawable.card9d_set9, R.drawable.card10d_set9, R.drawable.card11d_set9, R.drawable.card12d_set9, R.drawable.card13d_set9,
            R.drawable.card1h_set9, R.drawable.card2h_set9, R.drawable.card3h_set9, R.drawable.card4h_set9, R.drawable.card5h_set9, R.drawable.card6h_set9, R.drawable.card7h_set9, R.drawable.card8h_set9, R.drawable.card9h_set9, R.drawable.card10h_set9, R.drawable.card11h_set9, R.drawable.card12h_set9, R.drawable.card13h_set9,
            R.drawable.card1s_set9, R.drawable.card2s_set9, R.drawable.card3s_set9, R.drawable.card4s_set9, R.drawable.card5s_set9, R.drawable.card6s_set9, R.drawable.card7s_set9, R.drawable.card8s_set9, R.drawable.card9s_set9, R.drawable.card10s_set9, R.drawable.card11s_set9, R.drawable.card12s_set9, R.drawable.card13s_set9,
    };

    /**
     * This array uses the same 52-entry order as set 9 with the _set10 names, so an index worked
     * out for one set picks the same card here. For example, index 13, the first entry of the
     * diamonds block, is card1d_set10.
     */
    public static final int[] cardFacesStyle10 = {
            R.drawable.card1c_set10, R.drawable.card2c_set10, R.drawable.card3c_set10, R.drawable.card4c_set10, R.drawable.card5c_set10, R.drawable.card6c_set10, R.drawable.card7c_set10, R.drawable.card8c_set10, R.drawable.card9c_set10, R.drawable.card10c_set10, R.drawable.card11c_set10, R.drawable.card12c_set10, R.drawable.card13c_set10,
            R.drawable.card1d_set10, R.drawable.card2d_set10, R.drawable.card3d_set10, R.drawable.card4d_set10, R.drawable.card5d_set10, R.drawable.card6d_set10, R.drawable.card7d_set10, R.drawable.card8d_set10, R.drawable.card9d_set10, R.drawable.card10d_set10, R.drawable.card11d_set10, R.drawable.card12d_set10, R.drawable.card13d_set10,
            R.drawable.card1h_set10, R.drawable.card2h_set10, R.drawable.card3h_set10, R.drawable.card4h_set10, R.drawable.card5h_set10, R.drawable.card6h_set10, R.drawable.card7h_set10, R.drawable.card8h_set10, R.drawable.card9h_set10, R.drawable.card10h_set10, R.drawable.card11h_set10, R.drawable.card12h_set10, R.drawable.card13h_set10,
            R.drawable.card1s_set10, R.drawable.card2s_set10, R.drawable.card3s_set10, R.drawable.card4s_set10, R.drawable.card5s_set10, R.drawable.card6s_set10, R.drawable.card7s_set10, R.drawable.card8s_set10, R.drawable.card9s_set10, R.drawable.card10s_set10, R.drawable.card11s_set10, R.drawable.card12s_set10, R.drawable.card13s_set10,
    };

    /**
     * Block starts fall at 0, 13, 26 and 39 in every array. For example, index 39 is card1s_set11,
     * the first spade, and index 38 is card13h_set11, the last heart.
     */
    public static final int[] cardFacesStyle11 = {
            R.drawable.card1c_set11, R.drawable.card2c_set11, R.drawable.card3c_set11, R.drawable.card4c_set11, R.drawable.card5c_set11, R.drawable.card6c_set11, R.drawable.card7c_set11, R.drawable.card8c_set11, R.drawable.card9c_set11, R.drawable.card10c_set11, R.drawable.card11c_set11, R.drawable.card12c_set11, R.drawable.card13c_set11,
            R.drawable.card1d_set11, R.drawable.card2d_set11, R.drawable.card3d_set11, R.drawable.card4d_set11, R.drawable.card5d_set11, R.drawable.card6d_set11, R.drawable.card7d_set11, R.drawable.card8d_set11, R.drawable.card9d_set11, R.drawable.card10d_set11, R.drawable.card11d_set11, R.drawable.card12d_set11, R.drawable.card13d_set11,
            R.drawable.card1h_set11, R.drawable.card2h_set11, R.drawable.card3h_set11, R.drawable.card4h_set11, R.drawable.card5h_set11, R.drawable.card6h_set11, R.drawable.card7h_set11, R.drawable.card8h_set11, R.drawable.card9h_set11, R.drawable.card10h_set11, R.drawable.card11h_set11, R.drawable.card12h_set11, R.drawable.card13h_set11,
            R.drawable.card1s_set11, R.drawable.card2s_set11, R.drawable.card3s_set11, R.drawable.card4s_set11, R.drawable.card5s_set11, R.drawable.card6s_set11, R.drawable.card7s_set11, R.drawable.card8s_set11, R.drawable.card9s_set11, R.drawable.card10s_set11, R.drawable.card11s_set11, R.drawable.card12s_set11, R.drawable.card13s_set11,
    };

    /**
     * The rank must stay within 1 to 13, because the rows run straight on into each other. For
     * example, rank 14 of clubs gives 0 * 13 + 13 = 13, which reads card1d_set12 without any
     * error. Only a result below 0 or above 51, such as rank 0 of clubs or rank 14 of spades,
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] cardFacesStyle12 = {
            R.drawable.card1c_set12, R.drawable.card2c_set12, R.drawable.card3c_set12, R.drawable.card4c_set12, R.drawable.card5c_set12, R.drawable.card6c_set12, R.drawable.card7c_set12, R.drawable.card8c_set12, R.drawable.card9c_set12, R.drawable.card10c_set12, R.drawable.card11c_set12, R.drawable.card12c_set12, R.drawable.card13c_set12,
            R.drawable.card1d_set12, R.drawable.card2d_set12, R.drawable.card3d_set12, R.drawable.card4d_set12, R.drawable.card5d_set12, R.drawable.card6d_set12, R.drawable.card7d_set12, R.drawable.card8d_set12, R.drawable.card9d_set12, R.drawable.card10d_set12, R.drawable.card11d_set12, R.drawable.card12d_set12, R.drawable.card13d_set12,
            R.drawable.card1h_set12, R.drawable.card2h_set12, R.drawable.card3h_set12, R.drawable.card4h_set12, R.drawable.card5h_set12, R.drawable.card6h_set12, R.drawable.card7h_set12, R.drawable.card8h_set12, R.drawable.card9h_set12, R.drawable.card10h_set12, R.drawable.card11h_set12, R.drawable.card12h_set12, R.drawable.card13h_set12,
            R.drawable.card1s_set12, R.drawable.card2s_set12, R.drawable.card3s_set12, R.drawable.card4s_set12, R.drawable.card5s_set12, R.drawable.card6s_set12, R.drawable.card7s_set12, R.drawable.card8s_set12, R.drawable.card9s_set12, R.drawable.card10s_set12, R.drawable.card11s_set12, R.drawable.card12s_set12, R.drawable.card13s_set12,
    };

    /**
     * Set 13 keeps the same order. For example, the 7 of diamonds is 1 * 13 + 6 = 19, which holds
     * card7d_set13. Any further array must keep this suit and rank order, since one index serves
     * all of them.
     */
    public static final int[] cardFacesStyle13 = {
            R.drawable.card1c_set13, R.drawable.card2c_set13, R.drawable.card3c_set13, R.drawable.card4c_set13, R.drawable.card5c_set13, R.drawable.card6c_set13, R.drawable.card7c_set13, R.drawable.card8c_set13, R.drawable.card9c_set13, R.drawable.card10c_set13, R.drawable.card11c_set13, R.drawable.card12c_set13, R.drawable.card13c_set13,
            R.drawable.card1d_set13, R.drawable.card2d_set13, R.drawable.card3d_set13, R.drawable.card4d_set13, R.drawable.card5d_set13, R.drawable.card6d_set13, R.drawable.card7d_set13, R.drawable.card8d_set13, R.drawable.card9d_set13, R.drawable.card10d_set13, R.drawable.card11d_set13, R.drawable.card12d_set13, R.drawable.card13d_set13,
            R.drawable.card1h_set13, R.drawable.card2h_set13, R.drawable.card3h_set13, R.drawable.card4h_set13, R.drawable.card5h_set13, R.drawable.card6h_set13, R.drawable.card7h_set13, R.drawable.card8h_set13, R.drawable.card9h_set13, R.drawable.card10h_set13, R.drawable.card11h_set13, R.drawable.card12h_set13, R.drawable.card13h_set13,
            R.drawable.card1s_set13, R.drawable.card2s_set13, R.drawable.card3s_set13, R.drawable.card4s_set13, R.drawable.card5s_set13, R.drawable.card6s_set13, R.drawable.card7s_set13, R.drawable.card8s_set13, R.drawable.card9s_set13, R.drawable.card10s_set13, R.drawable.card11s_set13, R.drawable.card12s_set13, R.drawable.card13s_set13,
    };
}
