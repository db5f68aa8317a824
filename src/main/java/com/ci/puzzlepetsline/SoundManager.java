/*
 * Plays the game's three short sounds on one shared SoundPool, keyed by index. All state is
 * static, so the object from getInstance carries none of its own. initSounds must run before
 * loadSounds, because it creates the pool and clears both maps. playSound looks up the loaded
 * sample for an index, and stopSound stops the stream that index last started.
 */
package com.ci.puzzlepetsline;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Short game sounds on one SoundPool, by index: 1 click, 2 level complete, 3 level failed.
 */
public class SoundManager {

	private static SoundManager instance;
	private static SoundPool soundPool;
	private static Context context;
	private static HashMap<Integer, Integer> soundIds = new HashMap<Integer, Integer>();
	private static HashMap<Integer, Integer> streamIds = new HashMap<Integer, Integer>();

	public static synchronized SoundManager getInstance() {
		if (instance == null)
			instance = new SoundManager();
		return instance;
	}

	@SuppressWarnings("deprecation")
	public static void initSounds(Context theContext) {
		context = theContext;
		// The pool mixes up to four streams at once.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundIds.clear();
		streamIds.clear();
	}

	public static void loadSounds() {
		// The pool is read here, so initSounds must have run first.
		soundIds.put(1, soundPool.load(context, R.raw.click, 1));
		soundIds.put(2, soundPool.load(context, R.raw.complete, 1));
		soundIds.put(3, soundPool.load(context, R.raw.fail, 1));
	}

	public static void playSound(int index, float speed) {
		Integer id = soundIds.get(index);
		// An index that was never loaded, or any index before loadSounds, plays nothing.
		if (id != null)
			streamIds.put(index, soundPool.play(id, 1f, 1f, 1, 0, speed));
	}

	public static void stopSound(int index) {
		Integer stream = streamIds.get(index);
		if (stream != null)
			soundPool.stop(stream);
	}
}
