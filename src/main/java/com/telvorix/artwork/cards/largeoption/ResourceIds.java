/*
 * Holds the int ids that CardLargeOption returns, as static constants in nested holder classes:
 * drawable for the card images and string for one text entry. Each card name has three entries, a
 * base field plus _hdpi and _xl variants, whose values are consecutive numbers; the next name
 * starts 10 above. The base fields get their values in a static block, while the suffixed fields
 * and app_name are set in their declarations. Neither the outer class nor the nested classes can
 * be instantiated from outside.
 */
package com.telvorix.artwork.cards.largeoption;

/**
 * Final with a private constructor, so it acts as a namespace for the nested classes and cannot be
 * subclassed.
 */
public final class ResourceIds {
    /**
     * Private, so no instance of the outer holder can be created elsewhere; none is needed, since
     * the nested classes are static.
     */
    private ResourceIds() {
    }

    /**
     * The lowercase name matches the identifier CardLargeOption imports as ResourceIds.drawable,
     * and renaming it breaks that import. Fields are declared in string order of their names,
     * which puts card10 through card13 before card1. Values rise in the same order, from card10clo
     * at the bottom to card9slo_xl at the top.
     */
    public static final class drawable {
        /**
         * Blank final with no initializer, so the compiler requires the static block below to
         * assign it exactly once, or the class will not compile. Because it is not a constant
         * variable, readers such as CardLargeOption fetch its value from this class at run time.
         */
        public static final int card10clo;
        /**
         * Initialized in its declaration with a constant, so it is a compile-time constant that
         * Java copies into any class reading it; every reader must be recompiled to see a changed
         * number. Its value is one above card10clo and one below card10clo_xl.
         */
        public static final int card10clo_hdpi = 2131231230;
        /**
         * Closes the card10clo triple at 2131231231. The next name, card10dlo at 2131231239, sits
         * 8 above it, keeping the step of 10 between base values.
         */
        public static final int card10clo_xl = 2131231231;
        public static final int card10dlo;
        public static final int card10dlo_hdpi = 2131231240;
        public static final int card10dlo_xl = 2131231241;
        public static final int card10hlo;
        public static final int card10hlo_hdpi = 2131231250;
        public static final int card10hlo_xl = 2131231251;
        public static final int card10slo;
        public static final int card10slo_hdpi = 2131231260;
        public static final int card10slo_xl = 2131231261;
        public static final int card11clo;
        public static final int card11clo_hdpi = 2131231270;
        public static final int card11clo_xl = 2131231271;
        public static final int card11dlo;
        public static final int card11dlo_hdpi = 2131231280;
        public static final int card11dlo_xl = 2131231281;
        public static final int card11hlo;
        public static final int card11hlo_hdpi = 2131231290;
        public static final int card11hlo_xl = 2131231291;
        public static final int card11slo;
        public static final int card11slo_hdpi = 2131231300;
        public static final int card11slo_xl = 2131231301;
        public static final int card12clo;
        public static final int card12clo_hdpi = 2131231310;
        public static final int card12clo_xl = 2131231311;
        public static final int card12dlo;
        public static final int card12dlo_hdpi = 2131231320;
        public static final int card12dlo_xl = 2131231321;
        public static final int card12hlo;
        public static final int card12hlo_hdpi = 2131231330;
        public static final int card12hlo_xl = 2131231331;
        public static final int card12slo;
        public static final int card12slo_hdpi = 2131231340;
        public static final int card12slo_xl = 2131231341;
        public static final int card13clo;
        public static final int card13clo_hdpi = 2131231350;
        public static final int card13clo_xl = 2131231351;
        public static final int card13dlo;
        public static final int card13dlo_hdpi = 2131231360;
        public static final int card13dlo_xl = 2131231361;
        public static final int card13hlo;
        public static final int card13hlo_hdpi = 2131231370;
        public static final int card13hlo_xl = 2131231371;
        /**
         * card13slo has base 2131231379. The following card1clo, at 2131231389, keeps the step of
         * 10 across the jump from card13 to card1 in name order.
         */
        public static final int card13slo;
        public static final int card13slo_hdpi = 2131231380;
        public static final int card13slo_xl = 2131231381;
        /**
         * CardLargeOption returns card1clo for index 0 and for index 52.
         */
        public static final int card1clo;
        public static final int card1clo_hdpi = 2131231390;
        public static final int card1clo_xl = 2131231391;
        public static final int card1dlo;
        public static final int card1dlo_hdpi = 2131231400;
        public static final int card1dlo_xl = 2131231401;
        public static final int card1hlo;
        public static final int card1hlo_hdpi = 2131231410;
        public static final int card1hlo_xl = 2131231411;
        public static final int card1slo;
        public static final int card1slo_hdpi = 2131231420;
        public static final int card1slo_xl = 2131231421;
        public static final int card2clo;
        public static final int card2clo_hdpi = 2131231430;
        public static final int card2clo_xl = 2131231431;
        public static final int card2dlo;
        public static final int card2dlo_hdpi = 2131231440;
        public static final int card2dlo_xl = 2131231441;
        public static final int card2hlo;
        public static final int card2hlo_hdpi = 2131231450;
        public static final int card2hlo_xl = 2131231451;
        public static final int card2slo;
        public static final int card2slo_hdpi = 2131231460;
        public static final int card2slo_xl = 2131231461;
        public static final int card3clo;
        public static final int card3clo_hdpi = 2131231470;
        public static final int card3clo_xl = 2131231471;
        public static final int card3dlo;
        public static final int card3dlo_hdpi = 2131231480;
        public static final int card3dlo_xl = 2131231481;
        public static final int card3hlo;
        public static final int card3hlo_hdpi = 2131231490;
        public static final int card3hlo_xl = 2131231491;
        public static final int card3slo;
        public static final int card3slo_hdpi = 2131231500;
        public static final int card3slo_xl = 2131231501;
        public static final int card4clo;
        public static final int card4clo_hdpi = 2131231510;
        public static final int card4clo_xl = 2131231511;
        public static final int card4dlo;
        public static final int card4dlo_hdpi = 2131231520;
        public static final int card4dlo_xl = 2131231521;
        public static final int card4hlo;
        public static final int card4hlo_hdpi = 2131231530;
        public static final int card4hlo_xl = 2131231531;
        public static final int card4slo;
        public static final int card4slo_hdpi = 2131231540;
        public static final int card4slo_xl = 2131231541;
        public static final int card5clo;
        public static final int card5clo_hdpi = 2131231550;
        public static final int card5clo_xl = 2131231551;
        public static final int card5dlo;
        public static final int card5dlo_hdpi = 2131231560;
        public static final int card5dlo_xl = 2131231561;
        public static final int card5hlo;
        public static final int card5hlo_hdpi = 2131231570;
        public static final int card5hlo_xl = 2131231571;
        public static final int card5slo;
        public static final int card5slo_hdpi = 2131231580;
        public static final int card5slo_xl = 2131231581;
        public static final int card6clo;
        public static final int card6clo_hdpi = 2131231590;
        public static final int card6clo_xl = 2131231591;
        public static final int card6dlo;
        public static final int card6dlo_hdpi = 2131231600;
        public static final int card6dlo_xl = 2131231601;
        public static final int card6hlo;
        public static final int card6hlo_hdpi = 2131231610;
        public static final int card6hlo_xl = 2131231611;
        public static final int card6slo;
        public static final int card6slo_hdpi = 2131231620;
        public static final int card6slo_xl = 2131231621;
        public static final int card7clo;
        public static final int card7clo_hdpi = 2131231630;
        public static final int card7clo_xl = 2131231631;
        public static final int card7dlo;
        public static final int card7dlo_hdpi = 2131231640;
        public static final int card7dlo_xl = 2131231641;
        public static final int card7hlo;
        public static final int card7hlo_hdpi = 2131231650;
        public static final int card7hlo_xl = 2131231651;
        public static final int card7slo;
        public static final int card7slo_hdpi = 2131231660;
        public static final int card7slo_xl = 2131231661;
        public static final int card8clo;
        public static final int card8clo_hdpi = 2131231670;
        public static final int card8clo_xl = 2131231671;
        public static final int card8dlo;
        public static final int card8dlo_hdpi = 2131231680;
        public static final int card8dlo_xl = 2131231681;
        public static final int card8hlo;
        public static final int card8hlo_hdpi = 2131231690;
        public static final int card8hlo_xl = 2131231691;
        public static final int card8slo;
        public static final int card8slo_hdpi = 2131231700;
        public static final int card8slo_xl = 2131231701;
        public static final int card9clo;
        public static final int card9clo_hdpi = 2131231710;
        public static final int card9clo_xl = 2131231711;
        public static final int card9dlo;
        public static final int card9dlo_hdpi = 2131231720;
        public static final int card9dlo_xl = 2131231721;
        public static final int card9hlo;
        public static final int card9hlo_hdpi = 2131231730;
        public static final int card9hlo_xl = 2131231731;
        /**
         * card9slo is the last name in order. CardLargeOption returns it for index 47, which is
         * block 39 plus offset 8, and for index 99.
         */
        public static final int card9slo;
        public static final int card9slo_hdpi = 2131231740;
        public static final int card9slo_xl = 2131231741;

        // Assigned at class initialization so the values are not inlined as compile-time constants
        static {
            // No assignment here reads another field, so their order does not matter, but each
            // blank final above needs exactly one. For example, card10clo = 2131231229 sits one
            // below card10clo_hdpi = 2131231230 declared above.
            card10clo = 2131231229;
            card10dlo = 2131231239;
            card10hlo = 2131231249;
            card10slo = 2131231259;
            card11clo = 2131231269;
            card11dlo = 2131231279;
            card11hlo = 2131231289;
            card11slo = 2131231299;
            card12clo = 2131231309;
            card12dlo = 2131231319;
            card12hlo = 2131231329;
            card12slo = 2131231339;
            card13clo = 2131231349;
            card13dlo = 2131231359;
            card13hlo = 2131231369;
            card13slo = 2131231379;
            // card1clo has the lowest value among the card1 names but not the lowest overall.
            // card10clo holds that, following the string order of the names.
            card1clo = 2131231389;
            card1dlo = 2131231399;
            card1hlo = 2131231409;
            card1slo = 2131231419;
            card2clo = 2131231429;
            card2dlo = 2131231439;
            card2hlo = 2131231449;
            card2slo = 2131231459;
            card3clo = 2131231469;
            card3dlo = 2131231479;
            card3hlo = 2131231489;
            card3slo = 2131231499;
            card4clo = 2131231509;
            card4dlo = 2131231519;
            card4hlo = 2131231529;
            card4slo = 2131231539;
            card5clo = 2131231549;
            card5dlo = 2131231559;
            card5hlo = 2131231569;
            card5slo = 2131231579;
            card6clo = 2131231589;
            card6dlo = 2131231599;
            card6hlo = 2131231609;
            card6slo = 2131231619;
            card7clo = 2131231629;
            card7dlo = 2131231639;
            card7hlo = 2131231649;
            card7slo = 2131231659;
            card8clo = 2131231669;
            card8dlo = 2131231679;
            card8hlo = 2131231689;
            card8slo = 2131231699;
            card9clo = 2131231709;
            card9dlo = 2131231719;
            card9hlo = 2131231729;
            // Last assignment. A new base field added without a line in this block stays
            // unassigned, and the class then fails to compile.
            card9slo = 2131231739;
        }

        /**
         * Private, so drawable instances cannot be created outside ResourceIds; the fields are
         * read only through the class name.
         */
        private drawable() {
        }
    }

    /**
     * Separate holder for text ids. Reading its field does not initialize drawable, so drawable's
     * static block does not run on that access.
     */
    public static final class string {
        /**
         * A compile-time constant like the _hdpi and _xl fields, so readers get this number copied
         * in when they are compiled.
         */
        public static final int app_name = 2131951673;

        /**
         * Private for the same reason as drawable's constructor: the class only carries static
         * constants.
         */
        private string() {
        }
    }

}
