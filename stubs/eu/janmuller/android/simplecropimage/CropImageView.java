// Stand-in for the crop view of the simple-cropimage library (not served): the view that the layout
// cropimage names and its binding class holds, a plain ImageView here.
package eu.janmuller.android.simplecropimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
