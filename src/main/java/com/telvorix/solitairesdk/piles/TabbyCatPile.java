package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Tabby Cat tableau pile. It is a SpiderPile whose run test compares rank only, through rankDiff
 * with wrapping turned on, and it draws its cards locked. It also keeps a tabbyTail flag, which
 * its copy constructor carries over.
 */
public class TabbyCatPile extends SpiderPile {
    
    private boolean tabbyTail;
    protected boolean runMade;
    
    public TabbyCatPile(List<Card> list, Integer id) {
        super(list, id);
        setRuleSet(5);
        setEmptyRuleSet(-1);
        setAceKingWrap(true);
        setDrawLockCards(true);
        setEmptyImage(111);
    }
    
    public TabbyCatPile(TabbyCatPile p) {
        super(p);
        // Both flags are copied so that a duplicated pile keeps the same state.
        this.runMade = p.runMade;
        this.tabbyTail = p.tabbyTail;
    }

    @Override
    public Pile copy() {
        return new TabbyCatPile(this);
    }

    public boolean isTabbyTail() {
        return tabbyTail;
    }

    public final void setTabbyTail(boolean tabbyTail) {
        this.tabbyTail = tabbyTail;
    }

    @Override
    public boolean unlockRule(Card onTop, Card prev) {
        return (rankDiff(prev, onTop) == 1);
    }
}
