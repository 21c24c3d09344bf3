/*
 * Decodes and caches the solitaire card faces, card backs, empty-pile targets and on-screen
 * buttons, scaling each to fit the current screen. loadBitmap maps a slot number to a drawable.
 * Slots below BLANK_CARD hold card faces from the deck group chosen by getBitmapGroup; higher
 * slots hold fixed images. Most sizes, scales, the game, the card back and the background are
 * worked out lazily on first read, using 0, -1 or null to mean not yet set. Once worked out, they
 * are reused until a setter changes them.
 */
package com.telvorix.solitairefreepack;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.Display;
import android.view.WindowManager;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;

public class SolitaireBitmapManager extends AndroidBitmapManager{


	/**
	 * Deck groups returned by getBitmapGroup, which choose which set of card-face drawables fills
	 * the card slots.
	 */
	public static final int NORMAL = 0;
	public static final int OPTION = 1;
	public static final int SMALL = 2;
	public static final int LARGE = 3;
	public static final int LARGE_OPTION = 4;

	public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.RGB_565;

	/**
	 * Slots from 100 up are not card faces. 100 to 119 are blanks and targets drawn at card size,
	 * 120 to 129 are buttons scaled with the screen, and 130 up are kept at the drawable's own
	 * size.
	 */
	public static final int BLANK_CARD = 100;

	public static final int EMPTY_SPACE = 101;

	public static final int VORTEX_TARGET = 102;

	public static final int SHAMROCKS_TARGET = 103;

	public static final int BTN_REDEAL = 104;

	public static final int ACE_TARGET = 105;

	public static final int DISCARD_BLANK = 106;

	public static final int KING_TARGET = 107;

	public static final int POKER_TARGET = 108;

	public static final int WILD_CARD = 109;

	public static final int BTN_MTN_SHUFFLE = 120;
	public static final int BTN_MTN_UNDO = 121;
	public static final int BTN_FINISH = 122;
	public static final int BTN_FINISH_SORT = 123;
	public static final int CALULATION_BITMAP = 124;

	public static final int SMALL_SCALE_CARD = 130;
	public static final int CONTROL_BTN = 131;
	public static final int UNDO_BTN = 132;
	public static final int REDO_BTN = 133;
	public static final int NEW_BTN = 134;
	public static final int HELP_BTN = 135;
	public static final int STATS_BTN = 136;
	public static final int HIDE_BTN = 137;
	public static final int SHOW_BTN = 138;


	/**
	 * -1 means unread; getCardBack then fills it from preferences.
	 */
	private int cardBack;
	private int gameHeight;
	private int gameWidth;
	private float xScale;
	private float yScale;
	private float g1XScale;
	private float g1YScale;
	private SolitaireGame solGame;
	private int defaultWidth;
	private int defaultHeight;
	private Bitmap backgroundBitmap;
	public SolitaireBitmapManager(Context context) {
		super(context);

		setCardBack(-1);
		setBitmapGroup(-1);
		// Reserves 150 slots, so the highest constant, 138, fits.
		setNumberOfBitmaps(147+3);
	}

	@Override
	public void clearMemory() {
		super.clearMemory();
		// Dropping the game makes the next getSolGame look it up from the context again.
		setSolGame(null);
	}
	
	@Override
	protected Bitmap loadBitmap(int bitmapPos) {
		int resInt = -1;
		Bitmap.Config config = BITMAP_CONFIG;


		// Non-card images default to ARGB_4444, which keeps transparency. Only the card back
		// switches to opaque RGB_565 like the card faces.
		if(bitmapPos>=BLANK_CARD){
			config = Bitmap.Config.ARGB_4444;
			switch(bitmapPos){
			case BLANK_CARD:
				config = Bitmap.Config.RGB_565;
				resInt = getCardBack();
				break;
			case EMPTY_SPACE:
				resInt = R.drawable.emptyspace;
				break;
			case VORTEX_TARGET:
				resInt = R.drawable.vortex;
				break;
			case SHAMROCKS_TARGET:
				resInt = R.drawable.shamrockstarget;
				break;
			case BTN_REDEAL:
				resInt = R.drawable.redeal;
				break;
			case ACE_TARGET:
				resInt = R.drawable.aceblank;
				break;
			case DISCARD_BLANK:
				resInt = R.drawable.discardblank;
				break;
			case KING_TARGET:
				resInt = R.drawable.kingblank;
				break;
			case POKER_TARGET:
				resInt = R.drawable.pokerx;
				break;
			case WILD_CARD:
				resInt = R.drawable.wild;
				break;
			case BTN_MTN_SHUFFLE:
				resInt = R.drawable.btnmtnshuffle;
				break;
			case BTN_MTN_UNDO:
				resInt = R.drawable.btnmtnundo;
				break;
			case BTN_FINISH:
				resInt = R.drawable.btnfinish;
				break;
			case BTN_FINISH_SORT:
				resInt = R.drawable.finishsort;
				break;
			case CALULATION_BITMAP:
				resInt = R.drawable.calculation;
				break;
			case SMALL_SCALE_CARD:
				resInt = R.drawable.smallscalecard;
				break;
			case CONTROL_BTN:
				resInt = R.drawable.button;
				break;
			case UNDO_BTN:
				resInt = R.drawable.undobuttongame;
				break;
			case REDO_BTN:
				resInt = R.drawable.redobuttongame;
				break;
			case NEW_BTN:
				resInt = R.drawable.newbuttongame;
				break;
			case HELP_BTN:
				resInt = R.drawable.helpbuttongame;
				break;	
			case STATS_BTN:
				resInt = R.drawable.statsbuttongame;
				break;		
			case HIDE_BTN:
				resInt = R.drawable.hidebuttongame;
				break;		
			case SHOW_BTN:
				resInt = R.drawable.hiddenbuttongame;
				break;	
			}
		}
		else {

			switch(getBitmapGroup()){
			case NORMAL:
				config = Bitmap.Config.RGB_565;
				resInt = Card.cardImage(bitmapPos);
				break;
			case OPTION:
				config = Bitmap.Config.RGB_565;
				resInt = Card.cardImageOption(bitmapPos);
				break;
			case SMALL:
				config = Bitmap.Config.RGB_565;
				resInt = Card.cardImageSmall(bitmapPos);
				break;
			case LARGE:
				config = Bitmap.Config.RGB_565;
				resInt = Card.cardImageLarge(bitmapPos);
				break;
			case LARGE_OPTION:
				config = Bitmap.Config.RGB_565;
				resInt = Card.cardImageLargeOption(bitmapPos);
				break;
			}
		}
		// Any slot with no mapping, such as 110, falls back to the app icon, so decoding never
		// gets -1.
		if(resInt==-1)resInt=R.drawable.icon;	
		Bitmap loadedBitmap = null;
		loadedBitmap = BitmapFactory.decodeStream(getContext().getResources().openRawResource(resInt));
		// Drawing the decoded image onto a new bitmap converts it to the chosen pixel config.
		Bitmap returnBitmap = Bitmap.createBitmap(loadedBitmap.getWidth(),loadedBitmap.getHeight(),config);
		final Canvas canvas = new Canvas(returnBitmap);

		canvas.drawBitmap(loadedBitmap, 0,0, null);
		
		if(bitmapPos<BLANK_CARD ){
			if(isBitmapsNeedResizing()){
				returnBitmap = resizeBitmap(returnBitmap);
			} 
		} else {
			// Blanks and targets are scaled to the size of a card bitmap
			if(bitmapPos>=BLANK_CARD && bitmapPos < BTN_MTN_SHUFFLE){
				// Slot 1 is a card face, so blanks and targets end up exactly the size of a loaded
				// card, including any screen scaling already applied to it.
				returnBitmap = resizeBitmap(returnBitmap,get(1).getWidth(),get(1).getHeight());
			}

			if(bitmapPos>=BTN_MTN_SHUFFLE && bitmapPos < SMALL_SCALE_CARD){
				returnBitmap = resizeBitmap(returnBitmap);
			}
		}

		return returnBitmap;
	}

	/**
	 * Stretches to an exact width and height, so the aspect ratio can change. The background
	 * relies on this to fill the game area.
	 */
	private Bitmap resizeBitmap( Bitmap bitmap, int width, int height) {
		float scaleWidth;
		float scaleHeight;

		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		// Returns the same object untouched when no scaling is needed.
		if(w==width && h==height)return bitmap;
	
		scaleWidth = ((float)width / w); 
		scaleHeight =  ((float)height / h);

		Matrix matrix1 = new Matrix();
		matrix1.postScale(scaleWidth, scaleHeight);

		// Passing true asks for filtered scaling, which gives smoother results.
		Bitmap newResized = Bitmap.createBitmap(bitmap,0, 0,w, h, matrix1,true);
		return newResized;
	}


	/**
	 * Scales both axes by the same factor, the smaller of two ratios, so the image keeps its shape
	 * and fits both dimensions.
	 */
	private Bitmap resizeBitmap( Bitmap bitmap) {
		float newHeight;
		float newWidth;
		float scaleWidth;
		float scaleHeight;

		int w = bitmap.getWidth();
		int h = bitmap.getHeight();

		// A width ratio below 0.9 against the display means a small screen, so the display ratios
		// are used. Otherwise the ratios against a 480x285 layout are used.
		if(getxScale()<.9f){
			float scale = getyScale();
			if(getyScale()<getxScale())
				scale = getyScale();
			else 
				scale = getxScale();

			newWidth = w * scale; 
			newHeight =  h * scale;
		} else {
			// Example: an 800x480 game gives 800/480 = 1.667 and 480/285 = 1.684. The smaller,
			// 1.667, turns a 70x95 image into about 117x158.
			float scale = getG1YScale();
			if(getG1YScale()<getG1XScale())
				scale = getG1YScale();
			else
				scale = getG1XScale();

			newWidth = w * scale; 
			newHeight =  h * scale;
		}

		scaleWidth = ((float)newWidth / w); 
		scaleHeight =  ((float)newHeight / h);

		Matrix matrix1 = new Matrix();
		matrix1.postScale(scaleWidth, scaleHeight);

		Bitmap newResized = Bitmap.createBitmap(bitmap,0, 0,w, h, matrix1,true);
		return newResized;
	}

	@Override
	public int getBitmapGroup() {
		// Priority is large with option cards, then large, then double deck, then option, then
		// normal. The result is cached until the group is set back to -1.
		if(super.getBitmapGroup()==-1){
			if(getSolGame().isUseLargeCards() && getSolGame().isUseOptionCards()){
				setBitmapGroup(LARGE_OPTION);
			} else if(getSolGame().isUseLargeCards()){
				setBitmapGroup(LARGE);
			} else if(getSolGame().isDoubleDeckGame()){
				setBitmapGroup(SMALL);
			} else if(getSolGame().isUseOptionCards()){
				setBitmapGroup(OPTION);
			} else {
				setBitmapGroup(NORMAL);
			}			
		}
		return super.getBitmapGroup();
	}
	public final void setCardBack(int cardBack) {
		this.cardBack = cardBack;
	}

	public int getCardBack() {
		if(cardBack==-1){
			// The stored value is a drawable id, read from the "cards" preference.
			cardBack = getContext().getSharedPreferences("SolitairePrefs", Context.MODE_PRIVATE).
			getInt("cards", R.drawable.blank46);
		}
		return cardBack;
	}

	public void setGameHeight(int gameHeight) {
		this.gameHeight = gameHeight;
	}

	public int getGameHeight() {
		if(gameHeight==0)
			gameHeight = (getSolGame().getScreenHeight());
		return gameHeight;
	}

	public void setGameWidth(int gameWidth) {
		this.gameWidth = gameWidth;
	}

	public int getGameWidth() {
		if(gameWidth==0)
			gameWidth = (getSolGame().getScreenWidth());
		return gameWidth;
	}

	private boolean bitmapsNeedResizing;

	public void setBitmapsNeedResizing(boolean bitmapsNeedResizing) {
		this.bitmapsNeedResizing = bitmapsNeedResizing;
	}

	public boolean isBitmapsNeedResizing() {
		// Once set true by a small game area, this getter never clears the flag; only the setter
		// can.
		if(getGameHeight()<295 || getGameWidth()<480)
			bitmapsNeedResizing = true;
		return bitmapsNeedResizing;
	}

	public void setyScale(float yScale) {
		this.yScale = yScale;
	}

	public float getyScale() {
		if(yScale==0)
			yScale = (float)getGameHeight()/(float)getDefaultHeight();
		return yScale;
	}

	public void setxScale(float xScale) {
		this.xScale = xScale;
	}

	public float getxScale() {
		if(xScale==0)
			xScale = (float)getGameWidth()/(float)getDefaultWidth();
		return xScale;
	}

	public void setSolGame(SolitaireGame solGame) {
		this.solGame = solGame;
	}

	public SolitaireGame getSolGame() {
		if(solGame==null){
			// Returns null if the context is neither screen type, and callers here then fail on
			// the dereference.
			if(getContext() instanceof SolitaireGameActivity)
				solGame = ((SolitaireGameActivity)getContext()).getGame();
			if(getContext() instanceof SolitaireGameChooser){
				solGame = ((SolitaireGameChooser)getContext()).getGame();
			}
		}
		return solGame;
	}

	public void setDefaultWidth(int defaultWidth) {
		this.defaultWidth = defaultWidth;
	}

	public int getDefaultWidth() {
		// 0 means unset, so the display width is read once and kept.
		if(defaultWidth==0){
			Display display = 
				((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay(); 
			defaultWidth = display.getWidth();
		}
		return defaultWidth;
	}

	public void setDefaultHeight(int defaultHeight) {
		this.defaultHeight = defaultHeight;
	}

	public int getDefaultHeight() {
		if(defaultHeight==0){
			defaultHeight=getContext().getResources().getIntArray(R.array.screensize)[1];
		}
		return defaultHeight;
	}

	public void setBackgroundBitmap(Bitmap backgroundBitmap) {
		this.backgroundBitmap = backgroundBitmap;
	}

	public Bitmap getBackgroundBitmap() {
		if(backgroundBitmap==null){
			SharedPreferences settings = getContext().getSharedPreferences("SolitairePrefs", Context.MODE_PRIVATE);
			// The "background" preference holds a drawable id, with smoke as the default.
			backgroundBitmap = BitmapFactory.decodeStream(getContext().getResources()
					.openRawResource(settings.getInt("background", R.drawable.smoke)));

			// Stretched to the game area, ignoring the image's own aspect ratio.
			backgroundBitmap = resizeBitmap(backgroundBitmap,getGameWidth(),getGameHeight());
		}
		return backgroundBitmap;
	}

	public void setG1XScale(float g1XScale) {
		this.g1XScale = g1XScale;
	}

	public float getG1XScale() {
		if(g1XScale==0.0f){
			// Float division keeps the fraction; 320/480 gives about 0.667 rather than 0.
			g1XScale=(getGameWidth()/480f);
		}
		return g1XScale;
	}

	public void setG1YScale(float g1YScale) {
		this.g1YScale = g1YScale;
	}

	public float getG1YScale() {
		if(g1YScale==0.0f){
			g1YScale=(getGameHeight()/285f);
		}
		return g1YScale;
	}
}
