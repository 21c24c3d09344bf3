/*
 * Control extension for the 220x176 SmartWatch 2 screen. It maps swipes, hardware key releases and
 * touches onto game actions, and it supplies the screen size, text sizes, layout style, card set
 * and view that BaseSolitaireControlExtension draws with. A left or right swipe undoes or redoes a
 * move; when allowVibrate is set, a vibration request goes to the host app first. A touch that the
 * menu bar does not take, made while no swipe is in progress, plays the best move at that point.
 * The message and layout callbacks are left empty.
 */
package com.telvorix.solitairesdk.smartwatch;

import android.content.Context;
import android.content.Intent;

import com.sonyericsson.extras.liveware.extension.util.control.ControlTouchEvent;
import com.telvorix.solitairesdk.basegame.MessageData;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.views.TouchListener;
import com.telvorix.solitairesdk.views.BaseSolitaireView;

/**
 * @brief Control for SmartWatch 2
 *
 */
public class SolitaireControlExtensionSW2 extends
    BaseSolitaireControlExtension {

    /**
     * Screen size in pixels; it matches the 220x176 pair that SolitaireExtensionService accepts as
     * a supported display.
     */
    private static final int WIDTH = 220;
    private static final int HEIGHT = 176;
    /**
     * The text sizes are larger than the 13, 10 and 24 used by SolitaireControlExtension for the
     * 128-pixel screen.
     */
    private static final float TEXT_SIZE = 20.0f;
    private static final float BAD_TEXT_SIZE = 14.0f;
    private static final int WINNER_TEXT_SIZE = 40;

    public SolitaireControlExtensionSW2(Context context, String hostAppPackageName) {
        super(context, hostAppPackageName);
    }

    /* (non-Javadoc)
     * @see com.telvorix.solitairesdk.smartwatch.BaseSolitaireControlExtension#doSwipe(int)
     */
    @SuppressWarnings("resource")
    @Override
    protected void doSwipe(int direction) {
        // Direction 1 closes the menu, 2 undoes and 3 redoes; any other value, including 0 (which
        // opens the menu in SolitaireControlExtension), does nothing here.
        switch (direction) {
            case 1: // swipe down
                menuBar.setState(WatchMenuBar.WatchMenuState.DOWN);
                break;
            case 2: // swipe left
                // buzzOptions is declared inside this case but shares the scope of the whole
                // switch, so case 3 assigns it again instead of declaring it.
                Intent buzzOptions = new Intent("com.sonyericsson.extras.aef.control.VIBRATE");
                if (allowVibrate) {
                    // Undo sends a buzz with 2 repeats; redo sends the same on and off durations
                    // with 3 repeats.
                    buzzOptions.putExtra("on_duration", 1);
                    buzzOptions.putExtra("off_duration", 100);
                    buzzOptions.putExtra("repeats", 2);
                    sendToHostApp(buzzOptions);
                }
                // Undo runs whether or not a vibration was sent.
                getSolitaireGame().undo();
                break;
            case 3: // swipe right
                // interval is the repeat count for the redo buzz.
                int interval = 3;
                if (allowVibrate) {
                    buzzOptions = new Intent("com.sonyericsson.extras.aef.control.VIBRATE");
                    buzzOptions.putExtra("on_duration", 1);
                    buzzOptions.putExtra("off_duration", 100);
                    buzzOptions.putExtra("repeats", interval);
                    sendToHostApp(buzzOptions);
                }
                getSolitaireGame().redo();
                break;
            default:
        }
    }

    /* (non-Javadoc)
     * @see com.telvorix.solitairesdk.smartwatch.BaseSolitaireControlExtension#doKey(int, int, long)
     */
    @Override
    protected void doKey(int action, int keyCode, long timeStamp) {
        // only released keys are handled
        if (action == 1) {
            // Key codes other than 7 and 8 are ignored.
            switch (keyCode) {
                case 8: // menu key
                    menuBar.toggleState();
                    break;
                case 7: // back key
                    // If the help screen is showing, back only closes it and breaks out; only when
                    // help is not showing does back undo a move, so one press never does both.
                    if (getTouchState() == TouchState.HELP) {
                        setTouchState(TouchState.NONE);
                        break;
                    }
                    getSolitaireGame().undo();
                    break;
                default:
                    break;
            }
        }
    }

    /* (non-Javadoc)
     * @see com.telvorix.solitairesdk.smartwatch.BaseSolitaireControlExtension#doTouch(com.sonyericsson.extras.liveware.extension.util.control.ControlTouchEvent)
     */
    @SuppressWarnings("resource")
    @Override
    protected void doTouch(ControlTouchEvent touch) {
        // Only touch action 2 is handled; any other action value returns without effect.
        if (touch.getAction() == 2) {
            SolitaireGame solitaireGame = getSolitaireGame();
            if (null != solitaireGame) {
            	
            	// The single short buzz is sent before the menu and swipe checks, so it fires even
            	// when the menu bar takes the touch or a swipe is in progress.
            	if (allowVibrate) {
                	Intent buzzOptions = new Intent("com.sonyericsson.extras.aef.control.VIBRATE");
                	buzzOptions.putExtra("on_duration", 1);
                    sendToHostApp(buzzOptions);
                }
            	
                // No move is played when menuBar.onTouch returns true or the touch state is
                // SWIPING, so a swipe is not also read as a card tap.
                if (!menuBar.onTouch(touch.getX(), touch.getY())
                        && getTouchState() != TouchState.SWIPING) {
                    // The cast to SolitaireWatchView relies on gameArtist being such a view;
                    // loadWatchArtist returns a Solitaire220WatchView, which is one.
                    playBestMove(solitaireGame, (SolitaireWatchView) gameArtist, touch.getX(),
                        touch.getY());
                    // After the move attempt, the game is also told that something was touched at
                    // the same coordinates.
                    solitaireGame.onTouch(TouchListener.TouchEvent.SOMETHING_TOUCHED, touch.getX(), touch.getY());
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see com.telvorix.solitairesdk.smartwatch.BaseSolitaireControlExtension#loadWatchArtist()
     */
    @Override
    protected BaseSolitaireView loadWatchArtist() {
        // Returning the 220-pixel view makes drawing use card type 18.
        return new Solitaire220WatchView();
    }

    /* (non-Javadoc)
     * @see com.telvorix.solitairesdk.smartwatch.BaseSolitaireControlExtension#loadCardSet()
     */
    @Override
    protected WatchBitmapManager.CardSet loadCardSet() {
        // Picks the SMARTWATCH_2 bitmap set to match the larger screen.
        return WatchBitmapManager.CardSet.SMARTWATCH_2;
    }

    /* (non-Javadoc)
     * @see com.telvorix.solitairesdk.smartwatch.BaseSolitaireControlExtension#displayLevelMessage(com.telvorix.solitairesdk.basegame.SolitaireGame.SolitaireMessage, com.telvorix.solitairesdk.basegame.MessageData)
     */
    @Override
    public void displayLevelMessage(SolitaireGame.SolitaireMessage message, MessageData messageData) {

    }

    /* (non-Javadoc)
     * @see com.telvorix.solitairesdk.smartwatch.BaseSolitaireControlExtension#onLayoutChanged()
     */
    @Override
    public void onLayoutChanged() {

    }

    @Override
    protected SolitaireGame.LayoutStyle getLayoutStyle() {
        // The WATCH_220 layout style goes with the 220-pixel width above.
        return SolitaireGame.LayoutStyle.WATCH_220;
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

}
