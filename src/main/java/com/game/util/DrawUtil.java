/*
 * Static helpers for loading images from assets, filling the clip, half-open hit tests and drawing
 * numbers from a digit strip.
 */
package com.game.util;

// 绘制工具
public final class DrawUtil {

	// Reads assets/<name>.png; alpha asks for a bitmap with alpha, else an opaque one.
	public static com.android.b.h loadImage(String name, boolean alpha) {
		android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
		options.inPreferredConfig = alpha ? android.graphics.Bitmap.Config.ARGB_8888
				: android.graphics.Bitmap.Config.RGB_565;
		try {
			java.io.InputStream in = com.game.GameCanvas.host.getAssets().open(name + ".png");
			android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeStream(in, null, options);
			in.close();
			return new com.android.b.h(bitmap);
		} catch (java.io.IOException e) {
			// Open and close failures are rethrown unchecked, so callers need no try.
			throw new RuntimeException(e);
		}
	}

	// 半透明遮罩
	public static void drawOverlay(com.android.b.g g, int argb) {
		g.d(argb);
	}

	public static boolean inRect(short[] rect, int x, int y) {
		// Half-open: rect {10, 20, 30, 40} holds x 10 to 39 and y 20 to 59.
		return x >= rect[0] && x < rect[0] + rect[2] && y >= rect[1] && y < rect[1] + rect[3];
	}

	// Draws the text's digits from the strip of 0 to 9 centred in rect, clipped to it.
	public static void drawNumber(com.android.b.g g, com.android.b.h digits, String text, short[] rect) {
		int w = digits.a.getWidth() / 10, h = digits.a.getHeight();
		// A strip 200 wide gives digits 20 wide, so "123" in a rect at x 0 with w 100 starts at x
		// 20. A text wider than the rect starts to its left, and the clip trims it.
		int x = rect[0] + (rect[2] - w * text.length()) / 2, y = rect[1] + (rect[3] - h) / 2;
		// The clip stays set after this method returns.
		g.a(rect[0], rect[1], rect[2], rect[3]);
		for (int i = 0; i < text.length(); i++) {
			g.a(digits, (text.charAt(i) - '0') * w, 0, w, h, x + i * w, y);
		}
	}
}
