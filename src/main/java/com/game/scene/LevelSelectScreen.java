/*
 * Shows a scrolling list of seven level rows and opens the level the player taps. init builds row
 * 0 from layout items, copies it into rows 1 to 6 one rowStep apart, records each element's base Y
 * and scrolls the first unplayed unlocked level into view. Touch handlers only record pointer
 * positions and the pressed row. update turns these into scrolling by drag or by a slowing fling,
 * clamps scrollOffset and moves every element to base Y + rowStep * i + scrollOffset. Release
 * opens an unlocked level via state 20, shows a message for a locked one, or goes back to state 3.
 */
package com.game.scene;

import com.game.GameCanvas;

// 关卡选择界面
// 关卡选择界面的画面绘制
public final class LevelSelectScreen implements Scene {
	// 初始滚动到的关卡
	public static int startLevel = 0;

	// 整体Y坐标
	static int scrollOffset;

	// 步进行
	int rowStep;

	// 边界坐标值
	int levelY, badgeY, levelIconY, starsY, extraY, openMarkY, medalY, bonusY, starIconY,
			unplayedY, statusY, numberY;

	// 缓冲坐标值
	int scrollStep = 2, scrollSpeed = 0, flingDelta = 0;

	// 检测
	boolean startedOutsideList, scrolling;
	/**
	 * True from touch down until touch up; update reads it to choose between drag scrolling and
	 * the fling.
	 */
	public boolean dragging;

	// 坐标
	int downX, lastX, prevX, downY, lastY, prevY;

	// 选中关卡
	int selectedLevel;

	// 缓冲区边界
	short[] clipRect;

	// 背景
	com.engine.ui.Sprite backdrop;

	// 按钮
	com.engine.ui.Sprite titleSprite;
	com.engine.ui.Sprite hintSprite;
	com.engine.ui.Sprite sidebar;
	com.engine.ui.Sprite backButton;
	com.engine.ui.Sprite progressBar;
	com.engine.ui.Sprite scoreSprite;
	com.engine.ui.Sprite coinIcon;
	com.engine.ui.Sprite footerSprite;

	// 关卡选择按钮
	com.engine.ui.Sprite[] levelButtons;
	com.engine.ui.Sprite[] levelIcons;
	com.engine.ui.Sprite[] stars;
	com.engine.ui.Sprite[] hintBadges;
	com.engine.ui.Sprite[] extraIcons;
	com.engine.ui.Sprite[] openMarks;
	com.engine.ui.Sprite[] medals;
	com.engine.ui.Sprite[] bonusSprites;

	// 关卡选择区域
	short[][] levelRects;

	/**
	 * Three star sprites per row; draw shows as many of them as the row's score earns.
	 */
	com.engine.ui.Sprite[][] starIcons;
	/**
	 * Only the sprite at selectedLevel is drawn, marking the row currently pressed.
	 */
	com.engine.ui.Sprite[] statusSprites;
	// 已开启但无分数的关卡标记
	com.engine.ui.Sprite[] unplayedMarks;

	// 能量图
	com.android.b.h energyImage;
	/**
	 * Read only in init, to measure rowStep from its Y against row 0.
	 */
	com.engine.ui.Sprite spacingSprite;

	@Override
	public final void init() {
		if (energyImage == null) {
			energyImage = com.game.util.DrawUtil.loadImage("nengliang", true);
		}

		backdrop = new com.engine.ui.Sprite(5, 1);
		titleSprite = new com.engine.ui.Sprite(5, 5);
		hintSprite = new com.engine.ui.Sprite(5, 6);
		sidebar = new com.engine.ui.Sprite(5, 8);
		backButton = new com.engine.ui.Sprite(5, 7);
		backButton.setFrame(0);
		progressBar = new com.engine.ui.Sprite(5, 11);
		progressBar.setFrame(2);
		scoreSprite = new com.engine.ui.Sprite(5, 10);
		scoreSprite.setFrame(0);
		coinIcon = new com.engine.ui.Sprite(5, 9);
		coinIcon.setFrame(1);
		footerSprite = new com.engine.ui.Sprite(5, 26);

		levelButtons = new com.engine.ui.Sprite[7];
		levelButtons[0] = new com.engine.ui.Sprite(5, 4);
		// Frame 0 marks an unlocked row and frame 1 a locked one; rows 1 to 6 use the same rule in
		// the loop below.
		levelButtons[0].setFrame(GameCanvas.levelUnlocked[0] ? 0 : 1);
		spacingSprite = new com.engine.ui.Sprite(5, 12);
		// Vertical pitch between rows. Example: row 0 at y=200 and layout item 12 at y=300 give
		// rowStep=100, so row 3 sits at y=500.
		rowStep = spacingSprite.bounds.getY() - levelButtons[0].bounds.getY();

		levelIcons = new com.engine.ui.Sprite[7];
		hintBadges = new com.engine.ui.Sprite[7];
		// Unlike the other row elements, each row's icon comes from its own layout item. The loop
		// below keeps these sprites and only moves them to row 0's X and a shifted Y.
		levelIcons[0] = new com.engine.ui.Sprite(5, 14);
		levelIcons[1] = new com.engine.ui.Sprite(5, 15);
		levelIcons[2] = new com.engine.ui.Sprite(5, 20);
		levelIcons[3] = new com.engine.ui.Sprite(5, 19);
		levelIcons[4] = new com.engine.ui.Sprite(5, 18);
		levelIcons[5] = new com.engine.ui.Sprite(5, 17);
		levelIcons[6] = new com.engine.ui.Sprite(5, 16);

		hintBadges[0] = new com.engine.ui.Sprite(5, 13);
		hintBadges[0].setFrame(0);

		stars = new com.engine.ui.Sprite[7];
		extraIcons = new com.engine.ui.Sprite[7];
		stars[0] = new com.engine.ui.Sprite(5, 31);
		stars[0].setFrame(0);
		extraIcons[0] = new com.engine.ui.Sprite(5, 30);
		extraIcons[0].setFrame(0);
		openMarks = new com.engine.ui.Sprite[7];
		medals = new com.engine.ui.Sprite[7];
		openMarks[0] = new com.engine.ui.Sprite(5, 29);
		openMarks[0].setFrame(0);
		medals[0] = new com.engine.ui.Sprite(5, 21);
		medals[0].setFrame(0);
		bonusSprites = new com.engine.ui.Sprite[7];
		bonusSprites[0] = new com.engine.ui.Sprite(5, 27);

		levelRects = new short[7][];
		levelRects[0] = com.engine.ui.Layout.getRect(5, 22);

		starIcons = new com.engine.ui.Sprite[7][3];
		starIcons[0][0] = new com.engine.ui.Sprite(5, 23);
		starIcons[0][1] = new com.engine.ui.Sprite(5, 25);
		starIcons[0][2] = new com.engine.ui.Sprite(5, 24);
		statusSprites = new com.engine.ui.Sprite[7];
		statusSprites[0] = new com.engine.ui.Sprite(5, 2);
		unplayedMarks = new com.engine.ui.Sprite[7];
		unplayedMarks[0] = new com.engine.ui.Sprite(5, 28);

		// 步进行
		levelY = levelButtons[0].bounds.getY();
		// These base Y values of row 0 are read before any scrolling. Every later repositioning
		// adds rowStep * i + scrollOffset to them.
		badgeY = hintBadges[0].bounds.getY();
		levelIconY = levelIcons[0].bounds.getY();

		starsY = stars[0].bounds.getY();
		extraY = extraIcons[0].bounds.getY();
		openMarkY = openMarks[0].bounds.getY();
		medalY = medals[0].bounds.getY();
		statusY = statusSprites[0].bounds.getY();
		bonusY = bonusSprites[0].bounds.getY();

		starIconY = starIcons[0][0].bounds.getY();
		unplayedY = unplayedMarks[0].bounds.getY();
		// Element 1 of the score rectangle is the value shifted per row, so it serves as that
		// row's base.
		numberY = levelRects[0][1];

		// Needs levelUnlocked and levelScores to have at least seven entries. Rows 1 to 6 copy row
		// 0 and shift down by rowStep * i.
		for (int i = 1; i < levelButtons.length; i++) {
			// Rows 1 to 6 take their button from layout item 12, the same item used to measure
			// rowStep.
			levelButtons[i] = new com.engine.ui.Sprite(5, 12);
			levelButtons[i].setFrame(GameCanvas.levelUnlocked[i] ? 0 : 1);
			levelButtons[i].bounds.setY(levelButtons[0].bounds.getY() + rowStep * i);

			levelIcons[i].bounds.setX(levelIcons[0].bounds.getX());
			levelIcons[i].bounds.setY(levelIcons[0].bounds.getY() + rowStep * i);

			hintBadges[i] = new com.engine.ui.Sprite(5, 13);
			hintBadges[i].bounds.setY(hintBadges[0].bounds.getY() + rowStep * i);

			// Rows after the first show frame i of their badge, star, extra, open-mark and medal
			// sprites.
			hintBadges[i].setFrame(i);
			stars[i] = new com.engine.ui.Sprite(5, 31);
			stars[i].bounds.setY(stars[0].bounds.getY() + rowStep * i);

			stars[i].setFrame(i);
			extraIcons[i] = new com.engine.ui.Sprite(5, 30);
			extraIcons[i].bounds.setY(extraIcons[0].bounds.getY() + rowStep * i);

			extraIcons[i].setFrame(i);
			openMarks[i] = new com.engine.ui.Sprite(5, 29);
			openMarks[i].bounds.setY(openMarks[0].bounds.getY() + rowStep * i);

			openMarks[i].setFrame(i);
			medals[i] = new com.engine.ui.Sprite(5, 21);
			medals[i].bounds.setY(medals[0].bounds.getY() + rowStep * i);

			medals[i].setFrame(i);
			bonusSprites[i] = new com.engine.ui.Sprite(5, 27);
			bonusSprites[i].bounds.setY(bonusSprites[0].bounds.getY() + rowStep * i);

			starIcons[i][0] = new com.engine.ui.Sprite(5, 23);
			starIcons[i][0].bounds.setY(starIcons[0][0]
					.bounds.getY()
					+ rowStep * i);

			starIcons[i][1] = new com.engine.ui.Sprite(5, 25);
			starIcons[i][1].bounds.setY(starIcons[0][1]
					.bounds.getY()
					+ rowStep * i);

			starIcons[i][2] = new com.engine.ui.Sprite(5, 24);
			starIcons[i][2].bounds.setY(starIcons[0][2]
					.bounds.getY()
					+ rowStep * i);
			statusSprites[i] = new com.engine.ui.Sprite(5, 2);
			statusSprites[i].bounds.setY(statusSprites[0].bounds.getY() + rowStep * i);

			unplayedMarks[i] = new com.engine.ui.Sprite(5, 28);
			unplayedMarks[i].bounds.setY(unplayedMarks[0].bounds.getY() + rowStep * i);

			// Only element 1 of each row's rectangle is shifted; its other values stay as getRect
			// returned them.
			levelRects[i] = com.engine.ui.Layout.getRect(5, 22);
			levelRects[i][1] = (short) (levelRects[0][1] + rowStep * i);
		}

		// 矩形区域
		clipRect = com.engine.ui.Layout.getRect(5, 3);

		// selectedLevel -1 means no row is pressed.
		scrollOffset = 0;
		selectedLevel = -1;

		com.game.audio.SoundPlayer.getInstance().play(1);

		// Picks the first unlocked level whose score is 0 or less. startLevel is static and not
		// reset here, so if no level matches, it keeps the value from an earlier visit.
		for (int i = 0; i < levelButtons.length; i++) {
			if (GameCanvas.levelUnlocked[i] && GameCanvas.levelScores[i] <= 0) {
				startLevel = i;
				break;
			}

		}

		// 为零则从玩家当前关卡开始
		if (startLevel == 0) {

			// A match on level 0 and a startLevel left at 0 look the same, so both fall through to
			// currentLevel.
			startLevel = GameCanvas.currentLevel;
		}

		// The first four rows fit without scrolling. From level 4 on, the list scrolls so that
		// level sits in the fourth slot: startLevel 5 with rowStep 100 gives (3 - 5) * 100 = -200.
		if (startLevel < 4) {
			return;
		} else {
			// 居中
			scrollOffset = 3 - startLevel;
			scrollOffset *= rowStep;

			// scrollOffset is kept within [levelY - 4 * rowStep, 0]; with levelY 200 and rowStep 100
			// that is [-200, 0].
			if (scrollOffset >= 0) {

				scrollOffset = 0;
			}

			if (scrollOffset <= levelY - rowStep * 4) {

				scrollOffset = levelY - rowStep * 4;
			}

			// Applies the same placement that update uses, so the first frame already shows the
			// list scrolled.
			for (int i = 0; i < levelButtons.length; i++) {
				levelButtons[i].bounds.setY(levelY + rowStep * i + scrollOffset);
				levelIcons[i].bounds.setY(levelIconY + rowStep * i + scrollOffset);
				hintBadges[i].bounds.setY(badgeY + rowStep * i + scrollOffset);

				stars[i].bounds.setY(starsY + rowStep * i + scrollOffset);
				extraIcons[i].bounds.setY(extraY + rowStep * i + scrollOffset);
				openMarks[i].bounds.setY(openMarkY + rowStep * i + scrollOffset);

				medals[i].bounds.setY(medalY + rowStep * i + scrollOffset);
				bonusSprites[i].bounds.setY(bonusY + rowStep * i + scrollOffset);
				statusSprites[i].bounds.setY(statusY + rowStep * i + scrollOffset);

				starIcons[i][0].bounds.setY(starIconY + rowStep * i + scrollOffset);
				starIcons[i][1].bounds.setY(starIconY + rowStep * i + scrollOffset);
				starIcons[i][2].bounds.setY(starIconY + rowStep * i + scrollOffset);
				unplayedMarks[i].bounds.setY(unplayedY + rowStep * i + scrollOffset);
				levelRects[i][1] = (short) (numberY + rowStep * i + scrollOffset);
			}
		}
	}

	// 资源回收
	@Override
	public final void release() {
		// Calls f() on energyImage and clears it so the next init loads it again; draw needs it
		// for score numbers.
		if (energyImage != null) {
			energyImage.f();
			energyImage = null;
		}
	}

	// 绘制
	@Override
	public final void draw(com.android.b.g g) {

		GameCanvas.fillBackground(g, 0);

		backdrop.draw(g);

		titleSprite.draw(g);
		hintSprite.draw(g);
		backButton.draw(g);
		coinIcon.draw(g);
		progressBar.draw(g);

		// 底部icon
		if (scrollOffset >= levelY - rowStep * 4 + 25) {

			// With a lower scroll bound of -200, the footer is drawn only for scrollOffset from
			// -175 up to 0, that is, while the list is at least 25 pixels above its lowest scroll.
			footerSprite.draw(g);
		}

		// 关卡状态
		g.a(clipRect[0], clipRect[1], clipRect[2],
				clipRect[3]);

		// Unlocked rows show icon, button and open mark, then either the score with stars or the
		// unplayed mark. Locked rows show badge, button and medal.
		for (int i = 0; i < levelButtons.length; i++) {
			
			if (GameCanvas.levelUnlocked[i]) {
				levelIcons[i].draw(g);
				levelButtons[i].draw(g);
				openMarks[i].draw(g);

				if (GameCanvas.levelScores[i] > 0) {
					bonusSprites[i].draw(g);
					// Example: a score of 1800 is at least 1500 and below 2500, so starCount is 2
					// and starIcons[i][0] and [i][1] are drawn; 2500 and above give all three.
					int starCount = GameCanvas.levelScores[i] <= 0 ? 0
							: GameCanvas.levelScores[i] < 1500 ? 1
									: GameCanvas.levelScores[i] < 2500 ? 2 : 3;
					for (int j = 0; j < starCount; j++) {
						starIcons[i][j].draw(g);

						// The score number is drawn only while the row's rectangle value is at or
						// below clipRect[1].
						if (levelRects[i][1] >= clipRect[1]) {

							com.game.util.DrawUtil.drawNumber(g, energyImage, "" + GameCanvas.levelScores[i],
									levelRects[i]);
							// 裁剪
							g
									.a(clipRect[0], clipRect[1],
											clipRect[2], clipRect[3]);
						}
					}

				} else {
					unplayedMarks[i].draw(g);
				}

			} else {
				hintBadges[i].draw(g);
				levelButtons[i].draw(g);
				medals[i].draw(g);
			}
		}

		// 裁剪
		g.a(0, 0, 480, 800);
		// Drawn after the row loop, so the status sprite for the pressed row sits above the row
		// sprites.
		if (selectedLevel >= 0) {
			statusSprites[selectedLevel].draw(g);
		}
	}

	/**
	 * Resets every stored pointer position to the touch point and zeroes scrollSpeed. A row is
	 * selected only if the touch is inside clipRect; the loop has no break, so if button bounds
	 * overlap, the last matching row wins.
	 */
	@Override
	public final void onTouchDown(int x, int y) {
		downX = x;
		downY = y;
		lastX = x;
		lastY = y;
		prevX = x;
		prevY = y;
		scrollSpeed = 0;
		dragging = true;
		startedOutsideList = true;

		// Only touches inside clipRect can select a row, only outside ones can trigger back.
		if (com.game.util.DrawUtil.inRect(clipRect, x, y)) {
			startedOutsideList = false;
		}

		if (!startedOutsideList) {
			for (int i = 0; i < levelButtons.length; i++) {
				if (levelButtons[i].bounds.contains(x, y)) {
					selectedLevel = i;
				}
			}
		}

		if (backButton.bounds.contains(x, y)) {
			backButton.setFrame(1);
		} else {
			backButton.setFrame(0);
		}
	}

	@Override
	public final void onTouchMove(int x, int y) {
		// Keeps the last two Y positions; at release, prevY - lastY is the size of the final move,
		// which sets the fling.
		prevX = lastX;
		prevY = lastY;
		lastX = x;
		lastY = y;

		if (backButton.bounds.contains(x, y)) {
			backButton.setFrame(1);
		} else {
			backButton.setFrame(0);
		}
	}

	@Override
	public final void onTouchUp(int x, int y) {
		// Example: a final move from y 400 to 370 gives flingDelta 30 and scrollSpeed 30; speeds
		// above 60 are capped at 60. A tap with no moves leaves prevY equal to lastY, so
		// flingDelta is 0 and update stops scrolling at once.
		dragging = false;
		flingDelta = prevY - lastY;
		scrollSpeed = Math.abs(flingDelta);
		if (scrollSpeed >= 60) {
			scrollSpeed = 60;
		}

		scrolling = true;
		prevY = 0;
		lastY = 0;

		for (int i = 0; i < levelButtons.length; i++) {
			
			// A level opens only when release lands on the same row that touch down selected, and
			// no drag has cleared selectedLevel since then.
			if (levelButtons[i].bounds.contains(x, y) && i == selectedLevel) {
				if (GameCanvas.levelUnlocked[i]) {

					if (i == 1) {
						GameCanvas.currentLevel = i;
						GameCanvas.setState(20);

					} else {
						GameCanvas.currentLevel = i;
						GameCanvas.setState(20);
					}

				} else {

					GameCanvas.showToast("关卡尚未开启");
				}
			}
		}

		// The selection and the back highlight are cleared on every release.
		selectedLevel = -1;
		backButton.setFrame(0);

		// Back works only for a touch that started outside clipRect and was released on the back
		// button.
		if (startedOutsideList) {
			startedOutsideList = false;

			if (backButton.bounds.contains(x, y)) {

				GameCanvas.setState(3);
			}
		}
	}

	// 更新
	@Override
	public final void update() {
		// Dragging moves the list only once the finger is more than 20 pixels from downY, then by
		// the whole distance, and resets downY and selectedLevel. Example: down at 300 and finger
		// at 325 adds 25 to scrollOffset and cancels the tap.
		com.game.util.FrameClock.tick();
		if (dragging) {
			if (Math.abs(lastY - downY) > 20) {
				scrollOffset += lastY - downY;
				downY = lastY;
				selectedLevel = -1;
			}
		} else {
			if (scrolling) {
				// A positive flingDelta (last move toward smaller Y) lowers scrollOffset and a
				// negative one raises it, with scrollSpeed dropping by scrollStep per call.
				// Example: flingDelta 30 moves by 28, 26, ... 2, 0, 210 pixels in all, and then
				// scrolling ends.
				if (flingDelta > 0) {
					scrollSpeed -= scrollStep;
					if (scrollSpeed < 0) {
						scrollSpeed = 0;
						scrolling = false;
					}

					scrollOffset -= scrollSpeed;
				} else if (flingDelta == 0) {
					scrolling = false;
				} else {
					scrollSpeed -= scrollStep;
					if (scrollSpeed < 0) {
						scrollSpeed = 0;
						scrolling = false;
					}

					scrollOffset += scrollSpeed;
				}
			}
		}

		// The clamp runs every update for drags and flings alike, so rows never sit below their
		// layout positions.
		if (scrollOffset >= 0) {
			scrollOffset = 0;
		}


		if (scrollOffset <= levelY - rowStep * 4) {
			scrollOffset = levelY - rowStep * 4;
		}

		// Each element is placed from its base Y rather than moved by a delta, so its position
		// depends only on scrollOffset.
		for (int i = 0; i < levelButtons.length; i++) {
			levelButtons[i].bounds.setY(levelY + rowStep * i + scrollOffset);
			levelIcons[i].bounds.setY(levelIconY + rowStep * i + scrollOffset);
			hintBadges[i].bounds.setY(badgeY + rowStep * i + scrollOffset);

			stars[i].bounds.setY(starsY + rowStep * i + scrollOffset);
			extraIcons[i].bounds.setY(extraY + rowStep * i + scrollOffset);
			openMarks[i].bounds.setY(openMarkY + rowStep * i + scrollOffset);
			medals[i].bounds.setY(medalY + rowStep * i + scrollOffset);
			bonusSprites[i].bounds.setY(bonusY + rowStep * i + scrollOffset);
			statusSprites[i].bounds.setY(statusY + rowStep * i + scrollOffset);
			starIcons[i][0].bounds.setY(starIconY + rowStep * i + scrollOffset);
			starIcons[i][1].bounds.setY(starIconY + rowStep * i + scrollOffset);
			starIcons[i][2].bounds.setY(starIconY + rowStep * i + scrollOffset);
			unplayedMarks[i].bounds.setY(unplayedY + rowStep * i + scrollOffset);
			levelRects[i][1] = (short) (numberY + rowStep * i + scrollOffset);

		}
	}
}
