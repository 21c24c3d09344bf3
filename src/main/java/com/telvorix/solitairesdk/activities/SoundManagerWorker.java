/*
 * Background task that loads the sounds for the chosen sound scheme, then applies the saved sound
 * on/off setting, ignoring an UnsupportedOperationException from that step.
 */
package com.telvorix.solitairesdk.activities;

import android.content.Context;

import com.telvorix.solitaire.SoundSystem;

public class SoundManagerWorker implements Runnable{

	private final Context mContext;
	
	public SoundManagerWorker(Context context) {
		mContext = context;
	}

	@Override
	public void run() {
		SoundSystem.loadSounds(GameSettings.getSoundScheme(mContext));
		try {
			SoundSystem.getSoundSystemInstance().setUseSound(GameSettings.getSoundSetting(mContext));
		} catch (UnsupportedOperationException ignored) {

		}
	}

}
