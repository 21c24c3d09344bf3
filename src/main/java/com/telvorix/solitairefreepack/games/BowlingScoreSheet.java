/*
 * Draws a bowling score sheet on an Android Canvas: an outlined box with frame numbers above one
 * horizontal line, a small mark box in each of frames 1 to 9, three mark boxes in a wider tenth
 * frame, and running totals along the bottom. The constructor stores origin, size and scale, fills
 * ten empty FrameInfo entries and zero totals, then computes text anchors into four Position
 * arrays. draw() outlines the table and writes marks and totals at those anchors. The anchors are
 * built only once, so later calls to the size or origin setters move the outline but not the text.
 */
package com.telvorix.solitairefreepack.games;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.Serializable;

public class BowlingScoreSheet implements Serializable {
	private static final long serialVersionUID = 2272065134178939671L;
	private int height;
    private int width;
    private int startX;
    private int startY;
    /**
     * Transient, so it is null after deserialization and getLinePaint() rebuilds it with default
     * settings.
     */
    transient private Paint linePaint;
    
    /**
     * Twelve anchors: 0 to 8 centre the mark box of frames 1 to 9, and 9 to 11 centre the three
     * tenth-frame boxes.
     */
    private final Position[] strikeGrid;
    private final Position[] scoreGrid;  
    private final Position[] frameGrid;
    /**
     * Anchors for the first mark of frames 1 to 9, centred in the left half of each frame; index 9
     * is never filled or read.
     */
    private final Position[] spareGrid;
    private FrameInfo[] frameInfo;
    /**
     * Running totals per frame; a value of 0 is left blank when drawn, and a null entry would fail
     * on unboxing in drawScores().
     */
    private Integer[] frameScores;
    private float scale;

    /**
     * X and Y are the top-left corner. The setters run first because setupPositionGrids() reads
     * height, width, startX and startY.
     */
    public BowlingScoreSheet(int X, int Y, int height, int width, float scale) {
        setHeight(height);
        setWidth(width);
        setStartX(X);
        setStartY(Y);
        setScale(scale);
        strikeGrid = new Position[12];
        scoreGrid = new Position[10];
        frameGrid = new Position[10];
        spareGrid = new Position[10];
        frameScores = new Integer[10];
        setFrameInfo(new FrameInfo[10]);
        for (int i = 0; i < 10; i++) {
            frameInfo[i] = new FrameInfo();
            frameScores[i] = 0;
        }
        setupPositionGrids();
    }

    public void draw(Canvas canvas) {
        drawScoreTableOutline(canvas);
        drawScores(canvas);
    }

    /**
     * Text is drawn centred on each anchor because the Paint uses Align.CENTER, with the anchor y
     * as the baseline.
     */
    private void drawScores(Canvas canvas) {
        int i;
        for (i = 0; i < 9; i++) {
            canvas.drawText(frameInfo[i].getSubFrame2(),
                            strikeGrid[i].x,
                            strikeGrid[i].y,
                            getLinePaint());
        }
        for (i = 0; i < 9; i++) {
            canvas.drawText(frameInfo[i].getSubFrame1(),
                            spareGrid[i].x,
                            spareGrid[i].y,
                            getLinePaint());
        }
        for (i = 0; i < 10; i++) {
            // Zero doubles as "not scored yet", so a frame whose running total is 0 shows nothing.
            if (frameScores[i] > 0) {
                canvas.drawText(frameScores[i].toString(),
                                scoreGrid[i].x,
                                scoreGrid[i].y,
                                getLinePaint());
            }
        }
        // The tenth frame keeps its three marks in separate FrameInfo fields, one per box.
        canvas.drawText(frameInfo[9].get10thFrame1(),
                        strikeGrid[9].x,
                        strikeGrid[9].y,
                        getLinePaint());
        canvas.drawText(frameInfo[9].get10thFrame2(),
                        strikeGrid[10].x,
                        strikeGrid[10].y,
                        getLinePaint());
        canvas.drawText(frameInfo[9].get10thFrame3(),
                        strikeGrid[11].x,
                        strikeGrid[11].y,
                        getLinePaint());
    }

    private void drawScoreTableOutline(Canvas canvas) {
        final int LINE1YOFFSET = height / 3;

        // Draw outline
        drawRect(canvas, startX, startY, width, height, getLinePaint());
        // draw line 1
        canvas.drawLine(startX,
                        startY + LINE1YOFFSET,
                        startX + width,
                        startY + LINE1YOFFSET,
                        getLinePaint());

        // With width 400, frameW = (400 - 10) / 10 = 39, so nine frames end 351 pixels in and the
        // tenth gets the remaining 49 pixels.
        float frameW = (float)((width - (width * .025)) / 10); // frame width 2.5% spacing
        float frameH = startY + LINE1YOFFSET;
        float strikeW;
        int i;
        for (i = 1; i < 10; i++) {
            // Left edge of the square mark box, frameW/2 wide, sitting in the right half of frame
            // i and hanging below the dividing line.
            strikeW = startX + (i * frameW) - frameW / 2;
            
            // frame separators, table is weird and jagged 
            canvas.drawLine(i * frameW + startX,
                            startY,
                            i * frameW + startX,
                            startY + height,
                            getLinePaint());                        
            
            // strike boxes
            drawRect(canvas, strikeW, frameH, frameW / 2, frameW / 2,
                     getLinePaint());

            // frame numbers
            canvas.drawText(Integer.toString(i),
                            frameGrid[i - 1].x,
                            frameGrid[i - 1].y,
                            getLinePaint());
        }
        // 10th frame
        final float subStrikeSize = (float)(frameW + (width * .025)) / 3;
        // Each tenth-frame box is a third of frameW plus the 2.5% spare; with width 400 that is 49
        // / 3, about 16.3, so the three boxes end exactly at startX + width.
        drawRect(canvas, startX + (9 * frameW), frameH, subStrikeSize, frameW / 2, getLinePaint());
        drawRect(canvas, startX + (9 * frameW) + subStrikeSize, frameH, subStrikeSize, frameW / 2, getLinePaint());
        drawRect(canvas, startX + (9 * frameW) + 2 * subStrikeSize, frameH, subStrikeSize, frameW / 2, getLinePaint());
        final int tenthFrame = 10;
        canvas.drawText(Integer.toString(tenthFrame),
                        frameGrid[tenthFrame - 1].x,
                        frameGrid[tenthFrame - 1].y,
                        getLinePaint());

    }

    /**
     * Repeats the geometry of drawScoreTableOutline(), so any change to frame widths or offsets
     * there must be mirrored here or the text will sit outside its boxes.
     */
    private void setupPositionGrids() {
        //Use this is 10 coordinate set, each set corresponds to a frame
        final int LINE1YOFFSET = height / 3;
        float frameW = (float)((width - (width * .025)) / 10); // frame width 2.5% spacing
        float frameH = startY + LINE1YOFFSET;
        float subStrikeW, subStrikeH, scoreW;

        for (int i = 1; i < 10; i++) {
            subStrikeW = startX + (i * frameW) - frameW / 2;
            subStrikeH = frameH;
            // x is the centre of the mark box (left edge plus frameW/4); y is the bottom of the
            // box, used as the text baseline.
            strikeGrid[i - 1] = new Position((int)(subStrikeW + (frameW / 4)),
                                             (int)(subStrikeH + (frameW / 2)));
            // Half a frame left of the mark box, which centres the first mark in the left half of
            // the frame.
            spareGrid[i - 1] = new Position((int)(subStrikeW + (frameW / 4) - (frameW / 2)),
                                            (int)(subStrikeH + (frameW / 2)));

            // The box's left edge is the frame's centre line, so totals and frame numbers are
            // centred in each frame; each sits 3 pixels above its line.
            scoreW = subStrikeW;
            scoreGrid[i - 1] = new Position((int)scoreW,
                                            startY + height - 3);
            // frame number values
            frameGrid[i - 1] = new Position((int)scoreW,
                                            startY + LINE1YOFFSET - 3);
        }

        final int strikeNumber = 10; // 10th frame gets inserted manually
        float subStrikeSize = (float)(frameW + (width * 0.025)) / 3;
        subStrikeW = startX + (9 * frameW);
        subStrikeH = frameH;
        // The three tenth-frame box centres lie 1, 3 and 5 half-box widths from the tenth frame's
        // left edge.
        strikeGrid[strikeNumber - 1] = new Position((int)(subStrikeW + (subStrikeSize / 2) * 1),
                                                    (int)(subStrikeH + (frameW / 2)));
        strikeGrid[strikeNumber] = new Position((int)(subStrikeW + (subStrikeSize / 2) * 3),
                                                (int)(subStrikeH + (frameW / 2)));
        strikeGrid[strikeNumber + 1] = new Position((int)(subStrikeW + (subStrikeSize / 2) * 5),
                                                    (int)(subStrikeH + (frameW / 2)));
        scoreW = subStrikeW + (subStrikeSize / 2) * 3;
        scoreGrid[strikeNumber - 1] = new Position((int)scoreW,
                                                   startY + height - 3);
        // frame number values
        frameGrid[strikeNumber - 1] = new Position((int)(scoreW),
                                                   startY + LINE1YOFFSET - 3);
    }

    /**
     * Outlines a rectangle with four lines; W and H are width and height, not the far corner.
     */
    private void drawRect(Canvas canvas, float X, float Y, float W, float H,
                          Paint paint) {
        canvas.drawLine(X, Y, X + W, Y, paint);
        canvas.drawLine(X + W, Y, X + W, Y + H, paint);
        canvas.drawLine(X, Y + H, X + W, Y + H, paint);
        canvas.drawLine(X, Y, X, Y + H, paint);
    }

    public final void setHeight(int hieght) {
        this.height = hieght;
    }

    public int getHeight() {
        return height;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public final void setStartX(int startX) {
        this.startX = startX;
    }

    public int getStartX() {
        return startX;
    }

    public final void setStartY(int startY) {
        this.startY = startY;
    }

    public int getStartY() {
        return startY;
    }

    public void setLinePaint(Paint linePaint) {
        this.linePaint = linePaint;
    }

    /**
     * Built on first use: black, 4-pixel stroke, bold, centred text sized 15 times scale. Scale is
     * read only here, so changing it later does not affect an existing Paint; setLinePaint()
     * replaces it.
     */
    public Paint getLinePaint() {
        if (linePaint == null) {
            linePaint = new Paint();
            linePaint.setColor(Color.BLACK);
            linePaint.setStrokeWidth(4);
            linePaint.setTextSize(15 * getScale());
            linePaint.setFakeBoldText(true);
            linePaint.setTextAlign(Paint.Align.CENTER);
        }
        return linePaint;
    }

    public final void setFrameInfo(FrameInfo[] frameInfo) {
        this.frameInfo = frameInfo;
    }

    public FrameInfo[] getFrameInfo() {
        return frameInfo;
    }

    /**
     * drawScores() reads indices 0 to 9, so the array needs at least ten non-null entries.
     */
    public void setFrameScores(Integer[] frameScores) {
        this.frameScores = frameScores;
    }

    public Integer[] getFrameScores() {
        return frameScores;
    }

    public final void setScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }
}
