/*
 * Gives the same index-to-drawable mapping as the large set, but returns the ids whose names end
 * in clo, dlo, hlo and slo. They come from the ResourceIds class in this package rather than
 * com.telvorix.cardslarge. Blocks of 13 follow the same order, with clo names first and slo names
 * last, and offsets 0 to 12 give card1 to card13. The method is static and stateless, and the
 * first call loads the nested drawable class, which runs its static block before any id is
 * returned.
 */
package com.telvorix.artwork.cards.largeoption;

import com.telvorix.artwork.cards.largeoption.ResourceIds.drawable;

public class CardLargeOption {

    /**
     * Example: 13 is 1 * 13 + 0, the second block at offset 0, so it returns card1dlo. The value
     * 65 is first reduced to 13 and gives the same id.
     */
    public static int cardImageLargeOption(int cardNumber) {
        // Uses the same single subtraction of 52 as the large mapping. Inputs from 52 to 103 fold
        // onto 0 to 51, while anything larger or negative stays out of range.
        if (cardNumber > 51) cardNumber -= 52;


        if(cardNumber == 0) {
            return drawable.card1clo;
        } else if(cardNumber == 1) {
            return drawable.card2clo;
        } else if(cardNumber == 2) {
            return drawable.card3clo;
        } else if(cardNumber == 3) {
            return drawable.card4clo;
        } else if(cardNumber == 4) {
            return drawable.card5clo;
        } else if(cardNumber == 5) {
            return drawable.card6clo;
        } else if(cardNumber == 6) {
            return drawable.card7clo;
        } else if(cardNumber == 7) {
            return drawable.card8clo;
        } else if(cardNumber == 8) {
            return drawable.card9clo;
        } else if(cardNumber == 9) {
            return drawable.card10clo;
        } else if(cardNumber == 10) {
            return drawable.card11clo;
        } else if(cardNumber == 11) {
            return drawable.card12clo;
        } else if(cardNumber == 12) {
            return drawable.card13clo;
        } else if(cardNumber == 13) {
            // The second block begins here, and the name number is the index minus 13 plus 1, so
            // 25 gives card13dlo.
            return drawable.card1dlo;
        } else if(cardNumber == 14) {
            return drawable.card2dlo;
        } else if(cardNumber == 15) {
            return drawable.card3dlo;
        } else if(cardNumber == 16) {
            return drawable.card4dlo;
        } else if(cardNumber == 17) {
            return drawable.card5dlo;
        } else if(cardNumber == 18) {
            return drawable.card6dlo;
        } else if(cardNumber == 19) {
            return drawable.card7dlo;
        } else if(cardNumber == 20) {
            return drawable.card8dlo;
        } else if(cardNumber == 21) {
            return drawable.card9dlo;
        } else if(cardNumber == 22) {
            return drawable.card10dlo;
        } else if(cardNumber == 23) {
            return drawable.card11dlo;
        } else if(cardNumber == 24) {
            return drawable.card12dlo;
        } else if(cardNumber == 25) {
            return drawable.card13dlo;
        } else if(cardNumber == 26) {
            return drawable.card1hlo;
        } else if(cardNumber == 27) {
            return drawable.card2hlo;
        } else if(cardNumber == 28) {
            return drawable.card3hlo;
        } else if(cardNumber == 29) {
            return drawable.card4hlo;
        } else if(cardNumber == 30) {
            return drawable.card5hlo;
        } else if(cardNumber == 31) {
            return drawable.card6hlo;
        } else if(cardNumber == 32) {
            return drawable.card7hlo;
        } else if(cardNumber == 33) {
            return drawable.card8hlo;
        } else if(cardNumber == 34) {
            return drawable.card9hlo;
        } else if(cardNumber == 35) {
            return drawable.card10hlo;
        } else if(cardNumber == 36) {
            return drawable.card11hlo;
        } else if(cardNumber == 37) {
            return drawable.card12hlo;
        } else if(cardNumber == 38) {
            return drawable.card13hlo;
        } else if(cardNumber == 39) {
            // The last block starts at 39, so index 46 gives 46 - 39 + 1 = 8, card8slo, and so
            // does 98.
            return drawable.card1slo;
        } else if(cardNumber == 40) {
            return drawable.card2slo;
        } else if(cardNumber == 41) {
            return drawable.card3slo;
        } else if(cardNumber == 42) {
            return drawable.card4slo;
        } else if(cardNumber == 43) {
            return drawable.card5slo;
        } else if(cardNumber == 44) {
            return drawable.card6slo;
        } else if(cardNumber == 45) {
            return drawable.card7slo;
        } else if(cardNumber == 46) {
            return drawable.card8slo;
        } else if(cardNumber == 47) {
            return drawable.card9slo;
        } else if(cardNumber == 48) {
            return drawable.card10slo;
        } else if(cardNumber == 49) {
            return drawable.card11slo;
        } else if(cardNumber == 50) {
            return drawable.card12slo;
        } else if(cardNumber == 51) {
            return drawable.card13slo;
        } else {
            // Thrown for any index still outside 0 to 51 after folding, for example 104 or -5. The
            // message does not include the value that was passed.
            throw new UnsupportedOperationException("Unknown Card Number");
        }
    }
}
