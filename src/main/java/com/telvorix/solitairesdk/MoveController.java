/*
 * Receiver for moves; MoveExecutor.execute and MoveProcessor.udpate each take one as an argument.
 */
package com.telvorix.solitairesdk;

import com.telvorix.solitaire.Move;

public interface MoveController {
    void onExecuteMove(Move move);
}
