/*
 * Moves the object with a linear transformer, then sets its alpha along the leg as start + (target
 * - start) * amount, rounded; for example, 255 to 55 at amount 0.5 gives 155.
 */
package com.telvorix.solitairesdk;

public class BitmapObjectTransformer implements GameObjectTransformer<BitmapObject> {

    private final GameObjectTransformer transformer = new LinearGameObjectTransformer();

    @Override
    public void transform(BitmapObject bitmapObject, Destination destination, float amount) {
        transformer.transform(bitmapObject, destination, amount);
        float startAlpha =  bitmapObject.getStartAlpha();
        bitmapObject.setAlpha(Math.round((destination.alpha - bitmapObject.getStartAlpha()) *
                amount + startAlpha));
    }
}
