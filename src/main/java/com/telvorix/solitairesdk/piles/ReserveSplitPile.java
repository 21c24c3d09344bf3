package com.telvorix.solitairesdk.piles;

/**
 * Adds nothing to ReservePile.
 */
public class ReserveSplitPile extends ReservePile {
}
