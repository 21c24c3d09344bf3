/*
 * Plays Montana (Gaps) solitaire on 52 numbered piles laid out as four rows of 13, with the aces
 * removed to leave gaps. A card may move into a gap only if it has the same suit as the card on
 * the gap's left and is one rank higher, or if it is a two and the gap starts a row. Shuffles go
 * through a GapsShuffler registered as the SHUFFLE handler, which wraps a DealController limited
 * by getMaxShuffles. The game listens to that controller and shows the remaining count in a text
 * pile. The game is won when every row holds a full same-suit run from two to king.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.basegame.dealers.GapsShuffler;
import com.telvorix.solitairesdk.basegame.scoring.MontanaScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.MontanaPile;
import com.telvorix.solitairesdk.piles.TextPile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MontanaGame extends SolitaireGame implements DealController.DealChangeListener {

    /**
     * Card piles use IDs 1 to 52, so the button and text pile take the next two IDs and cannot
     * collide with them.
     */
    public static final int SHUFFLE_BUTTON_ID = 53;
    public static final int TEXT_PILE_ID = 54;
    public static final int MAX_SHUFFLES = 4;
    public static final boolean CAPS = false;

    protected ButtonPile shuffleBtn;
    protected TextPile textPile;

    private String strLeft;

    public MontanaGame() {
        super();
        setRestartAllowed(false);
        // getMaxShuffles is overridable and is called here during construction, so a subclass sets
        // the shuffle limit by overriding it.
        DealController dealController = new DealController(getMaxShuffles());
        GapsShuffler shuffler = new GapsShuffler(dealController, SHUFFLE_BUTTON_ID);
        registerActionHandler(SolitaireAction.GameAction.SHUFFLE, shuffler);
    }

    /**
     * Resolves the button and text pile by ID in this game's own piles, so the copy's fields do
     * not point at the source game's pile objects.
     */
    public MontanaGame(MontanaGame game) {
        super(game);
        shuffleBtn = (ButtonPile) getPile(game.shuffleBtn.getPileID());
        textPile = (TextPile) getPile(game.textPile.getPileID());
        strLeft = game.strLeft;
    }

    public boolean getCapsPlay() {
        return CAPS;
    }

    /**
     * The pile ID modulo 13 gives the column: IDs 1, 14, 27 and 40 give 1 and start a row, so only
     * a two may go there. For any other gap the left neighbour must hold a card of the same suit
     * one rank lower. For example, target 5 with pile 4 holding the 6 of hearts accepts only the 7
     * of hearts. If the left pile is empty, the move is refused. Only the first source card is
     * checked, so sourceCards must not be empty.
     */
    public static boolean checkMontanaRulesUtility(Pile targetPile, SolitaireGame game, List<Card> sourceCards) {

        Card source = sourceCards.get(0);
        int sourceCardRank = source.getCardRank();
        int targetPileID = targetPile.getPileID();
        int index = targetPileID % 13;

        if (index == 1) {
            return sourceCardRank == 2;
        } else {
            Pile leftPile = game.getPile(targetPileID - 1);
            if (!leftPile.isEmpty()) {
                int sourceCardSuit = source.getCardSuit();
                Card leftSideCard = leftPile.getLastCard();
                int targetCardRank = leftSideCard.getCardRank();
                int targetCardSuit = leftSideCard.getCardSuit();
                if (targetCardSuit == sourceCardSuit && (targetCardRank == (sourceCardRank - 1))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Keeps the moves whose destination is tappedPile, in their original order. An empty input or
     * no match gives an empty list.
     */
    static public ArrayList<Move> getMovesToTappedPileUtility(int tappedPile,
                                                              ArrayList<Move> legalMoves) {
        ArrayList<Move> moves = new ArrayList<>();
        int size = legalMoves.size();
        for (int count = 0; count < size; count++) {
            Move move = legalMoves.get(count);
            if (move.getDestinationPileId() == tappedPile) {
                moves.add(move);
            }
        }
        return moves;
    }

    @Override
    public SolitaireGame copy() {
        return new MontanaGame(this);
    }

    public void setSuits() {
    }

    @Override
    public int helpPointer() {
        return 2130903249;
    }

    @Override
    public ScoreManager createScoreManager() {
        return new MontanaScoreManager(getDealController());
    }

    public int getMaxShuffles() {
        return MAX_SHUFFLES;
    }

    @Override
    public boolean checkRules(Pile draggedSource, Pile targetPile, List<Card> sourceCards) {
        return checkMontanaRulesUtility(targetPile, this, sourceCards);
    }

    // True when both piles share a suit and the first pile's rank is the second's plus rankOffset
    public final boolean checkRules(Pile firstPile, Pile secondPile, int rankOffset) {
        if (firstPile != null && secondPile != null) {
            boolean rankMatches = firstPile.getLastCard().getCardRank() == secondPile.getLastCard().getCardRank() + rankOffset;
            boolean suitMatches = firstPile.getLastCard().getCardSuit() == secondPile.getLastCard().getCardSuit();
            if (rankMatches && suitMatches) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tapping a gap plays the first legal move into it, so the order of getLegalMoves decides
     * which card fills the gap when several fit. It returns false and adds nothing when no move
     * reaches the pile.
     */
    @Override
    public boolean oneTapEmpty(Pile tappedPile) {
        ArrayList<Move> legalMoves = getLegalMoves();
        int tappedPileID = tappedPile.getPileID();
        ArrayList<Move> movesToTappedPile = getMovesToTappedPileUtility(tappedPileID, legalMoves);
        if (movesToTappedPile.size() > 0) {
            addMove(movesToTappedPile.get(0));
            return true;
        }
        return false;
    }


    @Override
    public void adjustHintWeight(Move move) {
        move.getMoveWeight().setDuplicateEmptySpace(false);
    }

    /**
     * Deals one card to each of piles 1 to 52 in turn. Each ace's pile is built with null cards
     * instead, so it starts as a gap. That gives four gaps and 48 placed cards at most, which is
     * what checkWinner tests for.
     */
    public void createInitialMontanaPiles(SolitaireGame game) {
        for (int i = 1; i <= 52; i++) {
            List<Card> cards = game.getCardDeck().deal(1);
            // Aces leave their spot empty
            if (cards.get(0).getCardRank() == 1) {
                cards = null;
            }
            game.addPile(new MontanaPile(cards, i));
        }
    }

    @Override
    public void setupPiles() {
        createInitialMontanaPiles(this);

        shuffleBtn = new ButtonPile(null, SHUFFLE_BUTTON_ID);
        shuffleBtn.setSolitaireAction(SolitaireAction.GameAction.SHUFFLE);
        shuffleBtn.setEmptyImage(120);
        addPile(shuffleBtn);

        // The text starts empty and is filled in only when the deal controller reports a change.
        // Touch is disabled so it acts as a label.
        textPile = new TextPile("", TEXT_PILE_ID);
        textPile.setAllowTouch(false);
        addPile(textPile);
        setSuits();
    }

    @Override
    public boolean checkWinner() {
        // 48 means all four rows hold twelve cards in sequence, two through king, as counted by
        // getCardsPlacedCount.
        return getCardsPlacedCount() == 48;
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        // Mirror mode in landscape is checked first, so it takes priority over the layout 1 case.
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
        // The card type depends on whether ads are shown, and it is set before any card size is
        // read from the layout below.
        if (layout.isUseAds())
            setCardType(4, layout);
        else setCardType(7, layout);
        HashMap<Integer, MapPoint> positionMap = new HashMap<>();
        int buttonHeight = layout.getyScale(30);
        int offsetDefault = layout.getyScale(52);
        int y = layout.getScreenHeight() - buttonHeight;
        // The shuffle button sits on the bottom edge, four button widths in from the right. The
        // text pile goes one more width to its left.
        int x = layout.getScreenWidth() - (offsetDefault * 4);

        float yGap;
        float topPadding;
        float bottomPadding;
        float minSpace;

        switch (layout.getLayout()) {
            case 3:
                int res = layout.getAdHeight();
                topPadding = res + layout.getyScale(1);
                bottomPadding = layout.getCardHeight() * 0.5f;
                minSpace = layout.getControlStripThickness() * 1.2f;
                yGap = -layout.getCardWidth() * 0.27f;
                break;
            case 4:
                topPadding = layout.getyScale(5);
                bottomPadding = layout.getCardHeight() * 0.5f;
                minSpace = layout.getControlStripThickness() * 1.2f;
                yGap = -layout.getCardWidth() * 0.27f;
                break;
            default:
                topPadding = layout.getCardHeight() * 0.1f;
                bottomPadding = layout.getControlStripThickness() * 1.1f;
                minSpace = layout.getControlStripThickness() * 1.2f;
                yGap = -layout.getCardWidth() * 0.28f;
                break;
        }

        Grid yGrid = new Grid();
        yGrid.setNumberOfObjects(4)
                .setTotalSize(layout.getScreenHeight())
                .setDefaultObjectSize(layout.getCardHeight())
                .setLeftOrTopPadding(topPadding)
                .setRightOrBottomPadding(bottomPadding);

        Grid xGrid = new Grid();
        xGrid.setNumberOfObjects(13)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .setTotalSize(layout.getScreenWidth())
                .setDefaultObjectSize(layout.getCardWidth())
                .setLeftOrTopPadding(minSpace)
                .setRightOrBottomPadding(minSpace)
                .setMinSpace(yGap);


        if (layout.getLayout() == 1)
            setScoreTimeLayout(19);

        int aid = 0;
        // Iterates rows then columns, so aid runs from 1 to 52 as row*13 + column + 1. This
        // matches the modulo-13 column test used by the rules.
        for (int suit = 0; suit < 4; suit++) {
            for (int card = 0; card < 13; card++) {
                ++aid;
                int newX = Math.round(xGrid.get(card));
                int newY = Math.round(yGrid.get(suit));
                MapPoint mapPoint = new MapPoint(newX, newY);
                positionMap.put(aid, mapPoint);
            }
        }

        MapPoint buttonPoint = new MapPoint(x, y);
        buttonPoint.setHeight(buttonHeight);
        buttonPoint.setWidth(offsetDefault);
        positionMap.put(SHUFFLE_BUTTON_ID, buttonPoint);

        int textY = (int)(layout.getTextHeight() + y);
        MapPoint textPoint = new MapPoint(x - offsetDefault, textY);
        positionMap.put(TEXT_PILE_ID, textPoint);

        return positionMap;
}

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        // In portrait each row of 13 becomes a vertical column. So xGrid here spans the screen
        // height and yGrid spans the width, the reverse of what their names suggest.
        setCardType(7, 0, layout);
        HashMap<Integer, MapPoint> positionMap = new HashMap<>();
        int buttonHeight = layout.getyScale(30);
        int offsetDefault = layout.getyScale(52);
        int scoreTextHeight, bottomHeight, jumpDistance;
        float topPadding, bottomPadding, lastPixelAdjust;
        int y = (int) (layout.getCardHeight() + layout.getControlStripThickness() * 0.1f);
        int x = (layout.getScreenWidth() / 2) - (offsetDefault / 2);

        switch (layout.getLayout()) {
            case 5:
                //use ads
                scoreTextHeight = (int) (layout.getTextHeight() * 1.1f + layout.getAdHeight());
                bottomHeight = (int) (layout.getControlStripThickness() * 1.2f + buttonHeight);
                jumpDistance = -layout.getCardHeight();
                lastPixelAdjust = jumpDistance * 0.62f;
                break;
            case 6:
                topPadding = layout.getControlStripThickness() * 1.0f;
                bottomPadding = layout.getControlStripThickness() * 0.1f + buttonHeight;
                // The bottom padding for layout 6 is passed through c_2.a before it is used as the
                // grid's bottom padding.
                bottomPadding = c_2.a(layout, 1.1f, bottomPadding);
                scoreTextHeight = (int) topPadding;
                bottomHeight = (int) bottomPadding;
                jumpDistance = -layout.getCardHeight();
                lastPixelAdjust = jumpDistance * 0.62f;
                break;
            default:
                scoreTextHeight = (int) (layout.getTextHeight() * 1.1f);
                bottomHeight = (int) (layout.getControlStripThickness() * 1.2f + buttonHeight);
                jumpDistance = -layout.getCardHeight();
                lastPixelAdjust = jumpDistance * 0.6f;
                break;
        }

        Grid xGrid = new Grid();
        xGrid.setNumberOfObjects(13)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .setTotalSize(layout.getScreenHeight())
                .setDefaultObjectSize(layout.getCardHeight())
                .setLeftOrTopPadding(scoreTextHeight)
                .setRightOrBottomPadding(bottomHeight)
                .setMinSpace(lastPixelAdjust);

        Grid yGrid = new Grid();
        yGrid.setNumberOfObjects(4)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .setTotalSize(layout.getScreenWidth())
                .setDefaultObjectSize(layout.getCardWidth())
                .setLeftOrTopPadding(layout.getControlStripThickness() * 1.1f)
                .setRightOrBottomPadding(layout.getControlStripThickness() * 1.1f);

        int aid = 0;

        // Rows are walked from grid slot 3 down to 0, so piles 1 to 13 take the last horizontal
        // slot and piles 40 to 52 take the first.
        for (int suit = 3; suit >= 0; suit--) {
            for (int card = 0; card < 13; card++) {
                ++aid;
                int newX = Math.round(yGrid.get(suit));
                int newY = Math.round(xGrid.get(card));
                MapPoint mapPoint = new MapPoint(newX, newY);
                positionMap.put(aid, mapPoint);
            }
        }

        // The button is placed below the thirteenth card slot, offset by one card height plus a
        // tenth of the control strip. The text pile goes one text height lower and 1.2 button
        // widths to the right.
        float finalCardY = (xGrid.get(12) + y);
        MapPoint buttonPoint = new MapPoint(x, (int) finalCardY);
        buttonPoint.setHeight(buttonHeight);
        buttonPoint.setWidth(offsetDefault);
        positionMap.put(SHUFFLE_BUTTON_ID, buttonPoint);

        finalCardY += layout.getTextHeight();
        MapPoint textPoint = new MapPoint((int) (x + offsetDefault * 1.2f), (int) finalCardY);
        positionMap.put(TEXT_PILE_ID, textPoint);

        return positionMap;
    }

    @Override
    public void onRedealsLeftChanged(int redealsLeft) {
        TextPile pile = (TextPile) getPile(TEXT_PILE_ID);
        pile.setText(shuffleText(redealsLeft));
    }

    /**
     * Reads the "remaining" string before registering as listener, so the first redeal callback
     * already has the text to append.
     */
    @Override
    public void onUserInterfaceLoaded(SolitaireUserInterface sui) {
        strLeft = getString(SolitaireUserInterface.StringName.REMAINING);
        DealController dc = getDealController();
        dc.setDealChangeListener(this);
    }

    public String shuffleText(int redealsLeft){
        // For example, 3 shuffles left gives "3 " followed by the string read in
        // onUserInterfaceLoaded. That string is only set once that method has run.
        return Integer.toString(redealsLeft) + ' ' + strLeft;
    }

    public DealController getDealController() {
        // Returns the controller held by the GapsShuffler registered in the constructor, so it
        // depends on that handler still being the SHUFFLE action's handler.
        return ((GapsShuffler) getActionHandler(SolitaireAction.GameAction.SHUFFLE)).getDealController();
    }

    /**
     * For each row, counts nothing unless its first pile holds a two. It then walks right while
     * each card has the same suit and the next rank, stopping at the first gap or break. Only the
     * first 12 piles of a row are scanned, so each row adds at most 12. For example, a row holding
     * two, three, then five of clubs adds 2.
     */
    public int getCardsPlacedCount() {
        int count = 0;
        boolean running;
        for (int section = 0; section < 4; section++) {
            int offset = section * 13;

            Pile ace = getPile(offset + 1);
            if (!ace.isEmpty()) {
                int cardRank = ace.getLastCard().getCardRank();
                int cardSuit = ace.getLastCard().getCardSuit();
                running = (cardRank == 2);

                if (running) {
                    ++count;
                    ///Loop through remaining cards;
                    for (int i = offset + 2; i < offset + 13; i++) {
                        Pile pile = getPile(i);
                        if (pile.isEmpty())
                            break;
                        Card nextCard = pile.getLastCard();

                        if (running) {
                            ++cardRank;
                            running = nextCard.getCardSuit() == cardSuit && nextCard.getCardRank() == cardRank;
                        }
                        if (running)
                            ++count;
                        else break;
                    }

                }
            }
        }

        return count;
    }
}
