package utility;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

import gi.fruitsplash.R;

/**
 * The game's four sounds in one SoundPool: 1 the burst of cleared blocks, 2 a click, 3 level
 * complete, 4 level failed. They play at the music stream's volume, which the volume keys set.
 */
public class SoundManager {

	private static SoundManager _instance;
	static SoundPool mSoundPool;
	static HashMap<Integer, Integer> mSoundPoolMap;
	static AudioManager mAudioManager;
	static Context mContext;

	public static synchronized SoundManager getInstance() {
		if (_instance == null)
			_instance = new SoundManager();
		return _instance;
	}

	public static void initSounds(Context theContext) {
		mContext = theContext;
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
	}

	public static void loadSounds() {
		mSoundPoolMap.put(1, mSoundPool.load(mContext, R.raw.burst, 1));
		mSoundPoolMap.put(2, mSoundPool.load(mContext, R.raw.click, 1));
		mSoundPoolMap.put(3, mSoundPool.load(mContext, R.raw.level_complete, 1));
		mSoundPoolMap.put(4, mSoundPool.load(mContext, R.raw.level_fail, 1));
	}

	public static void playSound(int index, float speed) {
		float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ (float) mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, speed);
	}
}
