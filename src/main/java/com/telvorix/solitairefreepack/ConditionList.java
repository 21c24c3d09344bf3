/*
 * An ArrayList whose get never returns null for an existing slot, because an empty slot is filled
 * with a new ConditionQueue first; set appends when the index equals the current size.
 */
package com.telvorix.solitairefreepack;

import java.util.ArrayList;

public class ConditionList<E> extends ArrayList<E> {

	private static final long serialVersionUID = 2392258722725642926L;

	/**
	 * location must be below size(), otherwise super.get throws before any queue is created.
	 */
	public E get(int location){
		if(super.get(location) == null){
			E o = null;
			ConditionQueue cq = new ConditionQueue();
			set(location,(E)cq);
			o = super.get(location);
			return o;			
		}
		return super.get(location);
	}
	
	@Override
	public E set(int index, E object) {
		E o = null;
		// Only index == size() works here; a larger index makes add throw
		// IndexOutOfBoundsException. An append returns null because nothing was replaced.
		if(index >= size()){
			add(index,object);
		}
		else{
			 o = super.set(index, object);
		}
		return o;
	}	
}
