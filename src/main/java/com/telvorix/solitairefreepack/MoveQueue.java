/*
 * First-in first-out queue of Move objects whose backing list is synchronized and created lazily.
 * Pausing makes nextMove return null without dropping queued moves, while stopQueue drops them
 * all.
 */
package com.telvorix.solitairefreepack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MoveQueue implements Serializable {

	private static final long serialVersionUID = 9221459569867447379L;

	private List<Move> queue;

	private boolean paused = false;

	public boolean addMove( Move move )
	{
		getQueue().add(move);
		return true;		
	}

	public boolean removeMove( Move move )
	{
		// Move does not override equals, so this removes the same instance that was added.
		getQueue().remove(move);
		return true;		
	}

	public Move nextMove() {
		return paused ? null : (getQueue().size() > 0 ? getQueue().remove(0) : null);		
	}

	public boolean isEmpty()
	{
		return getQueue().size() == 0;
	}

	public void stopQueue()
	{
		// Nulling the list throws away pending moves; the next access creates a fresh empty list.
		setQueue(null);
	}

	public void pause()
	{
		paused = true;
	}

	public void resume()
	{
		paused = false;
	}

	private synchronized void setQueue( List<Move> queue ) {
		this.queue = queue;
	}

	private synchronized List<Move> getQueue()
	{
		if (queue == null)
			setQueue(Collections.synchronizedList(new ArrayList<Move>()));
		return queue;
	}

}
