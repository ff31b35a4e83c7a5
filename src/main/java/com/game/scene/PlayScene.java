/*
 * Static settings-panel flag; closing the settings panel clears it, as SettingsTest checks.
 */
package com.game.scene;

// 关卡游戏场景 (状态 20, 21), 不在这部分代码中: 只有设置面板的开关
public final class PlayScene {

	public static boolean settingsOpen;
}
