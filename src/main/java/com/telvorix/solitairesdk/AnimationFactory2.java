package com.telvorix.solitairesdk;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import com.telvorix.solitairesdk.artist.ObjectArtistFactory;

public class AnimationFactory2 {

    /**
     * Builds a looping amber glow around a lone card and chains it as the card's next object.
     * brect is changed in place. Returns null if the card already has a next object or is not a
     * CardObject.
     */
    public static GameObject addGlowAnimation(Controller controller, GameObject go, Rect brect) {
        // Runs before the checks, so brect grows even when null is returned.
        brect.union(go.getDestinationRect());
        // check to make sure this object is the only on in the chain
        // and make sure this is a card object
        if (go.getNextObject() != null) {
            return null;
        }
        if (go instanceof CardObject) {
            // stroke width is a percentage of the smallest dimension
            float strokeWidth = Math.min(brect.width(), brect.height()) * .05f;
            // the radial peak in the gradient is the largest size of the two
            int radialPeak = Math.max(brect.height(), brect.width());
            // setup the first paint. This is the fill of the glow
            Paint filled = new Paint();
            int glowColor = Color.rgb(247, 184, 88);
            filled.setColor(glowColor);
            filled.setStrokeWidth(strokeWidth);
            filled.setAlpha(204);
            // Color 0 is transparent, so the fill is clear at the center and reaches glowColor at
            // radialPeak. The edge gradient below runs the other way, over 1.66 times that radius.
            filled.setShader(new RadialGradient(brect.centerX(), brect.centerY(), (float)radialPeak, 0, glowColor, Shader.TileMode.CLAMP));
            filled.setStyle(Paint.Style.FILL);
            // setup the second paint
            Paint edge = new Paint();
            edge.setColor(Color.rgb(247, 184, 88));
            edge.setAlpha(204);
            edge.setShader(new RadialGradient(brect.centerX(), brect.centerY(), radialPeak * 1.66f, Color.rgb(255, 197, 80), 0, Shader.TileMode.CLAMP));
            edge.setStrokeWidth(strokeWidth);
            edge.setStrokeJoin(Paint.Join.BEVEL);
            edge.setStyle(Paint.Style.STROKE);
            // create the object
            GameObject glowObject = new RectObject(brect, new Paint[]{filled, edge});
            // copy the angle of the source object
            glowObject.startAngle = go.angle;
            glowObject.angle = go.angle;
            final double glowOffsetPercentage = .015;
            // outset the rect, this is the uninitialized version
            int left = -(int) (brect.width() * glowOffsetPercentage);
            int top = -(int) (brect.height() * glowOffsetPercentage);
            // use the largest value
            int inset = Math.max(left, top);
            brect.inset(inset, inset);
            // init the rect
            glowObject.place(brect.left, brect.top, brect.right, brect.bottom);
            // create a destination
            Destination glowDestination = Destination.obtain(brect);
            // The first stage ends at 300. The two looped stages after it go to alpha 100 and 215,
            // with end time 1000 each.
            glowDestination.setEndTime(300);
            glowDestination.angle = go.angle;
            glowObject.addDestination(glowDestination);
            // set the second destination to something dark
            glowDestination = Destination.obtain(brect);
            glowDestination.alpha = 100;
            glowDestination.setEndTime(1000);
            glowDestination.setLoop(true);
            glowDestination.angle = go.angle;
            glowObject.addDestination(glowDestination);
            // set the second destination to something bright
            glowDestination = Destination.obtain(brect);
            glowDestination.setEndTime(1000);
            glowDestination.alpha = 215;
            glowDestination.setLoop(true);
            glowDestination.angle = go.angle;
            glowObject.addDestination(glowDestination);
            // set the reference to this object
            go.setNextObject(glowObject);
            // finally add the object to the controller
            controller.addObjectAfter(glowObject, go);
            return glowObject;
        }
        return null;
    }

    /**
     * Builds a white hint glow on a copy of the card's current rect, so the card's rect is
     * untouched. The glow is not chained to the card, so each call adds another one. Alpha goes to
     * 255, then 60, 204, 60, 204, then 0.
     */
    public static GameObject createHintGlowAnimation(Controller controller, GameObject rawCardObject) {
        // get the rect
        Rect brect = new Rect(rawCardObject.currentRect);
        // stroke width is a percentage of the width
        float strokeWidth = brect.width() * .05f;
        // setup the first paint. This is the fill of the glow
        Paint filled = new Paint();
        int glowColor = Color.rgb(255, 255, 255);
        filled.setColor(glowColor);
        filled.setStrokeWidth(strokeWidth);
        filled.setAlpha(0);
        filled.setShader(new RadialGradient(brect.centerX(), brect.centerY(), (float)brect.height(), 0, glowColor, Shader.TileMode.CLAMP));
        filled.setStyle(Paint.Style.FILL);
        // setup the second paint
        Paint edge = new Paint();
        edge.setColor(glowColor);
        edge.setAlpha(204);
        edge.setShader(new RadialGradient(brect.centerX(), brect.centerY(), brect.height() * 1.66f, glowColor, 0, Shader.TileMode.CLAMP));
        edge.setStrokeWidth(strokeWidth);
        edge.setStrokeJoin(Paint.Join.BEVEL);
        edge.setStyle(Paint.Style.STROKE);
        // create the object
        RectObject glowObject = new RectObject(brect, new Paint[]{filled, edge});
        // make sure to create the rotated rect if needed
        if (rawCardObject.angle != 0) {
            new RotationMatrix().rotateRect(brect, rawCardObject);
        }
        final double glowOffsetPercentage = .015;
        // outset the rect, this is the uninitialized version
        int left = (int) (-brect.width() * glowOffsetPercentage);
        int top = (int) (-brect.height() * glowOffsetPercentage);
        brect.inset(left, top);
        // init the rect
        glowObject.place(brect.left, brect.top, brect.right, brect.bottom);
        // create a destination, bright white star in the center
        Destination glowDestination = Destination.obtain(brect);
        glowDestination.alpha = 255;
        glowDestination.setEndTime(200);
        glowObject.addDestination(glowDestination);
        // create 2 stages of glow, bright, then dim
        for (int i=1; i<3; i++) {
        	// dim glow
            glowDestination = Destination.obtain(brect);
            glowDestination.alpha = 60;
            glowDestination.setEndTime(800);
            glowObject.addDestination(glowDestination);
            // bright glow
            glowDestination = Destination.obtain(brect);
            glowDestination.setEndTime(800);
            glowDestination.alpha = 204;
            glowObject.addDestination(glowDestination);
        }
        // Finallly, fade out the glow animation
        glowDestination = Destination.obtain(brect);
        glowDestination.alpha = 0;
        glowDestination.setEndTime(800);
        glowObject.addDestination(glowDestination);
        // finally add the object to the controller
        controller.addObject(glowObject);

        return glowObject;
    }
    
    /**
     * Creates a simple flip animation
     * @param aco
     */
    public static void flipAnimation(CardObject aco) {
		// Stage 1 narrows the card to a zero-width line at its center, with angle 10: left 0 and
		// width 100 become left 50, right 50. Stage 2 restores the full rect.
		Rect r2 = aco.getDestinationRect();
		int left = r2.left;
		// create the first destination
		Destination d2 = Destination
				.obtain(left + r2.width() / 2,
						r2.top, r2.right
				- r2.width() / 2, r2.bottom);
		d2.setEndTime(200);
		d2.setAngle(10);
		d2.setStage(1);
		aco.addDestination(d2);
		// create the second destination
		d2 = Destination.obtain(r2);
		d2.setStage(2);
		aco.addDestination(d2);
    }

	/**
	 * Forces a zero-height line on the bottom edge, then returns to the full rect by 300, so the
	 * card grows up from its bottom.
	 */
	public static void flipUpAnimation(CardObject cobject) {
		Rect r2 = cobject.getDestinationRect();
		int left = r2.left;
		// create the first destination
		Destination localDestination = Destination.obtain(left,
				r2.bottom, r2.right, r2.bottom);
		localDestination.setEndTime(1);
		cobject.forceDestination(localDestination);
		// create the second destination
		localDestination = Destination.obtain(r2);
		localDestination.setEndTime(300);
		cobject.addDestination(localDestination);
	}
	
	/**
	 * Like flipAnimation, but forced and at angle 45. The final angle is 90 only when the parent's
	 * base object prefers ROTATE_90, else 0. A null parent throws.
	 */
	public static void rotatedFlipAnimation(CardObject aco) {
		Rect r2 = aco.getDestinationRect();
		int left = r2.left;
		// create the first destination
		Destination d2 = Destination
				.obtain(left + r2.width() / 2,
						r2.top, r2.right
				- r2.width() / 2, r2.bottom);
		d2.setEndTime(200);
		d2.setAngle(45);
		d2.setStage(1);
		aco.forceDestination(d2);
		// create the second destination
		d2 = Destination.obtain(r2);
		d2.setStage(2);
		d2.setAngle(aco.getParentObject().getBaseObject().getPreferedArtist() == ObjectArtistFactory.
                PileArtist.ROTATE_90 ? 90 : 0);
		aco.addDestination(d2);
	}

	/**
	 * Vanishes the incoming card and spins it
	 * @param aObject
	 * 			Animation object
	 */
	public static void vanishSpinAnimation(CardObject aObject, int angle) {
		// set some desired vars
		Rect ar = aObject.getDestinationRect();
		// Shrinks to a point at the center of the current rect, not the destination, while turning
		// to angle. It then returns to the destination rect at end time 1.
		Rect ir = aObject.currentRect;
		int centerX = ir.left + ir.width() / 2;
		int centerY = ir.top + ir.height() / 2;
		// create a rect in the center to represent the new position
		Destination destination = Destination.obtain(centerX, centerY, centerX, centerY);
		destination.setEndTime(800);
		destination.setAngle(angle);
		destination.setPreserve(true);
		aObject.forceDestination(destination);
		// now return to original size and angle
		destination = Destination.obtain(ar);
		destination.setEndTime(1);
		destination.setPreserve(true);
		aObject.addDestination(destination);
	}
	
}
