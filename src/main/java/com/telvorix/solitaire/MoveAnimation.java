package com.telvorix.solitaire;

/**
 * Animations that can be played for a move
 */
public enum MoveAnimation {
    /**
     * An explicit no-animation choice. A move that never sets one holds null.
     */
    NONE,
    FLIP,
    CARD_VANISH_SPIN_LEFT,
    CARD_VANISH_SPIN_RIGHT,
    ROTATED_FLIP,
    FLIP_UP
}
