/*
 * Sets up and lays out a one-deck pairing solitaire: five tableau piles of ten cards, a two-card
 * reserve, and an empty discard pile that collects matched pairs. The constructor picks the
 * reserve and discard ids to follow the tableau ids and gives a PairingMoveGenerator the discard
 * id. setupPiles deals raw card lists, lets fixJacks move rank-11 cards between them using a
 * seeded random source, and only then wraps the lists in piles. The portrait and landscape maps
 * place those same pile ids on screen, and checkWinner counts the discard pile.
 */
package com.telvorix.solitairesdk.games;

import app.dispatch4.StringUtils;

import com.telvorix.solitairesdk.GridBuilder;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.CustomRandom;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.movegenerator.PairingMoveGenerator;
import com.telvorix.solitairesdk.piles.GayGordonsPile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GayGordonsGame extends SolitaireGame {

    public static final int TABLEAU_FIRST_ID = 1;
    public static final int NUMBER_OF_CARDS_IN_RESERVE_PILE = 2;
    /**
     * Derived from the tableau count, so with five tableau piles (ids 1 to 5) the reserve is 6 and
     * the discard is 7.
     */
    public final int RESERVE_ID;
    public final int DISCARD_ID;

    public GayGordonsGame() {
        // Uses the overridable pile-count method, so a subclass that changes the count also shifts
        // both ids. The move generator gets the discard id as the destination for pairs.
        RESERVE_ID = getNumberOfTableauPiles() + 1;
        DISCARD_ID = getNumberOfTableauPiles() + 2;
        setMoveGenerator(new PairingMoveGenerator(DISCARD_ID));
    }

    public GayGordonsGame(GayGordonsGame copyGame) {
        super(copyGame);

        // The ids are recomputed with the same formula rather than read from copyGame, which gives
        // the same values for the same pile count.
        RESERVE_ID = getNumberOfTableauPiles() + 1;
        DISCARD_ID = getNumberOfTableauPiles() + 2;
    }

    @Override
    public boolean isPairingGame() {
        return true;
    }

    @Override
    public SolitaireGame copy() {
        return new GayGordonsGame(this);
    }

    @Override
    public int helpPointer() {
        return 2130903194;
    }

    @Override
    public void setupPiles() {
        // Seeded from the deck's seed, so the jack rearrangement repeats exactly for the same
        // deal.
        CustomRandom rand = new CustomRandom(cardDeck.getSeed());

        // The reserve is dealt before the tableau: 2 + 5 × 10 = 52 cards, which is the count
        // checkWinner waits for.
        List<Card> reservePile = cardDeck.deal(NUMBER_OF_CARDS_IN_RESERVE_PILE);

        ArrayList<List<Card>> cardPiles = new ArrayList<List<Card>>();
        for (int i = 0; i < getNumberOfTableauPiles(); i++) {
            cardPiles.add(cardDeck.deal(getNumberOfCardsInTableauPile()));
        }

        // Runs on the plain lists before any pile object exists, so swaps need no pile
        // bookkeeping.
        fixJacks(rand, reservePile, cardPiles);

        for (int i = 0; i < getNumberOfTableauPiles(); ) {
            // The pre-increment inside the call is the loop step: list index 0 becomes pile id 1,
            // index 4 becomes id 5.
            addPile(new GayGordonsPile(cardPiles.get(i), ++i));
        }

        addPile(new GayGordonsPile(reservePile, RESERVE_ID));
        addPile(Pile.PileType.DISCARD, null, DISCARD_ID).setEmptyImage(111);
    }

    public int getNumberOfCardsInTableauPile() {
        return 10;
    }

    public int getNumberOfTableauPiles() {
        return 5;
    }

    @Override
    public boolean checkWinner() {
        // Won only when every card of the 52 dealt has been moved to the discard pile.
        return getPile(DISCARD_ID).size() == 52;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(7, layout);
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

        // Quarter-card gaps between columns; half a card width is used as the fan offset for both
        // reserve and tableau.
        float xSpacing = layout.getCardWidth() / 4.f;
        int cardWidth = (int) (layout.getCardWidth() / 2);
        int[] x;
        int[] y;

        int[] reserveX;
        int[] discardX;
        float topMargin = layout.getPortraitTopMargin(layout.getLayout());
        int controlStripThickness = layout.getControlStripThickness();
        float discardYOffset = layout.getyScale(5);
        float discardTopSpacing = discardYOffset + controlStripThickness;
        int[] discardY;

        // Sized for a two-card row offset by half a card, so the centred reserve fits both cards.
        reserveX = (new GridBuilder(layout, GridBuilder.Type.X, GridBuilder.Alignment.CENTER, 1))
                .setPileSize(0, 2, cardWidth).build().get();
        discardX = (new GridBuilder(layout, GridBuilder.Type.X, GridBuilder.Alignment.CENTER, 1)).build().get();

        discardY = (new GridBuilder(layout, GridBuilder.Type.Y, GridBuilder.Alignment.BOTTOM, 1))
                .setPadding(discardTopSpacing).build().get();

        x = (new GridBuilder(layout, GridBuilder.Type.X, GridBuilder.Alignment.CENTER, 5))
                .setPileSpacing(xSpacing).build().get();
        // Two rows: y[0] holds the reserve, y[1] the tableau, half a card height lower than a
        // plain stack.
        y = (new GridBuilder(layout, GridBuilder.Type.Y, GridBuilder.Alignment.TOP, 2))
                .setPadding(topMargin)
                .setPileSpacing(layout.getCardHeight() / 2.0f).build().get();

        for (int i = 0; i < getNumberOfTableauPiles();) {
            map.put(++i, new MapPoint(x[i - 1], y[1], 0, cardWidth));
        }

        map.put(DISCARD_ID, new MapPoint(discardX[0], discardY[0]));
        // The offset arguments are swapped relative to the tableau, so the reserve fans along the
        // other axis.
        map.put(RESERVE_ID, new MapPoint(reserveX[0], y[0], cardWidth, 0));

        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(8, layout);
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

        float topSpacing = layout.getControlStripThickness() * 1.2f;
        float xBoarder = layout.getControlStripThickness();
        float xSpacing = layout.getCardWidth() / 4.f;
        int cardWidth = layout.getCardWidth() / 2;

        int[] discardVertical = (new GridBuilder(layout, GridBuilder.Type.Y, GridBuilder.Alignment.BOTTOM, 1)).setPadding(topSpacing).build().get();
        int[] discardHorizontal = (new GridBuilder(layout, GridBuilder.Type.X, GridBuilder.Alignment.RIGHT, 1)).setPadding(xBoarder).build().get();
        int[] reserveHorizontal = (new GridBuilder(layout, GridBuilder.Type.X, GridBuilder.Alignment.LEFT, 1)).setPadding(xBoarder).build().get();
        int[] reserveVertical = (new GridBuilder(layout, GridBuilder.Type.Y, GridBuilder.Alignment.TOP, 1)).setPadding(topSpacing).build().get();
        int[] x = (new GridBuilder(layout, GridBuilder.Type.X, GridBuilder.Alignment.CENTER, getNumberOfTableauPiles())).setPileSpacing(xSpacing).build().get();
        // The column is centred using the height of ten cards fanned by half a card width each.
        int[] y = (new GridBuilder(layout, GridBuilder.Type.Y, GridBuilder.Alignment.CENTER, 1))
                .setPileSize(0, getNumberOfCardsInTableauPile(), cardWidth).build().get();

        map.put(RESERVE_ID, new MapPoint(reserveHorizontal[0], reserveVertical[0], cardWidth, 0));
        map.put(DISCARD_ID, new MapPoint(discardHorizontal[0], discardVertical[0]));

        for (int i = 0; i < getNumberOfTableauPiles(); ) {
            map.put(++i, new MapPoint(x[i - 1], y[0], 0, cardWidth));
        }

        return map;
    }

    /**
     * Exchanges the card at list1[i1] with list2[i2] in place; the two lists may be the same list.
     */
    private void cardInListSwap(final List<Card> list1, final int i1,
                                final List<Card> list2, final int i2) {
        final Card temp = list1.get(i1);
        list1.set(i1, list2.get(i2));
        list2.set(i2, temp);
    }

    private void swapJackToRandomPile(CustomRandom rand, List<List<Card>> cardPiles,
                                      int pileIndex, int cardIndex) {
        // Chooses a different tableau list, swaps the card at cardIndex of the given pile with a
        // non-jack there, and keeps every pile's length unchanged.
        final List<Card> otherPile = cardPiles.get(
                                            getRandomIndexThatsNot(
                                                    rand,
                                                    pileIndex,
                                                    cardPiles.size()));
        // The first pick is bounded by one less than the pile size; later picks use
        // getRandomIndexThatsNot.
        int replCardIndex =rand.nextInt(getNumberOfCardsInTableauPile()-1);
        // Redraws while the chosen card is a jack; each redraw excludes only the previous index,
        // so an earlier jack can be drawn again.
        while (otherPile.get(replCardIndex).getCardRank() == 11) {
            replCardIndex = getRandomIndexThatsNot(
                                    rand,
                                    replCardIndex,
                                    otherPile.size());
        }
        cardInListSwap(cardPiles.get(pileIndex), cardIndex, otherPile, replCardIndex);
    }

    private int getRandomIndexThatsNot(CustomRandom rand, int not, int size) {
        // Draws from rand.nextInt(size - 2) and shifts draws at or above `not` up by one, so the
        // result is never `not`. With not = 2, a draw of 1 stays 1 and a draw of 2 becomes 3.
        int index = rand.nextInt(size - 2);
        if (index >= not) {
            index++;
        }
        return index;
    }

    private ArrayList<Integer> findJacksInPile(List<Card> pile) {
        // Returns positions in pile order of cards whose rank is 11; the list is empty when the
        // pile has none.
        ArrayList<Integer> jackIndexes = new ArrayList<Integer>();

        for (int i = 0; i < pile.size(); i++) {
            if (pile.get(i).getCardRank() == 11) {
                jackIndexes.add(i);
            }
        }

        return jackIndexes;
    }

    private void fixJacks(CustomRandom rand, List<Card> reservePile, List<List<Card>> cardPiles) {
        // Visits piles in order and acts only on piles holding two or more jacks. Both the card
        // positions it moves and the thresholds are taken from the counts found before any swap.
        for (int i = 0; i < getNumberOfTableauPiles(); i++) {
            final List<Card> pile = cardPiles.get(i);

            ArrayList<Integer> jackIndexes = findJacksInPile(pile);

            // Four or more: the card at position 3 is sent to another random pile.
            if (jackIndexes.size() >= 4) {
                swapJackToRandomPile(rand, cardPiles, i, 3);
            }

            if (jackIndexes.size() >= 3) {
                // Three or more: if the reserve card taken with StringUtils.getFromEnd(1, ...) is
                // a jack, the card at position 1 goes to another pile. Otherwise the second jack
                // found is exchanged with reserve slot 1.
                if (((Card) StringUtils.getFromEnd(1, reservePile)).getCardRank() == 11) {
                    swapJackToRandomPile(rand, cardPiles, i, 1);
                } else {
                    cardInListSwap(pile, jackIndexes.get(1), reservePile, 1);
                }
            }

            if (jackIndexes.size() >= 2) {
                // The first pile with two or more jacks ends the whole pass, so later piles are
                // never examined. A pile with one or no jacks lets the loop continue.
                return;
            }
        }
    }
}
