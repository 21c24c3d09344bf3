/*
 * Builds a two-deck patience with eight target piles, eight dealt tableau piles, a shuffle button
 * pile and a text label, and places them in landscape and portrait layouts whose map keys match
 * the pile numbers. A shuffle gathers the cards of each non-empty tableau pile into the button
 * pile as a batch of moves. The last of those moves carries the next free move key, so multiMove
 * can continue the numbering while it hands the gathered cards back out, eight per pile. One
 * DealController counts redeals: shuffle advances it, undo and redo follow it by undo pointer, and
 * both the score manager and the label read it. The label's suffix is only set in
 * onUserInterfaceLoaded.
 */
package com.telvorix.solitairesdk.games;

import app.dispatch4.StringUtils;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.MoveAction;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ShuffleScoreManager;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.PersianPile;
import com.telvorix.solitairesdk.piles.PersianTargetPile;
import com.telvorix.solitairesdk.piles.TextPile;

import java.util.HashMap;
import java.util.List;

public class PersianPatienceGame extends SolitaireGame {
    /**
     * Shared with the ShuffleScoreManager and replaced by a fresh DealController in the copy
     * constructor, so a copied game keeps its own redeal count.
     */
    private DealController dealController;
    protected ButtonPile shuffleBtn;
    protected TextPile textPile;
    private String strLeft;

    public PersianPatienceGame() {
        super(2);
        setRestartAllowed(false);

        // The redeal limit comes from getMaxShuffles, which is 3 here.
        dealController = new DealController(getMaxShuffles());
    }

    @Override
    public SolitaireGame copy() {
        return new PersianPatienceGame(this);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public void setupPiles() {
        // pull the 2 through 6 of each suit out of both decks
        for (int i = 0; i < 2; i++) {
            for (int suit = 1; suit <= 4; suit++) {
                for (int rank = 2; rank <= 6; rank++) {
                    // Two passes over four suits and five ranks make 40 calls, and the returned
                    // card is not kept.
                    cardDeck.getCardbySuitAndRank(rank, suit);
                }
            }
        }

        // Pile numbers 1 to 8 are the targets, 9 to 16 the tableau, 17 the shuffle button and 18
        // the label, and both layout maps use these same numbers as keys.
        addPile(new PersianTargetPile(null, 1));
        addPile(new PersianTargetPile(null, 2));
        addPile(new PersianTargetPile(null, 3));

        addPile(new PersianTargetPile(null, 4));
        addPile(new PersianTargetPile(null, 5));
        addPile(new PersianTargetPile(null, 6));

        addPile(new PersianTargetPile(null, 7));
        addPile(new PersianTargetPile(null, 8));

        // Eight tableau piles of eight cards each deal 64 cards.
        addPile(new PersianPile(cardDeck.deal(8), 9));
        addPile(new PersianPile(cardDeck.deal(8), 10));
        addPile(new PersianPile(cardDeck.deal(8), 11));
        addPile(new PersianPile(cardDeck.deal(8), 12));

        addPile(new PersianPile(cardDeck.deal(8), 13));
        addPile(new PersianPile(cardDeck.deal(8), 14));
        addPile(new PersianPile(cardDeck.deal(8), 15));
        addPile(new PersianPile(cardDeck.deal(8), 16));

        shuffleBtn = new ButtonPile(null, 17);
        shuffleBtn.setSolitaireAction(SolitaireAction.GameAction.SHUFFLE);
        shuffleBtn.setEmptyImage(120);
        addPile(shuffleBtn);

        textPile = new TextPile("", 18);
        // The label only shows the redeal count, so touches on it are ignored.
        textPile.setAllowTouch(false);
        addPile(textPile);
    }

    @Override
    public ScoreManager createScoreManager() {
        // Gets the same DealController instance, so scoring sees every redeal that shuffle
        // records.
        return new ShuffleScoreManager(dealController);
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        // Checked first, so a mirrored landscape layout returns 3 even when getLayout() is 1.
        if (layout.isMirrorMode() && layout.isLandscape()) {
            return 3;
        }
        if (layout.getLayout() == 1) {
            return 2;
        }
        return super.getDefaultStripPosition(layout);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(7, layout);

        HashMap<Integer, MapPoint> mapPoints = new HashMap<Integer, MapPoint>();

        float yPadding = 1f * layout.getControlStripThickness();
        float xPadding = 1f * layout.getControlStripThickness();

        // The cascade offset dy lets a column span dy * 7 + card height, which the tableau row is
        // sized to below.
        int dy = layout.getyScale(15);
        int shy = layout.getyScale(5);
        int shx = layout.getCardWidth() / 2;
        int sty = layout.getyScale(30);
        int stx = layout.getyScale(52);

        float top = 0 + (layout.getTextHeight() * 1.1f);
        float bottom = layout.getyScale(10);
        switch (layout.getLayout()) {
            case 3:
                top = layout.getAdHeight() + layout.getyScale(5);
                bottom = layout.getyScale(5);
                break;
            case 4:
                top = layout.getyScale(20);
                bottom = layout.getyScale(-20);
                break;
            default:
                break;
        }

        int[] x = c_2.i(c_2.h(8).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), yPadding, xPadding)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
        int[] y = c_2.j(c_2.h(3).setTotalSize(layout.getScreenHeight()).setDefaultObjectSize(layout.getCardHeight())
                .setObjectSize(1, (dy * 7) + layout.getCardHeight()), 2, sty, top, bottom)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, layout.getCardHeight() * 0.2f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        // Tableau columns stop a tenth of a card height above the button row, so long columns
        // cannot overlap the shuffle button or the label.
        int maxHeight = (int) (y[2] - (layout.getCardHeight() * 0.1f));
        mapPoints.put(1, new MapPoint(x[0], y[0]));
        mapPoints.put(2, new MapPoint(x[1], y[0]));
        mapPoints.put(3, new MapPoint(x[2], y[0]));
        mapPoints.put(4, new MapPoint(x[3], y[0]));
        mapPoints.put(5, new MapPoint(x[4], y[0]));
        mapPoints.put(6, new MapPoint(x[5], y[0]));
        mapPoints.put(7, new MapPoint(x[6], y[0]));
        mapPoints.put(8, new MapPoint(x[7], y[0]));

        // each call stores the point under the key with the max height and hands back the next key
        Integer key = c_2.k(new MapPoint(x[0], y[1], 0, dy), maxHeight, mapPoints, 9, 10);
        key = c_2.k(new MapPoint(x[1], y[1], 0, dy), maxHeight, mapPoints, key, 11);
        key = c_2.k(new MapPoint(x[2], y[1], 0, dy), maxHeight, mapPoints, key, 12);
        key = c_2.k(new MapPoint(x[3], y[1], 0, dy), maxHeight, mapPoints, key, 13);
        key = c_2.k(new MapPoint(x[4], y[1], 0, dy), maxHeight, mapPoints, key, 14);
        key = c_2.k(new MapPoint(x[5], y[1], 0, dy), maxHeight, mapPoints, key, 15);
        key = c_2.k(new MapPoint(x[6], y[1], 0, dy), maxHeight, mapPoints, key, 16);
        mapPoints.put(key, new MapPoint(x[7], y[1], 0, dy).setMaxHeight(maxHeight));

        // The button sits in the fourth column, raised by shy. Its width and height come from the
        // fixed scales stx and sty, not from the card size.
        MapPoint shufflePoint = new MapPoint(x[3], y[2] - shy, 0, 0);
        shufflePoint.setWidth(stx);
        shufflePoint.setHeight(sty);
        mapPoints.put(17, shufflePoint);

        // The label starts half a card to the right of the fifth column and one text height below
        // the button's top edge.
        MapPoint textPoint = new MapPoint(x[4] + shx, (int) (y[2] - shy + layout.getTextHeight()));
        textPoint.setWidth(layout.getCardWidth());
        mapPoints.put(18, textPoint);

        return mapPoints;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(5, 0, layout);

        HashMap<Integer, MapPoint> mapPoints = new HashMap<Integer, MapPoint>();

        float yPadding = layout.getxScale(5);
        float xPadding = layout.getxScale(5);

        float top = layout.getPortraitTopMargin(layout.getLayout());
        float bottom = layout.getControlStripThickness() * 3f;

        int dy = layout.getyScale(16);
        int sty = layout.getyScale(30);
        int stx = layout.getyScale(52);

        int[] x = c_2.i(c_2.h(8).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), yPadding, xPadding)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

        // Four rows: row 0 holds the shuffle button and label at button height sty, row 1 the
        // targets and row 2 the cascading tableau.
        int[] y = c_2.j(c_2.h(4).setTotalSize(layout.getScreenHeight()).setDefaultObjectSize(layout.getCardHeight())
                .setObjectSize(0, sty), 2, (dy * 7) + layout.getCardHeight(), top, bottom)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        mapPoints.put(1, new MapPoint(x[0], y[1]));
        mapPoints.put(2, new MapPoint(x[1], y[1]));
        mapPoints.put(3, new MapPoint(x[2], y[1]));
        mapPoints.put(4, new MapPoint(x[3], y[1]));
        mapPoints.put(5, new MapPoint(x[4], y[1]));
        mapPoints.put(6, new MapPoint(x[5], y[1]));
        mapPoints.put(7, new MapPoint(x[6], y[1]));
        mapPoints.put(8, new MapPoint(x[7], y[1]));

        mapPoints.put(9, new MapPoint(x[0], y[2], 0, dy));
        mapPoints.put(10, new MapPoint(x[1], y[2], 0, dy));
        mapPoints.put(11, new MapPoint(x[2], y[2], 0, dy));
        mapPoints.put(12, new MapPoint(x[3], y[2], 0, dy));
        mapPoints.put(13, new MapPoint(x[4], y[2], 0, dy));
        mapPoints.put(14, new MapPoint(x[5], y[2], 0, dy));
        mapPoints.put(15, new MapPoint(x[6], y[2], 0, dy));
        mapPoints.put(16, new MapPoint(x[7], y[2], 0, dy));

        MapPoint shufflePoint = new MapPoint(x[3], y[0]);
        shufflePoint.setHeight(sty);
        shufflePoint.setWidth(stx);
        mapPoints.put(17, shufflePoint);

        // Places the label 1.2 button widths right of the button's left edge, leaving a gap of a
        // fifth of the button width, and one text height down.
        mapPoints.put(18, new MapPoint((int) ((x[3] + (stx * 1.2f))), (int) (y[0] + layout.getTextHeight())));

        return mapPoints;
    }

    @Override
    public void multiMove(Move move, List<Move> moveList) {
        // size counts the cards still to hand out from the button pile and falls by up to eight
        // per tableau pile.
        int size = shuffleBtn.size();
        // Move keys continue from the value that shuffle stored in the batch's last move.
        int key = move.getExtraInfo();
        pileloop:
        for (Pile pile : pileList) {
            if (size <= 0 || pile.getPileType() != Pile.PileType.PERSIAN) {
                continue;
            }

            // Each pile gets at most eight cards. With 20 cards gathered, the first pile's move is
            // keyed on index 12, the next on index 4, and the third on index 0 with four cards,
            // after which size is 0 and the rest are skipped.
            int amount = 8;
            if (amount > size) {
                amount = size;
            }

            Pile copy = shuffleBtn;

            Card card = copy.get(size - amount);

            Move moveToAdd = Move.MoveBuilder.makeMove(this, pile, copy, card, false, false, key);
            moveList.add(moveToAdd);
            key++;
            size -= amount;
            continue pileloop;
        }
        if (moveList.size() > 0) {
            Move lastmove = (Move) StringUtils.getFromEnd(1, moveList);
            // Only the final move clears undo and asks for a lock check, so the whole redeal lands
            // as a single step.
            lastmove.setMoveAction(MoveAction.CLEAR_UNDO);
            lastmove.setCheckLocks(true);
        }
    }


    @Override
    public void shuffle(SolitaireAction action, List<Move> moveList) {
        // Once the three redeals are used, nothing is added to moveList and the label keeps its
        // text.
        if (dealController.canRedeal()) {
            // Records the redeal at the current undo pointer so that onUndo and onRedo can roll it
            // back or forward.
            dealController.nextDeal(getUndoPointer());
            textPile.setText(shuffleText());

            getMoveQueue().pause();

            int key = 1;
            pileloop:
            for (Pile targetpile : pileList) {

                if (targetpile.getPileType() != Pile.PileType.PERSIAN) {
                    continue pileloop;
                }

                int size = targetpile.size();
                if (size > 0) {
                    Pile copy = targetpile;
                    // The move to the button pile is keyed on the bottom card, index 0. Empty
                    // piles add no move and use no key.
                    Card movingcard = copy.get(0);
                    moveList.add(Move.MoveBuilder.makeMove(this, shuffleBtn, copy, movingcard, false, false, key));

                    key++;

                }

            }

            if (moveList.size() > 0) {
                Move lastmove = (Move) StringUtils.getFromEnd(1, moveList);
                lastmove.setMultiMove(true);
                // key is now one past the last key used, e.g. 9 after eight non-empty piles, which
                // multiMove reads back through getExtraInfo.
                lastmove.setExtraInfo(key);
                lastmove.setMoveAction(MoveAction.SHUFFLE);
            }
        }

    }

    @Override
    public void onRedo(Move move) {
        // Redo and undo use the move's own undo pointer to keep the redeal count in step with the
        // move history.
        dealController.redo(move.getUndoPointer());
    }

    @Override
    public void onUndo(Move move) {
        dealController.undo(move.getUndoPointer());
    }

    public String shuffleText() {
        int redealsLeft = dealController.getRedealsLeft();
        // Gives e.g. "2 " followed by the localized "remaining" word. strLeft is only set once the
        // interface has loaded.
        return Integer.toString(redealsLeft) + " " + strLeft;
    }

    @Override
    public void onUserInterfaceLoaded(
            SolitaireUserInterface solitaireUserInterface) {
        strLeft = getString(SolitaireUserInterface.StringName.REMAINING);
        textPile.setText(shuffleText());
    }

    @Override
    public int helpPointer() {
        return R.array.rules_persianpatience;
    }

    public PersianPatienceGame(PersianPatienceGame copy) {
        super(copy);
        // Looks the button and label up by pile ID in this game's own piles, so the fields refer
        // to this instance's piles rather than the source game's.
        this.shuffleBtn = (ButtonPile) getPile(copy.shuffleBtn.getPileID());
        this.textPile = (TextPile) getPile(copy.textPile.getPileID());
        this.dealController = new DealController(copy.dealController);
        this.strLeft = copy.strLeft;
    }

    public int getMaxShuffles(){
        return MAX_SHUFFLES;
    }

    public static final int MAX_SHUFFLES = 3;
}
