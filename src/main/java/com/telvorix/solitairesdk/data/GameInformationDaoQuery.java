/*
 * Adapts Room's one-argument connection callback to
 * GameInformationDao_Impl.queryGameInformationList by casting its argument to SQLiteConnection.
 */
package com.telvorix.solitairesdk.data;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class GameInformationDaoQuery implements Function1 {
    @Override
    public final Object invoke(Object p0) {
        return GameInformationDao_Impl.queryGameInformationList((SQLiteConnection)p0);
    }
}
