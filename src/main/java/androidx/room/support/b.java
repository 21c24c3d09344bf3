package androidx.room.support;

import androidx.sqlite.SQLiteConnection;

import com.telvorix.solitairesdk.data.dao.ImageDao_Impl;
import com.telvorix.solitairesdk.data.dao.VideoDemoDao_Impl;

import kotlin.jvm.functions.Function1;

/**
 * Runs one DAO read for a single int argument on the connection passed to invoke: kind 6 lists
 * the image rows of an image type, any other kind reads the demo video of a game id.
 */
public final class b implements Function1 {
    public final int arg;
    public final int kind;

    public b(int arg, int kind) {
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        SQLiteConnection connection = (SQLiteConnection) p1;
        switch (kind) {
            case 6:
                return ImageDao_Impl.queryImageRows(arg, connection);
            default:
                return VideoDemoDao_Impl.queryDemoVideoById(arg, connection);
        }
    }
}
