/*
 * Runs a pairing solitaire on sixteen KingsCornerPile slots (ids 1-16), which are fed one card at
 * a time from a stock and alternate between a fill mode and a pair mode held in
 * kingsCornerGameState. In fill mode a NormalMoveGenerator is active, and playCompulsiveMoves
 * moves the next stock card onto the empty dealt pile. In pair mode a PairingMoveGenerator aimed
 * at the discard pile (id 19) is active, and play sends a lone ten there on a tap. After each
 * move, or after the last step of an undo or redo, onMoveCompleted decides whether to switch
 * modes. setKingsCornerGameState then updates the field, every corner pile, the text pile and the
 * move generator together. The landscape and portrait maps place the same 4x4 square plus the
 * dealt, undealt, discard and text piles.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Constants;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.basegame.movegenerator.NormalMoveGenerator;
import com.telvorix.solitairesdk.basegame.movegenerator.PairingMoveGenerator;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.KingsCornerDiscardPile;
import com.telvorix.solitairesdk.piles.KingsCornerPile;
import com.telvorix.solitairesdk.piles.TextPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.List;

public class KingsCornerGame extends SolitaireGame {

    /**
     * Must match the id given to the KingsCornerDiscardPile in setupPiles, because the pairing
     * move generator, play and checkWinner all reach the discard pile through this constant.
     */
    public static final int DISCARD_PILE_ID = 19;
    public static final int FILL_MODE = 0;
    public static final int PAIR_MODE = 1;
    /**
     * Both labels hold no text until onUserInterfaceLoaded fetches them, so the text pile built in
     * setupPiles starts with whatever strFillMode holds at that moment.
     */
    private String strPairMode = "";
    private String strFillMode = "";

    /**
     * References to piles 17 and 18; the copy constructor resolves them again by id so that a
     * copied game uses its own piles.
     */
    DealtPile dealtPile;
    UnDealtPile unDealtPile;
    private TextPile textPile;

    /**
     * Defaults to 0, which equals FILL_MODE, so a new game starts in fill mode without any call to
     * setKingsCornerGameState.
     */
    private int kingsCornerGameState;

    public KingsCornerGame() {
        super();
    }

    /**
     * True when at least one of the sixteen corner piles is empty; setKingsCornerGameState uses it
     * to refuse fill mode when there is no empty pile to place a card on.
     */
    private boolean emptySpaces() {
        for (Pile p : pileList) {
            if (p.getPileType() == Pile.PileType.KINGS_CORNER && p.size() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts corner piles that hold exactly one card whose rank equals that pile's base rank; a
     * pile with two cards or with the wrong rank adds nothing. This count stands in for every
     * foundation figure the base game asks for.
     */
    private int foundationCardCount() {
        int sum = 0;
        for (Pile p : pileList) {
            if (p.getPileType() == Pile.PileType.KINGS_CORNER && p.size() == 1 &&
                    p.getLastCard().getCardRank() == ((KingsCornerPile) p).getBaseRank()) {
                sum++;
            }
        }
        return sum;
    }

    /**
     * Gets the state of the game: FILL_MODE or PAIR_MODE.
     *
     * @return int the game state.
     */
    private int getKingsCornerGameState() {
        return kingsCornerGameState;
    }

    /**
     * Are there any legal pairing moves.
     *
     * @return true if a ten or two cards adding up to ten lie on top of the piles
     */
    private boolean legalMoves() {
        // Walks every ordered pair of distinct non-empty corner piles, so n non-empty piles cost
        // up to n*(n-1) sums, and returns on the first hit. For example, tops of 3 and 7 give
        // 3+7=10 and return true, while tops of 4 and 5 give 9 and the search goes on.
        for (Pile p : pileList) {
            if (p.getPileType() == Pile.PileType.KINGS_CORNER && p.size() > 0) {
                // a ten can be discarded on its own
                if (p.getLastCard().getCardRank() == 10) {
                    return true;
                }
                for (Pile p2 : pileList) {
                    // The equals check stops a pile from pairing with itself, so a single 5 never
                    // counts on its own, while two 5s on different piles do sum to 10.
                    if (!p2.equals(p) && p2.getPileType() == Pile.PileType.KINGS_CORNER && p2.size() > 0) {
                        int pair = (p.getLastCard().getCardRank() + p2.getLastCard().getCardRank());
                        if (pair == 10) {
                            // match found.
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Sets the state of the game: FILL_MODE or PAIR_MODE.
     *
     * @param state The state.
     */
    private void setKingsCornerGameState(int state) {

        // A FILL_MODE request with no empty corner pile is dropped entirely, and the field, the
        // piles, the text and the generator keep their current settings. Callers that ask for fill
        // mode can therefore stay in pair mode.
        if (state == FILL_MODE) {
            if (!emptySpaces()) {
                return;
            }
        }

        kingsCornerGameState = state;

        // Every corner pile receives the same state, so its own acceptance rules follow the game
        // mode.
        for (Pile p : pileList) {
            if (p.getPileType() == Pile.PileType.KINGS_CORNER) {
                KingsCornerPile tp = (KingsCornerPile) p;
                tp.setKingsCornerPileState(state);
            }
        }

        // Any value other than FILL_MODE is treated as pair mode here, and each call replaces the
        // move generator with a new one.
        if (state == FILL_MODE) {
            textPile.setText(strFillMode);
            setMoveGenerator(new NormalMoveGenerator());
        } else {
            textPile.setText(strPairMode);
            setMoveGenerator(new PairingMoveGenerator(DISCARD_PILE_ID));
        }
    }

    @Override
    public void adjustHintWeight(Move move) {
        // Each hint move passed in has its duplicate-foundation flag cleared, whatever its source
        // or target.
        move.getMoveWeight().setDuplicateFoundation(false);
    }

    @Override
    public boolean checkWinner() {
        // Winning needs twelve corner piles that each hold exactly one card of their base rank
        // (see foundationCardCount) and exactly 40 cards in the discard pile.
        return fullFoundationCount() == 12 && getPile(DISCARD_PILE_ID).size() == 40;
    }

    @Override
    public boolean allowLegalTargetMoves() {
        return true;
    }

    @Override
    public SolitaireGame copy() {
        return new KingsCornerGame(this);
    }

    @Override
    public int fullFoundationCount() {
        // Foundation progress here is the foundationCardCount figure, so fullFoundationCount and
        // fullFoundationUnitCount both report the number of base-rank piles filled correctly.
        return foundationCardCount();
    }

    @Override
    public int fullFoundationUnitCount() {
        return fullFoundationCount();
    }

    @Override
    public int getCardCount(Pile.PileClass pileClass) {
        // Only the FOUNDATION class is counted differently; every other class falls back to the
        // base count.
        if (pileClass == Pile.PileClass.FOUNDATION) {
            return foundationCardCount();
        }
        return super.getCardCount(pileClass);
    }

    @Override
    public boolean getDefaultOneTapRule() {
        return false;
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout solitaireLayout) {
        // Mirrored landscape and layout 1 both force strip position 2; every other layout uses the
        // base default.
        if (solitaireLayout.isMirrorMode() &&
                solitaireLayout.isLandscape()) {
            return 2;
        }

        if (solitaireLayout.getLayout() == 1) {
            return 2;
        }
        return super.getDefaultStripPosition(solitaireLayout);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        setCardType(13, solitaireLayout);
        HashMap<Integer, MapPoint> points = new HashMap<>();

        float usableMargin = solitaireLayout.getxScale(55);
        float pileGap = 1.6f * solitaireLayout.getCardWidth();
        float bottomLength;
        float topLength;
        int scoreTimeLayout;
        // Layouts 3 and 4 shrink the top and bottom margins to a tenth of a card width and pick a
        // score/time layout by mirror mode. Any other layout uses scaled y margins of 10 and 20
        // with score/time layout 20, or 16 when mirrored.
        switch (solitaireLayout.getLayout()) {
            case 3:
                bottomLength = solitaireLayout.getCardWidth() * .1f;
                topLength = solitaireLayout.getCardWidth() * .1f;
                if (solitaireLayout.isMirrorMode()) {
                    scoreTimeLayout = 27;
                } else {
                    scoreTimeLayout = 3;
                }
                break;
            case 4:
                bottomLength = solitaireLayout.getCardWidth() * .1f;
                topLength = solitaireLayout.getCardWidth() * .1f;
                if (solitaireLayout.isMirrorMode()) {
                    scoreTimeLayout = 31;
                } else {
                    scoreTimeLayout = 4;
                }
                break;
            default:
                scoreTimeLayout = 20;
                if (solitaireLayout.isMirrorMode()) {
                    scoreTimeLayout = 16;
                }
                topLength = solitaireLayout.getyScale(10);
                bottomLength = solitaireLayout.getyScale(20);
                break;
        }

        setScoreTimeLayout(scoreTimeLayout);

        int gap = solitaireLayout.getxScale(20);

        // the text pile sits one card and one line of text below the dealt pile
        int y = (int) (solitaireLayout.getTextHeight() + solitaireLayout.getCardHeight());


        // Six columns: 0 and 3 are the outer edges of the square, 1 and 2 are its middle, and 4
        // and 5 hold the stock piles. The four rows y1[0..3] are the rows of the square.
        int[] x = calculateX(solitaireLayout.getScreenWidth(), solitaireLayout.getCardWidth(), 6, usableMargin, pileGap);
        int[] y1 = calculateY(solitaireLayout, solitaireLayout.getScreenHeight(), solitaireLayout.getCardHeight(), 4, topLength, bottomLength);

        // Corner piles
        points.put(1, new MapPoint(x[0], y1[0], 0, 0));
        points.put(2, new MapPoint(x[0], y1[3], 0, 0));
        points.put(3, new MapPoint(x[3], y1[0], 0, 0));
        points.put(4, new MapPoint(x[3], y1[3], 0, 0));

        // Left and right edge piles
        points.put(5, new MapPoint(x[0], y1[1], 0, 0));
        points.put(6, new MapPoint(x[0], y1[2], 0, 0));
        points.put(7, new MapPoint(x[3], y1[1], 0, 0));
        points.put(8, new MapPoint(x[3], y1[2], 0, 0));

        // Top and bottom edge piles, then the centre piles
        points.put(9, new MapPoint(x[1], y1[0], 0, 0));
        points.put(10, new MapPoint(x[1], y1[3], 0, 0));
        points.put(11, new MapPoint(x[2], y1[0], 0, 0));
        points.put(12, new MapPoint(x[2], y1[3], 0, 0));
        points.put(13, new MapPoint(x[1], y1[1], 0, 0));
        points.put(14, new MapPoint(x[1], y1[2], 0, 0));
        points.put(15, new MapPoint(x[2], y1[1], 0, 0));
        points.put(16, new MapPoint(x[2], y1[2], 0, 0));

        // dealt, undealt, discard and text piles
        points.put(17, new MapPoint(x[4] + gap, y1[0], 0, 0));
        points.put(18, new MapPoint(x[5] + gap, y1[0], 0, 0));
        points.put(19, new MapPoint(x[4] + gap, y1[3], 0, 0));
        points.put(20, new MapPoint(x[4] + gap, y1[0] + y));

        return points;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        setCardType(7, 0, solitaireLayout);
        HashMap<Integer, MapPoint> points = new HashMap<>();

        float usableMargin = solitaireLayout.getxScale(30);
        float pileGap = solitaireLayout.getxScale(30);
        float topMarginY;
        float bottomMarginY;
        // Layout 5 reserves the text and ad height at the top. Layout 6 adds a fifth of a card
        // height to the top margin and takes the same amount off the bottom. Other layouts use
        // that layout's ten percent top margin.
        switch (solitaireLayout.getLayout()) {
            case 5:
                topMarginY = solitaireLayout.getTextHeight() + solitaireLayout.getAdHeight();
                bottomMarginY = solitaireLayout.getControlStripThickness() * 2;
                break;
            case 6:
                topMarginY = solitaireLayout.getControlStripThickness() +
                        (solitaireLayout.getCardHeight()) * .2f;
                bottomMarginY = (solitaireLayout.getControlStripThickness() * 2) -
                        (solitaireLayout.getCardHeight() * .2f);
                break;
            default:
                topMarginY = solitaireLayout.getTenPercentPortraitTopMargin(solitaireLayout.getLayout());
                bottomMarginY = solitaireLayout.getControlStripThickness() * 2;
        }

        // With only four columns, the stock piles move below the square instead of beside it.
        int[] x = calculateX(solitaireLayout.getScreenWidth(), solitaireLayout.getCardWidth(), 4, usableMargin, pileGap);

        // Five row positions: y1[0..3] for the 4x4 square and y1[4] for the row holding the dealt,
        // undealt and discard piles.
        int[] y1 = c_2.i(c_2.h(5).setTotalSize(solitaireLayout.getScreenHeight()),
                solitaireLayout.getCardHeight(), topMarginY, bottomMarginY).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .setSpaceModifier(3, Grid.MODIFIER.MULTIPLIER, 3f)
                .get();

        // xMargin shifts the text pile 0.6 card widths right of column 1, and y2 lowers the
        // discard pile half a card height below the stock row.
        int xMargin = (int) (solitaireLayout.getCardWidth() * .6f);
        int y = (int) (solitaireLayout.getTextHeight() + solitaireLayout.getCardHeight());
        int y2 = (int) (solitaireLayout.getCardHeight() * .5f);

        // Corner piles
        points.put(1, new MapPoint(x[0], y1[0], 0, 0));
        points.put(2, new MapPoint(x[0], y1[3], 0, 0));
        points.put(3, new MapPoint(x[3], y1[0], 0, 0));
        points.put(4, new MapPoint(x[3], y1[3], 0, 0));

        // Left and right edge piles
        points.put(5, new MapPoint(x[0], y1[1], 0, 0));
        points.put(6, new MapPoint(x[0], y1[2], 0, 0));
        points.put(7, new MapPoint(x[3], y1[1], 0, 0));
        points.put(8, new MapPoint(x[3], y1[2], 0, 0));

        // Top and bottom edge piles, then the centre piles
        points.put(9, new MapPoint(x[1], y1[0], 0, 0));
        points.put(10, new MapPoint(x[1], y1[3], 0, 0));
        points.put(11, new MapPoint(x[2], y1[0], 0, 0));
        points.put(12, new MapPoint(x[2], y1[3], 0, 0));
        points.put(13, new MapPoint(x[1], y1[1], 0, 0));
        points.put(14, new MapPoint(x[1], y1[2], 0, 0));
        points.put(15, new MapPoint(x[2], y1[1], 0, 0));
        points.put(16, new MapPoint(x[2], y1[2], 0, 0));

        // dealt, undealt, discard and text piles
        points.put(17, new MapPoint(x[1], y1[4], 0, 0));
        points.put(18, new MapPoint(x[2], y1[4], 0, 0));
        points.put(19, new MapPoint(x[3], y1[4] + y2, 0, 0));
        points.put(20, new MapPoint(x[1] + xMargin, y1[4] + y));

        return points;
    }

    @Override
    public int helpPointer() {
        return 2130903215;
    }

    @Override
    public boolean isPairingGame() {
        return true;
    }

    @Override
    public void onMoveAdded(Move move) {

        // When the first card of the moved run is below rank 11 and lands on a FOUNDATION-class
        // pile, the move gets end sound 2; higher ranks keep their default sound.
        if (getPile(move.getDestinationPileId()).getPileClass() == Pile.PileClass.FOUNDATION && getCard(move.getSourceFirstCardId()).getCardRank() < 11) {
            move.setEndSound(2);
        }

    }

    @Override
    public void onMoveCompleted(Move move) {
        int tempCount;

        // During a multi-step undo or redo only the last step re-evaluates the mode, so the
        // intermediate positions never switch the generator.
        if ((move.isUndo() || move.isRedo()) && !move.isLast()) {
            return;
        }
        if (move.isUndo() || move.isRedo()) {
            // after the last undo or redo step pick the mode from the restored position
            if (dealtPile.size() > 0) {
                setKingsCornerGameState(FILL_MODE);
                return;
            }
            if (!legalMoves()) {
                setKingsCornerGameState(FILL_MODE);
                return;
            }
            setKingsCornerGameState(PAIR_MODE);
            return;
        }

        if (getKingsCornerGameState() == FILL_MODE) {
            // Fill mode ends when all sixteen corner piles hold exactly one card, or when the
            // dealt and undealt piles are both empty. For example, with 15 piles filled and cards
            // still in the stock, the count is 15 and fill mode continues.
            tempCount = 0;
            for (Pile p : pileList) {
                if (p.getPileType() == Pile.PileType.KINGS_CORNER && p.size() == 1) {
                    tempCount += 1;
                }
            }
            if (tempCount == 16 || ((unDealtPile.size() == 0 && dealtPile.size() == 0))) {
                setKingsCornerGameState(PAIR_MODE);
            }
        } else {
            // Pair mode ends when no ten and no summing pair remains on top. The switch back to
            // fill only takes effect if pairing has emptied some corner pile.
            if (!legalMoves()) {
                setKingsCornerGameState(FILL_MODE);
            }
        }
    }

    @Override
    public void onUserInterfaceLoaded(SolitaireUserInterface UI) {

        // Fetches both labels once the UI can supply strings, then repaints the text pile with the
        // current mode's label, since the pile was created before these labels were known.
        strFillMode = getString(SolitaireUserInterface.StringName.FILL_MODE);
        strPairMode = getString(SolitaireUserInterface.StringName.PAIR_MODE);
        if (kingsCornerGameState == FILL_MODE) {
            textPile.setText(strFillMode);
        } else {
            textPile.setText(strPairMode);
        }

    }

    @Override
    public void play(SolitaireAction action, List<Move> moves) {
        // Taps act only in pair mode, and only on a corner pile that holds exactly one ten, which
        // goes straight to the discard pile; any other tap adds no move.
        if (kingsCornerGameState != PAIR_MODE) {
            return;
        }
        Pile source = action.getPile(this);
        if (source.getPileType() == Pile.PileType.KINGS_CORNER && source.size() == 1) {
            if (source.getLastCard().getCardRank() == 10) {
                moves.add(Move.MoveBuilder.makeMove(this, getPile(DISCARD_PILE_ID), source, source.getLastCard(), true, true));
            }
        }
    }

    @Override
    public boolean playCompulsiveMoves() {
        // In fill mode, whenever the dealt pile is empty and the stock still has cards, the
        // stock's top card is moved to the dealt pile; returning true reports that a move was
        // added.
        if (unDealtPile.size() > 0 && dealtPile.size() == 0 && kingsCornerGameState == FILL_MODE) {
            int shuffleButtonHeight = Constants.SHUFFLE_BUTTON_HEIGHT;
            addMove(dealtPile, unDealtPile,
                    unDealtPile.getLastCard(), true, true,
                    2);
            return true;
        }

        return false;
    }

    @Override
    public void setupPiles() {

        // Piles 1-4, 5-8 and 9-12 get rule sets 1, 2 and 3 respectively, matching the corners, the
        // side edges and the top/bottom edges in both maps.
        KingsCornerPile kp;
        kp = (KingsCornerPile) addPile(new KingsCornerPile(null, 1));
        kp.setKingscornerRules(1);
        kp = (KingsCornerPile) addPile(new KingsCornerPile(null, 2));
        kp.setKingscornerRules(1);
        kp = (KingsCornerPile) addPile(new KingsCornerPile(null, 3));
        kp.setKingscornerRules(1);
        kp = (KingsCornerPile) addPile(new KingsCornerPile(null, 4));
        kp.setKingscornerRules(1);


        kp = (KingsCornerPile) addPile(new KingsCornerPile(null, 5));
        kp.setKingscornerRules(2);
        kp = (KingsCornerPile) addPile(new KingsCornerPile(null, 6));
        kp.setKingscornerRules(2);
        kp = (KingsCornerPile) addPile(new KingsCornerPile(null, 7));
        kp.setKingscornerRules(2);
        kp = (KingsCornerPile) addPile(new KingsCornerPile(null, 8));
        kp.setKingscornerRules(2);


        kp = (KingsCornerPile) addPile(new KingsCornerPile(null, 9));
        kp.setKingscornerRules(3);
        kp = (KingsCornerPile) addPile(new KingsCornerPile(null, 10));
        kp.setKingscornerRules(3);
        kp = (KingsCornerPile) addPile(new KingsCornerPile(null, 11));
        kp.setKingscornerRules(3);
        kp = (KingsCornerPile) addPile(new KingsCornerPile(null, 12));
        kp.setKingscornerRules(3);

        // the four centre piles, without a rank rule
        addPile(new KingsCornerPile(null, 13));
        addPile(new KingsCornerPile(null, 14));
        addPile(new KingsCornerPile(null, 15));
        addPile(new KingsCornerPile(null, 16));

        // This loop runs before piles 17-20 are added, so only the sixteen corner piles get the
        // PLAY action here. The discard pile sets its own below, and the dealt, undealt and text
        // piles get none from this loop.
        for (Pile pile : pileList) {
            pile.setSolitaireAction(SolitaireAction.GameAction.PLAY);
        }

        // The dealt pile starts with one card, and the undealt pile is built from deal(100).
        addPile(dealtPile = new DealtOnePile(cardDeck.deal(1), 17));
        addPile(unDealtPile = new UnDealtPile(cardDeck.deal(100), 18));

        Pile p = addPile(new KingsCornerDiscardPile(null, DISCARD_PILE_ID));
        // The discard pile is tappable and carries card value 10, the same total that legalMoves
        // looks for.
        p.setSolitaireAction(SolitaireAction.GameAction.PLAY).setCardValue(10);
        addPile(textPile = new TextPile(strFillMode, 20));
    }

    public KingsCornerGame(KingsCornerGame copy) {
        super(copy);

        // After super copies the game, these fields are looked up by id in this game, so they
        // point at its own piles and not at the source game's piles.
        dealtPile = (DealtPile) getPile(copy.dealtPile.getPileID());
        unDealtPile = (UnDealtPile) getPile(copy.unDealtPile.getPileID());
        textPile = (TextPile) getPile(copy.textPile.getPileID());

        kingsCornerGameState = copy.kingsCornerGameState;

        strFillMode = copy.strFillMode;
        strPairMode = copy.strPairMode;
    }
}
