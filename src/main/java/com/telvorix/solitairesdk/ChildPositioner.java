/*
 * Strategy for laying out a parent's children: one method computes a single card's Destination,
 * and the other positions all children with a given time.
 */
package com.telvorix.solitairesdk;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.CardType;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

public interface ChildPositioner<T> {
    Destination getObjectPosition(Controller myController, CardType cardType, Pile pile, Card c);
    void positionChildren(T parent, SolitaireGame myGame, Controller myController, int startTime);
}
