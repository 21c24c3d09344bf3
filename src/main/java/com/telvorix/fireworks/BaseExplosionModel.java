/*
 * Models one explosion as a list of sparks that are drawn, moved and recoloured together.
 * setScreenSize turns on drawing and updating and sets the bounds. After that, update advances
 * each spark, pushes a new hue to all sparks when the generator's hue moves by more than 9, and
 * sometimes prunes sparks that have left the bounds. When no sparks remain, the burnout listener
 * is told. A hue generator and a burnout listener must be set before the first update after
 * setScreenSize.
 */
package com.telvorix.fireworks;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.ArrayList;

public class BaseExplosionModel implements Explosion, SparkBurnoutListener {
    private FireworksManager mFireworksManager;
    private Rect screenBoundary = new Rect();

    protected boolean setup = false;
    /**
     * Shared by every method here. addSpark, ondraw, ashCleaner and setSparkRatios lock on this
     * object while using it.
     */
    protected ArrayList<Spark> sparkList;

    private HueGenerator hueGenerator;
    private BurnoutListener burnoutListener;
    /**
     * Sparks waiting for removal. They are filled by onSparkBurnout or by ashCleaner's bounds
     * check, removed from sparkList in ashCleaner's second loop, and then cleared.
     */
    private ArrayList<Spark> burnedOutSparks;
    /**
     * Starts at 0, so the first hue is pushed only if the generator's hue differs from 0 by more
     * than 9.
     */
    private int currentHue;

    public BaseExplosionModel(){
        init();
    }

    private void init(){
        sparkList = new ArrayList<Spark>(150);
        burnedOutSparks = new ArrayList<Spark>(150);
    }

    /**
     * Registering this object as the spark's listener is what makes the spark's burnout reach
     * onSparkBurnout, and through it ashCleaner.
     */
    public synchronized void addSpark(Spark s){
        sparkList.add(s);
        s.setSparkBurnoutListener(this);
    }

    public BurnoutListener getBurnoutListener(){
        return burnoutListener;
    }

    @Override
    public int getSize() {
        // Always returns 0, whatever the number of sparks.
        return 0;
    }

    public FireworksManager getFireworksManager(){
        return mFireworksManager;
    }
    public HueGenerator getHuegenerator(){ return hueGenerator; }

    public Rect getScreenBoundary(){
        return screenBoundary;
    }

    /**
     * Implements SparkBurnoutListener
     */
    public void onSparkBurnout(Spark s){
        // The spark is not removed yet. It stays in sparkList, and is still drawn and updated,
        // until the next ashCleaner pass.
        burnedOutSparks.add(s);
    }

    /**
     * Implements Explosion
     */
    public synchronized void ondraw(Canvas c){
        // setup stays false until setScreenSize, so nothing is drawn before the bounds are known.
        if(setup){
            int length = sparkList.size();
            for(int i = 0; i < length; ++i){
                Spark s = sparkList.get(i);
                s.getSparkArtist().draw(s, c);
            }
        }
    }

    /**
     * Sparks past the left, right or bottom edge are removed. Sparks above the top are kept but
     * flagged off screen, because they may fall back into view. Removal is done in a second loop
     * so the index loop over sparkList never shifts under itself.
     */
    private synchronized void ashCleaner(){
        int listSize = sparkList.size();
        for(int i = 0; i < listSize; ++i){
            Spark s = sparkList.get(i);
            float x = s.getX();
            float y = s.getY();

            //check if the Spark should be removed from the list
            if(x < screenBoundary.left ||
                    x > screenBoundary.right ||
                    y > screenBoundary.bottom){

                burnedOutSparks.add(s);
            }else if(y < screenBoundary.top){
                //mark the Spark as offscreen
                if(!s.isOffScreen()) s.setOffScreen(true);
            }else{
                //make sure the spark is onScreen if it gets brought back onScreen
                if(s.isOffScreen()) s.setOffScreen(false);
            }
        }

        int burnedOutSparkSize = burnedOutSparks.size();
        for(int i = 0; i < burnedOutSparkSize; ++i){
            Spark s = burnedOutSparks.get(i);
            //remove the Spark from the list
            sparkList.remove(s);

        }
        burnedOutSparks.clear();

    }

    /**
     * Implements Explosion
     */
    @Override
    public void setBurnoutListener(BurnoutListener bl) {
        this.burnoutListener = bl;
    }

    @Override
    public void setDrawTrail(boolean b) {
        int length = sparkList.size();
        for(int i = 0; i < length; ++i){
            sparkList.get(i).setDrawTrail(b);
        }
    }

    @Override
    public void setFireworksManager(FireworksManager fm) {

        this.mFireworksManager = fm;
    }

    public void setHue(int hue){
        int length = sparkList.size();
        for(int i = 0; i < length; ++i){
            sparkList.get(i).setHue(hue);
        }
    }

    @Override
    public void setHueGenerator(HueGenerator hg) {
        this.hueGenerator = hg;
        // Colour settings reach only the sparks present now. Sparks added later get the hue at the
        // next hue change in update, but not the saturation or value.
        this.setHue(hg.getStartingHue());
        this.setSaturation(hg.getSaturation());
        this.setValue(hg.getValue());
    }

    @Override
    public void setLocation(float x, float y) {
        // Puts every existing spark on the same point; sparks added later keep their own position.
        int length = sparkList.size();
        for(int i = 0; i < length; ++i){
            Spark s = sparkList.get(i);
            s.setX(x);
            s.setY(y);
        }
    }

    @Override
    public void setSaturation(float sat) {
        int length = sparkList.size();
        for(int i = 0; i < length; ++i){
            sparkList.get(i).setSaturation(sat);
        }
    }

    @Override
    public final void setScreenSize(int width, int height) {
        // setup is set first, then the bounds, then the subclass hook, then the spark ratios.
        setup = true;

        screenBoundary.set(0, 0, width, height);
        onScreenSizeSet(width, height);
        setSparkRatios(width, height);
    }

    /**
     * Empty hook for subclasses, called after the bounds are set but before the spark ratios.
     */
    public void onScreenSizeSet(int width, int height) {};

    /**
     * Synchronized with the other operations on the spark list
     */
    public synchronized void setSparkRatios(int width, int height){
        int length = sparkList.size();
        for(int i = 0; i < length; ++i){
            // The ratio depends only on width and height, so each pass of the loop gets the same
            // value.
            float ratio = Utility.getSizeRatio(width, height);
            sparkList.get(i).setRatio(ratio);
        }
    }

    public void setValue(float val){
        int length = sparkList.size();
        for(int i = 0; i < length; ++i){
            sparkList.get(i).setValue(val);
        }
    }

    @Override
    public void update(long elapsedTime) {
        if(setup){
            int size = sparkList.size();
            if(size == 0){
                // With an empty list, the listener is called on every update for as long as this
                // explosion keeps being updated.
                burnoutListener.onBurnout(this);
                return;
            }

            int h = hueGenerator.getHue(elapsedTime);
            // Example: with currentHue at 0, a generator hue of 7 changes nothing, while 12 pushes
            // 12 to all sparks. The difference does not wrap, so going from 355 to 2 (a difference
            // of 353) also triggers a push.
            if(Math.abs(h - currentHue) > 9){
                setHue(h);
                currentHue = h;
            }

            for(int i = 0; i < size; ++i){
                sparkList.get(i).update(elapsedTime);
            }

            // Pruning runs only on updates whose elapsed time is a multiple of 10. An elapsed time
            // of 20 prunes, 16 does not.
            if(elapsedTime % 10 == 0) ashCleaner();
        }
    }
}
