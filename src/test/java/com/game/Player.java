/*
 * Test driver around one GameActivity under Robolectric. The constructor clears static game state
 * and starts the activity. touch sends raw MotionEvents to the game view, and idle advances the
 * main looper's clock so that GameCanvas's 50 ms loop runs. tap and drag build gestures from touch
 * and idle; plays counts SoundPool playbacks through Robolectric's shadow.
 */
package com.game;

import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import java.lang.reflect.Field;
import java.time.Duration;
import org.robolectric.Robolectric;

// Starts the game as a user would and plays touches on its view, with the game loop running.
public class Player {

	public GameActivity activity;
	View view;

	// Starts the game and runs its loop for ms.
	public Player(int ms) {
		try {
			// The sandbox keeps static state between tests: start from a fresh game.
			for (Class<?> c : new Class<?>[] { com.game.audio.SoundPlayer.class, com.game.audio.SoundEffects.class,
					com.game.scene.HelpPanel.class }) {
				// With the singletons cleared, the next getInstance builds them again, so
				// SoundPlayer reloads and the switches return to their defaults.
				field(c, "instance").set(null, null);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// Reset before the activity is built; callers that want progress set it afterwards.
		GameCanvas.levelUnlocked = new boolean[] { true, false, false, false, false, false, false };
		GameCanvas.levelScores = new int[7];
		GameCanvas.currentLevel = 0;
		com.game.scene.LevelSelectScreen.startLevel = 0;
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		// The content frame's first child is the GameCanvas that setContentView installed.
		view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		idle(ms);
	}

	static Field field(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	public void idle(int ms) {
		// Runs the tasks due within ms of looper time: 1000 ms gives the game loop about 20 ticks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	public void touch(int action, int x, int y) {
		// Down and event times are 0. The coordinates are view pixels, which GameCanvas maps into
		// its 480 by 800 frame.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// One second of the loop follows, so the game acts on the tap before the caller checks.
		idle(1000);
	}

	// Down at one point, moves in ten steps to the other, up there.
	public void drag(int x0, int y0, int x1, int y1) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		for (int i = 1; i <= 10; i++) {
			// Integer steps: 250 to 650 moves 40 at a time and ends exactly on 650, and one 50 ms
			// tick runs after each step.
			touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
			idle(50);
		}
		touch(MotionEvent.ACTION_UP, x1, y1);
		idle(1000);
	}

	// How often the res/raw sound of that name was played.
	public int plays(String name) throws Exception {
		// pool is private, so it is read by reflection.
		SoundPool pool = (SoundPool) field(com.game.audio.SoundPlayer.class, "pool").get(com.game.audio.SoundPlayer.getInstance());
		int id = activity.getResources().getIdentifier(name, "raw", activity.getPackageName());
		return shadowOf(pool).getResourcePlaybacks(id).size();
	}
}
