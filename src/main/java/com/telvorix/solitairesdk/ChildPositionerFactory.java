/*
 * Picks the ChildPositioner for a pile, and the first matching check wins. A DealtPile gets
 * DealtPilePositioner whatever its artist; the preferred artist is tested next, then the pile
 * type, and NormalChildPositioner is the fallback. A null pile passes instanceof and then fails at
 * the first artist check.
 */
package com.telvorix.solitairesdk;

import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.piles.DealtPile;

public class ChildPositionerFactory {
    public static ChildPositioner getChildPositioner(Pile p) {
        if(p instanceof DealtPile) {
            return new DealtPilePositioner();
        } else if(p.getPreferedArtist() == ObjectArtistFactory.PileArtist.ROTATE_90) {
            return new RotatingChildPositioner(90);
        } else if(p.getPreferedArtist() == ObjectArtistFactory.PileArtist.ROTATED_NAPOLEON_PILE) {
            return new NapoleonChildPositioner();
        } else if(p.getPreferedArtist() == ObjectArtistFactory.PileArtist.CAPTIVE_QUEENS_QUEENS_PILE) {
            return new CaptiveQueensChildPositioner();
        } else if (p.getPileType() == Pile.PileType.MONTANA) {
            return new EmptyPileOnTopPositioner();
        } else if (p.getPileType() == Pile.PileType.TOPSY_TURVY) {
            return new NoReorderPositioner();
        } else {
            return new NormalChildPositioner();
        }
    }
}
