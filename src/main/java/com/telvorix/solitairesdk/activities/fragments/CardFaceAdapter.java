/*
 * Adapter that shows each card face in the fixed cardFaces order as a pair of card images. It
 * marks the selected face with a checked box and a frame, and shows a lock on faces gated behind a
 * subscription. The selected face starts at 3, is reloaded from GameSettings in the background by
 * updateSelectedCardFace, and is set on tap. All rows rebind when that load finishes or when the
 * "card_face" preference changes. Tapping a locked face opens the subscription screen instead of
 * selecting it.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.ArrayUtils;
import com.telvorix.solitaire.SolitaireBitmapManager;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.activities.GameSettings;
import com.telvorix.solitairesdk.basegame.Features;
import com.telvorix.solitairesdk.iab.SubscriptionActivity;
import com.telvorix.solitairesdk.iab.SubscriptionManager;

/**
 * Implementation of {@link RecyclerView.Adapter} used to show all the card faces.
 */
public class CardFaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Display order of the faces: position i shows cardFaces[i], so position 0 shows face 3 and
     * the item count is 9.
     */
    private static final int[] cardFaces = {3, 5, 4, 7, 9, 10, 11, 12, 13};

    /**
     * Subset of cardFaces that can be locked. These faces are locked only when
     * Features.newCardFacesLocked is on and the user is not a subscriber.
     */
    private static final int[] lockedCardFaces = {10, 11, 12, 13};

    /**
     * Must hold a value from cardFaces for any row to show as selected; otherwise no row is
     * checked or framed.
     */
    private int selectedCardFace = 3;

    @Override
    public int getItemCount() {
        return cardFaces.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final int cardFace = cardFaces[position];
        final boolean isLocked;
        // Both conditions must hold: with the feature on, face 11 locks for a non-subscriber,
        // while face 9 never locks.
        if (Features.newCardFacesLocked(holder.itemView.getContext()) && ArrayUtils.contains(lockedCardFaces, cardFace)) {
            isLocked = !SubscriptionManager.INSTANCE.isSubscriber(holder.itemView.getContext());
        } else {
            isLocked = false;
        }
        CardFaceViewHolder cardFaceViewHolder = (CardFaceViewHolder) holder;

        int resourceId;
        SolitaireBitmapManager solitaireBitmapManager = SolitaireBitmapManager.getSolitaireBitmapManager();
        // The same two card resources are requested for every row, with only the face changing
        // between rows.
        resourceId = solitaireBitmapManager.getCardResource(59, cardFace);
        cardFaceViewHolder.topCard.setImageResource(resourceId);
        resourceId = solitaireBitmapManager.getCardResource(19, cardFace);
        cardFaceViewHolder.bottomCard.setImageResource(resourceId);
        final CheckBox checkBox = cardFaceViewHolder.checkBox;
        // findViewById returns null when the inflated layout lacks the view, so the checkbox and
        // the container are each checked before use.
        if (checkBox != null) {
            if (cardFace == selectedCardFace) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }
        final View container = cardFaceViewHolder.container;
        if (container != null) {
            if (cardFace == selectedCardFace) {
                container.setBackgroundResource(R.drawable.card_frame_7);
            } else {
                container.setBackground(null);
            }
        }
        cardFaceViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isLocked is captured at bind time, so a change in subscription takes effect only
                // after the row is rebound.
                if (isLocked) {
                    SubscriptionActivity.show(view.getContext());
                } else {
                    // The tap updates only the field and the bitmap manager; the checkbox and
                    // frame move when a later notifyDataSetChanged rebinds the rows.
                    selectedCardFace = cardFace;
                    SolitaireBitmapManager solitaireBitmapManager = SolitaireBitmapManager.getSolitaireBitmapManager();
                    solitaireBitmapManager.setCardFace(selectedCardFace);
                }
            }
        });
        if (isLocked) {
            cardFaceViewHolder.lock.setVisibility(View.VISIBLE);
        } else {
            cardFaceViewHolder.lock.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int layoutResource;
        Context context = viewGroup.getContext();
        // Chooses between the framed and the borderless item layout according to
        // GameSettings.useOriginalExperience.
        if (GameSettings.useOriginalExperience(context)) {
            layoutResource = R.layout.card_faces_list_item;
        } else {
            layoutResource = R.layout.card_faces_list_item_borderless;
        }
        View view = LayoutInflater.from(context).inflate(layoutResource, viewGroup, false);
        return new CardFaceViewHolder(view);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Other preference keys are ignored; a "card_face" change rebinds every row.
        if (key.equals("card_face")) {
            notifyDataSetChanged();
        }
    }

    public void updateSelectedCardFace(final Context context) {
        // The setting is read off the main thread in doInBackground. onPostExecute runs on the
        // main thread, where notifyDataSetChanged has to be called.
        final AsyncTask<Void, Void, Void> loader = new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                selectedCardFace = GameSettings.getCardFace(context);
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                notifyDataSetChanged();
            }
        };
        loader.execute();
    }

    public class CardFaceViewHolder extends RecyclerView.ViewHolder {
        final ImageView topCard;
        final ImageView bottomCard;
        final CheckBox checkBox;
        final ViewGroup container;
        final View itemView;
        final ImageView lock;

        public CardFaceViewHolder(View view) {
            super(view);
            itemView = view;
            topCard = view.findViewById(R.id.upright_card);
            bottomCard = view.findViewById(R.id.down_card);
            checkBox = view.findViewById(R.id.checked);
            container = view.findViewById(R.id.checked_container);
            lock = view.findViewById(R.id.subscriber_only_icon);
        }
    }
}
