/*
 * Counts redeals against a pass limit and keeps that count in step with undo and redo. Each
 * nextDeal records the undo pointer it happened at as an active deal. Undoing the move at that
 * pointer deactivates the deal and lowers the count, and redoing it reactivates the deal. Every
 * count change is pushed to the DealChangeListener as the number of redeals left.
 */
package com.telvorix.solitairesdk.basegame;

import com.telvorix.solitaire.Constants;
import com.telvorix.solitaire.Move;

import java.util.Objects;

import java.util.HashMap;

public class DealController implements SolitaireLifeCycleListener {

    public final static int DONT_SAVE_UNDO = -2;
    public final static int UNLIMITED_PASSES = -1;

    private static final String TAG = "DealController";

    public interface DealChangeListener {
        void onRedealsLeftChanged(int redealsLeft);
    }
    /**
     * Maps the undo pointer of each deal to whether that deal is currently counted. Flipping the
     * flag means a repeated undo or redo of the same pointer changes the count only once.
     */
    private final HashMap<Integer, Boolean> dealList = new HashMap<>();
    private int maxRedealCount;
    private int dealCount;

    /**
     * The copy constructor does not copy this, so a copy notifies no one until a listener is set.
     */
    private transient DealChangeListener dealChangeListener;

    public DealController() {
    }

    public DealController(int numberOfPasses) {
        setNumberOfPasses(numberOfPasses);
    }

    public DealController(DealController rhs) {
        this.maxRedealCount = rhs.maxRedealCount;
        this.dealCount = rhs.dealCount;
        dealList.putAll(rhs.dealList);
    }

    /**
     * Passes include the first deal, so 3 passes allow 2 redeals; UNLIMITED_PASSES is stored
     * unchanged.
     */
    private void setNumberOfPasses(int numberOfPasses) {
        if (numberOfPasses==UNLIMITED_PASSES) {
            maxRedealCount = UNLIMITED_PASSES;
        } else {
            maxRedealCount = numberOfPasses - 1;
        }
    }

    private void setRedealCount(int redealCount) {
        this.dealCount = redealCount;
        if (dealChangeListener !=null) {
            dealChangeListener.onRedealsLeftChanged(getRedealsLeft());
        }
    }

    public boolean canRedeal() {
        if (maxRedealCount == UNLIMITED_PASSES) return true;
        return dealCount < maxRedealCount;
    }
    
    public int getMaxRedeals() {
        return maxRedealCount;
    }

    public int getRedealCount() {
        return dealCount;
    }
    
    public int getRedealsLeft() {
        // Example: 3 passes give a maximum of 2, and after one deal 1 redeal is left. Unlimited
        // returns UNLIMITED_PASSES (-1), not a count.
        return (maxRedealCount == UNLIMITED_PASSES) ? UNLIMITED_PASSES : maxRedealCount - dealCount;
    }

    public boolean hasDealt() {
        return dealCount>0;
    }

    public void nextDeal(int undoPointer) {
        setRedealCount(dealCount + 1);
        dealList.put(undoPointer,true);
    }

    @Override
    public void onMoveComplete(Move move) {

    }

    @Override
    public void onRedo(Move move) {
        redo(move.getUndoPointer());
    }

    @Override
    public void onUndo(Move move) {
        undo(move.getUndoPointer());
    }

    public void redo(int undoPointer) {
        if(Constants.LOGGING) {
            Objects.toString(dealList);
        }
        // Pointers with no recorded deal are ignored, and a deal that is already counted is not
        // counted twice.
        if (dealList.containsKey(undoPointer)) {
            if (dealList.get(undoPointer)) {
                return;
            }
            dealList.put(undoPointer,Boolean.TRUE);
            setRedealCount(dealCount + 1);
        }
    }

    public void setDealChangeListener(DealChangeListener dealChangeListener) {
        this.dealChangeListener = dealChangeListener;
        // The new listener is told the current redeals left at once, without waiting for a change.
        dealChangeListener.onRedealsLeftChanged(getRedealsLeft());
    }

    public void undo(int undoPointer) {
        if(Constants.LOGGING) {
            Objects.toString(dealList);
        }
        // Only a counted deal lowers the count, so undoing the same pointer again does nothing.
        if (dealList.containsKey(undoPointer)) {
            if (dealList.get(undoPointer)) {
                dealList.put(undoPointer,Boolean.FALSE);
                setRedealCount(dealCount - 1);
            }
        }
    }
}
