/*
 * Contract for moving an object toward a Destination by a given interpolation fraction.
 */
package com.telvorix.solitairesdk;

public interface GameObjectTransformer<T> {

    void transform(T object, Destination destination, float lerpValue);

}
