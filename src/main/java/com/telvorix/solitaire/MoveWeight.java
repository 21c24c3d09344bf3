/*
 * Scores a candidate solitaire move from a set of independent flags plus two integer inputs: a
 * partial-run bonus and a free adjustment. Each setter that affects the score stores its input and
 * then calls update(). update() rebuilds the weight from the base of 30, so the result never
 * depends on the order the setters ran in. getWeight() returns that cached total. toString() joins
 * the total with a label for each active contribution, using ITEM_BREAK as the separator.
 */
package com.telvorix.solitaire;

/**
 * Holds a weight value that is used to prioritize moves. Each flag adds to
 * or subtracts from a base weight of 30.
 */
public class MoveWeight {

    /**
     * Separator placed before each label in toString(), so the text reads as the total followed by
     * underscore-separated items.
     */
    public static final String ITEM_BREAK = "_";
    /**
     * The current estimate.  GREATER NUMBER IS HIGHER PRIORITY
     */
    private int weight = 30;

    /**
     * Added to the weight as is, so a negative value lowers it; toString() lists it only when
     * positive.
     */
    private int partialRun = 0;

    /**
     * Added last in update(), after the duplicate overrides, so it still shifts a weight that was
     * forced to -10 or -20.
     */
    private int adjustedWeight;

    private boolean willUnlockCard;

    private boolean lockedReserve;

    private boolean lockedCell;

    private boolean emptySpaceLocked;

    private boolean reserveCard;

    private boolean emptyPileOpen;

    private boolean emptyPile;

    private boolean movePlayed;

    private boolean isAutoplay;

    private boolean pictureGalleryAce;

    private boolean emptySpace;

    private boolean sameSuit;

    private boolean openCard;

    private boolean preferFoundation;

    private boolean foundation;

    private boolean completeSuite;

    private boolean ruinSuite;

    private boolean breakBoundSuite;

    private boolean emptyFoundation;

    private boolean sameSuitFoundation;

    private boolean duplicateFoundation;

    private boolean duplicateEmptySpace;

    private boolean earlyFoundation;

    /**
     * Stored and returned by isDuplicatePair() but never read by update(), so it does not change
     * the weight.
     */
    private boolean mDuplicatePair;

    /**
     * Only records that setAdjustment() ran, so toString() can report the adjustment even when it
     * is zero.
     */
    private boolean weightAdjusted;

    public MoveWeight() {
    	
    }
    
    /**
     * Recomputes from scratch: each set flag adds or subtracts a fixed amount, then partialRun is
     * added. For example, willUnlockCard and sameSuit with partialRun 3 give 30 + 20 + 10 + 3 =
     * 63.
     */
    private void update() {
        weight = 30;
        if (willUnlockCard)
            weight += 20;
        if (lockedReserve)
            weight += 50;
        if (reserveCard)
            weight += 30;
        if (emptyPileOpen)
            weight += 30;
        if (emptyPile)
            weight += 10;
        if (movePlayed)
            weight -= 20;
        if (isAutoplay)
            weight += 40;
        if (emptyFoundation)
            weight += 15;
        if (sameSuitFoundation)
            weight += 20;
        if (pictureGalleryAce)
            weight += 40;
        if (emptySpaceLocked)
            weight -= 20;
        if (lockedCell)
            weight -= 5;
        if (emptySpace)
            weight -= 10;
        if (sameSuit)
            weight += 10;
        if (completeSuite)
            weight += 50;
        if (ruinSuite)
            weight -= 25;
        if (breakBoundSuite)
            weight -= 20;
        if (openCard)
            weight += 10;
        // The foundation bonus needs both flags; either one alone adds nothing.
        if (foundation && preferFoundation)
            weight += 30;
        weight += partialRun;

        // The duplicate flags replace everything summed so far rather than adjusting it, and if
        // both are set the empty-space value wins because it is assigned second. With
        // duplicateFoundation and an adjustment of 5 the result is -10 + 5 = -5.
        if (duplicateFoundation)
            weight = -10;
        if (duplicateEmptySpace)
            weight = -20;

        weight += adjustedWeight;

    }

    public int getWeight() {
        return weight;
    }

    public boolean isDuplicatePair() {
        return mDuplicatePair;
    }

    public boolean isEmptySpace() {
        return emptySpace;
    }

    public boolean isEmptySpaceLocked() {
        return emptySpaceLocked;
    }

    public boolean isLockedCell() {
        return lockedCell;
    }

    /**
     * Marks the adjustment as set even for 0, so toString() shows it.
     */
    public void setAdjustment(int v) {
        this.adjustedWeight = v;
        weightAdjusted = true;
        update();
    }

    public void setAutoPlay(boolean b) {
        this.isAutoplay = b;
        update();
    }

    public void setBreakBoundSuite(boolean b) {
        this.breakBoundSuite = b;
        update();
    }

    public void setCompleteSuite(boolean b) {
        this.completeSuite = b;
        update();
    }

    public void setDuplicateEmptySpace(boolean b) {
        this.duplicateEmptySpace = b;
        update();
    }

    public void setDuplicateFoundation(boolean b) {
        this.duplicateFoundation = b;
        update();
    }

    /**
     * Unlike the other setters this skips update(), which matches the flag having no effect on the
     * weight.
     */
    public void setDuplicatePair(boolean b) {
        this.mDuplicatePair = b;
    }

    public void setEarlyFoundation(boolean b) {
    }

    public void setEmptyFoundation(boolean b) {
        this.emptyFoundation = b;
        update();
    }

    public void setEmptyPile(boolean b) {
        this.emptyPile = b;
        update();
    }

    public void setEmptyPileOpen(boolean b) {
        this.emptyPileOpen = b;
        update();
    }

    public void setEmptySpace(boolean b) {
        this.emptySpace = b;
        update();
    }

    public void setEmptySpaceLocked(boolean b) {
        this.emptySpaceLocked = b;
        update();
    }

    public void setFoundation(boolean b) {
        this.foundation = b;
        update();
    }

    public void setLockedCell(boolean b) {
        this.lockedCell = b;
        update();
    }

    public void setLockedReserve(boolean b) {
        this.lockedReserve = b;
        update();
    }

    public void setMovePlayed(boolean b) {
        this.movePlayed = b;
        update();
    }

    public void setOpenCard(boolean b) {
        this.openCard = b;
        update();
    }

    public void setPartialRun(int t) {
        this.partialRun = t;
        update();
    }

    public void setPictureGalleryAce(boolean b) {
        this.pictureGalleryAce = b;
        update();
    }

    public void setPreferFoundation(boolean b) {
        this.preferFoundation = b;
        update();
    }

    public void setReserve(boolean b) {
        this.reserveCard = b;
        update();
    }

    public void setRuinSuite(boolean b) {
        this.ruinSuite = b;
        update();
    }

    public void setSameSuit(boolean b) {
        this.sameSuit = b;
        update();
    }

    public void setSameSuitFoundation(boolean b) {
        this.sameSuitFoundation = b;
        update();
    }

    public void setWillUnlockCard(boolean b) {
        this.willUnlockCard = b;
        update();
    }

    /**
     * Starts with the cached weight, then appends fixed-text labels in an order that differs from
     * update(); the numbers inside the labels are text only and are never read back.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.weight);
        if (willUnlockCard)
            builder.append(ITEM_BREAK).append("Unlock card 20");
        if (duplicateFoundation)
            builder.append(ITEM_BREAK).append("Dup foundation -10");
        if (duplicateEmptySpace)
            builder.append(ITEM_BREAK).append("Dup empty -20");
        if (lockedReserve)
            builder.append(ITEM_BREAK).append("Unlock reserve 50");
        if (reserveCard)
            builder.append(ITEM_BREAK).append("Reserve card 30");
        if (emptyPileOpen)
            builder.append(ITEM_BREAK).append("Open empty pile 30");
        if (emptyPile)
            builder.append(ITEM_BREAK).append("Empty pile 10");
        if (movePlayed)
            builder.append(ITEM_BREAK).append("Dup move -20");
        if (isAutoplay)
            builder.append(ITEM_BREAK).append("Autoplay 40");
        if (emptyFoundation)
            builder.append(ITEM_BREAK).append("Empty foundation 15");
        if (sameSuitFoundation)
            builder.append(ITEM_BREAK).append("Same suit foundation 20");
        if (pictureGalleryAce)
            builder.append(ITEM_BREAK).append("Picture gallery ace 40");
        if (emptySpaceLocked)
            builder.append(ITEM_BREAK).append("Empty space locked 20");
        if (lockedCell)
            builder.append(ITEM_BREAK).append("Cell locked -5");
        if (emptySpace)
            builder.append(ITEM_BREAK).append("Empty space -10");
        if (sameSuit)
            builder.append(ITEM_BREAK).append("Same suit 10");
        if (completeSuite)
            builder.append(ITEM_BREAK).append("Complete Suite 50");
        if (ruinSuite)
            builder.append(ITEM_BREAK).append("Ruin Suite -25");
        if (breakBoundSuite)
            builder.append(ITEM_BREAK).append("Break Bound Suite -20");
        if (openCard)
            builder.append(ITEM_BREAK).append("Open Card 10");
        // Zero or negative partial runs are left out of the text, though a negative one still
        // lowers the weight.
        if (partialRun > 0)
            builder.append(ITEM_BREAK).append("Partial Run ").append(Integer.toString(partialRun));
        if (foundation && preferFoundation)
            builder.append(ITEM_BREAK).append("Prefer Foundation 30");
        if (weightAdjusted)
            builder.append(ITEM_BREAK).append("Weight Adjusted ").append(this.adjustedWeight);
        return builder.toString();
    }
}// End Class
