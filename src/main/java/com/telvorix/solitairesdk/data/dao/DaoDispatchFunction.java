/*
 * Packs two int arguments and an opcode into one function object that takes a SQLiteConnection.
 * This lets a single class serve as the connection callback for several game-data and image
 * queries, with the query chosen when invoke runs.
 */
package com.telvorix.solitairesdk.data.dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class DaoDispatchFunction implements Function1 {
    // Selects which DAO operation runs on the connection
    public final int opcode;
    public final int firstArg, secondArg;

    public DaoDispatchFunction(int firstArg, int secondArg, int opcode) {
        this.opcode = opcode;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object p1) {
        int opcode = this.opcode;
        SQLiteConnection connection = (SQLiteConnection) p1;
        // Opcodes 0 to 4 go to GameDataDao_Impl, and 5 and 6 go to ImageDao_Impl. Every other
        // value falls to the default branch, including the 7 that the limited row query uses.
        switch (opcode) {
            case 0:
                return GameDataDao_Impl.queryDifficultyList(firstArg, secondArg, connection);
            case 1:
                return GameDataDao_Impl.queryTimeList(firstArg, secondArg, connection);
            case 2:
                return GameDataDao_Impl.queryCategoryList(firstArg, secondArg, connection);
            case 3:
                return GameDataDao_Impl.queryGameListBySkill(firstArg, secondArg, connection);
            case 4:
                return GameDataDao_Impl.queryTypeList(firstArg, secondArg, connection);
            case 5:
                return ImageDao_Impl.deleteImagesByTypeFromRow(firstArg, secondArg, connection);
            case 6:
                return ImageDao_Impl.queryImagesByRow(firstArg, secondArg, connection);
            default:
                return ImageDao_Impl.queryImageRowsLimited(firstArg, secondArg, connection);
        }
    }
}
