/*
 * Loads a fixed set of effects into one MediaPlayer each at construction and plays them by integer
 * code through play(). Most codes start a preloaded player from the beginning on a short-lived
 * background thread. WINNER and unknown codes instead create a new player per call: WINNER picks
 * one of two clips at random, and any other value is used as a resource id. The useSound flag
 * gates all playback, and clearMemory releases the preloaded players while leaving the fields
 * pointing at them.
 */
package com.telvorix.solitairefreepack;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.Random;

/**
 * This class is designed to function as a sound pool to
 * manage all the sounds used within our solitaire game.
 */
public class SoundManager {
	/**
	 * Codes 1 to 9 select a sound; WINNER has no preloaded player.
	 */
	public static final int WOOSH = 1;
	public static final int CARDDOWN = 2;
	public static final int DEAL = 3;
	public static final int FLIP = 4;
	public static final int SHUFFLE_SHORT = 5;
	public static final int CARDTAP = 6;
	public static final int WINNER = 7;
	public static final int COL_REMOVE = 8;
	public static final int CASH_SOUND = 9;
	
	public static final int NO_SOUND = -1;
	
    private MediaPlayer wooshSound;
    private MediaPlayer carddownSound;
    private MediaPlayer dealSound;
    private MediaPlayer flipSound;
    private MediaPlayer shuffleshortSound;
    private MediaPlayer cardtapSound;
    private MediaPlayer colremoveSound;
    private MediaPlayer cashSound;
    
	private Context context;
    
    private boolean useSound;
    
    /**
     * The context must be set before setupSounds because every player is created from it; sound
     * starts enabled.
     */
    public SoundManager(Context context){
    	setContext(context);
    	setUseSound(true);
    	setupSounds();
    }
    @SuppressWarnings("deprecation")
	private final void setupSounds(){
    	setWooshSound(MediaPlayer.create(getContext(), R.raw.woosh));
    	setCardDownSound(MediaPlayer.create(getContext(), R.raw.carddown));
    	setDealSound(MediaPlayer.create(getContext(), R.raw.deal));
    	setFlipSound(MediaPlayer.create(getContext(), R.raw.flipcard ));
    	setColremoveSound(MediaPlayer.create(getContext(), R.raw.columnremove));
    	setShuffleshortSound(MediaPlayer.create(getContext(), R.raw.shuffleshort));
    	setCardtapSound(MediaPlayer.create(getContext(), R.raw.carttap));
    	setCashSound(MediaPlayer.create(getContext(), R.raw.chachingfinal));
    }
    
    /**
     * Releases only the eight preloaded players; players made for WINNER or resource ids are not
     * tracked here.
     */
    public void clearMemory(){
    	release(getCardDownSound());
    	release(getWooshSound());
    	release(getDealSound());
    	release(getFlipSound());
    	release(getShuffleshortSound());
    	release(getCardtapSound());
    	release(getColremoveSound());
    	release(getCashSound());
    }
	private void release(MediaPlayer mediaPlayer) {
		if(mediaPlayer != null)
		mediaPlayer.release();	
	}
    
    /**
     * With useSound false, every code, including unknown ones, is ignored.
     */
    public void play(int soundToPlay){
    	if(isUseSound()){
	    	switch(soundToPlay){
	    	case SoundManager.NO_SOUND:
	    		break;
	    	case SoundManager.WOOSH:    		
	    	    playSound(getWooshSound(), 0 );
	    		break;
	    	case SoundManager.CARDDOWN:    		
	    	    playSound(getCardDownSound(), 0);
	    		break;
	    	case SoundManager.DEAL:
	    	    playSound(getDealSound(), 0);
	    		break;
	    	case SoundManager.FLIP:
	    	    playSound(getFlipSound(), 0);
	    		break;
	    	case SoundManager.SHUFFLE_SHORT:
	    		playSound(getShuffleshortSound(), 0);
	    		break;
	    	case SoundManager.CARDTAP:
	    		playSound(getCardtapSound(), 0);
	    		break;
	    	case SoundManager.WINNER:
	    		// A fresh player is made for every win, so repeated wins do not share one player.
	    		MediaPlayer mp = MediaPlayer.create(getContext(), randomWinnerSound());
	    		mp.seekTo(0);
	    		mp.start();	
	    		break;
	    	case SoundManager.COL_REMOVE:
	    		playSound(getColremoveSound(), 0);
	    		break;
	    	case SoundManager.CASH_SOUND:
	    		playSound(getCashSound(), 0);
	    		break;
	    	default:
	    		// Any other value is treated as a raw resource id
	    		MediaPlayer mp2 = MediaPlayer.create(getContext(), soundToPlay);
	    		mp2.seekTo(0);
	    		mp2.start();	
	    		break;
	    	}
    	}
    }
	/**
	 * A fresh Random picks index 0 or 1 with equal chance from the two-entry list.
	 */
	private int randomWinnerSound() {
		Random rand = new Random();
		ArrayList<Integer> winningSounds = new ArrayList<Integer>();
		winningSounds.add(R.raw.fan1);
		winningSounds.add(R.raw.fan2);
		int playNumber = rand.nextInt(winningSounds.size());
		return winningSounds.get(playNumber);
	}
    /**
     * seekTo(0) restarts the clip, so replaying a sound that is still playing starts it over. The
     * caller returns without waiting for seek or start, and an IllegalStateException is printed
     * and swallowed on the worker thread.
     */
    private void playSound(final MediaPlayer soundToPlay, final int startTime){
    	if(soundToPlay != null){
	    	new Thread(){
	        	public void run(){
	        		try{
		            	soundToPlay.seekTo( startTime );
		                soundToPlay.start();
	        		}catch(IllegalStateException e){
	        			e.printStackTrace();
	        		}
	        	}
	    	}.start();
    	}
    }
	public final void setContext(Context context) {
		this.context = context;
	}
	public final Context getContext() {
		return context;
	}
	/**
	 * Setting a player through a setter does not release the one it replaces; clearMemory reaches
	 * only the players held when it runs.
	 */
	public final void setCardDownSound(MediaPlayer cardOnTableSound) {
		this.carddownSound = cardOnTableSound;
	}
	public MediaPlayer getCardDownSound() {
		return carddownSound;
	}
	public final void setWooshSound(MediaPlayer wooshSound) {
		this.wooshSound = wooshSound;
	}
	public MediaPlayer getWooshSound() {
		return wooshSound;
	}
	public final void setDealSound(MediaPlayer dealSound) {
		this.dealSound = dealSound;
	}
	public MediaPlayer getDealSound() {
		return dealSound;
	}
	public final void setFlipSound(MediaPlayer flipSound) {
		this.flipSound = flipSound;
	}
	public MediaPlayer getFlipSound() {
		return flipSound;
	}
	public final void setShuffleshortSound(MediaPlayer shuffleshortSound) {
		this.shuffleshortSound = shuffleshortSound;
	}
	public MediaPlayer getShuffleshortSound() {
		return shuffleshortSound;
	}
	public final void setCardtapSound(MediaPlayer cardtapSound) {
		this.cardtapSound = cardtapSound;
	}
	public MediaPlayer getCardtapSound() {
		return cardtapSound;
	}

	/**
	 * Affects only later play calls; sounds already playing are not stopped.
	 */
	public final void setUseSound(boolean useSound) {
		this.useSound = useSound;
	}

	public boolean isUseSound() {
		return useSound;
	}
	public final void setColremoveSound(MediaPlayer colremoveSound) {
		this.colremoveSound = colremoveSound;
	}
	public MediaPlayer getColremoveSound() {
		return colremoveSound;
	}
	public void setCashSound(MediaPlayer cashSound) {
		this.cashSound = cashSound;
	}
	public MediaPlayer getCashSound() {
		return cashSound;
	} 
    
    
}
