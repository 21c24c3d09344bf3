/*
 * Wraps a cursor so that moving and counting see only rows whose filter column string equals the
 * filter. The move methods step the wrapped cursor and skip rows that don't match. moveToPosition
 * and move are built on top of them. getPosition and getCount rescan from the first row, counting
 * matches, so positions and counts refer to the filtered rows.
 */
package com.telvorix.solitairesdk.views;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * SortableCursor is a cursor that can be filtered on one of the columns.
 * 
 *
 */
public class SortableCursor extends CursorWrapper {

    /**
     * The overrides step this wrapped cursor directly so they don't call back into themselves.
     */
    final Cursor cursor;
    private final String filter;
    private final int filterColumn;

    public SortableCursor(Cursor cursor, String filter, int filterColumn) {
        super(cursor);
        this.cursor = cursor;
        this.filter = filter;
        this.filterColumn = filterColumn;
    }

    @Override
    public boolean move(int offset) {
        boolean valueSet = true;
        int n = 0;
        // Steps one matching row at a time in the direction of the offset's sign. For example, an
        // offset of -2 succeeds only if both moveToPrevious calls find a match. An offset of 0
        // returns false.
        while (n != offset && valueSet) {
            if (offset > 0) {
                valueSet = moveToNext();
                n++;
            } else {
                valueSet = moveToPrevious();
                n--;
            }
            if (valueSet && n == offset) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean moveToNext() {
        // Skips rows that don't match and returns false once the wrapped cursor runs past the end.
        boolean valueSet = cursor.moveToNext();
        while (valueSet) {
            String cleared = cursor.getString(filterColumn);
            if (cleared.equals(filter))
                return true;
            valueSet = cursor.moveToNext();
        }
        return false;
    }

    @Override
    public boolean moveToPrevious() {
        boolean valueSet = cursor.moveToPrevious();
        while (valueSet) {
            String cleared = cursor.getString(filterColumn);
            if (cleared.equals(filter))
                return true;
            valueSet = cursor.moveToPrevious();
        }
        return false;
    }

    @Override
    public boolean moveToFirst() {
        // Starts at the wrapped first row and scans forward to the first match.
        boolean valueSet = cursor.moveToFirst();
        while (valueSet) {
            String cleared = cursor.getString(filterColumn);
            if (cleared.equals(filter))
                return true;
            valueSet = cursor.moveToNext();
        }
        return false;
    }

    @Override
    public boolean moveToLast() {
        // Starts at the wrapped last row and scans backward to the last match.
        boolean valueSet = cursor.moveToLast();
        while (valueSet) {
            String cleared = cursor.getString(filterColumn);
            if (cleared.equals(filter))
                return true;
            valueSet = cursor.moveToPrevious();
        }
        return false;
    }

    @Override
    public boolean moveToPosition(int position) {
        boolean valueSet = moveToFirst();
        // Counts the matches visited; for example, position 2 succeeds on the third matching row.
        int curPos = -1;
        while (valueSet) {
            curPos++;
            if (curPos == position)
                return true;
            valueSet = moveToNext();
        }
        return false;
    }

    @Override
    public int getPosition() {
        // Rescans from the start up to the wrapped position, counting matches. If that row doesn't
        // match, it returns the index of the last match before it, or -1 if there is none.
        int pos = cursor.getPosition();
        int curPos = -1;
        int matchPos = -1;
        boolean valueSet = cursor.moveToFirst();
        while (valueSet) {
            curPos++;
            String cleared = cursor.getString(filterColumn);
            if (cleared.equals(filter))
                matchPos++;
            if (curPos == pos)
                return matchPos;
            valueSet = cursor.moveToNext();
        }
        return -1;
    }

    @Override
    public int getCount() {
        // Counts matching rows with a full scan of the wrapped cursor.
        int curPos = 0;
        boolean valueSet = cursor.moveToFirst();
        while (valueSet) {
            String cleared = cursor.getString(filterColumn);
            if (cleared.equals(filter))
                curPos++;
            valueSet = cursor.moveToNext();
        }
        return curPos;
    }

}
