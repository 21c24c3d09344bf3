/*
 * Forwards each transform call unchanged to whatever transformer the game object itself returns.
 */
package com.telvorix.solitairesdk;

public class PassTheBuckTransformer implements GameObjectTransformer<GameObject> {

    @Override
    public void transform(GameObject gameObject, Destination destination, float progress) {
        gameObject.getTransformer().transform(gameObject, destination, progress);
    }
}
