// Stand-in for the crop screen of the simple-cropimage library (not served). The app starts it with
// the extras image-path, scale, aspectX, aspectY and return-data, and on RESULT_OK takes the custom
// card back from its files. No crop frame is shown: the screen crops the picture at image-path to
// its largest centred region of aspectX:aspectY, saves that as the custom card back
// (SolitaireBitmapManager.CARD_BACK_FILE_NAME, as Utils.saveBitmap writes it) and closes with
// RESULT_OK. A picture it cannot read closes it with RESULT_CANCELED, and nothing is written.
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.telvorix.solitaire.SolitaireBitmapManager;
import com.telvorix.solitairesdk.utils.Utils;

import java.io.IOException;

public class CropImage extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(crop() ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    private boolean crop() {
        Bitmap picture = BitmapFactory.decodeFile(getIntent().getStringExtra("image-path"));
        if (picture == null) {
            return false;
        }
        int aspectX = getIntent().getIntExtra("aspectX", 0);
        int aspectY = getIntent().getIntExtra("aspectY", 0);
        int width = picture.getWidth();
        int height = picture.getHeight();
        if ((long) width * aspectY > (long) height * aspectX) {
            width = height * aspectX / aspectY;
        } else {
            height = width * aspectY / aspectX;
        }
        Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2,
                (picture.getHeight() - height) / 2, width, height);
        try {
            Utils.saveBitmap(this, SolitaireBitmapManager.CARD_BACK_FILE_NAME, cropped);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
