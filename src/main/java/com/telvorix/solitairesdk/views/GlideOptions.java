/*
 * Subclasses Glide's RequestOptions so that every builder method returns GlideOptions, which lets
 * chained calls keep this type without casts at the call site. Static factories start from a new
 * instance and apply one setting. Six of them instead build one instance on first use, mark it
 * with autoClone and keep it in a static field. Instance methods either call the superclass and
 * narrow its result, or store a keyed Option (encode format and quality, decode format, video
 * frame, HTTP timeout, animation, hardware config) directly. The apply* methods hold that logic,
 * and the shorter instance names forward to them.
 */
package com.telvorix.solitairesdk.views;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;

import com.bumptech.glide.load.resource.gif.GifOptions;

import com.bumptech.glide.util.Preconditions;

public final class GlideOptions extends RequestOptions implements Cloneable {
  /**
   * Shared instances for the parameterless factories, created on first request and then returned
   * to every caller. Each is autoCloned, so a modifying call on it works on a copy and the shared
   * value never changes.
   */
  private static GlideOptions centerCropOptions;
  private static GlideOptions centerInsideOptions;
  private static GlideOptions circleCropOptions;
  private static GlideOptions fitCenterOptions;
  private static GlideOptions noAnimationOptions;
  private static GlideOptions noTransformationOptions;

  @CheckResult
  @NonNull
  public static GlideOptions bitmapTransform(@NonNull Transformation transformation) {
    // A fresh instance is built on each call, so nothing is shared. The one-argument transform
    // marks the transformation as required (see the last method).
    return new GlideOptions().transform(transformation);
  }

  @CheckResult
  @NonNull
  public static GlideOptions centerCropTransform() {
    // The first call builds and caches the instance, and later calls return that same object.
    // Because it was autoCloned, chaining more options onto the result yields a copy and leaves
    // the cached value as it was.
    if (centerCropOptions == null) {
      GlideOptions options = (new GlideOptions()).applyCenterCrop().autoClone();
      centerCropOptions = options;
    }

    return centerCropOptions;
  }

  @CheckResult
  @NonNull
  public static GlideOptions centerInsideTransform() {
    if (centerInsideOptions == null) {
      GlideOptions options = (new GlideOptions()).applyCenterInside().autoClone();
      centerInsideOptions = options;
    }

    return centerInsideOptions;
  }

  @CheckResult
  @NonNull
  public static GlideOptions circleCropTransform() {
    if (circleCropOptions == null) {
      GlideOptions options = (new GlideOptions()).applyCircleCrop().autoClone();
      circleCropOptions = options;
    }

    return circleCropOptions;
  }

  @CheckResult
  @NonNull
  public static GlideOptions decodeTypeOf(@NonNull Class<?> clazz) {
    return (new GlideOptions()).decode(clazz);
  }

  @CheckResult
  @NonNull
  public static GlideOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy diskCacheStrategy) {
    return (new GlideOptions()).diskCacheStrategy(diskCacheStrategy);
  }

  @CheckResult
  @NonNull
  public static GlideOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
    return (new GlideOptions()).downsample(strategy);
  }

  @CheckResult
  @NonNull
  public static GlideOptions encodeFormatOf(@NonNull Bitmap.CompressFormat format) {
    return (new GlideOptions()).applyEncodeFormat(format);
  }

  @CheckResult
  @NonNull
  public static GlideOptions encodeQualityOf(@IntRange(from = 0L,to = 100L) int encodeQuality) {
    // The 0 to 100 range comes only from the annotation. The value is passed on without a check
    // here.
    return (new GlideOptions()).applyEncodeQuality(encodeQuality);
  }

  @CheckResult
  @NonNull
  public static GlideOptions errorOf(@DrawableRes int errorId) {
    return (new GlideOptions()).error(errorId);
  }

  @CheckResult
  @NonNull
  public static GlideOptions errorOf(@Nullable Drawable error) {
    return (new GlideOptions()).error(error);
  }

  @CheckResult
  @NonNull
  public static GlideOptions fitCenterTransform() {
    if (fitCenterOptions == null) {
      // Uses the same lazy cache as centerCropTransform, but gets its fit-center settings from the
      // superclass.
      GlideOptions options = (new GlideOptions()).fitCenter().autoClone();
      fitCenterOptions = options;
    }

    return fitCenterOptions;
  }

  @CheckResult
  @NonNull
  public static GlideOptions formatOf(@NonNull DecodeFormat format) {
    return (new GlideOptions()).applyFormat(format);
  }

  @CheckResult
  @NonNull
  public static GlideOptions frameOf(@IntRange(from = 0L) long value) {
    // The value is stored as VideoDecoder.TARGET_FRAME by applyFrame, which names it a time in
    // microseconds.
    return (new GlideOptions()).applyFrame(value);
  }

  @CheckResult
  @NonNull
  public static GlideOptions noAnimation() {
    if (noAnimationOptions == null) {
      GlideOptions options = (new GlideOptions()).applyDontAnimate().autoClone();
      noAnimationOptions = options;
    }

    return noAnimationOptions;
  }

  @CheckResult
  @NonNull
  public static GlideOptions noTransformation() {
    if (noTransformationOptions == null) {
      // dontTransform removes transformations from the options. Its result is cached and
      // autoCloned like the other shared instances.
      GlideOptions options = (new GlideOptions()).dontTransform().autoClone();
      noTransformationOptions = options;
    }

    return noTransformationOptions;
  }

  @CheckResult
  @NonNull
  public static <T extends Object> GlideOptions option(@NonNull Option option, @NonNull T value) {
    // Option is a raw type here, so the compiler does not check that the value matches the
    // option's declared type.
    return (new GlideOptions()).set(option, value);
  }

  @CheckResult
  @NonNull
  public static GlideOptions overrideOf(int width, int height) {
    return (new GlideOptions()).override(width, height);
  }

  @CheckResult
  @NonNull
  public static GlideOptions overrideOf(int size) {
    // A single size becomes a square override, so 300 requests a 300 by 300 result.
    return (new GlideOptions()).applyOverride(size);
  }

  @CheckResult
  @NonNull
  public static GlideOptions placeholderOf(@DrawableRes int id) {
    return (new GlideOptions()).placeholder(id);
  }

  @CheckResult
  @NonNull
  public static GlideOptions placeholderOf(@Nullable Drawable drawable) {
    return (new GlideOptions()).placeholder(drawable);
  }

  @CheckResult
  @NonNull
  public static GlideOptions priorityOf(@NonNull Priority priority) {
    return (new GlideOptions()).priority(priority);
  }

  @CheckResult
  @NonNull
  public static GlideOptions signatureOf(@NonNull Key signature) {
    return (new GlideOptions()).signature(signature);
  }

  @CheckResult
  @NonNull
  public static GlideOptions sizeMultiplierOf(@FloatRange(from = 0.0D,to = 1.0D) float value) {
    return (new GlideOptions()).sizeMultiplier(value);
  }

  @CheckResult
  @NonNull
  public static GlideOptions skipMemoryCacheOf(boolean skipMemoryCache) {
    return (new GlideOptions()).skipMemoryCache(skipMemoryCache);
  }

  @CheckResult
  @NonNull
  public static GlideOptions timeoutOf(@IntRange(from = 0L) int value) {
    // Stores the value as HttpGlideUrlLoader's TIMEOUT option, which applies only to loads made
    // through that loader.
    return (new GlideOptions()).applyTimeout(value);
  }

  /**
   * The instance methods below delegate to the apply* methods, which return GlideOptions.
   */
  @CheckResult
  @NonNull
  public GlideOptions centerCrop() {
    return this.applyCenterCrop();
  }

  @CheckResult
  @NonNull
  public GlideOptions centerInside() {
    return this.applyCenterInside();
  }

  @CheckResult
  @NonNull
  public GlideOptions circleCrop() {
    return this.applyCircleCrop();
  }

  @CheckResult
  @NonNull
  public GlideOptions disallowHardwareConfig() {
    return this.applyDisallowHardwareConfig();
  }

  @CheckResult
  @NonNull
  public GlideOptions dontAnimate() {
    return this.applyDontAnimate();
  }

  @CheckResult
  @NonNull
  public GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return this.applyEncodeFormat(format);
  }

  @CheckResult
  @NonNull
  public GlideOptions encodeQuality(@IntRange(from = 0L,to = 100L) int quality) {
    return this.applyEncodeQuality(quality);
  }

  @CheckResult
  @NonNull
  public GlideOptions format(@NonNull DecodeFormat format) {
    return this.applyFormat(format);
  }

  @CheckResult
  @NonNull
  public GlideOptions frame(@IntRange(from = 0L) long frameTimeMicros) {
    return this.applyFrame(frameTimeMicros);
  }

  @CheckResult
  @NonNull
  public GlideOptions optionalCircleCrop() {
    return this.applyOptionalCircleCrop();
  }

  @CheckResult
  @NonNull
  public GlideOptions optionalTransform(@NonNull Transformation transformation) {
    return this.applyOptionalTransform(transformation);
  }

  @CheckResult
  @NonNull
  public GlideOptions override(int size) {
    return this.applyOverride(size);
  }

  @CheckResult
  @NonNull
  public GlideOptions timeout(@IntRange(from = 0L) int value) {
    return this.applyTimeout(value);
  }

  @Deprecated
  @SafeVarargs
  @CheckResult
  @NonNull
  public final GlideOptions transforms(@NonNull Transformation... transformations) {
    return this.applyTransformArray(transformations);
  }

  @CheckResult
  @NonNull
  public GlideOptions transform(@NonNull Class type, @NonNull Transformation transformation) {
    return this.applyTransformFor(type, transformation);
  }

  @SafeVarargs
  @CheckResult
  @NonNull
  public final GlideOptions transform(@NonNull Transformation... transformations) {
    return this.applyTransformVarargs(transformations);
  }

  @CheckResult
  @NonNull
  public GlideOptions optionalTransform(@NonNull Class type, @NonNull Transformation transformation) {
    return this.applyOptionalTransformFor(type, transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions apply(@NonNull BaseRequestOptions options) {
    // Overrides like this one only narrow the return type. The superclass returns this object or a
    // clone of it, and a clone keeps the runtime class, so the cast holds.
    return (GlideOptions)super.apply(options);
  }

  @Override
  @NonNull
  public GlideOptions autoClone() {
    // After autoClone the instance is locked, and any later modifying call returns a modified
    // clone instead of changing this object.
    return (GlideOptions)super.autoClone();
  }

  @CheckResult
  @NonNull
  public GlideOptions applyCenterCrop() {
    // CENTER_OUTSIDE downsampling keeps both decoded dimensions at or above the target, so
    // CenterCrop can fill the target area by cropping rather than enlarging.
    return (GlideOptions)this.transform((DownsampleStrategy)DownsampleStrategy.CENTER_OUTSIDE, (Transformation)(new CenterCrop()));
  }

  @CheckResult
  @NonNull
  public GlideOptions applyCenterInside() {
    // The final true marks this as a required transformation. CENTER_INSIDE downsampling keeps the
    // whole image within the target bounds.
    return (GlideOptions)this.scaleOnlyTransform((DownsampleStrategy)DownsampleStrategy.CENTER_INSIDE, (Transformation)(new CenterInside()), true);
  }

  @CheckResult
  @NonNull
  public GlideOptions applyCircleCrop() {
    // The circle is cut from an image downsampled with CENTER_INSIDE, so the whole source stays
    // within the target before cropping.
    return (GlideOptions)this.transform((DownsampleStrategy)DownsampleStrategy.CENTER_INSIDE, (Transformation)(new CircleCrop()));
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions decode(@NonNull Class<?> clazz) {
    return (GlideOptions)super.decode(clazz);
  }

  @CheckResult
  @NonNull
  public GlideOptions applyDisallowHardwareConfig() {
    Option<Boolean> allowHardwareConfig = Downsampler.ALLOW_HARDWARE_CONFIG;
    Boolean allowed = false;
    // ALLOW_HARDWARE_CONFIG set to false asks the Downsampler not to decode into a hardware-backed
    // Bitmap config.
    return (GlideOptions)((BaseRequestOptions)this).set(allowHardwareConfig, allowed);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (GlideOptions)super.diskCacheStrategy(strategy);
  }

  @CheckResult
  @NonNull
  public GlideOptions applyDontAnimate() {
    // Stored as a GIF option, so this affects only resources decoded through Glide's GIF path.
    return (GlideOptions)((BaseRequestOptions)this).set(GifOptions.DISABLE_ANIMATION, true);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions dontTransform() {
    return (GlideOptions)super.dontTransform();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideOptions)super.downsample(strategy);
  }

  @CheckResult
  @NonNull
  public GlideOptions applyEncodeFormat(@NonNull Bitmap.CompressFormat format) {
    Option<Bitmap.CompressFormat> compressionFormat = BitmapEncoder.COMPRESSION_FORMAT;
    // A null format throws here with this message, before anything is stored.
    Preconditions.checkNotNull(format, "Argument must not be null");
    return (GlideOptions)((BaseRequestOptions)this).set(compressionFormat, format);
  }

  @CheckResult
  @NonNull
  public GlideOptions applyEncodeQuality(@IntRange(from = 0L,to = 100L) int quality) {
    // Same as applyEncodeQuality's factory: the range is not checked, and the value goes to
    // BitmapEncoder's COMPRESSION_QUALITY.
    return (GlideOptions)((BaseRequestOptions)this).set(BitmapEncoder.COMPRESSION_QUALITY, quality);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions fitCenter() {
    return (GlideOptions)super.fitCenter();
  }

  @CheckResult
  @NonNull
  public GlideOptions applyFormat(@NonNull DecodeFormat format) {
    Preconditions.checkNotNull(format);
    // The format is stored under both the Downsampler key and the GIF key, so still images and GIF
    // frames decode with the same format. A null format fails the check before either key is set.
    return (GlideOptions)((BaseRequestOptions)this).set(Downsampler.DECODE_FORMAT, format).set(GifOptions.DECODE_FORMAT, format);
  }

  @CheckResult
  @NonNull
  public GlideOptions applyFrame(@IntRange(from = 0L) long frameTimeMicros) {
    return (GlideOptions)((BaseRequestOptions)this).set(VideoDecoder.TARGET_FRAME, frameTimeMicros);
  }

  @Override
  @NonNull
  public GlideOptions lock() {
    // Once locked, a further modifying call throws unless autoClone is also enabled, in which case
    // it returns a clone.
    return (GlideOptions)super.lock();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    return (GlideOptions)super.onlyRetrieveFromCache(onlyRetrieveFromCache);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions optionalCenterCrop() {
    return (GlideOptions)super.optionalCenterCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions optionalCenterInside() {
    return (GlideOptions)super.optionalCenterInside();
  }

  @CheckResult
  @NonNull
  public GlideOptions applyOptionalCircleCrop() {
    // Optional means the crop is skipped, not treated as an error, when the resource type has no
    // matching transformation. Downsampling here is CENTER_OUTSIDE.
    return (GlideOptions)this.optionalTransform((DownsampleStrategy)DownsampleStrategy.CENTER_OUTSIDE, (Transformation)(new CircleCrop()));
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions optionalFitCenter() {
    return (GlideOptions)super.optionalFitCenter();
  }

  @CheckResult
  @NonNull
  public <Y extends Object> GlideOptions applyOptionalTransformFor(@NonNull Class<Y> clazz, @NonNull Transformation transformation) {
    // false marks the transformation for this class as optional.
    return (GlideOptions)this.transform(clazz, transformation, false);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions priority(@NonNull Priority priority) {
    return (GlideOptions)super.priority(priority);
  }

  @Override
  @CheckResult
  @NonNull
  public <Y extends Object> GlideOptions set(@NonNull Option option, @NonNull Y value) {
    return (GlideOptions)super.set(option, value);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions signature(@NonNull Key key) {
    return (GlideOptions)super.signature(key);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions sizeMultiplier(@FloatRange(from = 0.0D,to = 1.0D) float sizeMultiplier) {
    return (GlideOptions)super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions skipMemoryCache(boolean skipMemoryCache) {
    return (GlideOptions)super.skipMemoryCache(skipMemoryCache);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions theme(@Nullable Resources.Theme theme) {
    return (GlideOptions)super.theme(theme);
  }

  @CheckResult
  @NonNull
  public GlideOptions applyTimeout(@IntRange(from = 0L) int value) {
    return (GlideOptions)((BaseRequestOptions)this).set(HttpGlideUrlLoader.TIMEOUT, value);
  }

  @CheckResult
  @NonNull
  public <Y extends Object> GlideOptions applyTransformFor(@NonNull Class<Y> clazz, @NonNull Transformation transformation) {
    // true marks the transformation for this class as required.
    return (GlideOptions)this.transform(clazz, transformation, true);
  }

  @Deprecated
  @CheckResult
  @SafeVarargs
  @NonNull
  public final GlideOptions applyTransformArray(@NonNull Transformation... transformations) {
    // Always wraps the input in a MultiTransformation, even when there is just one element, and
    // applies the array in order as a required transformation.
    return (GlideOptions)this.transform((Transformation)(new MultiTransformation<Bitmap>(transformations)), true);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions useAnimationPool(boolean use) {
    return (GlideOptions)super.useAnimationPool(use);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions useUnlimitedSourceGeneratorsPool(boolean use) {
    return (GlideOptions)super.useUnlimitedSourceGeneratorsPool(use);
  }

  @Override
  @CheckResult
  public GlideOptions clone() {
    // The clone keeps the GlideOptions runtime class, so the cast holds. The copy comes back
    // unlocked and without auto-clone.
    return (GlideOptions)super.clone();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions error(@Nullable Drawable drawable) {
    return (GlideOptions)super.error(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions error(@DrawableRes int resId) {
    return (GlideOptions)super.error(resId);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions fallback(@Nullable Drawable drawable) {
    return (GlideOptions)super.fallback(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions fallback(@DrawableRes int resId) {
    return (GlideOptions)super.fallback(resId);
  }

  @CheckResult
  @NonNull
  public GlideOptions applyOptionalTransform(@NonNull Transformation transformation) {
    // false makes the transformation optional: it is skipped when it cannot apply, rather than
    // causing an error.
    return (GlideOptions)this.transform(transformation, false);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions override(int width, int height) {
    return (GlideOptions)super.override(width, height);
  }

  @CheckResult
  @NonNull
  public GlideOptions applyOverride(int size) {
    // Forwards to the two-argument override with equal sides, so 64 becomes 64 by 64.
    return (GlideOptions)((BaseRequestOptions)this).override(size, size);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions placeholder(@Nullable Drawable drawable) {
    return (GlideOptions)super.placeholder(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions placeholder(@DrawableRes int resId) {
    return (GlideOptions)super.placeholder(resId);
  }

  @SafeVarargs
  @CheckResult
  @NonNull
  public final GlideOptions applyTransformVarargs(@NonNull Transformation... transformations) {
    // With two or more transformations they are chained in one required MultiTransformation, so
    // (a, b) applies a then b. With exactly one, it is applied directly without wrapping. With
    // none, the options are returned unchanged, or an exception is thrown if they are locked.
    return transformations.length > 1 ? (GlideOptions)this.transform((Transformation)(new MultiTransformation<Bitmap>(transformations)), true) : (transformations.length == 1 ? (GlideOptions)((BaseRequestOptions)this).transform(transformations[0]) : (GlideOptions)this.selfOrThrowIfLocked());
  }

  @Override
  @CheckResult
  @NonNull
  public GlideOptions transform(@NonNull Transformation transformation) {
    // Delegates to the superclass's two-argument transform, with true making the transformation
    // required.
    return (GlideOptions)this.transform(transformation, true);
  }
}
