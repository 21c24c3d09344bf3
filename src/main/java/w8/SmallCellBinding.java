/*
 * Has the same fields as the medium cell's binding, but for the small cell layout. It keeps the
 * card, its background and icon images, the bottom bar, and the title, subtitle and CTA texts.
 * getRoot returns the card.
 */
package w8;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** Binds trumpet_message_small_cell_view, inflated into its MessageSmallCellView. */
public final class SmallCellBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;
    @NonNull
    public final ImageView background;
    @NonNull
    public final View bottomBar;
    @NonNull
    public final TextView cta;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;

    /**
     * Only stores the references. Nothing checks that they come from one inflated card, so the
     * caller must pass views that belong together.
     */
    public SmallCellBinding(@NonNull CardView rootView, @NonNull ImageView background, @NonNull View bottomBar,
                           @NonNull TextView cta, @NonNull ImageView icon, @NonNull TextView subtitle,
                           @NonNull TextView title) {
        this.rootView = rootView;
        this.background = background;
        this.bottomBar = bottomBar;
        this.cta = cta;
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * Returns the CardView that encloses every other field.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }
}
