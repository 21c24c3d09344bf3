/*
 * Shows a win screen that plays one of three frame animations, picked at random, as the background
 * of an image view when the window gains focus, with a sound if the sound setting allows, and
 * offers a menu for a new game, settings or stats. The animation is kept in a field on the first
 * focus gain; onStop unhooks it and clears the field, so the next focus gain picks and starts a
 * new one.
 */
package com.telvorix.solitairefreepack;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Random;

public class WinnerActivity extends Activity {
	private static final int IMAGE_VIEW_WIN = R.id.ImageViewWin;
	private static final int WINNER_LAYOUT = R.layout.winner;
	private AnimationDrawable frameAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) { 
    	setContentView(WINNER_LAYOUT);
        super.onCreate(savedInstanceState);
    }
 
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	   // The null check limits this to the first focus gain after creation or after onStop
    	   // cleared the field, so regaining focus neither restarts nor reselects the animation.
    	   if (hasFocus && frameAnimation == null){
    	      getView().setBackgroundResource(selectAnimation());
    	      // Must follow setBackgroundResource, since getFrameAnimation reads that background.
    	      getFrameAnimation().start();
    	      
				if (useSound()) {
					SoundManager sound = new SoundManager(this);
					//winning sound
					sound.play(7);
				}
    	   }
    	   super.onWindowFocusChanged(hasFocus);
    }

	private boolean useSound() {
		//get the preference for playing sounds
		return GameSettings.getSoundSetting(this);
	}

	private int selectAnimation() {
		//select a random animation from the list
		Random rand = new Random();
		ArrayList<Integer> winningAnimations = new ArrayList<Integer>();
		winningAnimations.add(R.drawable.awe);
		winningAnimations.add(R.drawable.fant);
		winningAnimations.add(R.drawable.winstar);
		// nextInt(3) yields 0, 1 or 2; for example 2 picks winstar.
		int playNumber = rand.nextInt(winningAnimations.size());
		return winningAnimations.get(playNumber);
	}
      	  
   @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.winnermenu, menu);
		return true;
	} 

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// when the option menu item is clicked, run this
		// view the new activity based on the item they clicked on
		switch (item.getItemId()) {
		case R.id.optnewgame:
			//view solitaire new game activity
			Intent gameIntent = new Intent(this, SolitaireGameActivity.class);
			startActivity(gameIntent);
			// Only a new game closes this screen; settings and stats open on top of it, so Back
			// returns here.
			finish();
			break;

		case R.id.optSettings:
			//view the settings activity
			Intent settingsIntent = new Intent(this, GameSettings.class);
			startActivity(settingsIntent);
			break;

		case R.id.optStats:
			//view the Stats activity
			Intent statsIntent = new Intent(this, StatsActivty.class); 
			startActivity(statsIntent);
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	private void clearFrameAnimation(){
	           
		//detach the animation and its frames
		if (frameAnimation != null) {
			int count = frameAnimation.getNumberOfFrames();
			// Removes each frame's callback and then the animation's own, and nulls the field.
			for (int i = 0; i < count; ++i) {
				frameAnimation.getFrame(i).setCallback(null);
			}
			frameAnimation.setCallback(null);
			frameAnimation = null;
		}
	}
	
	public void setFrameAnimation(AnimationDrawable frameAnimation) {
		this.frameAnimation = frameAnimation;
	}


	@Override
    protected void onStop(){
		clearFrameAnimation();
		super.onStop();
    }
    
	public AnimationDrawable getFrameAnimation() {
		if(frameAnimation == null){
			// The cast expects the background set from selectAnimation's resource.
			setFrameAnimation((AnimationDrawable) getBackground());
		}
		return frameAnimation;
	}
	
	private Drawable getBackground(){
		return getView().getBackground();
	}
	
	private ImageView getView(){
		return (ImageView)findViewById(IMAGE_VIEW_WIN);
	}
}
