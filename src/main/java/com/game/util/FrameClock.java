/*
 * Global tick counter; the int wraps to negative after Integer.MAX_VALUE ticks.
 */
package com.game.util;

// 帧计数
public final class FrameClock {

	public static int frames;

	public static void tick() {
		frames++;
	}
}
