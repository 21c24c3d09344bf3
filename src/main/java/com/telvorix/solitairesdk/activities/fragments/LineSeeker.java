package com.telvorix.solitairesdk.activities.fragments;

/**
 * Told by LineChartModded where its visible window lies, so the zoom and scroll bars follow the
 * chart. Both values are fractions from 0 to 1: the zoom and the scroll position.
 */
public interface LineSeeker {
    void setSeekBars(float position1, float position2);
}
