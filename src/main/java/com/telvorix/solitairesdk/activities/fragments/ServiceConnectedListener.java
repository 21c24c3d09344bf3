package com.telvorix.solitairesdk.activities.fragments;

import com.telvorix.solitairesdk.service.SolitaireService;

/**
 * Callbacks for a service connection.
 */
public interface ServiceConnectedListener {
    /**
     * Called with the bound service once the connection delivers a local binder.
     */
    void onServiceConnected(SolitaireService service);
}
