/*
 * Loads a saved game on a background thread for the id in its GameInit. It reads the stored JSON,
 * mutes sound while ResumeGameLoader rebuilds and replays the game, and then restores the user's
 * sound setting. The load runs while holding SolitaireApp.threadLock, the same lock the save task
 * takes around writing. The result reaches the caller through the listener that the loader invokes
 * on this background thread. After completion or cancellation the task drops its context and
 * listener.
 */
package com.telvorix.solitairesdk.service;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvorix.solitaire.Constants;
import com.telvorix.solitaire.SoundSystem;
import com.telvorix.solitairesdk.CrashReporter;
import com.telvorix.solitairesdk.activities.GameSettings;
import com.telvorix.solitairesdk.activities.SolitaireApp;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.utils.Utils;

import java.util.Objects;

/**
 * Used to load a game from a save file
 */
public class ResumeGameTask extends AsyncTask<GameInit, Void, SolitaireGame> {



	private static final String TAG = "ResumeGameTask";
	private Context context;
	private SolitaireLoadedListener solitaireLoadedListener;


	public ResumeGameTask(@NonNull Context context, SolitaireLoadedListener solitaireLoadedListener){
		this.context = context;
		this.solitaireLoadedListener = solitaireLoadedListener;
	}

	/**
	 * The sound setting is read before muting so it can be put back after the replay.
	 */
	private SolitaireGame loadGameFromFile(Context context, GameInit gameInit){
		String jsonEncodedState = loadJsonFromFile(context, gameInit.gameId);

		// mute sound while the saved moves are replayed, then restore the user's setting
		boolean useSound = GameSettings.getSoundSetting(context);
		// An UnsupportedOperationException from the sound system is ignored, so the load goes on
		// even without sound control.
		try{SoundSystem.getSoundSystemInstance().setUseSound(false);} catch(UnsupportedOperationException e) {/*ignore*/}

		SolitaireGame solitaireGame = new ResumeGameLoader().loadGame(jsonEncodedState, gameInit, solitaireLoadedListener);
		try{SoundSystem.getSoundSystemInstance().setUseSound(useSound);} catch(UnsupportedOperationException e) {/*ignore*/}

		return solitaireGame;
	}

	@Nullable
	private String loadJsonFromFile(Context context, int id){
		//get file name
		String fileName = Utils.getFileNameFromId(id);

		//load file
		try {
			// When the read fails, the file is deleted and null is returned, so the loader starts
			// a fresh game instead.
			return (String) Utils.readObjectFromFile(context, fileName);
		} catch (Exception e) {

			//delete the file
			Utils.deleteFile(context, fileName);
			if (Constants.LOGGING) {
				CrashReporter.log(Log.ERROR, TAG, "Restore Game Failed!", e);
			}
		}
		return null;
	}


	@Override
	public SolitaireGame doInBackground(GameInit... gameInits) {
		// Only the first GameInit passed in is used.
		GameInit gameInit =  gameInits[0];
		if(Constants.LOGGING)
			Objects.toString(gameInit);

		Thread.currentThread().setName(TAG);
		synchronized (SolitaireApp.threadLock){
			return loadGameFromFile(context, gameInit);
		}
	}



	@Override
	public void onCancelled(SolitaireGame solitaireGame) {
		super.onCancelled(solitaireGame);
		stopTask();
	}

	/**
	 * Both references are cleared so a finished or cancelled task no longer holds the context or
	 * the listener.
	 */
	private void stopTask(){
		context = null;
		solitaireLoadedListener = null;
	}


	//any thing that modified UI
	@Override
	public void onPostExecute(SolitaireGame solitaireGameEngine){
		stopTask();
		super.onPostExecute(solitaireGameEngine);
	}


}
