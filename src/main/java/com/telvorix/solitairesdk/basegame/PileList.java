/*
 * Implements List<Pile> over an ordered ArrayList plus an array indexed by pile ID, so getById
 * finds a pile without searching. add, set and remove update both stores, while positional reads,
 * iteration and searches use the list alone. Pile IDs must lie between 0 and the maxPileID given
 * to the constructor, or the array access throws.
 */
package com.telvorix.solitairesdk.basegame;

import android.util.Log;

import androidx.annotation.NonNull;

import com.telvorix.solitairesdk.CrashReporter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class PileList implements List<Pile> {
    /**
     * Slot i holds the pile whose ID is i. A later pile with the same ID takes over the slot,
     * while both piles stay in the list.
     */
    private Pile[] pileCache;
    private List<Pile> list;

    /**
     * Leaves both stores null, so only the sized constructor gives a usable list.
     */
    public PileList() {
    }

    public PileList(final int maxPileID) {
        pileCache = new Pile[maxPileID + 1];
        list = new ArrayList<>();
    }

    private int getKey(final Pile v) {
        return v.getPileID();
    }

    @Override
    public boolean add(final Pile pile) {
        pileCache[getKey(pile)] = pile;
        return list.add(pile);
    }

    @Override
    public void add(int index, final Pile element) {
        pileCache[getKey(element)] = element;
        list.add(index, element);
    }

    @Override
    public boolean addAll(int index, @NonNull Collection<? extends Pile> c) {
        throw new UnsupportedOperationException("Not implemented!");
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends Pile> c) {
        // Returns true once any pile is added, since ArrayList.add always returns true; an empty
        // collection gives false.
        boolean ret = false;
        for (final Pile v : c) {
            ret = add(v);
        }
        return ret;
    }

    @Override
    public void clear() {
        list.clear();
        // The array keeps its length, so maxSize is unchanged after clear.
        for (int i = 0; i < pileCache.length; i++) {
            pileCache[i] = null;
        }
    }

    @Override
    public boolean contains(final Object o) {
        return list.contains(o);
    }

    @Override
    public boolean containsAll(@NonNull Collection<?> c) {
        return list.containsAll(c);
    }

    public Pile getById(final int id) {
        final Pile pile = pileCache[id];
        // A missing ID is reported to CrashReporter with an exception that carries the stack. null
        // is still returned, so callers must handle null.
        if (pile == null) {
            final String val = "Pile with ID " + id + " not found.";
            CrashReporter.log(Log.ERROR, "PileList", val, new UnsupportedOperationException(val));
        }
        return pile;
    }

    @Override
    public Pile get(int index) {
        return list.get(index);
    }

    @Override
    public int indexOf(Object o) {
        return list.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
        return list.isEmpty();
    }

    @NonNull
    @Override
    public Iterator<Pile> iterator() {
        return list.iterator();
    }

    @Override
    public int lastIndexOf(Object o) {
        return list.lastIndexOf(o);
    }

    @NonNull
    @Override
    public ListIterator<Pile> listIterator() {
        return list.listIterator();
    }

    @NonNull
    @Override
    public ListIterator<Pile> listIterator(int index) {
        return list.listIterator(index);
    }

    /**
     * The capacity of the ID index, maxPileID + 1, not the number of piles held.
     */
    public int maxSize() {
        return pileCache.length;
    }

    @Override
    public boolean remove(final Object o) {
        pileCache[getKey((Pile) o)] = null;
        return list.remove(o);
    }

    @Override
    public Pile remove(int index) {
        // The pile is taken from the list first, so its ID is known when clearing its slot.
        final Pile v = list.remove(index);
        pileCache[getKey(v)] = null;
        return v;
    }

    @Override
    public boolean removeAll(@NonNull Collection<?> c) {
        throw new UnsupportedOperationException("Not implemented!");
    }

    @Override
    public boolean retainAll(@NonNull Collection<?> c) {
        throw new UnsupportedOperationException("Not implemented!");
    }

    @Override
    public Pile set(int index, Pile element) {
        pileCache[getKey(element)] = element;
        return list.set(index, element);
    }

    @Override
    public int size() {
        return list.size();
    }

    @NonNull
    @Override
    public List<Pile> subList(int fromIndex, int toIndex) {
        // Changes made through the returned view or through iterators reach only the list, not the
        // ID index.
        return list.subList(fromIndex, toIndex);
    }

    @NonNull
    @Override
    public Object[] toArray() {
        return list.toArray();
    }

    @NonNull
    @Override
    public <T> T[] toArray(@NonNull T[] a) {
        return list.toArray(a);
    }
}
