/*
 * Handles taps on links in a TextView. On finger lift it maps the touch to a character offset and
 * finds the URLSpan there. For the span urls terms and privacy it opens the terms page with an
 * ACTION_VIEW intent or shows the consent helper's privacy-policy web view. Every event is then
 * passed on to LinkMovementMethod.
 */
package com.telvorix.solitairesdk.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;

import com.torverel.ivorysdk.core.Ivory_Java;

public class CustomLinkMovementMethod extends LinkMovementMethod {
    private final Context context;

    public CustomLinkMovementMethod(Context context) {
        this.context = context;
    }

    private void openUrl(Context context, String url) {
        try {
            context.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
            );
        } catch (ActivityNotFoundException ex) {
            Log.e("CustomLinkMovement", ex.getMessage(), ex);
        }
    }

    /**
     * Opens the terms page or the privacy policy when the matching link span is tapped.
     */
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Moves the touch from view coordinates into layout coordinates by removing padding
            // and adding scroll. For example, a tap 40 px from the left with 10 px padding and 5
            // px scroll lands at x = 35.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // With start and end equal, getSpans returns the spans covering that one offset, and
            // only the first is looked at.
            URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
            if (link.length > 0) {
                String url = link[0].getURL();

                if (url.equals("terms")) {
                    openUrl(context, "https://publisher.example/terms-of-service/");
                } else if (url.equals("privacy")) {
                    Ivory_Java.ConsentHelper.ShowPrivacyPolicyWebView();
                }
            }
        }
        // Runs for every event, matched or not, so LinkMovementMethod still receives it.
        return super.onTouchEvent(widget, buffer, event);
    }
}
