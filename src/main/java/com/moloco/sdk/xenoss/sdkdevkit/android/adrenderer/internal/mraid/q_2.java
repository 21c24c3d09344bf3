package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

import android.content.Context;

import audio.SoundPoolHolder;

import com.lansano.otpublishers.headless.UI.UIProperty.GlobalUIProperty;
import com.lansano.otpublishers.headless.UI.UIProperty.j;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A holder of one value, c_4, whose meaning its kind gives; kind 15 holds the SoundPool of
 * SoundPoolSoundExecutor, kind 5 (also named MraidTransitionAnimation) the context whose stored consent UX parameters the consent
 * screens read.
 */
public class q_2 implements SoundPoolHolder {
    public final int kind;
    public Object c_4;

    public q_2(int kind, boolean unused) {
        this.kind = kind;
    }

    public q_2(Context context, int kind) {
        this.kind = kind;
        this.c_4 = context;
    }

    /** The consent UX parameters the app configured (empty when none are stored or they do not parse). */
    public JSONObject v() {
        String stored = ((Context) c_4).getSharedPreferences(
                "com.lansano.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", 0)
                .getString("OTT_UX_PARAMS_JSON", "");
        if (stored == null || stored.isEmpty()) {
            return new JSONObject();
        }
        try {
            return new JSONObject(stored);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** The same as v(): the consent UX parameters the preference center merges into its template. */
    public JSONObject s() {
        return v();
    }

    /** The same as v(): the consent UX parameters the detail screens merge into their style. */
    public JSONObject getDetailsProperty() {
        return v();
    }

    /** The style all consent screens share; links are underlined unless it says otherwise. */
    public GlobalUIProperty getGlobalProperty() {
        return new GlobalUIProperty();
    }

    /** The link style the consent screens share; links are underlined unless it says otherwise. */
    public j n() {
        return new j();
    }
}
