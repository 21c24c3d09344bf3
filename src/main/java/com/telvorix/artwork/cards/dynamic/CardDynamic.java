/*
 * Maps a card index to a drawable resource id by reading one of two parallel 52-entry tables, one
 * built from the _xl_d constants and one from the _xl_b constants. Each table holds four groups of
 * 13 in the order c, d, h, s, with ranks 1 to 13 inside each group, so position = group * 13 +
 * (rank - 1). cardImageDynamic serves 0..51 from the first table and passes larger indexes, less
 * 52, to cardImageDynamicAlternate, which reads the second table.
 */
package com.telvorix.artwork.cards.dynamic;

import com.telvorix.artwork.cards.dynamic.ResourceIds.drawable;

/**
 * Holds only static state and static methods, so callers never need an instance.
 */
public class CardDynamic {
    /**
     * Both lookup methods index this table by position, so entries must stay in group-then-rank
     * order; for example, index 14 is group 1 (d), rank 2, which is card2dl_xl_d.
     */
    private static int[] cardFaces = {drawable.card1cl_xl_d, drawable.card2cl_xl_d, drawable.card3cl_xl_d,
            drawable.card4cl_xl_d, drawable.card5cl_xl_d, drawable.card6cl_xl_d, drawable.card7cl_xl_d,
            drawable.card8cl_xl_d, drawable.card9cl_xl_d, drawable.card10cl_xl_d, drawable.card11cl_xl_d,
            drawable.card12cl_xl_d, drawable.card13cl_xl_d,
            drawable.card1dl_xl_d, drawable.card2dl_xl_d, drawable.card3dl_xl_d,
            drawable.card4dl_xl_d, drawable.card5dl_xl_d, drawable.card6dl_xl_d, drawable.card7dl_xl_d,
            drawable.card8dl_xl_d, drawable.card9dl_xl_d, drawable.card10dl_xl_d, drawable.card11dl_xl_d,
            drawable.card12dl_xl_d, drawable.card13dl_xl_d,
            drawable.card1hl_xl_d, drawable.card2hl_xl_d, drawable.card3hl_xl_d,
            drawable.card4hl_xl_d, drawable.card5hl_xl_d, drawable.card6hl_xl_d, drawable.card7hl_xl_d,
            drawable.card8hl_xl_d, drawable.card9hl_xl_d, drawable.card10hl_xl_d, drawable.card11hl_xl_d,
            drawable.card12hl_xl_d, drawable.card13hl_xl_d,
            drawable.card1sl_xl_d, drawable.card2sl_xl_d, drawable.card3sl_xl_d,
            drawable.card4sl_xl_d, drawable.card5sl_xl_d, drawable.card6sl_xl_d, drawable.card7sl_xl_d,
            drawable.card8sl_xl_d, drawable.card9sl_xl_d, drawable.card10sl_xl_d, drawable.card11sl_xl_d,
            drawable.card12sl_xl_d, drawable.card13sl_xl_d,};

    /**
     * Must keep the same length and order as cardFaces so that a given index picks the same card
     * in either table.
     */
    private static int[] cardFacesAlternate = {drawable.card1cl_xl_b, drawable.card2cl_xl_b, drawable.card3cl_xl_b,
            drawable.card4cl_xl_b, drawable.card5cl_xl_b, drawable.card6cl_xl_b, drawable.card7cl_xl_b,
            drawable.card8cl_xl_b, drawable.card9cl_xl_b, drawable.card10cl_xl_b, drawable.card11cl_xl_b,
            drawable.card12cl_xl_b, drawable.card13cl_xl_b,
            drawable.card1dl_xl_b, drawable.card2dl_xl_b, drawable.card3dl_xl_b,
            drawable.card4dl_xl_b, drawable.card5dl_xl_b, drawable.card6dl_xl_b, drawable.card7dl_xl_b,
            drawable.card8dl_xl_b, drawable.card9dl_xl_b, drawable.card10dl_xl_b, drawable.card11dl_xl_b,
            drawable.card12dl_xl_b, drawable.card13dl_xl_b,
            drawable.card1hl_xl_b, drawable.card2hl_xl_b, drawable.card3hl_xl_b,
            drawable.card4hl_xl_b, drawable.card5hl_xl_b, drawable.card6hl_xl_b, drawable.card7hl_xl_b,
            drawable.card8hl_xl_b, drawable.card9hl_xl_b, drawable.card10hl_xl_b, drawable.card11hl_xl_b,
            drawable.card12hl_xl_b, drawable.card13hl_xl_b,
            drawable.card1sl_xl_b, drawable.card2sl_xl_b, drawable.card3sl_xl_b,
            drawable.card4sl_xl_b, drawable.card5sl_xl_b, drawable.card6sl_xl_b, drawable.card7sl_xl_b,
            drawable.card8sl_xl_b, drawable.card9sl_xl_b, drawable.card10sl_xl_b, drawable.card11sl_xl_b,
            drawable.card12sl_xl_b, drawable.card13sl_xl_b,};

    public static int cardImageDynamic(final int cardIndex) {
        // Indexes of 52 and up go to the second table; for example, 66 becomes 14 and yields
        // card2dl_xl_b. A negative index is not checked and makes the array access throw
        // ArrayIndexOutOfBoundsException.
        if (cardIndex > 51) {
            return cardImageDynamicAlternate(cardIndex - 52);
        }
        return cardFaces[cardIndex];
    }

    public static int cardImageDynamicAlternate(final int cardIndex) {
        int cardIndexAlternate = cardIndex;
        // A second shift of 52 lets cardImageDynamic accept up to 155: an index of 104 arrives
        // here as 52 and reads entry 0, card1cl_xl_b. Any index above 103 reaching this method
        // still throws on the array access.
        if (cardIndex > 51) {
            cardIndexAlternate = cardIndex - 52;
        }
        return cardFacesAlternate[cardIndexAlternate];
    }
}
