/*
 * Defines a solitaire variant with four foundation piles, four Acme piles, a 13-card reserve, and
 * a stock that deals into a dealt pile. The constructor registers a BaseDealer for the DEAL
 * action. The dealer moves cards from the undealt pile (id 10) to the dealt pile (id 11), with a
 * pass limit taken from getDealMaxCount(). createScoreManager later fetches that same handler to
 * build the scorer. setupPiles fills the piles in a fixed order, createCompulsiveMoves refills an
 * emptied Acme pile from the reserve, and the two map methods place the pile ids on screen.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.BaseDealer;
import com.telvorix.solitairesdk.basegame.scoring.BaseScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;

import java.util.HashMap;
import java.util.List;

/**
 * 4 Foundation piles
 * 4 Acme piles
 * One Reserve pile
 */
public class AcmeGame extends SolitaireGame {

    /**
     * Pile ids shared with subclasses; they must match the ids used in setupPiles and in both
     * screen maps.
     */
    protected static final int DEALT_PILE_ID = 11;
    protected static final int RESERVE_PILE_ID = 9;
    protected static final int UNDEALT_PILE_ID = 10;
    private static int MAX_DEAL_COUNT = 2;

    public AcmeGame() {

        // getDealMaxCount() is overridable and runs during construction, so a subclass override
        // already applies here; AcmeIIGame's returns its static constant 3, which is set before
        // any instance exists.
        registerActionHandler(SolitaireAction.GameAction.DEAL,
                new BaseDealer(new DealController(getDealMaxCount()), UNDEALT_PILE_ID,
                        (DEALT_PILE_ID), 1));
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new AcmeGame(this);
    }

    @Override
    public void createCompulsiveMoves(List<Move> moves) {
        // Only the first empty Acme pile is filled, and only while the reserve has cards: the
        // break ends the scan after one move, so a call adds at most one move, and none when the
        // reserve is empty.
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.ACME_PILE && pile.size() == 0) {
                if (getPile(RESERVE_PILE_ID).size() > 0) {
                    moves.add(Move.MoveBuilder.makeMove(this, pile, getPile(RESERVE_PILE_ID), getPile(RESERVE_PILE_ID)
                            .getLastCard(), true, true, 2));
                 break;
                }
            }
        }		
    }

    @Override

    public ScoreManager createScoreManager() {
        // The cast relies on the DEAL handler being the BaseDealer registered in the constructor,
        // so the scorer is built from that dealer's DealController.
        BaseDealer dealer = (BaseDealer) getActionHandler(SolitaireAction.GameAction.DEAL);

        return new BaseScoreManager(dealer.getDealController());
    }

    /**
     * Override this method to change the number of times you are allowed to go through the deck
     * @return int The max passes through the deck allowed
     */
    public int getDealMaxCount() {
        return MAX_DEAL_COUNT;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(6, layout);
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
        int cardOffsetFanRate = layout.getyScale(15);
        int dealMargin = layout.getxScale(3);
        int dealtMargin = layout.getxScale(10);
        int reservePileRate = layout.getyScale(7);
        float left, right, top, bottom, vSpace;
        // Margins and row spacing depend on the layout code. With 3, the top margin sits below the
        // ad height plus 5 scaled units, and with 4 it is a fraction of the control strip. Any
        // other value keeps the left edge at 0 and spaces rows by 20% of the card height.
        switch (layout.getLayout()) {
            case 4:
                left = layout.getControlStripThickness() * 0.8f;
                right = layout.getControlStripThickness() * 0.3f;
                top = layout.getControlStripThickness() * 0.1f;
                bottom = layout.getTextHeight() * 1.1f;
                vSpace = layout.getyScale(5);
                break;
            case 3:
                left = layout.getControlStripThickness() * 0.8f;
                right = layout.getControlStripThickness() * 0.3f;
                top = layout.getAdHeight() + layout.getyScale(5);
                bottom = layout.getTextHeight() * 1.1f;
                vSpace = layout.getyScale(5);
                break;
            default:
                left = 0;
                right = layout.getControlStripThickness() * 0.7f;
                top = layout.getTextHeight() * 1.1f;
                bottom = layout.getControlStripThickness() * 1.1f;

                vSpace = layout.getCardHeight() * 0.2f;
                break;
        }
        // x is read at indices 0 to 5 and y at 0 to 2 below, so they must hold at least six and
        // three values.
        int[] x = c_2
                .i(c_2.h(6).setTotalSize(layout.getScreenWidth()),
                        layout.getCardWidth(), left, right).
                        setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).
                        get();

        int[] y = c_2
                .i(c_2.h(3).setTotalSize(layout.getScreenHeight()),
                        layout.getCardHeight(), top, bottom).
                        setSpaceModifier(0, Grid.MODIFIER.FIXED, vSpace).
                        setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).
                        get();

        // Foundations 1–4 sit on row 0 in columns 2–5, with Acme piles 5–8 below them on row 1.
        // Column 0 holds the reserve above the undealt pile, and the dealt pile sits on row 2 in
        // column 1, pulled left by dealtMargin.
        map.put(1, new MapPoint(x[2], y[0]));
        map.put(2, new MapPoint(x[3], y[0]));
        map.put(3, new MapPoint(x[4], y[0]));
        map.put(4, new MapPoint(x[5], y[0]));
        map.put(5, new MapPoint(x[2], y[1], 0, cardOffsetFanRate));
        map.put(6, new MapPoint(x[3], y[1], 0, cardOffsetFanRate));
        map.put(7, new MapPoint(x[4], y[1], 0, cardOffsetFanRate));
        map.put(8, new MapPoint(x[5], y[1], 0, cardOffsetFanRate));
        map.put(RESERVE_PILE_ID, new MapPoint(x[0], y[0], 0, reservePileRate));
        map.put(DEALT_PILE_ID, new MapPoint(x[1] - dealtMargin, y[2], dealMargin, 0));
        map.put(UNDEALT_PILE_ID, new MapPoint(x[0], y[2], 0, 0));
        return map;
    }

    /**
     * Supplies the portrait map for this game
     *
     * @param layout SolitaireLayout object
     * @return HashMap of cells and coordinates in those cells
     */
    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(4, layout);
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
        float colRate = layout.getxScale(5);
        float gameEdge = layout.getxScale(5);
        int reservePileRate = layout.getyScale(5);
        int cardOffsetFanRate = layout.getyScale(15);
        int rowSpace = 2;

        // generate row values
        int[] y = layout.getPortraitYArray(this, rowSpace, SolitaireLayout.PortStyle.NORMAL);
        // If rows 0 and 1 are at most 1.05 card heights apart, the card type is reset with 0 as
        // its second argument and the rows are recomputed; the getCardType() check skips this when
        // that type is already 0.
        if (y[1] - y[0] <= layout.getCardHeight() * 1.05f) {
            if (getCardType().getCardType() != 0) {
                setCardType(4, 0, layout);
                y = layout.getPortraitYArray(this, rowSpace, SolitaireLayout.PortStyle.NORMAL);
            }
        }

        // generate column values
        int columnSpace = 7;
        // With seven columns this is 3, so the foundation and Acme piles use x[3] to x[6], and the
        // stock, dealt and reserve piles use x[0] and x[1].
        int marginBetweenColumns = columnSpace - 4;
        int x[] = calculateX(layout.getScreenWidth(), layout.getCardWidth(),
                columnSpace, colRate, gameEdge);

        map.put(1, new MapPoint(x[marginBetweenColumns], y[0]));
        map.put(2, new MapPoint(x[marginBetweenColumns + 1], y[0]));
        map.put(3, new MapPoint(x[marginBetweenColumns + 2], y[0]));
        map.put(4, new MapPoint(x[marginBetweenColumns + 3], y[0]));
        map.put(5, new MapPoint(x[marginBetweenColumns], y[1], 0, cardOffsetFanRate));
        map.put(6, new MapPoint(x[marginBetweenColumns + 1], y[1], 0, cardOffsetFanRate));
        map.put(7, new MapPoint(x[marginBetweenColumns + 2], y[1], 0, cardOffsetFanRate));
        map.put(8, new MapPoint(x[marginBetweenColumns + 3], y[1], 0, cardOffsetFanRate));
        map.put(RESERVE_PILE_ID, new MapPoint(x[1], y[1], 0, reservePileRate));
        map.put(UNDEALT_PILE_ID, new MapPoint(x[0], y[0]));
        map.put(DEALT_PILE_ID, new MapPoint(x[1], y[0]));

        return map;
    }

    @Override
    public void setupPiles() {
        // Each foundation i starts with the card getCardbySuitAndRank(1, i) returns. The reserve,
        // dealt and undealt piles then take 13, 1 and 50 cards in that order, so reordering these
        // calls changes which cards each pile receives.
        for (int i = 1; i <= 4; i++) {
            addPile(Pile.PileType.FOUNDATION_PILE, cardDeck.getCardbySuitAndRank(1, i), i);
        }
        addPile(Pile.PileType.ACME_PILE, 1, 5, 6, 7, 8);
        addPile(Pile.PileType.CANFIELD_RESERVE, cardDeck.deal(13), RESERVE_PILE_ID);
        addPile(Pile.PileType.DEALT_PILE, cardDeck.deal(1), DEALT_PILE_ID).setMaxVisibleCards(1);
        // Binds the undealt pile to the DEAL action whose handler the constructor registered.
        addPile(Pile.PileType.UNDEALT, cardDeck.deal(50), UNDEALT_PILE_ID).setSolitaireAction(SolitaireAction.GameAction.DEAL);

    }
        @Override
    public int helpPointer()
        {
            return 2130903044;
        }
    /**
     * Copy constructor
     *
     * @param game the game to copy
     */
    public AcmeGame(AcmeGame game) {
        super(game);

    }
}
