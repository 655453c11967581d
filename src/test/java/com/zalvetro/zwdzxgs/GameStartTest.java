/*
 * Checks the start of the app. It runs logo, loading and menu with their transitions, runs the
 * same start on the game's own loop, handles the back key, and lets a loading scene hand over only
 * once loading is done. isRealTime overrides GameTest's hook, so most tests step frames by hand.
 */
package com.zalvetro.zwdzxgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;

import com.gameFrame.controller.GameDirector;
import com.zalvetro.scenes.GameLogoScene;
import com.zalvetro.scenes.GameMenuScene;
import com.zalvetro.scenes.HelpScene;
import com.zalvetro.scenes.LoadingScene;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

public class GameStartTest extends GameTest {
	private boolean isRealTime;

	@Override
	protected boolean isRealTime() {
		return isRealTime;
	}

	@Test
	public void startShowsLogoThenLoadingThenMenuWithTransitions() throws Exception {
		assertTrue(scene() instanceof GameLogoScene);
		frames(1);
		assertEquals(Color.WHITE, pixel(5, 5));
		until(() -> scene() instanceof LoadingScene);
		frames(1);
		// The mask keeps only the top 3 bits of each colour channel, so any colour whose channels
		// are all below 32 counts as black.
		assertEquals("the transition darkens the loading screen's first frame", 0xff000000, pixel(5, 5) & 0xffe0e0e0);
		until(() -> scene() instanceof GameMenuScene);
		frames(1);
		assertEquals("and the menu's", 0xff000000, pixel(5, 5) & 0xffe0e0e0);
		frames(10);
		assertEquals("then the menu's background shows", 0xff2e2450, pixel(5, 470));
	}

	@Test
	public void gameLoopRunsTheStartInRealTime() throws Exception {
		stopLoop();
		isRealTime = true;
		endGame();
		startGame();
		// Up to 500 rounds of 20 ms of real sleep, each also idling the main looper for 20 ms:
		// about 10 s in all.
		for (int i = 0; i < 500 && !(scene() instanceof GameMenuScene); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		assertTrue(scene() instanceof GameMenuScene);
		assertTrue(GameDirector.shareDirector().isTouchPatcher);
	}

	@Test
	public void backTwiceWithinTwoSecondsLeaves() throws Exception {
		until(() -> scene() instanceof GameMenuScene);
		back();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		// Idling the looper for 2100 ms passes the 2 s window, so the next press only warns again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		back();
		assertEquals("after 2 s a press only warns again", 2, ShadowToast.shownToastCount());
		assertNull(shadowOf(activity).getNextStartedActivity());
		// The replacement allows every permission but turns System.exit into a SecurityException
		// carrying the status, so the test JVM keeps running. The finally block restores the
		// previous manager.
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			back();
			fail("the second press ends the process");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
		// Before exiting, the activity started the home screen through an ACTION_MAIN intent with
		// CATEGORY_HOME.
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	private void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void loadingScreenHandsOverOnlyWhenLoadedAndTouchesWaitForIt() throws Exception {
		until(() -> scene() instanceof GameMenuScene);
		// View 3 goes through a loading scene to help; touches stay off until the handover.
		activity.changeView(3);
		assertTrue(scene() instanceof LoadingScene);
		assertFalse(GameDirector.shareDirector().isTouchPatcher);
		assertEquals(0, com.zalvetro.control.GameControl.lastShowView);
		until(() -> !activity.isLoading);
		// isLoading turns false before the scene changes, because the progress still has to reach
		// 100.
		assertTrue("progress still has to reach 100", scene() instanceof LoadingScene);
		until(() -> scene() instanceof HelpScene);
		assertTrue(GameDirector.shareDirector().isTouchPatcher);
	}
}
