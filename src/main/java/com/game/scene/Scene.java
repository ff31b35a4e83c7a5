/*
 * Contract that GameCanvas drives: init on entry, release on exit, update on every tick, draw on
 * every frame, and touches in 480 by 800 coordinates.
 */
package com.game.scene;

// 场景
public interface Scene {

	void init();

	void release();

	void draw(com.android.b.g g);

	void onTouchDown(int x, int y);

	void onTouchMove(int x, int y);

	void onTouchUp(int x, int y);

	void update();
}
