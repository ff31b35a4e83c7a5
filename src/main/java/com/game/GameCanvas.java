/*
 * Runs the game in one view. A Handler loop calls the current scene's update every 50 ms and asks
 * for a redraw. onDraw scales a fixed 480 by 800 frame to the view, and touches are scaled back
 * into that frame and passed to the scene. Static fields hold the shared state: level progress,
 * the state number and the active scene, which setState swaps.
 */
package com.game;

// 游戏画布: 480x800 的画面, 状态, 主循环和触摸
public class GameCanvas extends android.view.View implements Runnable {

	public static GameActivity host;

	// 关卡进度
	public static boolean[] levelUnlocked = { true, false, false, false, false, false, false };
	public static int[] levelScores = new int[7];
	public static int currentLevel;

	public static int state;
	public static com.game.scene.Scene scene;
	static com.game.scene.Scene menu = new com.game.scene.GameScreen();
	static com.game.scene.Scene levelSelect = new com.game.scene.LevelSelectScreen();

	android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());

	public GameCanvas(android.content.Context context) {
		super(context);
		handler.post(this);
	}

	// 3 the menu, 15 level select; 16, 20 and 21 belong to scenes not in this code.
	public static void setState(int next) {
		if (scene != null) {
			scene.release();
		}
		state = next;
		// Any other number leaves scene null: the loop then skips update, onDraw fills black and
		// touches go nowhere.
		scene = next == 3 ? menu : next == 15 ? levelSelect : null;
		if (next == 3) {
			// The menu starts fading in each time it is entered.
			com.game.scene.GameScreen.fading = true;
		}
		if (scene != null) {
			scene.init();
		}
	}

	public static void fillBackground(com.android.b.g g, int colour) {
		// Forces full alpha, so colour 0 fills opaque black.
		g.d(0xff000000 | colour);
	}

	public static void showToast(String text) {
		android.widget.Toast.makeText(host, text, android.widget.Toast.LENGTH_SHORT).show();
	}

	// 主循环, 每秒约 20 次
	public void run() {
		if (scene != null) {
			scene.update();
		}
		invalidate();
		// Reposted on every run, so the single post from the constructor keeps the loop going.
		handler.postDelayed(this, 50);
	}

	protected void onDraw(android.graphics.Canvas canvas) {
		// On a 1080 by 1920 view this scales by 2.25 and 2.4.
		canvas.scale(getWidth() / 480f, getHeight() / 800f);
		com.android.b.g g = new com.android.b.g(canvas);
		if (scene != null) {
			scene.draw(g);
		} else {
			fillBackground(g, 0);
		}
		canvas.restore();
	}

	public boolean onTouchEvent(android.view.MotionEvent event) {
		// The inverse of onDraw's scale: x 540 on a 1080-wide view becomes 240.
		int x = (int) (event.getX() * 480 / getWidth()), y = (int) (event.getY() * 800 / getHeight());
		if (scene != null) {
			switch (event.getAction()) {
			case android.view.MotionEvent.ACTION_DOWN:
				scene.onTouchDown(x, y);
				break;
			case android.view.MotionEvent.ACTION_MOVE:
				scene.onTouchMove(x, y);
				break;
			case android.view.MotionEvent.ACTION_UP:
				scene.onTouchUp(x, y);
				break;
			}
		}
		// Returning true keeps the move and up events of the gesture coming to this view.
		return true;
	}
}
