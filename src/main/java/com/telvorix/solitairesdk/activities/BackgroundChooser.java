/*
 * Lets the player choose a table background, a card back and a card size, showing each choice at
 * once in a live preview. Two ViewPagers use appearance adapters that put an optional custom image
 * on page 0, so pager positions are one ahead of stored indexes whenever a custom image exists; -1
 * is stored for the custom image. Page selections write straight to GameSettings and redraw the
 * preview. Images picked from the gallery return through onActivityResult: backgrounds are stored
 * directly, while card images go through a crop step before the card pager is rebuilt.
 */
package com.telvorix.solitairesdk.activities;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.telvorix.solitaire.Constants;
import com.telvorix.solitaire.SolitaireBitmapManager;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.TrackingReporter;
import com.telvorix.solitairesdk.basegame.CardType;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.service.SolitareLoadedListener;
import com.telvorix.solitairesdk.utils.Utils;
import com.telvorix.solitairesdk.views.CheckableImageView;
import com.telvorix.solitairesdk.views.PagerContainer;
import com.telvorix.solitairesdk.views.SolitairePreviewView;

import eu.janmuller.android.simplecropimage.CropImage;

public class BackgroundChooser extends GameActivity implements SolitaireGamePreview,
        View.OnClickListener {
    private static final String TAG = "BackGroundChooser";
    private static final int REQUEST_CODE_SELECT_BACKGROUND = 0;
    private static final int REQUEST_CODE_SELECT_CARD = 1;
    private static final int REQUEST_CODE_CROP_IMAGE = 2;
    private static final int IMAGE_PADDING = 4;
    /**
     * Package-visible so the appearance adapter can frame the default page when it creates it;
     * later selections move the frame through AppearencePageSelecedListener.
     */
    static final int FRAME = R.drawable.img_border;
    /**
     * Read once in onCreate and compared in onStop with finalBackground, which only
     * updateGameBackground sets, to decide whether a background change is reported.
     */
    private int startBackground;
    private int finalBackground;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the init methods run, because each of them looks up its
        // views by id.
        setContentView(R.layout.layout_appearance);
        initBackgroundPager();
        initCardPager();
        initOptionCards();

        final View done = findViewById(R.id.btnDone);
        done.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        final View preview = findViewById(R.id.chooserpreview);
        preview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // When GameSettings.getInterface returns false, the game activity is started
                // before this one finishes; otherwise the screen just closes.
                if (!GameSettings.getInterface(BackgroundChooser.this)) {
                    Intent intent = new Intent(BackgroundChooser.this, SolitaireGameActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        });


        findViewById(R.id.btnBackgroundFile).setOnClickListener(this);
        findViewById(R.id.btnCardFile).setOnClickListener(this);

        startBackground = GameSettings.getBackground(this);
    }

    @Override
    protected void onStop() {
        // The event is sent only when tracking is enabled in the config and the last selected
        // background differs from the one read at start.
        if (ConfigHolder.getConfig().isUseTracking() && startBackground != finalBackground) {
            TrackingReporter.sendEvent(this, "Settings", "select_background", Integer.toString(finalBackground), 0L);
        }
        super.onStop();
    }

    /**
     * Initialize the option cards check boxes
     */

    protected void initOptionCards() {
        final CheckableImageView ivCard = (CheckableImageView) findViewById(R.id.ivCard);
        final CheckableImageView ivCardOption = (CheckableImageView) findViewById(R.id.ivCardOption);
        ivCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the stored setting even when no game is loaded yet; the loaded game's own
                // settings are updated only when getGame returns one.
                GameSettings.setLargeCards(BackgroundChooser.this, false);
                SolitaireGame game = getGame();
                if (game != null) {
                    game.getGameSettings().setUseOptionCards(false);
                }
                // The two image views act as a pair: each click checks one and unchecks the other.
                ivCard.setChecked(true);
                ivCardOption.setChecked(false);
                final SolitairePreviewView preview = (SolitairePreviewView) findViewById(R.id.chooserpreview);
                preview.invalidate();
            }
        });
        ivCardOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSettings.setLargeCards(BackgroundChooser.this, true);
                SolitaireGame game = getGame();
                if (game != null) {
                    game.getGameSettings().setUseOptionCards(true);
                }
                ivCard.setChecked(false);
                ivCardOption.setChecked(true);
                final SolitairePreviewView preview = (SolitairePreviewView) findViewById(R.id.chooserpreview);
                preview.invalidate();
            }
        });
        // The starting check state comes from the stored setting, so exactly one of the two views
        // starts checked.
        final boolean optionCards = GameSettings.getLargeCardsSetting(this);
        if (optionCards) {
            ivCardOption.setChecked(true);
        } else {
            ivCard.setChecked(true);
        }
    }

    /**
     * Initialize the cardback pager
     */
    private void initCardPager() {
        final ViewPager viewPager = (ViewPager) findViewById(R.id.vpCards);
        // The stored index counts built-in card backs only, or is -1 for the custom image.
        int curentCardbackPosition = GameSettings.getCardBack(getApplicationContext());
        final CardAppearancePagerAdapter appearancePagerAdapter = new CardAppearancePagerAdapter(getApplicationContext(),
                Constants.CARD_ARRAY,
                Constants.CARD_LOOKUP_TABLE,
                curentCardbackPosition,
                R.layout.widget_cardback_preview_image);
        viewPager.setAdapter(appearancePagerAdapter);
        // Keeps up to 15 pages on each side attached, so the frame-clearing loop in the page
        // listener reaches them.
        viewPager.setOffscreenPageLimit(15);

        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Converts dp to pixels: at density 2.0, the 4 dp padding becomes 8 px and the 21 dp
        // margin below becomes 42 px.
        appearancePagerAdapter.setPadding(Math.round(IMAGE_PADDING * metrics.density));
        viewPager.setPageMargin(Math.round(21 * metrics.density));
        viewPager.setClipChildren(false);

        final PagerContainer pagerContainer = (PagerContainer) findViewById(R.id.pager_container_cards);
        pagerContainer.setPageSelectedListener(new AppearencePageSelecedListener(viewPager, new AppearencePageSelecedListener.ImageSelectedListener() {
            public void onImageSelected(int position) {
                // Page 0 is the custom image, so page p maps to stored index p - 1; page 0 yields
                // -1, the value stored for the custom image.
                if (appearancePagerAdapter.hasCustom()) {
                    updateGameCards(position - 1);
                } else {
                    updateGameCards(position);
                }
            }
        }));
        // Shifts the stored index into pager positions: a stored 2 becomes page 3, and a stored -1
        // becomes page 0, the custom image.
        if (appearancePagerAdapter.hasCustom()) {
            curentCardbackPosition = curentCardbackPosition + 1;
        }
        viewPager.setCurrentItem(curentCardbackPosition);
    }

    /**
     * Initialize the background pager
     */
    protected void initBackgroundPager() {
        final ViewPager viewPager = (ViewPager) findViewById(R.id.vpBackgrounds);
        int currentBackgroundPosition = GameSettings.getBackground(getApplicationContext());
        final BackgroundAppearancePagerAdapter appearancePagerAdapter = new BackgroundAppearancePagerAdapter(getApplicationContext(),
                Constants.BACKGROUND_THUMBNAIL_ARRAY,
                Constants.BACKGROUND_LOOKUP_TABLE,
                currentBackgroundPosition,
                R.layout.widget_background_preview_image);
        viewPager.setAdapter(appearancePagerAdapter);
        // Keeps fewer background pages attached than the card pager does.
        viewPager.setOffscreenPageLimit(6);

        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        appearancePagerAdapter.setPadding(Math.round(IMAGE_PADDING * metrics.density));
        viewPager.setPageMargin(Math.round(15 * metrics.density));
        viewPager.setClipChildren(false);
        // Same shift as for card backs: with a custom background, stored index 0 is page 1.
        if (appearancePagerAdapter.hasCustom()) {
            currentBackgroundPosition = currentBackgroundPosition + 1;
        }
        viewPager.setCurrentItem(currentBackgroundPosition);
        final PagerContainer pagerContainer = (PagerContainer) findViewById(R.id.pager_container_backgrounds);
        pagerContainer.setPageSelectedListener(new AppearencePageSelecedListener(viewPager, new AppearencePageSelecedListener.ImageSelectedListener() {
            public void onImageSelected(int position) {
                if (appearancePagerAdapter.hasCustom()) {
                    updateGameBackground(position - 1);
                } else {
                    updateGameBackground(position);
                }
            }
        }));
    }

    private void updateGameCards(int position) {
        GameSettings.setCardBack(getApplicationContext(), position);
        SolitairePreviewView preview = (SolitairePreviewView) findViewById(R.id.chooserpreview);
        preview.invalidate();
    }

    /**
     * Saves the index and redraws the preview; the index is already corrected for the custom page
     * by the caller.
     */
    public void updateGameBackground(int position) {
        GameSettings.setBackground(getApplicationContext(), position);
        SolitairePreviewView preview = (SolitairePreviewView) findViewById(R.id.chooserpreview);
        preview.invalidate();
        // Remembered for the tracking check in onStop.
        finalBackground = position;
    }

    public void setupGamePreview(SolitaireGame solitaireGame, boolean updateScreen) {
        final SolitairePreviewView preview = (SolitairePreviewView) findViewById(R.id.chooserpreview);
        // Guards against the preview view being absent from the current layout.
        if (preview != null) {
            preview.onLoad(solitaireGame);
        }
    }

    private SolitaireGame getGame() {
        // Returns null until solitaireService is available, so callers must check.
        return solitaireService == null ? null : solitaireService.getSolitaireGame();
    }

    @Override
    public void onLoad(SolitaireGame solitaireGame) {
        setupGamePreview(solitaireGame, true);
        CardType cardType = solitaireGame.getCardType();
        // For card style 2, the plain-card choice is disabled, the option-card view is forced on,
        // and both click listeners are removed, so the size can no longer be changed on this
        // screen.
        if (cardType != null && cardType.getCardStyle() == 2) {
            final CheckableImageView ivCard = (CheckableImageView) findViewById(R.id.ivCard);
            final CheckableImageView ivCardOption = (CheckableImageView) findViewById(R.id.ivCardOption);
            ivCard.setDisabled(true);
            ivCard.setChecked(false);
            ivCard.setOnClickListener(null);
            ivCardOption.setChecked(true);
            ivCardOption.setOnClickListener(null);

        }
    }

    @Override
    protected SolitareLoadedListener getSolitaireLoadedListener() {
        // Returns the activity itself, so the loaded game arrives in onLoad above.
        return this;
    }

    //Listens for results from background file chooser, card file chooser and crop image intent.

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT_BACKGROUND) {
                String filePath = getFilePath(data);
                // A null path, or a path for which Utils.containsUrl returns true, is rejected
                // with a toast.
                if (filePath != null && !Utils.containsUrl(filePath)) {
                    GameSettings.setBackgroundFilePath(this, filePath);
                    // -1 selects the custom image, and rebuilding the pager creates a new adapter
                    // that now loads that file and adds it as page 0.
                    GameSettings.setBackground(this, -1);
                    initBackgroundPager();
                } else {
                    showBadImageToast();
                }
            } else if (requestCode == REQUEST_CODE_SELECT_CARD) {
                String filePath = getFilePath(data);
                if (filePath != null && !Utils.containsUrl(filePath)) {
                    // The picked card image goes to the crop activity first; its result returns
                    // with REQUEST_CODE_CROP_IMAGE.
                    Intent intent = new Intent(this, CropImage.class);
                    intent.putExtra("image-path", filePath);
                    intent.putExtra("scale", true);

                    // Aspect 46:61 matches the card-back preview shape.
                    intent.putExtra("aspectX", 46);
                    intent.putExtra("aspectY", 61);
                    intent.putExtra("return-data", true);
                    startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
                } else {
                    showBadImageToast();
                }
            } else if (requestCode == REQUEST_CODE_CROP_IMAGE) {
                // The old value is read before it is overwritten: if the custom back was already
                // selected, cached card-back bitmaps are cleared so the new crop is drawn instead
                // of the old one.
                int currentCardBack = GameSettings.getCardBack(this);
                GameSettings.setCardBack(this, -1);
                if (currentCardBack == -1) {
                    SolitaireBitmapManager.getSolitaireBitmapManager().clearCardBacks();
                }
                initCardPager();
            }
        }
    }

    protected void showBadImageToast() {
        Toast toast = Toast.makeText(this, R.string.bad_image_format, Toast.LENGTH_LONG);
        final View toastView = getLayoutInflater().inflate(R.layout.tiptext, null);
        toast.setView(toastView);
        TextView view = (TextView) toast.getView().findViewById(R.id.tiptext);
        view.setText(this.getResources().getString(R.string.bad_image_format));
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Resolves the content URI through the MediaStore DATA column; returns null if the query gives
     * no cursor, no rows, or no such column, which leads the caller to show the bad-image toast.
     */
    private String getFilePath(Intent data) {
        String filePath = null;
        Uri selectedImage = data.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};

        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (columnIndex >= 0) {
                    filePath = cursor.getString(columnIndex);
                }
            }
            // Closed only when non-null, on every path that opened it.
            cursor.close();
        }
        return filePath;
    }

    //Listener for the file chooser buttons
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.btnBackgroundFile) {
            Intent backgroundIntent = new Intent();
            backgroundIntent.setType("image/*");
            backgroundIntent.setAction(Intent.ACTION_PICK);

            // Without an app that handles ACTION_PICK for images, the click does nothing rather
            // than opening an empty chooser.
            if (backgroundIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(Intent.createChooser(backgroundIntent, getString(R.string.select_picture)), REQUEST_CODE_SELECT_BACKGROUND);
            }
        } else if (id == R.id.btnCardFile) {
            Intent cardIntent = new Intent();
            cardIntent.setType("image/*");
            cardIntent.setAction(Intent.ACTION_PICK);
            if (cardIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(Intent.createChooser(cardIntent, getString(R.string.select_picture)), REQUEST_CODE_SELECT_CARD);
            }
        }
    }

    /**
     * Handles the page selected event from one of the pagers
     */
    private static final class AppearencePageSelecedListener implements PagerContainer.PageSelectedListener {
        private final ViewPager viewPager;
        private final ImageSelectedListener imageSelectedListener;

        private AppearencePageSelecedListener(final ViewPager viewPager,
                                              final ImageSelectedListener imageSelectedListener) {
            super();
            this.viewPager = viewPager;
            this.imageSelectedListener = imageSelectedListener;
        }

        /**
         * Forwards the raw pager position first, then moves the frame: every attached child loses
         * its background, and the child whose tag equals the position gets FRAME, using the tag
         * each adapter sets to its page position. Pages not attached have no view, so nothing is
         * framed for them.
         */
        public void onPageSelected(int position) {
            if (imageSelectedListener != null) {
                imageSelectedListener.onImageSelected(position);
            }
            final int childCount = viewPager.getChildCount();

            // Loop over the ViewPager's children and clear the frame from all of them
            for (int i = 0; i < childCount; i++) {
                final View childView = viewPager.getChildAt(i);
                childView.setBackgroundResource(0);
                childView.invalidate();
            }
            final View selectedImageView = viewPager.findViewWithTag(position);
            if (selectedImageView != null) {
                selectedImageView.setBackgroundResource(FRAME);
            }
        }

        /**
         * Gets raw pager positions; each caller subtracts the custom-page offset itself.
         */
        public interface ImageSelectedListener {
            void onImageSelected(int imagePostion);
        }
    }
}
