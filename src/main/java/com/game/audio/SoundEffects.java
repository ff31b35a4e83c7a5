/*
 * Lazy singleton holding the switch that SoundPlayer.play checks before it plays any effect.
 */
package com.game.audio;

// 音效开关
public final class SoundEffects {

	public boolean enabled = true;

	private static SoundEffects instance;

	private SoundEffects() {

	}

	public static SoundEffects getInstance() {
		if (instance == null) {
			instance = new SoundEffects();
		}
		return instance;
	}
}
