/*
 * Maps a card-type code to a base pixel width and height, scales both by one ratio picked from the
 * width and height ratios, and caches the result until a setter changes an input. getCardStyle
 * separately maps a requested drawing style to one usable at that card type. equals and hashCode
 * use the type, the algorithm and both ratios, never the cached size, since the size is derived
 * from them.
 */
package com.telvorix.solitairesdk.basegame;

/**
 * Provides constants for static card drawings.
 */
public class CardType {

    /**
     * The deprecated resizing types still get sizes and styles: each shares a case with a newer
     * type in getCardSize and getCardStyle.
     */
    @Deprecated
    public static final int CARD_TYPE_NORMAL_RESIZING = 1;
    @Deprecated
    public static final int CARD_TYPE_LARGE_RESIZING = 2;
    @Deprecated
    public static final int CARD_TYPE_SMALL_RESIZING = 3;
    /**
     * Type codes are the keys switched on by getCardSize for the base size and by getCardStyle for
     * which styles are allowed.
     */
    public static final int CARD_TYPE_KLONDIKE_PORTRAIT = 4;
    public static final int CARD_TYPE_FREECELL_PORTRAIT = 5;
    public static final int CARD_TYPE_LAND_7_8 = 6;
    public static final int CARD_TYPE_NORMAL_NEW = 7;
    public static final int CARD_TYPE_SMALL_NEW = 8;

    public static final int CARD_TYPE_12_PORT = 15;
    public static final int CARD_TYPE_LAND_10 = 12;
    public static final int CARD_TYPE_LAND_8_ADS = 13;
    public static final int CARD_TYPE_10_PORT = 14;
    public static final int CARD_TYPE_WATCH_128 = 17;
    public static final int CARD_TYPE_LAND_12 = 16;
    public static final int CARD_TYPE_WATCH_220 = 18;
    public static final int CARD_TYPE_9_PORT = 19;
    public static final int CARD_TYPE_16_PORT = 20;
    public static final int CARD_TYPE_XSMALL = 21;

    // Card styles
    public static final int SMALL = 2;
    /**
     * Style codes pass through getCardStyle unchanged except LARGE_OPTION and LARGE_OLD, which
     * become SMALL_OLD on the compact types.
     */
    public static final int LARGE = 3;
    public static final int LARGE_OPTION = 4;
    public static final int LARGE_OLD = 5;
    public static final int SMALL_OLD = 6;
    public static final int DYNAMIC_ALTERNATE = 7;
    public static final int COLORFUL = 8;
    public static final int NEW_SET_1 = 9;
    public static final int NEW_SET_2 = 10;
    public static final int NEW_SET_3 = 11;
    public static final int NEW_SET_4 = 12;
    public static final int NEW_SET_5 = 13;

    // Algorithms
    public static final int ALGORITHM_DEFAULT = 0; //NOSONAR value needs to stay consistent
    public static final int ALGORITHM_WIDTH = 1; //NOSONAR value needs to stay consistent
    public static final int ALGORITHM_HEIGHT = 2; //NOSONAR value needs to stay consistent
    public static final int ALGORITHM_AVERAGE = 3; //NOSONAR value needs to stay consistent
    public static final int ALGORITHM_MAX = 4; //NOSONAR value needs to stay consistent

    /**
     * resize multiplies each int by a float and the compound assignment casts back to int,
     * dropping the fraction: width 45 at scale 0.5 becomes 22.
     */
    public static class CardSize {
        public int width;
        public int height;
        public void resize(final float scale) {
            width *= scale;
            height *= scale;
        }
    }

    /**
     * Fixed at construction; only the ratios and the algorithm can change afterward.
     */
    private final int cardType;
    private float widthRatio = 1.0f;
    private float heightRatio = 1.0f;
    /**
     * Starts at 0, ALGORITHM_DEFAULT, so bestRatio takes the smaller ratio unless
     * setRatioAlgorithm is called.
     */
    private int ratioAlgorithm;
    /**
     * Lazy cache filled by getCardSize and cleared by every setter; transient keeps it out of Java
     * serialization, so a deserialized copy rebuilds it on first read.
     */
    private transient CardSize cardSize;


    /**
     * Constructor.
     *
     * @param type the type of the card style
     */
    public CardType(final int type) {
        cardType = type;
    }

    /**
     * Only the ratios are set here; the algorithm stays at its default.
     */
    public CardType(final int type, final float widthRatio, final float heightRatio) {
        this(type);
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
    }

    /**
     * Worked example with width 0.8 and height 1.2: WIDTH gives 0.8, HEIGHT 1.2, DEFAULT 0.8,
     * AVERAGE 1.0, MAX 1.2. An unknown code is not rejected by setRatioAlgorithm; it throws only
     * here, on the next size read.
     */
    private float bestRatio(final float ratioOne, final float ratioTwo) {
        switch (ratioAlgorithm) {
            case ALGORITHM_WIDTH:
                return ratioOne;
            case ALGORITHM_HEIGHT:
                return ratioTwo;
            case ALGORITHM_DEFAULT:
                return Math.min(ratioOne, ratioTwo);
            case ALGORITHM_AVERAGE:
                return (ratioOne + ratioTwo) / 2.0f;
            case ALGORITHM_MAX:
                return Math.max(ratioOne, ratioTwo);
            default:
                throw new UnsupportedOperationException("Unknown Algorithm");
        }

    }

    /**
     * Builds the base size from the type, then scales it once. Example: KLONDIKE_PORTRAIT is 43 by
     * 58; with ratio 1.5 the width 64.5 truncates to 64 and the height becomes 87.
     */
    private CardSize getCardSize() {
        if (cardSize == null) {
            final CardSize ret = new CardSize();
            switch (cardType) {
                case CARD_TYPE_FREECELL_PORTRAIT:
                    ret.width = 37;
                    ret.height = 50;
                    break;
                case CARD_TYPE_KLONDIKE_PORTRAIT:
                    ret.width = 43;
                    ret.height = 58;
                    break;
                case CARD_TYPE_LAND_8_ADS:
                    ret.width = 48;
                    ret.height = 65;
                    break;
                case CARD_TYPE_LAND_10:
                    ret.width = 40;
                    ret.height = 54;
                    break;
                case CARD_TYPE_LAND_12:
                    ret.width = 28;
                    ret.height = 38;
                    break;
                case CARD_TYPE_10_PORT:
                    ret.width = 30;
                    ret.height = 43;
                    break;
                case CARD_TYPE_9_PORT:
                    ret.width = 33;
                    ret.height = 47;
                    break;
                case CARD_TYPE_12_PORT:
                    ret.width = 24;
                    ret.height = 34; 
                    break;
                case CARD_TYPE_16_PORT:
                    ret.width = 16;
                    ret.height = 23;
                    break;
                case CARD_TYPE_WATCH_128:
                    ret.width = 18;
                    ret.height = 26;
                    break;
                case CARD_TYPE_WATCH_220:
                    ret.width = 30;
                    ret.height = 40;
                    break;
                case CARD_TYPE_NORMAL_NEW:
                case CARD_TYPE_NORMAL_RESIZING:
                    ret.width = 45;
                    ret.height = 61;
                    break;
                case CARD_TYPE_LARGE_RESIZING:
                case CARD_TYPE_LAND_7_8:
                    ret.width = 51;
                    ret.height = 69;
                    break;
                case CARD_TYPE_SMALL_RESIZING:
                case CARD_TYPE_SMALL_NEW:
                    ret.width = 36;
                    ret.height = 51;
                    break;
                case CARD_TYPE_XSMALL:
                    ret.width = 35;
                    ret.height = 48;
                    break;
                // Types not listed get the same 45 by 61 as NORMAL_NEW, so sizing never fails on a
                // type code, unlike getCardStyle.
                default:
                    ret.width = 45;
                    ret.height = 61;
                    break;
            }
            // Storing the scaled object means later reads return it directly without scaling
            // again; only a setter clearing the field triggers a new scale.
            cardSize = ret;
            final float heightWidthRatio = bestRatio(widthRatio, heightRatio);
            cardSize.resize(heightWidthRatio);
        }
        return cardSize;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        } else if (o == this) {
            return true;
        } else if (!(o instanceof CardType)) {
            return false;
        } else {
            final CardType otherType = (CardType)o;
            // Floats are compared exactly, so two objects built with ratios that differ only by
            // rounding are not equal.
            return otherType.cardType == this.cardType && otherType.ratioAlgorithm == this.ratioAlgorithm
                    && otherType.widthRatio == this.widthRatio && otherType.heightRatio == this.heightRatio;
        }
    }

    public int getCardHeight() {
        return getCardSize().height;
    }

    /**
     * For the six compact types, LARGE_OPTION (4) or LARGE_OLD (5) becomes SMALL_OLD (6); for
     * example LAND_10 with style 5 returns 6. Other styles, and every style on the other listed
     * types, come back as given.
     */
    public int getCardStyle(final int cardStyle) {
        int style;
        switch (cardType) {
            case CARD_TYPE_SMALL_NEW:
            case CARD_TYPE_16_PORT:
            case CARD_TYPE_12_PORT:
            case CARD_TYPE_10_PORT:
            case CARD_TYPE_LAND_12:
            case CARD_TYPE_LAND_10:
                // Large styles fall back to the old small style for these sizes
                switch (cardStyle) {
                    case LARGE_OPTION:
                    case LARGE_OLD:
                        style = SMALL_OLD;
                        break;
                    default:
                        style = cardStyle;
                        break;
                }
                break;
            case CARD_TYPE_LARGE_RESIZING:
            case CARD_TYPE_SMALL_RESIZING:
            case CARD_TYPE_FREECELL_PORTRAIT:
            case CARD_TYPE_KLONDIKE_PORTRAIT:
            case CARD_TYPE_LAND_7_8:
            case CARD_TYPE_NORMAL_RESIZING:
            case CARD_TYPE_NORMAL_NEW:
            case CARD_TYPE_LAND_8_ADS:
            case CARD_TYPE_WATCH_128:
            case CARD_TYPE_WATCH_220:
            case CARD_TYPE_9_PORT:
            case CARD_TYPE_XSMALL:
                style = cardStyle;
                break;
            default:
                // Any type code not listed in either group throws, even though getCardSize would
                // still give it a default size.
                throw new UnsupportedOperationException("Unknown CardType! " + cardStyle);
        }
        return style;
    }

    public int getCardType() {
        return cardType;
    }

    public int getCardWidth() {
        return getCardSize().width;
    }

    public int getRatioAlgorithm() {
        return ratioAlgorithm;
    }

    /**
     * Generates a hash code for an object.
     *
     * @return int the generated hash value for an object.
     */
    @Override
    public int hashCode() {
        // Uses the same four fields as equals, with floatToIntBits for the ratios, so equal
        // objects hash alike.
        int result = 17;
        result = 31 * result + cardType;
        result = 31 * result + ratioAlgorithm;
        result = 31 * result + Float.floatToIntBits(widthRatio);
        result = 31 * result + Float.floatToIntBits(heightRatio);
        return result;
    }

    /**
     * Clearing the cache makes the next width or height read rescale with the new ratio. Since the
     * ratio is part of equals and hashCode, changing it while the object is a key in a hash-based
     * collection moves it to a different bucket.
     */
    public void setHeightRatio(final float heightRatio) {
        this.heightRatio = heightRatio;
        cardSize = null;
    }


    public void setRatioAlgorithm(final int ratioAlgorithm) {
        this.ratioAlgorithm = ratioAlgorithm;
        // Drops the cached size so the next read rescales with the new algorithm.
        cardSize = null;
    }

    /**
     * Same as setHeightRatio: clears the cache so the next size read uses the new width ratio.
     */
    public void setWidthRatio(final float widthRatio) {
        this.widthRatio = widthRatio;
        cardSize = null;
    }

    @Override
    public String toString() {
        // The hex part comes from the value-based hashCode, so equal objects print the same tag.
        return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + " CardType: " + cardType;
    }
}
