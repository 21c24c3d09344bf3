/*
 * Sets up an Eagle Wing solitaire game. setupPiles deals eight wing piles, a thirteen-card
 * reserve, four foundations and a dealt pile and stock, and the two map methods place those
 * fifteen pile ids for landscape or portrait screens. The constructor registers a BaseDealer for
 * the DEAL action, built with stock pile 15, dealt pile 14 and a DealController made from
 * maxDealCount, which subclasses override. Whenever compulsive moves are gathered, a move from the
 * reserve's top card to an empty wing pile is added.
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
import com.telvorix.solitairesdk.piles.CanfieldTargetPile;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.EagleWingPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;
import com.telvorix.solitairesdk.piles.ReservePile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EagleWingGame extends SolitaireGame {

    private static final int MAX_DEAL_COUNT = 3;
    public static final int DEALT_PILE_ID = 14;
    public static final int MAX_VISIBLE_CARDS = 1;
    /**
     * Pile types handed to AutoPlay.autoPlay; no foundation type is among them.
     */
    private static final Pile.PileType[] AUTOPLAY_PILE_TYPES = new Pile.PileType[]{Pile.PileType.EAGLE_WING, Pile.PileType.DEALT_PILE, Pile.PileType.RESERVE};
    public static final int RESERVE_PILE_ID = 9;
    public static final int UNDEALT_PILE_ID = 15;

    public EagleWingGame() {
        super();

        // maxDealCount() is a virtual call made during construction, so a subclass override
        // decides the limit; this only works because the overrides return constants rather than
        // instance fields, which would not yet be set.
        BaseDealer actionHandler = new BaseDealer(new DealController(maxDealCount()),
                UNDEALT_PILE_ID, DEALT_PILE_ID, 1);
        // createScoreManager casts this handler back to BaseDealer, so the DEAL handler must stay
        // a BaseDealer.
        registerActionHandler(SolitaireAction.GameAction.DEAL, actionHandler);
    }

    @Override
    public void autoPlay(ArrayList<Move> movesList) {
        AutoPlay.autoPlay(this, movesList, AUTOPLAY_PILE_TYPES);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    public int maxDealCount() {
        return MAX_DEAL_COUNT;
    }

    @Override
    public SolitaireGame copy() {
        // Each subclass overrides copy with its own copy constructor so the copy keeps the
        // subclass type.
        return new EagleWingGame(this);
    }

    @Override
    public void createCompulsiveMoves(List<Move> compulsiveMovesList) {
        // Scans in list order and breaks after the first empty wing pile, so at most one reserve
        // move is added per call; nothing is added when the reserve is empty or every wing pile
        // holds a card.
        for (Pile pile : pileList) {
            if (pile.getPileType() != Pile.PileType.EAGLE_WING) continue;
            Pile sourcePile = getPile(RESERVE_PILE_ID);
            if (pile.size() == 0 && sourcePile.size() > 0) {
                Card card = sourcePile.getLastCard();
                Move move = Move.MoveBuilder.makeMove(this, pile, sourcePile, card, true, true, 2);
                compulsiveMovesList.add(move);
                break;
            }
        }
    }

    @Override
    public ScoreManager createScoreManager() {
        // Hands the DEAL handler's DealController, the one built from maxDealCount, to the score
        // manager.
        BaseDealer baseDealer = (BaseDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
        return new BaseScoreManager(baseDealer.getDealController());
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(6, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        float hMargin = layout.getControlStripThickness() * .1F;
        float hSpace = layout.getControlStripThickness() * .6F;
        float vSpace = layout.getControlStripThickness() * .5F;
        int y1 = layout.getyScale(20);

        float bottomPad = layout.getControlStripThickness() * .1F;
        float vMargin = layout.getControlStripThickness() * .6F;
        float bottomMargin = layout.getTextHeight() * 1.1F;
        float pad = layout.getControlStripThickness() * 3;
        // Layout codes 3 and 4 enlarge the padding and margins and change the bottom margin; any
        // other code keeps the defaults set above.
        int topBottomLimit = layout.getLayout();
        if (topBottomLimit == 3) {
            bottomPad = layout.getControlStripThickness() * 1.2F;
            vMargin = layout.getControlStripThickness() * 1.8F;
            bottomMargin = layout.getAdHeight() + layout.getCardHeight() * .1F;
            pad = layout.getControlStripThickness() * 2;
        } else if (topBottomLimit == 4) {
            bottomPad = layout.getControlStripThickness() * 1.2F;
            vMargin = layout.getControlStripThickness() * 1.8F;
            bottomMargin = layout.getTextHeight() * .5F;
            pad = layout.getControlStripThickness() * 2;
        }

        // Seven columns for the upper band; index 4 is never used, which leaves a gap between
        // foundations at 0 to 3 and the dealt and stock piles at 5 and 6.
        Grid col7 = c_2.i(c_2.h(7).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), vMargin, hSpace);
        int[] columns7 = col7.setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

        // row2[0] holds foundations, dealt and stock piles; row2[1] holds the reserve, under the
        // fourth foundation in columns7[3].
        int[] row2 = c_2.i(c_2.h(2).setTotalSize(layout.getScreenHeight()), layout.getCardHeight(), bottomMargin, vSpace)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, layout.getCardHeight() * .3f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        int[] columns8 = c_2.z(c_2.h(8).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), bottomPad, hMargin,
                Grid.GridSpaceModifier.EVEN);

        // Four stepped rows that start at row2[0] and fill the rest of the height; the wing piles
        // use them in a V, e.g. piles 1 and 8 on rows4[0] and piles 4 and 5 on rows4[3].
        int[] rows4 = c_2.h(4).setTotalSize(layout.getScreenHeight() - row2[0])
                .setDefaultObjectSize(layout.getCardHeight() * .3f)
                .setStartPos(row2[0])
                .setLeftOrTopPadding(layout.getCardHeight() * 1.1F)
                .setRightOrBottomPadding(pad)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();

        // Wing piles pass y1 as the last MapPoint argument; every other pile passes 0.
        map.put(1, new MapPoint(columns8[0], rows4[0], 0, y1));
        map.put(2, new MapPoint(columns8[1], rows4[1], 0, y1));
        map.put(3, new MapPoint(columns8[2], rows4[2], 0, y1));
        map.put(4, new MapPoint(columns8[3], rows4[3], 0, y1));
        map.put(5, new MapPoint(columns8[4], rows4[3], 0, y1));
        map.put(6, new MapPoint(columns8[5], rows4[2], 0, y1));
        map.put(7, new MapPoint(columns8[6], rows4[1], 0, y1));
        map.put(8, new MapPoint(columns8[7], rows4[0], 0, y1));
        map.put(9, new MapPoint(columns7[3], row2[1], 0, 0));
        map.put(10, new MapPoint(columns7[0], row2[0], 0, 0));
        map.put(11, new MapPoint(columns7[1], row2[0], 0, 0));
        map.put(12, new MapPoint(columns7[2], row2[0], 0, 0));
        map.put(13, new MapPoint(columns7[3], row2[0], 0, 0));
        map.put(14, new MapPoint(columns7[5], row2[0], 0, 0));
        map.put(15, new MapPoint(columns7[6], row2[0], 0, 0));
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(5, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        int x1 = layout.getxScale(2);
        int x2 = layout.getxScale(2);
        int y1 = layout.getyScale(20);
        int y2 = layout.getCardHeight();
        int yOffset = (int) (y2 * .3f);
        int topBottomLimit = layout.getLayout();
        float topMargin;
        float bottomPad;
        // Layout codes 5 and 6 choose their own top margin and bottom pad; any other code uses the
        // text height and the largest pad.
        if (topBottomLimit == 5) {
            topMargin = layout.getAdHeight() + layout.getTextHeight();
            bottomPad = (int) (layout.getControlStripThickness() * 2.0F);
        } else if (topBottomLimit == 6) {
            topMargin = layout.getPortraitTopMargin(topBottomLimit);
            bottomPad = (int) (layout.getControlStripThickness() * 1.5F);
        } else {
            topMargin = layout.getTextHeight() * 1.1F;
            bottomPad = (int) (layout.getControlStripThickness() * 2.75F);
        }

        // Despite its name this grid has eight columns, one per wing pile.
        int[] columns7 = c_2.i(c_2.h(8).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), x1, x2)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

        // Five rows fitted into the screen height minus the screen width; rows5[0] holds the
        // foundations and rows5[1] to rows5[4] the stepped wing piles.
        Grid row5I = c_2.j(c_2.h(5).setTotalSize(layout.getScreenHeight() - layout.getScreenWidth())
                .setDefaultObjectSize(y2 * .7f), 0, y2, topMargin, bottomPad)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, y2 * .3f);
        int[] rows5 = row5I.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        // A single row starting at rows5[4], used for the stock and dealt piles.
        int[] rows1 = c_2.h(1).setTotalSize(layout.getScreenHeight() - rows5[4])
                .setDefaultObjectSize(y2)
                .setStartPos(rows5[4])
                .setLeftOrTopPadding(y2 * 2.5f)
                .setRightOrBottomPadding(bottomPad)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        // Half the spacing between columns 1 and 2; with evenly spaced columns, columns7[3] +
        // xOffSet puts the reserve midway between columns 3 and 4, and yOffset drops it 30% of a
        // card height below rows5[1].
        int xOffSet = (columns7[2] - columns7[1]) / 2;

        map.put(1, new MapPoint(columns7[0], rows5[1], 0, y1));
        map.put(2, new MapPoint(columns7[1], rows5[2], 0, y1));
        map.put(3, new MapPoint(columns7[2], rows5[3], 0, y1));
        map.put(4, new MapPoint(columns7[3], rows5[4], 0, y1));
        map.put(5, new MapPoint(columns7[4], rows5[4], 0, y1));
        map.put(6, new MapPoint(columns7[5], rows5[3], 0, y1));
        map.put(7, new MapPoint(columns7[6], rows5[2], 0, y1));
        map.put(8, new MapPoint(columns7[7], rows5[1], 0, y1));
        map.put(9, new MapPoint(columns7[3] + xOffSet, rows5[1] + yOffset, 0, 0));
        // Foundations take the middle columns 2 to 5; below them the stock sits under column 2 and
        // the dealt pile under column 5.
        map.put(10, new MapPoint(columns7[2], rows5[0], 0, 0));
        map.put(11, new MapPoint(columns7[3], rows5[0], 0, 0));
        map.put(12, new MapPoint(columns7[4], rows5[0], 0, 0));
        map.put(13, new MapPoint(columns7[5], rows5[0], 0, 0));
        map.put(14, new MapPoint(columns7[5], rows1[0], 0, 0));
        map.put(15, new MapPoint(columns7[2], rows1[0], 0, 0));
        return map;
    }

    @Override
    public int helpPointer() {
        return 2130903159;
    }

    @Override
    public boolean isCardNeeded(Card card) {
        return AutoPlay.goodMoveBaseRankUpSuitEqual(this, card, 1);
    }

    @Override
    public void setupPiles() {
        // Pile ids must match the map keys and the id constants: wings 1 to 8, reserve 9,
        // foundations 10 to 13, dealt 14, stock 15.
        addPile(new EagleWingPile(cardDeck.deal(1), 1));
        addPile(new EagleWingPile(cardDeck.deal(1), 2));
        addPile(new EagleWingPile(cardDeck.deal(1), 3));
        addPile(new EagleWingPile(cardDeck.deal(1), 4));
        addPile(new EagleWingPile(cardDeck.deal(1), 5));
        addPile(new EagleWingPile(cardDeck.deal(1), 6));
        addPile(new EagleWingPile(cardDeck.deal(1), 7));
        addPile(new EagleWingPile(cardDeck.deal(1), 8));
        addPile(new ReservePile(cardDeck.deal(13), RESERVE_PILE_ID));
        // Only the first foundation gets a card; its rank becomes the base rank of all four
        // foundations, so it must be dealt before the three empty ones are configured.
        CanfieldTargetPile pile = new CanfieldTargetPile(cardDeck.deal(1), 10);
        addPile(pile);
        pile.setBaseTargetRank(pile.getLastCard().getCardRank());
        FoundationPile targetPile = new CanfieldTargetPile(null, 11);
        addPile(targetPile);
        targetPile.setBaseTargetRank(pile.getLastCard().getCardRank());
        targetPile = new CanfieldTargetPile(null, 12);
        addPile(targetPile);
        targetPile.setBaseTargetRank(pile.getLastCard().getCardRank());
        targetPile = new CanfieldTargetPile(null, 13);
        addPile(targetPile);
        targetPile.setBaseTargetRank(pile.getLastCard().getCardRank());
        addPile(new DealtPile(cardDeck.deal(1), DEALT_PILE_ID))
                .setMaxVisibleCards(MAX_VISIBLE_CARDS);
        // This stock pile is the one named by UNDEALT_PILE_ID in the constructor's BaseDealer and
        // is tied to the DEAL action.
        addPile(new KlondikeUnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID))
                .setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    /**
     * Used by copy(); it only delegates to SolitaireGame's copy constructor and does not repeat
     * the DEAL handler registration.
     */
    public EagleWingGame(EagleWingGame eagleWingGame) {
        super(eagleWingGame);
    }
}
