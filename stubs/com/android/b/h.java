// Stand-in for the obfuscated graphics layer's image (outside code no registry serves): holds an
// android.graphics.Bitmap.
package com.android.b;

public class h {

	public android.graphics.Bitmap a;

	public h(android.graphics.Bitmap bitmap) {
		a = bitmap;
	}

	// 释放
	public void f() {
		a.recycle();
	}
}
