/*
 * Places cards around a pile's map point in a repeating cycle of four sides. Each card is rotated
 * a quarter turn from the one before, using the card's position in the pile modulo 4.
 */
package com.telvorix.solitairesdk;

import com.telvorix.solitaire.GameMap;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.CardType;
import com.telvorix.solitairesdk.basegame.Pile;

public class CaptiveQueensChildPositioner extends NormalChildPositioner {

    @Override
    public Destination getObjectPosition(Controller controller, CardType cardType, Pile pile, Card card) {
        Destination destination;

        int destX = GameMap.getX(controller.getLayoutMap(), pile, card, cardType, 0);
        int destY = GameMap.getY(controller.getLayoutMap(), pile, card, cardType, 0);

        GameObject child = controller.getObject(card);
        // The offsets come from the card width: with width 80, h is 40 and spacing is 10, so
        // position 5 (5 % 4 = 1) goes to (x + 40, y - 10) at 90 degrees.
        int spacing = child.getWidth() / 8;
        int h = child.getWidth() / 2;
        int position = (Pile.getCardPosition(pile, card) % 4);

        switch (position) {
            case 0:
                destination = Destination.obtain(destX, destY - h, child);
                destination.setAngle(0);
                break;
            case 1:
                destination = Destination.obtain(destX + h, destY - spacing, child);
                destination.setAngle(90);
                break;
            case 2:
                destination = Destination.obtain(destX, destY + h, child);
                destination.setAngle(180);
                break;
            case 3:
                destination = Destination.obtain(destX - h, destY + spacing, child);
                destination.setAngle(270);
                break;
            // This case is reached only for a negative position, because Java's % keeps the sign
            // of the left operand.
            default:
                destination = Destination.obtain(destX, destY, child);
                destination.setAngle(0);
                break;
        }
        return destination;
    }

}
