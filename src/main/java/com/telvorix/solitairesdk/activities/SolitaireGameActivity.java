/*
 * Hosts a solitaire game on screen: each start builds the layout (with a banner ad above or below
 * the board when ads are enabled), and when a loaded game arrives through onLoad the activity
 * registers itself and the SolitaireView as the game's win, message, sound, view-update and
 * animation listeners. onPause undoes that registration, pauses the game and stops the view
 * threads; onLoad and onPause both lock on the activity so a game is never registered while it is
 * being torn down. Menu items and dialogs send new-game requests to the inherited
 * solitaireService, and restart or undo go straight to the game. Toasts share one reused Toast
 * object, and callbacks that may come from other threads are moved onto the UI thread before they
 * touch views.
 */
package com.telvorix.solitairesdk.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubTrackedView;
import com.mopub.mobileads.MoPubView;
import com.telvorix.fireworks.FireworksActivity;
import com.telvorix.solitaire.SoundManager;
import com.telvorix.solitairesdk.CrashReporter;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.TrackingReporter;
import com.telvorix.solitairesdk.activities.fragments.SolitaireGameFragment;
import com.telvorix.solitairesdk.basegame.Bank;
import com.telvorix.solitairesdk.basegame.BaseBank;
import com.telvorix.solitairesdk.basegame.BaseMessageListener;
import com.telvorix.solitairesdk.basegame.MessageData;
import com.telvorix.solitairesdk.basegame.MessageListener;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireGame.SolitaireMessage;
import com.telvorix.solitairesdk.basegame.SolitaireGameSettings;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.basegame.SoundListener;
import com.telvorix.solitairesdk.basegame.WinListener;
import com.telvorix.solitairesdk.data.DatabaseUtils;
import com.telvorix.solitairesdk.games.SpeedSolitaireGame;
import com.telvorix.solitairesdk.service.SolitareLoadedListener;
import com.telvorix.solitairesdk.views.CustomDialog;
import com.telvorix.solitairesdk.views.NavDialog;
import com.telvorix.solitairesdk.views.SolitaireView;
import com.telvorix.solitairesdk.views.ViewMover;

import java.util.HashMap;

/**
 * Main activity class, provides user interface for solitaire
 * 
 */

public class SolitaireGameActivity extends GameActivity implements
		SolitaireUserInterface, SolitareLoadedListener, MessageListener,
		WinListener, SoundListener {
	public static final String SAVEGAME_EXTENTION = ".sav";
	private static final String TAG = "SolitaireGameActivity";// TAG used for debugging
	public static final int UNLOCK_ORINTATION = 1;
	public static final int LOCK_ORINTATION = 2;
	public static final int MOVE_AD = 3;
	// The amount of free memory in MB required to play animation
	private static final int MIN_MB_FOR_ANIMATIONS = 11;

	/**
	 * Set by onLoad, cleared in onDestroy, and read under the activity lock in onPause; null until
	 * a game has loaded.
	 */
	private SolitaireGame solGame;// reference to the game state
	/**
	 * Looked up by createView on every onStart, so it is replaced after each stop; onResume and
	 * registerListeners need it to be non-null.
	 */
	public SolitaireView solView;// the view window used to render the cards
	/**
	 * Assigned only when ads are enabled; otherwise it keeps its earlier value, which is why
	 * onStop checks it for null.
	 */
	private MoPubTrackedView moPubView;// mob pub ad view
	/**
	 * The most recently shown toast, reused by later showToast calls and cancelled and cleared in
	 * onPause.
	 */
	private Toast lastToast;
	/**
	 * Holds a single dialog, the latest from promptForContinue or newGamePrompt;
	 * closeManagedDialogs dismisses it on pause.
	 */
	private Dialog manageDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Removes the window background, so it is not drawn beneath the content view.
		getWindow().setBackgroundDrawable(null);
		// Hardware volume keys adjust STREAM_MUSIC while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	/**
	 * Called from every onStart; onStop removes the root layout through unBindViews, so the
	 * content view must be set again here.
	 */
	private void createView()
	{
		if (isUseAds()) {
			// An ad location of 0 puts the banner at the top; any other value uses the bottom
			// layout.
			if (GameSettings.getAdLocation(this) == 0) {
				setContentView(R.layout.solitaireview_ads_top);
			} else {
				setContentView(R.layout.solitaireview_ads_bottom);
			}
			this.moPubView = (MoPubTrackedView) findViewById(R.id.adview);
			float scaleRatio = getResources().getDisplayMetrics().density;
			int adWidth = (int) getResources().getDimension(R.dimen.adWidth);
			int adHeight = (int) getResources().getDimension(R.dimen.adHeight);
			// getDimension returns pixels, and dividing by density gives dp; for example 480 px at
			// density 1.5 becomes 320, and the compound assignment truncates the float result back
			// to an int.
			adWidth /= scaleRatio;
			adHeight /= scaleRatio;
			// The ad unit id is chosen by the banner's size in dp, so each size can map to a
			// different unit.
			String adId = ConfigHolder.getConfig().getAdId(adWidth, adHeight);
			moPubView.setAdUnitId(adId);
			moPubView.loadAd();

			// MoPub listeners.
			MoPubView.BannerAdListener listener = new MoPubView.BannerAdListener() {

				@Override
				public void onBannerLoaded(MoPubView banner) {
					// Nothing
				}

				@Override
				public void onBannerFailed(MoPubView banner,
						MoPubErrorCode errorCode) {
					// Nothing
				}

				@Override
				public void onBannerExpanded(MoPubView banner) {
					// Nothing.
				}

				@Override
				public void onBannerCollapsed(MoPubView banner) {
					// Nothing
				}

				@Override
				public void onBannerClicked(MoPubView banner) {
					// Nothing
				}
			};
			moPubView.setBannerAdListener(listener);
			MoPubTrackedView.AdTracker adTracker = new MoPubTrackedView.AdTracker() {

				@Override
				public void onEvent(MoPubTrackedView.AdEvent keyToEvent) {
					// Stores the latest ad event as a crash-report key, so a crash can be matched
					// to the ad source shown at the time.
					CrashReporter.setString("Ad_Source", keyToEvent.toString());
				}

				@Override
				public void onAdLoaded(MoPubTrackedView.AdEvent lastEvent,
						String clickthroughUrl) {
					// Track an event to tell us who we are getting ads from
					// primarily.
					TrackingReporter.sendEvent(SolitaireGameActivity.this,
							"Ads", "ad_view", lastEvent.toString(), 0L);
					CrashReporter.trackAdInfo(clickthroughUrl);
				}

				@Override
				public void onAdClicked(MoPubTrackedView.AdEvent lastEvent) {
					// Track an event to let us know if the ad was
					// clicked on.
					TrackingReporter.sendEvent(SolitaireGameActivity.this,
							"Ads", "ad_click", lastEvent.toString(), 0L);
				}

				@Override
				public void onAdFailed(MoPubTrackedView.AdEvent lastEvent,
						MoPubErrorCode errorCode) {
					// The failure label joins the event and the error code with an underscore.
					TrackingReporter.sendEvent(SolitaireGameActivity.this,
							"Ads", "ad_fail", lastEvent.toString() + "_"
									+ errorCode, 0L);
				}
			};

			moPubView.setAdTracker(adTracker);

		} else {
			setContentView(R.layout.solitaireview);
		}

		// View to render the game
		solView = (SolitaireView) findViewById(R.id.solitaireview);
		
	}
	
	public static boolean isTablet(Context context) {
	    // Masks screenLayout down to its size bits; large and extra-large screens count as
	    // tablets, while a normal screen (size 2, below LARGE's 3) returns false.
	    int layoutSize = (context.getResources().getConfiguration().screenLayout
	            & Configuration.SCREENLAYOUT_SIZE_MASK);

	    return layoutSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// Builds the view here, not in onCreate, so it is recreated after each onStop, and solView
		// exists before onResume uses it.
		createView();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Set full screen or not
		if (GameSettings.getFullScreenSetting(this)) {
			setFullscreen();
		} else {
			showTitle();
		}

		// The interface and a fresh handler are attached on each resume because onPause sets both
		// to null.
		solView.setUserInterface(this);
		solView.setActivityHandler(createHandler());

	}

	/**
	 * Pauses the game, detaches the listeners and stops the view threads.
	 */
	@Override
	protected void onPause() {
		// Dismissed first, so a dialog is not left attached to a window that is going away.
		closeManagedDialogs();

		// Shares the activity lock with onLoad; the fields are copied to locals so each is read
		// once inside the block.
		synchronized (this) {
			SolitaireGame game = this.solGame;
			SolitaireView view = this.solView;
			if (game != null) {
				game.setGameState(SolitaireGame.GameState.PAUSED);
			}
			// Runs even when game or view is null; unregisterListeners skips whatever is missing.
			unregisterListeners(game, view);
			if (view != null) {
				// Stops the view threads before view.onPause and before the interface and handler
				// are nulled.
				view.stopThreads();
				view.onPause();
				view.setUserInterface(null);
				view.setActivityHandler(null);
			}
		}
		// Cancel any toast still showing
		if (lastToast != null) {
			lastToast.cancel();
			lastToast = null;
		}
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The view is destroyed on every stop, and the next onStart builds a new one through
		// createView.
		if (solView != null) {
			solView.onDestroy();
		}
		unBindViews();
		if (moPubView != null) {
			moPubView.destroy();
		}
	}

	protected void closeManagedDialogs() {
		if (manageDialog != null) {
			if (manageDialog.isShowing()) {
				manageDialog.dismiss();
			}
			manageDialog = null;			
		}
	}

	/**
	 * Both arguments must be non-null. The game listeners are registered before view.onLoad, and
	 * the screen update thread starts last; that thread is started on the solView field, which
	 * matches view when called from onLoad.
	 */
	protected void registerListeners(SolitaireGame game, SolitaireView view) {
		game.registerWinListener(this);
		game.registerMessageListener(this);
		game.registerSoundListener(this);
		game.setUserInterface(this);
		game.registerViewUpdateListener(view);
		game.registerAnimationListener(view);
		view.onLoad(game);
		solView.initScreenUpdateThread(game);
	}

	/**
	 * Skips everything when game is null and the two view listeners when view is null; the game's
	 * user interface link is left in place.
	 */
	protected void unregisterListeners(SolitaireGame game, SolitaireView view) {
		if (game != null) {
			game.unregisterWinListener(this);
			game.unregisterMessageListener(this);
			game.unregisterSoundListener(this);
			if (view != null) {
				game.unregisterAnimationListener(view);
				game.unregisterViewUpdateListener(view);
			}
		}
	}

	private boolean isUseAds() {
		boolean useAds = getConfig().isUseAds();
		return useAds;
	}

	/**
	 * Reads the ad location from the game's own settings, whereas createView reads it from
	 * GameSettings.
	 */
	public int getAdLocation(SolitaireGame game) {
		SolitaireGameSettings gs = game.getGameSettings();
		int adspot = gs.getAdLocation();
		return adspot;
	}

	/**
	 * Returns early when the root layout is gone, for example when a view was already unbound.
	 * Otherwise it clears drawable callbacks throughout the tree, then detaches the root from its
	 * parent.
	 */
	protected void unBindViews() {
		View view = findViewById(R.id.LinearLayout01);
		if (view == null) {
			return;
		}
		unbindDrawables(view);

		ViewGroup vg = (ViewGroup) view.getParent();
		vg.removeView(view);
	}

	/**
	 * Depth-first: each background's callback is cleared so the drawable stops referring to its
	 * view, and children are visited before removeAllViews, because the loop bound depends on
	 * getChildCount.
	 */
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}

	/**
	 * Deletes the named file from the given activity's private storage while holding this
	 * activity's lock.
	 */
	public synchronized void deleteFile(SolitaireGameActivity sga, String gamePath) {
		sga.deleteFile(gamePath);
	}

	/**
	 * Display a prompt asking the user if they want to continue a previous game
	 * that is autosaved to disk or start a new one.
	 * 
	 * @param loadGame
	 *            the previously saved game
	 * 
	 */
	private void promptForContinue(SolitaireGame loadGame) {
		// Positive just dismisses the dialog, keeping the game already loaded; negative asks for a
		// new game first.
		int dialogLayout = R.layout.continuedialog;
		final CustomDialog continueDialog = new CustomDialog(this, dialogLayout);
		continueDialog.setButton(R.id.btnPositive, null, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				continueDialog.dismiss();
			}
		});
		continueDialog.setButton(R.id.btnNegitive, null, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				createNewGame();
				continueDialog.dismiss();
			}
		});

		try {
			continueDialog.show();
		} catch (WindowManager.BadTokenException e) {
			CrashReporter.log(Log.ERROR, TAG, "Could not show continue dialog", e);
		}
		this.manageDialog = continueDialog;
	}


	/** Creates the options menu. */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.optionmenu, menu);
		return true;
	}

	/* Handles item selections */
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every handled item falls through to the super call at the end and returns its result;
		// only unmatched ids return it from the else branch.
		final int id = item.getItemId();
		if (id == R.id.optRestart) {
			SolitaireGame game = getSolGame();
			// Restart and undo do nothing until a game has loaded.
			if (game != null)
				game.restartGame();

		} else if (id == R.id.optnewgame) {
			launchNewGame();
		} else if (id == R.id.optundo) {
			SolitaireGame game = getSolGame();
			if (game != null) {
				game.undo();
				// Forces a redraw so the undone move shows at once.
				solView.invalidate();
			}
		} else if (id == R.id.opthelp) {
			launchHelp();

		} else if (id == R.id.optStats) {
			launchStats();
		} else if (id == R.id.optBackground) {
			Intent changeBack = new Intent(this, BackgroundChooser.class);
			this.startActivity(changeBack);
		} else if (id == R.id.optCards) {
			Intent changeCards = new Intent(this, CardChooser.class);
			this.startActivity(changeCards);
		} else if (id == R.id.optSettings) {
			launchSettings();
		} else if (id == R.id.optChangeGame) {
			Intent changeGame = new Intent(this,
					SolitaireGameChooserTab.class);
			startActivity(changeGame);
		} else {
			return super.onOptionsItemSelected(item);
		}
		return super.onOptionsItemSelected(item);
	}
	
	public void launchStats()
	{
		Intent newIntent = new Intent(this, StatsFragmentActivity.class);
		startActivity(newIntent);
	}

	public void launchNewGame(){
		// A settings flag decides whether the user sees the confirmation dialog or gets a new game
		// straight away.
		if (GameSettings.getShowNewGamePrompt(this)) {
			newGamePrompt();
		} else {
			createNewGame();
		}
	}
	
	public void launchHelp()
	{		
		Intent intent = new Intent(this, SolitaireHelp.class);
		intent.putExtra("gamename", getGameName());
		startActivity(intent);
	}

	private void newGamePrompt() {
		// Speed games and won games get the dialog without the restart
		// option.
		SolitaireGame game = getSolGame();
		// Without a view or a loaded game no dialog is shown.
		if (this.solView == null || game == null)
			return;
		boolean isSpeedGame = game instanceof SpeedSolitaireGame;
		// Speed games and games already won get restartspeeddialog, which has no restart button;
		// an unfinished normal game gets restartdialog with all three buttons.
		boolean speedLayout = isSpeedGame || game.checkWinner();
		int restartLayout = speedLayout ? R.layout.restartspeeddialog
				: R.layout.restartdialog;

		final CustomDialog customDialog = new CustomDialog(this,
				restartLayout);
		customDialog.setButton(R.id.btnNew, null, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				createNewGame();
				customDialog.dismiss();
			}
		});
		customDialog.setButton(R.id.btnCancel, getString(R.string.cancel),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						customDialog.dismiss();
					}
				});
		if (!speedLayout) {
			customDialog.setButton(R.id.btnRestart, getString(R.string.restart),
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Restarts the game instance captured when the dialog was built.
							SolitaireGame solGame = game;
							solGame.restartGame();
							customDialog.dismiss();
						}
					});
		}
		this.manageDialog = customDialog;
		customDialog.show();
	}

	/**
	 * Offers only new game or cancel; this dialog is not stored in manageDialog, so onPause does
	 * not dismiss it.
	 */
	public void launchNewSpeedGame() {

		final CustomDialog continueDialog = new CustomDialog(this,
				R.layout.restartspeeddialog);
		continueDialog.setButton(R.id.btnNew, null, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				createNewGame();
				continueDialog.dismiss();
			}
		});
		continueDialog.setButton(R.id.btnCancel, getString(R.string.cancel),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						continueDialog.dismiss();
					}
				});
		continueDialog.show();
	}

	public void createNewGame() {
		// Does nothing if the service is not available.
		if (solitaireService != null)
		{
			solitaireService.createNewGame();
		}
	}

	public void setSolGame(SolitaireGame game) {
		this.solGame = game;
	}

	public int getScreenDPI() {
		Display display;
		display = getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);

		// Converts the density scale back to dots per inch; density 2.0 gives 320.
		return (int) (dm.density * 160);
	}	
	
	public SolitaireGame getGame()
	{
		SolitaireGame game = getSolGame();
		return game;
	}
	
	public SolitaireGame getSolGame() {
		return solGame;
	}

	/**
	 * Play the winning animation
	 */
	private void playWin() {
		// Runs garbage collection first so the measured used memory reflects live objects only.
		System.gc();
		long maxMem = Runtime.getRuntime().maxMemory();
		// Headroom is the maximum heap minus what is in use; with max 64 MB, total 40 MB and 10 MB
		// free, used is 30 MB and headroom 34 MB.
		long freeMem = (maxMem - (Runtime.getRuntime().totalMemory() - Runtime
				.getRuntime().freeMemory()));

		// Integer division to whole megabytes rounds down, so 10.9 MB counts as 10.
		freeMem /= (1024 * 1024);

		SolitaireGame game = getGame();
		if (game != null) {
			// Low memory only switches the winning-animation setting off; the fireworks activity
			// is still launched.
			if (freeMem < MIN_MB_FOR_ANIMATIONS) {
				SolitaireGameSettings gameSettings = game.getGameSettings();
				if (gameSettings != null)
					gameSettings.setUseWinningAnimations(false);
			}
			playWinningAnimation();
		}
	}

	
	private void playWinningAnimation() {
		Intent intent = new Intent(this, FireworksActivity.class);
		intent.putExtra("gamename", getGameName());
		startActivity(intent);
		// Finishes the game screen, so the fireworks activity replaces it in the back stack.
		finish();
	}

	protected void back() {
		// Sends a down then an up event so the back key is handled as a full press.
		this.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_BACK));
		this.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
				KeyEvent.KEYCODE_BACK));
	}

	private void setFullscreen() {
		// Each mode sets its own flag and clears the opposite one, so switching between full
		// screen and title works in both directions.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	}

	private void showTitle() {
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public void showToast(String msg, ToastLocation toastLocation) {
		// A layout of -1 tells the four-argument showToast to use the default tiptext layout.
		showToast(msg, -1, toastLocation, Toast.LENGTH_SHORT);
	}

	public void showToast(String msg) {
		showToast(msg, null);
	}

	public void showToast(int resID) {
		showToast(resID, null);
	}

	/**
	 * Display a toast message on the screen
	 * 
	 * @param resID
	 *            the resource id of the message
	 */
	@Override
	public void showToast(int resID, ToastLocation toastLocation) {
		String msg = getResources().getString(resID);
		showToast(msg, toastLocation);
	}
	
	public void showToast(final String msg, final int layout, final ToastLocation toastLocation, final int toastLength) {
		// Posted to the UI thread, so game and view threads can call it too.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				int tLayout = layout;
				ToastLocation location;
				if (toastLocation == null) {
					location = ToastLocation.createDefaultToastLocation(SolitaireGameActivity.this);
				} else {
					location = toastLocation;
				}
		
				
				Toast toast;
				// An existing toast is reused so a new message replaces the old one; toastLength
				// applies only when a new Toast is made, and a reused toast keeps its first
				// duration.
				if (lastToast != null) {
					toast = lastToast;
				} else {
					toast = Toast.makeText(getApplicationContext(), "", toastLength);
				}
				if (tLayout == -1) {
					tLayout = R.layout.tiptext;
				}
				// A fresh view is inflated every call; any layout passed in must contain a
				// TextView with id tiptext, or the cast or setText below fails.
				View v = getLayoutInflater().inflate(tLayout, null);
				toast.setView(v);
				TextView view = (TextView) toast.getView().findViewById(R.id.tiptext);
				view.setText(msg);
				toast.setGravity(location.getGravity(), location.getxOffset(), location.getyOffset());
				toast.show();
				registerToast(toast);
			}
		});

	}
	
	protected void registerToast(Toast toast)
	{
		this.lastToast = toast;
	}

	/**
	 * Inserts the resource text before strings[formatArguement]; an index at or past the end
	 * appends it after all strings, and a negative index leaves it out.
	 */
	public void showToast(int resID, ToastLocation gravity,
			int formatArguement, String... strings) {
		StringBuilder stringBuilder = new StringBuilder();
		String msg = getResources().getString(resID);
		for (int i = 0; i < strings.length; i++) {
			if (i != formatArguement) {
				stringBuilder.append(strings[i]);
			} else {
				stringBuilder.append(msg);
				stringBuilder.append(strings[i]);
			}
		}
		if (formatArguement >= strings.length) {
			stringBuilder.append(msg);
		}
		// For example, displayHint passes index 0 with " ", "3", " / ", "10", producing the hint
		// text followed by " 3 / 10".
		showToast(stringBuilder.toString(), gravity);
	}

	@Override
	protected void onDestroy() {
		// Drops the references so the game and view are not held after the activity is destroyed.
		solView = null;
		solGame = null;
		super.onDestroy();
	}

	public void showNavDialog() {
		NavDialog navDialog = new NavDialog(this, getGameName());
		navDialog.show();
	}

	public void launchSettings() {
		Intent intent = new Intent(this, GameSettings.class);		
		// Settings extras are added only when a game is loaded; the settings screen opens either
		// way.
		if (this.solGame != null) {
			intent.putExtra("gamesettings", solGame.getGameSettings());
			intent.putExtra("gamename", getGameName());			
		}
		startActivityForResult(intent, 0);
	}

	@Override
	public void onLoad(SolitaireGame game) {
		// Shares the activity lock with onPause so registration and teardown cannot interleave;
		// solView must already exist, since it is passed as the view.
		synchronized (this) {
			setSolGame(game);
			registerListeners(game, solView);
		}

	}

	@Override
	public void displayMessage(SolitaireMessage message) {

		// Without data, a bank reset always uses bank 0; other messages are mapped to a string
		// resource and shown as a toast.
		if (message == SolitaireMessage.RESET_BANK) {
			showResetBankDialog(0);
		} else {
			int resId = BaseMessageListener.getStringFromMessage(message);
			showToast(resId);
		}
	}

	private void showResetBankDialog(final int bankId) {
		// Reset the bank
		final CustomDialog customDialog = new CustomDialog(this,
				R.layout.bankdialog);
		// Resets the chosen bank's balance to 1000 and then starts a new game.
		customDialog.setButton(R.id.btnPositive, null, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GameSettings.setBank(SolitaireGameActivity.this, 1000, bankId);
				createNewGame();
				customDialog.dismiss();
			}
		});
		customDialog.setButton(R.id.btnNegitive, null, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});
		// This dialog is not stored in manageDialog, so onPause does not dismiss it.
		customDialog.show();		
	}

	@Override
	public void displayHint(SolitaireMessage message, int moveNumber,
			int totalMoves) {
		ToastLocation toastLocation = ToastLocation
				.createDefaultToastLocation(this);
		// The message argument is ignored; moveNumber 3 and totalMoves 10 show the hint text then
		// " 3 / 10".
		showToast(R.string.hint, toastLocation, 0, " ",
				Integer.toString(moveNumber), " / ",
				Integer.toString(totalMoves));
	}

	@Override
	public void onWin(final WinType winType, final MessageData messageData, final SolitaireGame game) {
		// The win callback may arrive off the UI thread, so dialogs and the animation are started
		// from a posted Runnable.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				switch (winType) {
				case ANIMATION:
					playWin();
					break;
				case DIALOG:
					showWinDialog(game);
					break;
				case LEVEL_DIALOG:
					showWinLevelDialog(game, messageData);
					break;
				default:
					break;
					
				}
				// Called after every branch, including ANIMATION, which has already finished the
				// activity, and the default case, which shows nothing.
				game.onWinDialogDisplayed();				
			}
		});

	}

	private void showWinLevelDialog(final SolitaireGame game, MessageData messageData) {
		final CustomDialog winRoundDialog = new CustomDialog(this,
				R.layout.dialog_round_complete);		
		
		// The score must be strictly greater than the winning score; an equal score gets the
		// good-try text and no sound.
		if (game.getGameScore() > game.getWinningScore()) {
			winRoundDialog.setText(R.id.tvTopR, getString(R.string.you_won_));
			SoundManager instance = SoundManager.getSoundManagerInstance();
			instance.play(7);
		} else {
			winRoundDialog.setText(R.id.tvTopR, getString(R.string.good_try_));				
		}
		// The four score fields come from messageData, not from the game.
		winRoundDialog.setText(R.id.tvGameScore, Integer.toString(messageData.gameScore));
		winRoundDialog.setText(R.id.tvStockScore, Integer.toString(messageData.gameStockScore));
		winRoundDialog.setText(R.id.tvTimeScore, Integer.toString(messageData.gameTimeScore));
		winRoundDialog.setText(R.id.tvTotalScore, Integer.toString(messageData.gameTotalScore));
		winRoundDialog.setButton(R.id.btnNextRound, null, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				winRoundDialog.dismiss();
				createNewGame();
			}
		});
		// Any exception while showing is swallowed, so a failed dialog leaves the player with no
		// next-round button.
		try {
			winRoundDialog.show();
		} catch (Exception e) {
			
		}
	}
	
	private void showWinDialog(final SolitaireGame game) {
		final CustomDialog winDialog = new CustomDialog(this,
				R.layout.windialog);

		if (game.getGameScore() > game.getWinningScore()) {
			winDialog.setText(R.id.tvTop, getString(R.string.you_won_));
			SoundManager instance = SoundManager.getSoundManagerInstance();
			instance.play(7);
		} else {
			winDialog.setText(R.id.tvTop, getString(R.string.good_try_));				
		}
		// The label and the score are joined with a space.
		winDialog.setText(R.id.tvScore, getString(R.string.final_score_) + " "
					+ Integer.toString(game.getGameScore()));
		winDialog.setButton(R.id.btnNew, null, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				winDialog.dismiss();
				createNewGame();
			}
		});
		winDialog.setButton(R.id.btnCancel, null, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				winDialog.dismiss();
			}
		});
		try {
			winDialog.show();
		} catch (Exception e) {
			
		}
		
	}

	@Override
	protected SolitareLoadedListener getSolitaireLoadedListener() {
		// The base class gets this activity as its loaded listener, and onLoad is where a loaded
		// game is attached.
		return this;
	}


	@Override
	public String getStringById(StringName stringName) {
		int strRes;
		switch(stringName)
		{
		case FILL_MODE:
			strRes = R.string.fill_mode;
			break;
		case GAME_OVER:
			strRes = R.string.game_over;
			break;
		case PAIR_MODE:
			strRes = R.string.pair_mode;
			break;
		case BANK:
			strRes = R.string.bank_;
			break;
		case REMAINING:
			strRes = R.string._remaining;
			break;
		case ROMAN_I:
			strRes = R.string.Roman_i;
			break;
		case ROMAN_II:
			strRes = R.string.Roman_ii;
			break;
		case ROMAN_III:
			strRes = R.string.Roman_iii;
			break;
		case ROMAN_IV:
			strRes = R.string.Roman_iv;
			break;
		case ROMAN_IX:
			strRes = R.string.Roman_ix;
			break;
		case ROMAN_V:
			strRes = R.string.Roman_v;
			break;
		case ROMAN_VI:
			strRes = R.string.Roman_vi;
			break;
		case ROMAN_VII:
			strRes = R.string.Roman_vii;
			break;
		case ROMAN_VIII:
			strRes = R.string.Roman_viii;
			break;
		case ROMAN_X:
			strRes = R.string.Roman_x;
			break;
		case ROMAN_XI:
			strRes = R.string.Roman_xi;
			break;
		case ROMAN_XII:
			strRes = R.string.Roman_xii;
			break;
		case YOU_WIN:
			strRes = R.string.you_won_;
			break;
		default:
			// Names without a case return an empty string rather than a resource.
			return "";
		}
		return getString(strRes);
	}

	@Override
	public Bank getBank(int bankId) {
		// A new bank object is built on every call, bound to this activity and the given id.
		return new BaseBank(this, bankId);
	}

	@Override
	public void playSound(int soundId) {
        // All sound goes through the shared SoundManager instance.
        SoundManager.getSoundManagerInstance().play(soundId);
	}

	@Override
	public void setUseSound(boolean useSound) {
		SoundManager.getSoundManagerInstance().setUseSound(useSound);
		
	}

	public String getGameName() {
		// Read from settings on each call, not cached.
		return GameSettings.getCurrentGameName(this);
	}

	public ViewMover createHandler() {
		// findViewById returns null when the current layout has no ad view, which is the case when
		// ads are off.
		return new GameActivityHandler(findViewById(R.id.adview), isUseAds());
	}

	@Override
	public void displayMessage(SolitaireMessage message, MessageData data) {
		// All of these toasts are centred with no offset and use the translucent layout.
		ToastLocation toastLocation = new ToastLocation(Gravity.CENTER, 0, 0);
		if (message == SolitaireMessage.END_ROUND) {
			// END_ROUND shows the round text followed by data.intData, for example round 3, for
			// the long duration.
			showToast(getString(R.string.round)+" " + data.intData, R.layout.toast_trans, toastLocation, Toast.LENGTH_LONG);
		} else if (message == SolitaireMessage.BONUS_ROUND) {
			showToast(getString(R.string.bonus_round), R.layout.toast_trans, toastLocation, Toast.LENGTH_LONG);
		} else if (message == SolitaireMessage.PLUS_SCORE) {
			// PLUS_SCORE shows the gain with a plus sign, such as "+ 50", briefly; messages other
			// than these four do nothing.
			String text = "+ " + data.intData;
			showToast(text, R.layout.toast_trans, toastLocation, Toast.LENGTH_SHORT);
		} else if (message == SolitaireMessage.RESET_BANK) {
			// Here data.intData selects which bank to reset.
			showResetBankDialog(data.intData);
		}		
	}

	@Override
	public void saveStats(String gameUUID, HashMap<DatabaseUtils.StatDataType, Integer> values) {
		// Statistics storage is handed to the fragment's static helper, with this activity as
		// context.
		SolitaireGameFragment.saveStats(this, gameUUID, values);
	}

	@Override
	public long createRow(String gameUUID, int gameId) {
		// Returns whatever row id the fragment helper reports for the new game record.
		return SolitaireGameFragment.createRow(this, gameUUID, gameId);
	}
}
