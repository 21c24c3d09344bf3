package com.telvorix.solitairesdk.activities.fragments;

import android.content.DialogInterface;
import android.net.Uri;

import com.telvorix.play.PlayGamesManager;
import com.telvorix.solitairesdk.activities.GameSettings;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.service.SolitaireService;

class StatsFragment$6 implements DialogInterface.OnClickListener {
    final StatsFragment this$0;

    public StatsFragment$6(StatsFragment this$0) {
        this.this$0 = this$0;
    }

    /**
     * Any throwable from deleteStats, including checked ones, propagates unchanged without being
     * declared.
     */
    public static void clearStats(StatsFragment$6 listener, Uri statsUri, Object sucess) {
        try {
            listener.deleteStats(statsUri, sucess);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The URI targets the current game id from settings, not the fragment's mGameId.
        Uri uri = DatabaseUtils.getStatsUri(GameSettings.getCurrentGameID(this.this$0.getActivity()));
        this.this$0.getSolitaireService().gameControl(SolitaireService.SolitaireControl.NEWGAME)
                .subscribe(new UriBitmapCallback(this, uri));
        // Play Games data is saved right away; it does not wait for the new-game subscription.
        PlayGamesManager.INSTANCE.saveData(this.this$0.getActivity());
    }

    private void deleteStats(Uri statsUri, Object sucess) throws Exception {
        // With no selection, the delete removes every row the provider maps to this URI.
        this.this$0.getActivity().getContentResolver().delete(statsUri, null, null);
    }

    // Passes the throwable on unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
