/*
 * Wraps a layout rect {x, y, w, h} without copying it: the setters write into the array, casting
 * to short, and contains tests the half-open area.
 */
package com.engine.ui;

// 区域 (x, y, w, h)
public class Bounds {

	short[] rect;

	Bounds(short[] rect) {
		this.rect = rect;
	}

	public int getX() {
		return rect[0];
	}

	public int getY() {
		return rect[1];
	}

	public void setX(int x) {
		rect[0] = (short) x;
	}

	public void setY(int y) {
		rect[1] = (short) y;
	}

	public boolean contains(int x, int y) {
		return com.game.util.DrawUtil.inRect(rect, x, y);
	}
}
