/*
 * Builds a seven-column game in which each column is dealt face-up and a four-card stock pile
 * deals more cards onto the columns. The constructor installs a tableau dealer keyed to the stock
 * pile. setupPiles lays out the cards; the portrait and landscape maps then place each pile id on
 * screen. The game is won when four full suits are assembled, and hint weighting reuses the
 * Scorpion rule helpers.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitaire.MoveWeight;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.TableauDealer;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.SuiteScoreManager;
import com.telvorix.solitairesdk.piles.ScorpionPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.List;

public class WaspGame extends SolitaireGame {

    /**
     * Pile id of the stock; it must match the id given to the UnDealtPile in setupPiles and the
     * key used in both screen maps, or dealing and drawing will look up the wrong pile.
     */
    private static final int UNDEALT_PILE_ID = 8;

    public WaspGame() {
        // Wires the dealer to pile 8 at construction, so every instance, including copies made
        // from this one, deals from the same stock id.
        setDealer(new TableauDealer(UNDEALT_PILE_ID, 1, 3));
    }

    @Override
    public int helpPointer() {
        return 2130903375;
    }

    /**
     * Returns two rows: index 0 is the portrait top margin for the current layout, index 1 is the
     * stock row, set one card height plus 1.5 control strips above the bottom edge.
     */
    private int[] getPortYArray(SolitaireLayout solitaireLayout) {
        int[] yArray = new int[2];
        yArray[0] = (int) solitaireLayout.getPortraitTopMargin(solitaireLayout.getLayout());
        // Example: screen height 1920, strip 100 and card height 200 give 1920 - 150 - 200 = 1570.
        yArray[1] = (int) (solitaireLayout.getScreenHeight() - solitaireLayout.getControlStripThickness() * 1.5F - solitaireLayout.getCardHeight());
        return yArray;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        setCardType(4, solitaireLayout);
        HashMap<Integer, MapPoint> map = new HashMap<>();

        setScoreTimeLayout(2);

        float xRatio = solitaireLayout.getxScale(2);
        float xGap = solitaireLayout.getxScale(2);
        int yGap = solitaireLayout.getyScale(21);

        int[] yArray = getPortYArray(solitaireLayout);
        int[] xArray = calculateX(solitaireLayout.getScreenWidth(), solitaireLayout.getCardWidth(), 7, xRatio, xGap);

        // Tableau piles 1 to 7 share the top row, one column each, fanned downward by yGap.
        map.put(1, new MapPoint(xArray[0], yArray[0], 0, yGap));
        map.put(2, new MapPoint(xArray[1], yArray[0], 0, yGap));
        map.put(3, new MapPoint(xArray[2], yArray[0], 0, yGap));

        map.put(4, new MapPoint(xArray[3], yArray[0], 0, yGap));
        map.put(5, new MapPoint(xArray[4], yArray[0], 0, yGap));
        map.put(6, new MapPoint(xArray[5], yArray[0], 0, yGap));

        // Column 7 sits directly above the stock, so its fan is capped at the stock's y minus a
        // small gap to keep its cards from covering the stock.
        map.put(7, new MapPoint(xArray[6], yArray[0], 0, yGap)
                .setMaxHeight(yArray[1] - solitaireLayout.getyScale(20)));

        // The stock shares column 7's x position but sits on the bottom row and does not fan.
        map.put(8, new MapPoint(xArray[6], yArray[1], 0, 0));

        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        setCardType(6, solitaireLayout);
        HashMap<Integer, MapPoint> map = new HashMap<>();

        float xRatio = solitaireLayout.getxScale(20);
        float xGap =  solitaireLayout.getxScale(10);
        float yRatio =  solitaireLayout.getyScale(10);
        float yGap =  solitaireLayout.getyScale(25);
        int foundationLeftOffset = solitaireLayout.getxScale(10);
        int yGap2 = solitaireLayout.getyScale(21);

        if (solitaireLayout.isMirrorMode()) {
            setScoreTimeLayout(16);
        } else {
            setScoreTimeLayout(20);
        }

        int undealtBottomOffset;
        // With ads shown, the stock is lifted higher off the bottom row so it clears the ad area.
        if (solitaireLayout.isUseAds()) {
            undealtBottomOffset = solitaireLayout.getyScale(15);
        } else {
            undealtBottomOffset = solitaireLayout.getyScale(5);
        }

        int[] xArray = calculateX(solitaireLayout.getScreenWidth(), solitaireLayout.getCardWidth(), 8, xRatio, xGap);
        int[] yArray = calculateY(solitaireLayout, solitaireLayout.getScreenHeight(), solitaireLayout.getCardHeight(), 4, yRatio, yGap);

        map.put(1, new MapPoint(xArray[1], yArray[0], 0, yGap2));
        map.put(2, new MapPoint(xArray[2], yArray[0], 0, yGap2));
        map.put(3, new MapPoint(xArray[3], yArray[0], 0, yGap2));
        map.put(4, new MapPoint(xArray[4], yArray[0], 0, yGap2));
        map.put(5, new MapPoint(xArray[5], yArray[0], 0, yGap2));
        map.put(6, new MapPoint(xArray[6], yArray[0], 0, yGap2));
        map.put(7, new MapPoint(xArray[7], yArray[0], 0, yGap2));

        // The stock takes the first of eight columns, nudged left, on the last of four rows, while
        // the tableau fills columns 1 to 7.
        map.put(UNDEALT_PILE_ID, new MapPoint(xArray[0] - foundationLeftOffset, yArray[3] - undealtBottomOffset, 0, 0));

        return map;
    }

    @Override
    public void setupPiles() {

        // Each tableau pile gets seven cards; in piles 1 to 4 the helper is called for cards 0 and
        // 1, then the card at index 2 is locked.
        addPile(new ScorpionPile(cardDeck.deal(7), 1));
        c_2.r(pileList, 0, 0);
        c_2.r(pileList, 0, 1);
        pileList.get(0).get(2).lockCard();

        addPile(new ScorpionPile(cardDeck.deal(7), 2));
        c_2.r(pileList, 1, 0);
        c_2.r(pileList, 1, 1);
        pileList.get(1).get(2).lockCard();

        addPile(new ScorpionPile(cardDeck.deal(7), 3));
        c_2.r(pileList, 2, 0);
        c_2.r(pileList, 2, 1);
        pileList.get(2).get(2).lockCard();

        addPile(new ScorpionPile(cardDeck.deal(7), 4));
        c_2.r(pileList, 3, 0);
        c_2.r(pileList, 3, 1);
        pileList.get(3).get(2).lockCard();

        addPile(new ScorpionPile(cardDeck.deal(7), 5));
        addPile(new ScorpionPile(cardDeck.deal(7), 6));
        addPile(new ScorpionPile(cardDeck.deal(7), 7));

        // Runs before the stock is added, so the empty-pile rule reaches the seven tableau piles
        // only, not the stock.
        for (Pile pile : pileList) {
            pile.setEmptyRuleSet(-1);
        }

        // The stock is added last with the remaining four cards, and tapping it triggers the deal
        // action.
        addPile(new UnDealtPile(cardDeck.deal(4), UNDEALT_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    @Override
    public boolean checkWinner() {
        // Winning requires four complete suits.
        return fullSuiteCount() == 4;
    }

    /**
     * Copy constructor used by copy(); all state copying is done by the base class.
     */
    public WaspGame (final WaspGame solitaireGame) {
        super(solitaireGame);
    }

    @Override
    public SolitaireGame copy() {
        return new WaspGame(this);
    }

    /**
     * Call for each hint to adjust weighting for special rules circumstances.
     *
     * @param hint the move to adjust
     */
    @Override
    public void adjustHintWeight(Move hint) {
        final MoveWeight moveWeight = hint.getMoveWeight();
        final Pile souce = getPile(hint.getSourcePileId());
        final Pile destination = getPile(hint.getDestinationPileId());
        final Card sourceCard = hint.getSourceFirstCard(this);
        // Takes the run from the hinted card to the pile's end, then passes it to the Scorpion
        // helpers, which score run building and whether the move uncovers a card.
        final List<Card> cardPile = souce.getCardPile(sourceCard);
        ScorpionGame.isScorpionRunUtility(hint, souce, destination, cardPile, sourceCard);

        ScorpionGame.isOpenCardUtility(souce, cardPile, moveWeight);
    }

    @Override
    public ScoreManager createScoreManager() {
        return new SuiteScoreManager();
    }
}
