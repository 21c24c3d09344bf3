/*
 * One-row adapter that shows a fixed header string in the section header layout, so a header can
 * sit among the searchable game lists. It holds no real data: the count, the view type and the
 * bound text are all constant, and it reports its data as static.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.data.models.GameData;

public class SectionHeaderAdapter extends SearchableListAdapter<GameData,SectionHeaderAdapter.ViewHolder>{

    private final String mHeader;

    /**
     * Ignores the matcher and returns the count of the single header row.
     */
    @Override
    public int search(ItemMatcher<GameData> matcher) {
        return getItemCount();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv;
        public ViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(2131363305);
        }

        public void bind(String text) {
            tv.setText(text);
        }
    }

    public SectionHeaderAdapter(String header) {
        // Items match only when they are the same instance. Contents are always treated as equal,
        // so a matched item never triggers a rebind.
        super(new DiffUtil.ItemCallback<GameData>() {
            @Override
            public boolean areItemsTheSame(@NonNull GameData oldItem, @NonNull GameData newItem) {
                return oldItem == newItem;
            }

            @Override
            public boolean areContentsTheSame(@NonNull GameData oldItem, @NonNull GameData newItem) {
                return true;
            }
        });
        mHeader = header;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every position binds the same header text, and there is only one position.
        holder.bind(mHeader);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(c_2.f(parent, R.layout.new_game_section_header, parent, false));
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public boolean isDataStatic() {
        return true;
    }
}
