/*
 * Provides the base for memory games laid out as a getWidth() by getHeight() grid of face-down
 * piles. Each face-down pile has a face-up partner drawn at the same spot, and all of them share
 * one discard pile. Pile ids are derived once in the constructor: face-down piles 1..n, face-up
 * piles n+1..2n and the discard at 2n+1. Every setup and layout method relies on that numbering.
 * Taps go to a BaseMemoryGameActionHandler with drag and drop turned off; hints and undo are
 * disabled, and scoring and the AI come from memory-specific classes. Subclasses supply the grid
 * size and may override the deal, card type, artist and grid hooks.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.AI;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.MemoryFacedownPile;
import com.telvorix.solitairesdk.basegame.MemoryFaceupPile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.WinListener;
import com.telvorix.solitairesdk.basegame.ai.MemoryGameAI;
import com.telvorix.solitairesdk.basegame.dealers.BaseMemoryGameActionHandler;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.DiscardPile;

import java.util.HashMap;
import java.util.List;

public abstract class BaseMemoryGame extends SolitaireGame implements CardComparator {

    public final int numberOfNormalPiles;
    public final int firstFaceupPileId;
    public final int lastFaceupPileId;
    public final int discardPileId;

    public BaseMemoryGame(int gameId) {
        super(gameId);
        // Example: width 4 and height 3 give 12 face-down piles, face-up ids 13 to 24 and discard
        // id 25.
        numberOfNormalPiles = getWidth() * getHeight();
        firstFaceupPileId = numberOfNormalPiles + 1;
        lastFaceupPileId = firstFaceupPileId - 1 + numberOfNormalPiles;
        discardPileId = lastFaceupPileId + 1;
        setTouchStyle(SolitaireGame.TouchStyle.NO_DRAG_AND_DROP);
        registerActionHandler(SolitaireAction.GameAction.PLAY, new BaseMemoryGameActionHandler());
    }

    public int getNumberOfNormalPiles() {
        return numberOfNormalPiles;
    }
    public int getDiscardPileId() {
        return discardPileId;
    }

    abstract public int getWidth();
    abstract public int getHeight();

    @Override
    public boolean isShowHints() {
        return false;
    }

    @Override
    public boolean isUseUndo() {
        return false;
    }

    @Override
    public boolean isPairingGame() {
        return true;
    }

    @Override
    public boolean checkWinner() {
        // Completion needs the discard pile to hold n cards, one per face-down pile. isWinner
        // judges by score instead, so a finished game is not necessarily a win.
        return (getPile(discardPileId).size() == numberOfNormalPiles);
    }

    @Override
    public AI createGameAI() {
        return new MemoryGameAI();
    }

    @Override
    public ScoreManager createScoreManager() {
        return new MemoryScoreManager();
    }

    @Override
    public boolean isWinner(){
        return (getGameScore() >= getWinningScore());
    }

    @Override
    public SolitaireMessage getUndoMessage() {
        return SolitaireMessage.UNDO_NOT_ALLOWED_IN_MEMORY_GAMES;
    }

    @Override
    public boolean endGameHook(){
        // Returns true only when winning animations are on and the score reaches the winning
        // score. Every other case, including a finished game whose score falls short, reports a
        // dialog and returns false.
        if (isUseWinningAnimations() && isWinner()){
            reportWin(WinListener.WinType.ANIMATION);
            return true;
        } else {
            reportWin(WinListener.WinType.DIALOG);
        }
        return false;
    }

    public List<Card> dealMethod(int pileId) {
        // Each face-down pile gets one card from the deck, and pileId is ignored here; overrides
        // receive it to vary the deal by position.
        return getCardDeck().deal(1);
    }

    private HashMap<Integer, MapPoint> getMap(final SolitaireLayout layout) {
        final HashMap<Integer, MapPoint> returnMap = new HashMap<Integer, MapPoint>();

        // The discard pile is mapped at the layout's width and height coordinates, and mapPile
        // adds every other entry.
        returnMap.put(discardPileId, new MapPoint(layout.getWidth(), layout.getHeight(), 0, 0));

        return returnMap;
    }

    private void mapPile(HashMap<Integer, MapPoint> returnMap, int pileId, MapPoint mapPoint) {
        returnMap.put(pileId, mapPoint);
        // The face-up partner, n ids above, gets the same x and y through the two-argument
        // MapPoint.
        returnMap.put(pileId + numberOfNormalPiles, new MapPoint(mapPoint.getX(), mapPoint.getY()));
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(final SolitaireLayout layout) {

        // set each pile artist
        for (int pileNumber = 1; pileNumber <= numberOfNormalPiles; pileNumber++) {
            getPile(pileNumber).setPreferedArtist(pileArtistMethodLand(pileNumber));
            getPile(pileNumber + numberOfNormalPiles).setPreferedArtist(pileArtistMethodLand(pileNumber + numberOfNormalPiles));
        }


        setCardType(getCardTypeMemoryLand(), layout);

        final Grid xGrid = getXGridLand(layout);
        final Grid yGrid = getYGridLand(layout);
        final int[] landscapeX = xGrid.get();
        final int[] landscapeY = yGrid.get();

        int pileNumber = 1;

        final HashMap<Integer, MapPoint> returnMap = getMap(layout);

        // Landscape turns the grid sideways. The y grid has getWidth() entries and the x grid
        // getHeight(), and the outer loop runs from the last y entry back to the first. With width
        // 4 and height 3, piles 1 to 3 take y index 3 at x indexes 0 to 2, then piles 4 to 6 take
        // y index 2, and so on.
        for (int i = getWidth() - 1; i >= 0; i--) {
            for (int j = 0; j < getHeight(); j++) {

                mapPile(returnMap, pileNumber, new MapPoint(landscapeX[j], landscapeY[i], 0, 0));
                pileNumber++;
            }
        }

        return returnMap;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(final SolitaireLayout layout) {

        // set each pile artist
        for (int pileNumber = 1; pileNumber <= numberOfNormalPiles; pileNumber++) {
            getPile(pileNumber).setPreferedArtist(pileArtistMethodPort(pileNumber));
            getPile(pileNumber + numberOfNormalPiles).setPreferedArtist(pileArtistMethodPort(pileNumber + numberOfNormalPiles));
        }

        setCardType(getCardTypeMemoryPort(), layout);



        int pileNumber = 1;

        final Grid xGrid = getXGridPort(layout);
        final Grid yGrid = getYGridPort(layout);
        final int[] landscapeX = xGrid.get();
        final int[] landscapeY = yGrid.get();

        final HashMap<Integer, MapPoint> returnMap = getMap(layout);

        // Portrait keeps the grid upright and numbers column by column. With height 3, piles 1 to
        // 3 share x index 0 at y indexes 0, 1 and 2, and pile 4 starts x index 1.
        for (int i = 0; i < getWidth(); i++) {
            for (int j = 0; j < getHeight(); j++) {
                mapPile(returnMap, pileNumber, new MapPoint(landscapeX[i], landscapeY[j], 0, 0));
                pileNumber++;
            }
        }

        return returnMap;
    }

    /**
     * Each of the four grid hooks spreads cards over the full screen height or width with
     * ALL_OBJECTS spacing. The landscape pair swaps which of getWidth and getHeight sets the
     * count, to match the sideways loop in getLandscapeMap.
     */
    public Grid getYGridLand(SolitaireLayout layout) {

        return new Grid()
                .setNumberOfObjects(getWidth())
                .setDefaultObjectSize(layout.getCardHeight())
                .setTotalSize(layout.getScreenHeight())
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);

    }

    public Grid getXGridLand(SolitaireLayout layout) {

        return new Grid()
                .setNumberOfObjects(getHeight())
                .setDefaultObjectSize(layout.getCardWidth())
                .setTotalSize(layout.getScreenWidth())
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);

    }

    public Grid getXGridPort(SolitaireLayout layout) {

        return new Grid()
                .setNumberOfObjects(getWidth())
                .setDefaultObjectSize(layout.getCardWidth())
                .setTotalSize(layout.getScreenWidth())
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);

    }

    public Grid getYGridPort(SolitaireLayout layout) {

        return new Grid()
                .setNumberOfObjects(getHeight())
                .setDefaultObjectSize(layout.getCardHeight())
                .setTotalSize(layout.getScreenHeight())
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);

    }

    public int getCardTypeMemoryLand() {
        return 5;
    }

    public int getCardTypeMemoryPort() {
        return 5;
    }

    public ObjectArtistFactory.PileArtist pileArtistMethodLand(int pileId) {
        return ObjectArtistFactory.PileArtist.NORMAL;
    }

    public ObjectArtistFactory.PileArtist pileArtistMethodPort(int pileId) {
        return ObjectArtistFactory.PileArtist.NORMAL;
    }


    @Override
    public void setupPiles() {

        // The discard pile is added first with card value 0. Then each face-down pile i is added
        // with its face-up partner i + n, and only the face-down piles send taps to PLAY.
        addPile(new DiscardPile(null, discardPileId)).setCardValue(0);

        for (int i = 1; i <= numberOfNormalPiles; i++) {
            // dealMethod(i) decides each face-down pile's starting cards, so subclasses change the
            // deal by overriding it.
            addPile(new MemoryFacedownPile(dealMethod(i), i)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
            addPile(new MemoryFaceupPile(null, i + numberOfNormalPiles));
        }
    }

    public BaseMemoryGame(BaseMemoryGame baseMemoryGame) {
        super(baseMemoryGame);
        // The derived ids are copied from the source game rather than recomputed from getWidth and
        // getHeight.
        this.numberOfNormalPiles = baseMemoryGame.numberOfNormalPiles;
        this.discardPileId = baseMemoryGame.discardPileId;
        this.firstFaceupPileId = baseMemoryGame.firstFaceupPileId;
        this.lastFaceupPileId = baseMemoryGame.lastFaceupPileId;
    }
}
