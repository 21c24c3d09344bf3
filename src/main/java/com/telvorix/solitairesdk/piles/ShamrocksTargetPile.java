/*
 * Foundation pile for Shamrocks. It keeps all of FoundationPile's rules and changes only the image
 * drawn when the pile is empty. Its copy constructor keeps the subtype.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class ShamrocksTargetPile extends FoundationPile {
    
    public ShamrocksTargetPile(List<Card> list, Integer id) {
        super(list, id);
        this.setEmptyImage(113);
    }
    
    public ShamrocksTargetPile(ShamrocksTargetPile p) {
        super(p);
    }

    @Override
    public Pile copy() {
        return new ShamrocksTargetPile(this);
    }
}
