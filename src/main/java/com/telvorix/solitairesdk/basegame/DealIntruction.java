/*
 * Holds one dealing step: a target pile, a number of cards to deal and a weight. All three are
 * public and mutable, and the class is serializable.
 */
package com.telvorix.solitairesdk.basegame;

import java.io.Serializable;

public class DealIntruction implements Serializable {

    private static final long serialVersionUID = 5631529544623969134L;

    public Pile pile;
    public int cardsToDeal;
    public int weight;

    public DealIntruction(Pile pile, int cardsToDeal, int weight) {
        this.pile = pile;
        this.cardsToDeal = cardsToDeal;
        this.weight = weight;
    }

}
