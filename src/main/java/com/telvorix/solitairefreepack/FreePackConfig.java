/*
 * Provides the settings for the free solitaire pack through the SolitaireConfig overrides. Fixed
 * constants back the subscription, free-pack and Amazon flags. Tracking and ads start from
 * constants but can be switched on each instance through their setters. Ad unit identifiers are
 * chosen either from a numeric type code or from a banner's pixel size. getGameList builds, on
 * each call, a map keyed by GameInfo id that lists every game this pack offers.
 */
package com.telvorix.solitairefreepack;

import android.content.Context;
import android.net.Uri;

import com.telvorix.solitairesdk.SolitaireConfig;
import com.telvorix.solitairesdk.data.DatabaseUtils.GameInfo;
import com.telvorix.solitairesdk.data.SolitaireContentProvider;

import java.util.HashMap;

public class FreePackConfig extends SolitaireConfig {
    /**
     * hasSubscription, isFreePack and isUseAmazon return these flags directly and have no setters,
     * so changing them means editing the constants; USE_TRACKING and USE_ADS serve only as
     * starting values for the fields below.
     */
    private static final boolean USE_AMAZON = false;
    private static final boolean USE_TRACKING = true;
    private static final boolean USE_ADS = true;
    private static final boolean HAS_SUBSCRIPTION = true;
    private static final boolean IS_FREE_PACK = true;
    /**
     * getFlurryID and the two getAdId overloads return these strings unchanged; MOPUB_480X60 can
     * be reached only through the size-based overload.
     */
    private static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";
    private static final String MOPUB_ID = "YOUR_MOPUB_AD_UNIT_ID";
    private static final String MOPUB_TABLET_AD_ID = "YOUR_MOPUB_TABLET_AD_UNIT_ID";
    private static final String MOPUB_480X60 = "YOUR_MOPUB_480X60_AD_UNIT_ID";

    /**
     * Each instance copies its starting values from the constants, and the setters change only
     * that object, so a newly built FreePackConfig again starts from USE_TRACKING and USE_ADS.
     */
    private boolean useTracking = USE_TRACKING;
    private boolean useAds = USE_ADS;

    public FreePackConfig(Context context) {
    }

    @Override
    public boolean isUseTracking() {
        return useTracking;
    }

    @Override
    public void setUseTracking(boolean useTracking) {
        this.useTracking = useTracking;
    }

    public boolean isUseAds() {
        return useAds;
    }

    public void setUseAds(boolean enabled) {
        this.useAds = enabled;
    }

    @Override
    public boolean hasSubscription() {
        return HAS_SUBSCRIPTION;
    }

    @Override
    public boolean isFreePack() {
        return IS_FREE_PACK;
    }

    @Override
    public boolean isUseAmazon() {
        return USE_AMAZON;
    }

    public String getFlurryID() {
        return FLURRY_ID;
    }

    /**
     * Maps a type code to an ad unit: 0 gives MOPUB_ID, 1 gives MOPUB_TABLET_AD_ID, and any other
     * value, negatives included, falls back to MOPUB_ID, so this overload never returns
     * MOPUB_480X60.
     */
    public String getAdId(int adType) {
        String adId;
        switch (adType) {
            case 0:
                adId = MOPUB_ID;
                break;
            case 1:
                adId = MOPUB_TABLET_AD_ID;
                break;
            default:
                adId = MOPUB_ID;
                break;
        }
        return adId;
    }

    // Picks the ad unit matching the banner size, within 5 pixels
    public String getAdId(int width, int height) {
        // Both dimensions must differ from the target by strictly less than 5. A 730x88 banner
        // differs by 2 and 2, so it gets the 728x90 unit. A 485x60 banner differs by exactly 5,
        // fails the 480x60 test and falls through to MOPUB_ID. The two size windows cannot
        // overlap, so the order of the tests does not change the result.
        if(Math.abs(width - 728) < 5 && Math.abs(height - 90) < 5)
            return MOPUB_TABLET_AD_ID;
        else if(Math.abs(width - 480) < 5 && Math.abs(height - 60) < 5)
            return MOPUB_480X60;
        else
            return MOPUB_ID;
    }

    /**
     * The free pack reads its data through the provider's free content URI.
     */
    @Override
    public Uri getContentUri() {
        return SolitaireContentProvider.CONTENT_URI_FREE;
    }

    @Override
    public HashMap<Integer, Integer> getGameList() {
        // All entries except the last one map to this value of 1.
        int ENABLED = 1;
        // A new map is built on each call, so a caller that edits the result does not change what
        // the next call returns. HashMap keeps no insertion order, so iterating it does not follow
        // the listing below. If two GameInfo constants shared an id, the later put would overwrite
        // the earlier value.
        HashMap<Integer, Integer> games = new HashMap<>();
        games.put(GameInfo.KLONDIKE.getId(), ENABLED);
        games.put(GameInfo.KLONDIKE_ONE_UNLIMITED.getId(), ENABLED);
        games.put(GameInfo.KLONDIKE_ONE.getId(), ENABLED);
        games.put(GameInfo.CASINO_KLONDIKE_ONE.getId(), ENABLED);
        games.put(GameInfo.FREECELL.getId(), ENABLED);
        games.put(GameInfo.EIGHT_OFF.getId(), ENABLED);
        games.put(GameInfo.GOLF.getId(), ENABLED);
        games.put(GameInfo.HOLE_IN_ONE_EASY_GOLF.getId(), ENABLED);
        games.put(GameInfo.TRI_PEAKS.getId(), ENABLED);
        games.put(GameInfo.CANFIELD_DEMON.getId(), ENABLED);
        games.put(GameInfo.CANFIELD_ONE.getId(), ENABLED);
        games.put(GameInfo.CALCULATION.getId(), ENABLED);
        games.put(GameInfo.POKER_SQUARE.getId(), ENABLED);
        games.put(GameInfo.WHITEHEAD.getId(), ENABLED);
        games.put(GameInfo.BRISTOL.getId(), ENABLED);
        games.put(GameInfo.BRISTOL_II.getId(), ENABLED);
        games.put(GameInfo.PENGUIN.getId(), ENABLED);
        games.put(GameInfo.YUKON.getId(), ENABLED);
        games.put(GameInfo.RUSSIAN.getId(), ENABLED);
        games.put(GameInfo.CRUEL.getId(), ENABLED);
        games.put(GameInfo.BOWLING.getId(), ENABLED);
        games.put(GameInfo.TREFOIL.getId(), ENABLED);
        games.put(GameInfo.ACES_UP.getId(), ENABLED);
        games.put(GameInfo.TABBY_CAT.getId(), ENABLED);
        games.put(GameInfo.PYRAMID.getId(), ENABLED);
        games.put(GameInfo.PYRAMID_II.getId(), ENABLED);
        games.put(GameInfo.PYRAMID_III.getId(), ENABLED);
        games.put(GameInfo.ACCORDION.getId(), ENABLED);
        games.put(GameInfo.SEAHAVEN_TOWERS.getId(), ENABLED);
        games.put(GameInfo.SEAHAVEN_EXPRESS.getId(), ENABLED);
        games.put(GameInfo.SCORPION.getId(), ENABLED);
        games.put(GameInfo.WASP.getId(), ENABLED);
        games.put(GameInfo.BELEAGUERED_CASTLE.getId(), ENABLED);
        games.put(GameInfo.SPIDERETTE.getId(), ENABLED);
        games.put(GameInfo.OSMOSIS_TREASURE_TROVE.getId(), ENABLED);
        games.put(GameInfo.PEEK.getId(), ENABLED);
        games.put(GameInfo.MONTE_CARLO.getId(), ENABLED);
        games.put(GameInfo.VANISHING_CROSS_4_SEASONS.getId(), ENABLED);
        games.put(GameInfo.CHINESE.getId(), ENABLED);
        games.put(GameInfo.CLOCK.getId(), ENABLED);
        games.put(GameInfo.FLOWER_GARDEN.getId(), ENABLED);
        games.put(GameInfo.SHAMROCKS.getId(), ENABLED);
        games.put(GameInfo.LA_BELLE_LUCIE.getId(), ENABLED);
        games.put(GameInfo.MONTANA_ADDICTION.getId(), ENABLED);
        games.put(GameInfo.GAPS.getId(), ENABLED);
        games.put(GameInfo.EASTHAVEN_EASY.getId(), ENABLED);
        games.put(GameInfo.PICTURE_GALLERY.getId(), ENABLED);
        games.put(GameInfo.CASKET.getId(), ENABLED);
        games.put(GameInfo.SPIDER.getId(), ENABLED);
        games.put(GameInfo.SPIDER_TWO_SUIT.getId(), ENABLED);
        games.put(GameInfo.SPIDER_ONE_SUIT.getId(), ENABLED);
        games.put(GameInfo.FORTY_THIEVES.getId(), ENABLED);
        games.put(GameInfo.MISS_MILLIGAN.getId(), ENABLED);
        games.put(GameInfo.BOX_KITE.getId(), ENABLED);
        games.put(GameInfo.DOUBLE_CANFIELD.getId(), ENABLED);
        games.put(GameInfo.ALTERNATIONS.getId(), ENABLED);
        games.put(GameInfo.ALTERNATIONS_EASY.getId(), ENABLED);
        games.put(GameInfo.CORONA.getId(), ENABLED);
        games.put(GameInfo.WINDMILL.getId(), ENABLED);
        games.put(GameInfo.ALGERIAN.getId(), ENABLED);
        games.put(GameInfo.SULTAN.getId(), ENABLED);
        games.put(GameInfo.DOUBLE_KLONDIKE.getId(), ENABLED);
        games.put(GameInfo.TERRACE_QUEEN_OF_ITALY.getId(), ENABLED);
        games.put(GameInfo.THREE_TOWERS.getId(), ENABLED);
        games.put(GameInfo.TWENTY_ONE_TOTAL_SPEED.getId(), ENABLED);
        games.put(GameInfo.TAKE_TWO.getId(), ENABLED);
        games.put(GameInfo.JOSEPHINE.getId(), ENABLED);
        games.put(GameInfo.BARONESS.getId(), ENABLED);
        games.put(GameInfo.DIPLOMAT.getId(), ENABLED);
        games.put(GameInfo.COLORADO.getId(), ENABLED);
        games.put(GameInfo.KINGS_CORNER.getId(), ENABLED);
        games.put(GameInfo.ALHAMBRA.getId(), ENABLED);
        games.put(GameInfo.THREE_SHUFFLES_AND_A_DRAW.getId(), ENABLED);
        games.put(GameInfo.TWENTY.getId(), ENABLED);
        games.put(GameInfo.DOUBLE_SCORPION.getId(), ENABLED);
        games.put(GameInfo.DOUBLE_WASP.getId(), ENABLED);
        games.put(GameInfo.CRESCENT.getId(), ENABLED);
        games.put(GameInfo.FOUR_CORNERS.getId(), ENABLED);
        games.put(GameInfo.CRAZY_QUILT.getId(), ENABLED);
        games.put(GameInfo.HIDDEN_QUILT.getId(), ENABLED);
        games.put(GameInfo.MOD_3.getId(), ENABLED);
        games.put(GameInfo.MONACO.getId(), ENABLED);
        games.put(GameInfo.ROYAL_COTILLION.getId(), ENABLED);
        games.put(GameInfo.GREAT_WHEEL.getId(), ENABLED);
        games.put(GameInfo.GREAT_WHEEL_II.getId(), ENABLED);
        games.put(GameInfo.DECADE.getId(), ENABLED);
        games.put(GameInfo.DOUBLE_TROUBLE.getId(), ENABLED);
        games.put(GameInfo.BACKBONE.getId(), ENABLED);
        games.put(GameInfo.ALASKA.getId(), ENABLED);
        games.put(GameInfo.BATSFORD.getId(), ENABLED);
        games.put(GameInfo.ACME.getId(), ENABLED);
        games.put(GameInfo.ELEVENS_UP.getId(), ENABLED);
        games.put(GameInfo.FREECELL_EASY.getId(), ENABLED);
        games.put(GameInfo.ELIMINATOR.getId(), ENABLED);
        games.put(GameInfo.ALTERNATIONS_MEDIUM.getId(), ENABLED);
        games.put(GameInfo.TRIPLE_KLONDIKE.getId(), ENABLED);
        games.put(GameInfo.TRIPLE_KLONDIKE_ONE.getId(), ENABLED);
        games.put(GameInfo.NEVADA.getId(), ENABLED);
        games.put(GameInfo.CURDS_AND_WHEY.getId(), 71);
        // The caller receives the only reference to the map, since this class keeps none.
        return games;
    }
}
