/*
 * Sets up a two-deck Scorpion-style game on ten ScorpionPile columns (IDs 1–10). setupPiles deals
 * 104 cards and locks the first four cards of each of the first five columns, and both map methods
 * place the ten columns side by side in one row. Hint weighting reuses ScorpionGame's static
 * helpers, scoring uses a SuiteScoreManager, and the game is won once fullSuiteCount reaches 8.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitaire.MoveWeight;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.SuiteScoreManager;
import com.telvorix.solitairesdk.piles.ScorpionPile;

import java.util.HashMap;
import java.util.List;

public class DoubleScorpionGame extends SolitaireGame {
    @Override
    public void adjustHintWeight(Move m) {
        MoveWeight moveWeight = m.getMoveWeight();
        Pile source = getPile(m.getSourcePileId());
        Pile destination = getPile(m.getDestinationPileId());
        Card first = m.getSourceFirstCard(this);
        // The moved cards are taken from the source pile starting at the move's first card;
        // weighting is then handed to ScorpionGame's run and open-card helpers, which receive the
        // move, both piles, those cards and the move's weight object.
        List<Card> cards = source.getCardPile(first);

        //Weigh moves that build a scorpion run
        ScorpionGame.isScorpionRunUtility(m, source, destination, cards, first);

        //Weigh moves that open a card
        ScorpionGame.isOpenCardUtility(source, cards, moveWeight);
    }

    @Override
    public int helpPointer() {
        return 2130903153;
    }

    @Override
    public boolean checkWinner() {
        // Eight full suites are the whole of the 104 cards dealt in setupPiles.
        return fullSuiteCount() == 8;
    }

    @Override
    public SolitaireGame copy() {
        return new DoubleScorpionGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        return new SuiteScoreManager();
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(8, layout);
        HashMap<Integer, MapPoint> tmpCoord = new HashMap<Integer, MapPoint>();

        float startLeftX;
        float startRightX;
        float startTopX;
        float startBottomX = layout.getyScale(20);

        // One vertical offset step, used both to size the row and as each column's stacking value.
        int stackingHeight = layout.getyScale(15);
        int height = layout.getCardHeight();

        // Layout 3 adds the ad height to the top margin; layouts 3 and 4 use side margins of 1.1
        // times the strip thickness, and any other layout uses fixed scaled margins.
        switch (layout.getLayout()) {
            case 3:
                startTopX = layout.getyScale(10) + layout.getAdHeight();
                startLeftX = layout.getControlStripThickness() * 1.1f;
                startRightX = layout.getControlStripThickness() * 1.1f;
                break;
            case 4:
                startTopX = layout.getyScale(20);
                startLeftX = layout.getControlStripThickness() * 1.1f;
                startRightX = layout.getControlStripThickness() * 1.1f;
                break;
            default:
                startTopX = layout.getyScale(20);
                startLeftX = layout.getxScale(15);
                startRightX = layout.getxScale(15);
                break;
        }

        int[] xarray = c_2.i(c_2.h(10).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), startLeftX, startRightX)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();
        // The single row is sized for a card plus ten stacking steps; for example, a 150-pixel
        // card with 15-pixel steps needs a 300-pixel row.
        int[] yarray = c_2.i(c_2.h(1).setTotalSize(layout.getScreenHeight()),
                (height + (stackingHeight * 10)), startTopX, startBottomX)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();

        //normal layouts
        tmpCoord.put(1, new MapPoint(xarray[0], yarray[0], 0, stackingHeight));
        // Piles 1 to 10 map to columns 0 to 9 in order, all sharing one y and one stacking value.
        tmpCoord.put(2, new MapPoint(xarray[1], yarray[0], 0, stackingHeight));
        tmpCoord.put(3, new MapPoint(xarray[2], yarray[0], 0, stackingHeight));
        tmpCoord.put(4, new MapPoint(xarray[3], yarray[0], 0, stackingHeight));
        tmpCoord.put(5, new MapPoint(xarray[4], yarray[0], 0, stackingHeight));
        tmpCoord.put(6, new MapPoint(xarray[5], yarray[0], 0, stackingHeight));
        tmpCoord.put(7, new MapPoint(xarray[6], yarray[0], 0, stackingHeight));
        tmpCoord.put(8, new MapPoint(xarray[7], yarray[0], 0, stackingHeight));
        tmpCoord.put(9, new MapPoint(xarray[8], yarray[0], 0, stackingHeight));
        tmpCoord.put(10, new MapPoint(xarray[9], yarray[0], 0, stackingHeight));
        return tmpCoord;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        // Portrait uses no side margins, ten columns from calculateX and a single row from
        // getPortraitYArray.
        setCardType(14, layout);
        HashMap<Integer, MapPoint> tmpCoord = new HashMap<Integer, MapPoint>();

        float startLeftX = layout.getxScale(0);
        float startRightX = layout.getxScale(0);

        int stackingHeight = layout.getyScale(15);
        int[] yarray = layout.getPortraitYArray(this, 1, SolitaireLayout.PortStyle.NORMAL);
        int[] xarray = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 10, startLeftX, startRightX);
        //normal layouts
        tmpCoord.put(1, new MapPoint(xarray[0], yarray[0], 0, stackingHeight));
        tmpCoord.put(2, new MapPoint(xarray[1], yarray[0], 0, stackingHeight));
        tmpCoord.put(3, new MapPoint(xarray[2], yarray[0], 0, stackingHeight));
        tmpCoord.put(4, new MapPoint(xarray[3], yarray[0], 0, stackingHeight));
        tmpCoord.put(5, new MapPoint(xarray[4], yarray[0], 0, stackingHeight));
        tmpCoord.put(6, new MapPoint(xarray[5], yarray[0], 0, stackingHeight));
        tmpCoord.put(7, new MapPoint(xarray[6], yarray[0], 0, stackingHeight));
        tmpCoord.put(8, new MapPoint(xarray[7], yarray[0], 0, stackingHeight));
        tmpCoord.put(9, new MapPoint(xarray[8], yarray[0], 0, stackingHeight));
        tmpCoord.put(10, new MapPoint(xarray[9], yarray[0], 0, stackingHeight));
        return tmpCoord;
    }

    @Override
    public void setupPiles() {
        // Piles 1–4 get 11 cards and piles 5–10 get 10, so 44 + 60 = 104 cards are dealt.
        Pile pile = new ScorpionPile(cardDeck.deal(11), 1);
        addPile(pile);
        // Locking goes through the pile reference after addPile, on cards 0 to 3 of this pile.
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();

        pile = new ScorpionPile(cardDeck.deal(11), 2);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();

        pile = new ScorpionPile(cardDeck.deal(11), 3);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();

        pile = new ScorpionPile(cardDeck.deal(11), 4);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();

        // Pile 5 holds 10 cards but is locked the same way, so five columns start with locked
        // cards.
        pile = new ScorpionPile(cardDeck.deal(10), 5);
        addPile(pile);

        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();

        // The last five columns start with no locked cards.
        addPile(new ScorpionPile(cardDeck.deal(10), 6));
        addPile(new ScorpionPile(cardDeck.deal(10), 7));
        addPile(new ScorpionPile(cardDeck.deal(10), 8));
        addPile(new ScorpionPile(cardDeck.deal(10), 9));
        addPile(new ScorpionPile(cardDeck.deal(10), 10));
    }

    public DoubleScorpionGame(DoubleScorpionGame original) {
        // No fields are kept outside the base class, so nothing needs to be rebound after copying.
        super(original);
    }

    public DoubleScorpionGame() {
        // Passes 2 to the base constructor; the deck it builds has to hold the 104 cards that
        // setupPiles deals.
        super(2);
    }
}
