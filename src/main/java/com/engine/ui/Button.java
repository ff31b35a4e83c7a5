/*
 * Takes its touch area from the layout entry for its group and item.
 */
package com.engine.ui;

// 按钮: 只是触摸区域, 画面由背景提供
public class Button {

	public Bounds bounds;

	public Button(int group, int item) {
		bounds = new Bounds(Layout.getRect(group, item));
	}
}
