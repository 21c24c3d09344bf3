package com.telvorix.solitairesdk.basegame;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.TopsyTurvyTargetPile;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Auto play rules. {@link #autoPlay} collects the legal moves to a foundation that are considered "safe" to auto play.
 * The goodMove* methods decide, for the different auto play rule sets, whether a card is safe to play.
 */
public class AutoPlay {

    /**
     * Constructor is private because the class only contains statics
     */
    private AutoPlay() { }

    /**
     * This method can quickly determine if a card can always be played to a foundation:
     *
     *      -The card is an ace
     *      -The card is a two
     * @param nextCard - The next card in the run of cards to be played
     * @return true if the card is an ace or a two, false otherwise
     */
    private static boolean aceFirstQuickCheck(final Card nextCard) {
        return nextCard.getCardRank() == 1 || nextCard.getCardRank() == 2;
    }

    /**
     * Counts non-empty foundations whose top card has nextCard's suit and one rank lower; an ace
     * also matches a king. For example, a 5 of hearts with two foundations topped by the 4 of
     * hearts returns true. Empty foundations are skipped.
     */
    private static boolean areTwoFoundationsAvailable(SolitaireGame game, Card nextCard){
        int rankLessOne = 0;
        for (Pile pile: game.pileList){
            if ( pile.getPileClass() == Pile.PileClass.FOUNDATION && pile.size() > 0){
                Card theCard = pile.getLastCard();
                if ( (nextCard.getCardRank() - 1 == theCard.getCardRank()) ||
                     (nextCard.getCardRank() == 1 && theCard.getCardRank()==13)) {
                    if ((nextCard.getCardSuit() == theCard.getCardSuit())) {
                        rankLessOne++;
                    }
                }
            }
            // Checked after each pile so the scan stops as soon as two matches are found.
            if (rankLessOne >= 2) return true;
        }
        return false;
    }

    /**
     * Adds the legal moves that are safe to auto play to the given list
     *
     * @param noAutoPlayList - a array list that the move(s) will be added to
     * @param autoPlayRuleArray - a array of pile types whose moves may be auto played
     */
    public static void autoPlay(SolitaireGame game, ArrayList<Move> noAutoPlayList, Pile.PileType[] autoPlayRuleArray) {
        // Appends to the given list and never clears it, so moves from earlier calls stay in it.
        for (Move move: game.getLegalMoves()){
            Pile sourcePile = game.getPile(move.getSourcePileId());
            //weight above 40, or the source pile is topsy turvy and has a topsy turvy card
            if (move.getWeight() > 40 || (sourcePile.getPileType() == Pile.PileType.TOPSY_TURVY_TARGET &&
                                                    ((TopsyTurvyTargetPile) sourcePile).hasTopsyCard())) {
                //auto play card is safe if the move is from a pile type in the autoPlayRuleArray and the next card needed
                //by a foundation has been found
                Pile destinationPile = game.getPile(move.getDestinationPileId());
                if (destinationPile.getPileClass() == Pile.PileClass.FOUNDATION &&
                    isPileTypeMatched(sourcePile.getPileType(), autoPlayRuleArray)) {
                    // Only the first card of the moved run is checked with isCardNeeded.
                    if (game.isCardNeeded(move.getSourceFirstCard(game))) {
                        noAutoPlayList.add(move);
                    }
                }
            }
        }
    }

    /**
     * This method can quickly determine if a card can always be played to a foundation:
     *
     *      -The card has the base rank of a foundation
     *      -The card is one rank above the base rank
     *      -The card is an ace and the base rank is a king
     * @param nextCard - The next card in the run of cards to be played
     * @return true if one of the above conditions is true, false otherwise
     */
    private static boolean baseFirstQuickCheck(SolitaireGame game, final Card nextCard) {
        // One matching foundation is enough to return true. An unsupported rule set throws only if
        // that foundation is reached before a match.
        for ( Pile pile: game.pileList){
            if (pile.getPileClass() == Pile.PileClass.FOUNDATION) {
                int nextCardRank = nextCard.getCardRank();
                int baseRank = 0;
                FoundationPile foundationPile = (FoundationPile) pile;
                switch (foundationPile.getTargetPileRuleSet()) {
                    case 2:
                        baseRank = 1;
                        break;
                    case 5:
                        baseRank = foundationPile.getBaseRank();
                        // In rule set 5 a base rank of 0 counts as an ace, so an ace or a two
                        // passes.
                        if (baseRank == 0) {
                            baseRank = 1;
                        }
                        break;
                    case 4:
                        // Rule set 4 uses the base rank unchanged, even when it is 0.
                        baseRank = foundationPile.getBaseRank();
                        break;
                    case 6:
                        baseRank = 13;
                        break;
                    default:
                        throw new UnsupportedOperationException("Pile empty rules not supported " +
                                foundationPile.getTargetPileRuleSet());
                }
                if ((nextCardRank == baseRank) || (nextCardRank == baseRank + 1) ||
                        (baseRank == 13 && nextCardRank == 1)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Every foundation card is counted, not only the top card. Rank comparison is plain +1 with no
     * wrap. The count must equal numOfCardsToCheck exactly. For example, with 2 the 5 of hearts is
     * good only when exactly two 4s of hearts are on foundations.
     */
    public static boolean goodMoveAceOrTwoRankUpSuitEqual(SolitaireGame game, final Card nextCard,
                                                            final int numOfCardsToCheck) {
        if (aceFirstQuickCheck(nextCard)) return true;  //Try to speed this up

        int outOfPlayCounter = 0;
        //--loop through all the cards in play and find all cards of the next is needed
        for (Pile pile : game.pileList) {
            if (pile.getPileClass() == Pile.PileClass.FOUNDATION) {
                for (Card card : pile.getCardPile()) { //Check for next card needed
                    if ((card.getCardRank() + 1 == nextCard.getCardRank()) &&
                            (card.getCardSuit() == nextCard.getCardSuit())) {
                        outOfPlayCounter++;
                    }
                }
            }
        }
        if (outOfPlayCounter == numOfCardsToCheck) {
            return true;
        }
        return false;
    }

    /**
     * Same as the suit-equal version, but a foundation card of any suit one rank lower counts.
     */
    public static boolean goodMoveAceOrTwoRankUpSuitNone(SolitaireGame game, final Card nextCard,
                                                          final int numOfCardsToCheck) {
        if (aceFirstQuickCheck(nextCard)) return true;

        int outOfPlayCounter = 0;

        for (Pile pile : game.pileList) {
            if (pile.getPileClass() == Pile.PileClass.FOUNDATION) {
                for (Card card : pile.getCardPile()) { //Check for next card needed
                    if ((card.getCardRank() + 1 == nextCard.getCardRank())) {
                        outOfPlayCounter++;
                    }
                }
            }
        }
        if (outOfPlayCounter == numOfCardsToCheck) {
            return true;
        }
        return false;
    }

    /**
     * Only an ace takes the shortcut. A two must pass the count of aces of its suit on
     * foundations.
     */
    public static boolean goodMoveAceRankUpSuitEqual(SolitaireGame game, final Card nextCard,
                                                        final int numOfCardsToCheck) {
        if (nextCard.getCardRank() == 1) return true;
        int outOfPlayCounter = 0;
        for (Pile pile : game.pileList) {
            if (pile.getPileClass() == Pile.PileClass.FOUNDATION) {
                for (Card card : pile.getCardPile()) { //Check for next card needed
                    if ((card.getCardRank() + 1 == nextCard.getCardRank()) &&
                            (card.getCardSuit() == nextCard.getCardSuit())) {
                        outOfPlayCounter++;
                    }
                }
            }
        }
        if (outOfPlayCounter == numOfCardsToCheck) {
            return true;
        }
        return false;
    }

    /**
     * Counts foundation cards one rank below by the pile's rankDiff whose colour differs from
     * nextCard's. The count must match exactly.
     */
    public static boolean goodMoveBaseOrBasePlusOneRankUpSuitAlternate(SolitaireGame game, final Card nextCard,
                                                                        final int numOfCardsToCheck) {
        if (baseFirstQuickCheck(game, nextCard)) return true;
        int outOfPlayCounter = 0;

        //--loop through all the cards in play and find all cards of the next is needed
        for (Pile pile : game.pileList) {
            if (pile.getPileClass() == Pile.PileClass.FOUNDATION) {
                for (Card card : pile.getCardPile()) { //Check for next card needed
                    if ((pile.rankDiff(card, nextCard) == 1) && !card.colorMatch(nextCard)) {
                        outOfPlayCounter++;
                    }
                }
            }
        }
        return outOfPlayCounter == numOfCardsToCheck;
    }

    public static boolean goodMoveBaseOrBasePlusOneRankUpSuitEqual(SolitaireGame game, final Card nextCard,
                                                                     final int numOfCardsToCheck) {
        if (baseFirstQuickCheck(game, nextCard)) return true;

        int outOfPlayCounter = 0;
        //--loop through all the cards in play and find all cards of the next is needed
        for (Pile pile : game.pileList) {
            if (pile.getPileClass() == Pile.PileClass.FOUNDATION) {
                for (Card card : pile.getCardPile()) { //Check for next card needed
                    if (pile.rankDiff(card, nextCard) == 1) {
                        if (card.getCardSuit() == nextCard.getCardSuit()) {
                            outOfPlayCounter++;
                        }
                    }
                }
            }
        }
        // Here reaching numOfCardsToCheck is enough, and more also passes. Most sibling methods
        // require equality.
        return outOfPlayCounter >= numOfCardsToCheck;
    }

    /**
     * (base or base +1)
     */
    public static boolean goodMoveBaseOrBasePlusOneRankUpSuitNone(SolitaireGame game, final Card nextCard,
                                                                    final int numOfCardsToCheck) {
        if (baseFirstQuickCheck(game, nextCard)) return true;

        int outOfPlayCounter = 0;
        //--loop through all the cards in play and find all cards of the next is needed
        for (Pile pile : game.pileList) {
            if (pile.getPileClass() == Pile.PileClass.FOUNDATION) {
                for (Card card : pile.getCardPile()) { //Check for next card needed
                    if (pile.rankDiff(card, nextCard) == 1) {
                        outOfPlayCounter++;
                    }
                }
            }
        }
        // Any suit counts, and the count must match exactly.
        return outOfPlayCounter == numOfCardsToCheck;
    }

    /**
     * (base or (base + 2))
     */
    public static boolean goodMoveBaseOrBasePlusRankUpSuitEqual(SolitaireGame game, final Card nextCard,
                                                                 final int numOfCardsToCheck) {
        if (baseFirstQuickCheck(game, nextCard)) return true;

        int outOfPlayCounter = 0;
        //--loop through all the cards in play and find all cards of the next is needed
        for (Pile pile : game.pileList) {
            if (pile.getPileClass() == Pile.PileClass.FOUNDATION) {
                for (Card card : pile.getCardPile()) { //Check for next card needed
                    // Counts foundation cards two ranks below nextCard, plus a king before a two
                    // and a queen before an ace. Each must be the same colour as nextCard.
                    // Reaching numOfCardsToCheck is enough.
                    boolean isPlusOne = (pile.rankDiff(card, nextCard) == 2);
                    boolean isKingTwoSpecialCase = card.getCardRank() == 13 && nextCard.getCardRank() == 2;
                    boolean isQueenAceSpecialCase = card.getCardRank() == 12 && nextCard.getCardRank() == 1;
                    if (isPlusOne || isKingTwoSpecialCase || isQueenAceSpecialCase) {
                        if (card.colorMatch(nextCard)) {
                            outOfPlayCounter++;
                        }
                    }
                }
            }
        }
        return outOfPlayCounter >= numOfCardsToCheck;
    }

    public static boolean goodMoveBaseRankUpSuitEqual(SolitaireGame game, final Card nextCard,
                                                      final int numOfCardsToCheck) {
        // The base rank comes from the first foundation in pileList only. It stays 0 when there is
        // no foundation. Unlike goodMoveDoubleCanfield, 0 is not mapped to an ace here.
        int baseRank = 0;

        for (Pile pile : game.pileList) {
            if (pile.getPileClass() == Pile.PileClass.FOUNDATION) {
                FoundationPile foundationPile = (FoundationPile)pile;
                baseRank = foundationPile.getBaseRank();
                break;
            }
        }

        // Only the base card itself takes the shortcut. There is no base+1 shortcut in this rule.
        if (nextCard.getCardRank() == baseRank) {
            return true;
        }

        int outOfPlayCounter = 0;
        for (Pile pile : game.pileList) {
            if (pile.getPileClass() == Pile.PileClass.FOUNDATION) {
                for (Card card : pile.getCardPile()) { //Check for next card needed
                    if (pile.rankDiff(card, nextCard) == 1) {
                        if (nextCard.getCardSuit() == card.getCardSuit()) {
                            outOfPlayCounter++;
                        }
                    }
                }
            }
        }
        if (outOfPlayCounter == numOfCardsToCheck) {
            return true;
        }
        return false;
    }

    public static boolean goodMoveDoubleCanfield(SolitaireGame game, final Card nextCard,
                                                 final int numOfCardsToCheck) {
        int baseRank = 0;

        for (Pile pile : game.pileList) {
            if (pile.getPileClass() == Pile.PileClass.FOUNDATION) {
                FoundationPile foundationPile = (FoundationPile)pile;
                baseRank = foundationPile.getBaseRank();
                // A base rank of 0 is treated as an ace.
                if (baseRank == 0){
                    baseRank++;
                }
                break;
            }
        }

        if (nextCard.getCardRank() == baseRank) {
            return true;
        }
        // The card one above the base, or an ace over a king base, is never counted. It passes
        // only through a duplicate on a foundation or two available foundations.
        if ((nextCard.getCardRank() == baseRank + 1) || (baseRank == 13 && nextCard.getCardRank() == 1)){
            if (isDuplicateCardOnFoundation(game,nextCard) || areTwoFoundationsAvailable(game, nextCard)){
                return true;
            }
            return false;
        }
        //--loop through all the cards in play and find all cards of the next is needed
        int outOfPlayCounter = 0;
        for (Pile pile : game.pileList) {
            if (pile.getPileClass() == Pile.PileClass.FOUNDATION) {
                for (Card card : pile.getCardPile()) { //Check for next card needed
                    if (pile.rankDiff(card,nextCard) == 1) {
                        if (!card.colorMatch(nextCard)) {
                            outOfPlayCounter++;
                        }
                    }
                }
            }
        }
        // Other ranks need both an exact count of opposite-colour cards one below and the
        // duplicate or two-foundation condition.
        if (outOfPlayCounter==numOfCardsToCheck){
            if (isDuplicateCardOnFoundation(game, nextCard) || areTwoFoundationsAvailable(game,nextCard)) {
                return true;
            }
        }
        return false;
    }

    public static boolean goodMoveKingAutoBuildRankUpBySuitTopsy(SolitaireGame game, final Card nextCard,
                                                                  final int numOfCardsToCheck) {

        // A king is always good here.
        if (nextCard.getCardRank() == 13) {
            return true;
        }

        int outOfPlayCounter = 0;
        //--loop through all the cards in play and find all cards of the next is needed
        for (Pile pile : game.pileList) {
            // Every foundation must be a TopsyTurvyTargetPile, or these casts throw
            // ClassCastException.
            if ((pile.getPileClass() == Pile.PileClass.FOUNDATION) && !((TopsyTurvyTargetPile) pile).hasTopsyCard()) {
                for (Card card : pile.getCardPile()) { //Check for next card needed
                    if (pile.rankDiff(card, nextCard) == 1 && card.getCardSuit() == nextCard.getCardSuit()) {
                        outOfPlayCounter++;
                    }
                }
            } else if ((pile.getPileClass() == Pile.PileClass.FOUNDATION) && ((TopsyTurvyTargetPile) pile).hasTopsyCard()) {
                // When the pile holds a topsy card, its last card is left out: i runs from 1 to
                // size-1 and reads index i-1. An empty or one-card pile adds nothing.
                for (int i = 1; i < pile.size(); i++) {
                    Card card = pile.get(i - 1);
                    if (pile.rankDiff(card, nextCard) == 1 && card.getCardSuit() == nextCard.getCardSuit()) {
                        outOfPlayCounter++;
                    }
                }
            }
        }
        if (outOfPlayCounter == numOfCardsToCheck) {
            return true;
        }
        return false;
    }

    /**
     * The card must be the last card of a pile. It is considered a duplicate if
     * - a foundation other than that pile holds a card of the same rank and suit
     * - another pile ends with a card of the same rank and suit and two foundations accept the card
     *
     * @param nextCard - The next card in the run of cards to be played
     * @return true if one of the above conditions are true
     */
    private static boolean isDuplicateCardOnFoundation(SolitaireGame game, Card nextCard) {

        // nextCard is matched by reference against pile tops. A card that is not the last card of
        // some pile always yields false.
        for (Pile pile1: game.pileList){
            if (pile1.size() > 0){
                if (nextCard == pile1.getLastCard()){ //Try to speed this up
                    for (Pile pile2: game.pileList){
                        if (pile2 != pile1 && pile2.size() > 0){
                            if (pile2.getPileClass() == Pile.PileClass.FOUNDATION) {
                                // On other foundations every card is checked, not only the top.
                                for (Card card : pile2.getCardPile()) {
                                    if (nextCard.getCardRank() == card.getCardRank() &&
                                        nextCard.getCardSuit() == card.getCardSuit()) {
                                        return true;
                                    }
                                }
                            } else{
                                // On non-foundation piles only the top card is compared. A match
                                // also needs two foundations ready for the card.
                                Card theCard = pile2.getLastCard();
                                if ((nextCard.getCardRank() == theCard.getCardRank() &&
                                        nextCard.getCardSuit() == theCard.getCardSuit()) &&
                                        areTwoFoundationsAvailable(game, nextCard)){
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Linear search. An empty rule array matches nothing, so autoPlay adds no moves.
     */
    private static boolean isPileTypeMatched(Pile.PileType pileType, Pile.PileType[] autoPlayRuleArray) {
        for (int i=0; i<autoPlayRuleArray.length; i++) {
            if (pileType == autoPlayRuleArray[i]) {
                return true;
            }
        }
        return false;
    }

}
