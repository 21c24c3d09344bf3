/*
 * Creates a new spark object for each requested type with a switch over SparkType, one concrete
 * model class per constant.
 */
package com.telvorix.fireworks;

/**
 * Makes the spark models the explosions are built from.
 */
public class SparkFactory {

    public static enum SparkType {
        FADE, FLICKER, EXPLODE, DETONATE, TEXT
    }

    public static Spark createSpark(final SparkType sparkType) {
        switch (sparkType) {
            case FADE:
                return new SparkFadeModel();
            case FLICKER:
                return new SparkFlickerModel();
            case EXPLODE:
                return new SparkExplodeModel();
            case DETONATE:
                return new SparkDetonateModel();
            case TEXT:
                return new TextSpark();
            default:
                // Reached only by a constant without a case here; a null type instead throws
                // NullPointerException at the switch.
                throw new UnsupportedOperationException("Unknown spark type " + sparkType);
        }
    }
}
