/*
 * Static current page; the menu button sets it to 0 on entering state 16, as MenuTest checks.
 */
package com.game.scene;

// 分页场景 (状态 16), 不在这部分代码中: 只有当前页
public final class PagedScene {

	public static int page;
}
