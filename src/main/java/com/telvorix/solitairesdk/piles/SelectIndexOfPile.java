package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.ArrayList;
import java.util.List;

/**
 * A pile which keeps track of additional cards that may be clicked upon.
 */
public class SelectIndexOfPile extends Pile {

    /**
     * Holds card ids, not cards. Nothing stops the same id from being added twice.
     */
    private ArrayList<Integer> mSelectedCards = new ArrayList<>();

    /**
     * Default constructor.
     * @param dealPile Intital cards in pile.
     * @param id Id associated with this pile.
     */
    public SelectIndexOfPile(List<Card> dealPile, Integer id) {
        super(dealPile, id);
        setSelectSingleCard(true);
    }

    public SelectIndexOfPile(SelectIndexOfPile pile) {
        super(pile);
        // The ids are copied into this pile's own list, so the two selections change
        // independently.
        mSelectedCards.addAll(pile.mSelectedCards);
    }

    /**
     * Adds a card to the queue of additional cards available.
     * @param card Card to add.
     */
    public void addSelectedCard(Card card){
        mSelectedCards.add(card.getCardId());
    }

    /**
     * Returns the entire list of ids that can be clicked.
     * @return List of card ids.
     */
    public ArrayList<Integer> getSelectedCards(){
        // Returns the live list, so a caller's changes alter this pile's selection.
        return mSelectedCards;
    }

    /**
     * Clears all selected cards.
     */
    public void clearSelectedCards(){
        mSelectedCards.clear();
    }

    /**
     * Removed a card from the queue
     * @param card Card to be removed.
     */
    public void removeSelectedCard(Card card){
        // Integer.valueOf selects remove(Object), which drops the first matching id. A bare int
        // would select remove(int) and remove by index instead.
        mSelectedCards.remove(Integer.valueOf(card.getCardId()));
    }

    /**
     * Returns only the specified card.
     * @param card Card to locate.
     * @return List holding the card.
     */
    @Override
    public List<Card> getCardPile(Card card) {
        // Only the given card, never the cards stacked on it.
        return Pile.returnCardPile(card);
    }

    /**
     * Removes only the specified card.
     * @param card Card to remove.
     * @return List of removed cards.
     */
    @Override
    public List<Card> removePile(Card card) {
        // Removes just this card, not the cards above it.
        return removeCard(card);
    }


    /**
     * Returns the specified card without removing it when flag is set,
     * otherwise removes it.
     * @param card Card to start from
     * @param flag Whether to only look up the card.
     * @return The list of cards to be selected.
     */
    @Override
    public List<Card> removePile(Card card, boolean flag) {
        List<Card> dragCards = null;

        // With flag set the pile is unchanged. The result holds the first card equal to the
        // argument, or is empty if none matches.
        if (flag) {
            synchronized (this) {
                dragCards = new ArrayList<Card>();
                for (Card thisCard : getCardPile()) {
                    if (thisCard.equals(card)) {
                        dragCards.add(thisCard);
                        break;
                    }
                }
            }
        } else {
            // Falls back to the single-card removal above.
            dragCards = removePile(card);
        }
        return dragCards;
    }

    @Override
    public Pile copy() {
        return new SelectIndexOfPile(this);
    }
}
