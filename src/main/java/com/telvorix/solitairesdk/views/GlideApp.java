/*
 * Forwards image-loading calls to Glide and casts each request manager returned by Glide.with to
 * the app's GlideRequests type. The with overloads cover a Fragment, a framework Fragment, a View,
 * a Context, an Activity and a FragmentActivity. The init and tearDown members replace or release
 * Glide's process-wide singleton. getPhotoCacheDir resolves named cache directories through Glide.
 */
package com.telvorix.solitairesdk.views;

import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import com.bumptech.glide.util.Util;

import java.io.File;

/**
 * Entry point for Glide requests within the app.
 */
public final class GlideApp {
  /**
   * The private constructor keeps the class purely static.
   */
  private GlideApp() { }

  @NonNull
  public static GlideRequests with(@NonNull Fragment fragment) {
    // The cast succeeds only if the request manager Glide returns is a GlideRequests; otherwise it
    // throws ClassCastException at this call, and the same holds for every with overload.
    return (GlideRequests) Glide.with(fragment);
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void enableHardwareBitmaps() {
    // The shared flag holder is fetched first, then the method fails fast when called off the main
    // thread, before hardware bitmaps are unblocked for later decodes.
    HardwareConfigState flags = HardwareConfigState.getInstance();
    Util.assertMainThread();
    flags.unblockHardwareBitmaps();
  }

  @NonNull
  public static Glide get(@NonNull Context context) {
    return Glide.get(context);
  }

  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void init(Glide glide) {
    // Locking on Glide.class makes tear-down and re-init one step, so a caller of another init
    // method synchronized on the same class never sees the singleton torn down but not yet
    // replaced.
    synchronized (com.bumptech.glide.Glide.class) {
      if (com.bumptech.glide.Glide.isInitialized()) {
        com.bumptech.glide.Glide.tearDown();
      }
      com.bumptech.glide.Glide.init(glide);
    }
  }

  @SuppressWarnings("deprecation")
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void tearDown() {
    // Unlike the init methods, this runs without synchronizing on Glide.class.
    com.bumptech.glide.Glide.tearDown();
  }

  @NonNull
  @Deprecated
  public static GlideRequests with(@NonNull android.app.Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  @NonNull
  public static GlideRequests with(@NonNull View view) {
    return (GlideRequests) Glide.with(view);
  }

  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    // This passes the same directory name that Glide's default disk cache uses.
    return Glide.getPhotoCacheDir(context, "image_manager_disk_cache");
  }

  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return (GlideRequests) Glide.with(context);
  }

  @NonNull
  @Deprecated
  public static GlideRequests with(@NonNull Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  @SuppressWarnings("deprecation")
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
    // Only tear-down and initialisation run under the lock; Glide looks up the generated module.
    synchronized (com.bumptech.glide.Glide.class) {
      if (com.bumptech.glide.Glide.isInitialized()) {
        com.bumptech.glide.Glide.tearDown();
      }
      // Unlike the deprecated init(Glide), this builds the new instance from the given builder's
      // options.
      com.bumptech.glide.Glide.init(context, builder);
    }
  }

  @NonNull
  public static GlideRequests with(@NonNull FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }
}
