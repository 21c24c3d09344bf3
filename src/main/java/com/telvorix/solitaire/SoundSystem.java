/*
 * Loads, switches and plays the game's sound effects through one process-wide instance that owns a
 * BaseSoundManager. initSoundManager builds the instance. Its constructor registers a
 * SoundPoolSoundExecutor for each SoundPlayer, publishes itself and starts a thread that feeds
 * elapsed time to the manager's update; initSoundManager then subscribes the instance to
 * preference changes. loadSounds must come next: it registers the default sounds and then one
 * scheme's sounds by id. Until it finishes, a static loading flag makes playSound drop requests.
 * Later "sound" and "soundscheme" preference changes turn output on or off or load another scheme.
 */
package com.telvorix.solitaire;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.SystemClock;

import com.telvorix.solitairesdk.activities.GameSettings;
import com.telvorix.solitairesdk.basegame.SoundListener;

public final class SoundSystem implements SharedPreferences.OnSharedPreferenceChangeListener,
		Runnable, SoundListener {

	// Constants for use with sound functions
	public static final int DIFFICULTY_DEFAULT = 1;
	/**
	 * Sound ids for play and playSound. The ids that addSound registers below are 1 to 5 and 8 to
	 * 24. NO_SOUND, RANDOM_WINNER and SCORE_SOUND get no addSound call in this class.
	 */
	public static final int NO_SOUND = -1;
	public static final int WOOSH = 1;
	public static final int CARDDOWN = 2;
	public static final int DEAL = 3;
	public static final int FLIP = 4;
	public static final int SHUFFLE_SHORT = 5;
	public static final int COL_REMOVE = 8;
	public static final int CASH_SOUND = 9;
	public static final int FIREWORK1 = 10;
	public static final int FIREWORK2 = 11;
	public static final int WINNER1 = 12;
	public static final int WINNER2 = 13;
	public static final int RANDOM_WINNER = 7;
	public static final int REWARD_1 = 14;
	public static final int REWARD_2 = 15;
	public static final int REWARD_3 = 16;
	public static final int REWARD_4 = 17;
	public static final int REWARD_5 = 18;
	public static final int REWARD_6 = 19;
	public static final int REWARD_7 = 20;
	public static final int REWARD_8 = 21;
	public static final int REWARD_9 = 22;
	public static final int REWARD_10 = 23;
	public static final int UNDO = 24;
	public static final int SCORE_SOUND = -2;
	// Sound schemes
	public static final int SCHEME_DEFAULT = 0;
	/**
	 * SCHEME_GLOCK through SCHEME_ORIGINAL are the values 0 to 3 that loadSoundScheme switches on
	 * as literals. SCHEME_DEFAULT shares SCHEME_GLOCK's value and is the fallback when the
	 * soundscheme preference is absent.
	 */
	public static final int SCHEME_GLOCK = 0;
	public static final int SCHEME_GUITAR = 1;
	public static final int SCHEME_SYMPHONY = 2;
	public static final int SCHEME_ORIGINAL = 3;
	// audio management
	private final BaseSoundManager mSoundManager = new BaseSoundManager(
			new BaseSoundRouter());
	// instance of this class(singleton)
	private static SoundSystem soundSystemInstance = null;
	/**
	 * Static and starts true, so SoundListener.playSound calls are ignored from class load until
	 * the first loadSounds finishes; play does not check it.
	 */
	private static boolean mIsLoading = true;
	private Context context;

	/**
	 * Add a sound to the game
	 *
	 * @param id       The id of the sound
	 * @param res      The resource id from the R file
	 * @param desiredPlayer SoundPlayer enum for the player you desire
	 * @param priority The priority (if you don't know put 0 in here)
	 */
	private void addSound(int id, int res, SoundPlayer desiredPlayer,
						  int priority) {
		// A res of 0 skips the pool load, but the SoundData is still handed to the manager with
		// whatever soundPoolId it was built with. The executor for desiredPlayer must already be
		// registered; the constructor registers both before the instance is published.
		SoundData soundData = new SoundData(id, res, desiredPlayer, priority);
		if (res != 0) {
			soundData.soundPoolId = mSoundManager.getSoundExecutor(desiredPlayer).loadSound(getContext(), res);
		}
		mSoundManager.loadSound(soundData);
	}

	private Context getContext() {
		return context;
	}

	/**
	 * Gets the singleton instance.
	 *
	 * @return the sound system
	 */
	public static SoundSystem getSoundSystemInstance() throws UnsupportedOperationException {
		// Does not create the instance: callers must run initSoundManager first or get
		// UnsupportedOperationException.
		if (soundSystemInstance == null)
			throw new UnsupportedOperationException("SoundSystem must be initalized");
		return soundSystemInstance;
	}

	public static synchronized void initSoundManager(Context context,
													 boolean useSound) {
		if (soundSystemInstance != null)
			throw new UnsupportedOperationException(
					"Sound manager has already been created");

		// The constructor already stores itself in soundSystemInstance and starts the sound
		// thread, so this stores the same object. The preference listener is registered only after
		// construction.
		soundSystemInstance = SoundSystem.SingletonHelper.createSoundManager(
				context, useSound);
		GameSettings.registerOnPreferenceChangeListener(context,
				soundSystemInstance);
	}

	/**
	 * Load the default game sounds
	 */
	private static void loadDefaultSounds() {
		// Needs soundSystemInstance set, so loadSounds before initSoundManager fails with a
		// NullPointerException here. Effects use SOUNDPOOL at priority 0.
		SoundPlayer sp = SoundPlayer.SOUNDPOOL;
		soundSystemInstance.addSound(WOOSH, 2131886135, sp, 0);
		soundSystemInstance.addSound(CARDDOWN, 2131886081, sp, 0);
		soundSystemInstance.addSound(DEAL, 2131886089, sp, 0);
		soundSystemInstance.addSound(FLIP, 2131886098, sp, 0);
		soundSystemInstance.addSound(COL_REMOVE, 2131886086, sp, 0);
		soundSystemInstance.addSound(SHUFFLE_SHORT, 2131886131, sp, 0);
		soundSystemInstance.addSound(CASH_SOUND, 2131886084, sp, 0);
		soundSystemInstance.addSound(FIREWORK1, 2131886096, sp, 0);
		soundSystemInstance.addSound(FIREWORK2, 2131886097, sp, 0);

		// The two winner sounds use the separate JAVASOUNDPOOL executor at priority 20.
		sp = SoundPlayer.JAVASOUNDPOOL;
		soundSystemInstance.addSound(WINNER1, 2131886092, sp, 20);
		soundSystemInstance.addSound(WINNER2, 2131886093, sp, 20);
	}

	/**
	 * Load a new sound scheme
	 *
	 * @param scheme The sound scheme
	 */
	private static void loadSoundScheme(int scheme) {
		SoundPlayer sp;
		// Each case adds the ten reward sounds at priority 10 plus scheme versions of CARDDOWN,
		// DEAL, FLIP and UNDO. During loadSounds, the scheme's CARDDOWN, DEAL and FLIP are added
		// after the defaults for those ids. An unknown scheme hits default and adds nothing.
		switch (scheme) {
		case 0:
			sp = SoundPlayer.SOUNDPOOL;
			soundSystemInstance.addSound(REWARD_1, 2131886101, sp, 10);
			soundSystemInstance.addSound(REWARD_2, 2131886103, sp, 10);
			soundSystemInstance.addSound(REWARD_3, 2131886104, sp, 10);
			soundSystemInstance.addSound(REWARD_4, 2131886105, sp, 10);
			soundSystemInstance.addSound(REWARD_5, 2131886106, sp, 10);
			soundSystemInstance.addSound(REWARD_6, 2131886107, sp, 10);
			soundSystemInstance.addSound(REWARD_7, 2131886108, sp, 10);
			soundSystemInstance.addSound(REWARD_8, 2131886109, sp, 10);
			soundSystemInstance.addSound(REWARD_9, 2131886110, sp, 10);
			soundSystemInstance.addSound(REWARD_10, 2131886102, sp, 10);
			soundSystemInstance.addSound(CARDDOWN, 2131886082, sp, 0);
			soundSystemInstance.addSound(DEAL, 2131886090, sp, 0);
			soundSystemInstance.addSound(FLIP, 2131886099, sp, 0);
			soundSystemInstance.addSound(CARDDOWN, 2131886082, sp, 0);
			soundSystemInstance.addSound(UNDO, 2131886083, sp, 0);
			break;
		case 1:
			sp = SoundPlayer.SOUNDPOOL;
			soundSystemInstance.addSound(REWARD_1, 2131886111, sp, 10);
			soundSystemInstance.addSound(REWARD_2, 2131886113, sp, 10);
			soundSystemInstance.addSound(REWARD_3, 2131886114, sp, 10);
			soundSystemInstance.addSound(REWARD_4, 2131886115, sp, 10);
			soundSystemInstance.addSound(REWARD_5, 2131886116, sp, 10);
			soundSystemInstance.addSound(REWARD_6, 2131886117, sp, 10);
			soundSystemInstance.addSound(REWARD_7, 2131886118, sp, 10);
			soundSystemInstance.addSound(REWARD_8, 2131886119, sp, 10);
			soundSystemInstance.addSound(REWARD_9, 2131886120, sp, 10);
			soundSystemInstance.addSound(REWARD_10, 2131886112, sp, 10);
			soundSystemInstance.addSound(CARDDOWN, 2131886082, sp, 0);
			soundSystemInstance.addSound(DEAL, 2131886090, sp, 0);
			soundSystemInstance.addSound(FLIP, 2131886099, sp, 0);
			soundSystemInstance.addSound(CARDDOWN, 2131886082, sp, 0);
			soundSystemInstance.addSound(UNDO, 2131886083, sp, 0);
			break;
		case 2:
			sp = SoundPlayer.SOUNDPOOL;
			soundSystemInstance.addSound(REWARD_1, 2131886111, sp, 10);
			soundSystemInstance.addSound(REWARD_2, 2131886113, sp, 10);
			soundSystemInstance.addSound(REWARD_3, 2131886114, sp, 10);
			soundSystemInstance.addSound(REWARD_4, 2131886115, sp, 10);
			soundSystemInstance.addSound(REWARD_5, 2131886116, sp, 10);
			soundSystemInstance.addSound(REWARD_6, 2131886117, sp, 10);
			soundSystemInstance.addSound(REWARD_7, 2131886118, sp, 10);
			soundSystemInstance.addSound(REWARD_8, 2131886119, sp, 10);
			soundSystemInstance.addSound(REWARD_9, 2131886120, sp, 10);
			soundSystemInstance.addSound(REWARD_10, 2131886112, sp, 10);
			soundSystemInstance.addSound(CARDDOWN, 2131886083, sp, 0);
			soundSystemInstance.addSound(DEAL, 2131886091, sp, 0);
			soundSystemInstance.addSound(FLIP, 2131886100, sp, 0);
			soundSystemInstance.addSound(UNDO, 2131886134, sp, 0);
			break;
		case 3:
			sp = SoundPlayer.SOUNDPOOL;
			soundSystemInstance.addSound(REWARD_1, 2131886081, sp, 10);
			soundSystemInstance.addSound(REWARD_2, 2131886081, sp, 10);
			soundSystemInstance.addSound(REWARD_3, 2131886081, sp, 10);
			soundSystemInstance.addSound(REWARD_4, 2131886081, sp, 10);
			soundSystemInstance.addSound(REWARD_5, 2131886081, sp, 10);
			soundSystemInstance.addSound(REWARD_6, 2131886081, sp, 10);
			soundSystemInstance.addSound(REWARD_7, 2131886081, sp, 10);
			soundSystemInstance.addSound(REWARD_8, 2131886081, sp, 10);
			soundSystemInstance.addSound(REWARD_9, 2131886081, sp, 10);
			soundSystemInstance.addSound(REWARD_10, 2131886081, sp, 10);
			soundSystemInstance.addSound(CARDDOWN, 2131886081, sp, 0);
			soundSystemInstance.addSound(DEAL, 2131886089, sp, 0);
			soundSystemInstance.addSound(FLIP, 2131886098, sp, 0);
			soundSystemInstance.addSound(UNDO, 2131886081, sp, 0);
			break;
		default:
			break;
		}

	}

	/**
	 * Loads the default sounds and the given sound scheme.
	 *
	 * @param scheme  A default sound scheme
	 */
	public static void loadSounds(int scheme) {
		// Defaults go first, then the scheme, so ids that both register end with the scheme's
		// entry added last.
		mIsLoading = true;
		loadDefaultSounds();
		loadSoundScheme(scheme);
		mIsLoading = false;
	}

	private void setContext(Context context) {
		this.context = context;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		if (key.equals("sound"))
			setUseSound(prefs.getBoolean(key, false));
		else if (key.equals("soundscheme")) {
			// The scheme is stored as a string, so a missing value falls back to "0", and a
			// non-numeric one makes parseInt throw NumberFormatException.
			int scheme = Integer.parseInt(prefs.getString(key,
					Integer.toString(SCHEME_DEFAULT)));
			// Unlike loadSounds, this neither sets mIsLoading nor reloads the defaults. REWARD_1
			// then goes through play, which skips the loading check, so the new scheme's first
			// reward sounds at once.
			loadSoundScheme(scheme);
			play(REWARD_1);
		}

	}

	public void play(int sound) {
		mSoundManager.playSound(sound);
	}

	@Override
	public void playSound(int sound) {
		// Requests arriving while mIsLoading is true are dropped, not queued.
		if(!mIsLoading)
			play(sound);
	}

	@Override
	public void run() {
		// Targets a 200 ms tick. elapsed is the time since the previous pass began, sleep
		// included, and is what update receives. If elapsed is 250, sleepTime is -50 and Math.max
		// makes the sleep 0. The loop runs while soundSystemInstance is non-null, and an interrupt
		// is only printed.
		final long timeStep = 200;
		long now = SystemClock.uptimeMillis();
		long elapsed = 0;
		while (soundSystemInstance != null) {
			elapsed = SystemClock.uptimeMillis() - now;
			now = SystemClock.uptimeMillis();

			mSoundManager.update(elapsed);

			long sleepTime = timeStep - elapsed;
			try {
				Thread.sleep(Math.max(sleepTime, 0));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sets the use of sound
	 *
	 * @param useSound if true use sound
	 */
	public final void setUseSound(boolean useSound) {
		mSoundManager.setUseSound(useSound);
	}

	/**
	 * Reached only through SingletonHelper from initSoundManager. mSoundManager is a field
	 * initializer, so it exists before this body runs.
	 */
	private SoundSystem(Context context, boolean useSound) {
		setContext(context);
		AudioManager audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		mSoundManager.setUseSound(useSound);

		mSoundManager.registerSoundExecutor(SoundPlayer.SOUNDPOOL,
				new SoundPoolSoundExecutor(10, audioManager));

		mSoundManager.registerSoundExecutor(SoundPlayer.JAVASOUNDPOOL,
				new SoundPoolSoundExecutor(2, audioManager));

		// Published before its thread starts: the thread runs while soundSystemInstance is set.
		soundSystemInstance = this;
		Thread t = new Thread(this, "SoundThread");
		t.start();
	}

	// Constants used for specifying what SoundPlayer you want
	public enum SoundPlayer {
		SOUNDPOOL, JAVASOUNDPOOL
	}

	public static class SingletonHelper {
		private SingletonHelper() {
		}

		private static SoundSystem createSoundManager(Context context,
													  boolean useSound) {
			return new SoundSystem(context, useSound);
		}
	}
}
