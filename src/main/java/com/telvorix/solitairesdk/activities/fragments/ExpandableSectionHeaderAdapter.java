/*
 * Supplies a single clickable section header row that shows a title and an icon that switches
 * between two drawables. The expanded state lives in the ExpandListener, not in this adapter.
 * Binding reads that state, and a click flips it, reports it through onExpanded and updates the
 * icon directly. The adapter's data is static, and its search result always steps past its one
 * row.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.data.models.GameData;

public class ExpandableSectionHeaderAdapter extends SearchableListAdapter<GameData, ExpandableSectionHeaderAdapter.ViewHolder> {

    public interface ExpandListener {
        boolean isExpanded();
        void onExpanded(boolean expanded);
    }

    private final ExpandListener mExpandListener;
    private final String mTitle;

    public ExpandableSectionHeaderAdapter(String title, ExpandListener expandListener) {
        // Passes null to SearchableListAdapter, since the row count and content come from the
        // overrides below.
        super(null);
        this.mExpandListener = expandListener;
        mTitle = title;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same fixed view type, which lets a parent that matches types at
        // position 0 route holder creation here. This type must differ from the types of the
        // parent's other children.
        return 33;
    }

    @Override
    public int search(ItemMatcher<GameData> matcher) {
        // Search needs to always advance to the end if we were advancing to the beginning
        // so the next adapter receives correct position.
        return getItemCount();
    }

    @Override

    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mTitle, mExpandListener);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolder.bind(parent);
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, so the header adds one to every later position in a compound
        // list.
        return 1;
    }

    @Override
    public boolean isDataStatic() {
        // Static data means no loaded signal is expected, so a compound parent does not wait on
        // this adapter.
        return true;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTile;
        private final ImageView ivPlusMinus;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTile = itemView.findViewById(R.id.tv_title);
            ivPlusMinus = itemView.findViewById(R.id.iv_plus_minus);
        }

        public static ViewHolder bind(ViewGroup gp) {
            return new ViewHolder(c_2.f(gp, 2131558511, gp, false));
        }

        private void setExpandedIcon(boolean isExpanded) {
            if(isExpanded) {
                ivPlusMinus.setImageResource(2131232013);
            } else {
                ivPlusMinus.setImageResource(2131232014);
            }
        }

        public void bind(String title, ExpandListener expandListener) {
            tvTile.setText(title);
            setExpandedIcon(expandListener.isExpanded());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new state comes from the listener rather than the icon, and the icon is
                    // updated directly without a rebind.
                    boolean isExpanded = !expandListener.isExpanded();
                    expandListener.onExpanded(isExpanded);
                    setExpandedIcon(isExpanded);
                }
            });
        }
    }
}
