/*
 * Sets up and lays out a Bisley-style game. setupPiles creates four foundations (ids 1–4), four
 * KINGS_TARGET piles (5–8) and thirteen BisleyPile tableau columns (9–21) from cardDeck. The
 * portrait and landscape maps then give each of those ids a screen position as a MapPoint. A win
 * is an empty tableau, hint moves are weighted toward the foundations, and fullFoundationCount
 * scans the inherited pileList for completed suits. The pile ids are the only link between
 * setupPiles and both map methods, so they must stay in step.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.PileFactory;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.BisleyPile;
import com.telvorix.solitairesdk.piles.FoundationPile;

import java.util.HashMap;

/**
 * Holds no fields of its own, so the copy constructor only has to call super.
 */
public class BisleyGame extends SolitaireGame {

    public BisleyGame() {

    }

    @Override
    public void setupPiles() {
        // Each foundation is seeded with a card from cardDeck.getCardbySuitAndRank, and the second
        // argument runs 1 to 4 across ids 1 to 4.
        addPile(new FoundationPile(
                cardDeck.getCardbySuitAndRank(1, 1), 1));
        addPile(new FoundationPile(
                cardDeck.getCardbySuitAndRank(1, 2), 2));
        addPile(new FoundationPile(
                cardDeck.getCardbySuitAndRank(1, 3), 3));
        addPile(new FoundationPile(
                cardDeck.getCardbySuitAndRank(1, 4), 4));

        // Kings targets are built from a null card list and take ids 5–8. The maps place them on
        // the second foundation row in portrait and in the right-hand column in landscape.
        addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, null, 5));
        addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, null, 6));
        addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, null, 7));
        addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, null, 8));

        // The tableau gets four piles of 3 cards and nine piles of 4 cards, 4×3 + 9×4 = 48 cards
        // in all, with ids 9–21 in deal order.
        addPile(new BisleyPile(cardDeck.deal(3), 9));
        addPile(new BisleyPile(cardDeck.deal(3), 10));
        addPile(new BisleyPile(cardDeck.deal(3), 11));
        addPile(new BisleyPile(cardDeck.deal(3), 12));
        addPile(new BisleyPile(cardDeck.deal(4), 13));
        addPile(new BisleyPile(cardDeck.deal(4), 14));
        addPile(new BisleyPile(cardDeck.deal(4), 15));
        addPile(new BisleyPile(cardDeck.deal(4), 16));
        addPile(new BisleyPile(cardDeck.deal(4), 17));
        addPile(new BisleyPile(cardDeck.deal(4), 18));
        addPile(new BisleyPile(cardDeck.deal(4), 19));
        addPile(new BisleyPile(cardDeck.deal(4), 20));
        addPile(new BisleyPile(cardDeck.deal(4), 21));
    }

    @Override
    public int helpPointer() {
        return R.array.help3;
    }

    @Override
    public SolitaireGame copy() {
        // Delegates to the copy constructor, so the result is a new BisleyGame built from this
        // one.
        return new BisleyGame(this);

    }

    /**
     * Copy constructor
     *
     * @param g
     */
    public BisleyGame(BisleyGame g) {
        super(g);

    }

    @Override
    public boolean checkWinner() {
        // A win is decided by emptyTableauCheck alone, not by counting foundation cards.
        return emptyTableauCheck();
    }

    @Override
    public void adjustHintWeight(Move m) {
        // Every hint move gets preferFoundation set, whatever its source or target.
        m.getMoveWeight().setPreferFoundation(true);
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(4, 0, layout);
        HashMap<Integer, MapPoint> m = new HashMap<Integer, MapPoint>();

        float leftPadding = layout.getxScale(5);
        float rightPadding = layout.getxScale(5);
        // yOffset is the fan step between cards in a column. yFoundationOffset, three steps plus
        // one card height, is the default row size handed to the tableau grid.
        int yOffset = layout.getyScale(13);
        int yFoundationOffset = yOffset * 3 + layout.getCardHeight();
        int controlStripPadding1 = layout.getControlStripThickness();
        int controlStripPadding2 = 0;

        int screenHeight = layout.getScreenHeight();
        int screenWidth = layout.getScreenWidth();
        int cardWidth = layout.getCardWidth();
        int cardHeight = layout.getCardHeight();
        int numRows = 7;
        int nRows = 2;
        // fy supplies the two foundation rows: fy[0] for ids 1–4 and fy[1] for ids 5–8.
        int[] fy = calculateY(layout, screenHeight, cardHeight, numRows, controlStripPadding1, controlStripPadding2);
        // ad holds the two tableau row tops. They are laid out in the band from fy[1] plus one
        // card height down to the screen bottom. The top padding is 30% of a card height, the
        // bottom padding is the control strip, and leftover space goes to the bottom.
        int[] ad = new Grid()
                .setNumberOfObjects(nRows)
                .setTotalSize(screenHeight - (fy[1] + layout.getCardHeight()))
                .setStartPos(fy[1] + layout.getCardHeight())
                .setDefaultObjectSize(yFoundationOffset)
                .setLeftOrTopPadding(layout.getCardHeight() * .30f)
                .setRightOrBottomPadding(layout.getControlStripThickness())
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM)
                .get();
        // fx spaces seven tableau columns and ax spaces four foundation columns across the same
        // width, so the foundation columns sit farther apart than the tableau columns.
        int[] fx = calculateColumnX(screenWidth, cardWidth, numRows, leftPadding, rightPadding);
        int[] ax = calculateColumnX(screenWidth, cardWidth, 4, leftPadding, rightPadding);
        // faceDownlimit is 10 scaled units above the second tableau row. It is passed with every
        // first-row column below.
        int faceDownlimit = ad[1] - layout.getyScale(10);

        m.put(1, new MapPoint(ax[0], fy[0]));
        m.put(2, new MapPoint(ax[1], fy[0]));
        m.put(3, new MapPoint(ax[2], fy[0]));
        m.put(4, new MapPoint(ax[3], fy[0]));
        m.put(5, new MapPoint(ax[0], fy[1]));
        m.put(6, new MapPoint(ax[1], fy[1]));
        m.put(7, new MapPoint(ax[2], fy[1]));
        m.put(8, new MapPoint(ax[3], fy[1]));

        // i starts at the first tableau id, and each c_2.k call's result becomes the next call's
        // i, so these calls must keep their order.
        Integer i = 9;
        // first row down
        i = c_2.k(new MapPoint(fx[0], ad[0], 0, yOffset), faceDownlimit, m, i, 10);
        i = c_2.k(new MapPoint(fx[1], ad[0], 0, yOffset), faceDownlimit, m, i, 11);
        i = c_2.k(new MapPoint(fx[2], ad[0], 0, yOffset), faceDownlimit, m, i, 12);
        i = c_2.k(new MapPoint(fx[3], ad[0], 0, yOffset), faceDownlimit, m, i, 13);
        i = c_2.k(new MapPoint(fx[4], ad[0], 0, yOffset), faceDownlimit, m, i, 14);
        i = c_2.k(new MapPoint(fx[5], ad[0], 0, yOffset), faceDownlimit, m, i, 15);
        i = c_2.k(new MapPoint(fx[6], ad[0], 0, yOffset), faceDownlimit, m, i, 16);

        // second row down
        m.put(i, new MapPoint(fx[0], ad[1], 0, yOffset));
        // Ids 17–21 fill columns 1–5 of the second row, next to the entry keyed by i at column 0.
        m.put(17, new MapPoint(fx[1], ad[1], 0, yOffset));
        m.put(18, new MapPoint(fx[2], ad[1], 0, yOffset));
        m.put(19, new MapPoint(fx[3], ad[1], 0, yOffset));
        m.put(20, new MapPoint(fx[4], ad[1], 0, yOffset));
        m.put(21, new MapPoint(fx[5], ad[1], 0, yOffset));


        return m;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(7, layout);
        HashMap<Integer, MapPoint> m = new HashMap<Integer, MapPoint>();

        float leftPadding = layout.getxScale(5);
        float rightPadding = layout.getxScale(5);
        int yOffset = layout.getyScale(13);

        float topPadding;
        float bottomPadding;
        // Layout codes 3 and 4 put all the vertical padding on one side: 20 scaled units below or
        // above. Any other code pads 30 units above and 30 below.
        switch (layout.getLayout()) {
            case 3:
                topPadding = layout.getyScale(0);
                bottomPadding = layout.getyScale(20);
                break;
            case 4:
                topPadding = layout.getyScale(20);
                bottomPadding = layout.getyScale(0);
                break;
            default:
                topPadding = layout.getyScale(30);
                bottomPadding = layout.getyScale(30);
                break;
        }

        // fx has nine column positions. Column 0 and column 8 hold the foundations, and columns
        // 1–7 hold the first tableau row.
        int[] fx = c_2.C(c_2.h(9)
                        .setDefaultObjectSize(layout.getCardWidth()),
                layout.getScreenWidth(),
                leftPadding,
                rightPadding)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .get();
        int numRows = 4;
        // fy has four rows. The foundations use all four, the tableau rows start at fy[0] and
        // fy[2], and cardLimit is derived from fy[2].
        int[] fy = calculateY(layout, layout.getScreenHeight(), layout.getCardHeight(), numRows, topPadding, bottomPadding);
        int cardLimit = fy[2] - +layout.getyScale(10);

        // foundations
        m.put(1, new MapPoint(fx[0], fy[0]));
        m.put(2, new MapPoint(fx[0], fy[1]));
        m.put(3, new MapPoint(fx[0], fy[2]));
        m.put(4, new MapPoint(fx[0], fy[3]));
        m.put(5, new MapPoint(fx[8], fy[0]));
        m.put(6, new MapPoint(fx[8], fy[1]));
        m.put(7, new MapPoint(fx[8], fy[2]));
        m.put(8, new MapPoint(fx[8], fy[3]));

        // first row down
        Integer i = 9;
        i = c_2.k(new MapPoint(fx[1], fy[0], 0, yOffset), cardLimit, m, i, 10);
        i = c_2.k(new MapPoint(fx[2], fy[0], 0, yOffset), cardLimit, m, i, 11);
        i = c_2.k(new MapPoint(fx[3], fy[0], 0, yOffset), cardLimit, m, i, 12);
        i = c_2.k(new MapPoint(fx[4], fy[0], 0, yOffset), cardLimit, m, i, 13);
        i = c_2.k(new MapPoint(fx[5], fy[0], 0, yOffset), cardLimit, m, i, 14);
        i = c_2.k(new MapPoint(fx[6], fy[0], 0, yOffset), cardLimit, m, i, 15);
        i = c_2.k(new MapPoint(fx[7], fy[0], 0, yOffset), cardLimit, m, i, 16);

        // second row down
        m.put(i, new MapPoint(fx[1], fy[2], 0, yOffset));
        m.put(17, new MapPoint(fx[2], fy[2], 0, yOffset));
        m.put(18, new MapPoint(fx[3], fy[2], 0, yOffset));
        m.put(19, new MapPoint(fx[4], fy[2], 0, yOffset));
        m.put(20, new MapPoint(fx[5], fy[2], 0, yOffset));
        m.put(21, new MapPoint(fx[6], fy[2], 0, yOffset));
        return m;
    }

    @Override
    public int fullFoundationUnitCount() {
        // Each completed suit counts as two units, so three full suits give 6.
        return fullFoundationCount() * 2;
    }

    @Override
    public int fullFoundationCount() {
        // For each suit 1–4, this adds the sizes of every FOUNDATION-class pile whose top card has
        // that suit, and counts the suit only when the sum is exactly 13. Empty piles are skipped
        // before getLastCard is called. For example, two piles topped by suit 2 holding 6 and 7
        // cards sum to 13 and count; 6 and 6 would not.
        int tot = 0;
        for (int suit = 1; suit <= 4; suit++) {
            int foundationCount = 0;
            for (Pile p : pileList) {
                if (p.getPileClass() == Pile.PileClass.FOUNDATION) {
                    if (p.size() > 0) {
                        if (p.getLastCard().getCardSuit() == suit) {
                            foundationCount += p.size();
                        }
                    }
                }
            }
            if (foundationCount == 13) {
                tot++;
            }
        }
        return tot;
    }

    /**
     * Returns the left edges of numberOfObjects cards spread across screenWidth. The even gap
     * freeSpace/(n+1) is scaled by 1.15 for each outer margin, and what remains is split over the
     * n−1 inner gaps. Example with width 1000, card 100 and n 7: free space 300, gap 37.5, margin
     * 43.125, inner gap (300 − 86.25)/6 = 35.625, giving fx[0] = 43 and fx[6] = 856.
     */
    public int[] calculateColumnX(final int screenWidth, final int cardWidth, int numberOfObjects, float xLeftPadding, float xRightPadding) {
        int[] fx = new int[numberOfObjects];

        float spaceTaken = cardWidth * numberOfObjects;
        float freeSpace = screenWidth - spaceTaken;
        float numberOfSpaces = numberOfObjects + 1;
        float spaceBetween = freeSpace / numberOfSpaces;
        float firstplay = spaceBetween * 1.15f;
        float totalPadding = 2 * firstplay;
        float totalSpace = freeSpace - totalPadding;
        float spaceBetweenCards = totalSpace / (numberOfObjects - 1);

        for (int i = 0; i < fx.length; ++i) {
            // The int cast truncates each position toward zero, so a position can sit up to one
            // pixel left of its exact value.
            fx[i] = (int) ((cardWidth + spaceBetweenCards) * i + firstplay);
        }
        return fx;
    }
}
