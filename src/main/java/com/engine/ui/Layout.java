/*
 * Reads the layout file once, on the first call, into a map keyed by group * 100 + item, and hands
 * out copies of its rectangles. It reads through GameCanvas.host, so host must be set first.
 */
package com.engine.ui;

// 界面布局: assets/layout.txt 每行 "组 项 x y w h"
public class Layout {

	static java.util.HashMap<Integer, short[]> rects;

	// Returns a new copy at each call, so callers may move it.
	public static short[] getRect(int group, int item) {
		if (rects == null) {
			rects = new java.util.HashMap<Integer, short[]>();
			try {
				java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(
						com.game.GameCanvas.host.getAssets().open("layout.txt")));
				for (String line; (line = in.readLine()) != null;) {
					String[] v = line.trim().split("\\s+");
					// Lines without exactly six fields are skipped. A field that is not a number
					// throws NumberFormatException, which is not caught here.
					if (v.length == 6) {
						// Group 3 item 7 gives key 307, so items must stay within 0 to 99 or keys
						// from different groups meet.
						rects.put(Integer.parseInt(v[0]) * 100 + Integer.parseInt(v[1]), new short[] {
								Short.parseShort(v[2]), Short.parseShort(v[3]), Short.parseShort(v[4]),
								Short.parseShort(v[5]) });
					}
				}
				in.close();
			} catch (java.io.IOException e) {
				throw new RuntimeException(e);
			}
		}
		// An unknown group and item make get return null, so clone throws NullPointerException.
		return rects.get(group * 100 + item).clone();
	}
}
