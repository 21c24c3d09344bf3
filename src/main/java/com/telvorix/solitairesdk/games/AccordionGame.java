/*
 * Runs Accordion solitaire: the deal spreads the deck into 52 single-card piles in a row, and a
 * move stacks one pile onto the pile one or three places before or after it when the top cards
 * share a rank or a suit. Rule checks go through the public checkRules, which tests pile distance
 * first and then top-card matching. After moves, createCompulsiveMoves calls compressPiles to
 * record moves that shift later piles left into empty slots, so pile IDs stay in deal order with
 * no gaps. The static map builders place pile IDs in row-major order on a 4 by 13 grid in
 * landscape or a 9-column grid in portrait.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.movegenerator.AccordionMoveGenerator;
import com.telvorix.solitairesdk.piles.AccordionPile;

import java.util.HashMap;
import java.util.List;

public class AccordionGame extends SolitaireGame {



    @SuppressWarnings("WeakerAccess")
    public AccordionGame() {
        super();
        // Only a fresh game installs the move generator here; the copy constructor leaves all
        // state to super(game).
        setMoveGenerator(new AccordionMoveGenerator());
    }



    @SuppressWarnings("WeakerAccess")
    public AccordionGame(AccordionGame game) {
        super(game);
    }

    @Override
    public boolean getDefaultOneTapRule() {
        return false;
    }

    @Override
    public boolean checkRules(Pile destPile, Pile fromPile, List<Card> fromCards) {
        // Distance is the difference of pile IDs, e.g. dest 7 and from 10 gives -3, which is
        // allowed, while dest 8 and from 10 gives -2, which is rejected before any card is
        // compared.
        return checkDistance(destPile.getPileID() - fromPile.getPileID())
                && checkRules(destPile, fromPile);
    }

    private boolean checkRules(Pile destPile, Pile fromPile) {
        // Both piles need a top card for the comparison below, so an empty pile on either side
        // fails the move.
        if (destPile.size() == 0 || fromPile.size() == 0) {
            return false;
        }
        if (destPile.getPileType() == Pile.PileType.LOCKED || fromPile.getPileType() == Pile.PileType.LOCKED) {
            return false;
        }
        // A single match of rank or of suit between the two top cards is enough; colour plays no
        // part.
        final boolean ranks = destPile.getLastCard().getCardRank() == fromPile.getLastCard().getCardRank();
        final boolean suits = destPile.getLastCard().getCardSuit() == fromPile.getLastCard().getCardSuit();
        return ranks || suits;
    }

    @SuppressWarnings("WeakerAccess")
    public boolean checkDistance(int dist) {
        // Because createInitialPiles numbers piles 1 to 52 in deal order, a difference of 1 or 3
        // in either direction means the neighbouring pile or the pile three places away.
        return dist == 3 || dist == 1 || dist == -3 || dist == -1;

    }

    @Override
    public int helpPointer() {
        return 2130903040;
    }

    @Override
    public boolean checkWinner() {
        // The game is won once every card of the deck has been gathered into the first pile.
        return getPile(1).size() == 52;
    }

    @Override
    public SolitaireGame copy() {
        return new AccordionGame(this);
    }

    @Override
    public void createCompulsiveMoves(List<Move> moveStorage) {
        compressPiles(this, moveStorage);
    }

    public static boolean compressPiles(SolitaireGame game, List<Move> moveStorage) {
        // Starts at 1 and is raised before each recorded move, so the first move gets number 2 and
        // a value above 1 means at least one move was added.
        int moveNumber = 1;
        int k = 0;//source Point for next pile
        // Search start for the next source pile, one past both the empty pile and the last pile
        // already used as a source.
        int startIndex;
        for (int i = 1; i < 52; ++i) {
            Pile targetPile = game.getPile(i);
            if (targetPile.size() == 0) {
                // For example with piles 2 and 3 empty and piles 4 and 5 filled, i = 2 searches
                // from 3 and takes pile 4 (k = 4); i = 3 then searches from max(4, 5) = 5 and
                // takes pile 5, so no source pile is claimed twice.
                startIndex = Math.max(i + 1, k + 1);
                for (int j = startIndex; j <= 52; ++j) {
                    Pile destPile = game.getPile(j);
                    if (destPile.size() > 0) {
                        ++moveNumber;
                        // The bottom card of the source is passed, so the whole source pile is
                        // moved into the empty target.
                        moveStorage.add(Move.MoveBuilder.makeMove(game, targetPile, destPile,
                                destPile.get(0), false, false, moveNumber));
                        k = j;
                        break;
                    }
                }
            }
        }
        // Only the last entry in moveStorage is flagged to check locks, which also covers entries
        // that were in the list before this call.
        if (moveStorage.size() > 0) {
            moveStorage.get(moveStorage.size() - 1).setCheckLocks(true);
        }
        // Returns true when at least one compression move was recorded during this call.
        return moveNumber > 1;
    }


    @Override
    public void setupPiles() {
        createInitialPiles(this);
    }

    public static void createInitialPiles(SolitaireGame game) {
        for (int i = 0; i < 52; ++i) {
            // Each pile takes one card and an ID from 1 to 52, which is the order that
            // checkDistance and compressPiles rely on.
            Pile tempPile = new AccordionPile(game.getCardDeck().deal(1), i + 1);
            tempPile.setRuleSet(-1);
            game.addPile(tempPile);
        }
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        setCardType(7, solitaireLayout);
        // Only layout 1 also sets the score and time layout before the map is built.
        if (solitaireLayout.getLayout() == 1) {
            setScoreTimeLayout(19);
        }
            return createLandscapeMap(solitaireLayout);

    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        setCardType(7, 0, solitaireLayout);
        return createPortraitMap(solitaireLayout);
    }

    public static HashMap<Integer, MapPoint> createLandscapeMap(SolitaireLayout solitaireLayout) {
        HashMap<Integer, MapPoint> mapPoints = new HashMap<>();

        float startYTop, startYBottom, startXLeft, startXRight, differenceY;

        // Layouts 3 and 4 use the control strip thickness as side padding, and layout 3 also
        // reserves the ad height at the top.
        if (solitaireLayout.getLayout() != 3
                && solitaireLayout.getLayout() != 4) {
            startYTop = solitaireLayout.getCardHeight() * .10f;
            startYBottom = solitaireLayout.getControlStripThickness() * 1.1f;
            startXLeft = solitaireLayout.getCardWidth() * .1f;
            startXRight = solitaireLayout.getCardWidth() * .1f;
            // A negative minimum space lets neighbouring columns overlap by about a quarter of a
            // card width so that 13 columns fit across the screen.
            differenceY = -solitaireLayout.getCardWidth() * .25f;
        } else if (solitaireLayout.getLayout() == 4) {
            startYTop = solitaireLayout.getCardHeight() * .10f;
            startYBottom = solitaireLayout.getCardHeight() * .10f;
            startXLeft = solitaireLayout.getControlStripThickness();
            startXRight = solitaireLayout.getControlStripThickness() * .8f;
            differenceY = -solitaireLayout.getCardWidth() * .27f;
        } else {
            startYTop = solitaireLayout.getAdHeight() + solitaireLayout.getCardHeight() * .10f;
            startYBottom = solitaireLayout.getCardHeight() * .10f;
            startXLeft = solitaireLayout.getControlStripThickness();
            startXRight = solitaireLayout.getControlStripThickness() * .8f;
            differenceY = -solitaireLayout.getCardWidth() * .27f;
        }
        Grid row = new Grid();
        row.setNumberOfObjects(4)
                .setTotalSize(solitaireLayout.getScreenHeight())
                .setDefaultObjectSize(solitaireLayout.getCardHeight())
                .setLeftOrTopPadding(startYTop)
                .setRightOrBottomPadding(startYBottom);
        Grid cols = new Grid();
        cols.setNumberOfObjects(13)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .setTotalSize(solitaireLayout.getScreenWidth())
                .setDefaultObjectSize(solitaireLayout.getCardWidth())
                .setLeftOrTopPadding(startXLeft)
                .setRightOrBottomPadding(startXRight)
                .setMinSpace(differenceY);

        int targetPile = 0;
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 13; c++) {
                // IDs run row by row, so pile n sits in row (n - 1) / 13 and column (n - 1) % 13,
                // e.g. pile 14 is the first card of the second row.
                targetPile++;
                int col = Math.round(cols.get(c));
                int r1 = Math.round(row.get(r));
                mapPoints.put(targetPile, new MapPoint(col, r1));
            }
        }
        return mapPoints;
    }

    public static HashMap<Integer, MapPoint> createPortraitMap(SolitaireLayout solitaireLayout) {
        HashMap<Integer, MapPoint> mapPoints = new HashMap<>();
        float startYTop, startYBottom, startXLeft, startXRight;
        startXLeft = solitaireLayout.getCardWidth() * .1f;
        startXRight = solitaireLayout.getCardWidth() * .1f;
        // Only layout 5 adds the ad height and half a card height above the first row.
        if (solitaireLayout.getLayout() != 5) {
            startYTop = solitaireLayout.getControlStripThickness() * 1.1f;
            startYBottom = solitaireLayout.getControlStripThickness() * 1.1f;
        } else {
            startYTop = solitaireLayout.getAdHeight() + solitaireLayout.getCardHeight() * .5f;
            startYBottom = solitaireLayout.getControlStripThickness() * 1.1f;
        }

        Grid row = new Grid();
        row.setNumberOfObjects(6)
                .setTotalSize(solitaireLayout.getScreenHeight())
                .setDefaultObjectSize(solitaireLayout.getCardHeight())
                .setLeftOrTopPadding(startYTop)
                .setRightOrBottomPadding(startYBottom);
        Grid cols = new Grid();
        cols.setNumberOfObjects(9)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .setTotalSize(solitaireLayout.getScreenWidth())
                .setDefaultObjectSize(solitaireLayout.getCardWidth())
                .setLeftOrTopPadding(startXLeft)
                .setRightOrBottomPadding(startXRight)
                .setMinSpace(-solitaireLayout.getCardWidth() * .5f);
        int targetPile = 0;
        // Six rows of nine give 54 slots, so keys 53 and 54 get points that no pile from
        // createInitialPiles uses.
        for (int r = 0; r < 6; r++) {
            for (int c = 0; c < 9; c++) {
                targetPile++;
                int col = Math.round(cols.get(c));
                int r1 = Math.round(row.get(r));
                mapPoints.put(targetPile, new MapPoint(col, r1));
            }
        }
        return mapPoints;
    }



}
