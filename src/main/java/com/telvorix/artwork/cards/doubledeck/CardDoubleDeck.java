/*
 * Maps a card number to one of 52 int constants in ResourceIds.drawable, the card1 to card13 names
 * ending in cs, ds, hs or ss. Numbers 52 to 103 are first folded onto 0 to 51, so a number and
 * that number plus 52 give the same constant. All the logic is in one static method that keeps no
 * state, so calls need no setup and can come in any order.
 */
package com.telvorix.artwork.cards.doubledeck;

public class CardDoubleDeck {

    /**
     * The result comes from a chain of equality tests over groups of thirteen: the group picks the
     * suffix and the position within it picks card1 to card13. For example, cardNbr 40 is in the
     * fourth group (40 / 13 = 3) at position 40 % 13 + 1 = 2, so card2ss is returned.
     */
    static public int cardImageSmall(int cardNbr) {
        // Only one subtraction is made, so 52 to 103 fold back (60 becomes 8, which returns
        // card9cs), while 104 or more is still above 51 and falls through to the throw.
        if (cardNbr > 51)
            cardNbr -= 52;
        // Numbers 0 to 12 give card1cs through card13cs, in order.
        if (cardNbr == 0) {
            return ResourceIds.drawable.card1cs;
        } else if (cardNbr == 1) {
            return ResourceIds.drawable.card2cs;
        } else if (cardNbr == 2) {
            return ResourceIds.drawable.card3cs;
        } else if (cardNbr == 3) {
            return ResourceIds.drawable.card4cs;
        } else if (cardNbr == 4) {
            return ResourceIds.drawable.card5cs;
        } else if (cardNbr == 5) {
            return ResourceIds.drawable.card6cs;
        } else if (cardNbr == 6) {
            return ResourceIds.drawable.card7cs;
        } else if (cardNbr == 7) {
            return ResourceIds.drawable.card8cs;
        } else if (cardNbr == 8) {
            return ResourceIds.drawable.card9cs;
        } else if (cardNbr == 9) {
            return ResourceIds.drawable.card10cs;
        } else if (cardNbr == 10) {
            return ResourceIds.drawable.card11cs;
        } else if (cardNbr == 11) {
            return ResourceIds.drawable.card12cs;
        } else if (cardNbr == 12) {
            return ResourceIds.drawable.card13cs;

        } else if (cardNbr == 13) {
            // Numbers 13 to 25 give card1ds through card13ds; 65 to 77 also land here after
            // folding.
            return ResourceIds.drawable.card1ds;
        } else if (cardNbr == 14) {
            return ResourceIds.drawable.card2ds;
        } else if (cardNbr == 15) {
            return ResourceIds.drawable.card3ds;
        } else if (cardNbr == 16) {
            return ResourceIds.drawable.card4ds;
        } else if (cardNbr == 17) {
            return ResourceIds.drawable.card5ds;
        } else if (cardNbr == 18) {
            return ResourceIds.drawable.card6ds;
        } else if (cardNbr == 19) {
            return ResourceIds.drawable.card7ds;
        } else if (cardNbr == 20) {
            return ResourceIds.drawable.card8ds;
        } else if (cardNbr == 21) {
            return ResourceIds.drawable.card9ds;
        } else if (cardNbr == 22) {
            return ResourceIds.drawable.card10ds;
        } else if (cardNbr == 23) {
            return ResourceIds.drawable.card11ds;
        } else if (cardNbr == 24) {
            return ResourceIds.drawable.card12ds;
        } else if (cardNbr == 25) {
            return ResourceIds.drawable.card13ds;

        } else if (cardNbr == 26) {
            // Numbers 26 to 38 give card1hs through card13hs.
            return ResourceIds.drawable.card1hs;
        } else if (cardNbr == 27) {
            return ResourceIds.drawable.card2hs;
        } else if (cardNbr == 28) {
            return ResourceIds.drawable.card3hs;
        } else if (cardNbr == 29) {
            return ResourceIds.drawable.card4hs;
        } else if (cardNbr == 30) {
            return ResourceIds.drawable.card5hs;
        } else if (cardNbr == 31) {
            return ResourceIds.drawable.card6hs;
        } else if (cardNbr == 32) {
            return ResourceIds.drawable.card7hs;
        } else if (cardNbr == 33) {
            return ResourceIds.drawable.card8hs;
        } else if (cardNbr == 34) {
            return ResourceIds.drawable.card9hs;
        } else if (cardNbr == 35) {
            return ResourceIds.drawable.card10hs;
        } else if (cardNbr == 36) {
            return ResourceIds.drawable.card11hs;
        } else if (cardNbr == 37) {
            return ResourceIds.drawable.card12hs;
        } else if (cardNbr == 38) {
            return ResourceIds.drawable.card13hs;

        } else if (cardNbr == 39) {
            // Numbers 39 to 51 give card1ss through card13ss; 103 folds to 51 and returns
            // card13ss.
            return ResourceIds.drawable.card1ss;
        } else if (cardNbr == 40) {
            return ResourceIds.drawable.card2ss;
        } else if (cardNbr == 41) {
            return ResourceIds.drawable.card3ss;
        } else if (cardNbr == 42) {
            return ResourceIds.drawable.card4ss;
        } else if (cardNbr == 43) {
            return ResourceIds.drawable.card5ss;
        } else if (cardNbr == 44) {
            return ResourceIds.drawable.card6ss;
        } else if (cardNbr == 45) {
            return ResourceIds.drawable.card7ss;
        } else if (cardNbr == 46) {
            return ResourceIds.drawable.card8ss;
        } else if (cardNbr == 47) {
            return ResourceIds.drawable.card9ss;
        } else if (cardNbr == 48) {
            return ResourceIds.drawable.card10ss;
        } else if (cardNbr == 49) {
            return ResourceIds.drawable.card11ss;
        } else if (cardNbr == 50) {
            return ResourceIds.drawable.card12ss;
        } else if (cardNbr == 51) {
            return ResourceIds.drawable.card13ss;
        }
        // Any negative number and any number of 104 or more reach this line, because neither the
        // fold nor any branch matches them. Callers must stay within 0 to 103 or handle this
        // unchecked exception.
        throw new UnsupportedOperationException("Unknown Card Number");
    }
}
