package com.telvorix.solitairesdk.piles;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.telvorix.solitairefreepack.games.Position;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.scoring.Frame;
import com.telvorix.solitairesdk.basegame.scoring.Frame.FrameState;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Draws a ten-frame bowling score sheet and keeps running totals from mFrames, which holds frames
 * numbered 1 to 10 at indices 0 to 9.
 */
public class BowlingScoreSheet {
	private transient Paint linePaint;
	private int height;
	private int width;
	private Position[] strikeGrid;
	private Position[] scoreGrid;
	private Position[] frameGrid;
	private Position[] spareGrid;
	private Integer frameScores[];
	private int startX;
	private int startY;
	private float scale;

	private List<Frame> mFrames;

	/**
     * Copy  Constructor
     * @param toCopy the original scorecard
     */
    public BowlingScoreSheet(BowlingScoreSheet toCopy) {
        // linePaint is not copied; getLinePaint rebuilds it lazily from scale.
        this.height = toCopy.height;
        this.width = toCopy.width;
        this.startX = toCopy.startX;
        this.startY = toCopy.startY;
        this.scale = toCopy.scale;
        // Arrays.copyOf gives each sheet its own arrays; Position entries are shared, but
        // setupPositionGrids always replaces them rather than editing them.
        this.frameGrid = Arrays.copyOf(toCopy.frameGrid,toCopy.frameGrid.length);
        this.strikeGrid = Arrays.copyOf(toCopy.strikeGrid,toCopy.strikeGrid.length);
        this.scoreGrid = Arrays.copyOf(toCopy.scoreGrid,toCopy.scoreGrid.length);
        this.spareGrid = Arrays.copyOf(toCopy.spareGrid, toCopy.spareGrid.length);
        this.frameScores  = Arrays.copyOf(toCopy.frameScores, toCopy.frameScores.length);
        //copy the frames
        this.mFrames = new LinkedList<Frame>();
        for (Frame f : toCopy.mFrames) {
        	mFrames.add(f.copy());
        }
    }
	/**
	 * Creates a score sheet whose layout depends on the size of its container
	 * @param startX
	 * @param startY
	 * @param height
	 * @param width
	 * @param scale
	 */
	public BowlingScoreSheet(int startX, int  startY, int height, int width, float scale) {
		this();
		this.setHeight(height);
		this.setWidth(width);
		this.setStartX(startX);
		this.setStartY(startY);
		this.setScale(scale);
		setupPositionGrids();
	}
	
	/**
	 * Default Constructor
	 */
	public BowlingScoreSheet() {
		mFrames = new LinkedList<Frame>();
		// Frame numbers start at 1; getNextFrame relies on frame n sitting at index n-1.
		for (int i=1; i<11; i++)
			mFrames.add(new Frame(i));
		// Two slots per frame for frames 1 to 9 come from strikeGrid and spareGrid; strikeGrid
		// also holds the tenth frame's three boxes at 9 to 11, hence twelve.
		strikeGrid = new Position[12];
		scoreGrid  = new Position[10];
		frameGrid  = new Position[10];
		spareGrid  = new Position[10];
		frameScores = new Integer[10];
		for (int i=0; i<10; i++) frameScores[i]=0;
		// Runs with zero size so every grid slot is filled before any draw; the sized constructor
		// and update recompute it.
		setupPositionGrids();
	}
	
	private void drawRect(Canvas canvas, float x, float y, float width, float height, Paint paint) {
		canvas.drawLine(x, y, x + width, y, paint);
		canvas.drawLine(x + width, y, x + width, y + height, paint);
		canvas.drawLine(x, y + height, x + width, y + height, paint);
		canvas.drawLine(x, y, x, y + height, paint);
	}
	
	/**
	 * Draws the outline of the score table
	 */
	private void drawScoreTableOutline(Canvas canvas) {
		float rectWidth = 0;
		int boxHeight = height / 3;
		double offset = width * .025;
		float cellWidth = (float) ((width - offset) / 10);
		float rectHeight = cellWidth / 2;
		float y = this.startY + boxHeight;
		
		//Draw the Overall Box Outline
		drawRect(canvas, startX, startY, width, height, getLinePaint());
		
		// Draw horizontal line between graded results and scores
		canvas.drawLine(startX, startY + boxHeight, startX + width, y, getLinePaint());
		
		
		//draw the predefined boxes for putting the frame number in
		
		for (int i = 1; i < 10; i++) {
			float x = startX + (cellWidth * i);
			// draw a vertical mark to separate the frames
			canvas.drawLine(startX + (cellWidth * i), startY, startX + (cellWidth * i), startY + height, getLinePaint());
			
			// draw the box for putting the frame number in
			drawRect(canvas, x - rectHeight, y, rectHeight, rectHeight, getLinePaint());
			canvas.drawText(Integer.toString(i), frameGrid[i-1].x, frameGrid[i-1].y, getLinePaint());
		}
		
		//draw the 10th frame box.
		rectWidth = (float)(offset + cellWidth) / 3;
		float x = startX + (cellWidth * 9);
		drawRect(canvas, x, y, rectWidth, rectHeight, getLinePaint());
		x += rectWidth;
		drawRect(canvas, x, y, rectWidth, rectHeight, getLinePaint());
		x += rectWidth;
		drawRect(canvas, x, y, rectWidth, rectHeight, getLinePaint());

		canvas.drawText(Integer.toString(10), frameGrid[9].x, frameGrid[9].y, getLinePaint());
	}
	
	/**
	 * Returns the score for the frame (only works if called in order)
	 * @param frame
	 * @return
	 */
	private int getFrameScore(Frame frame) {
		int score = 0;
		int f = frame.getFrameNumber();
		// Frames 9 and 10 need their own rules because normal strike scoring would look two frames
		// ahead, past frame 10.
		if (f==9) {
			score = getNinthFrameScore(frame);
		} else if (f==10) {
			score = getTenthFrameScore(frame);
		} else {
			score = getNormalFrameScore(frame);
		}
		return score;
	}
	
	private Frame getNextFrame(Frame f) {
		// Frame numbers are 1-based, so index n is the frame after frame n; for frame 10 the index
		// is 10 and the list throws.
		return mFrames.get(f.getFrameNumber());
	}
	/**
	 * A strike in the ninth frame scores the next two balls of the tenth frame
	 * @param frame
	 * @return
	 */
	private int getNinthFrameScore(Frame frame) {
		int score = 0;
		Frame ninthFrame = frame;
		FrameState ninthFrameState = ninthFrame.getState();
		if (ninthFrameState == FrameState.STRIKE) {
			//get the score from the ball we may have played
			score = ninthFrame.getPinsDown();
			Frame tenthFrame = getNextFrame(ninthFrame);
			//get the score from the next 2 balls (do it again if strike or spare)
			if ((tenthFrame.getState() == FrameState.STRIKE) 
					|| ((tenthFrame.getState()) == FrameState.SPARE)) {
				//If the state of the frame is 'X' or '/' then just get the score the long way
				score += tenthFrame.getPinsDown(1);
				score += tenthFrame.getPinsDown(2);
			} else {
				score += tenthFrame.getPinsDown();
			}
		}  else {
			score = getNormalFrameScore(ninthFrame);
		}

		return score;
	}
	
	private int getNormalFrameScore(Frame frame) {
		int score = frame.getPinsDown();
		// A strike adds the next frame's pins, plus the first ball after that when the next is
		// also a strike: X, X, 7-2 gives 10+10+7 = 27 for frame 1.
		if (frame.getState() == FrameState.STRIKE) {
			Frame nextFrame = getNextFrame(frame);
			if (nextFrame.getState() == FrameState.STRIKE) {
				score += getNextFrame(nextFrame).getPinsDown(1);
			}
			score += nextFrame.getPinsDown();
		} else if (frame.getState() == FrameState.SPARE) {
			Frame nextFrame = getNextFrame(frame);
			// A spare adds only the first ball of the next frame.
			score += nextFrame.getPinsDown(1);
		}
		return score;
	}


	private int getTenthFrameScore(Frame frame) {
		int score = 0;
		switch (frame.getState()){
			case SPARE:
			case STRIKE:
				// With a strike or spare the tenth frame holds three balls and scores them
				// directly, since no frame follows.
				score += frame.getPinsDown(1);
				score += frame.getPinsDown(2);
				score += frame.getPinsDown(3);
				break;
			case NORMAL:
				score = getNormalFrameScore(frame);
			// Any other state, such as NOT_PLAYED, scores 0.
			default:
		}
		return score;
	}
	
	/**
	 * Sets a new startX position for this sheet
	 * @param startXPosition
	 */
	private void setStartX(int startXPosition) {
		this.startX = startXPosition;
	}
	
	/**
	 * Sets a new startY position for this sheet
	 * @param startYPosition
	 */
	private void setStartY(int startYPosition) {
		this.startY = startYPosition;
	}

	private void setupPositionGrids() {
		int boxHeight = height / 3;
		double offset = width * .025;
		float cellWidth = (float) ((width - offset) / 10);
		float rectHeight = cellWidth / 2;
		float y = this.startY + boxHeight;
		float rectWidth = 0;

		for (int i = 1; i < 10; i++) {
			float x = startX + (cellWidth * i);
			float leftEdge = x - rectHeight;
			// Text baseline sits on the bottom edge of the ball box, one box height below the
			// separator line.
			float topEdge = y + rectHeight;
			float strikePositionX = leftEdge + rectHeight / 2;
			// The second ball is centred in the box; the first ball goes one box width to its
			// left.
			float sparePositionX = strikePositionX - rectHeight;

			strikeGrid[i-1] = new Position((int)strikePositionX, (int)topEdge);
			spareGrid[i-1] = new Position((int)sparePositionX, (int)topEdge);
			// Scores and frame labels sit 3 px above the bottom of their bands.
			scoreGrid[i-1] = new Position((int) leftEdge, (int) (startY + height - 3));
			frameGrid[i-1] = new Position((int) leftEdge, (int) (startY + boxHeight - 3));
		}
		
		//positions for the 10th frame boxes
		rectWidth = (float)(offset + cellWidth) / 3;
		float x = startX + (cellWidth * 9);

		float topEdge = y + rectHeight;
		float strikePositionX = x + rectWidth / 2;
		strikeGrid[9] = new Position((int) strikePositionX, (int) topEdge);

		strikePositionX = x + rectWidth + rectWidth / 2;
		strikeGrid[10] = new Position((int) strikePositionX, (int) topEdge);

		strikePositionX = x + 2*rectWidth + rectWidth / 2;
		strikeGrid[11] = new Position((int) strikePositionX, (int) topEdge);

		scoreGrid[9] = new Position((int) (x + rectWidth + rectWidth / 2), (int) (startY + height - 3));
		frameGrid[9] = new Position((int) (x + rectWidth + rectWidth / 2), (int) (startY + boxHeight - 3));
	}
	
	
	/**
	 * Main Draw Routine
	 * @param c canvas to draw on
	 */
	public void draw(Canvas c) {
		drawScoreTableOutline(c);
		drawScores(c);
	}

	/**
	 * Draws the scores on the proper squares in the table
	 */
	private void drawScores(Canvas c) {
		for (int i = 0; i < 9; i++) {
			Frame f = mFrames.get(i);
			// Text 2 goes in the box and text 1 to its left, matching the positions from
			// setupPositionGrids.
			c.drawText(f.getText(2), strikeGrid[i].x,strikeGrid[i].y, getLinePaint());
			c.drawText(f.getText(1), spareGrid[i].x, spareGrid[i].y, getLinePaint());
		}
		for (int i = 0; i < 10; i++) {
			// frameScores comes from the last getScore call; a running total of 0 is left blank.
			if (frameScores[i]>0)
				c.drawText(frameScores[i].toString(), scoreGrid[i].x, scoreGrid[i].y, getLinePaint());
		}
		//special handling for last frame
		Frame f = mFrames.get(9);
		// The tenth frame shows all three balls in its own three boxes.
		c.drawText(f.getText(1), strikeGrid[9].x,strikeGrid[9].y, getLinePaint());
		c.drawText(f.getText(2), strikeGrid[10].x,strikeGrid[10].y, getLinePaint());
		c.drawText(f.getText(3), strikeGrid[11].x,strikeGrid[11].y, getLinePaint());
	}

	public List<Frame> getFrames() {
		return mFrames;
	}

	
	/**
	 * @return the linePaint
	 */
	public Paint getLinePaint() {
		// The paint captures scale when built; updateLayout clears it so the next call picks up
		// the new scale.
		if (linePaint == null) {
			linePaint = new Paint();
			linePaint.setColor(Color.BLACK);
			linePaint.setStrokeWidth(2 * (getScale()));
			linePaint.setTextSize(14 * (getScale()));
			linePaint.setFakeBoldText(true);
			linePaint.setTextAlign(Paint.Align.CENTER);
		}
		return linePaint;
	}
	
	
	public float getScale() {
		return scale;
	}
	/**
	 * Gets a running total score of all the frames played
	 */
	public int getScore() {
		int score = 0;
		
		for (Frame f : mFrames) {
			// Frames are scored in order and unplayed ones skipped; each frameScores entry holds
			// the running total up to that frame and is only refreshed here.
			if (f.getState() != FrameState.NOT_PLAYED) {
			score += getFrameScore(f);
			frameScores[f.getFrameNumber()-1] = score;
			}
		}
		
		return score;
	}
	
	/**
	 * @param height the height to set
	 */
	public final void setHeight(int height) {
		this.height = height;
	}
	
	/**
	 * @param scale the scale to set
	 */
	public final void setScale(float scale) {
		this.scale = scale;
	}
	
	/**
	 * @param width the width to set
	 */
	public final void setWidth(int width) {
		this.width = width;
	}
	
	/**
	 * Adjusts the size of the board
	 * @param startXPosition
	 * @param startYPosition
	 * @param height
	 * @param width
	 * @param scale
	 */
	public void update(int startXPosition,  int startYPosition, int height, int width, float scale) {
		this.setHeight(height);
		this.setWidth(width);
		this.setStartX(startXPosition);
		this.setStartY(startYPosition);
		this.setScale(scale);
		this.setupPositionGrids();
	}
	
	/**
	 * Allows the frame to be updated manually
	 * @param frameNum
	 * @param firstBall
	 * @param secondBall
	 */
	public void updateFrame(int frameNum, int firstBall, int secondBall) {
		// frameNum is 1-based, 1 to 10; any other value throws from the list.
		Frame f = mFrames.get(frameNum-1);
		f.updateBall(firstBall, secondBall);
	}
	
	/**
	 * Takes the scale from the layout and resets the paint
	 */
	public void updateLayout(SolitaireLayout l) {
		this.setScale(l.getScale());
		this.linePaint = null;
	}
}
