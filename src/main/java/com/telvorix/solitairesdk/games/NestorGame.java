/*
 * Deals a pairing solitaire: eight tableau piles, four single-card piles and an empty discard pile
 * with id 13. The game is won once that discard pile holds 52 cards. The constructor hands the
 * discard id to a PairingMoveGenerator. setupPiles creates piles with ids 1 to 13, and both map
 * methods give a screen point for each of those ids, so pile ids and map keys must stay in step.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.movegenerator.PairingMoveGenerator;
import com.telvorix.solitairesdk.piles.DiscardPile;
import com.telvorix.solitairesdk.piles.ReflectionPile;

import java.util.HashMap;

public class NestorGame extends SolitaireGame {

    /**
     * Id of the discard pile, used by the move generator, the win check, setupPiles and both
     * screen maps; it follows the twelve dealt piles, ids 1 to 12.
     */
    public static final int DISCARD_PILE_ID = 13;

    public NestorGame() {
        // Only this constructor installs the move generator; the copy constructor below leaves
        // everything to super(copy).
        setMoveGenerator(new PairingMoveGenerator(DISCARD_PILE_ID));
    }

    @Override
    public boolean isPairingGame() {
        return true;
    }

    @Override
    public boolean checkWinner() {
        // True only when the discard pile holds exactly 52 cards; any other count returns false.
        return getPile(DISCARD_PILE_ID).size() == 52;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        // Card type 7 is set first, before the card width and height are read from the layout
        // below.
        setCardType(7, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();

        float leftPadding = layout.getxScale(35);
        float rightPadding = layout.getxScale(35);
        final int faceOffsetY = layout.getyScale(20);
        final int faceOffsetX = 0;
        final int maxY = 0;
        int[] mapColumnArray;

        float vScale;
        float hScale;
        int[] mapRowArray;

        // Layout codes 3 and 4 get their own spacing values for calculateY; every other code uses
        // 35 for both.
        switch (layout.getLayout()) {
            case 3:
                vScale = layout.getyScale(5);
                hScale = layout.getyScale(35);
                break;
            case 4:
                vScale = layout.getyScale(15);
                hScale = layout.getyScale(5);
                break;
            default:
                vScale = layout.getyScale(35);
                hScale = layout.getyScale(35);
                break;
        }

        // Eight columns and four rows: row 0 holds piles 1 to 8, row 3 holds piles 9 to 12 and the
        // discard pile, and rows 1 and 2 get no pile here.
        mapColumnArray = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 8, leftPadding, rightPadding);
        mapRowArray = calculateY(layout, layout.getScreenHeight(), layout.getCardHeight(), 4, vScale, hScale);

        //piles 1 - 8
        map.put(1, new MapPoint(mapColumnArray[0], mapRowArray[0], faceOffsetX, faceOffsetY));
        map.put(2, new MapPoint(mapColumnArray[1], mapRowArray[0], faceOffsetX, faceOffsetY));
        map.put(3, new MapPoint(mapColumnArray[2], mapRowArray[0], faceOffsetX, faceOffsetY));
        map.put(4, new MapPoint(mapColumnArray[3], mapRowArray[0], faceOffsetX, faceOffsetY));
        map.put(5, new MapPoint(mapColumnArray[4], mapRowArray[0], faceOffsetX, faceOffsetY));
        map.put(6, new MapPoint(mapColumnArray[5], mapRowArray[0], faceOffsetX, faceOffsetY));
        map.put(7, new MapPoint(mapColumnArray[6], mapRowArray[0], faceOffsetX, faceOffsetY));
        map.put(8, new MapPoint(mapColumnArray[7], mapRowArray[0], faceOffsetX, faceOffsetY));

        //pile 9, 10, 11, 12
        map.put(9, new MapPoint(mapColumnArray[2], mapRowArray[3], maxY, maxY));
        // Piles 9 to 12 sit under columns 2 to 5, the middle four of the eight columns, and pass
        // maxY, which is 0, for both offsets instead of faceOffsetY.
        map.put(10, new MapPoint(mapColumnArray[3], mapRowArray[3], maxY, maxY));
        map.put(11, new MapPoint(mapColumnArray[4], mapRowArray[3], maxY, maxY));
        map.put(12, new MapPoint(mapColumnArray[5], mapRowArray[3], maxY, maxY));

        //discard pile
        map.put(DISCARD_PILE_ID, new MapPoint(mapColumnArray[0], mapRowArray[3], maxY, maxY));
        // Pile 13 lands at column 0 of row 3, below pile 1, leaving column 1 of that row empty.
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        // Portrait uses card type 5, narrower side padding and one fixed pair of spacing values
        // for every layout code.
        setCardType(5, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();

        float leftPadding = layout.getxScale(2);
        float rightPadding = layout.getxScale(2);
        float vScale = layout.getyScale(30);
        float hScale = layout.getyScale(50);
        final int faceOffsetY = layout.getyScale(20);
        final int faceOffsetX = 0;
        final int maxY = 0;
        int[] mapColumnArray;
        int[] mapRowArray;

        mapColumnArray = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 8, leftPadding, rightPadding);
        mapRowArray = calculateY(layout, layout.getScreenHeight(), layout.getCardHeight(), 4, vScale, hScale);

        //piles 1 - 8
        map.put(1, new MapPoint(mapColumnArray[0], mapRowArray[0], faceOffsetX, faceOffsetY));
        map.put(2, new MapPoint(mapColumnArray[1], mapRowArray[0], faceOffsetX, faceOffsetY));
        map.put(3, new MapPoint(mapColumnArray[2], mapRowArray[0], faceOffsetX, faceOffsetY));
        map.put(4, new MapPoint(mapColumnArray[3], mapRowArray[0], faceOffsetX, faceOffsetY));
        map.put(5, new MapPoint(mapColumnArray[4], mapRowArray[0], faceOffsetX, faceOffsetY));
        map.put(6, new MapPoint(mapColumnArray[5], mapRowArray[0], faceOffsetX, faceOffsetY));
        map.put(7, new MapPoint(mapColumnArray[6], mapRowArray[0], faceOffsetX, faceOffsetY));
        map.put(8, new MapPoint(mapColumnArray[7], mapRowArray[0], faceOffsetX, faceOffsetY));

        //pile 9, 10, 11, 12
        map.put(9, new MapPoint(mapColumnArray[2], mapRowArray[2], maxY, maxY));
        // In portrait, piles 9 to 12 move up to row 2 while the discard pile stays in row 3, so
        // they no longer share a row.
        map.put(10, new MapPoint(mapColumnArray[3], mapRowArray[2], maxY, maxY));
        map.put(11, new MapPoint(mapColumnArray[4], mapRowArray[2], maxY, maxY));
        map.put(12, new MapPoint(mapColumnArray[5], mapRowArray[2], maxY, maxY));

        //discard pile
        map.put(DISCARD_PILE_ID, new MapPoint(mapColumnArray[0], mapRowArray[3], maxY, maxY));
        return map;
    }

    @Override
    public void setupPiles() {
        final int DISCARD_PILE_VALUE = 10;
        //normal piles
        addPile(new ReflectionPile(cardDeck.deal(1, 6), 1));
        addPile(new ReflectionPile(cardDeck.deal(1, 6), 2));
        addPile(new ReflectionPile(cardDeck.deal(1, 6), 3));
        addPile(new ReflectionPile(cardDeck.deal(1, 6), 4));
        addPile(new ReflectionPile(cardDeck.deal(1, 6), 5));
        addPile(new ReflectionPile(cardDeck.deal(1, 6), 6));
        addPile(new ReflectionPile(cardDeck.deal(1, 6), 7));
        addPile(new ReflectionPile(cardDeck.deal(1, 6), 8));

        //single card piles
        addPile(new ReflectionPile(cardDeck.deal(1), 9));
        addPile(new ReflectionPile(cardDeck.deal(1), 10));
        addPile(new ReflectionPile(cardDeck.deal(1), 11));
        // After pile 12, the discard pile is built from null rather than dealt cards, and the pile
        // returned by addPile receives DISCARD_PILE_VALUE through setCardValue.
        addPile(new ReflectionPile(cardDeck.deal(1), 12));

        //the discard pile
        addPile(new DiscardPile(null, DISCARD_PILE_ID)).setCardValue(DISCARD_PILE_VALUE);
    }

    @Override
    public SolitaireGame copy() {
        return new NestorGame(this);
    }

    public NestorGame(NestorGame copy) {
        super(copy);
    }

    @Override
    public int helpPointer() {
        return 2130903257;
    }
}
