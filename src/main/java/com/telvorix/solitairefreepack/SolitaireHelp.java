/*
 * Shows help for the game named in the "game" extra: it builds that game through SolitaireFactory
 * only to read its helpPointer text, then appends the general operating instructions below it.
 */
package com.telvorix.solitairefreepack;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.telvorix.solitairefreepack.basegame.SolitaireGame;

public class SolitaireHelp extends Activity {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		// Without extras no layout is set and the screen stays empty.
		if (extras != null) {
			SolitaireGame solGame = SolitaireFactory.getSolitaireGame(this, extras.getString("game"));
			setContentView(R.layout.solitairehelp);
			TextView tvTitle = (TextView) this.findViewById(R.id.title);
			TextView tvBody = (TextView) this.findViewById(R.id.instructions);
			tvTitle.setText(extras.getString("game"));
			// The game-specific help comes first, with the shared instructions appended after it.
			tvBody.setText(solGame.helpPointer());
			tvBody.append(getResources().getText(R.string.operatinginstructions));

		}

	}

}
