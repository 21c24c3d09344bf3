package androidx.room.support;

import androidx.sqlite.SQLiteConnection;

import com.telvorix.solitairesdk.data.dao.WinningGameDao_Impl;

import kotlin.jvm.functions.Function1;

/**
 * Runs one of WinningGameDao_Impl's reads for a game name on the connection passed to invoke:
 * kind 2 reads a random winning game, any other kind counts the deals.
 */
public final class d implements Function1 {
    public final String gameName;
    public final int kind;

    public d(String gameName, int kind) {
        this.gameName = gameName;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        SQLiteConnection connection = (SQLiteConnection) p1;
        switch (kind) {
            case 2:
                return WinningGameDao_Impl.queryRandomWinningGame(gameName, connection);
            default:
                return WinningGameDao_Impl.queryCount(gameName, connection);
        }
    }
}
