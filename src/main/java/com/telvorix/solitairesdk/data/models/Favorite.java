/*
 * Room entity that stores whether a game, keyed by its id, is marked as a favorite.
 */
package com.telvorix.solitairesdk.data.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Favorite {

    @PrimaryKey
    public final int favGameId;

    public final boolean isFavorite;

    public Favorite(int id, boolean isFavorite) {
        this.favGameId = id;
        this.isFavorite = isFavorite;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        // Equality checks isFavorite alone, so entries for different games with the same flag
        // compare equal.
        if (obj instanceof Favorite) {
            Favorite other = (Favorite) obj;
            return this.isFavorite == other.isFavorite;
        }
        return false;
    }
}
