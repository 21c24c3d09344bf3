/*
 * Runs a pairing solitaire: 52 cards are dealt onto seven reflection piles, and the game is won
 * once the discard pile holds all 52. A DealController caps the number of shuffles. That same
 * controller is given to the score manager, and this class listens to it to refresh the
 * shuffles-left text. A shuffle first gathers each non-empty reflection pile onto the shuffle
 * button pile with numbered moves and stores the next undo pointer on a flagged move. multiMove
 * later reads that pointer and deals the gathered cards back round-robin. Undo and redo hand each
 * move's undo pointer to the DealController.
 */
package com.telvorix.solitairesdk.games;

import app.dispatch4.StringUtils;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.MoveAction;
import com.telvorix.solitairesdk.basegame.MoveGroupUtils;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.basegame.movegenerator.PairingMoveGenerator;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ShuffleScoreManager;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.DiscardPile;
import com.telvorix.solitairesdk.piles.ReflectionPile;
import com.telvorix.solitairesdk.piles.TextPile;

import java.util.HashMap;
import java.util.List;

/**
 * Implementing DealChangeListener lets onRedealsLeftChanged refresh the shuffles-left text; the
 * listener is registered in onUserInterfaceLoaded, not in a constructor.
 */
public class PairAndMixGame extends SolitaireGame implements DealController.DealChangeListener {

    /**
     * Tableau IDs 1 to 7 serve both as pile IDs in setupPiles and as keys in both layout maps, so
     * changing one side alone leaves a pile without a position.
     */
    private static final int TABLEAU_1 = 1;
    private static final int TABLEAU_2 = 2;
    private static final int TABLEAU_3 = 3;
    private static final int TABLEAU_4 = 4;
    private static final int TABLEAU_5 = 5;
    private static final int TABLEAU_6 = 6;
    private static final int TABLEAU_7 = 7;
    /**
     * The discard ID is handed to PairingMoveGenerator and used as the discard map key; the text
     * pile uses the literal 11, so any new ID must avoid 9, 10 and 11.
     */
    public static final int DISCARD_PILE_ID = 9;
    public static final int SHUFFLE_BUTTON_ID = 10;
    public static final int SHUFFLES_LEFT = 3;

    /**
     * One controller per game instance, and it is the same object given to ShuffleScoreManager, so
     * score and shuffle text read the same deal state.
     */
    private DealController dealController;
    private DiscardPile discardPile;
    private TextPile shufflesLeftPile;
    /**
     * Stays null until onUserInterfaceLoaded sets it; Java would concatenate a null here as the
     * word null, so getShufflesLeftText must run after that call.
     */
    private String strLeft;

    /**
     * Sets the shuffle allowance, forbids restart and passes the discard pile ID to
     * PairingMoveGenerator.
     */
    public PairAndMixGame() {
        dealController = new DealController(SHUFFLES_LEFT);
        setRestartAllowed(false);
        setMoveGenerator(new PairingMoveGenerator(DISCARD_PILE_ID));
    }

    public PairAndMixGame(PairAndMixGame source) {
        super(source);
        // Resolves each pile through this copy's getPile by the source pile's ID instead of taking
        // the source's reference; the source fields must already be set by setupPiles.
        this.discardPile = (DiscardPile) getPile(source.discardPile.getPileID());
        this.shufflesLeftPile = (TextPile) getPile(source.shufflesLeftPile.getPileID());
        this.strLeft = source.strLeft;
        // A new DealController is built from the source's, so shuffles in the copy go through a
        // separate controller object.
        this.dealController = new DealController(source.dealController);
    }

    @Override
    public boolean checkWinner() {
        // setupPiles deals 8+8+8+8+7+7+6 = 52 cards, so the game is won exactly when the discard
        // pile holds as many cards as were dealt.
        return discardPile.getCardPile().size() == 52;
    }

    @Override
    public SolitaireGame copy() {
        return new PairAndMixGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        // Passes this game's own controller rather than a copy, so the score manager sees the same
        // shuffle count.
        return new ShuffleScoreManager(dealController);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        setCardType(6, solitaireLayout);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        float xBorder = solitaireLayout.getControlStripThickness();
        float yBorder = solitaireLayout.getControlStripThickness();
        int yMargin = solitaireLayout.getyScale(18);
        int buttonHeight = solitaireLayout.getxScale(27);
        int buttonWidth = solitaireLayout.getxScale(46);
        // The shuffle button's left edge sits four button widths in from the right screen edge;
        // for example, width 1280 with button width 92 gives 1280 - 368 = 912.
        int buttonStartX = solitaireLayout.getScreenWidth() - buttonWidth * 4;
        float yTopMargin = 0;
        float yBottomMargin = 0;
        float buttonYOffset = 0;
        // buttonYModifier becomes the button's top edge: screen height minus the layout offset,
        // the button height and 10% of a card height. For example, 1000 - 40 - 54 - 20 = 886 for a
        // 200-pixel card.
        int buttonYModifier = 0;

        // Layouts 3 and 4 get their own margins and a half-strip button offset, with layout 3
        // adding the ad height. Any other value uses the text height above and a full control
        // strip as the offset.
        switch (solitaireLayout.getLayout()) {

            case 3:
                yTopMargin = solitaireLayout.getAdHeight() + solitaireLayout.getyScale(5);
                yBottomMargin = (solitaireLayout.getControlStripThickness() * 0.5f);
                buttonYOffset = solitaireLayout.getControlStripThickness() * 0.5f;
                break;

            case 4:
                yTopMargin = solitaireLayout.getyScale(15);
                yBottomMargin = solitaireLayout.getyScale(5);
                buttonYOffset = solitaireLayout.getControlStripThickness() * 0.5f;
                break;

            default:
                yTopMargin = solitaireLayout.getTextHeight() * 1.1f;
                yBottomMargin = solitaireLayout.getControlStripThickness() * 1.2f;
                buttonYOffset = solitaireLayout.getControlStripThickness();
                break;
        }

        //Calculate the y modifier for the buttons
        buttonYModifier = (int) (solitaireLayout.getScreenHeight() - buttonYOffset - buttonHeight
                - solitaireLayout.getCardHeight() * 0.1f);

        // Seven evenly spaced columns, one per tableau pile. The row grid's default object size is
        // seven yMargin steps plus a card height, with a 1.5 space multiplier on index 0.
        Grid rowHelper = c_2.h(7).setTotalSize(solitaireLayout.getScreenWidth());
        int[] cols = c_2.i(rowHelper,
                solitaireLayout.getCardWidth(), xBorder, yBorder)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
        int[] rows = c_2.j(c_2.h(2).setTotalSize(solitaireLayout.getScreenHeight())
                        .setDefaultObjectSize(yMargin * 7 + solitaireLayout.getCardHeight()), 1, solitaireLayout.getCardHeight(), yTopMargin, yBottomMargin)
                .setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 1.5f).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        map.put(TABLEAU_1, new MapPoint(cols[0], rows[0], 0, yMargin));
        map.put(TABLEAU_2, new MapPoint(cols[1], rows[0], 0, yMargin));
        map.put(TABLEAU_3, new MapPoint(cols[2], rows[0], 0, yMargin));
        map.put(TABLEAU_4, new MapPoint(cols[3], rows[0], 0, yMargin));
        map.put(TABLEAU_5, new MapPoint(cols[4], rows[0], 0, yMargin));
        map.put(TABLEAU_6, new MapPoint(cols[5], rows[0], 0, yMargin));
        map.put(TABLEAU_7, new MapPoint(cols[6], rows[0], 0, yMargin));

        // DISCARD_PILE_ID
        map.put(DISCARD_PILE_ID, new MapPoint(cols[6], rows[1], 0, 0));

        //Add the shuffle button MapPoint
        MapPoint mpButton = new MapPoint(buttonStartX, buttonYModifier, 0, 0);
        // Only the shuffle button gets an explicit height; the text pile point below sets its
        // width alone.
        mpButton.setWidth(buttonWidth);
        mpButton.setHeight(buttonHeight);
        map.put(SHUFFLE_BUTTON_ID, mpButton);

        // The shuffles-left text sits one button width left of the button, lowered to the button's
        // vertical middle plus half the absolute text ascent. Math.abs keeps that shift downward
        // whatever sign the layout reports.
        mpButton = new MapPoint(buttonStartX - buttonWidth, (int) (buttonYModifier + buttonHeight / 2 + Math.abs(solitaireLayout.getTextAccent()) / 2.0f), 0, 0);
        mpButton.setWidth(buttonWidth);

        //add shuffles left button map point
        map.put(11, mpButton);
        return map;

    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        setCardType(4, solitaireLayout);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        float yTopMargin = solitaireLayout.getPortraitTopMargin(solitaireLayout.getLayout());
        float yBottomMargin = solitaireLayout.getControlStripThickness() * 1.5f;
        int yMargin = solitaireLayout.getyScale(20);
        int buttonHeight = solitaireLayout.getyScale(27);
        int buttonWidth = solitaireLayout.getyScale(46);
        // Buttons are placed from this x: the shuffle button starts here, and the text sits 1.2
        // button widths to its right.
        int centerX = solitaireLayout.getScreenWidth() / 2;

        //calculate the buttons y position
        int buttonsy = (int) (solitaireLayout.getScreenHeight() - solitaireLayout.getControlStripThickness() - buttonHeight - solitaireLayout.getCardHeight() * 0.15f);

        // Unlike landscape, the column grid gets 0 where landscape passes the control strip
        // thickness.
        Grid rowHelper = c_2.h(7).setTotalSize(solitaireLayout.getScreenWidth());
        int[] cols = c_2.i(rowHelper,
                solitaireLayout.getCardWidth(), 0, 0)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
        int[] rows = c_2.j(c_2.h(2).setTotalSize(solitaireLayout.getScreenHeight())
                .setDefaultObjectSize(yMargin * 7 + solitaireLayout.getCardHeight()), 1, solitaireLayout.getCardHeight(), yTopMargin, yBottomMargin)
                .setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 1.5f).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        map.put(TABLEAU_1, new MapPoint(cols[0], rows[0], 0, yMargin));
        map.put(TABLEAU_2, new MapPoint(cols[1], rows[0], 0, yMargin));
        map.put(TABLEAU_3, new MapPoint(cols[2], rows[0], 0, yMargin));
        map.put(TABLEAU_4, new MapPoint(cols[3], rows[0], 0, yMargin));
        map.put(TABLEAU_5, new MapPoint(cols[4], rows[0], 0, yMargin));
        map.put(TABLEAU_6, new MapPoint(cols[5], rows[0], 0, yMargin));
        map.put(TABLEAU_7, new MapPoint(cols[6], rows[0], 0, yMargin));

        // DISCARD_PILE_ID
        map.put(DISCARD_PILE_ID, new MapPoint(cols[1], rows[1], 0, 0));

        //Add the shuffle button MapPoint
        MapPoint mpButton = new MapPoint(centerX, (int) (buttonsy * 0.98), 0, 0);
        // The button's top is 98% of buttonsy; for example, buttonsy 900 gives 882.
        mpButton.setWidth(buttonWidth);
        mpButton.setHeight(buttonHeight);
        // The literal 10 must equal SHUFFLE_BUTTON_ID, the ID setupPiles gives the ButtonPile.
        map.put(10, mpButton);

        //Add the remaining shuffles text button MapPoint
        mpButton = new MapPoint((int) (centerX + buttonWidth * 1.2f), (int) (buttonsy * 0.98 + Math.abs(solitaireLayout.getTextAccent()) / 2.0f + solitaireLayout.getTextHeight() / 2.0f + solitaireLayout.getTextDescent() / 2.0f), 0, 0);
        // Key 11 matches the TextPile created in setupPiles; this point sets no width or height.
        map.put(11, mpButton);

        return map;
    }

    /**
     * @return the number of shuffles left followed by the remaining label
     */
    public String getShufflesLeftText() {
        return Integer.toString(dealController.getRedealsLeft()) + " " + strLeft;
    }

    @Override
    public int helpPointer() {
        return 2130903268;
    }

    @Override
    public boolean isPairingGame() {
        return true;
    }

    /**
     * Deals the cards gathered by shuffle back out, numbering undo pointers from the move's extra
     * info, which shuffle sets to one past its own gathering moves.
     */
    @Override
    public void multiMove(Move move, List<Move> moves) {
        //Start the undoPointer
        int undoPointer = move.getExtraInfo();

        // The ButtonPile holds the gathered cards, so it is the source of every dealing move.
        Pile drawPile = getPile(SHUFFLE_BUTTON_ID);
        int drawSize = drawPile.size();

        if (drawSize > 0) {
            // Cards leave from the highest index down, and the for loop restarts while cards
            // remain, so dealing is round-robin. For example, 10 cards over 7 reflection piles
            // give one card to each pile, then the last 3 go to the first three reflection piles
            // in pileList order.
            int index = drawSize;
            //Deal the cards back one at a time to each reflection pile in turn
            while (index > 0) {

                for (Pile pile : pileList) {
                    if (pile.getPileType() == Pile.PileType.REFLECTION) {
                        Card card = drawPile.get(index - 1);
                        //Make the move
                        Move moveToAdd = Move.MoveBuilder.makeMove(this, pile, drawPile, card,
                                false, false, undoPointer++);
                        //Add the move
                        moves.add(moveToAdd);

                        // Only the move for the last card carries check-locks, multi-move and
                        // CLEAR_UNDO, and the method returns right after it.
                        index--;
                        if (index == 0) {
                            moveToAdd.setCheckLocks(true);
                            moveToAdd.setMultiMove(true);
                            moveToAdd.setMoveAction(MoveAction.CLEAR_UNDO);
                            return;
                        }
                    }
                }
            }
        }

        // Reached when the draw pile is empty on entry, since dealing returns as soon as its last
        // card is placed.
        MoveGroupUtils.setGroupLocks(moves); //Set locks
    }

    @Override
    public void onRedealsLeftChanged(int newRedeals) {
        //Set the new text
        shufflesLeftPile.setText(getShufflesLeftText());
    }

    @Override
    public void onRedo(Move move) {
        // Hands the move's undo pointer to the DealController; onUndo below does the same for
        // undo.
        dealController.redo(move.getUndoPointer());
    }

    @Override
    public void onUndo(Move move) {
        dealController.undo(move.getUndoPointer());
    }

    @Override
    public void onUserInterfaceLoaded(SolitaireUserInterface ui) {
        // Order matters: the label is set before the first text build, and the listener is
        // registered last so later redeal changes refresh the text.
        strLeft = getString(SolitaireUserInterface.StringName.REMAINING);
        shufflesLeftPile.setText(getShufflesLeftText());
        dealController.setDealChangeListener(this);
    }

    @Override
    public void setupPiles() {
        // The tableau piles get 8, 8, 8, 8, 7, 7 and 6 cards, totalling the 52 that checkWinner
        // expects on the discard pile.
        addPile(new ReflectionPile(cardDeck.deal(8), TABLEAU_1));
        addPile(new ReflectionPile(cardDeck.deal(8), TABLEAU_2));
        addPile(new ReflectionPile(cardDeck.deal(8), TABLEAU_3));
        addPile(new ReflectionPile(cardDeck.deal(8), TABLEAU_4));
        addPile(new ReflectionPile(cardDeck.deal(7), TABLEAU_5));
        addPile(new ReflectionPile(cardDeck.deal(7), TABLEAU_6));
        addPile(new ReflectionPile(cardDeck.deal(6), TABLEAU_7));

        // DISCARD_PILE_ID
        discardPile = new DiscardPile(null, DISCARD_PILE_ID);
        discardPile.setCardValue(10);
        addPile(discardPile);

        // This button pile is also where shuffle gathers cards and where multiMove deals them
        // from.
        addPile(new ButtonPile(null, SHUFFLE_BUTTON_ID))
                .setSolitaireAction(SolitaireAction.GameAction.SHUFFLE)
                .setEmptyImage(120);

        // Shuffles left text
        shufflesLeftPile = new TextPile("", 11);
        // The text pile is display-only and starts empty until onUserInterfaceLoaded fills it.
        shufflesLeftPile.setAllowTouch(false);
        addPile(shufflesLeftPile);
    }

    @Override
    public void shuffle(SolitaireAction solitaireAction, List<Move> moves) {
        // Every shuffle action goes to the list-only overload; the action argument is not read.
        shuffle(moves);
    }

    /**
     * Gathers the cards of the reflection piles onto the shuffle pile
     *
     * @param movesList The movesList to add moves to for the deals
     */
    public void shuffle(List<Move> movesList) {
        // Nothing is added when the controller reports no shuffle left.
        if (dealController.canRedeal()) {
            // The deal is recorded against the current undo pointer before any gathering move
            // exists, and the move queue is paused.
            dealController.nextDeal(getUndoPointer());
            getMoveQueue().pause();

            //Undo pointer for each gathering move
            int pileIndex = 1;
            // pileIndex numbers each gathering move from 1; with all seven piles non-empty, the
            // moves get 1 to 7 and pileIndex ends at 8.
            for (Pile newPile : pileList) {
                // Empty reflection piles get no move and do not advance the counter; each move
                // starts from the pile's card at index 0.
                if (newPile.getPileType() == Pile.PileType.REFLECTION && newPile.size() > 0) {
                    movesList.add(Move.MoveBuilder.makeMove(this,
                            getPile(SHUFFLE_BUTTON_ID), newPile, newPile.get(0),
                            false, false, pileIndex));

                    pileIndex++;
                }
            }

            // The size check covers the whole list, including moves passed in earlier. The move
            // picked by getFromEnd(1, ...) carries the SHUFFLE action and the next undo pointer
            // that multiMove reads.
            if (movesList.size() > 0) {
                Move firstMove = StringUtils.getFromEnd(1,movesList);
                firstMove.setCheckLocks(true);
                firstMove.setMultiMove(true);
                firstMove.setExtraInfo(pileIndex);
                firstMove.setMoveAction(MoveAction.SHUFFLE);
            }
        }
    }
}
