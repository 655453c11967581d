/*
 * Opens help from the menu settings and waits for HelpScene's status to go from 0 to 2. It then
 * swipes between the pages, checking the indicator image 160 at x 313, 398 and 483, 85 px apart. A
 * back tap sets status 3 and the scene returns to the menu with MENU_NONE.
 */
package com.zalvetro.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalvetro.control.GameControl;
import com.zalvetro.control.GameControl.MenuStatus;

import org.junit.Test;

public class HelpSceneTest extends MenuTest {
	/**
	 * Each swipe drags from 400 - dx to 400 + dx, so a negative dx drags left toward the next
	 * page; 25 frames let each turn finish.
	 */
	private void swipe(int dx, int times) {
		for (int i = 0; i < times; i++) {
			drag(400 - dx, 240, 400 + dx, 240);
			frames(25);
		}
	}

	@Test
	public void pageUnrollsTurnsAmongThreePagesAndBackRollsItUpToTheMenu() throws Exception {
		toMenu();
		tap(750, 45);
		frames(40);
		tap(750, 120);
		until(() -> scene() instanceof HelpScene);
		HelpScene help = (HelpScene) scene();
		assertEquals(0, help.status);
		until(() -> help.status == 2);
		assertTrue(shows(160, 313, 400));
		swipe(-200, 1);
		assertTrue(shows(160, 398, 400));
		swipe(-200, 2);
		// Two more left swipes from page 2 stay on page 3, and three right swipes stop at page 1.
		assertTrue("not past the last page", shows(160, 483, 400));
		swipe(200, 3);
		assertTrue("nor the first", shows(160, 313, 400));
		tap(30, 30);
		frames(1);
		assertEquals(3, help.status);
		until(() -> scene() instanceof GameMenuScene);
		assertEquals(MenuStatus.MENU_NONE, GameControl.menu_status);
	}
}
