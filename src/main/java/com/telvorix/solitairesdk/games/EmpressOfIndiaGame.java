/*
 * Runs Empress of India, a four-deck game with 70 piles at fixed ids. setupPiles first builds the
 * empress and her two guard piles, then 16 foundations seeded by suit. It then deals single cards
 * into up to 24 red and 24 black tableau piles, sending each card that arrives after its colour is
 * full to that colour's waste pile. The rest of the deck goes to the undealt pile. checkRules
 * layers three restrictions on the base rules: a tableau only accepts a card from another tableau
 * of the other colour, a foundation only takes a full tableau, and a waste pile only takes from
 * the undealt pile. getPrunedMoveList keeps only undealt-to-waste and tableau-to-foundation moves.
 * The two map methods place every id for landscape and portrait.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.GridBuilder;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.RedBlackPair;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.movegenerator.EmpressOfIndiaMoveGenerator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class EmpressOfIndiaGame extends SolitaireGame {
    /** first pile for clubs */
    private final static int FIRST_CLUB_PILE = 1;
    /** Spades foundations */
    private final static int FIRST_SPADE_PILE = 5;
    /** Hearts Foundations */
    private final static int FIRST_HEART_PILE = 9;
    /** Diamonds Foundations */
    private final static int FIRST_DIAMOND_PILE = 13;
    /** First black tableau pile */
    private final static int FIRST_BLACK_TABLEAU_PILE = 17 + NumberOfPiles.RED_TABLEAU;
    /** The undealt pile */
    private final static int UNDEALT_PILE = 67;
    /** The black waste pile */
    private final static int BLACK_WASTE_PILE = UNDEALT_PILE - 1;
    /**
     * Ids run as follows: foundations 1–16, red tableau 17–40, black tableau 41–64 (17 + 24 = 41),
     * then red waste 65, black waste 66 and undealt 67.
     */
    private final static int RED_WASTE_PILE = BLACK_WASTE_PILE - 1;
    /**
     * Guard ids derive from the empress id 70, giving top-or-right 68 and bottom-or-left 69.
     */
    private final static int THE_EMPRESS_PILE = 70;
    private final static int TOP_OR_RIGHT_GUARDS = THE_EMPRESS_PILE - 2;
    private final static int BOTTOM_OR_LEFT_GUARDS = THE_EMPRESS_PILE - 1;
    /**
     * Red/Black pairs
     */
    public final static List<RedBlackPair> pairs = Arrays.asList(
            new RedBlackPair(13, 1),
            new RedBlackPair(12, 2),
            new RedBlackPair(10, 3),
            new RedBlackPair(9, 4),
            new RedBlackPair(8, 5),
            new RedBlackPair(7, 6),
            new RedBlackPair(6, 7),
            new RedBlackPair(5, 8),
            new RedBlackPair(4, 9),
            new RedBlackPair(3, 10),
            new RedBlackPair(2, 11),
            new RedBlackPair(1, 13)
    );

    /**
     * Played with four decks
     */
    public EmpressOfIndiaGame() {
        super(4);
        // EmpressOfIndiaMoveGenerator.isCardRed also decides the colour split during the deal.
        setMoveGenerator(new EmpressOfIndiaMoveGenerator());
    }

    /**
     * If the colour still has fewer than 24 tableau lists, the one-card list becomes a new tableau
     * pile. Otherwise its card goes to overflow, which is that colour's waste list.
     */
    private void attemptAddingCardToTableau(List<Card> card,
                                            Vector<List<Card>> tableau,
                                            List<Card> overflow) {
        if (tableau.size() < NumberOfPiles.RED_TABLEAU) {
            tableau.add(card);
        }
        else
        {
            overflow.add(card.get(0));
        }

    }

    /**
     * This check only restricts moves onto a foundation. The source must be a tableau holding
     * exactly its getMaxSize() cards, and some foundation of the suit of its index-0 card must
     * accept that card.
     */
    private boolean canTableauPileMoveToFoundation(Pile fromPile, Pile toPile) {
        if (!isFoundationPile(toPile)) return true;
        if (!isTableauPile(fromPile)) return false;
        if (!(findOpenFoundationForCard(fromPile.get(0)) != null)) return false;
        if (!(fromPile.size() == fromPile.getMaxSize())) return false;
        return true;
    }

    /**
     * This check only restricts moves onto a tableau. Both piles must be tableaus, both must hold
     * exactly one card, and their types must differ. With only two tableau types, that means one
     * red and one black.
     */
    private boolean canTableauPilesPair(Pile pile, Pile Pile2) {
        if (!isTableauPile(Pile2)) return true;
        if (!isTableauPile(pile)) return false;
        if (!(pile.size() == 1) || !(Pile2.size() == 1)) return false;
        if (!(pile.getPileType() != Pile2.getPileType())) return false;
        return true;
    }

    /**
     * Draws one card at a time and routes it by colour until both colours have 24 tableau lists or
     * deal(1) comes back empty. The && short-circuits, so no card is drawn once both colours are
     * full.
     */
    private void dealCardsToTableauAndWasteLists(List<Card> redWaste,
                                                 List<Card> blackWaste,
                                                 Vector<List<Card>> redTableau,
                                                 Vector<List<Card>> blackTableau) {
        List<Card> cards;
        while (Math.min(redTableau.size(), blackTableau.size()) < NumberOfPiles.RED_TABLEAU
                && !(cards = cardDeck.deal(1)).isEmpty()) {
            if (EmpressOfIndiaMoveGenerator.isCardRed(cards.get(0))) {
                attemptAddingCardToTableau(cards, redTableau, redWaste);
            } else {
                attemptAddingCardToTableau(cards, blackTableau, blackWaste);
            }
        }
    }

    /**
     * Suit codes map as 1 clubs, 2 diamonds, 3 hearts and 4 spades. For example, a heart goes to
     * pile 9, and any other code throws.
     */
    private int findPileIdForFoundationOfCardSuit(Card card) {
        switch (card.getCardSuit()) {
            case 2:
                return FIRST_DIAMOND_PILE;
            case 3:
                return FIRST_HEART_PILE;
            case 4:
                return FIRST_SPADE_PILE;
            case 1:
                return FIRST_CLUB_PILE;
            default:
                throw new RuntimeException("Card suit not valid!");
        }
    }

    /**
     * These three static checks classify a pile by its PileType alone, each matching the red or
     * black variant of one role.
     */
    public static boolean isFoundationPile(Pile pile) {
        return (pile.getPileType() == Pile.PileType.EMPRESS_OF_INDIA_BLACK_FOUNDATION) || (pile.getPileType() == Pile.PileType.EMPRESS_OF_INDIA_RED_FOUNDATION);
    }

    /**
     * This check only restricts moves onto a waste pile, and it requires the source to be the
     * undealt pile, id 67.
     */
    private boolean isMoveToWastePileValid(Pile fromPile, Pile toPile) {
        if (!isWastePile(toPile)) return true;
        if (!(fromPile.getPileID() == UNDEALT_PILE)) return false;
        return true;
    }

    public static boolean isTableauPile(Pile pile) {
        return (pile.getPileType() == Pile.PileType.EMPRESS_OF_INDIA_BLACK_TABLEAU) || (pile.getPileType() == Pile.PileType.EMPRESS_OF_INDIA_RED_TABLEAU);
    }

    public static boolean isWastePile(Pile pile) {
        return (pile.getPileType() == Pile.PileType.EMPRESS_OF_INDIA_BLACK_WASTE) || (pile.getPileType() == Pile.PileType.EMPRESS_OF_INDIA_RED_WASTE);
    }

    @Override
    public boolean checkRules(Pile fromPile, Pile toPile, List<Card> card) {
        // Each helper returns true when its destination category does not apply, so a move fails
        // only on the rule for its own target kind.
        if (!(super.checkRules(fromPile, toPile, card))) return false;
        if (!canTableauPilesPair(fromPile, toPile)) return false;
        if (!canTableauPileMoveToFoundation(fromPile, toPile)) return false;
        if (!isMoveToWastePileValid(fromPile, toPile)) return false;
        return true;
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new EmpressOfIndiaGame(this);
    }

    /**
     * Scans the four consecutive ids of the card's suit and returns the first pile whose
     * checkRules accepts the card, or null if none does. For example, a diamond tries piles 13,
     * 14, 15 and 16 in that order.
     */
    public Pile findOpenFoundationForCard(Card card) {
        int firstPile = findPileIdForFoundationOfCardSuit(card);
        for (int i = 0; i < NumberOfPiles.DIAMOND_FOUNDATIONS; i++) {
            Pile pile = getPile(firstPile + i);
            if (pile.checkRules(card)) return pile;
        }
        return null;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(16, layout);
        // In landscape, the tableau fan step is a quarter card height and the guard fan step is a
        // third.
        int ySpace = layout.getCardHeight() / 4;
        int guardSpace = layout.getCardHeight() / 3;
        float strip = layout.getCardWidth() / 8f;
        float boxCards = layout.getCardWidth() / 3f;

        // There are twelve columns. Columns 2–9 are sized by card height and hold the tableaus,
        // while the outer columns 0, 1, 10 and 11 hold foundations.
        int[] x = new GridBuilder(layout, GridBuilder.Type.X, GridBuilder.Alignment.CENTER, 12)
                .setPileSpacing((float) ySpace)
                .build()
                .setObjectSizeRange(2, 9, layout.getCardHeight())
                .setSpaceModifier(Grid.MODIFIER.FIXED, strip, 0, 10)
                .get();

        // Five rows: rows 0–3 hold foundations and row 4 holds the waste, undealt and guard piles.
        int[] y = new GridBuilder(layout, GridBuilder.Type.Y, GridBuilder.Alignment.CENTER, 5)
                .setPileSpacing(boxCards)
                .build()
                .get();
        // The six tableau rows are confined between the top of row 0 and a bottom padding that
        // ends boxCards above row 4.
        int[] y2 = new GridBuilder(layout, GridBuilder.Type.Y, GridBuilder.Alignment.CENTER, 6)
                .build()
                .setDefaultObjectSize(layout.getCardWidth())
                .setLeftOrTopPadding(y[0])
                .setRightOrBottomPadding(layout.getScreenHeight() - (y[4] - boxCards))
                .get();
        // Right-aligned positions for the guards and empress, spaced wider than the left-aligned
        // waste group below.
        int[] guardsxR = new GridBuilder(layout, GridBuilder.Type.X, GridBuilder.Alignment.RIGHT, 3)
                .setPileSpacing(strip + guardSpace * 3).setPadding((float) x[0])
                .build()
                .get();
        int[] guardsxL = new GridBuilder(layout, GridBuilder.Type.X, GridBuilder.Alignment.LEFT, 3)
                .setPileSpacing(layout.getCardHeight() / 2f).setPadding((float) x[0])
                .build()
                .get();
        HashMap<Integer, MapPoint> map = new HashMap<>();
        // Two passes place foundations. Pass 0 starts the red chain at diamond id 13 and the black
        // chain at club id 1, and pass 1 starts them at 14 and 2. Each returned id feeds the next
        // call, and each chain's last id is put in column x[11] (red) or x[10] (black) on row y[i
        // + 2].
        for(int i = 0; i < 2; ++i) {
            // Diamond and heart foundations
            int redPileId = c_2.l(map, i + FIRST_DIAMOND_PILE, new MapPoint(x[1], y[i]), i, 15);
            redPileId = c_2.l(map, redPileId, new MapPoint(x[x.length -1], y[i]), i, 9);

            redPileId = c_2.l(map, redPileId, new MapPoint(x[1], y[i + 2]), i, 11);
            map.put(redPileId, new MapPoint(x[x.length -1], y[i+2]));

            // Club and spade foundations
            int blackPileId = c_2.l(map, i + FIRST_CLUB_PILE, new MapPoint(x[0], y[i]), i, 3);
            blackPileId = c_2.l(map, blackPileId, new MapPoint(x[x.length -2], y[i]), i, 5);
            blackPileId = c_2.l(map, blackPileId, new MapPoint(x[0], y[i + 2]), i, 7);
            map.put(blackPileId, new MapPoint(x[x.length -2], y[i+2]));
        }

        // Three rows by eight columns (x.length − 4 = 8) gives indices 0–23, one per red tableau.
        // For example, j = 1 and i = 2 gives index 10 and red id 27 in column x[4]. The id placed
        // by put sits three rows lower, on y2[j + 3].
        for(int j = 0; j < 3; ++j) {
            for(int i = 0; i < x.length - 4; ++i) {
                int index = j * (x.length - 4) + i;
                int tableauPileId = c_2.l(map, index + PileIDs.FIRST_RED_TABLEAU, new MapPoint(x[i + 2], y2[j], -ySpace, 0), index, 41);
                map.put(tableauPileId, new MapPoint(x[i + 2], y2[j + 3], -ySpace, 0));
            }
        }
        map.put(RED_WASTE_PILE, new MapPoint(guardsxL[0], y[4]));
        map.put(UNDEALT_PILE, new MapPoint(guardsxL[1], y[4]));
        map.put(BLACK_WASTE_PILE, new MapPoint(guardsxL[2], y[4]));

        // The two guard piles flank the empress with opposite offsets of a third of a card height.
        map.put(BOTTOM_OR_LEFT_GUARDS, new MapPoint(guardsxR[0], y[4], guardSpace, 0));
        map.put(THE_EMPRESS_PILE, new MapPoint(guardsxR[1], y[4]));
        map.put(TOP_OR_RIGHT_GUARDS, new MapPoint(guardsxR[2], y[4], -guardSpace, 0));
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(16, layout);
        int ySpace = layout.getCardHeight() / 4;
        int guardSpace = layout.getCardHeight() / 3;
        float strip = layout.getCardWidth() / 8f;


        // There are seven columns. x[0] holds the waste, undealt and guard piles, x[1] and x[2]
        // hold foundations, and x[3]–x[6] are sized by card height for the tableaus.
        int[] x = new GridBuilder(layout, GridBuilder.Type.X, GridBuilder.Alignment.CENTER, 7)
                .build()
                .setObjectSizeRange(3, 6, layout.getCardHeight())
                .setSpaceModifier(1, Grid.MODIFIER.FIXED, strip)
                .setSpaceModifier(Grid.MODIFIER.FIXED, ySpace + strip, 3, 4, 5)
                .get();

        int[] y = new GridBuilder(layout, GridBuilder.Type.Y, GridBuilder.Alignment.CENTER, 12)
                .setPileSpacing(strip)
                .build()
                .setDefaultObjectSize(layout.getCardWidth())
                .get();

        float padding = y[0];
        // Eight foundation rows share the same top and bottom padding as the first tableau row,
        // y[0].
        int[] y2 = new GridBuilder(layout, GridBuilder.Type.Y, GridBuilder.Alignment.CENTER, 8)
                .build()
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .setLeftOrTopPadding(padding)
                .setRightOrBottomPadding(padding)
                .get();

        int[] guardsx = new GridBuilder(layout, GridBuilder.Type.Y, GridBuilder.Alignment.BOTTOM, 3)
                .setPileSpacing(layout.getCardHeight() / 2f).setPadding(padding)
                .build()
                .get();

        int[] guardsx2 = new GridBuilder(layout, GridBuilder.Type.Y, GridBuilder.Alignment.TOP, 3)
                .setPileSpacing(strip + guardSpace * 3).setPadding(padding)
                .build()
                .get();

        HashMap<Integer, MapPoint> map = new HashMap<>();
        // Four passes place foundations. Hearts 9–12 go directly at x[2] on y2[0..3], and the
        // chain starting at club id i + 1 fills the remaining spots, ending at x[1] on y2[i + 4].
        for(int i = 0; i < NumberOfPiles.CLUB_FOUNDATIONS; ++i) {
            map.put(i + FIRST_HEART_PILE, new MapPoint(x[2], y2[i]));
            int foundationPileId = c_2.l(map, i + FIRST_CLUB_PILE, new MapPoint(x[1], y2[i]), i, 13);
            foundationPileId = c_2.l(map, foundationPileId, new MapPoint(x[2], y2[i + 4]), i, 5);
            map.put(foundationPileId, new MapPoint(x[1], y2[i+4]));
        }

        // With 12 rows and 7 columns, j runs 0–5 and i runs 0–3, giving 6 × 4 = 24 indices. Each
        // red-id chain starts on y[j], and its put lands six rows lower on y[j + 6].
        for(int j = 0; j < y.length - 6; ++j) {
            for(int i = 0; i < x.length - 3; ++i) {
                int index = j * (x.length - 3) + i;
                int tableauPileId = c_2.l(map, index + PileIDs.FIRST_RED_TABLEAU, new MapPoint(x[i + 3], y[j], -ySpace, 0), index, 41);
                map.put(tableauPileId, new MapPoint(x[i + 3], y[j + 6], -ySpace, 0));
            }
        }

        map.put(RED_WASTE_PILE, new MapPoint(x[0], guardsx[0]));
        map.put(UNDEALT_PILE, new MapPoint(x[0], guardsx[1]));
        map.put(BLACK_WASTE_PILE, new MapPoint(x[0], guardsx[2]));

        // Guards sit in column x[0] at the top of the screen, fanned by opposite offsets of a
        // third of a card height, while the waste group sits at the bottom.
        map.put(TOP_OR_RIGHT_GUARDS, new MapPoint(x[0], guardsx2[0], 0, guardSpace));
        map.put(THE_EMPRESS_PILE, new MapPoint(x[0], guardsx2[1]));
        map.put(BOTTOM_OR_LEFT_GUARDS, new MapPoint(x[0], guardsx2[2], 0, -guardSpace));

        return map;
    }

    @Override
    public ArrayList<Move> getPrunedMoveList(SolitaireGame game,
                                             int moveCount,
                                             ArrayList<Move> moveList) {
        // Each base-pruned move is added at most once, because the undealt pile's type is not a
        // tableau type. Moves of any other kind are dropped.
        ArrayList<Move> output = new ArrayList<>();
        List<Move> result = super.getPrunedMoveList(game, moveCount, moveList);
        for (Move move : result) {
            if (move.getSourcePileId() == UNDEALT_PILE && isWastePile(move.getDestinationPile(this))) {
                output.add(move);
            }
            if (isTableauPile(move.getSourcePile(this))
                    && isFoundationPile(move.getDestinationPile(this))) {
                output.add(move);
            }
        }
        return output;
    }

    @Override
    public int helpPointer() {
        return 2130903169;
    }

    @Override
    public void setupPiles() {
        // The empress and her guards
        LinkedList<Card> topOrRight = new LinkedList<>();
        LinkedList<Card> bottomOrLeft = new LinkedList<>();
        LinkedList<Card> theEmpress = new LinkedList<>();
        // Four passes put four cards in each guard pile and eight in the empress pile, two per
        // pass, taking index 0 of each lookup.
        for (int i = 0; i < 4; ++i) {
            topOrRight.add(cardDeck.getCardbySuitAndRank(11, 3).get(0));
            bottomOrLeft.add(cardDeck.getCardbySuitAndRank(11, 2).get(0));
            theEmpress.add(cardDeck.getCardbySuitAndRank(12, 4).get(0));
            theEmpress.add(cardDeck.getCardbySuitAndRank(12, 1).get(0));
        }

        addPile(new Pile(theEmpress, THE_EMPRESS_PILE));
        addPile(new Pile(topOrRight, TOP_OR_RIGHT_GUARDS));
        addPile(new Pile(bottomOrLeft, BOTTOM_OR_LEFT_GUARDS));

        for (int i = 0; i < 4; ++i) {
            // The first argument is 1 for black foundations and 13 for red ones, and the second
            // matches the suit codes in findPileIdForFoundationOfCardSuit. Each suit gets four
            // piles at consecutive ids.
            addPile(Pile.PileType.EMPRESS_OF_INDIA_BLACK_FOUNDATION, cardDeck.getCardbySuitAndRank(1, 1), i + FIRST_CLUB_PILE);
            addPile(Pile.PileType.EMPRESS_OF_INDIA_BLACK_FOUNDATION, cardDeck.getCardbySuitAndRank(1, 4), i + FIRST_SPADE_PILE);

            addPile(Pile.PileType.EMPRESS_OF_INDIA_RED_FOUNDATION, cardDeck.getCardbySuitAndRank(13, 3), i + FIRST_HEART_PILE);
            addPile(Pile.PileType.EMPRESS_OF_INDIA_RED_FOUNDATION, cardDeck.getCardbySuitAndRank(13, 2), i + FIRST_DIAMOND_PILE);
        }
        LinkedList<Card> redWaste = new LinkedList<>();
        LinkedList<Card> blackWaste = new LinkedList<>();
        Vector<List<Card>> redTableau = new Vector<>();
        Vector<List<Card>> blackTableau = new Vector<>();
        // Each tableau entry is a one-card list, which is why pairing requires exactly one card on
        // each side.
        dealCardsToTableauAndWasteLists(redWaste, blackWaste, redTableau, blackTableau);
        // Reads indices 0–23 of both colour lists, so the deal must have produced 24 of each
        // colour.
        for (int i = 0; i < NumberOfPiles.RED_TABLEAU; ++i) {
            addPile(Pile.PileType.EMPRESS_OF_INDIA_RED_TABLEAU, redTableau.get(i), i + PileIDs.FIRST_RED_TABLEAU);
            addPile(Pile.PileType.EMPRESS_OF_INDIA_BLACK_TABLEAU, blackTableau.get(i), i + FIRST_BLACK_TABLEAU_PILE);
        }
        addPile(Pile.PileType.EMPRESS_OF_INDIA_RED_WASTE, redWaste, RED_WASTE_PILE);
        addPile(Pile.PileType.EMPRESS_OF_INDIA_BLACK_WASTE, blackWaste, BLACK_WASTE_PILE);
        // 208 is the card count of four 52-card decks. The request comes after the guards,
        // foundations and tableau deal.
        addPile(Pile.PileType.EMPRESS_OF_INDIA_UNDEALT, cardDeck.deal(208), UNDEALT_PILE);
    }

    private EmpressOfIndiaGame(EmpressOfIndiaGame from) {
        // Used by copy() to clone the game through the base copy constructor.
        super(from);
    }

    /**
     * Public aliases of the private id constants. FIRST_RED_TABLEAU, 17, is defined only here and
     * is used by both map methods.
     */
    public static class PileIDs {
        /** first pile for clubs */
        public final static int FIRST_CLUB_FOUNDATION = FIRST_CLUB_PILE;
        /** Spades foundations */
        public final static int FIRST_SPADE_FOUNDATION = FIRST_SPADE_PILE;
        /** Hearts Foundations */
        public final static int FIRST_HEART_FOUNDATION = FIRST_HEART_PILE;
        /** Diamonds Foundations */
        public final static int FIRST_DIAMOND_FOUNDATION = FIRST_DIAMOND_PILE;
        /** First red tableau pile */
        public final static int FIRST_RED_TABLEAU = 17;
        /** First black tableau pile */
        public final static int FIRST_BLACK_TABLEAU = FIRST_BLACK_TABLEAU_PILE;


        /** The undealt pile */
        public final static int UNDEALT = UNDEALT_PILE;
        /** The black waste pile */
        public final static int BLACK_WASTE = BLACK_WASTE_PILE;
        public final static int RED_WASTE = RED_WASTE_PILE;
        public final static int TOP_OR_RIGHT_GUARDS = EmpressOfIndiaGame.TOP_OR_RIGHT_GUARDS;
        public final static int BOTTOM_OR_LEFT_GUARDS= EmpressOfIndiaGame.BOTTOM_OR_LEFT_GUARDS;
        public final static int THE_EMPRESS = EmpressOfIndiaGame.THE_EMPRESS_PILE;
    }

    /**
     * All tableau counts are 24 and all foundation counts are 4. The code uses RED_TABLEAU as the
     * bound for both colours and DIAMOND_FOUNDATIONS or CLUB_FOUNDATIONS for every suit, which
     * relies on these values staying equal.
     */
    public static class NumberOfPiles {
        public final static int RED_TABLEAU = 24;
        public final static int BLACK_TABLEAU = 24;
        public final static int SPADE_FOUNDATIONS = 4;
        public final static int CLUB_FOUNDATIONS = 4;
        public final static int DIAMOND_FOUNDATIONS = 4;
        public final static int HEART_FOUNDATIONS = 4;
    }
}
