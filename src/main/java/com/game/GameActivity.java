/*
 * Entry activity: it records itself as GameCanvas.host, shows the canvas and enters state 3, the
 * menu. exit and openPromotion carry out the menu's exit and promotion actions.
 */
package com.game;

// 启动界面
public class GameActivity extends android.app.Activity {

	// 推广页地址
	static final String PROMOTION_URL = "https://www.example.com/";

	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the canvas is built, since assets, sounds and toasts are all reached through
		// host.
		GameCanvas.host = this;
		setContentView(new GameCanvas(this));
		GameCanvas.setState(3);
	}

	public void exit() {
		finish();
	}

	public void openPromotion() {
		startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
				android.net.Uri.parse(PROMOTION_URL)));
	}
}
