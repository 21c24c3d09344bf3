/*
 * Wraps a native OpenSL ES player from the OpenSLNative library that plays one sound at a time,
 * either from an app asset or from a raw resource copied into a file. Each load shuts down the
 * previous player, builds a new engine and player, and starts playback. pause and resume then act
 * on whichever kind of player was loaded. All state is static, so every instance shares one
 * player.
 */
package com.telvorix.solitaire;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class NativeAudio {

	/** Load jni .so on initialization */
	static {
		System.loadLibrary("OpenSLNative");
	}

	public NativeAudio(final Context context) {
		mContext = context;
		assetManager = mContext.getAssets();
	}

	/**
	 * True only after a player was built; pause and resume do nothing otherwise.
	 */
	static boolean created = false;
	static Context mContext;
	static AssetManager assetManager;
	static final int SOUND_ASSETS = 0;
	static final int SOUND_URI = 1;
	/**
	 * Which kind of player pause and resume address: SOUND_ASSETS or SOUND_URI.
	 */
	static int playingWhich = 0;
	/**
	 * Every resource sound is copied to this one file, overwriting the previous copy.
	 */
	static final String FILE_NAME = "temp.mp3";

	/**
	 * The old player is shut down before the engine and buffer queue player are created, then the
	 * asset player.
	 */
	public void loadAssetsSound(final String fileName) {
		destroy();
		// create OpenSL ES engine in this app
		createEngine();
		// create buffer queue audio player
		createBufferQueueAudioPlayer();
		created = createAssetAudioPlayer(assetManager, fileName);
		if (created) {
			playingWhich = SOUND_ASSETS;
			setPlayingAssetAudioPlayer(true);
		}
	}

	/**
	 * The URI player takes a file path, so the resource is copied first; if copying fails, nothing
	 * is created and created stays false after destroy.
	 */
	public void loadResourceSound(final int resid, final boolean loop) {
		destroy();
		// create OpenSL ES engine in this app
		createEngine();
		// create buffer queue audio player
		createBufferQueueAudioPlayer();
		String path = copyResourceToAssets(resid);
		if (path != null) {
			created = createUriAudioPlayer(path);
			if (created) {
				playingWhich = SOUND_URI;
				setPlayingUriAudioPlayer(true);
				setLoopingUriAudioPlayer(loop);
			}
		}

	}

	/**
	 * Returns the copy's absolute path in the app files directory, or null if opening or copying
	 * failed; the output stream is closed in finally.
	 */
	private String copyResourceToAssets(final int resid) {
		String toReturn = null;
		File tmpDir = mContext.getFilesDir();
		if (!tmpDir.isDirectory())
			tmpDir.mkdirs();
		toReturn = tmpDir.getAbsolutePath() + "/" + FILE_NAME;
		File outFile = new File(toReturn);
		if (!outFile.exists()) {
			try {
				outFile.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		OutputStream fileOut = null;
		try {
			fileOut = new FileOutputStream(outFile, false);
			InputStream is = mContext.getResources().openRawResource(resid);
			byte[] buf = new byte[1024];
			int len;
			// Copies in 1 KB chunks until read returns no more bytes.
			while ((len = is.read(buf)) > 0) {
				fileOut.write(buf, 0, len);
			}
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
			toReturn = null;
		} finally {

			if (fileOut != null) {
				try {
					fileOut.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return toReturn;
	}

	public void resume() {
		if (created) {
			switch (playingWhich) {
			case SOUND_ASSETS:
				setPlayingAssetAudioPlayer(true);
				break;
			case SOUND_URI:
				setPlayingUriAudioPlayer(true);
				break;
			}

		}
	}

	public void pause() {
		if (created) {
			// The native pause runs before the player's playing flag is cleared.
			pauseAudio();
			switch (playingWhich) {
			case SOUND_ASSETS:
				setPlayingAssetAudioPlayer(false);
				break;
			case SOUND_URI:
				setPlayingUriAudioPlayer(false);
				break;
			}
		}
	}

	/**
	 * Shuts down native playback and marks nothing as loaded.
	 */
	public void destroy() {
		shutdown();
		created = false;
	}

	// native method
	public static native void createEngine();

	public static native void createBufferQueueAudioPlayer();

	public static native boolean createAssetAudioPlayer(AssetManager assetMgr,
			String filename);

	public static native boolean createUriAudioPlayer(String path);

	public static native boolean pauseAudio();

	public static native void setPlayingAssetAudioPlayer(boolean isPlaying);

	public static native void setPlayingUriAudioPlayer(boolean isPlaying);

	public static native void setLoopingUriAudioPlayer(boolean isLooping);

	public static native void shutdown();
}
