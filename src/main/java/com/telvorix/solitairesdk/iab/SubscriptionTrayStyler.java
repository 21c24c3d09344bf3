/*
 * A Kotlin function object that styles one subscription tray item binding. Variant 0 gives the
 * item a white rounded background and tints its checkbox; any other variant only tints the
 * checkbox.
 */
package com.telvorix.solitairesdk.iab;

import android.content.res.ColorStateList;

import com.telvorix.solitairesdk.R;

import kotlin.jvm.functions.Function1;

import tray.SubscriptionTrayItemBinding;

public final class SubscriptionTrayStyler implements Function1 {
    public final int variant;
    public final ColorStateList colors;

    public SubscriptionTrayStyler(ColorStateList colorStateList, int variant) {
        this.variant = variant;
        this.colors = colorStateList;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // The argument is cast without a check, so anything other than a
                // SubscriptionTrayItemBinding throws ClassCastException. Both branches return
                // null.
                SubscriptionTrayItemBinding item = (SubscriptionTrayItemBinding) obj;
                item.option.setBackgroundResource(R.drawable.round_rect_white);
                item.checkbox.setSupportButtonTintList(this.colors);
                return null;
            default:
                SubscriptionTrayItemBinding trayItem = (SubscriptionTrayItemBinding) obj;
                trayItem.checkbox.setSupportButtonTintList(this.colors);
                return null;
        }
    }
}
