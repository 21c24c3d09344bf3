package com.telvorix.solitairesdk.basegame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All the cards of a game: one or more 52-card decks, shuffled from a seed. Each card gets an id
 * (its place before the shuffle), which the piles and moves use to find it again. The same seed
 * and number of decks always give the same order.
 */
public class Deck {

    /**
     * The cards in dealing order. Cards stay in this list when dealt; they are only marked dealt.
     */
    public final List<Card> cards = new ArrayList<>();

    /**
     * Cards by id.
     */
    private final Card[] cardsById;

    private final long seed;

    public Deck(int numberOfDecks, long seed) {
        // Seed 0 asks for a random deal (a new game); the seed drawn is kept, so saves replay it.
        this.seed = seed != 0 ? seed : new CustomRandom().nextLong();
        int id = 0;
        for (int d = 0; d < numberOfDecks; d++) {
            for (int s = Card.CLUB; s <= Card.SPADE; s++) {
                for (int r = Card.ACE; r <= Card.KING; r++) {
                    cards.add(new Card(s, r, id++));
                }
            }
        }
        cardsById = cards.toArray(new Card[0]);
        Collections.shuffle(cards, new CustomRandom(this.seed));
    }

    /**
     * Copies the deck: the same seed and order, with new Card objects in the state of the source
     * cards.
     */
    public Deck(Deck deck) {
        this.seed = deck.seed;
        cardsById = new Card[deck.cardsById.length];
        for (Card c : deck.cards) {
            Card copy = new Card(c);
            cards.add(copy);
            cardsById[copy.getCardId()] = copy;
        }
    }

    public long getSeed() {
        return seed;
    }

    public Card getCardById(int cardId) {
        return cardsById[cardId];
    }

    /**
     * Takes the next cardCount undealt cards in deck order and marks them dealt. Fewer come back
     * when the deck runs low.
     */
    public List<Card> deal(int cardCount) {
        List<Card> dealt = new ArrayList<>();
        for (Card c : cards) {
            if (dealt.size() >= cardCount) {
                break;
            }
            if (!c.isDealt()) {
                c.setDealt(true);
                dealt.add(c);
            }
        }
        return dealt;
    }

    /**
     * Takes cardCount undealt cards in deck order with at most maxOfRank cards of any one rank,
     * marking them dealt. When too few such cards are left, the next undealt cards make up the
     * count.
     */
    public List<Card> deal(int maxOfRank, int cardCount) {
        List<Card> dealt = new ArrayList<>();
        int[] ofRank = new int[Card.KING + 1];
        for (Card c : cards) {
            if (dealt.size() < cardCount && !c.isDealt() && ofRank[c.getCardRank()] < maxOfRank) {
                ofRank[c.getCardRank()]++;
                c.setDealt(true);
                dealt.add(c);
            }
        }
        dealt.addAll(deal(cardCount - dealt.size()));
        return dealt;
    }

    /**
     * The first undealt card of that suit and rank, as a one-card list, marked dealt. A rank or
     * suit of 0 matches any. Returns null when none is left.
     */
    public List<Card> getCardbySuitAndRank(int rank, int suit) {
        for (Card c : cards) {
            if ((c.getCardRank() == rank || rank == 0) && (c.getCardSuit() == suit || suit == 0) && !c.isDealt()) {
                c.setDealt(true);
                return Pile.returnCardPile(c);
            }
        }
        return null;
    }

    /**
     * Every undealt card of the rank (0 for all), marked dealt.
     */
    public List<Card> getCardsbyRank(int rank) {
        List<Card> result = new ArrayList<>();
        for (Card c : cards) {
            if ((c.getCardRank() == rank || rank == 0) && !c.isDealt()) {
                c.setDealt(true);
                result.add(c);
            }
        }
        return result;
    }

    /**
     * The n-th ace in deck order (1-based, counting aces already dealt), as a one-card list marked
     * dealt; null when there are fewer aces.
     */
    public List<Card> getAceInList(int n) {
        int count = 0;
        for (Card c : cards) {
            if (c.getCardRank() == Card.ACE && ++count == n) {
                c.setDealt(true);
                return Pile.returnCardPile(c);
            }
        }
        return null;
    }

    public void setCardsFaceUp(boolean faceUp) {
        for (Card c : cards) {
            c.setFaceUp(faceUp);
        }
    }
}
