/*
 * Supplies one hue that never changes: getHue ignores elapsed time and returns startingHue.
 */
package com.telvorix.fireworks;

public class FixedHueGenerator extends HueGenerator {
    public FixedHueGenerator(int hue) {
        super(hue, hue, 0, 0, 0, 1, 1);
    }
    @Override
    public int getHue(long elapsedTime) {
        return startingHue;
    }
}
