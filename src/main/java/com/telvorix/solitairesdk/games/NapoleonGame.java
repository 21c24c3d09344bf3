/*
 * Sets up and lays out a one-deck game in which the four foundations start with all cards of one
 * randomly chosen rank, eight tableau piles hold five cards each, and two four-card reserves sit
 * beside two free cells. checkRules adds two checks before the base rules. First, a free cell
 * can't be played from while the reserve on its side still holds cards. Second, every foundation
 * must keep the same rank step. setupPiles deals by fixed pile IDs, and both map methods key
 * screen positions by those IDs. Each map method also sets the drawing artist of the reserves and
 * free cells for that orientation.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.CustomRandom;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.FoundationPile;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

public class NapoleonGame extends SolitaireGame {

    /**
     * Pile IDs are fixed: foundations 1–4, left tableau 5–8, right tableau 9–12, reserves 13 and
     * 14, free cells 15 and 16. The map methods and checkRules depend on this numbering.
     */
    public static final int FIRST_FOUNDATION_PILE_ID = 1;
    public static final int NUMBER_OF_FOUNDATION_PILES = 4;
    public static final int FIRST_LEFT_TABLEAU_PILE_ID = 5;
    public static final int FIRST_RIGHT_TABLEAU_PILE_ID = 9;
    /**
     * Serves as the tableau row count, as the reserve deal size, and plus one as the cards dealt
     * to each tableau pile.
     */
    static final int TABLEAU_HEIGHT = 4;
    static final int TABLEAU_WIDTH = 3;
    public static final int LEFT_RESERVE_PILE_ID = 13;
    public static final int RIGHT_RESERVE_PILE_ID = 14;
    public static final int LEFT_FREECELL_PILE_ID = 15;
    public static final int RIGHT_FREECELL_PILE_ID = 16;

    @Override
    public boolean checkRules(Pile fromPile, Pile toPile, List<Card> playCards) {
        // A free cell stays locked until the reserve on the same side is empty, so cards can't
        // leave the left free cell while pile 13 holds any card.
        if (fromPile.getPileID() == LEFT_FREECELL_PILE_ID && !getPile(LEFT_RESERVE_PILE_ID).isEmpty())
            return false;
        if (fromPile.getPileID() == RIGHT_FREECELL_PILE_ID && !getPile(RIGHT_RESERVE_PILE_ID).isEmpty())
            return false;
        // The step check applies only to a non-empty foundation target, because it needs a top
        // card to measure from.
        if (!toPile.isEmpty() && toPile.getPileClass() == Pile.PileClass.FOUNDATION) {
            // All the foundations are built in the same rank sequence
            for (int pileIndex = 0; pileIndex < NUMBER_OF_FOUNDATION_PILES; ++pileIndex) {
                // Foundation IDs run from 1 to 4, so pileIndex 0..3 maps straight onto them.
                Pile checkPile = getPile(pileIndex + 1);
                // A foundation holding only its base card has no step yet, so it sets no
                // constraint.
                if(checkPile.size() < 2)
                    continue;
                // The step from the target's top card to the first played card must equal the step
                // between the first two cards of every foundation that has at least two cards. For
                // example, if one foundation already holds 5 then 6, then every foundation must
                // grow by that same rankDiff. The target pile itself is checked as well.
                if(toPile.rankDiff(toPile.getLastCard(), playCards.get(0)) != checkPile.rankDiff(checkPile.get(0), checkPile.get(1)))
                    return false;

            }
        }
        // Passing the Napoleon checks still leaves the move subject to the base game's rules.
        return super.checkRules(fromPile, toPile, playCards);
    }

    public NapoleonGame() {
        super();
    }

    @Override
    public SolitaireGame copy(){
        // The copy goes through the copy constructor, so it carries the base game's copied state.
        return new NapoleonGame(this);
    }

    public NapoleonGame(NapoleonGame copySource) {
        super(copySource);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    /**
     * Builds the row grid shared by portrait upright and rotated cards. The default object size is
     * a parameter so callers can pass the card height or the card width. Slots 0 and 3 get
     * xSpacing, and slots 1 and 2 get twice that.
     */
    public Grid createBaseTableauGridY(SolitaireLayout screenSize, float xSpacing, float yMargin) {
        return c_2.h(5).setTotalSize(screenSize.getScreenHeight())
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .setSpaceModifier(Grid.MODIFIER.FIXED, xSpacing, 0, 3)
                .setSpaceModifier(Grid.MODIFIER.FIXED, 2*xSpacing, 1, 2)
                .setDefaultObjectSize(yMargin);
    }

    /**
     * Builds a column grid in which slot deficient is widened to the card height, leaving room for
     * a rotated reserve or free-cell pile. getPortraitMap passes 4 for one side and 0 for the
     * other.
     */
    public int[] createTableauXArrayPort(SolitaireLayout screenSize, float xSpacing, int deficient) {
        return c_2.h(5).setTotalSize(screenSize.getScreenWidth())
                .setDefaultObjectSize(screenSize.getCardWidth())
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .setSpaceModifier(Grid.MODIFIER.FIXED, xSpacing, 0, 1, 2, 3)
                .setObjectSize(deficient, screenSize.getCardHeight()).get();
    }

    @Override
    public void setupPiles() {
        // Seeding from the deck seed means the same deck always reproduces the same base rank.
        CustomRandom r = new CustomRandom(cardDeck.getSeed());
        // If nextInt(12) yields 0 to 11, baseRank falls between 1 and 12.
        int baseRank = r.nextInt(12) + 1;

        int pileID = FIRST_FOUNDATION_PILE_ID;

        List<Card> foundationCardList = cardDeck.getCardsbyRank(baseRank);

        ListIterator<Card> listIterator = foundationCardList.listIterator();
        // create the 4 foundation piles from the cards of a randomly chosen rank
        while(listIterator.hasNext()){
            int listIndex = listIterator.nextIndex();
            Card baseCard = listIterator.next();
            // Each base card gets ID listIndex + 1, so a four-card list fills foundations 1 to 4
            // in list order.
            FoundationPile foundationPile = (FoundationPile) addPile(Pile.PileType.NAPOLEON_FOUNDATION_PILE,
                    Collections.singletonList(baseCard),listIndex + pileID);
            // The base rank is stored on the pile so the foundation knows where its sequence
            // begins.
            foundationPile.setBaseTargetRank(baseCard.getCardRank());
        }
        // Loop through the 4 rows of tableau piles
        for (int tabRow = 0; tabRow < TABLEAU_HEIGHT; ++tabRow) {
            // Loop through the 2 sets of tableau piles
            addPile(Pile.PileType.NAPOLEON_TABLEAU, cardDeck.deal(TABLEAU_HEIGHT + 1), tabRow + FIRST_LEFT_TABLEAU_PILE_ID);
            addPile(Pile.PileType.NAPOLEON_TABLEAU, cardDeck.deal(TABLEAU_HEIGHT + 1), tabRow + FIRST_RIGHT_TABLEAU_PILE_ID);
        }

        addPile(Pile.PileType.RESERVE, cardDeck.deal(TABLEAU_HEIGHT), LEFT_RESERVE_PILE_ID);
        addPile(Pile.PileType.RESERVE, cardDeck.deal(TABLEAU_HEIGHT), RIGHT_RESERVE_PILE_ID);

        // Free cells start with no cards.
        addPile(Pile.PileType.FREE_CELL, null, LEFT_FREECELL_PILE_ID);
        addPile(Pile.PileType.FREE_CELL, null, RIGHT_FREECELL_PILE_ID);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout screenSize) {
        // The artist is reset on every landscape layout because getPortraitMap switches the same
        // four piles to the rotated artist.
        Pile mFreecellPile = getPile(LEFT_RESERVE_PILE_ID);
        ObjectArtistFactory.PileArtist mFreecellArtist = ObjectArtistFactory.PileArtist.NORMAL;
        mFreecellPile.setPreferedArtist(mFreecellArtist);
        getPile(RIGHT_RESERVE_PILE_ID).setPreferedArtist(mFreecellArtist);
        getPile(LEFT_FREECELL_PILE_ID).setPreferedArtist(mFreecellArtist);
        getPile(RIGHT_FREECELL_PILE_ID).setPreferedArtist(mFreecellArtist);

        setCardType(7, screenSize);

        float x_spacing = (screenSize.getCardWidth() / 4.0f);
        int arrayIndex = 0;

        // Create the horizontal and vertical array of the diamond
        Grid diamondXArray = c_2.h(3).setTotalSize(screenSize.getScreenWidth())
                .setDefaultObjectSize(screenSize.getCardWidth())
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .setSpaceModifier(Grid.MODIFIER.FIXED, x_spacing, arrayIndex, 1);
        Grid diamondYArray = c_2.h(4).setTotalSize(screenSize.getScreenHeight())
                .setDefaultObjectSize(screenSize.getCardHeight())
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .setSpaceModifier(Grid.MODIFIER.FIXED, x_spacing, arrayIndex, 1, 2);

        HashMap<Integer, MapPoint> map = new HashMap<>();
        int[] diamondXArrayArr = diamondXArray.get();
        int[] diamondYArrayArr = diamondYArray.get();
        // Half a card width is given as an extra offset to the left tableau (negative) and the
        // right tableau (positive), spreading the two side columns outward from the foundation
        // column.
        int x_offset = (screenSize.getCardWidth()/2);
        int y_offset = screenSize.getCardHeight()/2;
        // Each row places a left tableau pile, a foundation and a right tableau pile side by side
        // in columns 0, 1 and 2.
        for (int row = 0; row < 4; ++row) {
            map.put(FIRST_LEFT_TABLEAU_PILE_ID + row
                    , new MapPoint(diamondXArrayArr[0], diamondYArrayArr[row], -x_offset,0));
            map.put(FIRST_FOUNDATION_PILE_ID + row
                    , new MapPoint(diamondXArrayArr[1], diamondYArrayArr[row]));
            map.put(FIRST_RIGHT_TABLEAU_PILE_ID + row
                    , new MapPoint(diamondXArrayArr[2], diamondYArrayArr[row], x_offset, 0));
        }
        final float extraRow = 3.75f;
        Grid pileXArray = c_2.i(c_2.h(2).setTotalSize(screenSize.getScreenWidth()), screenSize.getCardWidth(), x_spacing, x_spacing)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);
        Grid pileYArray = c_2.h(2).setTotalSize(screenSize.getScreenHeight())
                .setDefaultObjectSize(screenSize.getCardHeight())
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_TOP)
                .setRightOrBottomPadding((screenSize.getScreenHeight() - (screenSize.getCardHeight() * extraRow)) / 2)
                .setSpaceModifier(Grid.MODIFIER.FIXED, x_spacing, arrayIndex);
        int[] pileXArrayArr = pileXArray.get();
        int[] pileYArrayArr = pileYArray.get();
        // Free cells take the second row and reserves take the first, with reserves raised by half
        // a card height. Left piles go in column 0 and right piles in column 1.
        map.put(LEFT_FREECELL_PILE_ID, new MapPoint(pileXArrayArr[0], pileYArrayArr[1]));
        map.put(RIGHT_FREECELL_PILE_ID, new MapPoint(pileXArrayArr[1], pileYArrayArr[1]));
        map.put(LEFT_RESERVE_PILE_ID, new MapPoint(pileXArrayArr[0], pileYArrayArr[0], 0, -y_offset));
        map.put(RIGHT_RESERVE_PILE_ID, new MapPoint(pileXArrayArr[1], pileYArrayArr[0], 0, -y_offset));

        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout screenSize) {
        Pile mFreecellPile = getPile(LEFT_RESERVE_PILE_ID);
        // Portrait draws the reserves and free cells with the rotated artist, matching the slots
        // widened to the card height.
        ObjectArtistFactory.PileArtist mFreecellArtist = ObjectArtistFactory.PileArtist.ROTATED_NAPOLEON_PILE;
        mFreecellPile.setPreferedArtist(mFreecellArtist);
        getPile(RIGHT_RESERVE_PILE_ID).setPreferedArtist(mFreecellArtist);
        getPile(LEFT_FREECELL_PILE_ID).setPreferedArtist(mFreecellArtist);
        getPile(RIGHT_FREECELL_PILE_ID).setPreferedArtist(mFreecellArtist);

        setCardType(7, screenSize);
        float x_spacing = screenSize.getCardWidth() / 4.0f;
        int arrayIndex = 0;
        int deficient = 4;
        int left = 1;
        int right = 2;

        int[] foundationX = c_2.h(4).setTotalSize(screenSize.getScreenWidth())
                .setDefaultObjectSize(screenSize.getCardWidth())
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .setSpaceModifier(Grid.MODIFIER.FIXED, 2.0f * x_spacing, arrayIndex, left, right).get();
        // leftTableauX widens its last slot (4) and rightTableauX widens its first slot (0). The
        // rotated reserve and free cell on each side sit in that widened slot.
        int[] leftTableauX = createTableauXArrayPort(screenSize, x_spacing, deficient);
        int[] rightTableauX = createTableauXArrayPort(screenSize, x_spacing, arrayIndex);
        // row y positions for upright cards
        int[] foundationY = createBaseTableauGridY(screenSize, x_spacing, screenSize.getCardHeight()).get();

        // row y positions for rotated cards
        int[] tableauY = createBaseTableauGridY(screenSize, x_spacing, screenSize.getCardWidth()).setObjectSize(2,
                screenSize.getCardHeight()).get();

        // The half-card offsets push the pile at ID 9 + row up and the pile at ID 5 + row down,
        // away from the foundation row between them.
        int y_offset = (screenSize.getCardHeight()/2);
        int x_offset = (screenSize.getCardWidth()/2);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        for (int row = 0; row < TABLEAU_HEIGHT; ++row) {

            // Pile 9 + row uses leftTableauX[row] on row 1, while pile 5 + row uses
            // rightTableauX[row + 1] on row 3. The + 1 skips the widened slot 0.
            map.put(FIRST_RIGHT_TABLEAU_PILE_ID + row
                    , new MapPoint(leftTableauX[row], foundationY[1], 0, -y_offset));
            map.put(FIRST_LEFT_TABLEAU_PILE_ID + row
                    , new MapPoint(rightTableauX[row + 1], foundationY[3], 0, y_offset));

        }
        // The right reserve and free cell share column leftTableauX[4], in rotated rows 0 and 1.
        // The left pair uses rightTableauX[0], in rows 4 and 3. The reserves are shifted by half a
        // card width away from the free cells.
        map.put(RIGHT_RESERVE_PILE_ID, new MapPoint(leftTableauX[4], tableauY[0], 0, -x_offset));
        map.put(RIGHT_FREECELL_PILE_ID, new MapPoint(leftTableauX[4], tableauY[1]));
        map.put(LEFT_RESERVE_PILE_ID, new MapPoint(rightTableauX[0], tableauY[4], 0, x_offset));
        map.put(LEFT_FREECELL_PILE_ID, new MapPoint(rightTableauX[0], tableauY[3]));
        for (int row = 0; row < NUMBER_OF_FOUNDATION_PILES; ++row) {
            // All four foundations sit on row 2, between the two tableau rows.
            map.put(FIRST_FOUNDATION_PILE_ID + row, new MapPoint(foundationX[row], foundationY[2]));
        }

        return map;
    }

    @Override
    public int helpPointer() {
        return 2130903255;
    }
}
