package com.telvorix.solitairesdk.service;

import android.content.Context;
import android.os.AsyncTask;

import com.telvorix.solitaire.Constants;
import com.telvorix.solitairesdk.CrashReporter;
import com.telvorix.solitairesdk.activities.BaseUserInterface;
import com.telvorix.solitairesdk.activities.SolitaireApp;
import com.telvorix.solitairesdk.basegame.Bank;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.utils.Utils;

/**
 * Writes a game as JSON to a file named from its game id, or deletes that file once the game is
 * won.
 */
public class SaveGameTask extends AsyncTask<SolitaireGame, Void, SolitaireGame> {
	
	private static final String TAG = "SaveGameTask";
	private Context context;



	public SaveGameTask(Context c) {
		// Save a reference to the context.
		context = c;
	}

	private void writeGameToFile(SolitaireGame solitaireGame, Context context, String fileName){
		//turn game engine into string and save it
		try {
			Utils.writeObjectToFile(fileName, Utils.solitaireGameToJson(solitaireGame), context);
		} catch (Exception e) {
			// A failed write is only logged, and the previous file content is not touched here.
			CrashReporter.log(6, TAG, "Could not save game", e);
		}
	}

	
	@Override
	public SolitaireGame doInBackground(SolitaireGame... game) {
		boolean deleted = false;
		String fileName = null;
		Thread.currentThread().setName(TAG);

		SolitaireGame solitaireGame = game[0];

		// A null game throws. A missing context skips saving and returns the game as it came in.
		if (solitaireGame == null) {
			throw new UnsupportedOperationException("Can't save a null game.");
		}

		if (context == null) {
			return solitaireGame;
		}

		fileName = Utils.getFileNameFromId(solitaireGame.getGameId());

		// Gives the game a user interface whose bank ignores deposits and returns 0 for
		// withdrawals and balance.
		BaseUserInterface bankProvider = new BaseUserInterface(context) {
			@Override
			public Bank getBank(int requested_bank) {
				return new Bank() {
					@Override
					public void deposit(int amount) {
					}

					@Override
					public int withdrawl(int amount) {
						return 0;
					}

					@Override
					public int getBalance() {
						return 0;
					}
				};
			}
		};

		solitaireGame.setUserInterface(bankProvider);

		//write the file and set the stats as needed
        synchronized (SolitaireApp.threadLock){
			if(!solitaireGame.checkWinner()) { //write the game to file
				writeGameToFile(solitaireGame, context, fileName);
			} else {
				//we have a winner so delete the file we don't want to save any finished games
				context.deleteFile(fileName);
				deleted = true;
			}
		}

        if (Constants.LOGGING && deleted) Utils.getFileNameFromId(solitaireGame.getGameId());

		return solitaireGame;
	}

	

	//any thing that modified UI
	@Override
	public void onPostExecute(SolitaireGame solitaireGame){
		//clean up
		context = null;
		super.onPostExecute(solitaireGame);
	}

}
