/*
 * A Button that also draws. Its frames sit side by side in one image, which is loaded once per
 * name and shared through the static cache. draw copies the current frame's w by h cell to the
 * button's position.
 */
package com.engine.ui;

// 精灵: 图片 ui/组_项.png 的帧横向排列, 每帧与区域同宽
public class Sprite extends Button {

	static java.util.HashMap<String, com.android.b.h> images = new java.util.HashMap<String, com.android.b.h>();

	com.android.b.h image;
	public int frame, frames;

	public Sprite(int group, int item) {
		super(group, item);
		String name = "ui/" + group + "_" + item;
		image = images.get(name);
		if (image == null) {
			image = com.game.util.DrawUtil.loadImage(name, true);
			images.put(name, image);
		}
		// Integer division: a 300-pixel image with 100-wide bounds gives 3 frames, and any
		// remainder is dropped.
		frames = image.a.getWidth() / bounds.rect[2];
	}

	public void setFrame(int frame) {
		this.frame = frame;
	}

	public void draw(com.android.b.g g) {
		// Frame 2 with width 100 reads from source x 200.
		g.a(image, frame * bounds.rect[2], 0, bounds.rect[2], bounds.rect[3], bounds.getX(), bounds.getY());
	}
}
