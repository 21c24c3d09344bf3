package com.telvorix.fireworks;

/**
 *         This is a factory object for making Explosion objects.
 */
public class ExplosionFactory {

    /**
     * Each constant needs a matching case in createExplosion; otherwise creating it throws
     * UnsupportedOperationException.
     */
    public static enum ExplosionType {
        STARBURST, HALO, VOLCANO, FRACTALBLAST, ELLIPSE, DOUBLEELLIPSE, TEXT, MINISTARBURST, MINIHALO, MINIVOLCANO,
        MINIELLIPSE, MINITEXT, TEST
    };

    /**
     * Builds an Explosion of one of the types specified.
     * 
     * @param explosionTypes A list of ExplosionTypes to pick from.
     * @return A new Explosion object of one of the given types.
     */
    public static Explosion createExplosion(final ExplosionType[] explosionTypes) {
        // An empty array makes nextInt(0) throw IllegalArgumentException. Each entry is equally
        // likely, so repeating a type in the array raises its chance.
        final int nTypes = explosionTypes.length;
        final int typeIndex = MathCache.getRandom().nextInt(nTypes);
        return createExplosion(explosionTypes[typeIndex]);
    }

    /**
     * Builds an Explosion of the type specified.
     * 
     * @param explosionType The ExplosionType to create.
     * @return A new Explosion of the given type.
     */
    public static Explosion createExplosion(final ExplosionType explosionType) {
        // A null type throws NullPointerException here, before any case is tried.
        switch (explosionType) {
            case STARBURST:
                return new StarBurstExplosion();
            case HALO:
                return new HaloExplosion();
            case VOLCANO:
                return new VolcanoExplosion();
            case FRACTALBLAST:
                return new FractalBlastModel();
            case ELLIPSE:
                return new EllipseExplosion();
            case DOUBLEELLIPSE:
                return new DoubleEllipseExplosion();
            case TEXT:
                return new TextExplosion();
            case MINISTARBURST:
                return new MiniStarBurstExplosion();
            case MINIHALO:
                return new MiniHaloExplosion();
            case MINIVOLCANO:
                return new MiniVolcanoExplosion();
            case MINIELLIPSE:
                return new MiniEllipseExplosion();
            case MINITEXT:
                return new MiniTextExplosion();
            case TEST:
                return new TestModel();
            default:
                throw new UnsupportedOperationException("Unkown Explosion Type!");
        }
    }
}
