/*
 * Declares Room operations on Image rows, keyed by an integer type and row number, with LiveData
 * for reads.
 */
package com.telvorix.solitairesdk.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.telvorix.solitairesdk.data.models.Image;

import java.util.List;

@Dao
public interface ImageDao {

    /**
     * A conflicting insert replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Image image);

    @Query("SELECT * FROM Image WHERE imageType = :type AND imageRow = :row")
    LiveData<List<Image>> getImagesByRow(int type, int row);

    @Query("SELECT imageRow FROM Image WHERE imageType = :type GROUP BY imageRow")
    LiveData<List<Integer>> getImageRows(int type);

    /**
     * Same distinct row numbers, capped at limit.
     */
    @Query("SELECT imageRow FROM Image WHERE imageType = :type GROUP BY imageRow LIMIT :limit")
    LiveData<List<Integer>> getImageRows(int type, int limit);

    /**
     * Removes rows of the type from row onward.
     */
    @Query("DELETE FROM Image WHERE imageType = :type AND imageRow >= :row")
    void delete(int type, int row);
}
