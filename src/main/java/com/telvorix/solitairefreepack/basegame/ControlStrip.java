/*
 * Keeps a strip of six image buttons docked along one screen edge, slides it open or shut, lets
 * the user drag it to another edge, and turns taps into button function codes. The rect field is
 * the live geometry they all share: setOrientation resets it to a full band on an edge, update
 * grows or shrinks one of its edges in steps posted to a Handler, and onTouchEvent moves it during
 * a drag. StripButton positions and draw both read rect. When fully extended, draw paints a cached
 * bitmap; while animating it draws the band and buttons live; once hidden it shows only a tab
 * image.
 */
package com.telvorix.solitairefreepack.basegame;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.view.MotionEvent;

import com.telvorix.solitairefreepack.SolitaireBitmapManager;

import java.util.ArrayList;
import java.util.Iterator;

/***************************************************************************************
 * The Control Strip class represents a strip that spans either the top,bottom,left, or
 * right of the screen. It will store the control function.
 * The sole purpose of this class will be to provide a function to a specific button event
 * and have a gui representation.
 ***************************************************************************************/
public class ControlStrip {
	/** Floating Boolean to show the strip. */
	private boolean showStrip, isExtended, isDocked, isHidden;

	/** Float values to hold the user touch last know position. */
	private float lastX, lastY;

	/** Integer to represent the screen width and height. */
	private int screenHieght, screenWidth;

	/** Integer to represent the orientation of the Control Strip. */
	private int orientation;

	/** Integers representing the Extra Button Space */
	private int buttonHorizantalSpace, buttonVerticalSpace, screenHorizontalSpace,
			screenVerticalSpace, thickness;

	/** Cached images of the extended strip. */
	private Bitmap horizontalBitmap, verticalBitmap;

	/** Handler that runs the slide animation. */
	private final Handler handler;

	/** Rectangle that we will be drawing this strip on. */
	private RectF rect, baseRect;

	/** The Paint class that holds the style and color information about how to draw the Control
	 * Strip. */
	private Paint stripPaint;

	/**
	 * Image source for the strip: the buttons and the hidden tab look up their images here by int
	 * id, and the constructor takes the strip thickness from the width of image 132.
	 */
	private SolitaireBitmapManager bitmapManager;

	/** Animation step for showing or hiding the strip. */
	private final Runnable update;

	/** List of Buttons */
	private ArrayList<StripButton> buttonList;

	/** Position Constants. */
	public final static int BOTTOM = 0;
	public final static int TOP = 1;
	public final static int LEFT = 2;
	public final static int RIGHT = 3;

	/**
	 * This class represents a Button that will appear on the Control Strip.
	 ******************************************************************************/
	public class StripButton {
		/** StripButton data member variables */
		private int image, position, function, height, width;

		/**
		 * Only stores the three values; the button's width and height are read from the bitmap
		 * manager later, on first use.
		 */
		public StripButton(int Image, int Position, int Function) {
			this.setImage(Image);
			this.setPosition(Position);
			this.setFunction(Function);
		}

		/**
		 * Top edge of this button's image. For BOTTOM the screen-height terms cancel to
		 * rect.bottom - thickness, and the image is centred in the band; TOP centres it below
		 * rect.top. For LEFT and RIGHT the buttons stack downward from the 5% margin, one gap plus
		 * one image height per slot. They shift by how far rect.bottom sits above the screen
		 * bottom, so they move with the growing or shrinking edge. Example: screen height 480,
		 * margin 24, gap 30, image height 48, rect.bottom 480: position 3 gives 24 + 2 * 78 = 180.
		 */
		public float getY() {
			float result = 0f;
			switch (ControlStrip.this.getOrientation()) {
			case ControlStrip.BOTTOM:
				result = ControlStrip.this.rect.bottom - ControlStrip.this.screenHieght
						+ ControlStrip.this.screenHieght - ControlStrip.this.getThickness()
						+ (ControlStrip.this.getThickness() - ControlStrip.this
								.getBitmapManager().get(this.image).getHeight()) / 2f;
				break;
			case ControlStrip.TOP:
				result = ControlStrip.this.rect.top
						+ (ControlStrip.this.getThickness() - ControlStrip.this
								.getBitmapManager().get(this.image).getHeight()) / 2f;
				break;
			case ControlStrip.LEFT:
			case ControlStrip.RIGHT:
				result = ControlStrip.this.rect.bottom - ControlStrip.this.screenHieght
						+ ControlStrip.this.screenVerticalSpace + (this.position - 1)
						* (ControlStrip.this.buttonVerticalSpace + this.getHeight());
				break;
			}

			return result;
		}

		/**
		 * Left edge of this button's image. For TOP and BOTTOM the buttons line up from the 20%
		 * margin, one gap plus one image width per slot. The row is pulled left by however far
		 * rect.right falls short of the screen width, so it slides with the band's right edge.
		 * Example: screen width 800, rect.left 0, margin 160, gap 36, image width 50, rect.right
		 * 700: position 2 gives 0 + 160 + 86 - 100 = 146. For LEFT and RIGHT the image is centred
		 * across the band.
		 */
		public float getX() {
			float result = 0f;
			switch (ControlStrip.this.getOrientation()) {
			case ControlStrip.TOP:
			case ControlStrip.BOTTOM:
				result = ControlStrip.this.getRect().left
						+ ControlStrip.this.screenHorizontalSpace
						+ (this.position - 1)
						* (ControlStrip.this.buttonHorizantalSpace + this.getWidth())
						- (ControlStrip.this.screenWidth - ControlStrip.this.rect.right);
				break;
			default:
				result = ControlStrip.this.getRect().left
						+ (ControlStrip.this.getRect().width() - this.getWidth()) / 2;
			}
			return result;
		}

		/**
		 * Uses strict comparisons, so a touch exactly on the image border is not a hit. The box
		 * comes from the live bitmap size, not the cached width and height.
		 */
		public boolean contains(float X, float Y) {
			return this.getX() < X
					&& this.getX() + ControlStrip.this.getBitmapManager().get(this.image).getWidth() > X
					&& this.getY() < Y
					&& this.getY() + ControlStrip.this.getBitmapManager().get(this.image).getHeight() > Y;
		}

		public final void setImage(int image) {
			this.image = image;
		}

		public int getImage() {
			return this.image;
		}

		public final void setPosition(int position) {
			this.position = position;
		}

		public int getPosition() {
			return this.position;
		}

		public final void setFunction(int function) {
			this.function = function;
		}

		public int getFunction() {
			return this.function;
		}

		/**
		 * Caches the height on the first call. Zero doubles as "not yet read", so an image of
		 * height zero is fetched again on every call; getWidth caches the width the same way.
		 */
		public int getHeight() {
			if (this.height == 0) {
				this.height = ControlStrip.this.getBitmapManager().get(this.image).getHeight();
			}
			return this.height;
		}

		public int getWidth() {
			if (this.width == 0) {
				this.width = ControlStrip.this.getBitmapManager().get(this.image).getWidth();
			}
			return this.width;
		}
	};

	/**
	 * The constructor for the Control Strip.
	 ********************************************************************************************/
	public ControlStrip(int sHieght, int sWidth, int Position, SolitaireBitmapManager bm,
			boolean showControlStrip) {
		// Thickness must be set before setOrientation, which sizes rect from it.
		this.setThickness(bm.get(132).getWidth());
		this.setScreenHieght(sHieght);
		this.setScreenWidth(sWidth);
		// On first use this also creates rect and baseRect, through getRect.
		this.setOrientation(Position);
		this.setBitmapManager(bm);
		this.setExtended(true);
		this.setDocked(true);
		// The no-argument Handler binds to the constructing thread's Looper, so the strip must be
		// built on a thread that has one; the animation steps then run on that thread.
		this.handler = new Handler();
		this.setButtonList(new ArrayList<StripButton>());
		// The second argument is the button's slot order, and the third is the code onTouchEvent
		// returns when the button is tapped.
		this.getButtonList().add(new StripButton(132, 1, 1));
		this.getButtonList().add(new StripButton(133, 2, 2));
		this.getButtonList().add(new StripButton(134, 3, 3));
		this.getButtonList().add(new StripButton(135, 4, 4));
		this.getButtonList().add(new StripButton(136, 5, 5));
		this.getButtonList().add(new StripButton(137, 6, 0));
		// Needs the full button list and the bitmap manager, because it sums the sizes of every
		// button image.
		this.calculateSpace();

		this.update = new Runnable() {
			public void run() {
				ControlStrip.this.update(20);
			}
		};
		// Comes last because setShowStrip posts update on the handler, so both must already exist.
		this.setShowStrip(showControlStrip);
	}

	/**
	 * Splits the leftover screen length evenly between the buttons. Margins are 20% of the width
	 * on each side horizontally and 5% of the height vertically. What remains after all the button
	 * images is divided by the number of gaps, one less than the button count, which makes five
	 * gaps for the six buttons built here. Example: screen width 800 with button widths summing to
	 * 300 gives a margin of 160 and a gap of (800 - 300 - 320) / 5 = 36. Integer division drops
	 * any remainder.
	 */
	private final void calculateSpace() {
		int btnCount = this.getButtonList().size() - 1;
		int tempBtnHeight = 0;
		int tempBtnWidth = 0;
		for (StripButton sb : this.getButtonList()) {
			tempBtnHeight += this.getBitmapManager().get(sb.getImage()).getHeight();
			tempBtnWidth += this.getBitmapManager().get(sb.getImage()).getWidth();
		}

		this.screenHorizontalSpace = (int) (this.screenWidth * .2f);
		this.screenVerticalSpace = (int) (this.screenHieght * .05f);
		this.buttonHorizantalSpace = (this.screenWidth - tempBtnWidth - 2 * this.screenHorizontalSpace)
				/ btnCount;
		this.buttonVerticalSpace = (this.screenHieght - tempBtnHeight - 2 * this.screenVerticalSpace)
				/ btnCount;

	}

	/**
	 * Draws the Control Strip and its buttons.
	 **************************************************/
	public void draw(Canvas canvas) {
		// An extended strip is fully open, so one cached bitmap for the band's axis is drawn at
		// rect's corner, which moves while the strip is dragged.
		if (this.isExtended()) {
			switch (this.getOrientation()) {
			default:
				canvas.drawBitmap(getVerticalBitmap(), this.getRect().left, this.getRect().top,
						null);
				break;
			case TOP:
			case BOTTOM:
				canvas.drawBitmap(getHorizontalBitmap(), this.getRect().left, this.getRect().top,
						null);
				break;
			}
		} else if (!this.isHidden()) {
			// During the slide, rect is only partly grown, so the band and each button are drawn
			// live at positions that follow the moving edge.
			canvas.drawRoundRect(this.getRect(), 5, 5, this.getStripPaint());
			for (StripButton sb : this.getButtonList()) {
				canvas.drawBitmap(this.getBitmapManager().get(sb.getImage()), sb.getX(), sb.getY(),
						null);
			}
		} else {
			// Here x holds the top and y the left, which is why drawBitmap receives y and then x.
			// The tab is centred on the band's top edge for a side strip, or on its left edge for
			// a top or bottom strip.
			float x = this.getRect().top, y = this.getRect().left;
			if (orientation == RIGHT || orientation == LEFT)
				x -= this.getBitmapManager().get(138).getHeight() / 2f;
			else
				y -= this.getBitmapManager().get(138).getWidth() / 2f;

			canvas.drawBitmap(this.getBitmapManager().get(138), y, x, null);

		}
	}

	/**
	 * Function to take in a touch event to determine if the event effected the Control Strip.
	 ****************************************************************************************/
	public int onTouchEvent(MotionEvent event) {
		// Returns -1 when the event is not consumed, the tapped button's function code on a press,
		// and 0 while a move is handled.
		int result = -1;
		float X = event.getX();
		float Y = event.getY();
		// Make sure the x & y event is occurring within the rect.
		if (this.getRect().contains(X, Y)) {
			StripButton sb = null;
			// Events are handled in this switch only when the point lies inside rect; the else
			// branch below handles the rest.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// We need to check the separate buttons.
				this.setLastX(X);
				this.setLastY(Y);
				// When the strip is shown, a press selects the first button whose image contains
				// the point. When it is collapsed, a press only starts reopening it and returns
				// -1.
				if (this.isShowStrip()) {
					Iterator<com.telvorix.solitairefreepack.basegame.ControlStrip.StripButton> it = this.getButtonList()
							.iterator();
					while (it.hasNext()) {
						sb = it.next();
						if (sb.contains(X, Y)) {
							// Position 6 starts the hide animation and still returns its function
							// code, 0.
							if (sb.getPosition() == 6)
								this.setShowStrip(false);
							return sb.getFunction();
						}
					}

				} else {
					this.setShowStrip(true);
				}

				break;
			case MotionEvent.ACTION_MOVE:
				// A drag starts only on a fully extended strip, once the finger has moved more
				// than 5 pixels on either axis. After the strip is undocked, every move follows
				// the finger. Offsetting rect moves the drawn bitmap with it.
				if (this.isExtended() && (!this.isDocked()
						|| Math.abs(X - this.getLastX()) > 5 || Math.abs(Y - this.getLastY()) > 5)) {
					this.getRect().offset(X - this.getLastX(), Y - this.getLastY());
					this.setLastX(X);
					this.setLastY(Y);
					this.setDocked(false);
				}
				// Returns 0 whether or not the strip moved, as long as the point is inside rect.
				result = 0;
				break;
			case MotionEvent.ACTION_UP:
				// Releasing an undocked strip snaps it to an edge.
				if (this.isExtended() && !this.isDocked()) {
					this.setPostion();

				}
				break;
			}
		} else {
			// A release outside rect still snaps an undocked strip, because a fast drag can leave
			// the finger outside the band.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (this.isExtended() && !this.isDocked()) {
					this.setPostion();
				}
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				// Keeps a drag going when the finger outruns the band; a docked strip ignores
				// moves outside it.
				if (this.isExtended() && !this.isDocked()) {
					this.getRect().offset(X - this.getLastX(), Y - this.getLastY());
					this.setLastX(X);
					this.setLastY(Y);
					this.setDocked(false);
					result = 0;
				}
			}
		}
		return result;
	}

	/**
	 * Docks the strip at the edge nearest the last touch, testing left, right, top and bottom in
	 * that order, so a corner goes to a side edge. A point counts as near an edge when it is
	 * within one thickness of it. Example: width 800 and thickness 60, so lastX 770 exceeds 740
	 * and gives RIGHT. If no edge is close, reapplying the current orientation resets rect to its
	 * band, putting the strip back where it was.
	 */
	private void setPostion() {
		this.setDocked(true);
		if (this.getLastX() < this.getThickness()) {
			this.setOrientation(LEFT);
		} else if (this.getLastX() > this.screenWidth - this.getThickness()) {
			this.setOrientation(RIGHT);
		} else if (this.getLastY() < this.getThickness()) {
			this.setOrientation(TOP);
		} else if (this.getLastY() > this.screenHieght - this.getThickness()) {
			this.setOrientation(BOTTOM);
		} else {
			this.setOrientation(this.getOrientation());
		}
	}

	/*************************************************************************************
	 * Timer functionality.
	 *******************************************/

	public void update(long timeElapsed) {

		// One animation step, in which timeElapsed is used as a pixel distance; the posted
		// runnable passes 20. Opening grows the far edge (bottom for side strips, right for top
		// and bottom strips) and reposts itself every 10 ms until the length reaches baseRect's.
		// The last step can pass it by less than one step, and then the strip is marked extended.
		if (this.isShowStrip()) {
			switch (this.getOrientation()) {
			case ControlStrip.LEFT:
			case ControlStrip.RIGHT:
				if (this.getRect().height() < this.getBaseRect().height()) {
					this.getRect().set(rect.left, rect.top, rect.right, rect.bottom + timeElapsed);

					this.handler.postDelayed(this.update, 10);
				} else {
					this.setExtended(true);
				}
				break;
			case ControlStrip.TOP:
			case ControlStrip.BOTTOM:

				if (this.getRect().width() < this.getBaseRect().width()) {

					this.getRect().set(rect.left, rect.top, rect.right + timeElapsed, rect.bottom);
					this.handler.postDelayed(this.update, 10);

				} else {
					this.setExtended(true);

				}
			}
		} else {
			// Closing shrinks the same edge until the length is at most the thickness, then marks
			// the strip hidden so draw shows only the tab. Example: a 480-pixel side strip with
			// thickness 60 takes 21 steps to reach 60.
			switch (this.getOrientation()) {
			case LEFT:
			case RIGHT:

				if (this.getRect().height() > this.getThickness())
				{

					this.getRect().set(rect.left, rect.top, rect.right, rect.bottom - timeElapsed);
					this.handler.postDelayed(this.update, 10);
				} else {
					this.setHidden(true);
				}
				break;
			case TOP:
			case BOTTOM:

				if (this.getRect().width() > this.getThickness())
				{

					this.getRect().set(rect.left, rect.top, rect.right - timeElapsed, rect.bottom);
					this.handler.postDelayed(this.update, 10);
				} else {
					this.setHidden(true);
				}
				break;
			}
		}
	}

	/*************************************************************************************
	 * Accessor Methods.
	 ************************************************/
	public final void setRect(RectF rect) {
		// baseRect keeps a separate copy of the full size, which is the length update grows back
		// to.
		this.rect = rect;
		this.setBaseRect(new RectF(rect));
	}

	public final RectF getRect() {
		// Created lazily, so setOrientation works from the constructor before any rect has been
		// set.
		if (this.rect == null) {
			this.setRect(new RectF());
		}
		return this.rect;
	}

	/**
	 * Black at alpha 100 out of 255 gives a translucent band.
	 */
	public Paint getStripPaint() {
		if (this.stripPaint == null) {
			this.stripPaint = new Paint();
			this.stripPaint.setColor(Color.BLACK);
			this.stripPaint.setAlpha(100);
		}
		return this.stripPaint;
	}

	public final void setBitmapManager(SolitaireBitmapManager bitmapManager) {
		this.bitmapManager = bitmapManager;
	}

	public SolitaireBitmapManager getBitmapManager() {
		return this.bitmapManager;
	}

	/**
	 * Clearing extended switches draw to the live path and clearing hidden brings the band back.
	 * The posted update then animates toward the new state.
	 */
	public final void setShowStrip(boolean showStrip) {
		this.showStrip = showStrip;
		this.setExtended(false);
		this.handler.post(this.update);
		this.setHidden(false);
	}

	public boolean isShowStrip() {
		return this.showStrip;
	}

	public void setBaseRect(RectF baseRect) {
		this.baseRect = baseRect;
	}

	public RectF getBaseRect() {
		return this.baseRect;
	}

	public final void setButtonList(ArrayList<StripButton> buttonList) {
		this.buttonList = buttonList;
	}

	public final ArrayList<StripButton> getButtonList() {
		return this.buttonList;
	}

	/**
	 * Resets rect to the full band for the given edge, with bottom and right bands placed one
	 * thickness in from the far side of the screen. It then copies rect into baseRect as the
	 * animation target. Any drag offset or partial length is lost.
	 */
	public final void setOrientation(int orientation) {
		switch (orientation) {
		case ControlStrip.BOTTOM:
			this.getRect().set(0, this.getScreenHieght() - this.getThickness(),
					this.getScreenWidth(), this.getScreenHieght());
			break;
		case ControlStrip.TOP:
			this.getRect().set(0, 0, this.getScreenWidth(), this.getThickness());
			break;
		case ControlStrip.LEFT:
			this.getRect().set(0, 0, this.getThickness(), this.getScreenHieght());
			break;
		case ControlStrip.RIGHT:
			this.getRect().set(this.getScreenWidth() - this.getThickness(), 0,
					this.getScreenWidth(), this.getScreenHieght());
			break;
		}
		this.getBaseRect().set(this.rect);
		this.orientation = orientation;
	}

	public int getOrientation() {
		return this.orientation;
	}

	public final void setScreenHieght(int screenHieght) {
		this.screenHieght = screenHieght;
	}

	public final int getScreenHieght() {
		return this.screenHieght;
	}

	public final void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public final int getScreenWidth() {
		return this.screenWidth;
	}

	public void setLastX(float lastX) {
		this.lastX = lastX;
	}

	public float getLastX() {
		return this.lastX;
	}

	public void setLastY(float lastY) {
		this.lastY = lastY;
	}

	public float getLastY() {
		return this.lastY;
	}

	public final void setExtended(boolean isExtended) {
		this.isExtended = isExtended;
	}

	public boolean isExtended() {
		return this.isExtended;
	}

	public final void setDocked(boolean isDocked) {
		this.isDocked = isDocked;
	}

	public boolean isDocked() {
		return this.isDocked;
	}

	/**
	 * Renders the horizontal strip once, at rect's size on the first call. It switches to TOP for
	 * the drawing so the band and buttons land at the bitmap's top-left corner. Restoring the
	 * saved orientation then rebuilds rect on that edge. Later calls return the cached bitmap.
	 */
	public Bitmap getHorizontalBitmap() {
		if (this.horizontalBitmap == null) {
			int save = this.getOrientation();
			this.horizontalBitmap = Bitmap.createBitmap((int) this.getRect().width(),
					(int) this.getRect().height(), Config.ARGB_4444);
			Canvas temp = new Canvas(this.horizontalBitmap);
			this.setOrientation(TOP);
			temp.drawRoundRect(this.getRect(), 5, 5, this.getStripPaint());
			for (StripButton sb : this.getButtonList()) {
				temp.drawBitmap(this.getBitmapManager().get(sb.getImage()), sb.getX(), sb.getY(),
						null);
			}
			this.setOrientation(save);
		}
		return this.horizontalBitmap;
	}

	/**
	 * Works like getHorizontalBitmap but switches to LEFT, so the side layout is drawn from the
	 * top-left corner.
	 */
	public Bitmap getVerticalBitmap() {
		if (this.verticalBitmap == null) {
			int save = this.getOrientation();
			this.verticalBitmap = Bitmap.createBitmap((int) this.getRect().width(),
					(int) this.getRect().height(), Config.ARGB_4444);
			Canvas temp = new Canvas(this.verticalBitmap);
			this.setOrientation(LEFT);
			temp.drawRoundRect(this.getRect(), 5, 5, this.getStripPaint());
			for (StripButton sb : this.getButtonList()) {
				temp.drawBitmap(this.getBitmapManager().get(sb.getImage()), sb.getX(), sb.getY(),
						null);
			}
			this.setOrientation(save);
		}
		return this.verticalBitmap;
	}

	public final void setHidden(boolean isHidden) {
		this.isHidden = isHidden;
	}

	public boolean isHidden() {
		return this.isHidden;
	}

	public final void setThickness(int thickness) {
		this.thickness = thickness;
	}

	public final int getThickness() {
		return this.thickness;
	}
}
/***************************************************************************************
 * END ControlStrip CLASS
 ***************************************************************************************/
