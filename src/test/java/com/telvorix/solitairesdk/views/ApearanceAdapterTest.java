/*
 * Checks that adding a row to a list already on screen binds only the new row. The anonymous
 * subclass overrides the per-row image adapter hook to record the position it is asked for and to
 * return an empty inner adapter. So each entry in "bound" marks one row being bound. The list is
 * laid out with a vertical LinearLayoutManager inside a real activity. After each add, the main
 * looper is idled so the layout pass runs. The first add should bind only position 0. After the
 * record is cleared, the second add should bind only position 1, and both rows should end up as
 * children of the list.
 */
package com.telvorix.solitairesdk.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The appearance list of rows, each a horizontal list of images. */
@RunWith(RobolectricTestRunner.class)
public class ApearanceAdapterTest {

    /** A row added to a shown list is inserted and bound alone; the rows already shown are not bound again. */
    @Test
    public void aRowAddedToAShownListIsBoundAlone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> bound = new ArrayList<>();
        ApearanceAdapter adapter = new ApearanceAdapter(activity) {
            @NonNull
            @Override
            public RecyclerView.Adapter getRowImageAdapter(ArrayList<ApearanceItem> itemList, int position) {
                // Each call here means one row was bound, and the position is recorded.
                bound.add(position);
                return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                    @NonNull
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull android.view.ViewGroup parent, int viewType) {
                        return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
                    }

                    @Override
                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    }

                    @Override
                    public int getItemCount() {
                        // The inner adapter is empty, so a row draws no images and needs no real
                        // image views.
                        return 0;
                    }
                };
            }

            @Override
            public int scrollTo(int position) {
                return 0;
            }
        };
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Attaching the list to the window lets later looper idles run its layout.
        activity.setContentView(list);
        adapter.add(new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(0), bound);

        // Clearing leaves only the binds caused by the second add.
        bound.clear();
        adapter.add(new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(1), bound);
        // Both rows are laid out as children, so the first row stayed on screen without being
        // bound again.
        assertEquals(2, list.getChildCount());
    }
}
