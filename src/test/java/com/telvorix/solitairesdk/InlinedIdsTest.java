/*
 * Checks that resource ids the code uses as fixed numbers still point at the intended resources.
 * Every id pinned in public.xml is looked up, and its type and entry name are compared with the
 * file's. Two ids the code reads by number are read as a string and as a text array. The 52
 * card-face drawables are decoded and compared pixel by pixel. All three tests read the app's
 * resources through Robolectric's application.
 */
package com.telvorix.solitairesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telvorix.artwork.cards.largeoption.CardLargeOption;
import com.telvorix.solitairesdk.data.RawGameData;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Ids that the code writes as numbers resolve to resources of the kind the code reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InlinedIdsTest {

    @Test
    public void everyPinnedIdHasItsTypeAndName() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String xml = new String(Files.readAllBytes(Paths.get("src/main/res/values/public.xml")), "UTF-8");
        // Expects the attributes in the order type, name, id, with each id written in hex after
        // 0x; an entry written any other way is not matched and so is not checked.
        Matcher m = Pattern.compile("type=\"(\\w+)\" name=\"(\\w+)\" id=\"0x(\\w+)\"").matcher(xml);
        int n = 0;
        while (m.find()) {
            // Parsing as long and then narrowing to int accepts ids whose top bit is set, which
            // Integer.parseInt would reject with a NumberFormatException.
            int id = (int) Long.parseLong(m.group(3), 16);
            assertEquals(m.group(1), res.getResourceTypeName(id));
            assertEquals(m.group(2), res.getResourceEntryName(id));
            n++;
        }
        // Guards against the pattern matching nothing, since the loop would then check no id and
        // the test would still pass.
        assertTrue(n > 1500);
    }

    @Test
    public void gameNameAndHelpReadByNumber() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("Accordion", res.getString(RawGameData.GAME_NAME_ACCORDION));
        // KlondikeGame.helpPointer(), read with getTextArray as SolitaireHelp does
        assertTrue(res.getTextArray(2130903220).length > 0);
    }

    @Test
    public void cardFacesDecodeAndTellSuitsAndRanksApart() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Set<List<Integer>> faces = new HashSet<>();
        for (int card = 0; card < 52; card++) {
            // The artwork class maps card indices 0 to 51 to their drawables.
            Bitmap b = BitmapFactory.decodeResource(res, CardLargeOption.cardImageLargeOption(card));
            int[] px = new int[b.getWidth() * b.getHeight()];
            b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
            List<Integer> face = new ArrayList<>();
            for (int p : px) {
                face.add(p);
            }
            faces.add(face);
        }
        // Pixel lists compare element by element, so 52 distinct entries means that no two card
        // indices decode to the same image.
        assertEquals(52, faces.size());
    }
}
