/*
 * Collects pile layout settings and turns them into a Grid along one axis. The constructor obtains
 * the grid from c_2.h with the pile count and rejects alignments that don't fit the axis. The
 * setters only record values. build applies them to that grid in order: total and default object
 * sizes from the layout, the space modifier from the alignment, padding on the aligned side, a
 * fixed gap between each pair of piles, then each recorded pile size. Calling build again
 * reapplies everything to the same grid object.
 */
package com.telvorix.solitairesdk;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;

import java.util.ArrayList;

public class GridBuilder {

    /**
     * Appended in call order and applied in that order by build, so a pile listed twice ends with
     * its last size.
     */
    private final ArrayList<PileSizeInfo> pileSizeInfos = new ArrayList<>();
    private final Grid grid;
    private final SolitaireLayout solitaireLayout;
    private final Type type;
    private final Alignment alignment;
    /**
     * Both stay null until their setters run, and build skips a null value.
     */
    private Float padding = null;
    private Float pileSpacing = null;

    public GridBuilder(SolitaireLayout solitaireLayout, Type type, Alignment alignment, int numberOfPiles) {
        this.grid = c_2.h(numberOfPiles);
        this.solitaireLayout = solitaireLayout;
        this.type = type;
        this.alignment = alignment;

        // CENTER passes both checks, so it works on either axis.
        if (type == Type.X && (alignment == Alignment.TOP || alignment == Alignment.BOTTOM)) {
            throw new GridBuilderException("Type of GridBuilder is X, but Alignment is TOP or BOTTOM. Please change to LEFT or RIGHT.");
        }
        if (type == Type.Y && (alignment == Alignment.LEFT || alignment == Alignment.RIGHT)) {
            throw new GridBuilderException("Type of GridBuilder is Y, but Alignment is LEFT or RIGHT. Please change to TOP or BOTTOM.");
        }

    }

    /**
     * Example: card height 100, three cards and spacing 30 give 100 + 30 * 2 = 160; a single card
     * gives the card size whatever the spacing.
     */
    private float calculatePileSize(int numberOfCards, float cardSpacing) {
        // the size of a pile is the stack of cards
        // so it is the size of one card, plus the number of spaces between the cards (numberOfCards - 1)
        // times the spacing between cards
        // note: if the cards overlap the spacing between cards will be negative. this math works
        //       out even when that is the case
        float cardSize;

        switch (type) {
            case X:
                cardSize = solitaireLayout.getCardWidth();
                break;
            case Y:
                cardSize = solitaireLayout.getCardHeight();
                break;
            default:
                unknownException("Type", type);
                //noinspection UnnecessaryReturnStatement
                return 0;
        }

        float pileSize = cardSize + (cardSpacing * (numberOfCards - 1));

        return pileSize;
    }

    /**
     * Each of these helpers always throws, so statements after their calls do not run.
     */
    private void negativeException(String param) {
        throw new GridBuilderException(param + " shouldn't be negative.");
    }

    private void paddingErrorException() {
        throw new GridBuilderException("You probably shouldn't set padding on a centered grid. Use Grid.setLeftOrTopPadding() or Grid.setRightOrBottomPadding() if you really need it.");
    }

    private void unknownException(String param, Object object) {
        throw new GridBuilderException("Unknown " + param + ": " + object);
    }

    public Grid build() {

        // first apply a generic grid configuration
        switch (type) {
            case X:
                grid.setTotalSize(solitaireLayout.getScreenWidth())
                        .setDefaultObjectSize(solitaireLayout.getCardWidth());
                break;
            case Y:
                grid.setTotalSize(solitaireLayout.getScreenHeight())
                        .setDefaultObjectSize(solitaireLayout.getCardHeight());
                break;
            default:
                unknownException("Type", type);
                // technically the above method throws an exception so this shouldn't run
                break;
        }

        // then apply the alignment
        switch (alignment) {
            // TOP and LEFT map to ALL_BOTTOM, which puts the leftover length after the last pile
            // so the piles sit against the start; BOTTOM and RIGHT map to ALL_TOP, which puts it
            // before the first pile.
            case TOP:
            case LEFT:
                grid.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM);
                break;
            case BOTTOM:
            case RIGHT:
                grid.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_TOP);
                break;
            case CENTER:
                grid.setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);
                break;
            default:
                unknownException("Alignment", alignment);
                // technically the above method throws an exception so this shouldn't run
                break;
        }

        // apply the padding
        if (padding != null) {
            // Padding goes on the side the piles lean against. For example, on ALL_TOP a total of
            // 1000, five piles of 100 and padding 50 give a unit gap of 450 / 5 = 90 and positions
            // 90, 280, 470, 660 and 850, so the last pile ends 50 short of the end.
            switch (alignment) {
                case TOP:
                case LEFT:
                    grid.setLeftOrTopPadding(padding);
                    break;
                case BOTTOM:
                case RIGHT:
                    grid.setRightOrBottomPadding(padding);
                    break;
                default:
                    // the case of CENTER never gets here, because setPadding() throws an exception first
                    unknownException("Alignment", alignment);
                    // technically the above method throws an exception so this shouldn't run
                    break;
            }
        }

        // add fixed spacing between the piles
        if (pileSpacing != null) {
            // Sets gaps 0 to numberOfObjects - 2, one between each pair of piles, so only the
            // alignment gaps share the free length. For CENTER, a total of 1000, five piles of 100
            // and spacing 20 leave 420, split as 210 before and 210 after the row.
            for (int i = 0; i < (grid.getNumberOfObjects() - 1); i++) {
                grid.setSpaceModifier(i, Grid.MODIFIER.FIXED, pileSpacing);
            }
        }

        // then apply all the configuration
        for (PileSizeInfo pileSizeInfo : pileSizeInfos) {
            // Converts each entry to a length with calculatePileSize; piles with no entry keep the
            // default card size set above, and an index outside the pile count throws from
            // Grid.setObjectSize.
            grid.setObjectSize(pileSizeInfo.index, calculatePileSize(pileSizeInfo.numberOfCards, pileSizeInfo.cardSpacing));
        }

        return grid;

    }

    /**
     * Rejects negative padding, and any padding on a CENTER grid, with GridBuilderException; a
     * null argument throws NullPointerException when unboxed for the comparison.
     */
    public GridBuilder setPadding(Float padding) {
        if (padding < 0) {
            negativeException("Padding");
            return this;
        }

        if (alignment == Alignment.CENTER) {
            paddingErrorException();
            return this;
        }

        this.padding = padding;
        return this;
    }

    /**
     * Only records the entry; the pile index is checked when build applies it.
     */
    public GridBuilder setPileSize(int pile, int numberOfCards, float cardSpacing) {

        pileSizeInfos.add(new PileSizeInfo(pile, numberOfCards, cardSpacing));

        return this;

    }

    /**
     * Records one entry per pile from start to end inclusive.
     */
    public GridBuilder setPileSizeRange(int start, int end, int numberOfCards, float cardSpacing) {
        for (int j = start; j <= end; j++) {
            pileSizeInfos.add(new PileSizeInfo(j, numberOfCards, cardSpacing));
        }
        return this;
    }

    /**
     * Rejects negative spacing with GridBuilderException, and null throws NullPointerException on
     * unboxing; zero is accepted and makes neighbouring piles touch.
     */
    public GridBuilder setPileSpacing(Float pileSpacing) {
        if (pileSpacing < 0) {
            negativeException("Pile spacing");
            return this;
        }

        this.pileSpacing = pileSpacing;
        return this;
    }

    public enum Type {
        X,
        Y
    }

    public enum Alignment {
        LEFT,
        RIGHT,
        TOP,
        BOTTOM,
        CENTER
    }

    /**
     * A non-static inner class, so each instance is tied to the builder that throws it.
     */
    public class GridBuilderException extends RuntimeException {

        public GridBuilderException(String s) {
            super(s);
        }
    }

    /**
     * One recorded pile: its index, plus the card count and spacing that calculatePileSize turns
     * into a length.
     */
    public class PileSizeInfo {

        final int index;
        final int numberOfCards;
        final float cardSpacing;

        public PileSizeInfo(int index, int numberOfCards, float cardSpacing) {
            this.index = index;
            this.numberOfCards = numberOfCards;
            this.cardSpacing = cardSpacing;
        }

    }

}
