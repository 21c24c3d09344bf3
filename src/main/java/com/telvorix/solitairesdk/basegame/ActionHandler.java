/*
 * Declares a lifecycle-aware handler that vets a game action, handles it with a move list, and
 * copies itself.
 */
package com.telvorix.solitairesdk.basegame;

import com.telvorix.solitaire.Move;

import java.util.List;

public interface ActionHandler extends SolitaireLifeCycleListener{

    boolean allowAction(SolitaireGame game, SolitaireAction action);

    ActionHandler copy();

    void handleAction(SolitaireGame game, SolitaireAction action, List<Move> sourceMoveArray);
}
