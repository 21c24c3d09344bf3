/*
 * Shows the rating dialog: a star bar inside an AlertDialog whose buttons hand the result to the
 * shared RateManager. The positive button passes the star count to onRated, and the negative
 * button calls onCanceled.
 */
package com.telvorix.belnebex;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.telvorix.solitairesdk.R;

public class ReviewPrompt extends DialogFragment {
    private RatingBar ratingBar;

    public static ReviewPrompt newInstance() {
        return new ReviewPrompt();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final RateManager rateManager = RateManager.getInstance(requireActivity());

        // The null parent is passed because AlertDialog attaches the view itself. The layout must
        // contain a RatingBar with the id ratingbar.
        View content = LayoutInflater.from(requireActivity()).inflate(R.layout.rate_prompt, null);
        ratingBar = content.findViewById(R.id.ratingbar);
        // The int cast truncates the rating, so 3.5 stars counts as 3 and takes the low-rating
        // path in onRated.
        return new AlertDialog.Builder(requireActivity())
                .setView(content)
                .setTitle(R.string.title_dialog)
                .setPositiveButton(R.string.rate, (d, w) -> rateManager.onRated((int) ratingBar.getRating()))
                .setNegativeButton(R.string.cancel, (d, w) -> rateManager.onCanceled())
                .create();
    }
}
