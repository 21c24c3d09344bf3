/*
 * Holds the expanded screen layout's outer frame, the frame that a fragment is placed into and a
 * progress bar. The constructor stores all three, and getRoot returns the outer frame.
 */
package w8;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binds trumpet_activity_expanded. */
public final class TrumpetExpandedScreenBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final ProgressBar progress;

    public TrumpetExpandedScreenBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentContainer,
                                        @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.progress = progress;
    }

    /**
     * Returns the outer frame, which contains both the fragment container and the progress bar.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
