/*
 * Binds one game entry of a list to a row view and turns taps on the row or its heart icon into
 * actions. bind sets every visual state from GameData and the currently selected id, then attaches
 * listeners. The static item handler either opens the challenge calendar, stores a random game,
 * shows the subscription screen or stores the chosen game's id. Favourite taps write a toggled
 * Favorite to the database on a background thread without touching any view.
 */
package com.telvorix.solitairesdk.views;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.challenges.ChallengeCalendarActivity;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.activities.GameSettings;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.data.GameInformationDatabase;
import com.telvorix.solitairesdk.data.models.Favorite;
import com.telvorix.solitairesdk.data.models.GameData;
import com.telvorix.solitairesdk.data.models.GameInformation;
import com.telvorix.solitairesdk.iab.SubscriptionActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *
 * Game Data view holder
 *
 */

public class GameDataViewHolder extends RecyclerView.ViewHolder {

    public TextView tvGameName;
    public ImageView ivNewIcon;
    public ImageView ivLock;
    public ImageView ivFavorite;

    public String gameName;
    public int gameId;

    public GameDataViewHolder(@NonNull View itemView) {
        super(itemView);

        // Views are looked up once here so that every later bind on this recycled holder can
        // update them without searching the view tree again.
        tvGameName = itemView.findViewById(R.id.tvGameName);
        ivNewIcon = itemView.findViewById(R.id.ivNew);
        ivFavorite = itemView.findViewById(R.id.ivFavorite);
        ivLock = itemView.findViewById(R.id.ivLock);
    }

    public static GameDataViewHolder create(ViewGroup parent) {
        View view = c_2.f(parent, R.layout.list_item_game_item, parent, false);
        return new GameDataViewHolder(view);
    }

    /**
     * Each setter writes both branches of its state, because a recycled holder still carries the
     * previous game's color, icons, flags and listeners. The listeners are replaced, not added, so
     * a tap always acts on the gameData of the latest bind.
     */
    public void bind(GameData gameData, int currentGameId) {
        tvGameName.setText(gameData.gameInformation.gameName);
        setTextColor(gameData, currentGameId);
        setFavoriteStatus(gameData);
        setNewGameIcon(gameData.gameInformation);
        setStrikeThrough(gameData.gameInformation);
        setupClickListener(gameData);
        setLockStatus(gameData.gameInformation);
    }

    /**
     * Only the row whose id equals currentGameId is highlighted; with currentGameId 7, the row for
     * game 7 gets selected_game_color and every other row gets game_list_color.
     */
    private void setTextColor(GameData gameData, int currentGameId) {
        int color;
        if (gameData.gameInformation.gameId == currentGameId) {
            color = itemView.getResources().getColor(R.color.selected_game_color);
        } else {
            color = itemView.getResources().getColor(R.color.game_list_color);
        }
        tvGameName.setTextColor(color);
    }

    private void setFavoriteStatus(GameData gameData) {
        // The content description names the action a tap will take, so a favourite announces the
        // remove text and a non-favourite the add text.
        if (gameData.favorite.isFavorite) {
            ivFavorite.setImageResource(R.drawable.ic_favorite_24dp);
            ivFavorite.setContentDescription(
                    ivFavorite.getResources().getString(R.string.favorite_remove));
        } else {
            ivFavorite.setImageResource(R.drawable.ic_favorite_border_24dp);
            ivFavorite.setContentDescription(
                    ivFavorite.getResources().getString(R.string.favorite_add));
        }
    }

    private void setNewGameIcon(GameInformation information) {
        // The threshold is inclusive: version 164 shows the icon and 163 hides it. GONE rather
        // than INVISIBLE lets the layout reclaim the icon's space.
        if (information.version >= 164) {
            ivNewIcon.setVisibility(View.VISIBLE);
        } else {
            ivNewIcon.setVisibility(View.GONE);
        }
    }

    private void setStrikeThrough(GameInformation information) {
        // A version of -1 marks the game with struck-through text
        if (information.version == -1) {
            // OR sets only the strike-through bit and keeps the other paint flags already on the
            // text view.
            tvGameName.setPaintFlags(
                    tvGameName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // AND with the inverted bit clears only strike-through; without this branch a row
            // recycled from a -1 game would keep the line.
            tvGameName.setPaintFlags(
                    tvGameName.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }
    }

    private void setLockStatus(GameInformation information) {
        // Lock state is recomputed from the row's context on each bind rather than cached in the
        // holder.
        if (information.isLocked(itemView.getContext())) {
            ivLock.setVisibility(View.VISIBLE);
        } else {
            ivLock.setVisibility(View.GONE);
        }
    }
    private void setupClickListener(GameData gameData) {
        itemView.setContentDescription(itemView.getResources().getString(R.string.play_game));
        // The row and the heart icon get separate listeners that differ only in the int argument,
        // 0 for the row and 1 for the icon.
        itemView.setOnClickListener(new GameDataClickListener(this, gameData, 0));
        ivFavorite.setOnClickListener(new GameDataClickListener(this, gameData, 1));
    }

    /**
     * The order of checks matters: the daily challenge and shuffle entries are matched by id
     * before the lock test, so they never lead to the subscription screen. Only a game that is
     * neither special nor locked stores its own id.
     */
    static void handleItemClick(GameDataViewHolder holder, GameData gameData, View view) {
        View itemView = holder.itemView;
        if (gameData.gameInformation.gameId ==
                DatabaseUtils.GameInfo.DAILY_CHALLENGE.getId()) {
            // This casts the row's context, so the list must be hosted in an AppCompatActivity;
            // any other context throws ClassCastException here.
            ChallengeCalendarActivity.Companion
                    .showCalendar((AppCompatActivity) itemView.getContext());
        } else if (gameData.gameInformation.gameId ==
                DatabaseUtils.GameInfo.SHUFFLE.getId()) {
            // This stores the id of a randomly picked game, not the shuffle entry's own id.
            GameSettings.setCurrentGameID(
                    itemView.getContext(), DatabaseUtils.getRandomGame().getId());
        } else if (gameData.gameInformation.isLocked(itemView.getContext())) {
            SubscriptionActivity.show(itemView.getContext());
        } else {
            GameSettings.setCurrentGameID(itemView.getContext(), gameData.gameInformation.gameId);
        }
    }

    static void handleFavoriteClick(GameDataViewHolder holder, GameData gameData, View view) {
        holder.updateFavorite(gameData);
    }

    /**
     * The flag read from the bound data is flipped, so a game shown as a favourite is stored as a
     * non-favourite and vice versa. The insert runs on a separate thread so that it does not block
     * the UI thread that delivered the tap. No view changes here, so the icon updates only when
     * the list rebinds with fresh GameData.
     */
    private void updateFavorite(GameData gameData) {
        Favorite favorite = new Favorite(gameData.gameInformation.gameId,
                !gameData.favorite.isFavorite);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> insertFavorite(this, favorite));
    }

    private static void insertFavorite(GameDataViewHolder holder, Favorite favorite) {
        // The holder's context is used to reach the database. insert receives the Favorite that
        // was built at tap time, so the stored state does not depend on what the row is bound to
        // when the task runs.
        GameInformationDatabase.getDatabase(holder.itemView.getContext())
                .getFavoriteDao()
                .insert(favorite);
    }
}
