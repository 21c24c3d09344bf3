/*
 * A settings Preference that shows a layout with four social buttons and gives each button a click
 * listener every time it is bound. A click opens that button's web address through an ACTION_VIEW
 * intent and then reports a named event through TrackingReporter.
 */
package com.telvorix.solitairesdk.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.TrackingReporter;

public class SocialMediaButtonPreference extends Preference {
    public SocialMediaButtonPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        setLayoutResource(R.layout.social_button_preference);
    }

    private void setUri(final View v, final String uuid, final String analyticsString) {
        // The address is parsed only when the button is clicked. The event is sent after
        // startActivity returns, so if no activity can open the address, the exception stops the
        // report as well.
        v.setOnClickListener((view -> {
            Uri uri = Uri.parse(uuid);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            getContext().startActivity(intent);
            TrackingReporter.sendSimpleEvent(analyticsString);
        }));
    }

    @Override
    public void onBindViewHolder(final PreferenceViewHolder holder) {
        // Listeners are attached on every bind, so a reused holder always gets a fresh listener
        // for each button. Each button id must exist in the layout, or setOnClickListener is
        // called on null.
        super.onBindViewHolder(holder);

        setUri(holder.findViewById(R.id.facebook_button), "https://www.facebook.com/exampleapps/", "social_facebook_click");
        setUri(holder.findViewById(R.id.instagram_button), "https://www.instagram.com/exampleapps/", "social_instagram_click");
        setUri(holder.findViewById(R.id.twitter_button), "https://twitter.com/exampleapps", "social_twitter_click");
        setUri(holder.findViewById(R.id.youtube_button), "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID", "social_youtube_click");
    }
}
