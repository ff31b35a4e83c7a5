/*
 * Drives the help pager from settings: it opens help, pages forward and back, and checks that only
 * a tap outside the panel closes it.
 */
package com.game.scene;

import static org.junit.Assert.assertEquals;

import com.game.Player;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	@Test
	public void helpOpensFromSettingsTurnsOnePageATapAndClosesOutsideThePanel() {
		Player p = SettingsTest.openSettings();
		p.tap(240, 590);
		assertEquals(1, GameScreen.mode);
		com.engine.ui.Sprite page = HelpPanel.getInstance().pageSprite;
		p.tap(370, 630);
		assertEquals(1, page.frame);
		p.tap(370, 630);
		p.tap(370, 630);
		// Two more next taps reach frame 2 and stop there, so the test expects three pages.
		assertEquals(2, page.frame);
		p.tap(110, 630);
		assertEquals(1, page.frame);
		// This tap is inside the panel but off its buttons, so help stays open.
		p.tap(240, 300);
		assertEquals(1, GameScreen.mode);
		p.tap(20, 20);
		assertEquals(0, GameScreen.mode);
	}
}
