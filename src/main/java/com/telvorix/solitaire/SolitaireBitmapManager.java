/*
 * Supplies the game's bitmaps (card faces, the card back, pile targets, buttons and the table
 * background) by mapping integer ids to drawable resources and decoding them. Ids below 104 are
 * card faces resolved through the current card style, and ids from 104 up are artwork looked up in
 * getImageResource. The constructor installs a 160-slot cache and makes this object its loader, so
 * loadBitmap(id, dest) decodes on the supplied executor and hands the result to
 * dest.onBitmapLoaded. Settings changes clear only the cache entries or background state they
 * affect. Backgrounds are kept per size in a map; a rotated placeholder is returned at once while
 * a separate thread decodes the real one.
 */
package com.telvorix.solitaire;

import cardfaces.LoadedStateObserver;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.smaato.sdk.video.vast.tracking.c_2;
import com.telvorix.artwork.cards.doubledeck.CardDoubleDeck;
import com.telvorix.artwork.cards.dynamic.CardDynamic;
import com.telvorix.artwork.cards.large.CardLarge;
import com.telvorix.artwork.cards.largeoption.CardLargeOption;
import com.telvorix.solitairesdk.activities.GameSettings;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.CardType;
import com.telvorix.solitairesdk.utils.Utils;

import java.util.Objects;

import java.util.HashMap;
import java.util.concurrent.Executor;

public class SolitaireBitmapManager extends AndroidBitmapManager implements SharedPreferences.OnSharedPreferenceChangeListener, BitmapLoader {
    /**
     * What kind of bitmap to create.
     */
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * Constants identifying the bitmaps used by the game.
     */
    public static final String CARD_BACK_FILE_NAME = "cardBack";
    /**
     * Artwork ids start at 104, the same value as ARTWORK_START, so getResourceId and clearCards
     * treat every id below this one as a card face.
     */
    public static final int BTN_REDEAL = 104;
    public static final int ACE_TARGET = 105;
    public static final int DISCARD_BLANK = 106;
    public static final int KING_TARGET = 107;
    public static final int POKER_TARGET = 108;
    public static final int WILD_CARD = 109;
    public static final int BLANK_CARD = 110;
    public static final int EMPTY_SPACE = 111;
    public static final int VORTEX_TARGET = 112;
    public static final int SHAMROCKS_TARGET = 113;
    /**
     * Boundary between card-face ids 0 to 103 and artwork ids. Styles 9 to 13 fold indices 52 to
     * 103 back onto 0 to 51, and clearCards clears 0 through 103.
     */
    private static final int ARTWORK_START = 104;

    public static final int BTN_MTN_SHUFFLE = 120;
    public static final int CONTROL_BTN = 131;
    public static final int UNDO_BTN = 132;
    public static final int REDO_BTN = 133;
    public static final int NEW_BTN = 134;
    public static final int HELP_BTN = 135;
    public static final int STATS_BTN = 136;
    public static final int HIDE_BTN = 137;
    public static final int SHOW_BTN = 138;
    public static final int INFO_BTN = 139;
    public static final int SETTINGS_BTN = 140;
    public static final int UNDO_BTN_SEL = 141;
    public static final int REDO_BTN_SEL = 142;
    public static final int NEW_BTN_SEL = 143;
    public static final int INFO_BTN_SEL = 144;
    public static final int SETTINGS_BTN_SEL = 145;
    public static final int HELP_BTN_SEL = 146;
    public static final int CARD_OVERLAY = 147;
    public static final int DOUBLE_QUITS_BITMAP = 148;
    /**
     * Size of the bitmap cache; the highest id defined here, 148, fits below it.
     */
    public static final int NUMBER_OF_BITMAPS = 160;
    /**
     * createBitmap rounds the corners of ids below 120 (card faces and the targets 104 to 113) and
     * copies ids from 120 up without rounding.
     */
    private static final int ODD_ARTWORK_START = 120;
    public static final int BTN_FINISH = 122;
    public static final int BTN_FINISH_SORT = 123;
    public static final int CALULATION_BITMAP = 124;
    public static final int BTN_DRAW = 125;

    private static final boolean USE_CACHE = true;

    /**
     * The card type to use
     */
    private CardType cardType;

    /**
     * Card face to use.
     */
    private int mCardFace;

    /**
     * The width of the current backgroundBitmap
     */
    private int bgWidth;

    /**
     * The height of the current backgroundBitmap
     */
    private int bgHeight;

    /**
     * Executor used to load bitmaps
     */
    private final Executor threadPoolExecutor;


    /**
     * The current card back
     */
    private int cardBack;



    /**
     * Set once by initializeSolitaireBitmapManager and null until then; volatile so other threads
     * see the assignment.
     */
    private static volatile SolitaireBitmapManager solitaireBitmapManagerInstance;

    private static final String TAG = "SolitaireBitmapManager";

    /**
     * The background bitmap to use.
     */
    private Bitmap backgroundBitmap;
    /**
     * Backgrounds keyed by requested size. The synchronized methods and the background-loading
     * thread all lock on this object before touching it.
     */
    private final HashMap<Dimension, Bitmap> mBackgroundCache;
    /**
     * A 1x1 black bitmap, scaled and rotated to the requested size as the placeholder when no
     * background has been loaded yet.
     */
    private Bitmap mBlackBitmap;

    /**
     * Must run before any bitmap is requested: it creates the 160-slot cache, makes this object
     * the cache's loader and registers for settings changes. The card face defaults to 3 and the
     * card type to CardType(7) until settings or setCardType change them.
     */
    public SolitaireBitmapManager(Context context, Executor backgroundExecutor) {
        super(context);
        mBackgroundCache = new HashMap<>();
        cardType = new CardType(7);
        cardBack = NOT_SET;
        threadPoolExecutor = backgroundExecutor;

        setBitmapCache(new BaseBitmapCache(NUMBER_OF_BITMAPS));
        setBitmapLoader(this);
        GameSettings.registerOnPreferenceChangeListener(context, this);
        mCardFace = 3;
        new Thread(new c_2(4, this, context)).start();
        // RGB_565 is enough for a single solid black pixel.
        mBlackBitmap = Bitmap.createBitmap(1,1, Bitmap.Config.RGB_565);
        mBlackBitmap.eraseColor(Color.BLACK);
    }




    /**
     * Marks cardBack as needing a fresh read from settings. Being static, it is already
     * initialised when the constructor assigns it, even though it is declared below the
     * constructor.
     */
    private static int NOT_SET = Integer.MIN_VALUE;

    /**
     * Resource of the first card-back table entry. It is used when the setting is out of range,
     * and by getResourceId for a custom back (-1).
     */
    private int defaultCardBackResource() {
        return Constants.CARD_ARRAY[Constants.CARD_LOOKUP_TABLE[0]];
    }

    /**
     * Drops both the current background and every cached size, so the next getBackgroundBitmap
     * call finds backgroundBitmap null and rebuilds.
     */
    private synchronized void clearBackground() {
        backgroundBitmap = null;
        mBackgroundCache.clear();
    }

    /**
     * Empties the card-back slot and resets cardBack, so getCardBack reads the setting again on
     * its next call.
     */
    public void clearCardBacks() {
        getBitmapCache().onBitmapLoaded(BLANK_CARD, null);
        cardBack = NOT_SET;
    }

    /**
     * Clears every card-face slot from 0 to ARTWORK_START - 1 (103) and leaves all artwork slots
     * untouched.
     */
    public void clearCards() {
        recycleBitmaps(0, ARTWORK_START - 1);
    }

    /**
     * Empties the menu button slots and their selected variants, so the next load chooses light or
     * dark drawables from the current setting.
     */
    public void clearMenuIcons() {
        BitmapCache bitmapCache = getBitmapCache();
        bitmapCache.onBitmapLoaded(UNDO_BTN, null);
        bitmapCache.onBitmapLoaded(UNDO_BTN_SEL, null);
        bitmapCache.onBitmapLoaded(REDO_BTN, null);
        bitmapCache.onBitmapLoaded(REDO_BTN_SEL, null);
        bitmapCache.onBitmapLoaded(NEW_BTN, null);
        bitmapCache.onBitmapLoaded(NEW_BTN_SEL, null);
        bitmapCache.onBitmapLoaded(HELP_BTN, null);
        bitmapCache.onBitmapLoaded(HELP_BTN_SEL, null);
        bitmapCache.onBitmapLoaded(STATS_BTN, null);
        bitmapCache.onBitmapLoaded(HELP_BTN, null);
        bitmapCache.onBitmapLoaded(HELP_BTN_SEL, null);
        bitmapCache.onBitmapLoaded(INFO_BTN, null);
        bitmapCache.onBitmapLoaded(INFO_BTN_SEL, null);
        bitmapCache.onBitmapLoaded(SETTINGS_BTN, null);
        bitmapCache.onBitmapLoaded(SETTINGS_BTN_SEL, null);
    }

    /**
     * Copies the bitmap into a new bitmap of the given config. Artwork
     * below ODD_ARTWORK_START gets rounded corners.
     */
    private Bitmap createBitmap(int index, Bitmap.Config config,
                                Bitmap bitmap) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        Rect rect = new Rect(0, 0, bitmapWidth, bitmapHeight);
        // The copy keeps the source's exact size; only the pixel config changes, plus the corners
        // for low ids.
        Bitmap bmp = Bitmap.createBitmap(bitmapWidth, bitmapHeight, config);

        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // Example: a 200-pixel-wide card face with index below 120 gets a corner radius of
        // round(200 * 0.03) = 6.
        if (index < ODD_ARTWORK_START) {
        drawRoundedCornerBitmap(bitmap, canvas, rect,
                    Math.round(bitmapWidth * .03));
        } else {
            canvas.drawBitmap(bitmap, null, rect, paint);
        }

        return bmp;
    }

    /**
     * Decodes resourceId directly from resources, falling back to the drawable's own bitmap when
     * decoding is skipped or returns null.
     */
    private Bitmap decodeBitmap(int id, int resourceId) {
        Bitmap bitmap = null;
        // Ids 130 to 139 are always taken from their drawables
        boolean useDecodeResource = !(id > 129 && id < 140);
        Resources resources = getContext().getResources();
        if (useDecodeResource) {
            bitmap = BitmapFactory.decodeResource(
                    resources, resourceId, new BitmapFactory.Options());
        }
        if (bitmap == null) {
            // The cast assumes the resource is a BitmapDrawable. The returned bitmap is the
            // drawable's own, which createBitmap then draws into a fresh bitmap.
            BitmapDrawable bmpDraw = (BitmapDrawable) resources.getDrawable(resourceId);
            bitmap = bmpDraw.getBitmap();
            // A recycled bitmap cannot be drawn, so loading stops here with an exception instead
            // of failing later inside createBitmap.
            if(bitmap.isRecycled()) {
                throw new UnsupportedOperationException("Wierd");
            }
        }
        return bitmap;
    }

    /**
     * backgroundData is the background setting. A value of -1 reads the user's image from the
     * stored file path, other values index the built-in table, and values past the table's end
     * fall back to entry 0.
     */
    private Bitmap getBaseBackgroundBitmap(int bgWidth, int bgHeight, int backgroundData) {
        Bitmap bitmap;
        if (backgroundData == -1) {
            // Use custom background.
            final Resources resources = getContext().getResources();
            String bitmapFilePath = GameSettings.getBackgroundFilePath(getContext());
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image bounds, so calculateInSampleSize can pick a
            // downsampling factor for the target size before the second pass decodes the pixels.
            options.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeFile(bitmapFilePath, options);
            options.inSampleSize = AndroidBitmapManager.calculateInSampleSize(options, bgWidth, bgHeight);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(bitmapFilePath, options);
            if (bitmap == null) {
	    		/* If the file is missing, keep the current
	    		 * background or use the default one.
	    		 * The preference is left unchanged.
	    		 */
                Log.w(TAG,"Custom background not found loading default");
                // The current background is returned as the base image, and the caller rotates it
                // again to the requested size.
                if (backgroundBitmap != null) {
                    return backgroundBitmap;
                }
                bitmap = BitmapFactory.decodeResource(
                        resources, Constants.BACKGROUND_ARRAY[
                                Constants.BACKGROUND_LOOKUP_TABLE[0]], null);
            }
        } else {
            // Use a built-in background
            int idx;
            // Example: a setting of 2 resolves to BACKGROUND_ARRAY[BACKGROUND_LOOKUP_TABLE[2]].
            if (backgroundData < Constants.BACKGROUND_LOOKUP_TABLE.length) {
                idx = Constants.BACKGROUND_LOOKUP_TABLE[backgroundData];
                idx = Constants.BACKGROUND_ARRAY[idx];
            } else {
                idx = Constants.BACKGROUND_LOOKUP_TABLE[0];
                idx = Constants.BACKGROUND_ARRAY[idx];
            }
            final Resources resources = getContext().getResources();
            try {
                bitmap = BitmapFactory.decodeResource(resources, idx, null);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.background_green_baize);
                Objects.requireNonNull(drawable);
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            }
        }
        return bitmap;
    }

    private Bitmap getCustomCardBack() {
        return Utils.readBitmapFromFile(getContext(), CARD_BACK_FILE_NAME);
    }

    /**
     * For a custom back (setting -1) this returns the default back resource. loadBitmap reaches it
     * only after the saved card-back file yields null.
     */
    private int getResourceId(int key) {
        if (key == BLANK_CARD && GameSettings.getCardBack(getContext()) == -1) {
            return defaultCardBackResource();
        }
        if (key >= ARTWORK_START) {
            return getImageResource(key);
        } else {
            return getCardResource(key, getCardStyle());
        }
    }

    /**
     * Returns at once with a placeholder, either the previous live background or the black pixel
     * rotated to the requested size, and stores it under dimension. A new thread then decodes the
     * configured background and swaps it in under the lock. It then passes get(0) for id 0 to the
     * cache, which runs the registered update listener.
     */
    public Bitmap createAndCacheBackground(final int bgWidth, final int bgHeight, final Dimension dimension) {
        Bitmap safeBackground;
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            safeBackground = rotateBackground(bgWidth, bgHeight, backgroundBitmap);
        } else {
            safeBackground = rotateBackground(bgWidth, bgHeight, mBlackBitmap);
        }
        mBackgroundCache.put(dimension, safeBackground);
        backgroundBitmap = safeBackground;
        new Thread(()->{
            final int backgroundId = GameSettings.getBackground(getContext());
            final Bitmap base = getBaseBackgroundBitmap(bgWidth,bgHeight, backgroundId);
            final Bitmap newBg = rotateBackground(bgWidth, bgHeight, base);
            synchronized (this) {
                // If the map already holds more than one size, every entry is dropped before the
                // new one is added, so the map cannot keep growing.
                if (mBackgroundCache.size() > 1) {
                    mBackgroundCache.clear();
                }
                mBackgroundCache.put(dimension, newBg);
                backgroundBitmap = newBg;
            }
            getBitmapCache().onBitmapLoaded(0, get(0));
        }).start();
        // Returns the placeholder set above, unless the loading thread has already swapped in the
        // decoded bitmap.
        return backgroundBitmap;
    }

    /**
     * There are three outcomes. If the size is unchanged and the bitmap is live, it is returned. A
     * live cached bitmap for a new size becomes the current one. Otherwise a placeholder is built
     * and the real background is loaded in the background. Example: after switching from 1080x1920
     * to 1920x1080, the first call misses the cache and returns a rotated placeholder.
     */
    public synchronized Bitmap getBackgroundBitmap(final int bgWidth, final int bgHeight) {
        // fetched is true when there is no usable bitmap, which forces the lookup even when the
        // size has not changed.
        final boolean fetched = backgroundBitmap == null || backgroundBitmap.isRecycled();

        if (this.bgWidth == bgWidth && this.bgHeight == bgHeight && !fetched) {
            return backgroundBitmap;
        }

        this.bgWidth = bgWidth;
        this.bgHeight = bgHeight;

        final Dimension dimension = new Dimension(bgWidth, bgHeight);
        final Bitmap cachedBitmap = mBackgroundCache.get(dimension);
        if(cachedBitmap != null && !cachedBitmap.isRecycled()) {
            backgroundBitmap = cachedBitmap;
            return cachedBitmap;
        }
        return createAndCacheBackground(bgWidth, bgHeight, dimension);
    }

    /**
     * Resolves the card-back resource lazily from settings and keeps it until clearCardBacks
     * resets it. Example: a setting of 1 gives CARD_ARRAY[CARD_LOOKUP_TABLE[1]], and any value at
     * or past the table length gives the default back.
     */
    public int getCardBack() {
        if (cardBack == NOT_SET) {
            int userCardBack = GameSettings.getCardBack(getContext());
            if (userCardBack < Constants.CARD_LOOKUP_TABLE.length) {
                cardBack = Constants.CARD_ARRAY[Constants.CARD_LOOKUP_TABLE[userCardBack]];
            } else {
                cardBack = defaultCardBackResource();
            }
        }
        return cardBack;
    }

    /**
     * Maps a card index and a style number to a drawable id. Styles 2 and 3 share the dynamic set.
     * Styles 9 to 13 index their tables only from 0 to 51, so second-deck indices wrap, e.g. 60
     * becomes 8. Any other style, such as 1 or 8, throws.
     */
    public int getCardResource(int i, int style) {
        int cardValue;
        switch (style) {
            case 2:
            case 3:
                return CardDynamic.cardImageDynamic(i);
            case 4:
                return CardLargeOption.cardImageLargeOption(i);
            case 5:
                return CardLarge.cardImageLarge(i);
            case 6:
                return CardDoubleDeck.cardImageSmall(i);
            case 7:
                return CardDynamic.cardImageDynamicAlternate(i);
            case 9:
                if (i > 51) {
                    cardValue = i - 52;
                } else {
                    cardValue = i;
                }
                return LoadedStateObserver.cardFacesStyle9[cardValue];
            case 10:
                if (i > 51) {
                    cardValue = i - 52;
                } else {
                    cardValue = i;
                }
                return LoadedStateObserver.cardFacesStyle10[cardValue];
            case 11:
                if (i > 51) {
                    cardValue = i - 52;
                } else {
                    cardValue = i;
                }
                return LoadedStateObserver.cardFacesStyle11[cardValue];
            case 12:
                if (i > 51) {
                    cardValue = i - 52;
                } else {
                    cardValue = i;
                }
                return LoadedStateObserver.cardFacesStyle12[cardValue];
            case 13:
                if (i > 51) {
                    cardValue = i - 52;
                } else {
                    cardValue = i;
                }
                return LoadedStateObserver.cardFacesStyle13[cardValue];
            default:
                throw new UnsupportedOperationException("Unknown Card Style: " +
                        Integer.toString(style));
        }
    }

    /**
     * The style depends on both the game's CardType and the chosen face. setCardType compares this
     * value to decide whether card faces must be cleared.
     */
    public int getCardStyle() {
        return cardType.getCardStyle(mCardFace);
    }

    /**
     * Executor tasks call through here. Decoding runs on the calling thread and the result goes to
     * loadTarget.
     */
    public static void loadBitmapInto(SolitaireBitmapManager bitmapManager,
                                      int id, BitmapCache loadTarget) {
        bitmapManager.loadBitmapAndNotify(id, loadTarget);
    }

    /**
     * Rereads the face from settings and clears the card-face slots so they follow the new style.
     */
    public static void refreshCardFace(SolitaireBitmapManager bitmapManager, Context context) {
        bitmapManager.refreshCardFaceFromSettings(context);
    }

    /**
     * The listener runs whenever a bitmap lands in the cache. It replaces the one registered
     * before.
     */
    public void registerUpdateListener(Runnable listener) {
        getBitmapCache().registerCacheUpdateListener(listener);
    }

    public static SolitaireBitmapManager getSolitaireBitmapManager() {
        return solitaireBitmapManagerInstance;
    }

    /**
     * Allowed once; a second call throws instead of replacing the existing instance.
     */
    public static void initializeSolitaireBitmapManager(Context context,
                                                        Executor executor) {
        if (solitaireBitmapManagerInstance == null) {
            solitaireBitmapManagerInstance =
                    new SolitaireBitmapManager(context, executor);
        } else {
            throw new UnsupportedOperationException(
                    "Bitmap manager already initialized");
        }
    }

    /**
     * Maps artwork ids to drawables. Each menu button and its selected variant return the same
     * light or dark drawable, chosen by the original-experience setting when the bitmap is loaded.
     * Ids without a case, such as 121 or 150, throw.
     */
    public int getImageResource(int id) {
        switch (id) {
            case BTN_REDEAL:
                return 2131232267;
            case ACE_TARGET:
                return 2131231982;
            case DISCARD_BLANK:
                return 2131231824;
            case KING_TARGET:
                return 2131232089;
            case POKER_TARGET:
                return 2131232261;
            case WILD_CARD:
                return 2131232707;
            // BLANK_CARD resolves to the current card-back resource, which is cached in cardBack.
            case BLANK_CARD:
                return getCardBack();
            case EMPTY_SPACE:
                return 2131231997;
            case VORTEX_TARGET:
                return 2131232705;
            case SHAMROCKS_TARGET:
                return 2131232537;
            case NEW_BTN:
                if (GameSettings.useOriginalExperience(getContext())) {
                    return R.drawable.new_light;
                } else {
                    return R.drawable.new_dark;
                }
            case HELP_BTN:
                if (GameSettings.useOriginalExperience(getContext())) {
                    return R.drawable.help_light;
                } else {
                    return R.drawable.help_dark;
                }
            case UNDO_BTN:
                if (GameSettings.useOriginalExperience(getContext())) {
                    return R.drawable.undo_light;
                } else {
                    return R.drawable.undo_dark;
                }
            case REDO_BTN:
                if (GameSettings.useOriginalExperience(getContext())) {
                    return R.drawable.redo_light;
                } else {
                    return R.drawable.redo_dark;
                }
            case STATS_BTN:
                if (GameSettings.useOriginalExperience(getContext())) {
                    return R.drawable.stats_light;
                } else {
                    return R.drawable.stats_dark;
                }
            case SETTINGS_BTN:
                if (GameSettings.useOriginalExperience(getContext())) {
                    return R.drawable.settings_light;
                } else {
                    return R.drawable.settings_dark;
                }
            case INFO_BTN:
                if (GameSettings.useOriginalExperience(getContext())) {
                    return R.drawable.stats_light;
                } else {
                    return R.drawable.stats_dark;
                }
            case SHOW_BTN:
                return R.drawable.show_button_rd;
            case HIDE_BTN:
                return R.drawable.hide_button_rd;
            case CONTROL_BTN:
                return R.drawable.ctrl_mtn_rd;
            case BTN_FINISH:
                return R.drawable.finish_button_rd;
            case BTN_DRAW:
                return R.drawable.draw_button_rd;
            case BTN_FINISH_SORT:
                return R.drawable.finish_sort_rd;
            case CALULATION_BITMAP:
                return R.drawable.calculating_rd;
            case BTN_MTN_SHUFFLE:
                return R.drawable.shuffle_button_rd;
            case CARD_OVERLAY:
                return R.drawable.card_overlay;
            case DOUBLE_QUITS_BITMAP:
                return R.drawable.double_quits_bitmap;
            case NEW_BTN_SEL:
                if (GameSettings.useOriginalExperience(getContext())) {
                    return R.drawable.new_light;
                } else {
                    return R.drawable.new_dark;
                }
            case HELP_BTN_SEL:
                if (GameSettings.useOriginalExperience(getContext())) {
                    return R.drawable.help_light;
                } else {
                    return R.drawable.help_dark;
                }
            case INFO_BTN_SEL:
                if (GameSettings.useOriginalExperience(getContext())) {
                    return R.drawable.stats_light;
                } else {
                    return R.drawable.stats_dark;
                }
            case UNDO_BTN_SEL:
                if (GameSettings.useOriginalExperience(getContext())) {
                    return R.drawable.undo_light;
                } else {
                    return R.drawable.undo_dark;
                }
            case REDO_BTN_SEL:
                if (GameSettings.useOriginalExperience(getContext())) {
                    return R.drawable.redo_light;
                } else {
                    return R.drawable.redo_dark;
                }
            case SETTINGS_BTN_SEL:
                if (GameSettings.useOriginalExperience(getContext())) {
                    return R.drawable.settings_light;
                } else {
                    return R.drawable.settings_dark;
                }
            default:
                throw new UnsupportedOperationException(
                        "Unknown Image Request: " + Integer.toString(id)
                );
        }
    }

    /**
     * Asynchronous form: decoding runs on the executor, and dest.onBitmapLoaded is called on that
     * executor's thread.
     */
    @Override
    public void loadBitmap(int id, BitmapCache dest) {
        threadPoolExecutor.execute(() -> loadBitmapInto(this, id, dest));
    }

    private void loadBitmapAndNotify(int id, BitmapCache loadTarget) {
        loadTarget.onBitmapLoaded(id, loadBitmap(id));
    }

    /**
     * Synchronous decode. When the back setting is -1, a card back read from the saved file is
     * used if present. Otherwise the id resolves to a resource, which is decoded and drawn into an
     * ARGB_8888 bitmap, with rounded corners below id 120.
     */
    @Override
    public Bitmap loadBitmap(int id) {
        if (id == BLANK_CARD && GameSettings.getCardBack(getContext()) == -1) {
            Bitmap bmp = getCustomCardBack();
            if (bmp != null) {
                return createBitmap(id, BITMAP_CONFIG, bmp);
            }
        }
        int resourceId = getResourceId(id);
        Bitmap bitmap = decodeBitmap(id, resourceId);
        return createBitmap(id, BITMAP_CONFIG, bitmap);
    }

    @Override
    public int getNumberOfBitmaps() {
        return NUMBER_OF_BITMAPS;
    }

    /**
     * Only four keys have an effect, and each clears just the state it affects; any other key is
     * ignored. A face change stores the new value, defaulting to 3, before clearing, so reloads
     * use the new style.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          String key) {
        if (key.equals("background") ||
                key.equals("bg_file_path")) {
            clearBackground();
        } else if (key.equals("cards")) {
            clearCardBacks();
        } else if (key.equals("card_face")) {
            mCardFace = sharedPreferences.getInt(key, 3);
            clearCards();
        }
    }

    private void refreshCardFaceFromSettings(Context context) {
        mCardFace = GameSettings.getCardFace(context);
        if (cardType != null) {
            clearCards();
        }
    }

    /**
     * Rotates the source to match the requested orientation. A landscape image for a portrait
     * request turns 90 degrees, and a portrait or square image for a landscape or square request
     * turns 270. Matching orientations stay at 0. Example: a 1920x1080 image for a 1080x1920
     * request gives rotation 90, w 1080 and h 1920.
     */
    private Bitmap rotateBackground(int bgWidth, int bgHeight, Bitmap backgroundBitmap) {
        boolean requestPortrait = bgHeight > bgWidth;
        boolean isLandscape = backgroundBitmap.getWidth() > backgroundBitmap
                .getHeight();
        int w, h, rotation;

        if (requestPortrait && isLandscape) {
            rotation = 90;
            w = Math.min(bgWidth, bgHeight);
            h = Math.max(bgWidth, bgHeight);
        } else if (!requestPortrait && !isLandscape) {
            rotation = 270;
            w = Math.max(bgWidth, bgHeight);
            h = Math.min(bgWidth, bgHeight);
        } else {
            rotation = 0;
            w = bgWidth;
            h = bgHeight;
        }

        return AndroidBitmapManager.rotate(backgroundBitmap, rotation, w, h);
    }

    /**
     * Replaces the background with a mutable ARGB_8888 copy, rotated to the last requested size.
     * The cache is emptied, so any other size is rebuilt.
     */
    public synchronized void setBackgroundBitmap(Bitmap bitmap) {
        clearBackground();
        backgroundBitmap = rotateBackground(bgWidth, bgHeight, bitmap.copy(Bitmap.Config.ARGB_8888,true));

    }
    /**
     * Puts an immutable copy straight into the card-back slot, without the corner rounding that
     * loadBitmap applies.
     */
    public void setCardBitmap(Bitmap bitmap) {
        Bitmap newBitmap = bitmap.copy(bitmap.getConfig(), false);
        getBitmapCache().onBitmapLoaded(BLANK_CARD, newBitmap);
    }

    /**
     * Only stores the setting. mCardFace itself changes through onSharedPreferenceChanged or
     * refreshCardFaceFromSettings.
     */
    public void setCardFace(int faceType) {
        GameSettings.setCardFace(getContext(), faceType);
    }

    /**
     * Card faces are cleared only when the style for the current face differs between the old and
     * new card types.
     */
    public void setCardType(CardType newCardType) {
        CardType oldCardType = cardType;
        cardType = newCardType;

        if(oldCardType != null && oldCardType.
                getCardStyle(mCardFace) != cardType.
                getCardStyle(mCardFace)) {
            clearCards();
        }
    }
    /**
     * Value key for mBackgroundCache. The XOR hash is the same for swapped sizes such as 1080x1920
     * and 1920x1080, but equals still tells them apart.
     */
    public static class Dimension {
        public final Integer width, height;

        public Dimension(int width, int height) {
            this.height = height;
            this.width = width;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == null) {
                return false;
            }
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Dimension)) {
                return false;
            }
            Dimension rhs = (Dimension) obj;
            return rhs.width.equals(width) && rhs.height.equals(height);
        }

        @Override
        public int hashCode() {
            return height.hashCode() ^ width.hashCode();
        }
    }
}
