/*
 * Drives the main menu by taps and drags on the 800x480 screen and checks GameControl.menu_status,
 * pixels drawn on screen, intents the activity starts, and the PS sound flags. Each test reaches
 * the menu through MenuTest.toMenu, and start() presses the button that acts on the entry shown at
 * the front. Tests for the map wheel use frontIs to check which map cell is in front. Tests for
 * the level page use shows to check opaque pixels of images against the screen. Some tests write
 * to DB.db's lead save before toMenu, so the menu draws those saved values.
 */
package com.zalvetro.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.gameFrame.pic.Pic;
import com.zalvetro.control.GameControl;
import com.zalvetro.control.GameControl.MenuStatus;
import com.zalvetro.control.PS;
import com.zalvetro.db.DB;
import com.zalvetro.object.data.GameData;
import com.zalvetro.sound.MuAuPlayer;
import com.zalvetro.zwdzxgs.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class GameMenuSceneTest extends MenuTest {
	/**
	 * The middle bottom button acts on whichever entry the arrow buttons at x 220 and x 560 have
	 * brought to the front.
	 */
	private void start() {
		tap(380, 405);
	}

	@Test
	public void arrowsCycleTheEntriesBothWaysAndStartActsOnTheOneShown() throws Exception {
		toMenu();
		// One right arrow from the first entry brings the entry whose start opens a web page
		// through an ACTION_VIEW intent.
		tap(560, 405);
		start();
		// getNextStartedActivity takes the intent off Robolectric's queue, so the null check at
		// the end shows that exit started nothing new.
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://play.cn", web.getDataString());
		tap(560, 405);
		start();
		assertEquals(MenuStatus.MENU_ABOUT, GameControl.menu_status);
		tap(40, 40);
		assertEquals(MenuStatus.MENU_NONE, GameControl.menu_status);
		// From the about entry, three left taps go through the web entry and the first entry and
		// reach exit. This shows the cycle also runs leftward and wraps, with exit sitting left of
		// the first entry.
		for (int i = 0; i < 3; i++) {
			tap(220, 405);
		}
		frames(10);
		assertTrue("exit, left of the first entry", shows(205, 302, 389));
		// One right tap from exit brings back the first entry, whose start opens the map wheel
		// (TOP_MAP).
		tap(560, 405);
		start();
		assertEquals(MenuStatus.TOP_MAP, GameControl.menu_status);
		tap(40, 440);
		assertEquals(MenuStatus.MENU_NONE, GameControl.menu_status);
		assertFalse(activity.isFinishing());
		// One left tap returns to exit, which finishes the activity.
		tap(220, 405);
		start();
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void settingsOpenAndCloseHelpMusicAndSoundWhichTurnOnAndOff() throws Exception {
		toMenu();
		// The top-right button opens the settings; 40 frames let the panel finish opening before
		// its buttons are tapped.
		tap(750, 45);
		frames(40);
		tap(750, 200);
		assertTrue(PS.IS_SoundMU);
		// The player and pool are private to MuAuPlayer, so they are read by reflection to check
		// that music really plays and the click sound really fires.
		MediaPlayer music = (MediaPlayer) field(MuAuPlayer.muaup, "musicPlayer");
		assertTrue(music.isPlaying());
		tap(750, 275);
		assertTrue(PS.IS_SoundAU);
		SoundPool pool = (SoundPool) field(MuAuPlayer.muaup, "soundPool");
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.butn));
		tap(750, 275);
		assertFalse(PS.IS_SoundAU);
		// Clearing the played list means the assertion after closing sees only the sound of the
		// closing tap.
		shadowOf(pool).clearPlayed();
		tap(750, 45);
		assertFalse("closing clicks, but not while sound is off", shadowOf(pool).wasResourcePlayed(R.raw.butn));
		assertNull(field(MuAuPlayer.muaup, "soundPool"));
		// Once the panel is closed, tapping where the music button was must leave IS_SoundMU
		// unchanged.
		frames(40);
		tap(750, 200);
		assertTrue("closed: the music button is gone", PS.IS_SoundMU);
		tap(750, 45);
		frames(40);
		tap(750, 200);
		assertFalse(PS.IS_SoundMU);
		// Turning the music off releases its player, so the shadow reaches State.END rather than
		// just pausing.
		assertEquals("released", ShadowMediaPlayer.State.END, shadowOf(music).getState());
		tap(750, 120);
		until(() -> scene() instanceof HelpScene);
	}

	@Test
	public void settingsLeftWhileOpeningAreOpenOnTheReturnAndTakeTouches() throws Exception {
		toMenu();
		// No frames pass between opening the settings and start, so the settings are still opening
		// when the wheel comes up. The taps after returning show they are fully open and take
		// touches.
		tap(750, 45);
		start();
		tap(40, 440);
		assertEquals(MenuStatus.MENU_NONE, GameControl.menu_status);
		tap(750, 200);
		assertTrue(PS.IS_SoundMU);
		tap(750, 275);
		assertTrue(PS.IS_SoundAU);
	}

	/** Whether the front cell shows map image id, also where the right cell overlaps it. */
	private boolean frontIs(int id) {
		// The first screen point lies inside the front cell. The second lies where the right cell
		// overlaps it. Each is compared with a fixed point of image id, so a wrong image or a
		// wrong drawing order of the cells fails.
		return pixel(300, 265) == Pic.imageSrcs(id).getPixel(20, 30)
				&& pixel(503, 248) == Pic.imageSrcs(id).getPixel(223, 12);
	}

	@Test
	public void wheelTurnsAndSnapsOpensAnOpenMapAndBackReturnsToTheMenu() throws Exception {
		toMenu();
		start();
		// A 200 px drag to the left turns the next map to the front; it is locked, so tapping it
		// keeps TOP_MAP.
		drag(500, 300, 300, 300);
		frames(30);
		assertTrue("map 2, locked, turned to the front", frontIs(9));
		tap(400, 315);
		assertEquals(MenuStatus.TOP_MAP, GameControl.menu_status);
		tap(220, 200);
		assertEquals("nor does open map 1 beside it open map 2's levels", MenuStatus.TOP_MAP,
				GameControl.menu_status);
		drag(300, 300, 500, 300);
		frames(30);
		assertTrue(frontIs(4));
		tap(400, 315);
		assertEquals(MenuStatus.MENU_TOP, GameControl.menu_status);
		// Back goes up one level per tap: MENU_TOP to TOP_MAP, then TOP_MAP to MENU_NONE.
		tap(40, 440);
		assertEquals(MenuStatus.TOP_MAP, GameControl.menu_status);
		tap(40, 440);
		assertEquals(MenuStatus.MENU_NONE, GameControl.menu_status);
	}

	@Test
	public void wheelSnapsToTheNearestCellWhichBecomesTheSelectedMap() throws Exception {
		// Saving 2 for map 2's first level opens it, and the last assertions read its stars.
		DB.db.getLeadSave()[1][0] = 2;
		toMenu();
		start();
		// A 60 px drag springs back, but a 130 px drag passes the next cell's half way point, so
		// the snap point lies between them.
		drag(400, 300, 340, 300);
		frames(30);
		assertTrue("a short drag springs back", frontIs(4));
		drag(400, 300, 270, 300);
		frames(30);
		assertTrue("past half way the next cell comes", frontIs(5));
		// A 400 px drag right moves half a turn; the 400 px drag back returns to the map 2 cell
		// before the tap opens it.
		drag(400, 300, 800, 300);
		frames(30);
		assertTrue("half a turn", frontIs(11));
		drag(800, 300, 400, 300);
		frames(30);
		tap(400, 315);
		frames(10);
		assertTrue("map 2's first level has its 2 stars", shows(185, 166, 177));
		assertTrue(shows(186, 198, 177));
	}

	@Test
	public void levelButtonsShowSavedStarsAndAnOpenOneStartsItsLevel() throws Exception {
		// Saved values 3, 1 and 0 for the first three levels of map 1.
		System.arraycopy(new int[] { 3, 1, 0 }, 0, DB.db.getLeadSave()[0], 0, 3);
		toMenu();
		start();
		tap(400, 315);
		frames(10);
		// Each level button has three slots 32 px apart at x 134, 280 and 426. The number of slots
		// drawing image 185 equals the saved value: 3 for the first button, 1 for the second, 0
		// for the third.
		for (int i = 0; i < 3; i++) {
			assertTrue(shows(185, 134 + i * 32, 177));
			assertTrue(shows(i < 1 ? 185 : 186, 280 + i * 32, 177));
			assertTrue(shows(186, 426 + i * 32, 177));
		}
		assertTrue(shows(184, 568, 93));
		assertTrue(shows(184, 130, 248));
		// The fourth button has no save yet, so tapping it leaves the level page and the scene
		// unchanged.
		tap(600, 150);
		assertEquals("locked", MenuStatus.MENU_TOP, GameControl.menu_status);
		assertTrue(scene() instanceof GameMenuScene);
		tap(670, 45);
		tap(750, 45);
		assertTrue(PS.IS_SoundMU && PS.IS_SoundAU);
		tap(40, 440);
		assertEquals(MenuStatus.TOP_MAP, GameControl.menu_status);
		tap(400, 315);
		// The second button is level 1 of map type 0, so a loading scene starts with showIndex 1
		// and mapIndex 0 * 8 + 1 = 1.
		tap(320, 150);
		assertTrue(scene() instanceof LoadingScene);
		assertEquals(1, LoadingScene.showIndex);
		assertEquals(0, GameData.mapTypeIndex);
		assertEquals(1, GameData.mapSelectIndex);
		assertEquals(1, GameData.mapIndex);
	}

	@Test
	public void shopButtonShowsTheTipInTrialModeAndOpensTheShopOnceBought() throws Exception {
		toMenu();
		start();
		frames(10);
		// In the default game mode the shop button only shows a tip image; it fades within 70
		// frames and the scene stays.
		tap(750, 435);
		assertTrue(shows(210, 142, 179));
		frames(70);
		assertFalse("the tip goes", shows(210, 142, 179));
		assertTrue(scene() instanceof GameMenuScene);
		tap(400, 315);
		// After setGmode(1) the same button opens the shop scene.
		DB.db.setGmode(1);
		tap(750, 435);
		until(() -> scene() instanceof ShopScene);
	}
}
