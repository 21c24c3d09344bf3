/*
 * Kotlin Function0 that, when invoked, returns the result of one of two notification-permission
 * handlers of the held activity: kind 0 calls onAdsEnabledNotificationsPermission, and any other
 * kind calls onNotificationsPermissionStatic.
 */
package com.telvorix.solitairesdk.activities;

import kotlin.jvm.functions.Function0;

public final class SolitaireFragmentSupplier implements Function0 {

    public final SolitaireFragmentActivity activity;

    public final int kind;

    public SolitaireFragmentSupplier(SolitaireFragmentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SolitaireFragmentActivity.onAdsEnabledNotificationsPermission(this.activity);
            default:
                return SolitaireFragmentActivity.onNotificationsPermissionStatic(this.activity);
        }
    }

}
