/*
 * Drives the main menu through the game view: the launch fade, the highlight under the finger,
 * each button's effect on release, and the promotion area.
 */
package com.game.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import com.game.GameCanvas;
import com.game.Player;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	// The layout's menu buttons: play, level, settings, menu, exit, and the promotion area.
	static final int X = 240, PLAY = 270, LEVEL = 340, SETTINGS = 410, MENU = 480, EXIT = 710, PROMOTION = 590;

	@Test
	public void launchPlaysMusicAndFadesInIgnoringTouches() throws Exception {
		Player p = new Player(0);
		assertEquals(1, p.plays("music_0"));
		assertTrue(GameScreen.fading);
		p.touch(MotionEvent.ACTION_DOWN, X, PLAY);
		// During the fade the tap is ignored and the state stays 3.
		p.touch(MotionEvent.ACTION_UP, X, PLAY);
		assertEquals(3, GameCanvas.state);
		p.idle(750);
		assertTrue(GameScreen.fading);
		p.idle(50);
		// The fade ends between 750 and 800 ms of loop time.
		assertFalse(GameScreen.fading);
		p.tap(X, PLAY);
		assertEquals(21, GameCanvas.state);
	}

	@Test
	public void pressAndDragLightTheButtonUnderTheFingerAndReleaseClearsThem() {
		Player p = new Player(1000);
		GameScreen menu = (GameScreen) GameCanvas.scene;
		// A highlight is lit when its frame is 1, so the test reads frame to see which button is
		// lit.
		p.touch(MotionEvent.ACTION_DOWN, X, PLAY);
		assertEquals(1, menu.playHighlight.frame);
		p.touch(MotionEvent.ACTION_MOVE, X, SETTINGS);
		assertEquals(0, menu.playHighlight.frame);
		assertEquals(1, menu.settingsHighlight.frame);
		p.touch(MotionEvent.ACTION_MOVE, X, MENU);
		assertEquals(1, menu.menuHighlight.frame);
		p.touch(MotionEvent.ACTION_MOVE, X, LEVEL);
		assertEquals(1, menu.levelHighlight.frame);
		p.touch(MotionEvent.ACTION_MOVE, X, EXIT);
		assertEquals(1, menu.exitHighlight.frame);
		// Released outside every button, so all highlights go back to frame 0.
		p.touch(MotionEvent.ACTION_UP, 10, 10);
		assertEquals(0, menu.exitHighlight.frame + menu.levelHighlight.frame + menu.menuHighlight.frame);
	}

	@Test
	public void playClicksAndStartsTheGame() throws Exception {
		Player p = new Player(1000);
		p.tap(X, PLAY);
		// sound_37 is the click that play makes.
		assertEquals(1, p.plays("sound_37"));
		assertEquals(21, GameCanvas.state);
	}

	@Test
	public void levelOpensLevelSelect() throws Exception {
		Player p = new Player(1000);
		p.tap(X, LEVEL);
		assertEquals(15, GameCanvas.state);
		assertTrue(GameCanvas.scene instanceof LevelSelectScreen);
		// Level select switches the music to track 1.
		assertEquals(1, p.plays("music_1"));
	}

	@Test
	public void settingsButtonOpensTheSettingsPanel() {
		Player p = new Player(1000);
		p.tap(X, SETTINGS);
		assertEquals(2, GameScreen.mode);
	}

	@Test
	public void menuOpensThePagedSceneOnItsFirstPage() {
		Player p = new Player(1000);
		// Set to 3 first, so the test can see the menu button reset it.
		PagedScene.page = 3;
		p.tap(X, MENU);
		assertEquals(0, PagedScene.page);
		assertEquals(16, GameCanvas.state);
	}

	@Test
	public void exitFinishesTheActivity() {
		Player p = new Player(1000);
		p.tap(X, EXIT);
		assertTrue(p.activity.isFinishing());
	}

	@Test
	public void promotionAreaShowsWhilePressedAndOpensOnlyOnReleaseInside() {
		Player p = new Player(1000);
		GameScreen menu = (GameScreen) GameCanvas.scene;
		p.touch(MotionEvent.ACTION_DOWN, X, PROMOTION);
		assertTrue(menu.promotionPressed);
		// Moving to y 780 leaves the area, and releasing there opens nothing.
		p.touch(MotionEvent.ACTION_MOVE, X, 780);
		p.touch(MotionEvent.ACTION_UP, X, 780);
		assertFalse(menu.promotionPressed);
		assertNull(shadowOf(p.activity).getNextStartedActivity());
		p.tap(X, PROMOTION);
		// A tap inside sends an ACTION_VIEW intent for GameActivity's promotion address.
		assertEquals("https://www.example.com/", shadowOf(p.activity).getNextStartedActivity().getDataString());
	}
}
