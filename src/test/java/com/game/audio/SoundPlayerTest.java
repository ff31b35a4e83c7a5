/*
 * Checks SoundPlayer against Robolectric's SoundPool shadow. The launch track loops, music obeys
 * musicOn and stopMusic, a late load restarts the current track, and effects obey SoundEffects.
 */
package com.game.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.game.Player;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {

	@Test
	public void musicLoopsInPlaceOfTheTrackWhileOnAndEffectsPlayOnceWhileEnabled() throws Exception {
		Player p = new Player(0);
		SoundPlayer sound = SoundPlayer.getInstance();
		// Entering the menu has already started music_0 looping, with loop -1.
		assertNotEquals(0, sound.musicStream);
		assertEquals(-1, org.robolectric.Shadows.shadowOf(sound.pool).getResourcePlaybacks(com.game.R.raw.music_0).get(0).loop);

		sound.musicOn = false;
		sound.play(1);
		assertEquals(1, sound.currentMusic);
		assertEquals(0, sound.musicStream);
		// Track 1 became current but never played while music was off.
		assertEquals(0, p.plays("music_1"));
		sound.musicOn = true;
		sound.play(1);
		assertNotEquals(0, sound.musicStream);
		sound.stopMusic();
		assertEquals(0, sound.musicStream);
		// On a device a track asked for before its load plays once it is loaded.
		org.robolectric.Shadows.shadowOf(sound.pool).notifyResourceLoaded(com.game.R.raw.music_1, true);
		// The listener sees musicStream 0 and replays track 1, which makes its second playback.
		assertEquals(2, p.plays("music_1"));

		sound.play(37);
		SoundEffects.getInstance().enabled = false;
		sound.play(37);
		// The second play is skipped while effects are off.
		assertEquals(1, p.plays("sound_37"));
	}
}
