package com.telvorix.solitairesdk.smartwatch;

import android.content.Context;
import android.graphics.Color;

import com.sonyericsson.extras.liveware.extension.util.control.ControlTouchEvent;
import com.telvorix.solitairesdk.basegame.MessageData;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.views.TouchListener;
import com.telvorix.solitairesdk.views.BaseSolitaireView;

import java.util.Arrays;

/**
 * @brief ControlExtension class for the original SmartWatch
 * 
 */
public class SolitaireControlExtension extends
		BaseSolitaireControlExtension {
	
	private static final int WIDTH = 128;
	private static final int HEIGHT = 128;
	private static final float TEXT_SIZE = 13.0f;
	private static final float BAD_TEXT_SIZE = 10.0f;
	private static final int WINNER_TEXT_SIZE = 24;
	

	public SolitaireControlExtension(Context context, String hostAppPackageName){
		super(context, hostAppPackageName);
        // Arrows are shown on the menu bar only for this 128 by 128 watch.
        menuBar.setShowArrows(true);
	}
	
	/**
	 * handles swipe
	 * 
	 */
	protected void doSwipe(final int direction) {
		// Any other direction value is ignored.
		switch (direction) {
		case 0: //swipe up open menu
			menuBar.setState(WatchMenuBar.WatchMenuState.UP);
			break;
		case 1: //swipe down close menu
			menuBar.setState(WatchMenuBar.WatchMenuState.DOWN);
			break;
		case 2: //swipe left, undo move
			// Assumes a game is loaded; unlike doTouch, swipes do not check for null.
			getSolitaireGame().undo();
			break;
		case 3: //swipe right, redo move,
			getSolitaireGame().redo();
			break;
		}
	}

	/**
	 * Handles key events for the watch which are disabled by default.
	 * @param action
	 *            the action of the event
	 * @param keyCode
	 *            the key code
	 * @param timeStamp
	 *            the time stamp
	 */
	protected void doKey(final int action, final int keyCode,
			final long timeStamp) {

	}
	/**
	 * A touch was made. find a card that is touched and play it.
	 */
	protected void doTouch(final ControlTouchEvent touch) {
		// Only touches with action 2 play a move; all other actions are ignored.
		if(touch.getAction() == 2){
			final SolitaireGame solitaireGame = getSolitaireGame();
			if(null != solitaireGame){
                // The menu bar gets the touch first; if it consumes it, no card move is played.
                if(!menuBar.onTouch(touch.getX(), touch.getY())) {
                    playBestMove(solitaireGame, (SolitaireWatchView) gameArtist, touch.getX(), touch.getY());
                    solitaireGame.onTouch(TouchListener.TouchEvent.SOMETHING_TOUCHED, touch.getX(), touch.getY());
                }
            }
		}
	}



    @Override
    public void onResume() {
        super.onResume();
        // Runs after the base resume and resets the cached pixel buffer to white each time.
        Arrays.fill(pixelsOrig, Color.WHITE);
    }

    protected BaseSolitaireView loadWatchArtist(){
        return new SolitaireWatchView();
    }

    @Override
    protected WatchBitmapManager.CardSet loadCardSet() {
        return WatchBitmapManager.CardSet.SMARTWATCH;
    }

    @Override
    protected SolitaireGame.LayoutStyle getLayoutStyle() {
        return SolitaireGame.LayoutStyle.WATCH_128;
    }

    @Override
    protected int getWinnerTextSize() {
        return WINNER_TEXT_SIZE;
    }

    @Override
    protected float getTextSize() {
        return TEXT_SIZE;
    }

    @Override
	protected int getHeight() {
		return HEIGHT;
	}

	@Override
	protected int getWidth() {
		return WIDTH;
	}

	@Override
	protected float getBadTextSize() {
		return BAD_TEXT_SIZE;
	}

	@Override
	public void onLayoutChanged() {
		
	}

	@Override
	public void displayLevelMessage(SolitaireGame.SolitaireMessage message, MessageData data) {
	}

}
