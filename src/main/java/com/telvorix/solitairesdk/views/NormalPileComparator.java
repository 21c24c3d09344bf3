/*
 * Orders game objects by trying two comparators in turn and returning the first non-zero result.
 * Out-of-play objects come before in-play ones. Among objects tied on that, untouchable ones come
 * before touchable ones. A pile's status comes from its Pile, and any object that is neither a
 * pile nor a card counts as both out of play and untouchable.
 */
package com.telvorix.solitairesdk.views;

import com.telvorix.solitairesdk.CardObject;
import com.telvorix.solitairesdk.GameObject;
import com.telvorix.solitairesdk.PileObject;
import com.telvorix.solitairesdk.basegame.Pile;

import java.io.Serializable;
import java.util.Comparator;

public class NormalPileComparator implements Comparator<GameObject> {
    /**
     * The order of this array sets the priority: in-play status decides first, and touchability
     * only breaks ties.
     */
    final Comparator[] comparators =
            {new InPlayComparator(), new TouchableComparator()};

    @Override
    public int compare(GameObject g1, GameObject g2) {
        for (Comparator comparator : comparators) {
            int i = comparator.compare(g1, g2);
            if (i != 0) {
                return i;
            }
        }
        return 0;
    }

    public static class InPlayComparator implements Comparator<GameObject>, Serializable {
        private InPlayComparator() {
        }

        @Override
        public int compare(GameObject g1, GameObject g2) {
            if (outOfPlay(g1) != outOfPlay(g2)) {
                if (outOfPlay(g1)) {
                    return -1;
                } else {
                    return 1;
                }
            } else {
                return 0;
            }
        }

        private boolean outOfPlay(GameObject g) {
            if (g instanceof PileObject) {
                // For a pile, Pile.isOutOfPlay decides. A card is always in play, and any other
                // object is always out of play.
                return Pile.isOutOfPlay((Pile) g.getBaseObject());
            } else {
                return !(g instanceof CardObject);
            }
        }
    }

    public static class TouchableComparator implements Comparator<GameObject>, Serializable {
        private TouchableComparator() {
        }

        @Override
        public int compare(GameObject g1, GameObject g2) {
            if (isNotTouchable(g1) != isNotTouchable(g2)) {
                // A pile is untouchable if it is hidden or does not allow touch. For example, a
                // hidden pile compared with a card returns -1 and sorts first.
                if (isNotTouchable(g1)) {
                    return -1;
                } else {
                    return 1;
                }
            } else {
                return 0;
            }
        }

        private boolean isNotTouchable(GameObject g) {
            if (g instanceof PileObject) {
                Pile pile = (Pile) g.getBaseObject();
                return !pile.isShow() || !pile.isAllowTouch();
            } else {
                return !(g instanceof CardObject);
            }
        }
    }
}
