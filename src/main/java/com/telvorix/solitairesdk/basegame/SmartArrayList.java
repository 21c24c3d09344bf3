/*
 * An ArrayList whose set() grows the list instead of throwing. An index equal to or past the size
 * appends (size 3, set(7, x) puts x at index 3) and returns null.
 */
package com.telvorix.solitairesdk.basegame;

import java.util.ArrayList;

public class SmartArrayList<T> extends ArrayList<T> {

    private static final long serialVersionUID = 3717690200128121126L;

    @Override
    public T set(final int index, final T object) {

        T t = null;

        if (index == size()) {
            add(index, object);
        } else if (index > size()) {
            add(object);
        } else {
            t = super.set(index, object);
        }
        return t;
    }

}
