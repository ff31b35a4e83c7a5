/*
 * Singleton help pager whose sprites are set from outside before use. On each tap's release, next
 * and prev move pageSprite's frame within 0 to frames - 1, and a release outside the panel closes
 * help by setting GameScreen.mode to 0.
 */
package com.game.scene;

// 帮助界面: pageSprite 的帧即页码
public final class HelpPanel {

	public com.engine.ui.Sprite panelSprite, prevSprite, pageSprite, nextSprite;

	// Set between a press and its release; onTouch is called for both.
	boolean pressed;

	private static HelpPanel instance;

	private HelpPanel() {

	}

	public static HelpPanel getInstance() {
		if (instance == null) {
			instance = new HelpPanel();
		}
		return instance;
	}

	// Acts on the release only, so one tap turns one page.
	public final void onTouch(int x, int y) {
		pressed = !pressed;
		if (pressed) {
			return;
		}
		if (nextSprite.bounds.contains(x, y)) {
			// With 3 frames, next on frame 2 stays at 2.
			pageSprite.setFrame(Math.min(pageSprite.frame + 1, pageSprite.frames - 1));
		} else if (prevSprite.bounds.contains(x, y)) {
			pageSprite.setFrame(Math.max(pageSprite.frame - 1, 0));
		} else if (!panelSprite.bounds.contains(x, y)) {
			GameScreen.mode = 0;
		}
	}
}
