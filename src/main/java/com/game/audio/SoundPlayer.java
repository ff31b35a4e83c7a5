/*
 * Loads every raw resource into one SoundPool at the first getInstance, keyed by the number after
 * the first underscore of its name, and remembers which ones are music. play loops one music track
 * at a time and fires effects once. A load listener starts the current track if it finished
 * loading after it was asked for. The constructor reads GameCanvas.host, so host must be set
 * first.
 */
package com.game.audio;

// 声音: res/raw/music_<id> 是循环的音乐, sound_<id> 是音效
public final class SoundPlayer {

	public boolean musicOn = true, vibrateOn = true;
	public int currentMusic;

	android.media.SoundPool pool = new android.media.SoundPool.Builder().setMaxStreams(4).build();
	java.util.HashMap<Integer, Integer> sounds = new java.util.HashMap<Integer, Integer>();
	java.util.HashSet<Integer> music = new java.util.HashSet<Integer>();
	int musicStream;

	private static SoundPlayer instance;

	private SoundPlayer() {
		for (java.lang.reflect.Field f : com.game.R.raw.class.getFields()) {
			String name = f.getName();
			// music_0 gives 0 and sound_37 gives 37. Music and effect numbers share one map, so
			// they must differ, and a name with no number after the underscore throws.
			int id = Integer.parseInt(name.substring(name.indexOf('_') + 1));
			try {
				sounds.put(id, pool.load(com.game.GameCanvas.host, f.getInt(null), 1));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
			if (name.startsWith("music")) {
				music.add(id);
			}
		}
		// Loading is not immediate on a device: the track asked for before its load plays once it is in.
		pool.setOnLoadCompleteListener((p, sample, status) -> {
			// musicStream 0 means no track is playing, which is the value stopMusic leaves.
			if (sample == sounds.get(currentMusic) && musicStream == 0) {
				play(currentMusic);
			}
		});
	}

	public static SoundPlayer getInstance() {
		if (instance == null) {
			instance = new SoundPlayer();
		}
		return instance;
	}

	// Music becomes currentMusic and loops in place of the track playing, while musicOn; an
	// effect plays once, while SoundEffects is enabled.
	public void play(int id) {
		if (music.contains(id)) {
			currentMusic = id;
			// Stopping first keeps a single looping stream. currentMusic is recorded even while
			// music is off.
			stopMusic();
			if (musicOn) {
				// Loop -1 repeats without end. Priority 1 ranks music above effects, which use 0,
				// when all four streams are taken.
				musicStream = pool.play(sounds.get(id), 1, 1, 1, -1, 1);
			}
		} else if (SoundEffects.getInstance().enabled) {
			pool.play(sounds.get(id), 1, 1, 0, 0, 1);
		}
	}

	public void stopMusic() {
		pool.stop(musicStream);
		musicStream = 0;
	}
}
