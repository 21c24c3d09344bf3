/*
 * Sets up and lays out a solitaire variant with four target piles, four king-target piles, twelve
 * one-card reserve piles, a draw pile and a redeal counter label. The constructor registers a
 * ToniDealer as the DEAL handler, and the draw pile fires that action. The same dealer's
 * DealController feeds both the score manager and the counter text. Pile ids are fixed constants
 * shared by setupPiles and both layout maps, so each map key positions the pile created with that
 * id. The counter is refreshed after every completed move and once the user interface loads.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.PileFactory;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.basegame.dealers.TableauDealer;
import com.telvorix.solitairesdk.basegame.dealers.ToniDealer;
import com.telvorix.solitairesdk.basegame.scoring.BaseScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.ReservePile;
import com.telvorix.solitairesdk.piles.TextPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;

/**
 * Declares no instance fields, so all mutable game state is held by SolitaireGame.
 */
public class ToniGame extends SolitaireGame {

    public static final int FIRST_ACE_TARGET_ID = 1;
    public static final int NUMBER_OF_ACE_TARGET_PILES = 4;
    /**
     * The last ids are derived from the first id and the count: 1 + 4 - 1 = 4, so ace targets use
     * ids 1 to 4. Kings give 5 + 4 - 1 = 8 and the tableau gives 9 + 12 - 1 = 20, which leaves 21
     * and 22 free for the draw pile and the label.
     */
    public static final int LAST_ACE_TARGET_ID = FIRST_ACE_TARGET_ID + NUMBER_OF_ACE_TARGET_PILES - 1;
    public static final int FIRST_KING_TARGET_ID = 5;
    public static final int NUMBER_OF_KING_TARGET_PILES = 4;
    public static final int LAST_KING_TARGET_ID = FIRST_KING_TARGET_ID + NUMBER_OF_KING_TARGET_PILES - 1;
    public static final int FIRST_TABLEAU_PILE_ID = 9;
    public static final int NUMBER_OF_TABLEAU_PILES = 12;
    public static final int LAST_TABLEAU_PILE_ID = FIRST_TABLEAU_PILE_ID + NUMBER_OF_TABLEAU_PILES - 1;
    public static final int UNDEALT_PILE_ID = 21;
    /**
     * Passed to the DealController as its redeal budget; the count it has left is what the label
     * shows.
     */
    public static final int MAX_SHUFFLES = 3;
    public static final int TEXT_PILE_ID = 22;


    public ToniGame() {
        super(2);
        setRestartAllowed(false);
        // Deals run through ToniDealer, which pairs the redeal budget with a TableauDealer over
        // ids 9 to 20. createScoreManager and updateShuffleText cast getDealer() to ToniDealer, so
        // they depend on this handler type staying registered.
        registerActionHandler(SolitaireAction.GameAction.DEAL,
                new ToniDealer(new DealController(MAX_SHUFFLES),
                        new TableauDealer(UNDEALT_PILE_ID, FIRST_TABLEAU_PILE_ID, LAST_TABLEAU_PILE_ID)));
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new ToniGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        // The score manager shares the dealer's DealController, so scoring and the label read the
        // same redeal state.
        return new BaseScoreManager(((ToniDealer) getDealer()).getDealController());
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        // The card type depends only on whether the layout shows ads.
        if (layout.isUseAds()) {
            setCardType(13, layout);
        } else {
            setCardType(6, layout);
        }
        HashMap<Integer, MapPoint> m = new HashMap<>();
        // Left padding is 1.2 times the control strip thickness and right padding is 0.3 times it;
        // a 50 px strip gives 60 px and 15 px.
        int colSpace = (int) (layout.getControlStripThickness() * 1.2F);
        // Column 3 holds the king targets. The fixed spaces at indices 2 and 3 are each half a
        // card width, for example 50 px for a 100 px card.
        Grid colSpacer = c_2.h(7).setTotalSize(layout.getScreenWidth()).setDefaultObjectSize(layout.getCardWidth())
                .setLeftOrTopPadding(colSpace).setRightOrBottomPadding((int) (layout.getControlStripThickness() * .3F))
                .setSpaceModifier(2, Grid.MODIFIER.FIXED, layout.getCardWidth() * .5F)
                .setSpaceModifier(3, Grid.MODIFIER.FIXED, layout.getCardWidth() * .5F);//extra space around the king column
        int[] cols = colSpacer.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        int textHeight = layout.getyScale(30);
        int unDealtPileX = (int) (layout.getCardWidth() * .2F);
        int rowY, nextY;
        // Although default is listed before case 4, Java still sends only unmatched layout values
        // to it, and each branch breaks.
        switch (layout.getLayout()) {
            case 3:
                rowY = layout.getAdHeight() + layout.getyScale(1);
                nextY = layout.getyScale(2);
                break;
            default:
                rowY = (int) (layout.getTextHeight() * 1.1F);
                nextY = (int) (layout.getControlStripThickness() * .5F);
                break;
            case 4:
                rowY = layout.getyScale(1);
                nextY = layout.getyScale(2);
                break;

        }
        // Four rows: targets sit in row 0, the king column spans rows 0 to 3, and the tableau
        // fills rows 2 and 3.
        int[] rows = c_2.h(4).setTotalSize(layout.getScreenHeight()).setDefaultObjectSize(layout.getCardHeight())
                .setLeftOrTopPadding(rowY).setRightOrBottomPadding(nextY).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .get();

        m.put(FIRST_ACE_TARGET_ID, new MapPoint(cols[1], rows[0], 0, 0));
        m.put(FIRST_ACE_TARGET_ID + 1, new MapPoint(cols[2], rows[0], 0, 0));
        m.put(FIRST_ACE_TARGET_ID + 2, new MapPoint(cols[4], rows[0], 0, 0));
        m.put(FIRST_ACE_TARGET_ID + 3, new MapPoint(cols[5], rows[0], 0, 0));

        m.put(FIRST_KING_TARGET_ID, new MapPoint(cols[3], rows[0], 0, 0));
        m.put(FIRST_KING_TARGET_ID + 1, new MapPoint(cols[3], rows[1], 0, 0));
        m.put(FIRST_KING_TARGET_ID + 2, new MapPoint(cols[3], rows[2], 0, 0));
        m.put(FIRST_KING_TARGET_ID + 3, new MapPoint(cols[3], rows[3], 0, 0));

        // Tableau piles take columns 0, 1, 2, 4, 5 and 6 and skip column 3, where the king targets
        // stand.
        m.put(FIRST_TABLEAU_PILE_ID, new MapPoint(cols[0], rows[2], 0, 0));
        m.put(FIRST_TABLEAU_PILE_ID + 1, new MapPoint(cols[1], rows[2], 0, 0));
        m.put(FIRST_TABLEAU_PILE_ID + 2, new MapPoint(cols[2], rows[2], 0, 0));
        m.put(FIRST_TABLEAU_PILE_ID + 3, new MapPoint(cols[4], rows[2], 0, 0));
        m.put(FIRST_TABLEAU_PILE_ID + 4, new MapPoint(cols[5], rows[2], 0, 0));
        m.put(FIRST_TABLEAU_PILE_ID + 5, new MapPoint(cols[6], rows[2], 0, 0));
        m.put(FIRST_TABLEAU_PILE_ID + 6, new MapPoint(cols[0], rows[3], 0, 0));
        m.put(FIRST_TABLEAU_PILE_ID + 7, new MapPoint(cols[1], rows[3], 0, 0));
        m.put(FIRST_TABLEAU_PILE_ID + 8, new MapPoint(cols[2], rows[3], 0, 0));
        m.put(FIRST_TABLEAU_PILE_ID + 9, new MapPoint(cols[4], rows[3], 0, 0));
        m.put(FIRST_TABLEAU_PILE_ID + 10, new MapPoint(cols[5], rows[3], 0, 0));
        m.put(FIRST_TABLEAU_PILE_ID + 11, new MapPoint(cols[6], rows[3], 0, 0));

        // The draw pile sits left of column 0 by a fifth of a card width, for example 20 px for a
        // 100 px card.
        m.put(UNDEALT_PILE_ID, new MapPoint(cols[0] - unDealtPileX, rows[0], 0, 0));
        // The label is placed below row 1, offset down by the scaled text height.
        m.put(TEXT_PILE_ID, new MapPoint(cols[0] - unDealtPileX, rows[1] + textHeight, 0, 0));
        return m;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(4, 0, layout);
        HashMap<Integer, MapPoint> m = new HashMap<>();
        // Padding is a tenth of a card width on each side, for example 10 px for a 100 px card.
        int colSpace = (int) (layout.getCardWidth() * .1F);
        Grid colSpacer = c_2.h(7).setTotalSize(layout.getScreenWidth()).setDefaultObjectSize(layout.getCardWidth())
                .setLeftOrTopPadding(colSpace).setRightOrBottomPadding((int) (layout.getCardWidth() * .1F))
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);
        int[] cols = colSpacer.get();

        int unDealtPileY = layout.getyScale(30);
        int textPileX = layout.getxScale(5);

        int rowY, nextY;
        switch (layout.getLayout()) {
            default:
                rowY = layout.getControlStripThickness();
                nextY = layout.getControlStripThickness();
                break;
            case 5:
                rowY = (int) (layout.getAdHeight() + layout.getTextHeight());
                nextY = layout.getControlStripThickness();
                break;
            case 6:
                rowY = (int) (layout.getControlStripThickness() * 1.5F);
                nextY = layout.getControlStripThickness();
                break;

        }

        // Five rows, with row 4 reserved for the draw pile and label. Bottom padding is 1.5 times
        // nextY, so 40 becomes 60.
        int[] rows = c_2.h(5).setTotalSize(layout.getScreenHeight()).setDefaultObjectSize(layout.getCardHeight())
                .setLeftOrTopPadding(rowY).setRightOrBottomPadding((int) (nextY * 1.5F))
                .setSpaceModifier(3, Grid.MODIFIER.MULTIPLIER, 1.5F)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .get();


        m.put(FIRST_ACE_TARGET_ID, new MapPoint(cols[1], rows[0], 0, 0));
        m.put(FIRST_ACE_TARGET_ID + 1, new MapPoint(cols[2], rows[0], 0, 0));
        m.put(FIRST_ACE_TARGET_ID + 2, new MapPoint(cols[4], rows[0], 0, 0));
        m.put(FIRST_ACE_TARGET_ID + 3, new MapPoint(cols[5], rows[0], 0, 0));

        m.put(FIRST_KING_TARGET_ID, new MapPoint(cols[3], rows[0], 0, 0));
        m.put(FIRST_KING_TARGET_ID + 1, new MapPoint(cols[3], rows[1], 0, 0));
        m.put(FIRST_KING_TARGET_ID + 2, new MapPoint(cols[3], rows[2], 0, 0));
        m.put(FIRST_KING_TARGET_ID + 3, new MapPoint(cols[3], rows[3], 0, 0));

        // Four tableau piles per row in columns 0, 1, 5 and 6 across rows 1 to 3 make the twelve,
        // leaving the middle columns for targets and kings.
        m.put(FIRST_TABLEAU_PILE_ID, new MapPoint(cols[0], rows[1], 0, 0));
        m.put(FIRST_TABLEAU_PILE_ID + 1, new MapPoint(cols[1], rows[1], 0, 0));
        m.put(FIRST_TABLEAU_PILE_ID + 2, new MapPoint(cols[5], rows[1], 0, 0));
        m.put(FIRST_TABLEAU_PILE_ID + 3, new MapPoint(cols[6], rows[1], 0, 0));
        m.put(FIRST_TABLEAU_PILE_ID + 4, new MapPoint(cols[0], rows[2], 0, 0));
        m.put(FIRST_TABLEAU_PILE_ID + 5, new MapPoint(cols[1], rows[2], 0, 0));
        m.put(FIRST_TABLEAU_PILE_ID + 6, new MapPoint(cols[5], rows[2], 0, 0));
        m.put(FIRST_TABLEAU_PILE_ID + 7, new MapPoint(cols[6], rows[2], 0, 0));
        m.put(FIRST_TABLEAU_PILE_ID + 8, new MapPoint(cols[0], rows[3], 0, 0));
        m.put(FIRST_TABLEAU_PILE_ID + 9, new MapPoint(cols[1], rows[3], 0, 0));
        m.put(FIRST_TABLEAU_PILE_ID + 10, new MapPoint(cols[5], rows[3], 0, 0));
        m.put(FIRST_TABLEAU_PILE_ID + 11, new MapPoint(cols[6], rows[3], 0, 0));

        // The draw pile goes under the king column, with the label to its right past column 4 and
        // lowered by a scaled 30.
        m.put(UNDEALT_PILE_ID, new MapPoint(cols[3], rows[4], 0, 0));
        m.put(TEXT_PILE_ID, new MapPoint(cols[4] + textPileX, rows[4] + unDealtPileY, 0, 0));
        return m;
    }

    @Override
    public void onMoveCompleted(Move move) {
        // Refreshing after each move keeps the counter in step once a deal uses up a redeal.
        updateShuffleText();
    }

    @Override
    public void onUserInterfaceLoaded(SolitaireUserInterface sui) {
        // Fills the label once the UI is ready; until then it holds the empty text set in
        // setupPiles.
        updateShuffleText();
    }

    @Override
    public void setupPiles() {
        // These ids match the constants used by the layout maps. The first card argument is 1 here
        // and 13 for the king targets, and the second runs 3, 2, 4, 1 in both groups.
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 3), 1));
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 2), 2));
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 4), 3));
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 1), 4));
        addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, cardDeck.getCardbySuitAndRank(13, 3), 5));//king target
        addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, cardDeck.getCardbySuitAndRank(13, 2), 6));//king target
        addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, cardDeck.getCardbySuitAndRank(13, 4), 7));//king target
        addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, cardDeck.getCardbySuitAndRank(13, 1), 8));//king target
        for (int i = 0; i < 12; i++) {
            // Each reserve pile starts with one dealt card, under ids 9 + i, that is 9 to 20.
            addPile(new ReservePile(cardDeck.deal(1), 9 + i));//12 droppable piles
        }
        // The draw pile's DEAL action routes taps to the ToniDealer registered in the constructor.
        addPile(new UnDealtPile(cardDeck.deal(84), UNDEALT_PILE_ID).setEmptyImage(104).setSolitaireAction(SolitaireAction.GameAction.DEAL));
        //remaining cards
        addPile(new TextPile("", TEXT_PILE_ID)).setAllowTouch(false);//shuffles remaining text
    }

    public void updateShuffleText() {
        // Assumes the pile at TEXT_PILE_ID is the TextPile added in setupPiles. With 2 redeals
        // left the label reads "2 " followed by the localized REMAINING string.
        int shufflesRemaining = ((ToniDealer) getDealer()).getDealController().getRedealsLeft();
        ((TextPile) getPile(TEXT_PILE_ID)).setText(Integer.toString(shufflesRemaining) + " " + getString(SolitaireUserInterface.StringName.REMAINING));
    }

    @Override
    public int helpPointer() {
        return R.array.h_toni;
    }

    /**
     * Only passes the source to the superclass, since this class has no fields of its own to carry
     * over.
     */
    public ToniGame(ToniGame copy) {
        super(copy);
    }
}
