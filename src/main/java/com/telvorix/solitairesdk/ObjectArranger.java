package com.telvorix.solitairesdk;

/**
 * Implement this interface to arrange the object
 * on the screen
 */
public interface ObjectArranger<T extends GameObject> {

    /**
     * NormalChildPositioner calls this before positioning the children of obj.
     */
    void arrangeObjects(T obj, Controller controller);
}
