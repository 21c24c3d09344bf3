package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Pile used in Seven Queens.
 */
public class SevenQueensPile extends Pile {

    /**
     * Defaults to 0 until setRowNumber is called. No rule shown here reads it.
     */
    private int rowNumber;

    /**
     * Default constructor
     * @param cards Initial cards in this pile.
     * @param id Id used to identify this pile.
     */
    public SevenQueensPile(List<Card> cards, Integer id) {
        super(cards, id);
        setRuleSet(10);
        setEmptyRuleSet(-1);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.SEVEN_QUEENS);
        setDrawLockCards(true);
        setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
    }

    public SevenQueensPile(SevenQueensPile pile) {
        super(pile);
        // Copied so the copy keeps the same row.
        rowNumber = pile.rowNumber;
    }

    @Override
    public Pile copy() {
        return new SevenQueensPile(this);
    }

    /**
     * Returns the row number of this pile.
     * @return Row number.
     */
    public int getRowNumber() {
        return rowNumber;
    }

    /**
     * Sets the row number for this pile.
     * @param rowNumber Row number to set.
     */
    public void setRowNumber(int rowNumber) {
        this.rowNumber = rowNumber;
    }
}
