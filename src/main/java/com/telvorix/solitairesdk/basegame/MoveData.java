/*
 * An immutable record of one move's ids. The constructor takes the destination pile first, then
 * the source pile, then the source card.
 */
package com.telvorix.solitairesdk.basegame;

public class MoveData {
    public final int sourceCardId;
    public final int sourcePileId;
    public final int destinationPileId;

    public MoveData(final int destinationPileId, final int sourcePileId, final int sourceCardId) {
        this.sourceCardId = sourceCardId;
        this.sourcePileId = sourcePileId;
        this.destinationPileId = destinationPileId;
    }
}
