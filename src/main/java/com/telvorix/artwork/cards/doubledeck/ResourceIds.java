/*
 * Holds named int constants, grouped in the nested classes drawable and string, that other code
 * reads by name; CardDoubleDeck.cardImageSmall returns values from drawable. Every field is a
 * public static final int set from a literal, which makes it a compile-time constant that the Java
 * compiler copies into each class that reads it. The outer class and both nested classes have only
 * private constructors, so code outside them cannot create instances. Nothing here computes with
 * the numbers or checks them; they are opaque identifiers.
 */
package com.telvorix.artwork.cards.doubledeck;

/**
 * Being final, together with the private constructor below, keeps this class a pure holder of
 * constants with no instance state.
 */
public final class ResourceIds {

    /**
     * Private so that no outside code can create an instance; the constants are reached through
     * the nested class names instead.
     */
    private ResourceIds() {}

    /**
     * Static nested, so fields are read as ResourceIds.drawable.card1cs with no instance of either
     * class. Field order carries no meaning: lookups go by name, and the declarations are sorted
     * by neither name nor value.
     */
    public static final class drawable {
        /**
         * Returned by cardImageSmall for cardNbr 0 and, after the fold by 52, for 52. Because the
         * value is inlined into callers, changing it has no effect on already compiled classes
         * such as CardDoubleDeck until they are recompiled.
         */
        public static final int card1cs = 2131231392;
        /**
         * cardImageSmall can return none of the constants with an _hdpi suffix, nor those with lo
         * before that suffix. It names only the plain card1 to card13 constants ending in cs, ds,
         * hs or ss.
         */
        public static final int card1cs_hdpi = 2131231393;
        public static final int card1dlo_hdpi = 2131231400;
        public static final int card1ds_hdpi = 2131231403;
        public static final int card1slo_hdpi = 2131231420;
        public static final int card1ss_hdpi = 2131231423;
        public static final int card1clo_hdpi = 2131231390;
        public static final int card1hlo_hdpi = 2131231410;
        public static final int card1hs_hdpi = 2131231413;
        public static final int card10cs_hdpi = 2131231233;
        public static final int card10dlo_hdpi = 2131231240;
        public static final int card10ds_hdpi = 2131231243;
        public static final int card10hlo_hdpi = 2131231250;
        public static final int card10hs_hdpi = 2131231253;
        /**
         * Returned for cardNbr 26 and 78, the first position of the third group of thirteen.
         */
        public static final int card1hs = 2131231412;
        public static final int card10slo_hdpi = 2131231260;
        public static final int card10ss_hdpi = 2131231263;
        public static final int card10clo_hdpi = 2131231230;
        public static final int card11cs_hdpi = 2131231273;
        public static final int card11dlo_hdpi = 2131231280;
        public static final int card11ds_hdpi = 2131231283;
        public static final int card11hlo_hdpi = 2131231290;
        public static final int card11hs_hdpi = 2131231293;
        /**
         * Returned for cardNbr 13 and 65. The plain constants are scattered among the _hdpi ones,
         * so when editing, locate entries by name rather than by position.
         */
        public static final int card1ds = 2131231402;
        public static final int card11slo_hdpi = 2131231300;
        public static final int card11ss_hdpi = 2131231303;
        public static final int card11clo_hdpi = 2131231270;
        public static final int card12cs_hdpi = 2131231313;
        public static final int card12dlo_hdpi = 2131231320;
        public static final int card12ds_hdpi = 2131231323;
        public static final int card12slo_hdpi = 2131231340;
        public static final int card12ss_hdpi = 2131231343;
        public static final int card12clo_hdpi = 2131231310;
        public static final int card12hlo_hdpi = 2131231330;
        public static final int card12hs_hdpi = 2131231333;
        public static final int card13cs_hdpi = 2131231353;
        public static final int card13dlo_hdpi = 2131231360;
        public static final int card13ds_hdpi = 2131231363;
        public static final int card13slo_hdpi = 2131231380;
        public static final int card13ss_hdpi = 2131231383;
        public static final int card13clo_hdpi = 2131231350;
        public static final int card13hlo_hdpi = 2131231370;
        public static final int card13hs_hdpi = 2131231373;
        /**
         * card12hs answers cardNbr 37 and 89.
         */
        public static final int card12hs = 2131231332;
        public static final int card2cs_hdpi = 2131231433;
        public static final int card2dlo_hdpi = 2131231440;
        public static final int card2ds_hdpi = 2131231443;
        public static final int card2slo_hdpi = 2131231460;
        public static final int card2ss_hdpi = 2131231463;
        public static final int card2clo_hdpi = 2131231430;
        /**
         * card13ds answers cardNbr 25 and 77, the last position of the second group.
         */
        public static final int card13ds = 2131231362;
        public static final int card2hlo_hdpi = 2131231450;
        public static final int card2hs_hdpi = 2131231453;
        public static final int card3cs_hdpi = 2131231473;
        public static final int card3dlo_hdpi = 2131231480;
        public static final int card3ds_hdpi = 2131231483;
        public static final int card3slo_hdpi = 2131231500;
        public static final int card3ss_hdpi = 2131231503;
        public static final int card3hlo_hdpi = 2131231490;
        public static final int card3hs_hdpi = 2131231493;
        public static final int card4cs_hdpi = 2131231513;
        public static final int card4dlo_hdpi = 2131231520;
        public static final int card4ds_hdpi = 2131231523;
        public static final int card4slo_hdpi = 2131231540;
        public static final int card4ss_hdpi = 2131231543;
        public static final int card3clo_hdpi = 2131231470;
        public static final int card4clo_hdpi = 2131231510;
        public static final int card4hlo_hdpi = 2131231530;
        public static final int card4hs_hdpi = 2131231533;
        public static final int card5cs_hdpi = 2131231553;
        public static final int card5dlo_hdpi = 2131231560;
        public static final int card5ds_hdpi = 2131231563;
        public static final int card5slo_hdpi = 2131231580;
        public static final int card5ss_hdpi = 2131231583;
        public static final int card5clo_hdpi = 2131231550;
        public static final int card5hlo_hdpi = 2131231570;
        public static final int card5hs_hdpi = 2131231573;
        public static final int card6cs_hdpi = 2131231593;
        public static final int card6dlo_hdpi = 2131231600;
        public static final int card6ds_hdpi = 2131231603;
        public static final int card6slo_hdpi = 2131231620;
        public static final int card6ss_hdpi = 2131231623;
        public static final int card6clo_hdpi = 2131231590;
        public static final int card6hlo_hdpi = 2131231610;
        public static final int card6hs_hdpi = 2131231613;
        public static final int card7cs_hdpi = 2131231633;
        public static final int card7dlo_hdpi = 2131231640;
        public static final int card7ds_hdpi = 2131231643;
        public static final int card7slo_hdpi = 2131231660;
        public static final int card7ss_hdpi = 2131231663;
        public static final int card7clo_hdpi = 2131231630;
        public static final int card7hlo_hdpi = 2131231650;
        public static final int card7hs_hdpi = 2131231653;
        public static final int card8cs_hdpi = 2131231673;
        public static final int card8dlo_hdpi = 2131231680;
        public static final int card8ds_hdpi = 2131231683;
        public static final int card8slo_hdpi = 2131231700;
        public static final int card8ss_hdpi = 2131231703;
        public static final int card8clo_hdpi = 2131231670;
        public static final int card8hlo_hdpi = 2131231690;
        public static final int card8hs_hdpi = 2131231693;
        public static final int card9cs_hdpi = 2131231713;
        public static final int card9dlo_hdpi = 2131231720;
        public static final int card9ds_hdpi = 2131231723;
        public static final int card9slo_hdpi = 2131231740;
        public static final int card9ss_hdpi = 2131231743;
        public static final int card9clo_hdpi = 2131231710;
        public static final int card9hlo_hdpi = 2131231730;
        public static final int card9hs_hdpi = 2131231733;
        /**
         * From here down, most of the plain constants sit together, though still not in card
         * number order; for example, card7ss comes before card6ds.
         */
        public static final int card1ss = 2131231422;
        public static final int card2cs = 2131231432;
        public static final int card2ds = 2131231442;
        public static final int card2hs = 2131231452;
        public static final int card2ss = 2131231462;
        public static final int card3cs = 2131231472;
        public static final int card3ds = 2131231482;
        public static final int card3hs = 2131231492;
        public static final int card3ss = 2131231502;
        public static final int card4cs = 2131231512;
        public static final int card4ds = 2131231522;
        public static final int card4hs = 2131231532;
        public static final int card4ss = 2131231542;
        public static final int card5cs = 2131231552;
        public static final int card5ds = 2131231562;
        public static final int card5hs = 2131231572;
        public static final int card5ss = 2131231582;
        public static final int card6cs = 2131231592;
        /**
         * card7ss answers cardNbr 45 and 97: group 45 / 13 = 3 gives the ss suffix, and 45 % 13 +
         * 1 = 7 gives card7.
         */
        public static final int card7ss = 2131231662;
        public static final int card6ds = 2131231602;
        public static final int card6hs = 2131231612;
        public static final int card6ss = 2131231622;
        public static final int card7cs = 2131231632;
        public static final int card7ds = 2131231642;
        public static final int card7hs = 2131231652;
        public static final int card8cs = 2131231672;
        /**
         * card9ss answers 47 and 99, and card10ss on the next line answers 48 and 100.
         */
        public static final int card9ss = 2131231742;
        public static final int card10ss = 2131231262;
        public static final int card8ds = 2131231682;
        public static final int card8hs = 2131231692;
        public static final int card8ss = 2131231702;
        public static final int card9cs = 2131231712;
        /**
         * card11ds answers 23 and 75, the eleventh position of the second group.
         */
        public static final int card11ds = 2131231282;
        public static final int card9ds = 2131231722;
        public static final int card9hs = 2131231732;
        public static final int card10cs = 2131231232;
        public static final int card10ds = 2131231242;
        public static final int card10hs = 2131231252;
        public static final int card11cs = 2131231272;
        public static final int card11hs = 2131231292;
        public static final int card11ss = 2131231302;
        public static final int card13cs = 2131231352;
        public static final int card12cs = 2131231312;
        public static final int card12ds = 2131231322;
        public static final int card12ss = 2131231342;
        public static final int card13hs = 2131231372;
        /**
         * card13ss is the value for the highest card numbers cardImageSmall accepts, 51 and 103;
         * anything above 103 throws there before any constant is chosen.
         */
        public static final int card13ss = 2131231382;

        /**
         * Private so that drawable cannot be instantiated; it serves only as a namespace for the
         * fields above.
         */
        private drawable() {}
    }

    /**
     * Gives its fields a namespace separate from drawable, so the same name could appear in both
     * without clashing. The lowercase name does not collide with java.lang.String because Java
     * identifiers are case-sensitive.
     */
    public static final class string {
         /**
          * Like the drawable fields, this is a compile-time constant, inlined into any class that
          * reads it.
          */
         public static final int app_name = 2131951673;
        /**
         * Follows the same private-constructor rule as drawable, so string is never instantiated
         * from outside.
         */
        private string() {}
    }
}
