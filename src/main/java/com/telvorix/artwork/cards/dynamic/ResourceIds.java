/*
 * Declares fixed int constants, one per card image, grouped in the nested drawable class and read
 * by CardDynamic to fill its two lookup tables. Each card name appears twice, once with an _xl_b
 * and once with an _xl_d suffix, giving 104 constants in 52 pairs. The constants are listed in
 * name order, so card10 through card13 come before card1. The tables in CardDynamic set their own
 * rank order and do not depend on the order here.
 */
package com.telvorix.artwork.cards.dynamic;

/**
 * It is final and has a private constructor, so it serves only as a namespace and cannot be
 * instantiated or subclassed.
 */
public final class ResourceIds {
    private ResourceIds() {}

    /**
     * CardDynamic imports this nested class by its lowercase name and refers to every constant as
     * drawable.*, so renaming it means changing that import and each of those references.
     */
    public static final class drawable {
        /**
         * The private constructor keeps drawable a holder of constants that is never instantiated.
         */
        private drawable() {}

        /**
         * As static final int fields with literal values, these are compile-time constants, so
         * classes that use them must be recompiled after a value changes here.
         */
        public static final int card10cl_xl_b = 2131231227;

        /**
         * Each _d value goes into cardFaces and each _b value goes into cardFacesAlternate. Within
         * a pair the _d value is one more than the _b value, as 2131231228 and 2131231227 show
         * here.
         */
        public static final int card10cl_xl_d = 2131231228;

        public static final int card10dl_xl_b = 2131231237;

        public static final int card10dl_xl_d = 2131231238;

        public static final int card10hl_xl_b = 2131231247;

        public static final int card10hl_xl_d = 2131231248;

        public static final int card10sl_xl_b = 2131231257;

        public static final int card10sl_xl_d = 2131231258;

        public static final int card11cl_xl_b = 2131231267;

        public static final int card11cl_xl_d = 2131231268;

        public static final int card11dl_xl_b = 2131231277;

        public static final int card11dl_xl_d = 2131231278;

        public static final int card11hl_xl_b = 2131231287;

        public static final int card11hl_xl_d = 2131231288;

        public static final int card11sl_xl_b = 2131231297;

        public static final int card11sl_xl_d = 2131231298;

        public static final int card12cl_xl_b = 2131231307;

        public static final int card12cl_xl_d = 2131231308;

        public static final int card12dl_xl_b = 2131231317;

        public static final int card12dl_xl_d = 2131231318;

        public static final int card12hl_xl_b = 2131231327;

        public static final int card12hl_xl_d = 2131231328;

        public static final int card12sl_xl_b = 2131231337;

        public static final int card12sl_xl_d = 2131231338;

        /**
         * The card13 entries are the last of each group in the tables: card13cl_xl_d lands at
         * cardFaces[12] and card13hl_xl_d at cardFaces[38] (2 * 13 + 12).
         */
        public static final int card13cl_xl_b = 2131231347;

        public static final int card13cl_xl_d = 2131231348;

        public static final int card13dl_xl_b = 2131231357;

        public static final int card13dl_xl_d = 2131231358;

        public static final int card13hl_xl_b = 2131231367;

        public static final int card13hl_xl_d = 2131231368;

        public static final int card13sl_xl_b = 2131231377;

        public static final int card13sl_xl_d = 2131231378;

        /**
         * The card1 entries sort after card13 by name but come first in each group of
         * CardDynamic's tables; for example, card1cl_xl_d fills cardFaces[0] and card1cl_xl_b
         * fills cardFacesAlternate[0].
         */
        public static final int card1cl_xl_b = 2131231387;

        public static final int card1cl_xl_d = 2131231388;

        public static final int card1dl_xl_b = 2131231397;

        public static final int card1dl_xl_d = 2131231398;

        public static final int card1hl_xl_b = 2131231407;

        public static final int card1hl_xl_d = 2131231408;

        public static final int card1sl_xl_b = 2131231417;

        /**
         * card1sl_xl_d is cardFaces[39], the start of the last group of 13 (3 * 13 + 0).
         */
        public static final int card1sl_xl_d = 2131231418;

        public static final int card2cl_xl_b = 2131231427;

        public static final int card2cl_xl_d = 2131231428;

        public static final int card2dl_xl_b = 2131231437;

        public static final int card2dl_xl_d = 2131231438;

        public static final int card2hl_xl_b = 2131231447;

        public static final int card2hl_xl_d = 2131231448;

        public static final int card2sl_xl_b = 2131231457;

        public static final int card2sl_xl_d = 2131231458;

        public static final int card3cl_xl_b = 2131231467;

        public static final int card3cl_xl_d = 2131231468;

        public static final int card3dl_xl_b = 2131231477;

        public static final int card3dl_xl_d = 2131231478;

        public static final int card3hl_xl_b = 2131231487;

        public static final int card3hl_xl_d = 2131231488;

        public static final int card3sl_xl_b = 2131231497;

        public static final int card3sl_xl_d = 2131231498;

        public static final int card4cl_xl_b = 2131231507;

        public static final int card4cl_xl_d = 2131231508;

        public static final int card4dl_xl_b = 2131231517;

        public static final int card4dl_xl_d = 2131231518;

        public static final int card4hl_xl_b = 2131231527;

        public static final int card4hl_xl_d = 2131231528;

        public static final int card4sl_xl_b = 2131231537;

        public static final int card4sl_xl_d = 2131231538;

        /**
         * The card5 pair shows the position rule mid-group: card5dl_xl_d maps to cardFaces[17] (1
         * * 13 + 4) and card5dl_xl_b to cardFacesAlternate[17].
         */
        public static final int card5cl_xl_b = 2131231547;

        public static final int card5cl_xl_d = 2131231548;

        public static final int card5dl_xl_b = 2131231557;

        public static final int card5dl_xl_d = 2131231558;

        public static final int card5hl_xl_b = 2131231567;

        public static final int card5hl_xl_d = 2131231568;

        public static final int card5sl_xl_b = 2131231577;

        public static final int card5sl_xl_d = 2131231578;

        public static final int card6cl_xl_b = 2131231587;

        public static final int card6cl_xl_d = 2131231588;

        public static final int card6dl_xl_b = 2131231597;

        public static final int card6dl_xl_d = 2131231598;

        public static final int card6hl_xl_b = 2131231607;

        public static final int card6hl_xl_d = 2131231608;

        public static final int card6sl_xl_b = 2131231617;

        public static final int card6sl_xl_d = 2131231618;

        public static final int card7cl_xl_b = 2131231627;

        public static final int card7cl_xl_d = 2131231628;

        public static final int card7dl_xl_b = 2131231637;

        public static final int card7dl_xl_d = 2131231638;

        public static final int card7hl_xl_b = 2131231647;

        public static final int card7hl_xl_d = 2131231648;

        public static final int card7sl_xl_b = 2131231657;

        public static final int card7sl_xl_d = 2131231658;

        public static final int card8cl_xl_b = 2131231667;

        public static final int card8cl_xl_d = 2131231668;

        public static final int card8dl_xl_b = 2131231677;

        public static final int card8dl_xl_d = 2131231678;

        public static final int card8hl_xl_b = 2131231687;

        public static final int card8hl_xl_d = 2131231688;

        public static final int card8sl_xl_b = 2131231697;

        public static final int card8sl_xl_d = 2131231698;

        public static final int card9cl_xl_b = 2131231707;

        public static final int card9cl_xl_d = 2131231708;

        public static final int card9dl_xl_b = 2131231717;

        public static final int card9dl_xl_d = 2131231718;

        public static final int card9hl_xl_b = 2131231727;

        public static final int card9hl_xl_d = 2131231728;

        public static final int card9sl_xl_b = 2131231737;

        /**
         * card9sl_xl_d is the last constant declared and maps to cardFaces[47] (3 * 13 + 8). The
         * table itself ends at cardFaces[51] with card13sl_xl_d, which is declared further up.
         */
        public static final int card9sl_xl_d = 2131231738;
    }
}
