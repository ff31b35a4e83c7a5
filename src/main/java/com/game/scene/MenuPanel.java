/*
 * Holds the settings panel that GameScreen shows in mode 2, as a single lazily created instance.
 * load builds its sprites and must run before draw or any touch handler; GameScreen.init calls it.
 * Touch down flips music, vibration and sound-effect flags held in SoundPlayer and SoundEffects,
 * and draw picks the on or off sprite of each pair from those flags. Touch up closes the panel to
 * mode 0 or opens help in mode 1 by writing GameScreen.mode.
 */
package com.game.scene;

public final class MenuPanel {

	com.engine.ui.Sprite backdrop;
	com.engine.ui.Sprite logoSprite;
	com.engine.ui.Sprite captionSprite;
	com.engine.ui.Sprite toggleSprite;
	com.engine.ui.Sprite[] soundButtons;
	com.engine.ui.Sprite[] effectButtons;
	com.engine.ui.Sprite[] musicToggles;
	com.engine.ui.Sprite[] vibrateToggles;
	com.engine.ui.Sprite[] sfxToggles;
	com.engine.ui.Sprite closeSprite;
	com.engine.ui.Sprite helpButton;

	private static MenuPanel instance;

	private MenuPanel() {

	}

	/**
	 * Creates the instance on the first call only; its sprites stay null until load runs.
	 */
	public static MenuPanel getInstance() {
		if (instance == null) {
			instance = new MenuPanel();
		}
		return instance;
	}

	/**
	 * Settings change on press, not release. Index 0 of each toggle pair turns a setting on and
	 * index 1 turns it off, and each acts only if the flag differs, so repeated taps on the same
	 * side do nothing. Sound 11 is played on each change except turning vibration off.
	 */
	public final void handleTouchDown(int x, int y) {
		if (toggleSprite.bounds.contains(x, y)) {
			toggleSprite.setFrame(1);
		} else {
			toggleSprite.setFrame(0);

			// Sound 11 is played before musicOn is set; currentMusic is then played again so the
			// music resumes.
			if (musicToggles[0].bounds.contains(x, y)) {
				if (!com.game.audio.SoundPlayer.getInstance().musicOn) {
					com.game.audio.SoundPlayer.getInstance().play(11);
					com.game.audio.SoundPlayer.getInstance().musicOn = true;
					com.game.audio.SoundPlayer.getInstance().play(
							com.game.audio.SoundPlayer.getInstance().currentMusic);
				}
			}

			if (musicToggles[1].bounds.contains(x, y)) {
				if (com.game.audio.SoundPlayer.getInstance().musicOn) {
					com.game.audio.SoundPlayer.getInstance().play(11);
					com.game.audio.SoundPlayer.getInstance().musicOn = false;

					com.game.audio.SoundPlayer.getInstance().stopMusic();
				}
			}

			if (vibrateToggles[0].bounds.contains(x, y)) {
				if (!com.game.audio.SoundPlayer.getInstance().vibrateOn) {
					// Here the flag is set before sound 11 is played, the reverse of the music and
					// effect toggles.
					com.game.audio.SoundPlayer.getInstance().vibrateOn = true;
					com.game.audio.SoundPlayer.getInstance().play(11);
				}
			}

			if (vibrateToggles[1].bounds.contains(x, y)) {
				if (com.game.audio.SoundPlayer.getInstance().vibrateOn) {
					com.game.audio.SoundPlayer.getInstance().vibrateOn = false;
				}
			}

			if (sfxToggles[0].bounds.contains(x, y)) {
				if (!com.game.audio.SoundEffects.getInstance().enabled) {
					com.game.audio.SoundPlayer.getInstance().play(11);
					com.game.audio.SoundEffects.getInstance()
							.enabled = true;
				}
			}

			if (sfxToggles[1].bounds.contains(x, y)) {
				if (com.game.audio.SoundEffects.getInstance().enabled) {
					com.game.audio.SoundPlayer.getInstance().play(11);
					com.game.audio.SoundEffects.getInstance()
							.enabled = false;
				}
			}
		}
	}

	/**
	 * Each toggle pair draws only one member, index 0 while its flag is on and index 1 while it is
	 * off, so the panel reflects the current settings.
	 */
	public final void draw(com.android.b.g g) {
		com.game.util.DrawUtil.drawOverlay(g, -872415232);
		backdrop.draw(g);
		logoSprite.draw(g);
		captionSprite.draw(g);
		toggleSprite.draw(g);
		closeSprite.draw(g);
		helpButton.draw(g);

		for (int i = 0; i < soundButtons.length; i++) {
			soundButtons[i].draw(g);
		}
		for (int i = 0; i < effectButtons.length; i++) {
			effectButtons[i].draw(g);
		}
		musicToggles[com.game.audio.SoundPlayer.getInstance().musicOn ? 0 : 1].draw(g);
		vibrateToggles[com.game.audio.SoundPlayer.getInstance().vibrateOn ? 0 : 1].draw(g);
		sfxToggles[com.game.audio.SoundEffects
				.getInstance().enabled ? 0 : 1].draw(g);
	}

	public final void load() {

		backdrop = new com.engine.ui.Sprite(7, 1);

		logoSprite = new com.engine.ui.Sprite(7, 2);

		captionSprite = new com.engine.ui.Sprite(7, 3);

		toggleSprite = new com.engine.ui.Sprite(7, 8);
		toggleSprite.setFrame(0);

		helpButton = new com.engine.ui.Sprite(7, 12);
		helpButton.setFrame(1);

		closeSprite = new com.engine.ui.Sprite(7, 4);
		closeSprite.setFrame(0);

		soundButtons = new com.engine.ui.Sprite[3];
		effectButtons = new com.engine.ui.Sprite[3];
		musicToggles = new com.engine.ui.Sprite[2];
		vibrateToggles = new com.engine.ui.Sprite[2];
		sfxToggles = new com.engine.ui.Sprite[2];

		soundButtons[0] = new com.engine.ui.Sprite(7, 5);
		soundButtons[1] = new com.engine.ui.Sprite(7, 7);
		soundButtons[2] = new com.engine.ui.Sprite(7, 6);
		effectButtons[0] = new com.engine.ui.Sprite(7, 9);
		effectButtons[1] = new com.engine.ui.Sprite(7, 18);
		effectButtons[2] = new com.engine.ui.Sprite(7, 11);
		musicToggles[0] = new com.engine.ui.Sprite(7, 13);

		musicToggles[1] = new com.engine.ui.Sprite(7, 10);

		vibrateToggles[0] = new com.engine.ui.Sprite(7, 15);
		vibrateToggles[1] = new com.engine.ui.Sprite(7, 16);
		sfxToggles[0] = new com.engine.ui.Sprite(7, 14);
		sfxToggles[1] = new com.engine.ui.Sprite(7, 17);

		// effectButtons show frames 0, 1 and 2 in order.
		for (int i = 0; i < effectButtons.length; i++) {
			effectButtons[i].setFrame(i);
		}
	}

	/**
	 * The toggle's pressed frame is cleared on every release. Releasing on the toggle resets
	 * GameScreen.mode to 0 and clears PlayScene.settingsOpen; releasing on helpButton sets mode 1.
	 * The two tests are separate ifs.
	 */
	public final void handleTouchUp(int x, int y) {
		toggleSprite.setFrame(0);
		if (toggleSprite.bounds.contains(x, y)) {
			GameScreen.mode = 0;
			PlayScene.settingsOpen = false;
		}
		if (helpButton.bounds.contains(x, y)) {
			GameScreen.mode = 1;
		}
	}

	/**
	 * Keeps the toggle's pressed frame in step with the finger during a drag.
	 */
	public final void handleTouchMove(int x, int y) {
		if (toggleSprite.bounds.contains(x, y)) {
			toggleSprite.setFrame(1);
		} else {
			toggleSprite.setFrame(0);
		}
	}

}
