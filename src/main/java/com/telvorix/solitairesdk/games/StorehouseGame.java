/*
 * Sets up the piles and portrait layout for a game with four foundations at ids 6–9, AMERICAN_TOAD
 * tableau piles, a 13-card reserve at id 5, and an undealt pile at id 11. The undealt pile deals
 * one card at a time onto the dealt pile at id 10 through the BaseDealer registered in the
 * constructor. That dealer's DealController is fetched back for scoring, so the DEAL handler must
 * stay a BaseDealer. checkRules narrows the base rules for empty tableau piles, and
 * createCompulsiveMoves refills those piles from the reserve. The landscape map is borrowed from
 * CanfieldGame.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.BaseDealer;
import com.telvorix.solitairesdk.basegame.scoring.BaseScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.FoundationPile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StorehouseGame extends SolitaireGame {

    /**
     * Id of the CANFIELD_RESERVE pile. setupPiles deals it 13 cards, and createCompulsiveMoves
     * takes its last card to fill empty tableau piles.
     */
    public static final int RESERVE_PILE_ID = 5;
    public static final int DEALT_PILE_ID = 10;
    public static final int UNDEALT_PILE_ID = 11;
    /**
     * Passed to the DealController that the dealer and the score manager share.
     */
    private static final int MAX_DEAL_COUNT = 3;
    /**
     * Number of cards the BaseDealer moves from the undealt pile to the dealt pile on each deal.
     */
    public static final int MAX_CARDS_PER_DEAL = 1;
    /**
     * Pile types handed to AutoPlay.autoPlay by autoPlay(). CANFIELD_TARGET, the foundation type,
     * is not among them.
     */
    private static final Pile.PileType[] AUTOPLAY_PILE_TYPES
            = new Pile.PileType[]{Pile.PileType.AMERICAN_TOAD,
            Pile.PileType.DEALT_PILE, Pile.PileType.CANFIELD_RESERVE};

    public StorehouseGame() {
        // setupPiles marks the undealt pile with GameAction.DEAL, which routes to this handler.
        // createScoreManager later casts it back to BaseDealer.
        registerActionHandler(SolitaireAction.GameAction.DEAL,
                new BaseDealer(new DealController(MAX_DEAL_COUNT),
                        UNDEALT_PILE_ID, DEALT_PILE_ID, MAX_CARDS_PER_DEAL));
    }

    public StorehouseGame(StorehouseGame game) {
        super(game);
    }

    @Override
    public int helpPointer() {
        return 2130903335;
    }

    @Override
    public boolean isCardNeeded(Card card) {
        return true;
    }

    @Override
    public void autoPlay(ArrayList<Move> moves) {
        AutoPlay.autoPlay(this, moves, AUTOPLAY_PILE_TYPES);
    }

    @Override
    public boolean checkRules(Pile src, Pile dest, List<Card> movingCards) {
        //you can only move cards to an open toad pile from the dealt pile
        if (dest.getPileType() == Pile.PileType.AMERICAN_TOAD
                && dest.size() == 0
                && src.getPileType() != Pile.PileType.DEALT_PILE) {
            return false;
        } else {
            // Every other move goes to the base-class rules, including one onto a non-empty
            // AMERICAN_TOAD pile. For example, a reserve card aimed at an empty tableau pile is
            // refused above and never reaches them.
            return super.checkRules(src, dest, movingCards);
        }
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new StorehouseGame(this);
    }

    @Override
    public void createCompulsiveMoves(List<Move> list) {
        // Each empty AMERICAN_TOAD pile gets its own move of the reserve's last card. Nothing is
        // added while the reserve is empty.
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.AMERICAN_TOAD
                    && pile.size() == 0
                    && getPile(RESERVE_PILE_ID).size() > 0) {
                Move move = Move.MoveBuilder.makeMove(this, pile,
                        getPile(RESERVE_PILE_ID),
                        getPile(RESERVE_PILE_ID).getLastCard(),
                        true, true, 2);
                list.add(move);
            }
        }
    }

    @Override
    public ScoreManager createScoreManager() {
        // Casts the DEAL handler back to BaseDealer so that scoring shares the constructor's
        // DealController. Any other handler type registered there would throw ClassCastException.
        return new BaseScoreManager(((BaseDealer) getActionHandler(SolitaireAction.GameAction.DEAL)).getDealController());
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout solitaireLayout) {
        final int layout = solitaireLayout.getLayout();
        // Landscape mirror mode is settled before the layout code is looked at: it returns 3 with
        // ads and 2 without. For example, landscape mirror mode with no ads gives 2 even for
        // layout 2, which would otherwise give 0.
        if (solitaireLayout.isLandscape() && solitaireLayout.isMirrorMode()
                && solitaireLayout.isUseAds()) {
            return 3;
        }
        if (solitaireLayout.isLandscape() && solitaireLayout.isMirrorMode()
                && !solitaireLayout.isUseAds()) {
            return 2;
        }
        // Every other case maps the layout code directly. Codes not listed, such as 1, fall
        // through to 3.
        switch (layout) {
            case 2:
            case 5:
                return 0;
            case 3:
            case 4:
                return 2;
            case 6:
                return 1;
            default:
                return 3;
        }
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        // Only the card type is set here. Positions come from CanfieldGame's landscape map
        // unchanged, so this game's pile ids must be ones that map keys.
        setCardType(6, solitaireLayout);
        return CanfieldGame.createLandscapeLayout(solitaireLayout);
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        setCardType(7, solitaireLayout);
        final HashMap<Integer, MapPoint> hashMap = new HashMap<>();


        // Side padding and the inner padding of the five-column grid are both half the control
        // strip thickness. The bottom padding is three times that.
        final float sidePad = solitaireLayout.getControlStripThickness() * 0.5f;
        final float cardSpacePad = solitaireLayout.getControlStripThickness() * 0.5f;

        final float topButtonPad = solitaireLayout.getPortraitTopMargin(solitaireLayout.getLayout());
        final float bottomButtonPad = solitaireLayout.getControlStripThickness() * 1.5f;

        // betweenGap becomes the vertical step of each tableau MapPoint. fanout is the horizontal
        // step of the reserve and dealt piles.
        final int betweenGap = solitaireLayout.getyScale(20);
        final int fanout = solitaireLayout.getxScale(3);

        // Four columns across the screen width. They hold the tableau piles, and columns 0 and 1
        // also hold the undealt and dealt piles.
        Grid grid = c_2.i(c_2.h(4).setTotalSize(solitaireLayout.getScreenWidth()),
                solitaireLayout.getCardWidth(), sidePad, sidePad);
        int[] xCoord = grid.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        // Five columns for the top row: the reserve takes column 0, and foundations 6–9 take
        // columns 1–4.
        grid = c_2.i(c_2.h(5).setTotalSize(solitaireLayout.getScreenWidth()),
                solitaireLayout.getCardWidth(), sidePad, cardSpacePad);
        int[] dxCoord = c_2.A(grid,
                0, Grid.MODIFIER.FIXED, solitaireLayout.getCardWidth(),
                Grid.GridSpaceModifier.ALL_OBJECTS);

        // Three rows down the screen. Row 0 holds the reserve and foundations, row 1 the tableau,
        // and row 2 the undealt and dealt piles.
        grid = c_2.i(c_2.h(3).setTotalSize(solitaireLayout.getScreenHeight()),
                solitaireLayout.getCardHeight(),
                topButtonPad,
                bottomButtonPad)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, solitaireLayout.getCardHeight() * 0.3f);

        int[] yCoord = c_2.A(grid,
                1, Grid.MODIFIER.MULTIPLIER, 2,
                Grid.GridSpaceModifier.ALL_OBJECTS);

        // Bound handed to each tableau call. It is the bottom row's y less xScale(10), which puts
        // it just above that row.
        final int maxY = yCoord[2] - solitaireLayout.getxScale(10);

        // tableau piles; each call returns the id that keys the next pile
        Integer lastFree = 1;
        for (int i = 0; i < 4; i++) {
            final MapPoint mapPoint = new MapPoint(xCoord[i], yCoord[1], 0, betweenGap);
            lastFree = c_2.k(mapPoint, maxY, hashMap, lastFree, 2 + i);
        }


        // The reserve is keyed by the id returned from the last tableau call, so the loop must run
        // first. The reserve fans sideways by fanout.
        hashMap.put(lastFree,
                new MapPoint(dxCoord[0], yCoord[0],
                        fanout, 0));
        hashMap.put(6, new MapPoint(dxCoord[1], yCoord[0], 0, 0));
        hashMap.put(7, new MapPoint(dxCoord[2], yCoord[0], 0, 0));
        hashMap.put(8, new MapPoint(dxCoord[3], yCoord[0], 0, 0));
        hashMap.put(9, new MapPoint(dxCoord[4], yCoord[0], 0, 0));


        // The dealt pile sits one column right of the undealt pile and fans sideways. setupPiles
        // limits it to one visible card.
        hashMap.put(StorehouseGame.DEALT_PILE_ID,
                new MapPoint(xCoord[1], yCoord[2], fanout, 0));

        hashMap.put(StorehouseGame.UNDEALT_PILE_ID,
                new MapPoint(xCoord[0], yCoord[2], 0, 0));

        return hashMap;
    }

    @Override
    public void setupPiles() {
        // Four CANFIELD_TARGET piles at ids 6–9 each start with a preset card. Each is cast to
        // FoundationPile to set base target rank 2, so addPile must return a FoundationPile for
        // this type.
        Pile pile = addPile(Pile.PileType.CANFIELD_TARGET, cardDeck.getCardbySuitAndRank(2, 1), 6);
        ((FoundationPile) pile).setBaseTargetRank(2);
        pile = addPile(Pile.PileType.CANFIELD_TARGET, cardDeck.getCardbySuitAndRank(2, 2), 7);
        ((FoundationPile) pile).setBaseTargetRank(2);
        pile = addPile(Pile.PileType.CANFIELD_TARGET, cardDeck.getCardbySuitAndRank(2, 3), 8);
        ((FoundationPile) pile).setBaseTargetRank(2);
        pile = addPile(Pile.PileType.CANFIELD_TARGET, cardDeck.getCardbySuitAndRank(2, 4), 9);
        ((FoundationPile) pile).setBaseTargetRank(2);

        addPile(Pile.PileType.AMERICAN_TOAD, 1, 1, 2, 3, 4);

        // The reserve takes 13 cards from the deck, and then the dealt pile takes one.
        addPile(Pile.PileType.CANFIELD_RESERVE, cardDeck.deal(13), RESERVE_PILE_ID);
        pile = addPile(Pile.PileType.DEALT_PILE, cardDeck.deal(1), StorehouseGame.DEALT_PILE_ID);
        pile.setMaxVisibleCards(1);

        // The undealt pile receives whatever deal(100) returns. The DEAL action ties it to the
        // constructor's BaseDealer.
        pile = addPile(Pile.PileType.UNDEALT, cardDeck.deal(100), UNDEALT_PILE_ID);
        pile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }
}
