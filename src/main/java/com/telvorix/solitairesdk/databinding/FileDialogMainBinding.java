/*
 * Binds the file dialog layout: a RelativeLayout root holding a file list with its empty-state
 * text, path and version labels, a file-name field, and three LinearLayout groups with create,
 * new, select and cancel buttons. Callers get an instance from inflate, which inflates unattached
 * and then calls bind, or from bind on an existing root. bind looks up all twelve children in a
 * fixed order and constructs the object only when each one is present, so callers can use every
 * public field without null checks.
 */
package com.telvorix.solitairesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorix.solitairesdk.R;

public final class FileDialogMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final Button fdButtonCancel;

  @NonNull
  public final Button fdButtonCreate;

  @NonNull
  public final Button fdButtonNew;

  @NonNull
  public final Button fdButtonSelect;

  @NonNull
  public final EditText fdEditTextFile;

  @NonNull
  public final LinearLayout fdLinearLayoutCreate;

  @NonNull
  public final LinearLayout fdLinearLayoutList;

  @NonNull
  public final LinearLayout fdLinearLayoutSelect;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView path;

  @NonNull
  public final TextView version;

  private FileDialogMainBinding(@NonNull RelativeLayout rootView, @NonNull TextView empty,
      @NonNull Button fdButtonCancel, @NonNull Button fdButtonCreate, @NonNull Button fdButtonNew,
      @NonNull Button fdButtonSelect, @NonNull EditText fdEditTextFile,
      @NonNull LinearLayout fdLinearLayoutCreate, @NonNull LinearLayout fdLinearLayoutList,
      @NonNull LinearLayout fdLinearLayoutSelect, @NonNull ListView list, @NonNull TextView path,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.empty = empty;
    this.fdButtonCancel = fdButtonCancel;
    this.fdButtonCreate = fdButtonCreate;
    this.fdButtonNew = fdButtonNew;
    this.fdButtonSelect = fdButtonSelect;
    this.fdEditTextFile = fdEditTextFile;
    this.fdLinearLayoutCreate = fdLinearLayoutCreate;
    this.fdLinearLayoutList = fdLinearLayoutList;
    this.fdLinearLayoutSelect = fdLinearLayoutSelect;
    this.list = list;
    this.path = path;
    this.version = version;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileDialogMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileDialogMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the RelativeLayout itself for bind, while a
    // non-null parent still shapes its layout params; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.file_dialog_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileDialogMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and id is reassigned before each, so a failure reports the first
      // missing view; with fd_Button_New and path both absent, the check at fd_Button_New breaks
      // first and the message names only that id.
      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.fd_Button_Cancel;
      Button fdButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (fdButtonCancel == null) {
        break missingId;
      }

      id = R.id.fd_Button_Create;
      Button fdButtonCreate = ViewBindings.findChildViewById(rootView, id);
      if (fdButtonCreate == null) {
        break missingId;
      }

      id = R.id.fd_Button_New;
      Button fdButtonNew = ViewBindings.findChildViewById(rootView, id);
      if (fdButtonNew == null) {
        break missingId;
      }

      id = R.id.fd_Button_Select;
      Button fdButtonSelect = ViewBindings.findChildViewById(rootView, id);
      if (fdButtonSelect == null) {
        break missingId;
      }

      id = R.id.fd_EditText_file;
      EditText fdEditTextFile = ViewBindings.findChildViewById(rootView, id);
      if (fdEditTextFile == null) {
        break missingId;
      }

      id = R.id.fd_LinearLayout_create;
      LinearLayout fdLinearLayoutCreate = ViewBindings.findChildViewById(rootView, id);
      if (fdLinearLayoutCreate == null) {
        break missingId;
      }

      id = R.id.fd_LinearLayout_list;
      LinearLayout fdLinearLayoutList = ViewBindings.findChildViewById(rootView, id);
      if (fdLinearLayoutList == null) {
        break missingId;
      }

      id = R.id.fd_LinearLayout_select;
      LinearLayout fdLinearLayoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (fdLinearLayoutSelect == null) {
        break missingId;
      }

      // Platform and app ids share the same id variable, so getResourceName below reports the
      // android package for empty and list and the app package for the rest.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.path;
      TextView path = ViewBindings.findChildViewById(rootView, id);
      if (path == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The RelativeLayout cast is reached only after all twelve lookups succeed.
      return new FileDialogMainBinding((RelativeLayout) rootView, empty, fdButtonCancel,
          fdButtonCreate, fdButtonNew, fdButtonSelect, fdEditTextFile, fdLinearLayoutCreate,
          fdLinearLayoutList, fdLinearLayoutSelect, list, path, version);
    }
    // getResourceName yields a package:type/name string, which is appended to the message of the
    // NullPointerException thrown below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
