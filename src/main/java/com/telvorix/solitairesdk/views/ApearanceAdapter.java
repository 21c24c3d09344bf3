/*
 * Adapter for a list of rows, each holding its own horizontal RecyclerView of ApearanceItems, with
 * an optional footer after them that shows a download button or a progress bar. Subclasses supply
 * the adapter for each row and the index each row scrolls to. Rows are appended with add, and the
 * footer is driven by setFooter and setIsLoading.
 */
package com.telvorix.solitairesdk.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.R;

import java.util.ArrayList;

public abstract class ApearanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One entry per row, and the list index is that row's adapter position.
     */
    private final ArrayList<ArrayList<ApearanceItem>> viewList = new ArrayList<>();
    /**
     * Two distinct view-type codes. onCreateViewHolder treats any type other than NORMAL_VIEW as
     * the footer.
     */
    private static final int NORMAL_VIEW = Integer.MIN_VALUE + 1;
    private static final int FOOTER_VIEW = Integer.MIN_VALUE;
    private final Context mContext;
    private View.OnClickListener mOnClickListener;
    private boolean mHasFooter = false;
    private boolean mIsLoading = false;

    public ApearanceAdapter(Context context) {
        mContext = context;
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    /**
     * Wires a row's inner list: builds a horizontal LinearLayoutManager, attaches the subclass
     * adapter for this row, and smoothly scrolls to the index scrollTo returns for the row's
     * position.
     */
    private void initItemRecyclerView(RecyclerView rvItems, ArrayList<ApearanceItem> itemList, int position) {
        RecyclerView.Adapter rowAdapter =
                getRowImageAdapter(itemList, position);
        rvItems.setHasFixedSize(true);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvItems.setLayoutManager(layoutManager);
        rvItems.setAdapter(rowAdapter);
        rvItems.smoothScrollToPosition(scrollTo(position));
    }

    public void add(ArrayList<ApearanceItem> items) {
        viewList.add(items);
        // Signals only the new row, after the others and before any footer.
        notifyItemInserted(viewList.size() - 1);
    }

    public final Context getContext() {
        return mContext;
    }

    @Override
    public int getItemCount() {
        // The footer, when present, counts as one extra item after the last row, so 3 rows plus a
        // footer gives 4.
        if(mHasFooter) {
            return viewList.size() + 1;
        } else {
            return viewList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
            // Only the final position can be the footer. With 3 rows and a footer, position 3 is
            // FOOTER_VIEW and positions 0 to 2 are NORMAL_VIEW.
            if (mHasFooter && position == getItemCount() - 1) {
                return FOOTER_VIEW;
            } else {
                return NORMAL_VIEW;
            }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Assumes the context is an Activity, and binds nothing once it is destroyed.
        if (((Activity) mContext).isDestroyed()) {
            return;
        }
        if (holder instanceof NormalViewHolder) {
            NormalViewHolder viewHolder = (NormalViewHolder) holder;
            // The position indexes viewList directly, which works because the footer, the only
            // non-row item, comes last.
            initItemRecyclerView(viewHolder.rvItems, viewList.get(position), position);
        } else {
            FooterViewHolder viewHolder = (FooterViewHolder) holder;
            viewHolder.setLoading(mIsLoading);
            // While loading, the click listener is removed, so the footer can't be tapped again
            // until loading ends.
            if(!mIsLoading) {
                holder.itemView.setOnClickListener(mOnClickListener);
            } else {
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == NORMAL_VIEW) {
            View v = c_2.f(parent, R.layout.parent_row, parent, false);
            return new NormalViewHolder(v);
        } else {
            View v = c_2.f(parent, R.layout.select_image_download, parent, false);
            return new FooterViewHolder(v);
        }
    }

    /**
     * Rebinds every item, since adding or removing the footer changes the item count.
     */
    public void setFooter(boolean hasFooter) {
        mHasFooter = hasFooter;
        notifyDataSetChanged();
    }

    public void setFooterOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * The footer's presence follows the loading flag: true shows the footer in its loading state,
     * and false removes the footer entirely.
     */
    public void setIsLoading(boolean isLoading) {
        mIsLoading = isLoading;
        setFooter(mIsLoading);
    }

    @NonNull
    public abstract RecyclerView.Adapter getRowImageAdapter(ArrayList<ApearanceItem> itemList, int position);

    public abstract int scrollTo(int position);

    public class NormalViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView rvItems;

        public NormalViewHolder(View v) {
            super(v);
            rvItems = v.findViewById(R.id.rvItems);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvDownload;
        private final ImageButton ibDownload;
        private final ProgressBar pbDownload;

        public FooterViewHolder(View itemView) {
            super(itemView);
            tvDownload = itemView.findViewById(R.id.tvDownload);
            ibDownload = itemView.findViewById(R.id.ibDownload);
            pbDownload = itemView.findViewById(R.id.pbDownload);
        }

        /**
         * Swaps the download text and button for the spinner while loading, and swaps them back
         * afterwards.
         */
        public void setLoading(boolean isLoading) {
            if(isLoading) {
                tvDownload.setVisibility(View.GONE);
                ibDownload.setVisibility(View.GONE);
                pbDownload.setVisibility(View.VISIBLE);
            } else {
                tvDownload.setVisibility(View.VISIBLE);
                ibDownload.setVisibility(View.VISIBLE);
                pbDownload.setVisibility(View.GONE);
            }
        }
    }

}
