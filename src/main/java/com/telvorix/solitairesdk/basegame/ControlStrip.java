/*
 * Draws a strip of buttons along one screen edge, slides it between shown and put-away positions,
 * and turns touches into button presses or drags to another edge. setShowStrip posts the update
 * runnable to viewHandler. That runnable moves currentRect toward a target rectangle in
 * time-scaled steps and reposts itself until the two match, then sets the extended and hidden
 * flags and tells the DockListener. Each StripButton works out its position from currentRect and
 * the spacing found by calculateSpace, so buttons follow the strip during animation and dragging.
 * onTouchEvent records the pressed button in lastButtonTouched and reports it to the
 * OnClickListener on release; draw uses the same field to choose pressed or normal artwork.
 */
package com.telvorix.solitairesdk.basegame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.view.MotionEvent;

import com.telvorix.solitaire.BitmapManager;
import com.telvorix.solitairesdk.activities.GameSettings;
import com.telvorix.solitairesdk.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ControlStrip {
    /**
     * Edge codes; they choose the rectangles built in setOrientation and are reported to the
     * DockListener.
     */
    public static final int BOTTOM = 0;
    public static final int TOP = 1;
    public static final int LEFT = 2;
    public static final int RIGHT = 3;
    /**
     * Returned by onTouchEvent when the strip consumed the event; -1 means it did not.
     */
    public static final int HANDLE_EVENT = 7;
    /**
     * Milliseconds a full slide takes when auto-hide is off; see getSpeed and update.
     */
    private static final long DOCKING_SPEED = 450;

    public enum ButtonState {NORMAL, PRESSED}

    /**
     * Reported to the DockListener in place of an edge code when the strip has been put away.
     */
    public static final int HIDDEN = 4;
    public static final int UNDO_BTN = 1;
    public static final int REDO_BTN = 2;
    public static final int NEW_GAME_BTN = 3;
    public static final int HINT_BTN = 4;
    public static final int OPTION_BTN = 5;
    public static final int INFO_BTN = 6;
    /**
     * Button function codes passed to OnClickListener.onControlStripTouched; HIDE_BTN is handled
     * here and also hides the strip.
     */
    public static final int HIDE_BTN = 0;
    private final ControlStripSettings controlStripSettings;
    /**
     * Live rectangle that is drawn, hit-tested and dragged; update animates it toward one of the
     * three targets below.
     */
    private final RectF currentRect = new RectF();

    /**
     * Targets for the slide: hiddenRect pushes the strip along its edge so only half a thickness
     * stays on screen, dockedRect sits just past the edge, and extendedRect is the fully shown
     * position.
     */
    private final RectF hiddenRect = new RectF();
    private final RectF dockedRect = new RectF();
    private final RectF extendedRect = new RectF();
    /**
     * Last touch point: on ACTION_DOWN, then on each drag step, and used by setPostion to pick the
     * new edge.
     */
    private float lastX;
    private float lastY;
    /**
     * Position the animation is heading for; the isHidden, isExtended and isDocked flags only
     * catch up once update reaches it.
     */
    private boolean showStrip;

    private final Runnable update;
    private final Handler viewHandler;
    /**
     * Time of the previous animation step; starts at 0, so the first step's elapsed time is huge
     * and gets capped at 250 ms.
     */
    private long lastUpdate;
    /**
     * Cached long side of the strip; zero means not yet measured.
     */
    private float length;
    private transient Paint colorMaskPaint;
    private boolean isTouched;
    private int orientation;

    private transient Paint bitmapPaint;
    private Paint stripPaint;

    private boolean isHidden;
    /**
     * False while the strip is being dragged away from its edge; setPostion sets it back when the
     * finger lifts.
     */
    private boolean isDocked;
    private boolean isExtended;
    private DockListener dockListener;
    private final Rect hiddenSrcRect = new Rect();

    /**
     * Spacing filled in by calculateSpace: margin before the first button and gap between buttons,
     * for horizontal and vertical strips.
     */
    private int screenHorizontalSpace;
    private int screenVerticalSpace;
    private int buttonHorizantalSpace;
    private int buttonVerticalSpace;
    private final RectF showBtnRect = new RectF();
    private final Context context;

    /**
     * viewHandler must not be null, because setShowStrip posts to it without a check. The order
     * matters: setOrientation builds the rectangles, buttons are then created at the unscaled
     * thickness, calculateSpace sums their sizes, and setShowStrip starts the first animation. No
     * DockListener is attached yet, so none of these steps notifies anyone.
     */
    public ControlStrip(ControlStripSettings controlStripSettings, Handler viewHandler, Context context) {
        this.controlStripSettings = controlStripSettings;
        this.viewHandler = viewHandler;
        this.context = context;
        int height = controlStripSettings.getScreenHeight();
        int width = controlStripSettings.getScreenWidth();
        int thickness = controlStripSettings.getThickness();
        // Zero width, height or thickness is rejected before any rectangle is built.
        if (width == 0 || height == 0 || thickness == 0)
            throw new UnsupportedOperationException("Width and Height and Thickness must be > 0");
        setOrientation(controlStripSettings.getPosition());
        setExtended(true);
        setDocked(true);
        // Arguments: BitmapManager image id, pressed image id, slot on the strip, button function
        if (controlStripSettings.isAutoHide()) {
            if (!controlStripSettings.isSpeedGame()) {
                getButtonList().add(new StripButton(132, 141, 1, UNDO_BTN));
                getButtonList().add(new StripButton(133, 142, 2, REDO_BTN));
                getButtonList().add(new StripButton(134, 143, 3, NEW_GAME_BTN));
                getButtonList().add(new StripButton(135, 146, 4, HINT_BTN));
                getButtonList().add(new StripButton(139, 144, 5, INFO_BTN));
                getButtonList().add(new StripButton(140, 145, 6, OPTION_BTN));
            } else {
                getButtonList().add(new StripButton(134, 143, 1, NEW_GAME_BTN));
                getButtonList().add(new StripButton(135, 146, 2, HINT_BTN));
                getButtonList().add(new StripButton(139, 144, 3, INFO_BTN));
                getButtonList().add(new StripButton(140, 145, 4, OPTION_BTN));
            }
        } else {
            if (!controlStripSettings.isSpeedGame()) {
                getButtonList().add(new StripButton(132, 132, 1, UNDO_BTN));
                getButtonList().add(new StripButton(133, 133, 2, REDO_BTN));
                getButtonList().add(new StripButton(134, 134, 3, NEW_GAME_BTN));
                getButtonList().add(new StripButton(135, 135, 4, HINT_BTN));
                getButtonList().add(new StripButton(136, 136, 5, OPTION_BTN));
                getButtonList().add(new StripButton(137, 137, 6, HIDE_BTN));
            } else {
                getButtonList().add(new StripButton(134, 143, 1, NEW_GAME_BTN));
                getButtonList().add(new StripButton(135, 146, 2, HINT_BTN));
                getButtonList().add(new StripButton(140, 145, 3, OPTION_BTN));
                getButtonList().add(new StripButton(137, 137, 4, HIDE_BTN));
            }
        }
        // Runs after all buttons are added, since the spacing depends on their count and total
        // size.
        calculateSpace(controlStripSettings.isLandscape());
        // One animation step. Elapsed time is capped at 250 ms so that a long pause, or the first
        // run with lastUpdate at 0, moves the strip at most a quarter second's worth instead of
        // jumping to the target.
        update = new Runnable() {

            @Override
            public void run() {
                long mils = System.currentTimeMillis() - lastUpdate;
                lastUpdate = System.currentTimeMillis();
                if (mils > 250) {
                    update(250);
                } else {
                    update(mils);
                }
                // Sends empty message 0 to the view's handler after every step; update itself
                // reposts the runnable on the same handler.
                if (viewHandler != null) {
                    viewHandler.sendEmptyMessage(0);
                }
            }

        };
        // Starts the first animation toward the configured visibility; currentRect begins at
        // extendedRect from setOrientation.
        setShowStrip(controlStripSettings.isShowControlStrip());
    }

    /**
     * Moves each edge of rect1 toward rect2 by speed and returns true while it is still moving. It
     * returns false only when the two are already equal. Example: top 0 toward 100 at speed 30
     * goes 0, 30, 60, 90, then snaps to 100 once all four gaps are under 30; the next call then
     * returns false and ends the animation.
     */
    private boolean alignRects(RectF rect1, RectF rect2, float speed) {
        if (rect1.equals(rect2)) {
            return false;
        }
        float top = Math.abs(rect1.top - rect2.top);
        float left = Math.abs(rect1.left - rect2.left);
        float right = Math.abs(rect1.right - rect2.right);
        float bottom = Math.abs(rect1.bottom - rect2.bottom);
        // The snap makes the final step land exactly on the target, so equals() can end the loop.
        if (top < speed && left < speed && right < speed && bottom < speed) {
            rect1.set(rect2);
            return true;
        }
        if (rect1.top < rect2.top) {
            rect1.top += speed;
        } else if (rect1.top > rect2.top) {
            rect1.top -= speed;
        }

        if (rect1.bottom > rect2.bottom) {
            rect1.bottom -= speed;
        } else if (rect1.bottom < rect2.bottom) {
            rect1.bottom += speed;
        }

        if (rect1.right > rect2.right) {
            rect1.right -= speed;
        } else if (rect1.right < rect2.right) {
            rect1.right += speed;
        }

        if (rect1.left < rect2.left) {
            rect1.left += speed;
        } else if (rect1.left > rect2.left) {
            rect1.left -= speed;
        }
        return true;
    }

    private float getLastX() {
        return lastX;
    }

    private float getLastY() {
        return lastY;
    }

    private Paint getStripPaint() {
        if (stripPaint == null) {
            stripPaint = new Paint();
            stripPaint.setColor(Color.BLACK);
            stripPaint.setAlpha(25);
        }
        return stripPaint;
    }

    /**
     * Only records the flag; unlike the setters below it never notifies the listener.
     */
    private void setDocked(boolean isDocked) {
        this.isDocked = isDocked;
    }

    /**
     * Notifies the listener with the current edge on every call, both true and false.
     */
    private void setExtended(boolean isExtended) {
        this.isExtended = isExtended;
        if (dockListener != null) {
            dockListener.controlStripDocked(this, getOrientation());
        }
    }

    /**
     * The listener hears only the switch to hidden; un-hiding is reported through setExtended or
     * setOrientation.
     */
    private void setHidden(boolean isHidden) {
        this.isHidden = isHidden;
        if (dockListener != null) {
            if (isHidden) {
                dockListener.controlStripDocked(this, HIDDEN);
            }
        }
    }

    private void setLastX(float lastX) {
        this.lastX = lastX;
    }

    private void setLastY(float lastY) {
        this.lastY = lastY;
    }

    /**
     * Called when a drag ends. The strip moves to the edge the finger was within one thickness of,
     * checked in the order left, right, top, bottom. Example: width 1080 and thickness 140 give a
     * right-edge band above 940, so lastX 1000 picks RIGHT.
     */
    private void setPostion() {
        setDocked(true);
        if (getLastX() < getThickness()) {
            setOrientation(LEFT);
        } else if (getLastX() > controlStripSettings.getScreenWidth() - getThickness()) {
            setOrientation(RIGHT);
        } else if (getLastY() < getThickness()) {
            setOrientation(TOP);
        } else if (getLastY() > controlStripSettings.getScreenHeight() - getThickness()) {
            setOrientation(BOTTOM);
        } else {
            // With no edge near, the current edge is re-applied; setOrientation copies
            // extendedRect into currentRect, so the dragged strip snaps back.
            setOrientation(getOrientation());
        }
    }

    /**
     * Releasing also resets every button to NORMAL, so no pressed image outlives the touch.
     */
    private void setTouched(boolean isTouched) {
        this.isTouched = isTouched;
        if (!isTouched) {
            int size = buttonList.size();
            StripButton t;
            for (int i = 0; i < size; i++) {
                t = buttonList.get(i);
                t.setState(ButtonState.NORMAL);
            }
        }
    }

    /**
     * Pixels moved this step = (thickness with auto-hide, else strip length) / getSpeed() *
     * elapsed, so a full slide takes about getSpeed() ms whatever the frame rate. Example:
     * auto-hide with thickness 140 and 16 ms elapsed gives 140 / 225 * 16 ≈ 10 px; otherwise
     * length 1080 gives 1080 / 450 * 16 = 38.4 px.
     */
    private void update(long elapsed) {
        float delta;
        if (controlStripSettings.isAutoHide()) {
            delta = (float) (getThickness());
        } else {
            delta = (float) (getLength());
        }
        delta /= getSpeed();
        delta *= (float) elapsed;
        RectF rect;
        // Auto-hide slides the strip just off screen (dockedRect); otherwise it slides along the
        // edge to hiddenRect, leaving a half-thickness piece that draw covers with the show
        // button.
        if (isShowStrip()) {
            rect = extendedRect;
        } else {
            if (controlStripSettings.isAutoHide()) {
                rect = dockedRect;
            } else {
                rect = hiddenRect;
            }
        }
        // Reposts itself until aligned; the flag updates and listener call happen only once the
        // target is reached.
        if (alignRects(currentRect, rect, delta)) {
            viewHandler.postDelayed(update, 1);
        } else {
            setExtended(isShowStrip());
            setHidden(!isShowStrip());
            if (dockListener != null) {
                dockListener.controlStripDocked(this, getOrientation());
            }
        }
    }

    private int getScreenWidth() {
        return controlStripSettings.getScreenWidth();
    }

    private int getScreenHieght() {
        return controlStripSettings.getScreenHeight();
    }

    public void lostFocus() {
        setTouched(false);
        lastButtonTouched = -1;
    }

    /**
     * Measured once from currentRect; later orientation changes do not refresh the cache.
     */
    private final float getLength() {
        if (length == 0) {
            length = (float) Math.max(getRect().height(), getRect().width());
        }
        return length;
    }

    /**
     * The listener is optional; with none attached, releases are dropped.
     */
    private void clickButton(int resource, OnClickListener gameController) {
        if (gameController != null) {
            gameController.onControlStripTouched(resource);
        }
    }

    /**
     * Returns HANDLE_EVENT when the strip used the event, 0 for a drag step that left the strip's
     * rectangle, and -1 otherwise. The first branch runs while a touch that began on the strip is
     * active, or when the point lies inside currentRect.
     */
    public int onTouchEvent(MotionEvent event, OnClickListener gameController) {
        float x = event.getX();
        float y = event.getY();
        if (isTouched() || getRect().contains(x, y)) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setTouched(true);
                    setLastX(x);
                    setLastY(y);
                    // On a shown strip, any button under the finger is marked PRESSED and its
                    // function is stored; the click is only sent on ACTION_UP. A tap on a strip
                    // that is not shown brings it back.
                    if (isShowStrip()) {
                        for (StripButton button : getButtonList()) {
                            if (button.contains(x, y)) {
                                // The hide button acts at once: the strip starts hiding and the
                                // touch is cleared, but its function is still recorded below.
                                if (button.getFunction() == HIDE_BTN) {
                                    setShowStrip(false);
                                    setTouched(false);
                                }
                                final int resource = button.getFunction();
                                button.setState(ButtonState.PRESSED);
                                lastButtonTouched = resource;
                            }
                        }
                    } else {
                        setShowStrip(true);
                    }
                    break;
                // Dragging starts only on an extended strip and only after the finger leaves a
                // square of one thickness around the down point; once undocked, every move drags.
                // lastX and lastY stay at the down point until then, so the threshold is measured
                // from there.
                case MotionEvent.ACTION_MOVE:
                    if (isExtended()) {
                        int w = getThickness();
                        if (!isDocked() || Math.abs(x - getLastX()) > w || Math.abs(y - getLastY()) > w) {
                            getRect().offset(x - getLastX(), y - getLastY());
                            setLastX(x);
                            setLastY(y);
                            setDocked(false);
                        }
                    }
                    return HANDLE_EVENT;
                case MotionEvent.ACTION_UP:
                    setTouched(false);
                    // A drag ends by snapping to an edge. Otherwise the pending button function is
                    // sent; the listener also receives -1 when no button went down, and then the
                    // event is not claimed.
                    if (isExtended() && !isDocked()) {
                        setPostion();
                        return HANDLE_EVENT;
                    } else {
                        int i = lastButtonTouched;
                        lastButtonTouched = -1;
                        clickButton(i, gameController);
                        if(i != -1) {
                            return HANDLE_EVENT;
                        }
                    }
                    break;
            }
        } else {
            // Touch is outside the strip and no touch is active, but a drag can still be in
            // progress, so moves keep dragging and a release still snaps to an edge.
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    setTouched(false);
                    if (isExtended() && !isDocked()) {
                        setPostion();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (isExtended() && !isDocked()) {
                        getRect().offset(x - getLastX(), y - getLastY());
                        setLastX(x);
                        setLastY(y);
                        setDocked(false);
                        return 0;
                    }
                    break;
            }
        }
        // A press that started on the strip claims the event even when no branch above returned.
        if (isTouched) {
            return HANDLE_EVENT;
        }
        return -1;
    }

    /**
     * Function code of the button pressed by the current touch, or -1; draw reads it to show
     * pressed artwork until release.
     */
    private int lastButtonTouched = -1;

    public boolean isTouched() {
        return isTouched;
    }

    /**
     * Reports the current state to the new listener at once: HIDDEN if the strip is set to be put
     * away, otherwise its edge.
     */
    public void setDockListener(DockListener dockListener) {
        this.dockListener = dockListener;
        if (dockListener != null) {
            if (!isShowStrip()) {
                this.dockListener.controlStripDocked(this, HIDDEN);
            } else {
                dockListener.controlStripDocked(this, getOrientation());
            }
        }
    }

    private List<StripButton> getButtonList() {
        return buttonList;
    }

    public int getOrientation() {
        return orientation;
    }

    public final RectF getRect() {
        return currentRect;
    }

    /**
     * Buttons are sized from the unscaled settings thickness, so outside the original experience
     * they are smaller than the strip (getThickness).
     */
    public final int getStripButtonSize() {
        return controlStripSettings.getThickness();
    }

    /**
     * Rebuilds all four rectangles for the edge and snaps currentRect to the extended one,
     * whatever showStrip is. Example for BOTTOM with 1080x1920, thickness 140 and margin 0:
     * extended (0,1780,1080,1920), docked (0,1920,1080,2060), hidden (-1010,1780,70,1920) and
     * showBtn (-70,1780,70,1920). The hidden strip's on-screen 70 px thus lines up with the show
     * button.
     */
    public final void setOrientation(int orientation) {
        int thickness = getThickness();
        int t2 = thickness / 2;
        switch (orientation) {
            case BOTTOM:
                // Only the bottom edge is inset by the margin; the other edges sit flush with the
                // screen.
                extendedRect.set(getMargin(), getScreenHieght() - thickness - getMargin(), getScreenWidth() - getMargin(), getScreenHieght() - getMargin());
                dockedRect.set(getMargin(), getScreenHieght(), getScreenWidth() - getMargin(), (getScreenHieght() + thickness) - getMargin());
                hiddenRect.set(-controlStripSettings.getScreenWidth() + t2, getScreenHieght() - thickness - getMargin(), t2, getScreenHieght() - getMargin());
                showBtnRect.set(-t2, controlStripSettings.getScreenHeight() - thickness, t2, controlStripSettings.getScreenHeight());
                break;
            case TOP:
                extendedRect.set(0, 0, getScreenWidth(), thickness);
                dockedRect.set(0, -thickness, getScreenWidth(), 0);
                hiddenRect.set(-controlStripSettings.getScreenWidth() + t2, 0, t2, thickness);
                showBtnRect.set(-t2, 0, t2, thickness);
                break;
            case LEFT:
                extendedRect.set(0, 0, thickness, getScreenHieght());
                dockedRect.set(-thickness, 0, 0, getScreenHieght());
                hiddenRect.set(0, -controlStripSettings.getScreenHeight() + t2, thickness, t2);
                showBtnRect.set(0, -t2, thickness, t2);
                break;
            case RIGHT:
                extendedRect.set(getScreenWidth() - thickness, 0, getScreenWidth(), getScreenHieght());
                dockedRect.set(getScreenWidth(), 0, getScreenWidth() + thickness, getScreenHieght());
                hiddenRect.set(controlStripSettings.getScreenWidth() - thickness, -controlStripSettings.getScreenHeight() + t2, controlStripSettings.getScreenWidth(), t2);
                showBtnRect.set(controlStripSettings.getScreenWidth() - thickness, -t2, controlStripSettings.getScreenWidth(), t2);
                break;
        }
        currentRect.set(extendedRect);
        boolean orientationChanged = (this.orientation != orientation);
        this.orientation = orientation;
        // The listener is told only when the edge actually changes.
        if (orientationChanged && dockListener != null) {
            dockListener.controlStripDocked(this, orientation);
        }
    }

    private float getMargin() {
        if (GameSettings.useOriginalExperience(context)) {
            return 0;
        } else {
            return Utils.dpToPx(context, 10);
        }
    }

    /**
     * Outside the original experience the strip is 1.4 times the configured thickness, truncated:
     * 100 becomes 140.
     */
    public final int getThickness() {
        if (GameSettings.useOriginalExperience(context)) {
            return controlStripSettings.getThickness();
        } else {
            float factor = 1.4f;
            return (int) (controlStripSettings.getThickness() * factor);
        }
    }

    /**
     * Milliseconds for a full slide: auto-hide moves only a thickness, so it gets the shorter
     * time.
     */
    private long getSpeed() {
        return controlStripSettings.isAutoHide() ? 225 : DOCKING_SPEED;
    }

    /**
     * Clears the extended and hidden flags for the time the strip is moving (setExtended also
     * notifies the listener) and starts the animation; update sets them again on arrival.
     */
    public final void setShowStrip(boolean showStrip) {
        this.showStrip = showStrip;
        setExtended(false);
        setHidden(false);
        viewHandler.post(update);
    }

    public boolean isHidden() {
        return isHidden;
    }

    public boolean isExtended() {
        return isExtended;
    }


    public boolean isDocked() {
        return isDocked;
    }

    public boolean isShowStrip() {
        return showStrip;
    }

    private final List<StripButton> buttonList = new ArrayList<>();

    public interface OnClickListener {
        void onControlStripTouched(int button);
    }

    public interface DockListener {
        void controlStripDocked(ControlStrip view, int position);
    }

    /**
     * Returns the first button with that function, or null if this layout has none, e.g. UNDO_BTN
     * in speed-game mode.
     */
    public StripButton getButtonByFunction(int function) {
        for (StripButton b : buttonList) {
            if (b.function == function) {
                return b;
            }
        }
        return null;
    }

    /**
     * A strip button keeps only its slot and images; its rectangle is re-placed from the outer
     * strip's currentRect each time it is read.
     */
    public class StripButton {
        private int image;
        private int pressedImage;
        private int position;
        private int function;

        private final Rect buttonRect;
        private ButtonState buttonState;

        public StripButton(int image, int pressedImage, int position, int function) {
            setImage(image);
            setPressedImage(pressedImage);
            setPosition(position);
            setFunction(function);
            buttonRect = new Rect(0, 0, getStripButtonSize(), getStripButtonSize());
            buttonState = ButtonState.NORMAL;
        }

        public boolean contains(float x, float y) {
            return getButtonRect().contains((int) x, (int) y);
        }

        public int getFunction() {
            return function;
        }

        public int getHeight() {
            return buttonRect.height();
        }

        public int getImage() {
            if (buttonState == ButtonState.NORMAL) {
                return image;
            } else {
                return pressedImage;
            }
        }

        /**
         * Moves the one shared Rect to the current position on every call, so hit tests and
         * drawing follow the animated strip.
         */
        private Rect getButtonRect() {
            buttonRect.offsetTo((int) getX(), (int) getY());
            return buttonRect;
        }

        public int getWidth() {
            return buttonRect.width();
        }

        /**
         * Slots count from 1. On horizontal strips the first button starts screenHorizontalSpace
         * in from the strip's left, less the margin, and each later slot adds one width plus the
         * gap. On vertical strips the button is centred across the strip.
         */
        public float getX() {
            int top = getOrientation();
            switch (top) {
                case BOTTOM:
                case TOP:
                    return getRect().left - getMargin() + screenHorizontalSpace
                            + (position - 1) * (getWidth() + buttonHorizantalSpace);
                default:
                    return getRect().left + (getRect().width() - getWidth()) / 2;
            }
        }

        /**
         * BOTTOM: the two screen-height terms cancel, leaving bottom - thickness + (thickness -
         * height) / divisor. Divisor 2 centres the button; 1.75 sets it lower. Example: bottom
         * 1910, thickness 140, height 100 and divisor 1.75 give 1770 + 22.9 ≈ 1792.9.
         */
        public float getY() {
            int top = getOrientation();
            switch (top) {
                case BOTTOM:
                    return getRect().bottom - controlStripSettings.getScreenHeight()
                            + controlStripSettings.getScreenHeight() - getThickness()
                            + (getThickness() - getHeight())
                            / (GameSettings.useOriginalExperience(context) ? 2f : 1.75f);
                case TOP:
                    return (currentRect.top + (getThickness() - getHeight()) / 2f);
                case LEFT:
                case RIGHT:
                    // When extended, bottom equals the screen height, so buttons start at
                    // screenVerticalSpace; as the strip slides up to hiddenRect they move with it.
                    return (currentRect.bottom - controlStripSettings.getScreenHeight()
                            + screenVerticalSpace) +
                            (position - 1) * (getHeight() + buttonVerticalSpace);
            }
            // Unknown orientation codes place buttons at y 0.
            return 0;
        }

        private void setPressedImage(int pressedImage) {
            this.pressedImage = pressedImage;
        }

        public final void setFunction(int function) {
            this.function = function;
        }

        public final void setImage(int image) {
            this.image = image;
        }

        public final void setPosition(int position) {
            this.position = position;
        }

        public void setState(ButtonState buttonState) {
            this.buttonState = buttonState;
        }
    }

    /**
     * Outside the original experience a translucent rounded background is drawn first. While a
     * button other than hide is held, every button is drawn, with the pressed one masked.
     * Otherwise buttons are drawn while the strip is not hidden, and a hidden non-auto-hide strip
     * shows only the show-button bitmap.
     */
    public void draw(Canvas canvas) {
        BitmapManager bitmapManager = controlStripSettings.getBitmapManager();
        if (!GameSettings.useOriginalExperience(context)) {
            float radius = 20;
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setAlpha(120);
            canvas.drawRoundRect(currentRect, radius, radius, paint);
        }
        if (lastButtonTouched != -1 && lastButtonTouched != HIDE_BTN) {
            Bitmap image;
            Paint paint;
            for (StripButton b : getButtonList()) {
                image = bitmapManager.get(b.getImage());
                paint = b.buttonState == ButtonState.PRESSED ? getColorMaskPaint() : getPaint();
                canvas.drawBitmap(image, null, b.getButtonRect(), paint);
            }
        } else {
            if (!isHidden()) {
                int size = buttonList.size();
                StripButton b;
                Bitmap image;
                for (int i = 0; i < size; i++) {
                    b = buttonList.get(i);
                    image = bitmapManager.get(b.getImage());
                    canvas.drawBitmap(image, null, b.getButtonRect(), getPaint());
                }
            } else if (!controlStripSettings.isAutoHide()) {
                Bitmap image = bitmapManager.get(138);
                hiddenSrcRect.set(0, 0, image.getWidth(), image.getHeight());
                canvas.drawBitmap(image, hiddenSrcRect, showBtnRect, null);
            }
        }
    }

    private Paint getPaint() {
        if (bitmapPaint == null) {
            bitmapPaint = new Paint();
            bitmapPaint.setAntiAlias(true);
            bitmapPaint.setFilterBitmap(true);
        }
        return bitmapPaint;
    }

    /**
     * The colour filter uses SRC_IN, so each drawn pixel takes the parsed colour but keeps the
     * icon's own alpha; the pressed button shows as a tinted silhouette.
     */
    private Paint getColorMaskPaint() {
        if (colorMaskPaint == null) {
            colorMaskPaint = new Paint();
            colorMaskPaint.setAntiAlias(true);
            colorMaskPaint.setFilterBitmap(true);
            colorMaskPaint.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#60000000"), PorterDuff.Mode.SRC_IN));
        }
        return colorMaskPaint;
    }

    /**
     * Margins centre the buttons as if they took 1.5 times their total size, plus 40 px
     * horizontally; the leftover space is split into count - 1 gaps. Example: width 1080 and six
     * 100 px buttons give margin (1080 - 900) / 2 + 40 = 130 and gap (1080 - 600 - 260) / 5 = 44.
     * The constructor always adds four or six buttons, so the divisor is at least 3.
     */
    private final void calculateSpace(boolean isLandscape) {
        List<StripButton> buttonList = getButtonList();
        int spaces = buttonList.size() - 1;
        int buttonHeight = 0;
        int buttonWidth = 0;
        for (StripButton b : buttonList) {
            buttonHeight += b.getHeight();
            buttonWidth += b.getWidth();
        }
        double m_padding = 1.5;
        screenHorizontalSpace = (int) ((controlStripSettings.getScreenWidth() - buttonWidth * m_padding) / 2) + 40;
        screenVerticalSpace = (int) ((controlStripSettings.getScreenHeight() - (buttonHeight * m_padding)) / 2);
        buttonHorizantalSpace = (controlStripSettings.getScreenWidth() - buttonWidth - (screenHorizontalSpace * 2)) / spaces;
        buttonVerticalSpace = (controlStripSettings.getScreenHeight() - buttonHeight - (screenVerticalSpace * 2)) / spaces;
    }
}
