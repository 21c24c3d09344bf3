/*
 * Sets up and lays out a two-argument game base with eight empty foundation piles (IDs 1–8), eight
 * one-card tableau piles (9–16), an undealt stock (17) and a Milligan pile (18). The constructor
 * ties the DEAL action to a TableauDealer that moves cards from pile 17 onto piles 9–16, and
 * setupPiles marks the stock with that same action so a tap on it reaches the dealer. checkRules
 * blocks any move onto pile 18 until the stock is empty and leaves every other case to the base
 * rules. Two layout methods map each pile ID to a screen position: a nine-column grid in
 * landscape, and an eight-column layout with computed row heights in portrait.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.TableauDealer;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.MilliganPile;
import com.telvorix.solitairesdk.piles.MissMilliganPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MissMilliganGame extends SolitaireGame {
	/**
	 * Tableau IDs run from 9 to 16, one per column, and pile 17 sits right after them; the
	 * constructor and setupPiles both rely on these exact numbers.
	 */
	public static final int
			FIRST_TABLEAU_ID = 9,
			LAST_TABLEAU_ID = 16,
			UNDEALT_PILE_ID = 17;
	private static final int MILLIGAN_PILE_ID = 18;
    /**
     * Pile types that autoPlay passes to AutoPlay.autoPlay, limiting it to the tableau piles and
     * to dealt piles.
     */
    private static final Pile.PileType[] AUTOPLAY_PILE_TYPES = new Pile.PileType[]{Pile.PileType.MISS_MILLIGAN, Pile.PileType.DEALT_PILE};
    UnDealtPile undealtPile;
    /**
     * Despite its name, this array holds the eight MissMilliganPile tableau piles with IDs 9–16,
     * not the FoundationPile objects 1–8.
     */
    Pile[] foundations;

    public MissMilliganGame() {
        super(2);

        // The dealer's IDs match the constants, so a deal from pile 17 covers tableau piles 9
        // through 16.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new TableauDealer(UNDEALT_PILE_ID, FIRST_TABLEAU_ID, LAST_TABLEAU_ID));
    }

    public MissMilliganGame(MissMilliganGame another) {
        super(another);

        // The pile is found again by ID with this game's getPile, so the field points to a pile of
        // the copy rather than to a pile of the source game.
        undealtPile = (UnDealtPile) getPile(another.undealtPile.getPileID());

        foundations = new Pile[another.foundations.length];

        for (int i = 0; i < another.foundations.length; i++) {
            foundations[i] = getPile(another.foundations[i].getPileID());
        }
    }

    /**
     * Returns four Y positions: the top row, the tableau row, a point 12 fan steps below the
     * tableau row, and the bottom row. numberOfArrays must be at least 4 or the fixed index writes
     * fail; portStyle is not read. Example with a card height of 100, a topY of 50 and
     * getyScale(14) returning 14: map[1] = 50 + 100 + 20 = 170, and map[2] = 170 + 120 + 168 =
     * 458.
     */
    private int[] getPortYArray(SolitaireLayout layout, int numberOfArrays, SolitaireLayout.PortStyle portStyle) {
        int topY = (int) layout.getPortraitTopMargin(layout.getLayout());
        int yBetweenTableau = layout.getyScale(14);
        int tableauOffset = (int) (layout.getCardHeight() * 0.2f);

        // The bottom row sits one card height above a band 1.5 control-strip thicknesses tall at
        // the foot of the screen.
        int bottomY = (int) (layout.getScreenHeight() - layout.getControlStripThickness() * 1.5f - layout.getCardHeight());

        int[] map = new int[numberOfArrays];

        map[3] = bottomY;
        map[1] = topY + layout.getCardHeight() + tableauOffset;
        map[2] = (int) (map[1] + layout.getCardHeight() * 1.2 + yBetweenTableau * 12);
        map[0] = topY;
        return map;
    }

    @Override
    public void autoPlay(ArrayList<Move> moveList) {
        AutoPlay.autoPlay(this, moveList, AUTOPLAY_PILE_TYPES);
    }

    @Override
    public boolean checkRules(Pile startPile, Pile targetPile, List<Card> cards) {
        // Only the Milligan pile has a special rule; any other target falls through to the base
        // check.
        switch (targetPile.getPileID()) {
            case MILLIGAN_PILE_ID:
                // While the stock still holds any card, nothing may be placed on the Milligan
                // pile.
                if (undealtPile.size() > 0) return false;
                break;
        }
        return super.checkRules(startPile, targetPile, cards);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new MissMilliganGame(this);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        // The card type is set before any of the layout's card width or height values below are
        // read.
        setCardType(8, layout);

        HashMap<Integer, MapPoint> positionMap = new HashMap<>();

        int cardAdv = layout.getyScale(13);

        float screenBorderLeft, screenBorderRight, topBorder, bottomBorder;

        // Layout 3 adds the ad height to the top border and layout 4 does not; every other layout
        // uses borders based on the control strip and the text height.
        switch (layout.getLayout()){
            default :
                screenBorderLeft = layout.getControlStripThickness() * 0.5f;
                screenBorderRight = layout.getControlStripThickness() * 0.5f;
                topBorder = layout.getTextHeight() * 1.1f;
                bottomBorder = layout.getControlStripThickness() * 0.7f;
                break;
            case 4 :
                screenBorderLeft = layout.getxScale(35);
                screenBorderRight = layout.getxScale(35);
                topBorder = layout.getyScale(10);
                bottomBorder = layout.getyScale(1);
                break;
            case 3:
                screenBorderLeft = layout.getxScale(35);
                screenBorderRight = layout.getxScale(35);
                topBorder = layout.getAdHeight() + layout.getyScale(10);
                bottomBorder = layout.getyScale(1);
                break;
        }

        int numberOfRows = 3;
        // Three rows: foundations on row 0, tableau on row 1, and the stock on row 2.
        int[] rows = c_2.i(c_2.h(numberOfRows).setTotalSize(layout.getScreenHeight()), layout.getCardHeight(),
                topBorder, bottomBorder)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, layout.getCardHeight()*0.2f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();

        // Nine columns: the first eight hold the foundation and tableau piles, and column 8 holds
        // the stock and the Milligan pile.
        int[] cols = c_2.i(c_2.h(9).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(),
                screenBorderLeft, screenBorderRight)
                .setSpaceModifier(7, Grid.MODIFIER.MULTIPLIER, 2f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .get();

        // Row1

        positionMap.put(1, new MapPoint(cols[0], rows[0], 0, 0));
        positionMap.put(2, new MapPoint(cols[1], rows[0], 0, 0));
        positionMap.put(3, new MapPoint(cols[2], rows[0], 0, 0));
        positionMap.put(4, new MapPoint(cols[3], rows[0], 0, 0));
        positionMap.put(5, new MapPoint(cols[4], rows[0], 0, 0));
        positionMap.put(6, new MapPoint(cols[5], rows[0], 0, 0));
        positionMap.put(7, new MapPoint(cols[6], rows[0], 0, 0));
        positionMap.put(8, new MapPoint(cols[7], rows[0], 0, 0));

        // Row2

        positionMap.put(9, new MapPoint(cols[0], rows[1], 0, cardAdv));
        positionMap.put(10, new MapPoint(cols[1], rows[1], 0, cardAdv));
        positionMap.put(11, new MapPoint(cols[2], rows[1], 0, cardAdv));
        positionMap.put(12, new MapPoint(cols[3], rows[1], 0, cardAdv));
        positionMap.put(13, new MapPoint(cols[4], rows[1], 0, cardAdv));
        positionMap.put(14, new MapPoint(cols[5], rows[1], 0, cardAdv));
        positionMap.put(15, new MapPoint(cols[6], rows[1], 0, cardAdv));
        positionMap.put(16, new MapPoint(cols[7], rows[1], 0, cardAdv));

        // undealt

        positionMap.put(UNDEALT_PILE_ID, new MapPoint(cols[8], rows[2], 2, 1));
        // The Milligan pile shares column 8 with the stock but sits on the foundation row and fans
        // like a tableau pile.
        positionMap.put(MILLIGAN_PILE_ID, new MapPoint(cols[8], rows[0], 0, cardAdv));
        
        return positionMap;
    }

	@Override
	public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
		// Card type 5 is tried first; the check below may fall back to a smaller setting.
		setCardType(5, layout);

        HashMap<Integer, MapPoint> positionMap = new HashMap<>();
        float leftBoarder = layout.getxScale(2);
        float rightBoarder = layout.getxScale(2);
		
		int betweenTableauCards = layout.getyScale(14);
		int tableauOffsetHeight = layout.getyScale(10);

		int[] rows = getPortYArray(layout, 4, SolitaireLayout.PortStyle.TOP_AND_BOTTOM);

		// The fallback runs when the tableau row sits within 5% of a card height of the top row,
		// or when a tableau fanned by 12 steps would reach the bottom row. It then switches to
		// card type variant 0 and recomputes the rows, unless variant 0 is already in use.
		if (rows[1]-rows[0]<=layout.getCardHeight()*0.05f || rows[1]+layout.getCardHeight()*1.1f+betweenTableauCards*12 >= rows[3]) {
			if (getCardType().getCardType() != 0){
			setCardType(5, 0, layout);
			rows = getPortYArray(layout, 4, SolitaireLayout.PortStyle.TOP_AND_BOTTOM);}
		}

		// fudge is the lower of rows[2] and rows[3]; it limits column 1 and sets the height of the
		// Milligan pile, which shares that column.
		int fudge = rows[3];
		if (rows[2] < fudge)
			fudge = rows[2];

		int[] cols = calculateX(layout.getScreenWidth(), layout.getCardWidth(),
                8, leftBoarder, rightBoarder);

            						//Row 1
                positionMap.put(1, new MapPoint(cols[0], rows[0], 0, 0));
                positionMap.put(2, new MapPoint(cols[1], rows[0], 0, 0));
                positionMap.put(3, new MapPoint(cols[2], rows[0], 0, 0));
                positionMap.put(4, new MapPoint(cols[3], rows[0], 0, 0));
                positionMap.put(5, new MapPoint(cols[4], rows[0], 0, 0));
                positionMap.put(6, new MapPoint(cols[5], rows[0], 0, 0));
                positionMap.put(7, new MapPoint(cols[6], rows[0], 0, 0));
                positionMap.put(8, new MapPoint(cols[7], rows[0], 0, 0));
                                        //Row2
                Integer id  = 9;
                // Tableau IDs start at 9, one per column, and the last argument steps from 10 to
                // 17; column 1 alone passes fudge instead of rows[3].
                id = c_2.k(new MapPoint(cols[0], rows[1], 0, betweenTableauCards),  rows[3], positionMap, id, 10);
                id = c_2.k(new MapPoint(cols[1], rows[1], 0, betweenTableauCards), fudge, positionMap, id, 11);
                id = c_2.k(new MapPoint(cols[2], rows[1], 0, betweenTableauCards), rows[3], positionMap, id, 12);
                id = c_2.k(new MapPoint(cols[3], rows[1], 0, betweenTableauCards), rows[3], positionMap, id, 13);
                id = c_2.k(new MapPoint(cols[4], rows[1], 0, betweenTableauCards), rows[3], positionMap, id, 14);
                id = c_2.k(new MapPoint(cols[5], rows[1], 0, betweenTableauCards), rows[3], positionMap, id, 15);
                id = c_2.k(new MapPoint(cols[6], rows[1], 0, betweenTableauCards), rows[3], positionMap, id, 16);
                id = c_2.k(new MapPoint(cols[7], rows[1], 0, betweenTableauCards), rows[3], positionMap, id, 17);
                // The stock sits under column 6 on the bottom row.
                positionMap.put(id, new MapPoint(cols[6], rows[3], 2, 1));  // UnDealtPile
				// The Milligan pile is drawn in column 1 at height fudge, fanned by
				// tableauOffsetHeight.
				positionMap.put(18, new MapPoint(cols[1], fudge, 0, tableauOffsetHeight));

		
		return positionMap;
	}

    @Override
    public boolean isCardNeeded(Card card) {
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 4);
    }

    @Override
	public int helpPointer() {
		return R.array.formatted_missMilligan_help;
	}

	@Override
	public void setupPiles() {
        FoundationPile foundation;
        // The eight foundations start with no cards, and setUniqueSuit(false) is applied to each
        // of them.
        foundation=(FoundationPile) addPile(new FoundationPile(null,1));
        foundation.setUniqueSuit(false);
        foundation=(FoundationPile) addPile(new FoundationPile(null,2));
        foundation.setUniqueSuit(false);
        foundation=(FoundationPile) addPile(new FoundationPile(null,3));
        foundation.setUniqueSuit(false);
        foundation=(FoundationPile) addPile(new FoundationPile(null,4));
        foundation.setUniqueSuit(false);
        foundation=(FoundationPile) addPile(new FoundationPile(null,5));
        foundation.setUniqueSuit(false);
        foundation=(FoundationPile) addPile(new FoundationPile(null,6));
        foundation.setUniqueSuit(false);
        foundation=(FoundationPile) addPile(new FoundationPile(null,7));
        foundation.setUniqueSuit(false);
        foundation=(FoundationPile) addPile(new FoundationPile(null,8));
        foundation.setUniqueSuit(false);

        foundations = new Pile[8];
		// Each tableau pile is dealt one card before the stock is filled, so these cards come from
		// the top of the deck.
		foundations[0] = addPile(new MissMilliganPile(cardDeck.deal(1),9));
		foundations[1] = addPile(new MissMilliganPile(cardDeck.deal(1),10));
		foundations[2] = addPile(new MissMilliganPile(cardDeck.deal(1),11));
		foundations[3] = addPile(new MissMilliganPile(cardDeck.deal(1),12));
		foundations[4] = addPile(new MissMilliganPile(cardDeck.deal(1),13));
		foundations[5] = addPile(new MissMilliganPile(cardDeck.deal(1),14));
		foundations[6] = addPile(new MissMilliganPile(cardDeck.deal(1),15));
		foundations[7] = addPile(new MissMilliganPile(cardDeck.deal(1),16));
		
		// The stock is marked with DEAL so a tap on it runs the TableauDealer registered in the
		// constructor.
		undealtPile = new UnDealtPile(cardDeck.deal(100),17);
        undealtPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
		addPile(undealtPile);
		
		// The Milligan pile is added last, with ID 18 to match MILLIGAN_PILE_ID.
		addPile(new MilliganPile(cardDeck.deal(1),18));
	}
}
