/*
 * Hosts the game screen for the game named under "GameName" in the "SolitairePrefs" preferences.
 * onCreate reads that name and a one-shot continue flag. onResume restores the game serialized in
 * "<name>.sav", or builds a new one through SolitaireFactory, then starts the view's screen-update
 * thread and the game's move thread. onPause stops those threads, writes the game back to the same
 * file and releases the view, so every resume rebuilds the layout. Menu items and dialogs route to
 * restart, undo, new game and other activities, and playWin may open WinnerActivity and mark this
 * activity to finish on its next pause.
 */
package com.telvorix.solitairefreepack;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Debug;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.admob.android.ads.AdView;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.games.SpeedSolitaireGame;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The main activity.
 */
public class SolitaireGameActivity extends Activity {
	/**
	 * solView - the gameview
	 */
	public SolitaireView solView;
	/**
	 * gameName
	 */
	public String gameName;
	/**
	 * Released by clearFrameAnimation, which detaches every frame's callback as well as the
	 * animation's own before dropping the reference.
	 */
	private AnimationDrawable frameAnimation;
	/**
	 * mContinue
	 */
	private boolean mContinue;
	/**
	 * Reused by showToast; in debug mode onCreate has already filled it with the startup toast,
	 * otherwise showToast creates it on first call.
	 */
	private Toast toast;
	/**
	 * When true, the next onPause that saves a game also finishes this activity;
	 * playWinningAnimation sets it.
	 */
	private boolean endActivity;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// drop the window background
		getWindow().setBackgroundDrawable(null);

		//setup the toast
		if (Constants.DEBUG) {
			toast = Toast.makeText(getApplicationContext(), "Debug Mode is ON!!!!", Toast.LENGTH_LONG);
			toast.show();
			// Tracing started here is stopped in onPause after the game has been saved and
			// released.
			Debug.startMethodTracing("sol");
		}

		SharedPreferences settings = getSharedPreferences("SolitairePrefs", MODE_PRIVATE);
		gameName = settings.getString("GameName", "Klondike - Solitaire");
		// The flag is set by the chooser's Play button and cleared on the next line, so only the
		// launch that directly follows Play can prompt to continue.
		mContinue = settings.getBoolean("ContinuePrompt", false);
		settings.edit().putBoolean("ContinuePrompt", false).commit();

		// The volume keys adjust the music stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	/**
	 * on pause
	 */
	@Override
	protected void onPause() {
		// save game state
		if (solView != null && solView.getSolGame() != null) {
			// Set to 2 before the threads stop; onResume sets it back to 1 after they restart.
			solView.getSolGame().setGameState(2);
			// Threads are stopped first so the move and screen threads are not working on the game
			// while it is written.
			stopThreads();
			// serialize the game
			ObjectOutputStream os = null;
			try {
				// One save file per game name, for example "Klondike - Solitaire.sav", in private
				// app storage; onResume reads the same name.
				os = new ObjectOutputStream(openFileOutput(gameName + ".sav", MODE_PRIVATE));
				os.writeObject(solView.getSolGame());
				os.reset();
			} catch (StackOverflowError ste) {

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (os != null) {
					try {
						os.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			// clearMemory nulls solView, which is why onResume inflates the layout again instead
			// of reusing the view.
			clearMemory();
			if (Constants.DEBUG) {
				Debug.stopMethodTracing();
			}
			// Set after a win, so the activity closes once WinnerActivity covers it.
			if(isEndActivity()){
				finish();
			}

		}
		super.onPause();
	}

	/**
	 * stop the threads
	 */
	private void stopThreads() {
		// Pausing the queue first keeps new moves from starting; the loop below then spins until
		// the move thread reports no current move.
		solView.getSolGame().getMoveQueue().pause();
		// wait for the move in progress to finish
		while (solView.getSolGame().moveThread.getCurrentMove() != null) {
		}
		// The screen thread is stopped and joined before its field is nulled, so
		// startScreenUpdateThread later creates a fresh one.
		if (solView.screenUpdateThread != null) {
			solView.screenUpdateThread.stopThread();
			try {
				solView.screenUpdateThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			solView.screenUpdateThread = null;
		}
		// The move thread is joined but its field stays set; startMoveThread stops and replaces it
		// on the next start.
		if (solView.getSolGame().moveThread != null) {
			solView.getSolGame().moveThread.stopThread();
			try {
				solView.getSolGame().moveThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * clear memory
	 */
	private void clearMemory() {
		// Order: release the game, detach the animation and background callbacks, remove the view
		// from its parent, then null the field, so no drawable or parent still refers to the view.
		clearGameMemory();
		clearFrameAnimation();
		if (solView.getBackground() != null)
			solView.getBackground().setCallback(null);
		if (solView.getParent() != null) {
			((ViewGroup) (solView.getParent())).removeView(solView);
		}
		solView = null;
	}

	/**
	 * clear frame animation
	 */
	private void clearFrameAnimation() {
		if (frameAnimation != null) {
			int count = frameAnimation.getNumberOfFrames();

			for (int i = 0; i < count; i++) {
				frameAnimation.getFrame(i).setCallback(null);
			}
			frameAnimation.setCallback(null);
			frameAnimation = null;
		}
	}

	/**
	 * Release the current game.
	 */
	private void clearGameMemory() {
		// Lets the game free its own resources, then detaches it from the view; createNewGame
		// calls this without dropping the view itself.
		if (solView != null && solView.getSolGame() != null) {
			solView.getSolGame().clearMemory();
			solView.setSolGame(null);
		}
	}

	/**
	 * On resume.
	 */
	@Override
	protected void onResume() {
		
		// Read on every resume, so a change made in GameSettings applies on return.
		if (GameSettings.getFullScreenSetting(this)) {
			setFullscreen();
		} else {
			showTitle();
		}

		// The layout is inflated on each resume because onPause removed and dropped the previous
		// view.
		setContentView(R.layout.solitaireview);
		solView = (SolitaireView) findViewById(R.id.solitaireview);

		AdView av = (AdView) this.findViewById(R.id.ad);
		// Made visible again because playWin removes the ad view from its parent.
		av.setVisibility(AdView.VISIBLE);

		SolitaireGame loadGame;

		ObjectInputStream is = null;
		try {
			is = new ObjectInputStream(this.openFileInput(gameName + ".sav"));

			loadGame = (SolitaireGame) (is.readObject());
			// A deserialized game needs the activity context and its options set again before it
			// is used.
			loadGame.setContext(this);
			loadGame.setOptions();
			loadGame.fix16CopyOnWriteArrayListBug(3);

			// don't restore a winning game
			if (loadGame.checkWinner() && !(loadGame instanceof SpeedSolitaireGame)) {
				loadGame.clearMemory();
			} else {
				solView.setSolGame(loadGame);
				if (mContinue)
					promptForContinue(loadGame);
			}

		} catch (StackOverflowError ste) {
			ste.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// A missing or unreadable file, a stack overflow while reading, or a discarded winning
			// game all end here, and a new game is built from the name.
			if (solView.getSolGame() == null) {
				solView.setSolGame(SolitaireFactory.getSolitaireGame(this, gameName));
			}

		}

		// Threads start only once a game is attached, since startMoveThread creates the move
		// thread on that game.
		startThreads();
		solView.getSolGame().setGameState(1);
		// Cleared so a later resume of this same instance does not prompt again.
		mContinue = false;
		super.onResume();
	}

	/**
	 * @param loadGame
	 */
	private void promptForContinue(SolitaireGame loadGame) {
		// The positive button keeps the restored game; the negative one discards it through
		// createNewGame.
		final CustomDialog continueDialog = new CustomDialog(this, R.layout.continuedialog);
		continueDialog.setButton(R.id.btnPositive, null, new View.OnClickListener() {
			public void onClick(View v) {
				continueDialog.dismiss();
			}
		});
		continueDialog.setButton(R.id.btnNegitive, null, new View.OnClickListener() {
			public void onClick(View v) {
				createNewGame();
				continueDialog.dismiss();
			}
		});
		continueDialog.show();
	}

	/**
	 * Order: the screen thread, then the move thread, then the move queue that stopThreads paused
	 * is resumed.
	 */
	private void startThreads() {
		startScreenUpdateThread();
		startMoveThread();
		solView.getSolGame().getMoveQueue().resume();
	}

	private void startScreenUpdateThread() {
		// Any existing screen thread is stopped, without a join, before initScreenUpdateThread
		// creates its replacement.
		if (solView.screenUpdateThread != null) {
			solView.screenUpdateThread.stopThread();
			solView.screenUpdateThread = null;
		}

		solView.initScreenUpdateThread();

		solView.screenUpdateThread.startThread();
	}

	private void startMoveThread() {
		if (solView.getSolGame().moveThread != null) {
			solView.getSolGame().moveThread.stopThread();
			solView.getSolGame().moveThread = null;
		}
		// createMoveThread must assign moveThread before startThread is called on it.
		solView.getSolGame().createMoveThread();
		solView.getSolGame().moveThread.startThread();
	}

	/**
	 * Build the options menu on create.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.optionmenu, menu);
		return true;
	}

	/**
	 * Respond to the menu buttons.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent settingsIntent;
		switch (item.getItemId()) {

		case R.id.optRestart:
			solView.getSolGame().restartGame();
			break;
		case R.id.optnewgame:
			launchNewGame();
			break;
		case R.id.opthelp:
			launchHelp();
			break;
		case R.id.optSettings:
			settingsIntent = new Intent(this, GameSettings.class);
			startActivity(settingsIntent);
			break;
		case R.id.optundo:
			// Undo changes the game state, so the view is invalidated to redraw it.
			solView.getSolGame().undo();
			solView.invalidate();
			break;
		case R.id.optStats:
			launchStats();
			break;
		case R.id.optBackground:
			settingsIntent = new Intent(this, BackgroundChooser.class);
			startActivity(settingsIntent);
			break;
		case R.id.optCards:
			settingsIntent = new Intent(this, CardChooser.class);
			startActivity(settingsIntent);
			break;
		}
		// Returns the superclass result even for items handled above.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * launch the stats activity
	 */
	public void launchStats() {
		Intent statsIntent = new Intent(this, StatsActivty.class);
		startActivity(statsIntent);
	}

	/**
	 * Start a new game, prompting first if the setting asks for it.
	 */
	public void launchNewGame() {
		// A settings flag decides between asking first and starting a new game at once.
		if (GameSettings.getShowNewGamePrompt(this)) {
			newGamePrompt();
		} else {
			createNewGame();
		}
	}

	/**
	 * launch the help page
	 */
	public void launchHelp() {
		Intent intent = new Intent(this, SolitaireHelp.class);
		// Passes the name under the "game" key, which SolitaireHelp reads to build its text.
		intent.putExtra("game", gameName);
		startActivity(intent);
	}

	/**
	 * display the prompt for a new game
	 */
	private void newGamePrompt() {
		// Offers three choices: a new game, cancel, or restart of the current deal.
		final CustomDialog continueDialog = new CustomDialog(this, R.layout.restartdialog);
		continueDialog.setButton(R.id.btnNew, null, new View.OnClickListener() {
			public void onClick(View v) {
				createNewGame();
				continueDialog.dismiss();
			}
		});
		continueDialog.setButton(R.id.btnCancel, getString(R.string.cancel), new View.OnClickListener() {
			public void onClick(View v) {
				continueDialog.dismiss();
			}
		});
		continueDialog.setButton(R.id.btnRestart, getString(R.string.restart), new View.OnClickListener() {
			public void onClick(View v) {
				solView.getSolGame().restartGame();
				continueDialog.dismiss();
			}
		});
		continueDialog.show();
	}

	/**
	 * Launch a new game of speed solitaire
	 */
	public void launchNewSpeedGame() {
		// The same dialog as newGamePrompt, but without the restart choice.
		final CustomDialog continueDialog = new CustomDialog(this, R.layout.restartspeeddialog);
		continueDialog.setButton(R.id.btnNew, null, new View.OnClickListener() {
			public void onClick(View v) {
				createNewGame();
				continueDialog.dismiss();
			}
		});
		continueDialog.setButton(R.id.btnCancel, getString(R.string.cancel), new View.OnClickListener() {
			public void onClick(View v) {
				continueDialog.dismiss();
			}
		});
		continueDialog.show();
	}

	/**
	 * Create a new game
	 */
	public void createNewGame() {
		// Does nothing when no game is attached.
		if (solView != null && solView.getSolGame() != null) {
			solView.getSolGame().setGameState(2);
			stopThreads();
			clearGameMemory();
			clearFrameAnimation();

			// after a win, replace the view with a fresh one
			if (solView.isGameWon()) {
				// After a win the old view is removed and a newly inflated view takes its place.
				if (solView.getParent() != null) {
					((ViewGroup) (solView.getParent())).removeView(solView);
				}
				setContentView(R.layout.solitaireview);
				solView = (SolitaireView) findViewById(R.id.solitaireview);
			}

			// show the ad view
			AdView av = (AdView) findViewById(R.id.ad);
			av.setVisibility(AdView.VISIBLE);

			solView.setSolGame(null);
			// The new game comes from the same factory and name that onResume uses when no save
			// can be restored.
			solView.setSolGame(SolitaireFactory.getSolitaireGame(this, gameName));
			solView.setGameWon(false);
			// The width is zero before the first layout, so the screen size is passed only once
			// the view has been measured.
			if (solView.getWidth() > 0) {
				solView.getSolGame().setScreenSize(solView.getWidth(), solView.getHeight());
			}
			solView.getSolGame().setContext(this);
			startThreads();
			solView.invalidate();

			solView.getSolGame().getSoundManager().play(5);
		}
	}

	public int getScreenDPI() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Density times 160 gives dots per inch, for example density 1.5 gives 240.
		return (int) (metrics.density * 160F);
	}

	public int getDefaultScreenWidth() {
		// The default width and height are the first two entries of the screensize array resource.
		return getResources().getIntArray(R.array.screensize)[0];
	}

	public int getDefaultScreenHeght() {
		return getResources().getIntArray(R.array.screensize)[1];
	}

	public SolitaireGame getGame() {
		return solView.getSolGame();
	}

	/**
	 * Removes the ad and plays the winning animation if the game allows it.
	 * 
	 * @return true if the winning animation was started
	 */
	public boolean playWin() {
		AdView av = (AdView) this.findViewById(R.id.ad);
		av.removeCallbacks(null);
		((ViewGroup) (av.getParent())).removeView(av);

		boolean winner = false;
		// The ad is removed whether or not the game's end hook allows the winning animation.
		if (getGame().endGameHook()) {
			playWinningAnimation();
			winner = true;
		}
		return winner;
	}

	private void playWinningAnimation() {
		// Set before launching, so the pause caused by WinnerActivity finishes this activity.
		setEndActivity(true);
		Intent intent = new Intent(this, WinnerActivity.class);
		startActivity(intent);
	}

	/**
	 * Sends a synthetic back button event
	 */
	protected void back() {
		// A down and an up event are both sent, as back handling expects a full key press.
		dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
	
	private void setFullscreen() {
		// Each flag is set while its opposite is cleared, so the two never compete.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	}

	private void showTitle() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	public void setEndActivity(boolean endActivity) {
		this.endActivity = endActivity;
	}

	public boolean isEndActivity() {
		return endActivity;
	}

	public Toast showToast(String msg) {
		// The toast is made once, with the tiptext layout's text view as its view; later calls
		// only change the text.
		if(toast == null){
			toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
			View view = getLayoutInflater().inflate(R.layout.tiptext, null);
			View text = view.findViewById(R.id.tiptext);
			toast.setView(text);
		}
		
		((TextView) toast.getView()).setText(msg);
		toast.show();
		return toast;
	}
}
