// Stand-in for the crop screen of the simple-cropimage library (not served). The app starts it with
// the extras image-path, scale, aspectX, aspectY and return-data. No crop is done: the screen closes
// at once with RESULT_CANCELED, so the caller keeps its current card back.
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.os.Bundle;

public class CropImage extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
