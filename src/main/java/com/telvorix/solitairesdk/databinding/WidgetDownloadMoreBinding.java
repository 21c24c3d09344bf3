/*
 * Binds the widget_download_more layout, whose LinearLayout root serves as btnDownload and
 * contains an image button, a progress bar and a QuickMenuTextView. inflate builds the tree and
 * passes the root to bind. bind looks up the three children once and throws a NullPointerException
 * naming the first one that is missing.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.views.QuickMenuTextView;

public final class WidgetDownloadMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This refers to the same object as rootView, since bind assigns the root to both. Listeners or
   * state set through btnDownload therefore affect the whole layout root.
   */
  @NonNull
  public final LinearLayout btnDownload;

  @NonNull
  public final ImageButton ibDownload;

  @NonNull
  public final ProgressBar pbDownload;

  /**
   * This field is typed as QuickMenuTextView, so the view with id tv_download must be of that
   * type. Otherwise the typed lookup result fails with a ClassCastException.
   */
  @NonNull
  public final QuickMenuTextView tvDownload;

  private WidgetDownloadMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnDownload, @NonNull ImageButton ibDownload,
      @NonNull ProgressBar pbDownload, @NonNull QuickMenuTextView tvDownload) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.ibDownload = ibDownload;
    this.pbDownload = pbDownload;
    this.tvDownload = tvDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDownloadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDownloadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root, which becomes both rootView
    // and btnDownload once bind runs.
    View root = inflater.inflate(R.layout.widget_download_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDownloadMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast here, before any lookup, rather than found by id. A root that is not a
      // LinearLayout therefore throws ClassCastException before any missing child can be reported.
      LinearLayout btnDownload = (LinearLayout) rootView;

      // From this point on, id tracks each lookup, so a break reports ib_download, pb_download or
      // tv_download, whichever is the first absent in this order.
      id = R.id.ib_download;
      ImageButton ibDownload = ViewBindings.findChildViewById(rootView, id);
      if (ibDownload == null) {
        break missingId;
      }

      id = R.id.pb_download;
      ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.tv_download;
      QuickMenuTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      return new WidgetDownloadMoreBinding((LinearLayout) rootView, btnDownload, ibDownload,
          pbDownload, tvDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
