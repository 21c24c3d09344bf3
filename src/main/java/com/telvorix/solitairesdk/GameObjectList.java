/*
 * Keeps a List of GameObjects and also indexes each one by its base object. get(Object) finds an
 * item by what it wraps through a hash lookup, while order, indexes and iteration come from the
 * backing ArrayList. add, set and remove update both structures, but changes made through
 * iterator, listIterator or subList reach only the list. Indexed addAll, removeAll and retainAll
 * throw UnsupportedOperationException.
 */
package com.telvorix.solitairesdk;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class GameObjectList implements List<GameObject> {
    private final List<GameObject> list = new ArrayList<>();
    /**
     * Keyed by base object: two items that wrap equal base objects share one entry and the later
     * add wins, while the list keeps both items.
     */
    private final Map<Object, GameObject> map = new HashMap<>();

    private Object getKey(GameObject gameObject) {
        return gameObject.getBaseObject();
    }

    @Override
    public void add(int location, GameObject object) {
        map.put(getKey(object), object);
        list.add(location, object);
    }

    @Override
    public boolean add(GameObject object) {
        map.put(getKey(object), object);
        return list.add(object);
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends GameObject> collection) {
        boolean result = false;
        for(GameObject object : collection) {
         // Each element goes through add, so the map is filled as well.
         result = this.add(object);
        }
        return result;
    }

    @Override
    public boolean addAll(int index, @NonNull Collection<? extends GameObject> collection) {
        throw new UnsupportedOperationException("Not implemented!");
    }

    @Override
    public void clear() {
        list.clear();
        map.clear();
    }

    @Override
    public boolean contains(Object object) {
        return list.contains(object);
    }

    @Override
    public boolean containsAll(@NonNull Collection<?> collection) {
        return list.containsAll(collection);
    }

    @Override
    public GameObject get(int location) {
        return list.get(location);
    }

    /**
     * Looks up by base object, not by position, and returns null when no item wraps that key. A
     * primitive int argument resolves to the indexed get instead.
     */
    public GameObject get(Object key) {
        return map.get(key);
    }

    @Override
    public int indexOf(Object object) {
        return list.indexOf(object);
    }

    @Override
    public boolean isEmpty() {
        return list.isEmpty();
    }

    @NonNull
    @Override
    public Iterator<GameObject> iterator() {
        return list.iterator();
    }

    @Override
    public int lastIndexOf(Object object) {
        return list.lastIndexOf(object);
    }

    @NonNull
    @Override
    public ListIterator<GameObject> listIterator() {
        return list.listIterator();
    }

    @NonNull
    @Override
    public ListIterator<GameObject> listIterator(int location) {
        return list.listIterator(location);
    }

    @Override
    public GameObject remove(int location) {
        GameObject removed = list.remove(location);
        map.remove(getKey(removed));
        return removed;
    }

    @Override
    public boolean remove(Object object) {
        // A GameObject argument removes the map entry under its base object, and any other
        // argument is treated as a key itself; the list removal is attempted either way.
        if (object instanceof GameObject) {
            map.remove(getKey((GameObject) object));
        } else {
            map.remove(object);
        }
        return list.remove(object);
    }

    @Override
    public boolean removeAll(@NonNull Collection<?> collection) {
        throw new UnsupportedOperationException("Not implemented!");
    }

    @Override
    public boolean retainAll(@NonNull Collection<?> collection) {
        throw new UnsupportedOperationException("Not implemented!");
    }

    @Override
    public GameObject set(int location, GameObject object) {
        map.put(getKey(object), object);
        return list.set(location, object);
    }

    @Override
    public int size() {
        return list.size();
    }

    @NonNull
    @Override
    public List<GameObject> subList(int start, int end) {
        // The returned view is backed by the list alone, so edits made through it leave the map
        // unchanged.
        return list.subList(start, end);
    }

    @NonNull
    @Override
    public Object[] toArray() {
        return list.toArray();
    }

    @NonNull
    @Override
    public <T> T[] toArray(@NonNull T[] array) {
        return list.toArray(array);
    }
}
