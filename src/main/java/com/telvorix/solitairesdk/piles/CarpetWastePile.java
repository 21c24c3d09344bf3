/*
 * A WastePile subtype with no members of its own, so it behaves as WastePile.
 */
package com.telvorix.solitairesdk.piles;

public class CarpetWastePile extends WastePile {
}
