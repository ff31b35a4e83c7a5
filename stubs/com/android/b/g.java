// Stand-in for the obfuscated graphics layer's graphics context (outside code no registry serves):
// draws on an android.graphics.Canvas.
package com.android.b;

public class g {

	android.graphics.Canvas canvas;
	android.graphics.Paint paint = new android.graphics.Paint();

	public g(android.graphics.Canvas canvas) {
		this.canvas = canvas;
		canvas.save();
	}

	// Draws an image with its top-left at x, y (anchors 0 and 20).
	public void a(h image, int x, int y, int anchor) {
		canvas.drawBitmap(image.a, x, y, paint);
	}

	// Draws the w by h region at sx, sy of an image with its top-left at x, y.
	public void a(h image, int sx, int sy, int w, int h, int x, int y) {
		canvas.drawBitmap(image.a, new android.graphics.Rect(sx, sy, sx + w, sy + h),
				new android.graphics.Rect(x, y, x + w, y + h), paint);
	}

	// Sets the clip, replacing the previous one.
	public void a(int x, int y, int w, int h) {
		canvas.restore();
		canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
	}

	// Fills the clip with an ARGB colour.
	public void d(int argb) {
		canvas.drawColor(argb);
	}

	// Alpha of the images drawn next, until b().
	public void c(int alpha) {
		paint.setAlpha(alpha);
	}

	public void b() {
		paint.setAlpha(255);
	}
}
