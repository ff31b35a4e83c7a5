/*
 * Drives the settings panel opened from the menu: the music, vibration and effects switches, the
 * close toggle, and the panel's drawing order.
 */
package com.game.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import com.game.Player;
import com.game.audio.SoundEffects;
import com.game.audio.SoundPlayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	// The layout's switches: on and off buttons side by side, a row each.
	static final int ON = 280, OFF = 370, MUSIC = 310, VIBRATE = 390, EFFECTS = 470;

	static Player openSettings() {
		Player p = new Player(1000);
		p.tap(MenuTest.X, MenuTest.SETTINGS);
		return p;
	}

	@Test
	public void switchesActOnlyOnARealChangeWithTheirClicks() throws Exception {
		Player p = openSettings();
		SoundPlayer sound = SoundPlayer.getInstance();
		p.tap(ON, MUSIC);
		// Music is already on, so ON makes no click (sound_11).
		assertEquals(0, p.plays("sound_11"));
		p.tap(OFF, MUSIC);
		p.tap(OFF, MUSIC);
		assertFalse(sound.musicOn);
		// Two OFF taps change the switch once and click once.
		assertEquals(1, p.plays("sound_11"));
		p.tap(ON, MUSIC);
		assertTrue(sound.musicOn);
		assertEquals(2, p.plays("sound_11"));
		// Turning music back on restarts music_0, giving its second playback.
		assertEquals(2, p.plays("music_0"));

		p.tap(OFF, VIBRATE);
		assertFalse(sound.vibrateOn);
		// Turning vibration off gives no click, but turning it on does.
		assertEquals(2, p.plays("sound_11"));
		p.tap(ON, VIBRATE);
		assertTrue(sound.vibrateOn);
		assertEquals(3, p.plays("sound_11"));

		p.tap(OFF, EFFECTS);
		assertFalse(SoundEffects.getInstance().enabled);
		// Turning effects off still clicks, but turning them back on does not, so the count stays
		// at 4.
		assertEquals(4, p.plays("sound_11"));
		p.tap(ON, EFFECTS);
		assertTrue(SoundEffects.getInstance().enabled);
		assertEquals(4, p.plays("sound_11"));
		// Switch taps keep the panel open in mode 2.
		assertEquals(2, GameScreen.mode);
	}

	@Test
	public void closeToggleLightsWhilePressedAndReturnsToTheMenuOnRelease() {
		Player p = openSettings();
		MenuPanel panel = MenuPanel.getInstance();
		// Set first, so the test can see the release clear it.
		PlayScene.settingsOpen = true;
		p.touch(MotionEvent.ACTION_DOWN, 412, 177);
		assertEquals(1, panel.toggleSprite.frame);
		p.touch(MotionEvent.ACTION_MOVE, 300, 177);
		assertEquals(0, panel.toggleSprite.frame);
		// Moving back onto the toggle and releasing there closes the panel.
		p.touch(MotionEvent.ACTION_MOVE, 412, 177);
		p.touch(MotionEvent.ACTION_UP, 412, 177);
		assertEquals(0, panel.toggleSprite.frame);
		assertEquals(0, GameScreen.mode);
		assertFalse(PlayScene.settingsOpen);
	}

	@Test
	public void logoAndCaptionAreDrawnOverTheBackdrop() {
		openSettings();
		java.util.List<String> drawn = new java.util.ArrayList<>();
		MenuPanel.getInstance().draw(new com.android.b.g(new android.graphics.Canvas()) {
			public void a(com.android.b.h image, int sx, int sy, int w, int h, int x, int y) {
				drawn.add(x + "," + y);
			}
		});
		// backdrop at 40,150, logo at 140,165, caption at 90,225
		assertTrue(drawn.lastIndexOf("40,150") < drawn.indexOf("140,165"));
		assertTrue(drawn.lastIndexOf("40,150") < drawn.indexOf("90,225"));
	}
}
