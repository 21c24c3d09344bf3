/*
 * Holds the state and motion of one spark: position, speeds, gravity, size, drawing flags and a
 * trail. Each update() moves the spark with its current speeds, then pulls speedY down by gravity,
 * damps both speeds by an air-drag factor, and passes the step and total elapsed time to the
 * subclass's updateSize(). setRatio() derives size, speeds and gravity from baseSize and the
 * current speeds, so those must be set first. stopDrawing() needs a burnout listener already set.
 */
package com.telvorix.fireworks;

abstract public class BaseSparkModel implements Spark {

    protected float x;
    protected float y;
    protected double speedX;
    protected double speedY;
    protected double gravity;
    public boolean draw = true;
    private boolean isOffScreen = false;
    protected float baseSize = 5;
    protected float originalSize;
    protected float size;
    private int id;
    private long totalTimeElapsed;
    private SparkBurnoutListener sparkBurnoutListener;
    /**
     * Gravity at ratio 1. setRatio() replaces gravity with this times the ratio instead of scaling
     * the current value, so repeated calls do not compound it, unlike the speeds.
     */
    protected static final double BASE_GRAVITY = 200e-6;

    public static final boolean DRAWTRAIL = false;
    private boolean drawTrail = DRAWTRAIL;
    private MathCache mathCache = MathCache.get();
    protected SparkArtist sparkArtist = new BaseSparkArtist();

    protected Trail trail = new Trail();

    public float getBaseSize() {
        return baseSize;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public float getSize() {
        return size;
    }

    @Override
    public SparkArtist getSparkArtist() {
        return sparkArtist;
    }

    public SparkBurnoutListener getSparkBurnoutListener() {
        return sparkBurnoutListener;
    }

    public double getSpeedX() {
        return speedX;
    }

    public double getSpeedY() {
        return speedY;
    }

    @Override
    public Trail getTrail() {
        return trail;
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public float getY() {
        return y;
    }

    @Override
    public boolean isOffScreen() {
        return isOffScreen;
    }

    @Override
    public void setBaseSize(float baseSize) {
        this.baseSize = baseSize;
    }

    @Override
    public void setDrawTrail(boolean drawTrail) {
        this.drawTrail = drawTrail;
    }

    @Override
    public void setHue(int hue) {
        sparkArtist.setHue(hue);
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public void setOffScreen(boolean isOffScreen) {
        this.isOffScreen = isOffScreen;
        // Going off screen clears draw without calling the burnout listener, and coming back sets
        // it again; a later stopDrawing() then finds draw already false and reports nothing.
        draw = !isOffScreen;
    }

    @Override
    public void setRatio(float ratio) {
        // With baseSize 8 and ratio 2, originalSize and size become 16 and gravity 400e-6.
        this.originalSize = baseSize * ratio;
        speedX *= ratio;
        speedY *= ratio;
        this.gravity = BASE_GRAVITY * ratio;
        this.size = originalSize;
        sparkArtist.strokeThickness(this);
        this.trail.setRatio(ratio);
    }

    @Override
    public void setSaturation(float saturation) {
        sparkArtist.setSaturation(saturation);
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSparkArtist(SparkArtist sparkArtist) {
        this.sparkArtist = sparkArtist;
    }

    @Override
    public final void setSparkBurnoutListener(SparkBurnoutListener sparkBurnoutListener) {
        this.sparkBurnoutListener = sparkBurnoutListener;
    }

    @Override
    public void setSpeedX(double speedX) {
        this.speedX = speedX;
    }

    @Override
    public void setSpeedY(double speedY) {
        this.speedY = speedY;
    }

    @Override
    public void setValue(float value) {
        sparkArtist.setValue(value);
    }

    @Override
    public void setX(float x) {
        this.x = x;
        trail.setX(x);
    }

    @Override
    public void setY(float y) {
        this.y = y;
        trail.setY(y);
    }

    @Override
    public boolean shouldDraw() {
        return draw;
    }

    @Override
    public boolean shouldDrawTrail() {
        return drawTrail;
    }

    public void stopDrawing() {
        // Only the change from drawing to not drawing reaches the listener, so it is told once.
        if (draw) {
            draw = false;
            sparkBurnoutListener.onSparkBurnout(this);
        }
    }

    @Override
    public void update(long elapsed) {
        totalTimeElapsed += elapsed;
        // Position uses the speed from before this step, and y shrinks as speedY is positive, so
        // positive speedY moves up on a canvas. With speedY 0.4, elapsed 16 and gravity 200e-6, y
        // drops by 6.4 and speedY falls to 0.3968 before drag.
        y -= speedY * elapsed;
        x += speedX * elapsed;
        speedY -= (elapsed * gravity);
        double airDrag = mathCache.powAirdrag(elapsed);
        speedY *= airDrag;
        speedX *= airDrag;
        updateSize(elapsed, totalTimeElapsed);
    }

    public abstract void updateSize(long elapsed, long totalTimeElapsed);
}
