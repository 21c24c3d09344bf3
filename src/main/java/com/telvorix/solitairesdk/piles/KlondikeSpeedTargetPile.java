/*
 * A foundation pile that also keeps a largestSize value set by callers and carries it through
 * serialization after the parent's fields.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.concurrent.CopyOnWriteArrayList;

public class KlondikeSpeedTargetPile extends FoundationPile {

	private int largestSize;
	private static final long serialVersionUID = -1543364895235376312L;

	public KlondikeSpeedTargetPile(CopyOnWriteArrayList<Card> newPile,
			Integer ID) {
		super(newPile, ID);
	}
	
	public KlondikeSpeedTargetPile() {
		super();
	}
	
	@Override
	public void checkLocks() {
		if (size() == 1)
			getLastCard().lockCard();
	}

	public void setLargestSize(int largestSize) {
		this.largestSize = largestSize;
	}

	public int getLargestSize() {
		return largestSize;
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		// The parent's data is read first and largestSize last, the same order writeExternal uses.
		// Changing only one side would misread the stream.
		super.readExternal(in);
		largestSize=in.readInt();
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeInt(largestSize);
	}
}
