/*
 * Uses the parent positioner's destination for a card and sets its angle to the value given at
 * construction, which is the same for every card.
 */
package com.telvorix.solitairesdk;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.CardType;
import com.telvorix.solitairesdk.basegame.Pile;

/**
 * Positions a card like NormalChildPositioner and applies a fixed rotation
 */

public class RotatingChildPositioner extends NormalChildPositioner
{
    private final int mAngle;

    public RotatingChildPositioner(int angle)
    {
        mAngle = angle;
    }

    @Override
    public Destination getObjectPosition(Controller controller, CardType cardType, Pile pile, Card card)
    {
        Destination destination = super.getObjectPosition(controller, cardType, pile, card);
        // Replaces any angle the parent set rather than adding to it.
        destination.setAngle(mAngle);
        return destination;
    }
}
