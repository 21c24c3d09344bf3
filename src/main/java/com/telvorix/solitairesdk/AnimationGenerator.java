/*
 * Produces the list of game objects that together make up one animation.
 */
package com.telvorix.solitairesdk;

import java.util.List;

public interface AnimationGenerator {

    List<GameObject> generateAnimation();

}
