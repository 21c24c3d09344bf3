/*
 * Declares resource identifiers as compile-time int constants, grouped into two nested holder
 * classes that are used as qualifiers, such as ResourceIds.drawable.card1cl. The string holder has
 * one identifier. The drawable holder has 156: card numbers 1 to 13, each with the four letter
 * groups cl, hl, sl and dl, and each group with a plain, an _hdpi and an _xl entry. No methods or
 * state exist here; callers only read the constants.
 */
package com.telvorix.cardslarge;

/**
 * The private constructor stops instances from being created, so the class serves only as a
 * namespace. Because every field is a static final int with a literal value, javac copies the
 * value into each caller, so a caller must be recompiled to see a changed value.
 */
public final class ResourceIds { private ResourceIds() {}

    /**
     * Lowercase holder name, kept as it stands because callers spell it in qualified references;
     * its private constructor stops instances just as the outer class does.
     */
    public static final class string {
        private string() {}

    /**
     * The only constant in the string holder; its value has a different middle byte from every
     * drawable constant.
     */
    public static final int app_name = 0x7f130039;
  
  }

    /**
     * Holds the card image identifiers. The declaration order (card1 to card13, groups cl, hl, sl,
     * dl) is not the numeric order. Sorted by value, the names come out alphabetical: card10 to
     * card13 first, then card1 to card9, and within a card cl, dl, hl, sl.
     */
    public static final class drawable {
        private drawable() {}

        /**
         * Each triple is consecutive. card1cl is 0x7f080298, card1cl_hdpi is one more at
         * 0x7f080299, and card1cl_xl is two more at 0x7f08029a. This holds for every triple in
         * this holder.
         */
        public static final int card1cl = 0x7f080298;

        public static final int card1cl_hdpi = 0x7f080299;

        public static final int card1cl_xl = 0x7f08029a;

        /**
         * card1hl sits 20 above card1cl (0x7f0802ac minus 0x7f080298), because the dl triple lies
         * between them in value order.
         */
        public static final int card1hl = 0x7f0802ac;

        public static final int card1hl_hdpi = 0x7f0802ad;

        public static final int card1hl_xl = 0x7f0802ae;

        /**
         * Within one card, the group bases step by 10 in the order cl, dl, hl, sl: 0x298, 0x2a2,
         * 0x2ac, 0x2b6 for card1.
         */
        public static final int card1sl = 0x7f0802b6;

        public static final int card1sl_hdpi = 0x7f0802b7;

        public static final int card1sl_xl = 0x7f0802b8;

        /**
         * Declared last among card1's groups but numerically the second triple, between cl and hl.
         */
        public static final int card1dl = 0x7f0802a2;

        public static final int card1dl_hdpi = 0x7f0802a3;

        public static final int card1dl_xl = 0x7f0802a4;

        /**
         * From one card to the next in value order, the cl base rises by 40. Here card1cl
         * 0x7f080298 plus 40 gives card2cl 0x7f0802c0.
         */
        public static final int card2cl = 0x7f0802c0;

        public static final int card2cl_hdpi = 0x7f0802c1;

        public static final int card2cl_xl = 0x7f0802c2;

        public static final int card2hl = 0x7f0802d4;

        public static final int card2hl_hdpi = 0x7f0802d5;

        public static final int card2hl_xl = 0x7f0802d6;

        public static final int card2sl = 0x7f0802de;

        public static final int card2sl_hdpi = 0x7f0802df;

        public static final int card2sl_xl = 0x7f0802e0;

        public static final int card2dl = 0x7f0802ca;

        public static final int card2dl_hdpi = 0x7f0802cb;

        public static final int card2dl_xl = 0x7f0802cc;

        public static final int card3cl = 0x7f0802e8;

        public static final int card3cl_hdpi = 0x7f0802e9;

        public static final int card3cl_xl = 0x7f0802ea;

        public static final int card3hl = 0x7f0802fc;

        public static final int card3hl_hdpi = 0x7f0802fd;

        public static final int card3hl_xl = 0x7f0802fe;

        public static final int card3sl = 0x7f080306;

        public static final int card3sl_hdpi = 0x7f080307;

        public static final int card3sl_xl = 0x7f080308;

        public static final int card3dl = 0x7f0802f2;

        public static final int card3dl_hdpi = 0x7f0802f3;

        public static final int card3dl_xl = 0x7f0802f4;

        public static final int card4cl = 0x7f080310;

        public static final int card4cl_hdpi = 0x7f080311;

        public static final int card4cl_xl = 0x7f080312;

        public static final int card4hl = 0x7f080324;

        public static final int card4hl_hdpi = 0x7f080325;

        public static final int card4hl_xl = 0x7f080326;

        public static final int card4sl = 0x7f08032e;

        public static final int card4sl_hdpi = 0x7f08032f;

        public static final int card4sl_xl = 0x7f080330;

        public static final int card4dl = 0x7f08031a;

        public static final int card4dl_hdpi = 0x7f08031b;

        public static final int card4dl_xl = 0x7f08031c;

        public static final int card5cl = 0x7f080338;

        public static final int card5cl_hdpi = 0x7f080339;

        public static final int card5cl_xl = 0x7f08033a;

        public static final int card5hl = 0x7f08034c;

        public static final int card5hl_hdpi = 0x7f08034d;

        public static final int card5hl_xl = 0x7f08034e;

        public static final int card5sl = 0x7f080356;

        public static final int card5sl_hdpi = 0x7f080357;

        public static final int card5sl_xl = 0x7f080358;

        public static final int card5dl = 0x7f080342;

        public static final int card5dl_hdpi = 0x7f080343;

        public static final int card5dl_xl = 0x7f080344;

        public static final int card6cl = 0x7f080360;

        public static final int card6cl_hdpi = 0x7f080361;

        public static final int card6cl_xl = 0x7f080362;

        public static final int card6hl = 0x7f080374;

        public static final int card6hl_hdpi = 0x7f080375;

        public static final int card6hl_xl = 0x7f080376;

        public static final int card6sl = 0x7f08037e;

        public static final int card6sl_hdpi = 0x7f08037f;

        public static final int card6sl_xl = 0x7f080380;

        public static final int card6dl = 0x7f08036a;

        public static final int card6dl_hdpi = 0x7f08036b;

        public static final int card6dl_xl = 0x7f08036c;

        public static final int card7cl = 0x7f080388;

        public static final int card7cl_hdpi = 0x7f080389;

        public static final int card7cl_xl = 0x7f08038a;

        public static final int card7hl = 0x7f08039c;

        public static final int card7hl_hdpi = 0x7f08039d;

        public static final int card7hl_xl = 0x7f08039e;

        public static final int card7sl = 0x7f0803a6;

        public static final int card7sl_hdpi = 0x7f0803a7;

        public static final int card7sl_xl = 0x7f0803a8;

        public static final int card7dl = 0x7f080392;

        public static final int card7dl_hdpi = 0x7f080393;

        public static final int card7dl_xl = 0x7f080394;

        public static final int card8cl = 0x7f0803b0;

        public static final int card8cl_hdpi = 0x7f0803b1;

        public static final int card8cl_xl = 0x7f0803b2;

        public static final int card8hl = 0x7f0803c4;

        public static final int card8hl_hdpi = 0x7f0803c5;

        public static final int card8hl_xl = 0x7f0803c6;

        public static final int card8sl = 0x7f0803ce;

        public static final int card8sl_hdpi = 0x7f0803cf;

        public static final int card8sl_xl = 0x7f0803d0;

        public static final int card8dl = 0x7f0803ba;

        public static final int card8dl_hdpi = 0x7f0803bb;

        public static final int card8dl_xl = 0x7f0803bc;

        /**
         * card9cl at 0x7f0803d8 is the highest cl base, eight steps of 40 above card1cl, so
         * card9's triples hold the largest values in this holder.
         */
        public static final int card9cl = 0x7f0803d8;

        public static final int card9cl_hdpi = 0x7f0803d9;

        public static final int card9cl_xl = 0x7f0803da;

        public static final int card9hl = 0x7f0803ec;

        public static final int card9hl_hdpi = 0x7f0803ed;

        public static final int card9hl_xl = 0x7f0803ee;

        public static final int card9sl = 0x7f0803f6;

        public static final int card9sl_hdpi = 0x7f0803f7;

        public static final int card9sl_xl = 0x7f0803f8;

        public static final int card9dl = 0x7f0803e2;

        public static final int card9dl_hdpi = 0x7f0803e3;

        public static final int card9dl_xl = 0x7f0803e4;

        /**
         * card10cl at 0x7f0801f8 is the smallest drawable value here, even though card10 is
         * declared after card9, because "card10" sorts before "card1c".
         */
        public static final int card10cl = 0x7f0801f8;

        public static final int card10cl_hdpi = 0x7f0801f9;

        public static final int card10cl_xl = 0x7f0801fa;

        public static final int card10hl = 0x7f08020c;

        public static final int card10hl_hdpi = 0x7f08020d;

        public static final int card10hl_xl = 0x7f08020e;

        public static final int card10sl = 0x7f080216;

        public static final int card10sl_hdpi = 0x7f080217;

        public static final int card10sl_xl = 0x7f080218;

        public static final int card10dl = 0x7f080202;

        public static final int card10dl_hdpi = 0x7f080203;

        public static final int card10dl_xl = 0x7f080204;

        public static final int card11cl = 0x7f080220;

        public static final int card11cl_hdpi = 0x7f080221;

        public static final int card11cl_xl = 0x7f080222;

        public static final int card11hl = 0x7f080234;

        public static final int card11hl_hdpi = 0x7f080235;

        public static final int card11hl_xl = 0x7f080236;

        public static final int card11sl = 0x7f08023e;

        public static final int card11sl_hdpi = 0x7f08023f;

        public static final int card11sl_xl = 0x7f080240;

        public static final int card11dl = 0x7f08022a;

        public static final int card11dl_hdpi = 0x7f08022b;

        public static final int card11dl_xl = 0x7f08022c;

        public static final int card12cl = 0x7f080248;

        public static final int card12cl_hdpi = 0x7f080249;

        public static final int card12cl_xl = 0x7f08024a;

        public static final int card12hl = 0x7f08025c;

        public static final int card12hl_hdpi = 0x7f08025d;

        public static final int card12hl_xl = 0x7f08025e;

        public static final int card12sl = 0x7f080266;

        public static final int card12sl_hdpi = 0x7f080267;

        public static final int card12sl_xl = 0x7f080268;

        public static final int card12dl = 0x7f080252;

        public static final int card12dl_hdpi = 0x7f080253;

        public static final int card12dl_xl = 0x7f080254;

        /**
         * card13cl is 0x7f080270, and adding 40 gives 0x7f080298, which is card1cl. So the run of
         * cl bases continues from card13 straight to card1.
         */
        public static final int card13cl = 0x7f080270;

        public static final int card13cl_hdpi = 0x7f080271;

        public static final int card13cl_xl = 0x7f080272;

        public static final int card13hl = 0x7f080284;

        public static final int card13hl_hdpi = 0x7f080285;

        public static final int card13hl_xl = 0x7f080286;

        public static final int card13sl = 0x7f08028e;

        public static final int card13sl_hdpi = 0x7f08028f;

        public static final int card13sl_xl = 0x7f080290;

        public static final int card13dl = 0x7f08027a;

        public static final int card13dl_hdpi = 0x7f08027b;

        /**
         * card13dl_xl ends the declarations. The highest drawable value, though, is card9sl_xl at
         * 0x7f0803f8.
         */
        public static final int card13dl_xl = 0x7f08027c;

  }
}
