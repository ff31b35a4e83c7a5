/*
 * Runs the game from system properties and prints results instead of asserting. After building a
 * Player it applies the progress, plays each step through that Player and prints the game's state
 * after each step.
 */
package com.game;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// Starts the game and plays the taps ("x,y") and drags ("x,y>x,y") of -Dplay; -Dprogress opens
// the first levels with the scores given ("3000,1800,0"). Not a test: see README.
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void play() {
		Player p = new Player(1000);
		// Parsed after the Player is built, because its constructor resets progress. An empty
		// property splits into one empty string, which ends the loop at once; more than seven
		// entries overrun the arrays.
		String[] progress = System.getProperty("progress", "").split(",");
		for (int i = 0; i < progress.length && !progress[i].isEmpty(); i++) {
			GameCanvas.levelUnlocked[i] = true;
			GameCanvas.levelScores[i] = Integer.parseInt(progress[i]);
		}
		report("start", p);
		for (String step : System.getProperty("play", "").trim().split("\\s+")) {
			if (step.isEmpty()) {
				continue;
			}
			// "240,650>80,750" splits into four numbers and drags; "240,340" gives two numbers and
			// taps.
			String[] v = step.split("[,>]");
			if (v.length == 4) {
				p.drag(Integer.parseInt(v[0]), Integer.parseInt(v[1]), Integer.parseInt(v[2]), Integer.parseInt(v[3]));
			} else {
				p.tap(Integer.parseInt(v[0]), Integer.parseInt(v[1]));
			}
			report(step, p);
		}
	}

	static void report(String step, Player p) {
		// The next activity start Robolectric recorded, such as the promotion page, or null if
		// there is none.
		android.content.Intent intent = shadowOf(p.activity).getNextStartedActivity();
		System.out.println(step + ": state " + GameCanvas.state + ", mode " + com.game.scene.GameScreen.mode
				+ ", currentLevel " + GameCanvas.currentLevel + ", toast " + ShadowToast.getTextOfLatestToast()
				+ ", intent " + (intent == null ? null : intent.getData()) + ", finishing " + p.activity.isFinishing());
	}
}
