/*
 * Maps a pile's drawing style to two artists: one for the cards in the pile and one for the pile
 * itself. Artists that hold no per-call data are static singletons handed to every caller. The
 * others are built fresh on each call, including every pile artist that takes the layout. A style
 * with no case in a method ends in an UnsupportedOperationException, so a new enum value needs a
 * case in each method that should handle it.
 */
package com.telvorix.solitairesdk.artist;

import android.graphics.Color;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;

public class ObjectArtistFactory {
    //These instances are shared between all piles that use them
    public final static EmptyPileArtist EMPTY_PILE_ARTIST = new EmptyPileArtist();
    public final static InvisibleObjectArtist INVISIBLE_OBJECT_ARTIST = new InvisibleObjectArtist();
    private final static NormalCardArtist NORMAL_CARD_ARTIST = new NormalCardArtist();
    private final static DealtCardArtist DEALT_CARD_ARTIST = new DealtCardArtist();
    private final static DeckCardArtist DECK_CARD_ARTIST = new DeckCardArtist();
    private final static ButtonCardArtist BUTTON_CARD_ARTIST = new ButtonCardArtist();
    private final static AlternateCardArtist ALTERNATE_CARD_ARTIST = new AlternateCardArtist();
    /**
     * Black at alpha 150 of 255, about three fifths opaque; the foundation variant below uses
     * alpha 30, a much fainter shade.
     */
    private final static ShadowPileArtist SHADOW_PILE_ARTIST = new ShadowPileArtist(Color.argb(150, 0, 0, 0));
    private final static ShadowPileArtist FOUNDATION_SHADOW_PILE_ARTIST = new ShadowPileArtist(Color.argb(30, 0, 0, 0));
    private final static ButtonPileArtist BUTTON_PILE_ARTIST = new ButtonPileArtist();
    private final static FaceUpCardArtist FACE_UP_CARD_ARTIST = new FaceUpCardArtist();
    private final static RotatedNapoleonPileArtist ROTATED_NAPOLEON_PILE_ARTIST = new RotatedNapoleonPileArtist();

    /**
     * Drawing style of a pile, used to pick both the card artist and the pile artist.
     */
    public enum PileArtist {
        NORMAL, DEALT_PILE, UNDEALT_PILE, FOUNDATION, FLOATING_PILE, PICTUREGALLERYTARGET_PILE,
        TEXT_PILE, BANK_PILE, BUTTON_PILE, DISCARD_PILE, OSMOSIS_PILE, BOWLING_PILE,
        TOTALSPEED_FOUNDATION_PILE, CLOCK_PILE, ROTATE_90, SHADOW_PILE, STAGGERED_PILE,
        CARDCOUNT_TARGET, JACK_PILE, FOUNDATION_SHADOW_PILE, SHADOW_TABLEAU_PILE,
        ALTERNATE_CARD, TOPSYTURVY_FOUNDATION, FISSION_FOUNDATION, CANFIELD_DEALT_PILE,
        ROTATED_NAPOLEON_PILE, CAPTIVE_QUEENS_QUEENS_PILE, SARATOGA_TABLEAU_PILE
    }

    /**
     * Returns the artist for the cards in a pile of this style. FLOATING_PILE, TEXT_PILE,
     * BANK_PILE, STAGGERED_PILE and JACK_PILE have no case here and reach the exception. A null
     * style throws a NullPointerException from the switch.
     */
    public static ObjectArtist getCardArtist(PileArtist pileArtist) {
        switch (pileArtist) {
            case NORMAL:
            case DISCARD_PILE:
            case TOTALSPEED_FOUNDATION_PILE:
            case ROTATE_90:
            case ROTATED_NAPOLEON_PILE:
            case CAPTIVE_QUEENS_QUEENS_PILE:
            case OSMOSIS_PILE:
            case CARDCOUNT_TARGET:
            case BOWLING_PILE:
                return NORMAL_CARD_ARTIST;
            case CANFIELD_DEALT_PILE:
                // A new object on every call, unlike the shared singletons above.
                return new CanfieldDealtPileCardArtist();
            case CLOCK_PILE:
                return new ClockCardArtist();
            case DEALT_PILE:
                return DEALT_CARD_ARTIST;
            case UNDEALT_PILE:
                return DECK_CARD_ARTIST;
            case BUTTON_PILE:
                return BUTTON_CARD_ARTIST;
            case ALTERNATE_CARD:
                return ALTERNATE_CARD_ARTIST;
            case FOUNDATION_SHADOW_PILE:
                return FOUNDATION_SHADOW_PILE_ARTIST;
            case SHADOW_TABLEAU_PILE:
                // Same colour as the gold shade in the picture gallery card artist, but built per
                // call rather than shared.
                return new ShadowPileArtist(Color.argb(100, 228, 167, 36));
            case SHADOW_PILE:
                return SHADOW_PILE_ARTIST;
            case FOUNDATION:
                return FACE_UP_CARD_ARTIST;
            case FISSION_FOUNDATION:
            case PICTUREGALLERYTARGET_PILE:
                // Both styles use the same class, but each call returns a separate object.
                return new PictureGalleryFoundationCardArtist();
            case TOPSYTURVY_FOUNDATION:
                return new TopsyFoundationCardArtist();
            case SARATOGA_TABLEAU_PILE:
                return new SaratogaFoundationCardArtist();
        }
        // Every case above returns, so only a style without a case gets here.
        throw new UnsupportedOperationException("Artist not found for " + pileArtist);
    }

    /**
     * Returns the artist for the pile itself, chosen by the pile's own preferred style. The layout
     * is passed only to the artists whose constructors take it.
     */
    public static ObjectArtist getPileArtist(Pile pile, SolitaireLayout gameDrawingManager) {
        switch (pile.getPreferedArtist()) {
            case NORMAL:
            case DISCARD_PILE:
            case ROTATE_90:
            case DEALT_PILE:
            case UNDEALT_PILE:
            case ALTERNATE_CARD:
            case FOUNDATION_SHADOW_PILE:
            case SHADOW_TABLEAU_PILE:
            case SHADOW_PILE:
            case FISSION_FOUNDATION:
            case CANFIELD_DEALT_PILE:
            case TOPSYTURVY_FOUNDATION:
            case SARATOGA_TABLEAU_PILE:
                // An empty image of -1 selects the invisible artist; any other value selects the
                // shared empty-pile artist.
                if (pile.getEmptyImage() == -1)
                    return INVISIBLE_OBJECT_ARTIST;
                return EMPTY_PILE_ARTIST;
            case TOTALSPEED_FOUNDATION_PILE:
                return new TotalSpeedPileArtist(gameDrawingManager);
            case ROTATED_NAPOLEON_PILE:
                // Same -1 rule as above, but a visible slot is drawn by the rotated Napoleon
                // artist.
                if (pile.getEmptyImage() == -1)
                    return INVISIBLE_OBJECT_ARTIST;
                return ROTATED_NAPOLEON_PILE_ARTIST;
            case CAPTIVE_QUEENS_QUEENS_PILE:
                return new CaptiveQueensPileArtist(gameDrawingManager);
            case OSMOSIS_PILE:
                return new OsmosisPileArtist(gameDrawingManager);
            case PICTUREGALLERYTARGET_PILE:
            case FOUNDATION:
                return new FoundationPileArtist(gameDrawingManager);
            case TEXT_PILE:
                return new TextPileArtist(gameDrawingManager);
            case BANK_PILE:
                return new BankPileArtist(gameDrawingManager);
            case BUTTON_PILE:
                return BUTTON_PILE_ARTIST;
            case BOWLING_PILE:
                return new BowlingPileArtist(gameDrawingManager);
            case CARDCOUNT_TARGET:
                return new CardCountPileArtist(gameDrawingManager);
            case CLOCK_PILE:
                return new ClockPileArtist(gameDrawingManager);
        }
        // FLOATING_PILE, STAGGERED_PILE and JACK_PILE have no case and end here; the message names
        // both the style and the pile.
        throw new UnsupportedOperationException(pile.getPreferedArtist() + " artist not found for " + pile);
    }
}
