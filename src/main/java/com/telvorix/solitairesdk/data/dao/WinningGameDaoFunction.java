/*
 * Wraps a WinningGameDao_Impl, one WinningGame and an opcode as a SQLiteConnection callback. This
 * lets insert and delete share one class when passed to DBUtil.performBlocking.
 */
package com.telvorix.solitairesdk.data.dao;

import androidx.sqlite.SQLiteConnection;

import com.telvorix.solitairesdk.data.models.WinningGame;

import kotlin.jvm.functions.Function1;

public final class WinningGameDaoFunction implements Function1 {
    // 0 inserts the game, anything else deletes it
    public final int opcode;
    public final WinningGameDao_Impl dao;
    public final WinningGame winningGame;

    public WinningGameDaoFunction(WinningGameDao_Impl dao, WinningGame winningGame, int opcode) {
        this.opcode = opcode;
        this.dao = dao;
        this.winningGame = winningGame;
    }

    @Override
    public final Object invoke(Object p1) {
        int opcode = this.opcode;
        SQLiteConnection connection = (SQLiteConnection) p1;
        switch (opcode) {
            case 0:
                // WinningGameDao_Impl.insert passes opcode 0, and delete passes 1, which lands in
                // the default branch.
                return WinningGameDao_Impl.insertWinningGame(dao, winningGame, connection);
            default:
                return WinningGameDao_Impl.deleteWinningGame(dao, winningGame, connection);
        }
    }
}
