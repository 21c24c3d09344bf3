/*
 * Contract that takes the selected objects with two time values and an unlock flag.
 */
package com.telvorix.solitairesdk;

import java.util.List;

public interface ObjectMover {

    void updateSelectedObjects(List<GameObject> selectedObjects, int time, int dt, boolean unlockAllSelectables);
}
