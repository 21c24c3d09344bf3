/*
 * Runs a timed Klondike game on top of SpeedSolitaireGame. setupPiles lays out seven tableau
 * columns, a dealt pile, an undealt pile, four target piles and a finish button, and moves the
 * time and score text that the base class placed. A tap on the finish button ends the game at
 * once, a tap on the undealt pile deals and resets the running score increment, and any other tap
 * goes to the base class. The base class stores checkSpeedWinner's answer after each multi-move
 * and calls endGame on its next update; endGame then calls calculateScore, which adds a clearing
 * bonus plus points for each second left.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.piles.ButtonPile;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.KlondikeSpeedPile;
import com.telvorix.solitairefreepack.piles.KlondikeSpeedTargetPile;
import com.telvorix.solitairefreepack.piles.KlondikeUnDealtPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

import java.util.Calendar;

public class SpeedKlondikeGame extends SpeedSolitaireGame {

	private static final long serialVersionUID = -7177876715698071062L;
	/**
	 * Length of the countdown in seconds; setTimeLeft adds it to the current clock time to set the
	 * deadline.
	 */
	private static final int GAME_TIME = 180;
	/**
	 * endGame records a win only when the final score is strictly greater than this.
	 */
	private static final int WINNING_SCORE = 25000;
	private static final int BOARD_CLEARING_BONUS = 10000;
	/**
	 * Points for each whole second left when calculateScore runs; for example, 37 seconds left
	 * adds 3700.
	 */
	private static final int SCORE_SECONDS_LEFT = 100;
	/**
	 * Amount added to scoreInc on each getScoreInc call.
	 */
	public static final int BASE_SCORE = 100;
    /**
     * Tableau piles
     */
    Pile tableau1;
    Pile tableau2;
    Pile tableau3;
    Pile tableau4;
    Pile tableau5;
    Pile tableau6;
    Pile tableau7;

    DealtPile dealtPile;
    UnDealtPile undealtPile;
    public Pile finishButton;

    /**
     * Running increment that grows by BASE_SCORE each time it is read and drops back to zero
     * whenever the undealt pile is tapped.
     */
    private int scoreInc;

    /**
     * Constructor for the game
     * @param ctx
     */
    public SpeedKlondikeGame(Context ctx) {
		super(ctx);
        setUseAnimation(true);
		setUseLargeCards(true);
		setWinningScore(WINNING_SCORE);
		// The deadline is fixed at construction, GAME_TIME seconds after this moment.
		setTimeLeft(GAME_TIME);
		setScoreInc(0);
	}

    /**
     * Sets up the piles for the game
     */
    @Override
	public void setupPiles() {

        // This call must come first: the base setup puts the time and score text at default spots,
        // and the setters below then overwrite them for this layout.
        super.setupPiles();
        
        //Setup the location of the piles
        int[] X = calculateX(getScreenWidth(), cardWidth, 7, getxScale() * 30, getxScale() * 30);
        int[] Y = calculateY(getScreenHeight(), cardHeight, 4, getyScale() * 45, getyScale() * 3);
        setTimeY((int) (Y[0] - 22 * getyScale()));
        setTimeX(X[0]);
        setScoreX((int) (X[4] + 15 * getxScale()));
        setScoreY((int) (Y[0] - 22 * getyScale()));
        
        // Bitmap 122 supplies the button's height and width here and its image on the next line;
        // the button sits right of the third column, raised above the top row.
        finishButton = new ButtonPile(null,getBitmapManager().get(122).getHeight(),getBitmapManager().get(122).getWidth(),(int)(X[2]+25*getxScale()),(int)(Y[0] - getBitmapManager().get(122).getHeight()/2-27*getyScale()), 0, 0);
        ((ButtonPile)finishButton).setBtnImage(122);

        // Vertical spacing of cards in the tableau and offset of the top row
        int cardYSpace = (int)(17*getyScale());
        int YOffset = (int)(12*getyScale());
        
        // Create each of the tableau piles
        this.tableau1 = new KlondikeSpeedPile(cardDeck.deal(1), cardHeight, cardWidth, X[0], Y[1], 0, cardYSpace);
        addPile(tableau1);
        this.tableau2 = new KlondikeSpeedPile(cardDeck.deal(2), cardHeight, cardWidth, X[1], Y[1], 0, cardYSpace);
        addPile(tableau2);
        // In each column, lockCard is called on every card except the last one dealt, so column n
        // has n-1 locked cards and column 1 has none.
        tableau2.getCardPile().get(0).lockCard();
        this.tableau3 = new KlondikeSpeedPile(cardDeck.deal(3), cardHeight, cardWidth, X[2], Y[1], 0, cardYSpace);
        addPile(tableau3);
        tableau3.getCardPile().get(0).lockCard();
        tableau3.getCardPile().get(1).lockCard();
        this.tableau4 = new KlondikeSpeedPile(cardDeck.deal(4), cardHeight, cardWidth, X[3], Y[1], 0, cardYSpace);
        addPile(tableau4);
        tableau4.getCardPile().get(0).lockCard();
        tableau4.getCardPile().get(1).lockCard();
        tableau4.getCardPile().get(2).lockCard();
        this.tableau5 = new KlondikeSpeedPile(cardDeck.deal(5), cardHeight, cardWidth, X[4], Y[1], 0, cardYSpace);
        addPile(tableau5);
        tableau5.getCardPile().get(0).lockCard();
        tableau5.getCardPile().get(1).lockCard();
        tableau5.getCardPile().get(2).lockCard();
        tableau5.getCardPile().get(3).lockCard();
        this.tableau6 = new KlondikeSpeedPile(cardDeck.deal(6), cardHeight, cardWidth, X[5], Y[1], 0, cardYSpace);
        addPile(tableau6);
        tableau6.getCardPile().get(0).lockCard();
        tableau6.getCardPile().get(1).lockCard();
        tableau6.getCardPile().get(2).lockCard();
        tableau6.getCardPile().get(3).lockCard();
        tableau6.getCardPile().get(4).lockCard();
        
        this.tableau7 = new KlondikeSpeedPile(cardDeck.deal(7), cardHeight, cardWidth, X[6], Y[1], 0, cardYSpace);
        addPile(tableau7);
        tableau7.getCardPile().get(0).lockCard();
        tableau7.getCardPile().get(1).lockCard();
        tableau7.getCardPile().get(2).lockCard();
        tableau7.getCardPile().get(3).lockCard();
        tableau7.getCardPile().get(4).lockCard();
        tableau7.getCardPile().get(5).lockCard();
        
        // Setup Deal Pile
        this.dealtPile = new DealtPile(cardDeck.deal(3), cardHeight, cardWidth, X[1], Y[0] - YOffset, (int)(18*getxScale()), 0);
        addPile(dealtPile);
        
        // Setup Undealt Pile
        this.undealtPile = new KlondikeUnDealtPile(cardDeck.deal(50), cardHeight, cardWidth, X[0], Y[0] - YOffset, 0, 0);
        addPile(undealtPile);
        
        // Setup the Finish Piles
        addPile(new KlondikeSpeedTargetPile(null, cardHeight, cardWidth, X[3], Y[0] - YOffset, 0, 0));
        addPile(new KlondikeSpeedTargetPile(null, cardHeight, cardWidth, X[4], Y[0] - YOffset, 0, 0));
        addPile(new KlondikeSpeedTargetPile(null, cardHeight, cardWidth, X[5], Y[0] - YOffset, 0, 0));
        addPile(new KlondikeSpeedTargetPile(null, cardHeight, cardWidth, X[6], Y[0] - YOffset, 0, 0));
        // The button is added as a pile so that touchedPile can match it in onActionDown.
        addPile(finishButton);

    }

    @Override
	public void onActionDown(int X, int Y) {

		if (touchedPile(X, Y) == finishButton) {
			endGame();
		} else if (touchedPile(X, Y) == undealtPile) {

			// Resetting after the deal means the next getScoreInc call returns BASE_SCORE again.
			dealNewCards();
            // Set the score increment to be zero
			setScoreInc(0);
		} else {
			super.onActionDown(X, Y);
		}

	}

    @Override
	protected boolean checkSpeedWinner() {
		// Uses the same fullTargetCheck as pileRemovalBonus, so the state that ends the game early
		// also earns the clearing bonus.
		return fullTargetCheck();

	}
    
    @Override
	public void calculateScore() {

		// Check for bonus if there are no piles
		if (pileRemovalBonus()) {
			addScore(BOARD_CLEARING_BONUS);
		}
		// Get seconds left
		long secondsLeft = (getTimeLeft().getTimeInMillis() - Calendar.getInstance()
				.getTimeInMillis()) / 1000;

		// if the seconds left is less than one, make it zero
		if (secondsLeft < 1) {
			// Seconds are whole numbers because the milliseconds are truncated: 42.9 seconds left
			// counts as 42 and adds 4200, and an expired clock gives a negative value that is
			// clamped to zero here.
			secondsLeft = 0;
		}
		// Set the score by adding seconds left times 100
		setGameScore(getGameScore() + (int) secondsLeft * SCORE_SECONDS_LEFT);

	}

    /**
     * Checks whether the board clearing bonus applies
     * @return true if all target piles are full
     */
	private boolean pileRemovalBonus() {
		return fullTargetCheck();
	}

	
	public final void setScoreInc(int scoreInc) {
		this.scoreInc = scoreInc;
	}

	public int getScoreInc() {
		// Each call both increments and returns the value, so calls in a row give 100, 200, 300
		// until setScoreInc resets it.
		scoreInc += BASE_SCORE;
		return scoreInc;
	}

    @Override
	public int helpPointer() {
		return R.string.speedklondikeinstructions;
	}
	
	
}
