/*
 * Runs a solitaire game laid out as seven target piles above four numbered rows of seven piles,
 * plus a dealt pile fed from an undealt stock. setupPiles gives the piles ids 1 to 37, and both
 * layout maps key their positions by those same ids, so the three must be changed together. After
 * every completed move, playModeOK recomputes a mode field that holds PLAY_MODE or FILL_MODE.
 * checkRules, deal and onMoveRejected read that mode to restrict moves and to choose messages.
 * createCompulsiveMoves and multiMove keep the dealt pile, and then empty row-four spaces,
 * supplied from the stock.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.SevenQueensPile;
import com.telvorix.solitairesdk.piles.SevenQueensTargetPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.List;

@SuppressWarnings("FieldCanBeLocal")
public class SevenQueensGame extends SolitaireGame {

    @SuppressWarnings("unused")
    public SevenQueensGame() {
        super(2);
    }

    @Override
    public int helpPointer() {
        return 2130903317;
    }

    /**
     * Holds PLAY_MODE or FILL_MODE. setupPiles starts it at PLAY_MODE, onMoveCompleted recomputes
     * it after each move, and the copy constructor carries it over.
     */
    private int sevenQueensGameState;
    private static int PLAY_MODE = 1;
    private static int FILL_MODE = 2;
    /**
     * Both piles are also registered through addPile. The copy constructor looks them up again by
     * pile id, so a copy points at its own pile objects.
     */
    UnDealtPile undealtPile;
    DealtPile dealtPile;


    /**
     * Decides legality from the pile types, row numbers and mode alone; the cards in sel are not
     * examined here. Later checks override earlier ones, so the last rule that applies wins.
     */
    @SuppressWarnings({"SameReturnValue", "SameParameterValue"})
    @Override
    public boolean checkRules(Pile fromPile, Pile toPile, List<Card> sel) {//are these moves legal?
        //the dealt pile feeds row four, cards move up one row at a time, and foundations take cards from row one or the dealt pile in play mode.
        boolean goodTarget = true;
        // With either pile null, no rule runs and the move is reported as legal.
        if(null != fromPile && null != toPile){
            // && binds tighter than ||, so a move from the dealt pile into a row pile passes only
            // if the target is in row 4, and, in fill mode, only if that target is empty.
            goodTarget = !fromPile.equals(dealtPile) ||
                    toPile.getPileType() != Pile.PileType.SEVEN_QUEENS ||
                    ((SevenQueensPile) toPile).getRowNumber() == 4 &&
                    (sevenQueensGameState != FILL_MODE || toPile.size() <= 0);
            // Row moves go up exactly one row: row 3 to row 2 passes because 3 == 2 + 1, while row
            // 3 to row 1 fails because 3 != 1 + 1. In fill mode the target must also be empty.
            if(fromPile.getPileType() == Pile.PileType.SEVEN_QUEENS &&
                    toPile.getPileType() == Pile.PileType.SEVEN_QUEENS &&
                    (((SevenQueensPile) fromPile).getRowNumber() != ((SevenQueensPile) toPile).getRowNumber() + 1
                    || sevenQueensGameState == FILL_MODE && toPile.size() > 0)){
                goodTarget = false;
            }
            // A foundation target resets the result, so the row and dealt-pile rules above do not
            // apply to it; only the source checks below decide.
            if(toPile.getPileClass() == Pile.PileClass.FOUNDATION){
                goodTarget = true;
                if(fromPile.getPileType() == Pile.PileType.SEVEN_QUEENS){
                    if(((SevenQueensPile) fromPile).getRowNumber() != 1 ||
                            getSevenQueensGameState() != PLAY_MODE){
                        goodTarget = false;
                    }
                }else if(fromPile.getPileType() == Pile.PileType.DEALT_PILE){
                    if (getSevenQueensGameState() != PLAY_MODE){
                        goodTarget = false;
                    }
                }else{
                    goodTarget = false;
                }
            }
            // Checked last, so no rule above can allow a card to leave a foundation.
            if(fromPile.getPileClass() == Pile.PileClass.FOUNDATION){
                goodTarget = false;
            }
        }


        return goodTarget;

    }

    /**
     * Raises the hint weight to 20 for moves onto a foundation and to 30 for moves into any other
     * empty pile. All other moves keep their weight.
     */
    @Override
    public void adjustHintWeight(Move move){
        if (move.getDestinationPile(this).getPileClass() == Pile.PileClass.FOUNDATION) {
            move.getMoveWeight().setAdjustment(20);
        }else if(move.getDestinationPile(this).isEmpty()){
            move.getMoveWeight().setAdjustment(30);
        }
    }

    /**
     * Queues a move of the stock's last card onto the dealt pile, but only in play mode. In fill
     * mode it shows a message instead, and with an empty stock it does nothing. The action
     * argument is not read, which is why multiMove can pass null.
     */
    @Override
    public void deal(SolitaireAction solitaireAction, List<Move> addmoves) {
        if(undealtPile.size() > 0){
            if (sevenQueensGameState == PLAY_MODE){
                addmoves.add(Move.MoveBuilder.makeMove(this, dealtPile, undealtPile, undealtPile.getLastCard(), true, true));
            }else{
                displayMessage(SolitaireMessage.QUEENS_POPUP_ONE);
            }
        }

    }

    /**
     * After a move leaves the dealt pile empty, requests a follow-up deal; deal's own stock and
     * mode checks still apply.
     */
    @Override
    public void multiMove(Move chosenMove, List<Move> addmoves) {
        if (dealtPile.size() == 0) {
            deal(null, addmoves);
        }

    }

    /**
     * Returns false, meaning fill mode, only when the stock or dealt pile still holds cards, some
     * pile in rows 2 to 4 holds a card, and some pile in rows 1 to 3 is empty. For example, a card
     * in row 2 with a gap in row 1 and cards left in the stock gives false. When both decks are
     * empty, both loops are skipped and the result is true.
     */
    private boolean playModeOK(){
        boolean ok = true;
        boolean decksEmpty = undealtPile.size() == 0 && dealtPile.size() == 0;
        //first condition: the lower three rows are empty
        boolean isAOceClear = true;
        boolean isInnerEmpty = false;
        // Starts true and only a non-empty pile outside row 1 can clear it, so it is true when
        // rows 2 to 4 are all empty.
        if (!decksEmpty) for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.SEVEN_QUEENS && ((SevenQueensPile) pile).getRowNumber() != 1) {
                if (pile.size() > 0) isAOceClear = false;
            }
        }
        //second condition: the upper three rows contain at least one empty space
        if (!decksEmpty) for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.SEVEN_QUEENS && ((SevenQueensPile) pile).getRowNumber() != 4) {
                if (pile.size() == 0) isInnerEmpty = true;
            }
        }
        //fill mode while cards remain below and gaps remain above
        if (!decksEmpty && !isAOceClear && isInnerEmpty) ok = false;
        return ok;
    }

    @Override
    public void createCompulsiveMoves(List<Move> compulsiveMovesList) {
        // Refilling the dealt pile from the stock takes priority. Only when that is not needed, or
        // not possible, are row-four gaps considered.
        if (dealtPile.size() == 0 && undealtPile.size() > 0) {
            compulsiveMovesList.add(Move.MoveBuilder.makeMove(this, dealtPile, undealtPile, undealtPile.getLastCard(), true, true, 2));
        } else {
            //empty row-four spaces get a card while the dealt pile is not empty
            for (Pile pile : pileList) {
                if (pile.getPileType() == Pile.PileType.SEVEN_QUEENS && ((SevenQueensPile) pile).getRowNumber() == 4){
                    // The break adds at most one fill per call, always to the leftmost empty
                    // row-four pile in pileList order.
                    if (pile.size() == 0 && dealtPile.size() > 0){
                        compulsiveMovesList.add(Move.MoveBuilder.makeMove(this, pile, dealtPile, dealtPile.getLastCard(), true, true, 2));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Positions are keyed by pile id. The first 35 ids fill five rows of seven in id order, so row
     * 0 holds the targets 1 to 7 and rows 1 to 4 hold row numbers 1 to 4. For example, id 20 falls
     * at row (20-1)/7 = 2, column (20-1)%7 = 5.
     */
    @SuppressWarnings({"SameParameterValue", "SuspiciousNameCombination"})
    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout s) {

        //set cards xy manually
        setCardType(8, s);

        HashMap<Integer,MapPoint> localMap = new HashMap<>();
        // Eight grid columns, one more than the game uses; index 7 is the extra column that holds
        // the dealt pile and the stock.
        final int GRID_COLUMNS = 8;
        final int GAME_COLUMNS = 7;
        final int GAME_ROWS = 5;
        float leftPad = s.getControlStripThickness() * 0.6F;
        float rightPad = s.getControlStripThickness() * 0.7F;
        float bottomPad = s.getControlStripThickness() * 0.2F;
        float topPad;

        // Layout 3 sizes the top margin from the ad height plus a scaled 5. Every other layout
        // uses 1.1 text heights.
        if (s.getLayout() != 3) {
            topPad = s.getTextHeight() * 1.1F;
        }else{
            topPad = s.getAdHeight() + s.getyScale(5);
        }

        // The space at index GAME_COLUMNS - 1, next to the extra eighth column, gets a MULTIPLIER
        // modifier of 2.
        int[] horizontalCoords = c_2.i(c_2.h(GRID_COLUMNS)
                .setTotalSize(s.getScreenWidth()), s.getCardWidth(), leftPad, rightPad)
                .setSpaceModifier(GAME_COLUMNS - 1, Grid.MODIFIER.MULTIPLIER, 2)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .get();
        // The first vertical space is fixed at 0.3 card heights, separating the target row from
        // the four numbered rows.
        int[] verticalCoords = c_2.i(c_2.h(GAME_ROWS)
                .setTotalSize(s.getScreenHeight()), s.getCardHeight(), topPad, bottomPad)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, s.getCardHeight() * 0.3F)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM)
                .get();

        int pileid = 1;

        for (int row = 0; row < GAME_ROWS; ++row) {
            for (int col = 0; col < GAME_COLUMNS; ++col) {
                int y = verticalCoords[row];
                int x = horizontalCoords[col];
                localMap.put(pileid, new MapPoint(x, y, 0, 0));
                ++pileid;
            }
        }
        //dealt pile and stock sit in the extra right-hand column
        localMap.put(pileid, new MapPoint(horizontalCoords[GAME_COLUMNS], verticalCoords[3], 0, 0));
        ++pileid;
        // Id 37 is the stock. It is placed at row index 1, level with the first numbered row, and
        // is the only entry given the non-zero MapPoint values 2 and 1.
        localMap.put(pileid, new MapPoint(horizontalCoords[GAME_COLUMNS], verticalCoords[1], 2, 1));

        return localMap;
    }

    /**
     * Portrait places the seven targets on one row and the four numbered rows beneath them. The
     * dealt pile and stock share a second upper row position.
     */
    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout s) {
        setCardType(8, 0, s);
        HashMap<Integer,MapPoint> localMap = new HashMap<>();
        setScoreTimeLayout(2);
        float leftPad = s.getxScale(2);
        float rightPad = s.getxScale(2);
        float topPad = s.getPortraitTopMargin(s.getLayout());
        float bottomPad = s.getControlStripThickness() * 1.1F;
        int extraColOffset = s.getxScale(10);
        final int GAME_COLUMNS = 7;
        // Two upper positions: index 0 for the targets, index 1 for the dealt pile and the stock.
        final int UP_ROW_COUNT = 2;
        final int DOWN_ROW_COUNT = 4;

        int[] cardXPos = c_2.i(c_2.h(GAME_COLUMNS)
                .setTotalSize(s.getScreenWidth()), s.getCardWidth(), leftPad, rightPad)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .get();
        int[] cardUpperYPos = c_2.i(c_2.h(UP_ROW_COUNT)
                .setTotalSize(s.getScreenHeight()), s.getCardHeight(), topPad, bottomPad)
                .setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 6)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .get();
        int upperYPos = cardUpperYPos[0];
        // Built with the grid builder directly rather than the helper above. It spreads the four
        // rows over screen height minus screen width, starting one card height below the target
        // row, plus 0.3 card heights of padding.
        int[] cardLowerYPos = c_2.h(DOWN_ROW_COUNT)
                .setTotalSize(s.getScreenHeight() - s.getScreenWidth())
                .setDefaultObjectSize(s.getCardHeight())
                .setLeftOrTopPadding(s.getCardHeight() * 0.3F)
                .setRightOrBottomPadding(0F)
                .setStartPos(s.getCardHeight() + upperYPos)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .get();

        int pileid = 1;

        for (int col = 0; col < GAME_COLUMNS; ++col) {
            localMap.put(pileid, new MapPoint(cardXPos[col], cardUpperYPos[0], 0, 0));
            ++pileid;
        }
        for (int row = 0; row < DOWN_ROW_COUNT; ++row) {
            for (int col = 0; col < GAME_COLUMNS; ++col) {
                localMap.put(pileid, new MapPoint(cardXPos[col], cardLowerYPos[row], 0, 0));
                ++pileid;
            }
        }
        // Id 36, the dealt pile, sits under column index 1 and id 37, the stock, under column
        // index 3. Both are shifted left by extraColOffset.
        localMap.put(pileid, new MapPoint(cardXPos[1] - extraColOffset, cardUpperYPos[1], 0, 0));
        ++pileid;
        localMap.put(pileid, new MapPoint(cardXPos[3] - extraColOffset, cardUpperYPos[1], 2, 1));

        return localMap;
    }

    /**
     * Creation order fixes the pile ids that both layout maps rely on: targets 1 to 7, rows 1 to 4
     * as ids 8 to 35 in blocks of seven, the dealt pile as 36 and the stock as 37.
     */
    @Override
    public void setupPiles() {
        for (int i = 1; i <= 13; ++i) {
            cardDeck.getCardbySuitAndRank(i, 2);
        }
        cardDeck.getCardsbyRank(13);
        // Each target pile is seeded with a card the deck looks up with 12 and a second value from
        // 1 to 4. The values 4, 3 and 1 each appear twice.
        addPile(new SevenQueensTargetPile(cardDeck.getCardbySuitAndRank(12, 4), 1));
        addPile(new SevenQueensTargetPile(cardDeck.getCardbySuitAndRank(12, 3), 2));
        addPile(new SevenQueensTargetPile(cardDeck.getCardbySuitAndRank(12, 1), 3));
        addPile(new SevenQueensTargetPile(cardDeck.getCardbySuitAndRank(12, 2), 4));
        addPile(new SevenQueensTargetPile(cardDeck.getCardbySuitAndRank(12, 1), 5));
        addPile(new SevenQueensTargetPile(cardDeck.getCardbySuitAndRank(12, 3), 6));
        addPile(new SevenQueensTargetPile(cardDeck.getCardbySuitAndRank(12, 4), 7));

        ((SevenQueensPile) addPile(new SevenQueensPile(cardDeck.deal(1), 8))).setRowNumber(1);
        ((SevenQueensPile) addPile(new SevenQueensPile(cardDeck.deal(1), 9))).setRowNumber(1);
        ((SevenQueensPile) addPile(new SevenQueensPile(cardDeck.deal(1), 10))).setRowNumber(1);
        ((SevenQueensPile) addPile(new SevenQueensPile(cardDeck.deal(1), 11))).setRowNumber(1);
        ((SevenQueensPile) addPile(new SevenQueensPile(cardDeck.deal(1), 12))).setRowNumber(1);
        ((SevenQueensPile) addPile(new SevenQueensPile(cardDeck.deal(1), 13))).setRowNumber(1);
        ((SevenQueensPile) addPile(new SevenQueensPile(cardDeck.deal(1), 14))).setRowNumber(1);

        ((SevenQueensPile) addPile(new SevenQueensPile(cardDeck.deal(1), 15))).setRowNumber(2);
        ((SevenQueensPile) addPile(new SevenQueensPile(cardDeck.deal(1), 16))).setRowNumber(2);
        ((SevenQueensPile) addPile(new SevenQueensPile(cardDeck.deal(1), 17))).setRowNumber(2);
        ((SevenQueensPile) addPile(new SevenQueensPile(cardDeck.deal(1), 18))).setRowNumber(2);
        ((SevenQueensPile) addPile(new SevenQueensPile(cardDeck.deal(1), 19))).setRowNumber(2);
        ((SevenQueensPile) addPile(new SevenQueensPile(cardDeck.deal(1), 20))).setRowNumber(2);
        ((SevenQueensPile) addPile(new SevenQueensPile(cardDeck.deal(1), 21))).setRowNumber(2);

        ((SevenQueensPile) addPile(new SevenQueensPile(cardDeck.deal(1), 22))).setRowNumber(3);
        ((SevenQueensPile) addPile(new SevenQueensPile(cardDeck.deal(1), 23))).setRowNumber(3);
        ((SevenQueensPile) addPile(new SevenQueensPile(cardDeck.deal(1), 24))).setRowNumber(3);
        ((SevenQueensPile) addPile(new SevenQueensPile(cardDeck.deal(1), 25))).setRowNumber(3);
        ((SevenQueensPile) addPile(new SevenQueensPile(cardDeck.deal(1), 26))).setRowNumber(3);
        ((SevenQueensPile) addPile(new SevenQueensPile(cardDeck.deal(1), 27))).setRowNumber(3);
        ((SevenQueensPile) addPile(new SevenQueensPile(cardDeck.deal(1), 28))).setRowNumber(3);

        ((SevenQueensPile) addPile(new SevenQueensPile(cardDeck.deal(1), 29))).setRowNumber(4);
        ((SevenQueensPile) addPile(new SevenQueensPile(cardDeck.deal(1), 30))).setRowNumber(4);
        ((SevenQueensPile) addPile(new SevenQueensPile(cardDeck.deal(1), 31))).setRowNumber(4);
        ((SevenQueensPile) addPile(new SevenQueensPile(cardDeck.deal(1), 32))).setRowNumber(4);
        ((SevenQueensPile) addPile(new SevenQueensPile(cardDeck.deal(1), 33))).setRowNumber(4);
        ((SevenQueensPile) addPile(new SevenQueensPile(cardDeck.deal(1), 34))).setRowNumber(4);
        ((SevenQueensPile) addPile(new SevenQueensPile(cardDeck.deal(1), 35))).setRowNumber(4);


        // The dealt pile starts with one card. The stock receives deal(100) and is tagged with the
        // DEAL action.
        addPile(dealtPile = new DealtOnePile(cardDeck.deal(1), 36));
        undealtPile = new UnDealtPile(cardDeck.deal(100), 37);
        undealtPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
        addPile(undealtPile);

        // The game always starts in play mode, whatever the initial layout, until the first
        // completed move runs playModeOK.
        setSevenQueensGameState(PLAY_MODE);

    }

    /**
     * Recomputes the mode after every move so the next checkRules and deal calls see the current
     * board.
     */
    @Override
    public void onMoveCompleted(Move chosenMove) {
        if(playModeOK()) {
            setSevenQueensGameState(PLAY_MODE);
        }else {
            setSevenQueensGameState(FILL_MODE);
        }
    }

    @Override
    public void onMoveRejected(Pile start, Pile destination, List<Card> cardsToMove) {
        // The type test comes first, so the cast runs only for row piles. A rejected move to a
        // foundation from any source other than a row-1 pile shows the second message. Any other
        // rejection shows the first message, and only in fill mode.
        if(destination.getPileClass() == Pile.PileClass.FOUNDATION && (start.getPileType() != Pile.PileType.SEVEN_QUEENS || ((SevenQueensPile) start).getRowNumber() != 1)){
            displayMessage(SolitaireMessage.QUEENS_POPUP_TWO);
        }else if(sevenQueensGameState == FILL_MODE) {
            displayMessage(SolitaireMessage.QUEENS_POPUP_ONE);
        }
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout solitaireLayout) {
        // Mirror mode in landscape takes precedence over layout 1. Every other layout falls back
        // to the base class choice.
        if (solitaireLayout.isMirrorMode() && solitaireLayout.isLandscape()) return 3;
        if (solitaireLayout.getLayout() == 1) return 2;
        return super.getDefaultStripPosition(solitaireLayout);
    }

    /**
     * Copies the base game first, then finds this game's own dealt pile and stock by their ids in
     * rhs, so the copy never shares pile objects through these fields.
     */
    public SevenQueensGame(SevenQueensGame rhs){
        super(rhs);
        undealtPile = (UnDealtPile) getPile(rhs.undealtPile.getPileID());
        dealtPile = (DealtPile) getPile(rhs.dealtPile.getPileID());
        sevenQueensGameState = rhs.sevenQueensGameState;
    }

    @Override
    public SolitaireGame copy() {
        return new SevenQueensGame(this);
    }

    /**
     * Winning is left entirely to fullTargetCheck; this class adds no rule of its own.
     */
    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    public int getSevenQueensGameState() {
        return sevenQueensGameState;
    }

    /**
     * onMoveCompleted overwrites any value set here at the end of the next move.
     */
    public void setSevenQueensGameState(int sevenQueensGameState) {
        this.sevenQueensGameState = sevenQueensGameState;
    }
}
