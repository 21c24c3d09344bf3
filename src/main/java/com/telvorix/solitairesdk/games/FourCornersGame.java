/*
 * Sets up a solitaire with four foundations seeded with aces, sixteen single-card corner piles
 * tied four to each foundation's suit, and a stock that deals one card at a time onto a dealt
 * pile. It then places every pile on screen for portrait and landscape. The constructor registers
 * a BaseDealer for the DEAL action, and createScoreManager later fetches that same handler to
 * share its DealController, so construction must come first. The pile IDs 1–22 fixed in setupPiles
 * are the keys both map methods use for positions. Winning is decided by the base class's
 * fullTargetCheck.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.BaseDealer;
import com.telvorix.solitairesdk.basegame.scoring.BaseScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.FourCornersPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;

public class FourCornersGame extends SolitaireGame {

    /**
     * How many cards to deal per single action
     */
    public final static int MAX_CARDS_PER_DEAL = 1;
    /**
     * Pile IDs of the stock and the face-up dealt pile. They follow the foundations (1–4) and
     * corner piles (5–20), and the dealer, setupPiles and both map methods must all agree on them.
     */
    public static final int UNDEALT_PILE_ID = 21;
    public static final int DEALT_PILE_ID = 22;

    public FourCornersGame() {
        // Each DEAL moves MAX_CARDS_PER_DEAL cards from pile 21 to pile 22. getDeckPasses is an
        // overridable call made during construction, so a subclass override runs before that
        // subclass's own fields are initialised.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new BaseDealer(new DealController(getDeckPasses()),
                UNDEALT_PILE_ID, DEALT_PILE_ID, MAX_CARDS_PER_DEAL));
    }

    /**
     * Value handed to the DealController built in the constructor; this class returns -1.
     */
    public int getDeckPasses() {
        return -1;
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    /**
     * Only delegates to the base copy. That is enough because this class declares no instance
     * fields; its constants are static.
     */
    @SuppressWarnings("CopyConstructorMissesField")
    public FourCornersGame(FourCornersGame game) {
        super(game);
    }

    @Override
    public SolitaireGame copy() {
        return new FourCornersGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        // The cast holds only while the DEAL handler is the BaseDealer the constructor registered.
        // The score manager then shares that dealer's DealController.
        BaseDealer dealer = (BaseDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
        return new BaseScoreManager(dealer.getDealController());
    }

    @Override
    public int helpPointer() {
        return 2130903185;
    }

    /**
     * Piles are added in a fixed order. The four foundations pull their aces first, so the corner
     * piles, dealt pile and stock are dealt from what remains. Each foundation's suit is read from
     * its last card right after it is added. Corner piles 5–8 take foundation 1's suit, 9–12
     * foundation 2's, 13–16 foundation 3's and 17–20 foundation 4's.
     */
    @Override
    public void setupPiles() {
        final int suit1, suit2, suit3, suit4;
        suit1 = addPile(new FoundationPile(cardDeck.getAceInList(1), 1)).getLastCard().getCardSuit();
        suit2 = addPile(new FoundationPile(cardDeck.getAceInList(2), 2)).getLastCard().getCardSuit();
        suit3 = addPile(new FoundationPile(cardDeck.getAceInList(3), 3)).getLastCard().getCardSuit();
        suit4 = addPile(new FoundationPile(cardDeck.getAceInList(4), 4)).getLastCard().getCardSuit();
        ((FourCornersPile) addPile(new FourCornersPile(cardDeck.deal(1), 5))).setBaseSuit(suit1);
        ((FourCornersPile) addPile(new FourCornersPile(cardDeck.deal(1), 6))).setBaseSuit(suit1);
        ((FourCornersPile) addPile(new FourCornersPile(cardDeck.deal(1), 7))).setBaseSuit(suit1);
        ((FourCornersPile) addPile(new FourCornersPile(cardDeck.deal(1), 8))).setBaseSuit(suit1);
        ((FourCornersPile) addPile(new FourCornersPile(cardDeck.deal(1), 9))).setBaseSuit(suit2);
        ((FourCornersPile) addPile(new FourCornersPile(cardDeck.deal(1), 10))).setBaseSuit(suit2);
        ((FourCornersPile) addPile(new FourCornersPile(cardDeck.deal(1), 11))).setBaseSuit(suit2);
        ((FourCornersPile) addPile(new FourCornersPile(cardDeck.deal(1), 12))).setBaseSuit(suit2);
        ((FourCornersPile) addPile(new FourCornersPile(cardDeck.deal(1), 13))).setBaseSuit(suit3);
        ((FourCornersPile) addPile(new FourCornersPile(cardDeck.deal(1), 14))).setBaseSuit(suit3);
        ((FourCornersPile) addPile(new FourCornersPile(cardDeck.deal(1), 15))).setBaseSuit(suit3);
        ((FourCornersPile) addPile(new FourCornersPile(cardDeck.deal(1), 16))).setBaseSuit(suit3);
        ((FourCornersPile) addPile(new FourCornersPile(cardDeck.deal(1), 17))).setBaseSuit(suit4);
        ((FourCornersPile) addPile(new FourCornersPile(cardDeck.deal(1), 18))).setBaseSuit(suit4);
        ((FourCornersPile) addPile(new FourCornersPile(cardDeck.deal(1), 19))).setBaseSuit(suit4);
        ((FourCornersPile) addPile(new FourCornersPile(cardDeck.deal(1), 20))).setBaseSuit(suit4);
        // The dealt pile starts with one card and shows at most MAX_CARDS_PER_DEAL, which matches
        // the dealer's batch size.
        addPile(new DealtPile(cardDeck.deal(1), DEALT_PILE_ID)).setMaxVisibleCards(MAX_CARDS_PER_DEAL);
        // The stock takes its cards last, after every other pile. It is tagged with the DEAL
        // action handled by the BaseDealer registered in the constructor.
        addPile(new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    /**
     * Mirrored landscape is checked first, so it returns 3 even when the layout code is 1.
     * Otherwise layout 1 gives 2, and every other case defers to the base class.
     */
    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        if (layout.isMirrorMode() && layout.isLandscape()) {
            return 3;
        } else if (layout.getLayout() == 1) {
            return 2;
        }

        return super.getDefaultStripPosition(layout);
    }

    /**
     * Uses six columns and five rows. Each foundation sits in column 1 or 4, pushed down 0.6 card
     * height from row 0 or 3, so it lands between the two rows of the four corner piles of its
     * suit in columns 0/2 or 3/5. Row 2 is left for the stock and dealt pile.
     */
    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(4, 0, layout);
        final HashMap<Integer, MapPoint> map = new HashMap<>();
        setScoreTimeLayout(2);
        float topPadding = layout.getPortraitTopMargin(layout.getLayout());
        float verticalSpace = (int) (layout.getCardHeight() * .6f);
        // The bottom margin is 1.5 control-strip thicknesses, except layout 6, which gets none.
        float bottomPadding = (layout.getLayout() != 6) ? (int) (layout.getControlStripThickness() * 1.5f) : 0;

        // Columns 0–2 serve the left corner groups and 3–5 the right ones. Columns 1 and 4 hold
        // the foundations between each pair.
        int[] xUse = new Grid(6, layout, Grid.GridLayout.X)
                .setLeftOrTopPadding(0)
                .setRightOrBottomPadding(0)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .setSpaceModifier(2, Grid.MODIFIER.MULTIPLIER, 2)
                .get();

        // Five rows: 0–1 for the upper corner piles, 2 for the stock and dealt pile, and 3–4 for
        // the lower corner piles.
        int[] yUse = new Grid(5, layout, Grid.GridLayout.Y)
                .setLeftOrTopPadding(topPadding)
                .setRightOrBottomPadding(bottomPadding)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM)
                .setSpaceModifier(1, Grid.MODIFIER.MULTIPLIER, 1)
                .setSpaceModifier(2, Grid.MODIFIER.MULTIPLIER, 1)
                .get();

        // Worked case: with a card height of 100, verticalSpace is 60. Foundation 1 then sits 60
        // below yUse[0], in the gap between piles 5/6 in row 0 and piles 7/8 in row 1.
        map.put(1, new MapPoint(xUse[1], yUse[0] + (int) verticalSpace, 0, 0));
        map.put(2, new MapPoint(xUse[1], yUse[3] + (int) verticalSpace, 0, 0));
        map.put(3, new MapPoint(xUse[4], yUse[0] + (int) verticalSpace, 0, 0));
        map.put(4, new MapPoint(xUse[4], yUse[3] + (int) verticalSpace, 0, 0));

        //top left
        map.put(5, new MapPoint(xUse[0], yUse[0], 0, 0));
        map.put(6, new MapPoint(xUse[2], yUse[0], 0, 0));
        map.put(7, new MapPoint(xUse[0], yUse[1], 0, 0));
        map.put(8, new MapPoint(xUse[2], yUse[1], 0, 0));

        //top right
        map.put(13, new MapPoint(xUse[3], yUse[0], 0, 0));
        map.put(14, new MapPoint(xUse[5], yUse[0], 0, 0));
        map.put(15, new MapPoint(xUse[3], yUse[1], 0, 0));
        map.put(16, new MapPoint(xUse[5], yUse[1], 0, 0));

        //bottom left
        map.put(9, new MapPoint(xUse[0], yUse[3], 0, 0));
        map.put(10, new MapPoint(xUse[2], yUse[3], 0, 0));
        map.put(11, new MapPoint(xUse[0], yUse[4], 0, 0));
        map.put(12, new MapPoint(xUse[2], yUse[4], 0, 0));

        //bottom right
        map.put(17, new MapPoint(xUse[3], yUse[3], 0, 0));
        map.put(18, new MapPoint(xUse[5], yUse[3], 0, 0));
        map.put(19, new MapPoint(xUse[3], yUse[4], 0, 0));
        map.put(20, new MapPoint(xUse[5], yUse[4], 0, 0));

        //center
        map.put(UNDEALT_PILE_ID, new MapPoint(xUse[2] - (int) (layout.getCardWidth() * .5f), yUse[2], 0, 0));
        // The stock and dealt pile shift half a card width outward from columns 2 and 3. With a
        // card width of 80 they move 40 left and 40 right, which keeps them apart in the middle
        // row.
        map.put(DEALT_PILE_ID, new MapPoint(xUse[3] + (int) (layout.getCardWidth() * .5f), yUse[2], 0, 0));

        return map;
    }

    /**
     * Uses eight columns and four rows. The foundations sit in columns 1 and 6, each half a card
     * height below row 0 or 2, between their corner piles in columns 0/2 and 5/7. Columns 3 and 4
     * hold the stock and dealt pile.
     */
    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(7, layout);
        final HashMap<Integer, MapPoint> map = new HashMap<>();
        int controlStripThickness = layout.getControlStripThickness();
        float horizontalPadding = controlStripThickness * 1.2f;
        float verticalPadding = controlStripThickness * 1.1f;
        int deckY = (int) (layout.getCardHeight() * .5f);
        float topPadding;
        int height;
        // The layout code picks the top margin, how far the stock and dealt pile drop below row 1,
        // and the score/time layout. Layout 3 adds the ad height, layout 4 uses no top margin and
        // a 0.6 card drop, and all others use a 0.75 card drop.
        switch (layout.getLayout()) {
            case 3:
                topPadding = layout.getAdHeight();
                height = (int) (layout.getCardHeight() * .6f);
                setScoreTimeLayout(25);
                break;
            case 4:
                topPadding = 0;
                height = (int) (layout.getCardHeight() * .6f);
                setScoreTimeLayout(8);
                break;
            default:
                topPadding = 0;
                height = (int) (layout.getCardHeight() * .75f);
                setScoreTimeLayout(8);
                break;
        }

        int[] xUse = c_2.i(c_2.h(8).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(),
                horizontalPadding, verticalPadding)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        int[] yUse = c_2.i(c_2.h(4).setTotalSize(layout.getScreenHeight()), layout.getCardHeight(), topPadding, 0.0f)
                .setSpaceModifier(1, Grid.MODIFIER.MULTIPLIER, 2.0f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .get();

        // yUp is half a card height, for example 60 for a 120-pixel card. It moves each foundation
        // down off its row into the gap between its corner piles.
        int yUp = (deckY);

        //top
        map.put(1, new MapPoint(xUse[1], yUse[0] + yUp, 0, 0));
        map.put(2, new MapPoint(xUse[1], yUse[2] + yUp, 0, 0));
        map.put(3, new MapPoint(xUse[6], yUse[0] + yUp, 0, 0));
        map.put(4, new MapPoint(xUse[6], yUse[2] + yUp, 0, 0));

        //top left
        map.put(5, new MapPoint(xUse[0], yUse[0], 0, 0));
        map.put(6, new MapPoint(xUse[2], yUse[0], 0, 0));
        map.put(7, new MapPoint(xUse[0], yUse[1], 0, 0));
        map.put(8, new MapPoint(xUse[2], yUse[1], 0, 0));
        //bottom left
        map.put(9, new MapPoint(xUse[0], yUse[2], 0, 0));
        map.put(10, new MapPoint(xUse[2], yUse[2], 0, 0));
        map.put(11, new MapPoint(xUse[0], yUse[3], 0, 0));
        map.put(12, new MapPoint(xUse[2], yUse[3], 0, 0));

        //top right
        map.put(13, new MapPoint(xUse[5], yUse[0], 0, 0));
        map.put(14, new MapPoint(xUse[7], yUse[0], 0, 0));
        map.put(15, new MapPoint(xUse[5], yUse[1], 0, 0));
        map.put(16, new MapPoint(xUse[7], yUse[1], 0, 0));
        //bottom right
        map.put(17, new MapPoint(xUse[5], yUse[2], 0, 0));
        map.put(18, new MapPoint(xUse[7], yUse[2], 0, 0));
        map.put(19, new MapPoint(xUse[5], yUse[3], 0, 0));
        map.put(20, new MapPoint(xUse[7], yUse[3], 0, 0));

        //center
        map.put(21, new MapPoint(xUse[3], yUse[1] + height, 0, 0));
        // The stock (21) and dealt pile (22) sit side by side in columns 3 and 4, lowered below
        // row 1 by the layout-dependent height.
        map.put(22, new MapPoint(xUse[4], yUse[1] + height, 0, 0));

        return map;
    }
}
