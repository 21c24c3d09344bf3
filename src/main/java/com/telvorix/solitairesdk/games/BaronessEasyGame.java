/*
 * Sets up an easier Baroness layout with six single-card tableau piles (ids 1 to 6), an undealt
 * stock (7) and a discard pile (8), and places them on screen for landscape and portrait. The
 * constructor wires a BaronessMoveGenerator and two handlers against these same ids: a
 * TableauDealer for DEAL and a RankToPileHandler for PLAY. setupPiles tags each pile with the
 * action that sends its taps to one of those handlers. The game is won once the discard pile holds
 * 52 cards.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.RankToPileHandler;
import com.telvorix.solitairesdk.basegame.dealers.TableauDealer;
import com.telvorix.solitairesdk.basegame.movegenerator.BaronessMoveGenerator;

import java.util.HashMap;

public class BaronessEasyGame extends SolitaireGame {

    /**
     * These ids key the piles in setupPiles, in both layout maps and in the handlers built in the
     * constructor, so changing one value moves that pile everywhere. Ids 1 to 6 must stay
     * contiguous because the setup loop and the dealer both walk the range FIRST_BARONESS to
     * LAST_BARONESS.
     */
    public static final int DISCARD_PILE_ID = 8;
    public static final int UNDEALT_PILE_ID = 7;
    public static final int FIRST_BARONESS = 1;
    public static final int LAST_BARONESS = 6;

    public BaronessEasyGame() {

        setMoveGenerator(new BaronessMoveGenerator(DISCARD_PILE_ID));
        // The dealer receives the stock id and the tableau id range, so it deals only from pile 7
        // onto piles 1 to 6.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new TableauDealer(UNDEALT_PILE_ID, FIRST_BARONESS, LAST_BARONESS));
        registerActionHandler(SolitaireAction.GameAction.PLAY, new RankToPileHandler(13, DISCARD_PILE_ID));

    }

    @Override
    public boolean isPairingGame() {
        return true;
    }

    @Override
    public boolean checkWinner() {
        // Completion is judged by the discard count alone, not by score.
        return (getPile(DISCARD_PILE_ID).size() == 52);
    }

    @Override
    public SolitaireGame copy() {
        // The copy constructor only delegates to SolitaireGame's copy constructor, because this
        // class keeps no fields of its own.
        return new BaronessEasyGame(this);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(final SolitaireLayout layout) {

        setCardType(6, layout);

        HashMap<Integer, MapPoint> returnMap = new HashMap<Integer, MapPoint>();

        final int xMarginLandLeft = layout.getxScale(32);
        final int xMarginLandRight = layout.getxScale(32);
        final int yMarginLandTop = layout.getyScale(20);
        final int yMarginLandBottom = layout.getyScale(5);
        final int yOffset = layout.getyScale(20);

        final int DISPLAY_X = 8;
        final int DISPLAY_Y = 4;

        final int screenWidth = layout.getScreenWidth();
        final int screenHeight = layout.getScreenHeight();

        final int cardWidth = layout.getCardWidth();
        final int cardHeight = layout.getCardHeight();

        // Eight column positions are computed, but the tableau uses only columns 1 to 6, and
        // columns 0 and 7 anchor the stock and the discard. Of the four rows, only row 0 is used,
        // so every pile sits on one line.
        final int[] landscapeX = calculateX(screenWidth, cardWidth, DISPLAY_X,
                xMarginLandLeft, xMarginLandRight);

        final int[] landscapeY = calculateY(layout, screenHeight,
                cardHeight, DISPLAY_Y, yMarginLandTop, yMarginLandBottom);

        final int discardOffset = layout.getxScale(15);

        returnMap.put(FIRST_BARONESS, new MapPoint(landscapeX[1], landscapeY[0], 0, yOffset));
        returnMap.put(2, new MapPoint(landscapeX[2], landscapeY[0], 0, yOffset));
        returnMap.put(3, new MapPoint(landscapeX[3], landscapeY[0], 0, yOffset));
        returnMap.put(4, new MapPoint(landscapeX[4], landscapeY[0], 0, yOffset));
        returnMap.put(5, new MapPoint(landscapeX[5], landscapeY[0], 0, yOffset));
        returnMap.put(LAST_BARONESS, new MapPoint(landscapeX[6], landscapeY[0], 0, yOffset));
        // The stock is pushed discardOffset left of column 0 and the discard discardOffset right
        // of column 7, so the two flank the tableau row.
        returnMap.put(UNDEALT_PILE_ID, new MapPoint(landscapeX[0] - discardOffset, landscapeY[0], 2, 2));
        returnMap.put(DISCARD_PILE_ID, new MapPoint(landscapeX[7] + discardOffset, landscapeY[0], 0, 0));

        return returnMap;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(final SolitaireLayout layout) {

        setCardType(6, layout);

        final HashMap<Integer, MapPoint> returnMap = new HashMap<Integer, MapPoint>();

        final int xMarginPortLeft = layout.getxScale(2);
        final int xMarginPortRight = layout.getxScale(2);
        final int yOffset = layout.getyScale(21);

        final int DISPLAY_X = 6;
        final int DISPLAY_Y = 2;

        final int screenWidth = layout.getScreenWidth();

        final int cardWidth = layout.getCardWidth();

        // Portrait asks the layout for two rows in TOP_AND_BOTTOM style and computes six columns,
        // one per tableau pile.
        final int[] portraitY = layout.getPortraitYArray(this, DISPLAY_Y, SolitaireLayout.PortStyle.TOP_AND_BOTTOM);
        final int[] portraitX = calculateX(screenWidth, cardWidth, DISPLAY_X,  xMarginPortLeft, xMarginPortRight);

        final int discardOffset = layout.getxScale(15);

        returnMap.put(FIRST_BARONESS, new MapPoint(portraitX[0], portraitY[0], 0, yOffset));
        returnMap.put(2, new MapPoint(portraitX[1], portraitY[0], 0, yOffset));
        returnMap.put(3, new MapPoint(portraitX[2], portraitY[0], 0, yOffset));
        returnMap.put(4, new MapPoint(portraitX[3], portraitY[0], 0, yOffset));
        returnMap.put(5, new MapPoint(portraitX[4], portraitY[0], 0, yOffset));
        returnMap.put(LAST_BARONESS, new MapPoint(portraitX[5], portraitY[0], 0, yOffset));
        // On the second row, the stock sits discardOffset left of column 1 and the discard
        // discardOffset right of column 4.
        returnMap.put(UNDEALT_PILE_ID, new MapPoint(portraitX[1] - discardOffset, portraitY[1], 2, 2));
        returnMap.put(DISCARD_PILE_ID, new MapPoint(portraitX[4] + discardOffset, portraitY[1], 0, 0));

        return returnMap;
    }

    @Override
    public void setupPiles() {

        for (int i = FIRST_BARONESS; i <= LAST_BARONESS; i++) {
            // Each tableau pile starts with exactly one card from the deck, and its taps go to the
            // PLAY handler.
            addPile(Pile.PileType.BARONESS_PILE,cardDeck.deal(1), i).setEmptyRuleSet(-1).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        }

        // The stock is added after the tableau loop has taken its six cards. It asks the deck for
        // 100 cards, and its taps go to the DEAL handler.
        addPile(Pile.PileType.UNDEALT, cardDeck.deal(100), UNDEALT_PILE_ID).setSolitaireAction(SolitaireAction.GameAction.DEAL);

        // The discard pile starts with no cards (null list).
        addPile(Pile.PileType.DISCARD, null, DISCARD_PILE_ID).setRuleSet(101).setEmptyRuleSet(101).setCardValue(10);

    }

    public BaronessEasyGame(BaronessEasyGame baronessGame) {
        super(baronessGame);
    }

    @Override
    public int helpPointer() {
        return 2130903069;
    }
}
