/*
 * Lets the user pick a gallery image as a custom game background or card back. Each button opens
 * an image chooser with a request code naming the target. onActivityResult hands the returned URI
 * to a background executor together with saveCustomBackground or saveCustomCardback.
 * copyUriToCache copies the URI's content into a randomly named cache file and posts a
 * FileRunnable carrying the action and that file to the main looper. A chosen card back is also
 * sent through a crop screen, and the crop result sets the stored card back to -1.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import toast.MessageToast;

import com.bumptech.glide.c_2;
import com.google.android.material.snackbar.Snackbar;
import com.telvorix.solitaire.SolitaireBitmapManager;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.activities.GameSettings;
import com.telvorix.solitairesdk.utils.Utils;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Fragment to allow user to customize card backs and background
 */
public class CustomAppearanceFragment extends Fragment implements View.OnClickListener {

    /**
     * Request code for selecting a custom background
     */
    private static final int REQUEST_CODE_SELECT_BACKGROUND = 0;
    /**
     * Request code for selectin a custom card
     */
    private static final int REQUEST_CODE_SELECT_CARD = 1;
    /**
     * Request code for cropping a custom image
     */
    private static final int REQUEST_CODE_CROP_IMAGE = 2;

    /**
     * Get the file path of the selected image
     *
     * @param data intent from request code
     * @return the file path of the selected image
     */
    private String getFilePath(Intent data) {
        Uri selectedImage = data.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};

        Cursor cursor = getActivity().getContentResolver().query(
                selectedImage, filePathColumn, null, null, null);
        if (cursor == null) {
            return null;
        } else if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        } else {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();
            return picturePath;
        }
    }

    /**
     * Callback taking a file path; saveCustomBackground and saveCustomCardback are passed to it as
     * method references.
     */
    public interface FilePathAction {
        void run (String name);
    }

    private void onFileSelected(final Uri data, FilePathAction action) {
        // Each call creates a new single-thread executor, so the work runs off the main thread.
        // The fragment, URI and action are carried by a FragmentRunnable.
        Executors.newSingleThreadExecutor().execute(new FragmentRunnable(this, data, action, 0));
    }

    static void copyUriToCache(CustomAppearanceFragment fragment, final Uri data, FilePathAction action) {
            try // Copy the uri to a temp file and use the real file path.
            {
                ParcelFileDescriptor parcelFileDescriptor =
                        fragment.getContext().getContentResolver().openFileDescriptor(data, "r", null);
                if (parcelFileDescriptor == null) {
                    return;
                }
                FileInputStream inputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor());
                // The UUID name keeps repeated picks from overwriting each other's cache files. A
                // null descriptor returns early and an IOException is only printed; in both cases
                // the action never runs.
                File temp = new File(fragment.getContext().getCacheDir(), UUID.randomUUID().toString());
                FileOutputStream outputStream = new FileOutputStream(temp);
                c_2.s(inputStream, outputStream, 4000);
                // The action is posted to the main looper because the save methods use the
                // activity and start activities.
                new Handler(Looper.getMainLooper()).post(new FileRunnable(0, action, temp));
            } catch (IOException e) {
                e.printStackTrace();
            }
    }

    static void invokeFilePathAction(FilePathAction action, File temp) {
                    // Any Throwable from the action is printed and swallowed, so a failing action
                    // does not propagate to its caller.
                    try {
                        action.run(temp.getPath());
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
    }

    void saveCustomBackground(String file) {
        // A null path, or one that Utils.containsUrl flags, is refused with a toast instead of
        // being stored.
        if (file == null || Utils.containsUrl(file)) {
            showToast(2131951697);
            return;
        }
        // The file path is stored before the background index is set to -1.
        GameSettings.setBackgroundFilePath(getActivity(), file);
        GameSettings.setBackground(getActivity(), -1);
    }

    void saveCustomCardback(String file) {
        if (file == null || Utils.containsUrl(file)) {
            showToast(2131951697);
            return;
        }
        // The picked image goes to CropImage with a 46:61 aspect ratio and scaling on; its result
        // returns under REQUEST_CODE_CROP_IMAGE.
        startActivityForResult(new Intent(getActivity(), CropImage.class)
                .putExtra("image-path", file)
                .putExtra("scale", true)
                .putExtra("aspectX", 46)
                .putExtra("aspectY", 61)
                .putExtra("return-data", true), REQUEST_CODE_CROP_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored for every request code, so data is
        // dereferenced only on success.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT_BACKGROUND) {
                onFileSelected(data.getData(), this::saveCustomBackground);
            } else if (requestCode == REQUEST_CODE_SELECT_CARD) {
                onFileSelected(data.getData(), this::saveCustomCardback);
            } else if (requestCode == REQUEST_CODE_CROP_IMAGE) {
                // The previous value is read first to detect when it was already -1. Only in that
                // case are SolitaireBitmapManager's cached card backs cleared.
                int cardback = GameSettings.getCardBack(getActivity());
                GameSettings.setCardBack(getActivity(), -1);
                if (cardback == -1) {
                    SolitaireBitmapManager.getSolitaireBitmapManager().clearCardBacks();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int requestCode;
        int id = v.getId();
        // card_back_btn maps to the background request code and btn_select_cardback to the card
        // request code. Any other view id throws.
        if (id == R.id.card_back_btn) {
            requestCode = REQUEST_CODE_SELECT_BACKGROUND;
        } else if (id == R.id.btn_select_cardback) {
            requestCode = REQUEST_CODE_SELECT_CARD;
        } else {
            throw new UnsupportedOperationException("Not Implemented");
        }
        openImageChooser(requestCode);
    }

    private void openImageChooser(int requestCode) {
        // An ACTION_PICK intent for any image type, wrapped in a chooser. requestCode comes back
        // unchanged in onActivityResult.
        startActivityForResult(Intent.createChooser(new Intent().setType("image/*").setAction(Intent.ACTION_PICK), getString(2131952894)), requestCode);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558788, container, false);
        view.findViewById(R.id.card_back_btn).setOnClickListener(this);
        view.findViewById(R.id.btn_select_cardback).setOnClickListener(this);
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The permission request code is reused as the chooser request code, so it must be one of
        // the two selection codes. On denial, a Snackbar is shown only while the activity is
        // attached and not finishing, because both the view lookup and getString need it.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openImageChooser(requestCode);
        } else if (getActivity() != null && !getActivity().isFinishing()) {
            Snackbar.make(getActivity(), getActivity().findViewById(android.R.id.content), getString(2131952966), Snackbar.LENGTH_INDEFINITE)
                    .setAction(2131952904, new ViewClickListener(this, 0)).show();
        }
    }

    static void invokeOpenAppSettings(CustomAppearanceFragment fragment, View view) {
        // Opens the system app-details settings screen for a fixed package name, where permissions
        // can be granted.
        fragment.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", "com.telvorix.solitairefreepack", null)));
    }

    /**
     * Shows a simple toast message
     *
     * @param message the message id from res/values/strings.xml
     */
    public void showToast(int message) {
        // A long-duration toast is centred on screen. The message id is both set on the toast and
        // resolved into the inflated layout's message TextView.
        MessageToast toast = MessageHandler.createToast(getActivity(), Toast.LENGTH_LONG);
        toast.setText(message);
        toast.setView(getActivity().getLayoutInflater().inflate(2131558778, null));
        ((TextView) toast.getView().findViewById(R.id.message)).setText(getResources().getString(message));
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
