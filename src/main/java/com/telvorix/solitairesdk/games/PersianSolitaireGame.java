/*
 * Runs a two-row patience game with eight target piles above eight play piles of eight dealt cards
 * each, plus a shuffle button pile and a text pile that shows how many deals are left. One
 * DealController, built from getMaxShuffles(), is shared by shuffle, the move-completion, undo and
 * redo hooks, the score manager and the label, so the remaining-deal count follows the undo
 * history. A shuffle gathers every non-empty PERSIAN pile onto the button pile. multiMove then
 * shuffles that pile and refills one empty PERSIAN pile per call with up to eight cards. Pile ids
 * 1 to 18 given in setupPiles are the keys that both layout maps position.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.basegame.scoring.BaseScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.PersianPile;
import com.telvorix.solitairesdk.piles.PersianTargetPile;
import com.telvorix.solitairesdk.piles.TextPile;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;

public class PersianSolitaireGame extends SolitaireGame {

    private static final long serialVersionUID = 367849922399154243L;

    /**
     * Holds the cards gathered during a shuffle as well as acting as the touch target, and its
     * image id differs between the landscape (120) and portrait (104) maps.
     */
    protected ButtonPile shuffleBtn;
    protected TextPile textPile;
    /**
     * Default deal budget; the controller reads it through getMaxShuffles(), so a subclass can
     * change the budget by overriding that method.
     */
    public static final int MAX_SHUFFLES = 3;
    private DealController dealController;
    /**
     * Localized "remaining" label, set only in onUserInterfaceLoaded; until then string
     * concatenation in shuffleText would produce the word null.
     */
    private String strLeft;


    public PersianSolitaireGame() {
        super(2);
        setRestartAllowed(false);
        // getMaxShuffles() is called from the constructor, so an override runs before the
        // subclass's own fields are initialized and should return a constant.
        dealController = new DealController(getMaxShuffles());

    }

    protected int getMaxShuffles() {
        return MAX_SHUFFLES;
    }

    @Override
    public void setupPiles() {
        super.setupPiles();

        for (int i = 0; i < 2; i++) {
            for (int j = 1; j <= 4; j++) {
                for (int k = 2; k <= 6; k++) {
                    cardDeck.getCardbySuitAndRank(k, j);
                }
            }
        }

        //target piles
        addPile(new PersianTargetPile(null, 1));
        // Target piles take ids 1 to 8 and start empty; these ids must match the keys put in both
        // layout maps.
        addPile(new PersianTargetPile(null, 2));
        addPile(new PersianTargetPile(null, 3));
        addPile(new PersianTargetPile(null, 4));
        addPile(new PersianTargetPile(null, 5));
        addPile(new PersianTargetPile(null, 6));
        addPile(new PersianTargetPile(null, 7));
        addPile(new PersianTargetPile(null, 8));

        // Main play piles
        addPile(new PersianPile(cardDeck.deal(8), 9));
        // Play piles 9 to 16 each take 8 cards in id order, 64 cards in all.
        addPile(new PersianPile(cardDeck.deal(8), 10));
        addPile(new PersianPile(cardDeck.deal(8), 11));
        addPile(new PersianPile(cardDeck.deal(8), 12));
        addPile(new PersianPile(cardDeck.deal(8), 13));
        addPile(new PersianPile(cardDeck.deal(8), 14));
        addPile(new PersianPile(cardDeck.deal(8), 15));
        addPile(new PersianPile(cardDeck.deal(8), 16));


        //button piles
        shuffleBtn = new ButtonPile(null, 17);
        // Touching id 17 dispatches SHUFFLE, which reaches shuffle() below.
        shuffleBtn.setSolitaireAction(SolitaireAction.GameAction.SHUFFLE);
        shuffleBtn.setBtnImage(120, this);
        addPile(shuffleBtn);

        textPile = new TextPile("", 18);
        // Id 18 only displays the deal count, so touches are disabled; its text stays empty until
        // the UI is loaded.
        textPile.setAllowTouch(false);
        addPile(textPile);
    }

    @Override
    protected void onUserInterfaceLoaded(SolitaireUserInterface solitaireUserInterface) {
        strLeft = getString(SolitaireUserInterface.StringName.REMAINING);
        // Example: with 2 deals left this shows "2 " followed by the localized label.
        textPile.setText(shuffleText());
    }

    protected String shuffleText() {
        return Integer.toString(dealController.getDealsLeft()) + " " + strLeft;
    }

    @Override
     protected HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout){
        // Card type and button image are reapplied on every landscape map build because the
        // portrait build changes both.
        setCardType(7, solitaireLayout);
        shuffleBtn.setBtnImage(120, this);
        HashMap<Integer, MapPoint> ptMap = new HashMap<Integer, MapPoint>();

        //get layout parameters
        float leftRightMargins       = solitaireLayout.getControlStripThickness() * 1.0f;
        float topMargin;
        float bottomMargin;
        // Vertical offset between fanned cards in a play pile, reused as the fan step in the play
        // pile map points.
        int cardSpaceY               = solitaireLayout.getyScale(13);
        int shuffleTextAdjust        = solitaireLayout.getyScale(20);
        int horizontalCardMiddle     = solitaireLayout.getCardWidth() / 2;
        float   shuffleYPlacement    = solitaireLayout.getCardHeight() / 2 + solitaireLayout.getTextHeight() / 2.0f;

        // Adjust the top and bottom margins of the screen for differing layouts
        switch(solitaireLayout.getLayout()){
            // Top and bottom margins depend on the layout code; any code other than 4 or 3 derives
            // them from text height and control strip thickness.
            case 4:
                topMargin       = (float) solitaireLayout.getyScale(20);
                bottomMargin    = (float) solitaireLayout.getyScale(-20);
                break;
            case 3:
                topMargin       = (float) solitaireLayout.getyScale(5);
                bottomMargin    = (float) solitaireLayout.getyScale(5);
                break;
            default:
                topMargin       = (float) solitaireLayout.getTextHeight() * 1.1f;
                bottomMargin    = (float) solitaireLayout.getControlStripThickness() * 1.5f;
        }

        // Main Grid
        Grid screenX = new Grid()
                .setNumberOfObjects(8)
                .setTotalSize(solitaireLayout.getScreenWidth())
                .setDefaultObjectSize(solitaireLayout.getCardWidth())
                .setLeftOrTopPadding(leftRightMargins)
                .setRightOrBottomPadding(leftRightMargins)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);

        // Get our arrays from the grids
        int[] X = screenX.get();

        // Main Grid
        Grid screenY = new Grid()
                .setNumberOfObjects(3)
                .setTotalSize(solitaireLayout.getScreenHeight())
                .setDefaultObjectSize(solitaireLayout.getCardHeight())
                .setObjectSize(1, solitaireLayout.getCardHeight() + (cardSpaceY * 7))
                .setLeftOrTopPadding(topMargin)
                .setRightOrBottomPadding(bottomMargin)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, solitaireLayout.getCardHeight() * 0.2f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM);

        // Get our Y array from the grid itself
        int[] Y = screenY.get();
        // Row 1 was sized to one card plus seven cardSpaceY offsets, enough for an eight-card fan;
        // play piles are capped to end 10 scaled units above the button row at Y[2].
        int maxCardHeight = Y[2] - solitaireLayout.getyScale(10);

        //Main foundation piles
        ptMap.put(1, new MapPoint(X[0], Y[0]));
        ptMap.put(2, new MapPoint(X[1], Y[0]));
        ptMap.put(3, new MapPoint(X[2], Y[0]));
        ptMap.put(4, new MapPoint(X[3], Y[0]));
        ptMap.put(5, new MapPoint(X[4], Y[0]));
        ptMap.put(6, new MapPoint(X[5], Y[0]));
        ptMap.put(7, new MapPoint(X[6], Y[0]));
        ptMap.put(8, new MapPoint(X[7], Y[0]));
        //Main play piles
        ptMap.put(9, new MapPoint(X[0], Y[1], 0, cardSpaceY).setMaxHeight(maxCardHeight));
        // Each play pile fans straight down by cardSpaceY and is limited by maxCardHeight.
        ptMap.put(10, new MapPoint(X[1], Y[1], 0, cardSpaceY).setMaxHeight(maxCardHeight));
        ptMap.put(11, new MapPoint(X[2], Y[1], 0, cardSpaceY).setMaxHeight(maxCardHeight));
        ptMap.put(12, new MapPoint(X[3], Y[1], 0, cardSpaceY).setMaxHeight(maxCardHeight));
        ptMap.put(13, new MapPoint(X[4], Y[1], 0, cardSpaceY).setMaxHeight(maxCardHeight));
        ptMap.put(14, new MapPoint(X[5], Y[1], 0, cardSpaceY).setMaxHeight(maxCardHeight));
        ptMap.put(15, new MapPoint(X[6], Y[1], 0, cardSpaceY).setMaxHeight(maxCardHeight));
        ptMap.put(16, new MapPoint(X[7], Y[1], 0, cardSpaceY).setMaxHeight(maxCardHeight));

        //shuffle btn
        MapPoint btnPoint = new MapPoint(X[3], Y[2] + shuffleTextAdjust, 0, 0);
        // The button sits in column 3, pushed below Y[2] by shuffleTextAdjust, with its size
        // scaled from screen width.
        btnPoint.setWidth(solitaireLayout.getxScale(52));
        btnPoint.setHeight(solitaireLayout.getxScale(30));
        ptMap.put(17, btnPoint);
        //textPile
        MapPoint textPoint = new MapPoint(X[4] + horizontalCardMiddle, (int) (Y[2] + shuffleYPlacement));
        // The label is centered in column 4 by adding half a card width, and placed half a card
        // plus half a text line below Y[2]; a 100-pixel card and 20-pixel text give 60 pixels.
        textPoint.setMaxWidth(solitaireLayout.getCardWidth());
        ptMap.put(18, textPoint);


        return ptMap;
    }


    @Override
     protected HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout){
        setCardType(5, solitaireLayout);

        shuffleBtn.setBtnImage(104, this);

        HashMap<Integer, MapPoint> ptMap = new HashMap<Integer, MapPoint>();
        final float leftRightMargins = solitaireLayout.getxScale(5);         //These are used for placing piles
        final int cardSpaceY = solitaireLayout.getyScale(13);

        int horizontalCardMiddle = (int) (solitaireLayout.getCardWidth() * 0.5f);

        //Get an Y array for a topY space of 3
        boolean autoFixScreen = false;
        int numberSpaces = 3;
        // Example: with a 100-pixel card, a gap of 105 or less between Y[0] and Y[1] triggers the
        // smaller card type.
        int[] Y = solitaireLayout.getPortraitYArray(this, numberSpaces, SolitaireLayout.PortStyle.NORMAL);
        int space = Y[1] - Y[0]; // The first y position minus the top y position
        if (space <= solitaireLayout.getCardHeight() * 1.05f) autoFixScreen = true;

        //Check if we have to reduce our spacing
        if (autoFixScreen && getCardType().getCardType() != 0) {
            // The card type is switched and Y recomputed only when it is not already type 0, so
            // this retry happens at most once per build.
            setCardType(5, 0);
            Y = solitaireLayout.getPortraitYArray(this, numberSpaces, SolitaireLayout.PortStyle.NORMAL);
        }
        // Main Grid
        int[] X = calculateX(solitaireLayout.getScreenWidth(), solitaireLayout.getCardWidth(), 8, leftRightMargins, leftRightMargins);

        //Main foundation piles
        ptMap.put(1, new MapPoint(X[0], Y[0]));
        ptMap.put(2, new MapPoint(X[1], Y[0]));
        ptMap.put(3, new MapPoint(X[2], Y[0]));
        ptMap.put(4, new MapPoint(X[3], Y[0]));
        ptMap.put(5, new MapPoint(X[4], Y[0]));
        ptMap.put(6, new MapPoint(X[5], Y[0]));
        ptMap.put(7, new MapPoint(X[6], Y[0]));
        ptMap.put(8, new MapPoint(X[7], Y[0]));
        //Main play piles
        ptMap.put(9, new MapPoint(X[0], Y[1], 0, cardSpaceY));
        ptMap.put(10, new MapPoint(X[1], Y[1], 0, cardSpaceY));
        ptMap.put(11, new MapPoint(X[2], Y[1], 0, cardSpaceY));
        ptMap.put(12, new MapPoint(X[3], Y[1], 0, cardSpaceY));
        ptMap.put(13, new MapPoint(X[4], Y[1], 0, cardSpaceY));
        ptMap.put(14, new MapPoint(X[5], Y[1], 0, cardSpaceY));
        ptMap.put(15, new MapPoint(X[6], Y[1], 0, cardSpaceY));
        ptMap.put(16, new MapPoint(X[7], Y[1], 0, cardSpaceY));

        //shuffle btn
        MapPoint btnPoint = new MapPoint(X[3], Y[2]);
        btnPoint.setWidth(solitaireLayout.getyScale(46));
        btnPoint.setHeight(solitaireLayout.getyScale(48));
        ptMap.put(17,        btnPoint);
        //textPile
        MapPoint textPoint = new MapPoint(X[4] + horizontalCardMiddle, (int) (Y[2] + (solitaireLayout.getCardHeight() / 2) + (solitaireLayout.getTextHeight() / 2.0f)));
        textPoint.setMaxWidth(solitaireLayout.getCardWidth());
        ptMap.put(18, textPoint);

        return ptMap;
    }

    @Override
    public boolean checkWinner() {
        // Returns false as soon as any PERSIAN pile holds a card, so a win means every play pile
        // is empty; cards left on the button pile are not checked.
        for (Pile p : pileList) {
            if (p.getPileType() == Pile.PileType.PERSIAN)
                if (p.size() > 0) return false;
        }

        return true;
    }



    @Override
    protected void shuffle(SolitaireAction solitaireAction, Pile touchedPile) {
        // Does nothing once the controller reports no deals left; nextDeal records the undo
        // pointer so undo can give the deal back.
        if(dealController.canDeal()){
            dealController.nextDeal(getUndoPointer());
            textPile.setText(shuffleText());

            // The queue is paused so the gather moves are queued together and run only after
            // resume.
            getMoveQueue().pause();
            Move m = null;
            // Each move takes the whole pile, starting from its card at index 0, onto the shuffle
            // button pile.
            for(Pile pile : pileList){
                if(pile.getPileType() == Pile.PileType.PERSIAN){
                    final int size = pile.size();
                    if(size > 0)
                        m = makeMove(shuffleBtn, pile, pile.get(0), false, false, false);
                }
            }
            // Only the last gather move is flagged as a multi-move; m stays null when every play
            // pile is already empty.
            if (m!= null) m.setMultiMove(true);
            getMoveQueue().resume();    //unpause
        }
    }

    @Override
    public void multiMove(int x, Pile p) {
        // Each call fills at most one empty PERSIAN pile and reshuffles the remaining cards first.
        getMoveQueue().pause();
        int piles = 8;
        Move um = null;
        final int size = shuffleBtn.size();
        boolean shuffling = false;
        if (size > 0) {
            shuffleBtn.shuffle();
            // Takes the last min(8, size) cards: with 20 cards it moves from index 12, with 5
            // cards from index 0.
            if (piles > size) piles = size;
            for (Pile pile : pileList) {
                if (pile.getPileType() == Pile.PileType.PERSIAN && pile.size() == 0) {
                    um = makeMove(pile, shuffleBtn, shuffleBtn.get(size - piles), false, false, true);
                    shuffling = true;
                    break;
                }
            }
            // Flagging continues the chain while an empty pile was filled; with no cards left or
            // no empty pile the undo history is cleared instead.
            if (um != null) um.setCheckLocks(true);
        }
        if (shuffling)
            um.setMultiMove(true);
        else
            clearUndo();
        getMoveQueue().resume();
    }

    @Override
    protected void onMoveCompleted(Move move) {
        super.onMoveCompleted(move);
        // The controller receives every completed move with the undo pointer and limit so its deal
        // count stays in step with undo history.
        dealController.moveCompleted(move, getUndoPointer(), getMaxUndo());
    }

    @Override
    protected void onUndo(int undoPointer) {
        // Undo and redo pass the new pointer so a deal taken back restores the count shown by
        // shuffleText.
        dealController.undo(undoPointer);
    }

    @Override
    protected void onRedo(int undoPointer) {
        dealController.redo(undoPointer);
    }

    @Override
    protected ScoreManager createScoreManager() {
        // Scoring reads the same controller, so deals used affect the score.
        return new BaseScoreManager(dealController);
    }

    @Override
    public int helpPointer() {
        return R.array.persiansolitaireinstructions;
    }



    @Override
    public void readExternal(ObjectInput oi) throws IOException, ClassNotFoundException {
        super.readExternal(oi);
        // Fields are read in the same order writeExternal writes them, after the base class state;
        // changing either order breaks saved games.
        dealController = (DealController) oi.readObject();
        shuffleBtn = (ButtonPile) oi.readObject();
        textPile = (TextPile) oi.readObject();
        strLeft = (String) oi.readObject();
    }

    @Override
    public void writeExternal(ObjectOutput oo) throws IOException {
        super.writeExternal(oo);
        oo.writeObject(dealController);
        oo.writeObject(shuffleBtn);
        oo.writeObject(textPile);
        oo.writeObject(strLeft);
    }
}
