/*
 * Runs the main menu scene and the two panels drawn over it, switching between them through the
 * static mode: 0 shows the menu buttons, 1 the help panel and 2 the settings panel held by
 * MenuPanel. Touch down and move only update button highlights and the promotion press; touch up
 * carries out the action under the finger. While fading is set, every touch call returns at once
 * and update only raises fadeAlpha. Because mode and fading are static, MenuPanel changes the
 * shown panel by writing mode directly. init must run before draw or any touch call, since it
 * creates every sprite and button they use.
 */
package com.game.scene;

import com.game.GameCanvas;

// 游戏主场景
// 主菜单界面画面,按钮的初始化,流程控制
public final class GameScreen implements Scene {

	// 菜单状态
	public static byte mode;

	// 界面图片
	com.engine.ui.Sprite titleSprite, bgSprite, iconSprite, playHighlight;
	// 游戏功能按钮
	com.engine.ui.Button playButton, exitButton, levelButton,
			menuButton,settingsButton;
	// 背景图片
	com.android.b.h menuImage;
	// 特效介绍图片
	com.android.b.h promotionImage;

	// 按钮高亮图
	com.engine.ui.Sprite levelHighlight, menuHighlight, settingsHighlight, exitHighlight;

	// 特效介绍区域
	short[] promotionArea = new short[] { 164, 553, 156, 77 };
	/**
	 * Set while a press or drag is inside promotionArea; promotionImage is drawn there only then.
	 */
	boolean promotionPressed = false;

	// 渐变透明
	public static boolean fading;
	/**
	 * Reset to 0 by init, raised by 15 per update while fading and capped at 255, so a fade
	 * starting from 0 takes 17 updates (17 * 15 = 255).
	 */
	int fadeAlpha;
	boolean ready;

	/**
	 * Recreates all sprites and buttons on every call, but loads the two images only when their
	 * fields are null. Images kept from an earlier visit are therefore reused unless release has
	 * run in between.
	 */
	@Override
	public final void init() {
		// 初始模式
		mode = 0;

		if (menuImage == null) {
			menuImage = com.game.util.DrawUtil.loadImage("menu", false);
		}
		if (promotionImage == null) {
			promotionImage = com.game.util.DrawUtil.loadImage("mg", false);
		}

		titleSprite = new com.engine.ui.Sprite(0, 1);
		bgSprite = new com.engine.ui.Sprite(0, 7);
		iconSprite = new com.engine.ui.Sprite(0, 8);
		playHighlight = new com.engine.ui.Sprite(0, 9);
		// Highlights start on frame 0; the touch handlers switch one to frame 1 while the finger
		// is over the matching button.
		playHighlight.setFrame(0);
		playButton = new com.engine.ui.Button(0, 2);
		levelButton = new com.engine.ui.Button(0, 6);
		exitButton = new com.engine.ui.Button(0, 4);
		settingsButton = new com.engine.ui.Button(0, 3);
		menuButton = new com.engine.ui.Button(0, 5);
		levelHighlight = new com.engine.ui.Sprite(0, 10);
		levelHighlight.setFrame(0);
		menuHighlight = new com.engine.ui.Sprite(0, 12);
		menuHighlight.setFrame(0);
		settingsHighlight = new com.engine.ui.Sprite(0, 13);
		settingsHighlight.setFrame(0);
		exitHighlight = new com.engine.ui.Sprite(0, 11);
		exitHighlight.setFrame(0);
		// MenuPanel.load must run before mode 2 is entered, since MenuPanel's draw and touch
		// handlers use the sprites it creates.
		MenuPanel.getInstance().load();
		// HelpPanel's sprites are assigned here, so drawing in mode 1 depends on this init having
		// run first.
		HelpPanel panel = HelpPanel.getInstance();
		panel.panelSprite = new com.engine.ui.Sprite(8, 1);
		panel.prevSprite = new com.engine.ui.Sprite(8, 2);
		panel.prevSprite.setFrame(1);
		panel.pageSprite = new com.engine.ui.Sprite(8, 3);
		panel.pageSprite.setFrame(0);
		panel.nextSprite = new com.engine.ui.Sprite(8, 4);
		panel.nextSprite.setFrame(1);
		// 渐变
		fadeAlpha = 0;
		com.game.audio.SoundPlayer.getInstance().play(0);
	}

	// 资源回收
	@Override
	public final void release() {
		// Calls f() on each image and clears the field, which makes the next init load both images
		// again.
		if (menuImage != null) {
			menuImage.f();
			menuImage = null;
		}
		if (promotionImage != null) {
			promotionImage.f();
			promotionImage = null;
		}
	}

	// 绘制
	@Override
	public final void draw(com.android.b.g g) {

		// Layers are painted back to front: fill, menu image, title, highlights, promotion image,
		// and last the mode 1 or mode 2 panel, so an open panel covers the menu.
		GameCanvas.fillBackground(g, 0);

		if (fading) {
			g.c(fadeAlpha);
		}
		// 主背景
		g.a(menuImage, 0, 0, 0);

		titleSprite.draw(g);
		levelHighlight.draw(g);
		menuHighlight.draw(g);
		settingsHighlight.draw(g);
		exitHighlight.draw(g);
		playHighlight.draw(g);
		// 特效介绍
		if (promotionPressed) {
			g.a(promotionImage, promotionArea[0], promotionArea[1], 20);
		}

		switch (mode) {
		case 1:
			// 帮助界面
			HelpPanel panel = HelpPanel.getInstance();
			com.game.util.DrawUtil.drawOverlay(g, -2013265920);
			panel.panelSprite.draw(g);
			panel.prevSprite.draw(g);
			panel.pageSprite.draw(g);
			panel.nextSprite.draw(g);
			break;

		case 2:
			MenuPanel.getInstance().draw(g);
			break;

		default:
			// 过场渐变
			if (fading) {
				g.b();
			}
			break;
		}
	}

	/**
	 * In mode 0 each highlight gets its own hit test, so only highlights whose bounds contain the
	 * point show frame 1 and the rest return to frame 0. promotionPressed follows the same test
	 * against promotionArea.
	 */
	@Override
	public final void onTouchDown(int x, int y) {
		// 过场中无效
		if (fading) {
			return;
		}

		switch (mode) {
		case 1:
			HelpPanel.getInstance().onTouch(x, y);
			break;

		case 2:
			MenuPanel.getInstance().handleTouchDown(x, y);
			break;

		default:
			if (playButton.bounds.contains(x, y)) {
				playHighlight.setFrame(1);
			} else {
				playHighlight.setFrame(0);
			}
			
			if (menuButton.bounds.contains(x, y)) {
				menuHighlight.setFrame(1);
			} else {
				menuHighlight.setFrame(0);
			}
			
			if (levelButton.bounds.contains(x, y)) {
				levelHighlight.setFrame(1);
			} else {
				levelHighlight.setFrame(0);
			}
			
			if (settingsButton.bounds.contains(x, y)) {
				settingsHighlight.setFrame(1);
			} else {
				settingsHighlight.setFrame(0);
			}
			
			if (exitHighlight.bounds.contains(x, y)) {
				exitHighlight.setFrame(1);
			} else {
				exitHighlight.setFrame(0);
			}

			if (com.game.util.DrawUtil.inRect(promotionArea, x, y)) {
				promotionPressed = true;

			} else {
				promotionPressed = false;

			}
			break;
		}

	}

	// touchMove
	@Override
	public final void onTouchMove(int x, int y) {
		// Repeats the touch-down hit tests so the highlights and the promotion image follow a
		// drag; mode 1 ignores moves.
		if (fading) {
			return;
		}

		switch (mode) {
		case 1:
			break;

		case 2:
			MenuPanel.getInstance().handleTouchMove(x, y);
			break;

		default:
			if (playButton.bounds.contains(x, y)) {
				playHighlight.setFrame(1);
			} else {
				playHighlight.setFrame(0);
			}
			
			if (menuButton.bounds.contains(x, y)) {
				menuHighlight.setFrame(1);
			} else {
				menuHighlight.setFrame(0);
			}
			
			if (levelButton.bounds.contains(x, y)) {
				levelHighlight.setFrame(1);
			} else {
				levelHighlight.setFrame(0);
			}
			
			if (settingsButton.bounds.contains(x, y)) {
				settingsHighlight.setFrame(1);
			} else {
				settingsHighlight.setFrame(0);
			}
			
			if (exitHighlight.bounds.contains(x, y)) {
				exitHighlight.setFrame(1);
			} else {
				exitHighlight.setFrame(0);
			}

			if (com.game.util.DrawUtil.inRect(promotionArea, x, y)) {
				promotionPressed = true;

			} else {
				promotionPressed = false;
			}
			break;
		}

	}

	// 释放
	@Override
	public final void onTouchUp(int x, int y) {

		if (fading) {
			return;
		}

		switch (mode) {
		case 1:
			HelpPanel.getInstance().onTouch(x, y);
			break;

		case 2:
			MenuPanel.getInstance().handleTouchUp(x, y);
			break;

		default:
			// All highlights are cleared first. Each button is then tested with its own if rather
			// than else-if, so the action of every button whose bounds contain the release point
			// runs.
			ready = false;
			playHighlight.setFrame(0);
			menuHighlight.setFrame(0);
			levelHighlight.setFrame(0);
			settingsHighlight.setFrame(0);
			exitHighlight.setFrame(0);

			// 游戏开始
			if (playButton.bounds.contains(x, y)) {
				com.game.audio.SoundPlayer.getInstance().play(37);
				// Leaves this scene for state 21; sound 37 is played before each action in this
				// branch.
				GameCanvas.setState(21);
			}
			// 设置面板
			if (settingsButton.bounds.contains(x, y)) {
				com.game.audio.SoundPlayer.getInstance().play(37);
				// Switching to mode 2 keeps this scene active; from the next draw or touch call
				// on, MenuPanel handles the panel.
				mode = 2;
			}
			if (levelButton.bounds.contains(x, y)) {
				com.game.audio.SoundPlayer.getInstance().play(37);
				GameCanvas.setState(15);
			}
			// 退出
			if (exitButton.bounds.contains(x, y)) {
				com.game.audio.SoundPlayer.getInstance().play(37);
				GameCanvas.host.exit();
			}
			if (menuButton.bounds.contains(x, y)) {
				com.game.audio.SoundPlayer.getInstance().play(37);
				// PagedScene.page is set to 0 before state 16 is entered.
				PagedScene.page = 0;
				GameCanvas.setState(16);
			}

			// The promotion image is hidden on every release; the promotion opens only if the
			// release lands inside that area.
			promotionPressed = false;
			if (com.game.util.DrawUtil.inRect(promotionArea, x, y)) {
				com.game.audio.SoundPlayer.getInstance().play(37);
				GameCanvas.host.openPromotion();
			}

			break;
		}
	}

	// 更新
	@Override
	public final void update() {
		// While fading, only the fade advances and FrameClock.tick is not called; once fadeAlpha
		// reaches 255, fading is cleared. Otherwise tick runs once per update in every mode.
		if (fading) {
			fadeAlpha += 15;
			if (fadeAlpha >= 255) {
				fadeAlpha = 255;
				fading = false;
			}
		} else {
			switch (mode) {
			case 1:
				HelpPanel.getInstance();
				com.game.util.FrameClock.tick();
				break;

			case 2:
				MenuPanel.getInstance();
				com.game.util.FrameClock.tick();
				break;

			default:
				com.game.util.FrameClock.tick();
				break;
			}
		}
	}
}
