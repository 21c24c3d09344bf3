/*
 * Room entity for an image keyed by key, with its url, a row value and a type.
 */
package com.telvorix.solitairesdk.data.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Image {

    /**
     * Values for imageType: 1 marks a background image, 2 a card image.
     */
    public static final int BACKGROUND = 1;

    public static final int CARD = 2;

    @NonNull
    @PrimaryKey
    public final String key;

    public final int imageRow;

    public final String url;

    public final int imageType;

    public Image(String key, int imageRow, String url, int imageType) {
        this.key = key;
        this.url = url;
        this.imageRow = imageRow;
        this.imageType = imageType;
    }
}
