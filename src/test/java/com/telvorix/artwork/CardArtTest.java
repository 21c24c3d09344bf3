package com.telvorix.artwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telvorix.artwork.cards.doubledeck.CardDoubleDeck;
import com.telvorix.artwork.cards.dynamic.CardDynamic;
import com.telvorix.artwork.cards.large.CardLarge;
import com.telvorix.artwork.cards.largeoption.CardLargeOption;
import com.telvorix.solitaire.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;
import java.util.function.IntUnaryOperator;

import cardfaces.LoadedStateObserver;

/**
 * The card tables name their drawables by number; each number must be a packaged image, and the
 * 52 faces of a deck must all look different so a player can tell them apart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardArtTest {
    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    private Bitmap decode(int id) {
        Bitmap bitmap = BitmapFactory.decodeResource(resources, id);
        assertNotNull("no image for id 0x" + Integer.toHexString(id), bitmap);
        return bitmap;
    }

    private void assertDeckOfDistinctFaces(IntUnaryOperator table) {
        Set<String> faces = new HashSet<>();
        for (int card = 0; card < 52; card++) {
            Bitmap face = decode(table.applyAsInt(card));
            int[] pixels = new int[face.getWidth() * face.getHeight()];
            face.getPixels(pixels, 0, face.getWidth(), 0, 0, face.getWidth(), face.getHeight());
            faces.add(java.util.Arrays.toString(pixels));
        }
        assertEquals(52, faces.size());
    }

    @Test
    public void everyStyleDealsFiftyTwoDistinctFaces() {
        assertDeckOfDistinctFaces(CardDynamic::cardImageDynamic);
        assertDeckOfDistinctFaces(CardDynamic::cardImageDynamicAlternate);
        assertDeckOfDistinctFaces(CardLarge::cardImageLarge);
        assertDeckOfDistinctFaces(CardLargeOption::cardImageLargeOption);
        assertDeckOfDistinctFaces(CardDoubleDeck::cardImageSmall);
        assertDeckOfDistinctFaces(i -> LoadedStateObserver.cardFacesStyle9[i]);
        assertDeckOfDistinctFaces(i -> LoadedStateObserver.cardFacesStyle13[i]);
    }

    @Test
    public void everyCardBackAndBackgroundIsAnImage() {
        for (int id : Constants.CARD_ARRAY) {
            decode(id);
        }
        for (int id : Constants.BACKGROUND_ARRAY) {
            decode(id);
        }
    }
}
