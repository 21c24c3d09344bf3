/*
 * Sorts game objects so that unlocked cards come first. Every other object, including locked
 * cards, scores 1.
 */
package com.telvorix.solitairesdk.views;

import com.telvorix.solitairesdk.CardObject;
import com.telvorix.solitairesdk.GameObject;

import java.util.Comparator;

public final class PlayableObjectComparator implements Comparator<GameObject> {

    private int evaluate(GameObject obj) {
        if (obj instanceof CardObject && ((CardObject) obj).getBaseObject().isUnLocked()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int compare(GameObject lhs, GameObject rhs) {
        // Unlocked cards score 0 and all else scores 1, so an unlocked card compared with a pile
        // returns a negative value.
        return Integer.compare(evaluate(lhs), evaluate(rhs));
    }
}
