/*
 * Shows a URL in a full-screen dialog WebView under a close bar. show() stores the URL in the
 * fragment arguments and adds the fragment by tag. onAttach and onDetach emit opened and closed
 * system events with the URL as JSON. onCreateDialog removes the title, onStart stretches the
 * window over a white background, and onViewCreated colors the bar from the theme, wires the close
 * button and loads the URL.
 */
package com.torverel.ivorysdk.core;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DialogFragment responsible for displaying a WebView within a dialog overlay.
 * <p>Initialized with a URL via {@link #show(FragmentActivity, String)}.</p>
 * <p>Includes a top bar with a close button to dismiss the dialog.</p>
 */
public class WebViewFragment extends DialogFragment {
    /**
     * Key under which show() stores the URL and the lifecycle methods read it back.
     */
    private static final String ARG_URL = "url";

    /**
     * Static entry used by DialogClickListener's default case; it ends in the same dismissal as
     * the close button.
     */
    public static void onCloseClicked(WebViewFragment fragment, View view) {
        fragment.dismissOnClose(view);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        final JSONObject data = new JSONObject();
        final Bundle arguments = getArguments();
        if (arguments != null) {
            try {
                // If the argument is null, Android's JSONObject.put removes the key, so the event
                // payload stays "{}".
                data.put("url", arguments.getString(ARG_URL));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Fires even when arguments are missing, in which case the payload is an empty JSON
        // object.
        Ivory_Java.Instance.Events.SystemEmit(Ivory_Java.SystemEvents.PLATFORM_WEBVIEW_Opened, data.toString());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        final JSONObject data = new JSONObject();
        final Bundle arguments = getArguments();
        if (arguments != null) {
            try {
                data.put("url", arguments.getString(ARG_URL));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Fires on detach, so a dismissal through the button, the static entry or the system all
        // produce the closed event.
        Ivory_Java.Instance.Events.SystemEmit(Ivory_Java.SystemEvents.PLATFORM_WEBVIEW_Closed, data.toString());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // request a window without the title
        if (dialog.getWindow() != null) {
            // requestFeature must run before the dialog gets its content view, which is why it is
            // called here rather than in a later callback.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.layout.webviewfragment, container, false);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A dialog window otherwise wraps its content; matching the parent in both directions
            // makes the WebView fill the screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
    }

    private void dismissOnClose(View view) {
        // Unlike dismiss(), this does not throw if the activity has already saved its state; the
        // view argument is not used.
        this.dismissAllowingStateLoss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        View topBar = view.findViewById(ResourceIds.id.topBar);
        ImageButton closeButton = view.findViewById(ResourceIds.id.buttonClose);
        setupTopBarColors(topBar, closeButton);
        closeButton.setOnClickListener(this::dismissOnClose);

        WebView webView = view.findViewById(ResourceIds.id.webView);
        setupWebView(webView);
        Bundle args = getArguments();
        // Without arguments, nothing is loaded and the WebView stays blank.
        if (args != null) {
            webView.loadUrl(args.getString(ARG_URL));
        }
    }

    private void setupTopBarColors(View topBar, ImageButton closeButton) {
        // Any exception, for example from a null context after detachment, is swallowed and leaves
        // the layout's own bar colors.
        try {
            TypedValue typedValue = new TypedValue();
            Context context = getContext();
            int colorPrimaryAttr = android.R.attr.colorPrimary;
            int colorPrimary;
            TypedArray arr = context.obtainStyledAttributes(typedValue.data, new int[]{colorPrimaryAttr});
            // Index 0 is the single requested attribute; 0 (transparent) is returned when the
            // theme defines none.
            colorPrimary = arr.getColor(0, 0);
            arr.recycle();
            int textColor;

            // Alpha is forced to 255 so luminance reflects the opaque color. White 0xFFFFFFFF has
            // luminance 1.0 and gets a black icon; blue 0xFF0000FF is about 0.07 and gets a white
            // one.
            if (ColorUtils.calculateLuminance(ColorUtils.setAlphaComponent(colorPrimary, 255)) > 0.5) {
                textColor = Color.BLACK;
            } else {
                textColor = Color.WHITE;
            }

            topBar.setBackgroundColor(colorPrimary);
            closeButton.setColorFilter(textColor);
        } catch (Exception e) {}
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Uses the system http.agent property as the user agent in place of the WebView default.
        webSettings.setUserAgentString(System.getProperty("http.agent"));
        // Pages loaded over https may not pull any http subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Ensure navigation stays inside WebView
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * @param fragmentActivity Activity hosting this fragment
     * @param url              URL to load
     */
    public static boolean show(@NonNull FragmentActivity fragmentActivity, @NonNull String url) {
        // Returns false without adding anything when the activity is finishing or destroyed; true
        // only means the add was committed, and the dialog appears later.
        if (fragmentActivity.isFinishing() || fragmentActivity.isDestroyed()) return false;

        Fragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        // Adding with a tag and no container is how a DialogFragment shows its dialog;
        // commitAllowingStateLoss lets this succeed even after the activity has saved its state.
        int transactionId = fragmentActivity.getSupportFragmentManager().beginTransaction().add(fragment, "IvoryWebViewFragment").commitAllowingStateLoss();
        return true;
    }
}
