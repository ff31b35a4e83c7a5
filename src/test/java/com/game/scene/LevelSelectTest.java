/*
 * Checks the level select screen through real taps and drags: the row it scrolls to on opening,
 * what each row draws for its score, drag threshold and limits, fling slowdown, opening levels and
 * the back button. From the asserts, row i sits at y 200 + 100 * i + scrollOffset.
 */
package com.game.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.MotionEvent;
import com.game.GameCanvas;
import com.game.Player;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {

	// Opens level select with the first levels open and scored as given.
	static Player open(int... scores) {
		// Scores are set after the Player, whose constructor resets them, and before the tap that
		// opens the screen.
		Player p = new Player(1000);
		for (int i = 0; i < scores.length; i++) {
			GameCanvas.levelUnlocked[i] = true;
			GameCanvas.levelScores[i] = scores[i];
		}
		p.tap(MenuTest.X, MenuTest.LEVEL);
		return p;
	}

	static LevelSelectScreen screen() {
		return (LevelSelectScreen) GameCanvas.scene;
	}

	@Test
	public void opensWithItsMusicScrolledToTheFirstUnplayedLevel() throws Exception {
		Player p = open(0);
		assertEquals(1, p.plays("music_1"));
		assertEquals(0, LevelSelectScreen.scrollOffset);
		p.tap(80, 750);
		open(3000, 2000, 1000, 900, 800, 0);
		// Level 5 is the first unplayed level, and offset -200 brings its row to 200 + 500 - 200 =
		// 500.
		assertEquals(-200, LevelSelectScreen.scrollOffset);
		assertEquals(500, screen().levelButtons[5].bounds.getY());
	}

	@Test
	public void rowsShowStarsAndScoreUnplayedMarkOrBadge() {
		open(2500, 1500, 1499, 0);
		LevelSelectScreen s = screen();
		List<String> drawn = new ArrayList<String>();
		s.draw(new com.android.b.g(new android.graphics.Canvas()) {
			public void a(com.android.b.h image, int sx, int sy, int w, int h, int x, int y) {
				// Energy-image draws are logged by their y rounded down to a hundred, so 235 gives
				// score200; every other draw is logged by its position.
				drawn.add(image == s.energyImage ? "score" + (y - y % 100) : x + "," + y);
			}
		});
		// The test expects 2500 to earn three stars, 1500 two and 1499 one. Level 3 is open but
		// unplayed, and level 4 is locked.
		int[] stars = { 3, 2, 1, 0, 0 };
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 3; j++) {
				com.engine.ui.Bounds star = s.starIcons[i][j].bounds;
				assertEquals(j < stars[i], drawn.contains(star.getX() + "," + star.getY()));
			}
			assertEquals(stars[i] > 0, drawn.contains("score" + (200 + 100 * i)));
			com.engine.ui.Bounds unplayed = s.unplayedMarks[i].bounds, badge = s.hintBadges[i].bounds;
			assertEquals(i == 3, drawn.contains(unplayed.getX() + "," + unplayed.getY()));
			assertEquals(i == 4, drawn.contains(badge.getX() + "," + badge.getY()));
		}
	}

	@Test
	public void dragMovesInStepsPastTwentyPixelsAndStopsAtBothEnds() {
		Player p = open(3000, 2000, 1000, 900, 800, 0);
		p.touch(MotionEvent.ACTION_DOWN, 240, 300);
		// A 15-pixel move stays below the drag threshold, so the offset holds at -200.
		p.touch(MotionEvent.ACTION_MOVE, 240, 315);
		p.idle(50);
		assertEquals(-200, LevelSelectScreen.scrollOffset);
		p.touch(MotionEvent.ACTION_MOVE, 240, 330);
		p.idle(50);
		// At 30 pixels the list follows the whole move: -200 + 30 = -170, which puts row 2 at 200
		// + 200 - 170 = 230.
		assertEquals(-170, LevelSelectScreen.scrollOffset);
		assertEquals(230, screen().levelButtons[2].bounds.getY());
		p.touch(MotionEvent.ACTION_UP, 240, 330);
		p.drag(240, 250, 240, 650);
		// Dragging 400 pixels down, then up, stops at 0 and at -200.
		assertEquals(0, LevelSelectScreen.scrollOffset);
		p.drag(240, 650, 240, 250);
		assertEquals(-200, LevelSelectScreen.scrollOffset);
	}

	@Test
	public void releaseFlingsTheListSlowingDown() {
		Player p = open(0);
		p.touch(MotionEvent.ACTION_DOWN, 240, 400);
		p.touch(MotionEvent.ACTION_MOVE, 240, 380);
		p.touch(MotionEvent.ACTION_UP, 240, 380);
		p.idle(50);
		// A 20-pixel upward pull, then release, flings the list: the first tick moves 18, and each
		// later tick moves 2 less, down to 2, for -90 in all.
		assertEquals(-18, LevelSelectScreen.scrollOffset);
		p.idle(1000);
		assertEquals(-18 - 16 - 14 - 12 - 10 - 8 - 6 - 4 - 2, LevelSelectScreen.scrollOffset);
	}

	@Test
	public void tapOpensAnOpenLevelAndToastsALockedOne() {
		Player p = open(3000, 0);
		p.tap(240, 540);
		// Only levels 0 and 1 are open, so the row at y 540 is locked: it shows a toast and the
		// screen stays in state 15.
		assertEquals("关卡尚未开启", ShadowToast.getTextOfLatestToast());
		assertEquals(15, GameCanvas.state);
		p.tap(240, 340);
		assertEquals(1, GameCanvas.currentLevel);
		// Row 1 opens level 1 in state 20.
		assertEquals(20, GameCanvas.state);
	}

	@Test
	public void backReturnsToTheMenuOnlyForATouchStartedOutsideTheList() throws Exception {
		Player p = open(0);
		// The touch starts in the list, so releasing over back does nothing.
		p.drag(240, 650, 80, 750);
		assertEquals(15, GameCanvas.state);
		p.tap(80, 750);
		assertEquals(3, GameCanvas.state);
		// music_0 played once at launch and again on the return to the menu.
		assertEquals(2, p.plays("music_0"));
		assertFalse(GameCanvas.scene instanceof LevelSelectScreen);
	}
}
