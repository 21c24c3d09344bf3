/*
 * Turns a card index into an int drawable id for the large card artwork, read from
 * com.telvorix.cardslarge.ResourceIds. The single static method holds no state and needs no setup.
 * It folds indices 52 to 103 back onto 0 to 51, picks one constant through a chain of equality
 * tests, and rejects anything else with an exception.
 */
package com.telvorix.artwork.cards.large;

import com.telvorix.cardslarge.ResourceIds;

/**
 * Maps a card index to a drawable id from com.telvorix.cardslarge.ResourceIds. Indices run
 * in four blocks of 13, whose names end in cl, dl, hl and sl in that order. Within a block, offset
 * 0 to 12 selects card1 to card13.
 */
public class CardLarge {

    /**
     * Inputs 0 to 51 and the same values plus 52 both map to the same id. Example: 60 is above 51,
     * so it becomes 8, which is the first block at offset 8 and gives card9cl. Likewise 27 is 2 *
     * 13 + 1, which is the third block at offset 1 and gives card2hl.
     */
    public static int cardImageLarge(int cardNumber) {
        // Subtracts 52 once rather than taking a modulo. So 52 becomes 0 and 103 becomes 51, but
        // 104 only drops to 52 and still reaches the exception. Negative values pass through
        // unchanged and also end at the exception.
        if (cardNumber > 51) cardNumber -= 52;
        // The tests run top to bottom and each index matches exactly one branch, so order only
        // changes how many comparisons are made: index 51 takes 52 of them.
        if(cardNumber == 0) {
            return ResourceIds.drawable.card1cl;
        } else if(cardNumber == 1) {
            return ResourceIds.drawable.card2cl;
        } else if(cardNumber == 2) {
            return ResourceIds.drawable.card3cl;
        } else if(cardNumber == 3) {
            return ResourceIds.drawable.card4cl;
        } else if(cardNumber == 4) {
            return ResourceIds.drawable.card5cl;
        } else if(cardNumber == 5) {
            return ResourceIds.drawable.card6cl;
        } else if(cardNumber == 6) {
            return ResourceIds.drawable.card7cl;
        } else if(cardNumber == 7) {
            return ResourceIds.drawable.card8cl;
        } else if(cardNumber == 8) {
            return ResourceIds.drawable.card9cl;
        } else if(cardNumber == 9) {
            return ResourceIds.drawable.card10cl;
        } else if(cardNumber == 10) {
            return ResourceIds.drawable.card11cl;
        } else if(cardNumber == 11) {
            return ResourceIds.drawable.card12cl;
        } else if(cardNumber == 12) {
            return ResourceIds.drawable.card13cl;
        } else if(cardNumber == 13) {
            // Index 13 starts the second block with the offset back at 0. The number in the name
            // is the index minus 13 plus 1, here 13 - 13 + 1 = 1.
            return ResourceIds.drawable.card1dl;
        } else if(cardNumber == 14) {
            return ResourceIds.drawable.card2dl;
        } else if(cardNumber == 15) {
            return ResourceIds.drawable.card3dl;
        } else if(cardNumber == 16) {
            return ResourceIds.drawable.card4dl;
        } else if(cardNumber == 17) {
            return ResourceIds.drawable.card5dl;
        } else if(cardNumber == 18) {
            return ResourceIds.drawable.card6dl;
        } else if(cardNumber == 19) {
            return ResourceIds.drawable.card7dl;
        } else if(cardNumber == 20) {
            return ResourceIds.drawable.card8dl;
        } else if(cardNumber == 21) {
            return ResourceIds.drawable.card9dl;
        } else if(cardNumber == 22) {
            return ResourceIds.drawable.card10dl;
        } else if(cardNumber == 23) {
            return ResourceIds.drawable.card11dl;
        } else if(cardNumber == 24) {
            return ResourceIds.drawable.card12dl;
        } else if(cardNumber == 25) {
            return ResourceIds.drawable.card13dl;
        } else if(cardNumber == 26) {
            // Index 26 starts the third block. Index 30 would give 30 - 26 + 1 = 5, which is
            // card5hl.
            return ResourceIds.drawable.card1hl;
        } else if(cardNumber == 27) {
            return ResourceIds.drawable.card2hl;
        } else if(cardNumber == 28) {
            return ResourceIds.drawable.card3hl;
        } else if(cardNumber == 29) {
            return ResourceIds.drawable.card4hl;
        } else if(cardNumber == 30) {
            return ResourceIds.drawable.card5hl;
        } else if(cardNumber == 31) {
            return ResourceIds.drawable.card6hl;
        } else if(cardNumber == 32) {
            return ResourceIds.drawable.card7hl;
        } else if(cardNumber == 33) {
            return ResourceIds.drawable.card8hl;
        } else if(cardNumber == 34) {
            return ResourceIds.drawable.card9hl;
        } else if(cardNumber == 35) {
            return ResourceIds.drawable.card10hl;
        } else if(cardNumber == 36) {
            return ResourceIds.drawable.card11hl;
        } else if(cardNumber == 37) {
            return ResourceIds.drawable.card12hl;
        } else if(cardNumber == 38) {
            return ResourceIds.drawable.card13hl;
        } else if(cardNumber == 39) {
            // Index 39 starts the last block. Index 51, the highest accepted, is 39 + 12 and
            // returns card13sl.
            return ResourceIds.drawable.card1sl;
        } else if(cardNumber == 40) {
            return ResourceIds.drawable.card2sl;
        } else if(cardNumber == 41) {
            return ResourceIds.drawable.card3sl;
        } else if(cardNumber == 42) {
            return ResourceIds.drawable.card4sl;
        } else if(cardNumber == 43) {
            return ResourceIds.drawable.card5sl;
        } else if(cardNumber == 44) {
            return ResourceIds.drawable.card6sl;
        } else if(cardNumber == 45) {
            return ResourceIds.drawable.card7sl;
        } else if(cardNumber == 46) {
            return ResourceIds.drawable.card8sl;
        } else if(cardNumber == 47) {
            return ResourceIds.drawable.card9sl;
        } else if(cardNumber == 48) {
            return ResourceIds.drawable.card10sl;
        } else if(cardNumber == 49) {
            return ResourceIds.drawable.card11sl;
        } else if(cardNumber == 50) {
            return ResourceIds.drawable.card12sl;
        } else if(cardNumber == 51) {
            return ResourceIds.drawable.card13sl;
        } else {
            // Reached for negative input and for anything above 103 after the single subtraction,
            // such as -1 or 104. The unchecked exception propagates to the caller, so callers that
            // cannot guarantee the range must check first or catch it.
            throw new UnsupportedOperationException("Unknown Card Number");
        }
    }
}
