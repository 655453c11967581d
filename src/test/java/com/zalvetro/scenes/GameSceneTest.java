/*
 * Plays levels through LevelTest's open, toBanner and toPlay helpers and checks
 * GameControl.gameStatus, GameControl.gameLayer, the board in GameMapLayer, and pixels drawn on
 * screen. As the assertions read them, status 2 is the showcase, 0 the banner, 4 play, 9 the pause
 * screen or relive offer, 7 the fail screen and 6 the win screen. Tests shorten play by writing
 * the board's life, money and wave index directly, and they tell a restarted level from the old
 * one by comparing scene instances by identity.
 */
package com.zalvetro.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.gameFrame.controller.IScene;
import com.gameFrame.pic.Pic;
import com.zalvetro.control.GameControl;
import com.zalvetro.control.PS;
import com.zalvetro.db.DB;
import com.zalvetro.object.data.GameData;
import com.zalvetro.object.data.MapData;
import com.zalvetro.object.ui.LevelTest;
import com.zalvetro.object.ui.ReliveEff;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

public class GameSceneTest extends LevelTest {
	@Test
	public void theShowcaseShowsEachKindWithItsBarsThenTheBannerStartsPlay() throws Exception {
		// Level 4 is map type 0, index 4, which opens at its showcase (status 2).
		open(4);
		MapData data = MapData.getInit();
		// The showcase shows kinds 0, 2 and 4 in turn, each drawing image 65 + kind. A tap on
		// 539,413 moves to the next kind; after the last, the tap moves on to the banner.
		for (int kind : new int[] { 0, 2, 4 }) {
			frames(15);
			assertEquals(Pic.imageSrcs(65 + kind).getPixel(28, 12), pixel(399, 159));
			int[][] bars = { data.meData0, data.meData1, data.meData2 };
			for (int row = 0; row < 3; row++) {
				for (int i = 0; i < 4; i++) {
					// Each row has four pips 36 px apart. A pip is filled (92) when its index is
					// below the row's value for this kind, otherwise empty (93). For a value of 2,
					// pips 0 and 1 are filled and 2 and 3 are empty.
					int pip = i < bars[row][kind] ? 92 : 93;
					assertEquals(Pic.imageSrcs(pip).getPixel(16, 16), pixel(389 + 36 * i, 268 + new int[] { 0, 40, 78 }[row]));
				}
			}
			assertEquals(2, GameControl.gameStatus);
			tap(539, 413);
		}
		assertEquals("the banner", 0, GameControl.gameStatus);
		until(() -> GameControl.gameStatus == 4);
		assertEquals("the top bar, not the panel, under the buttons", 0xff2a3a26, pixel(400, 70));
	}

	@Test
	public void pauseStopsTheBoardSpeedDoublesItAndThePauseScreenButtonsWork() throws Exception {
		play(1);
		until(() -> hasEnemy());
		float x = enemyX();
		// The button at 663,43 pauses the board without opening a screen, so the enemy's x stays
		// exact over 10 frames.
		tap(663, 43);
		frames(10);
		assertEquals("paused", x, enemyX(), 0);
		tap(663, 43);
		x = enemyX();
		frames(10);
		float step = enemyX() - x;
		assertTrue(step > 0);
		// The button at 571,43 doubles the speed; the step over 10 frames must be twice the normal
		// step, within 1 px.
		tap(571, 43);
		x = enemyX();
		frames(10);
		assertEquals("double speed", 2 * step, enemyX() - x, 1);
		// The button at 755,43 opens the pause screen (status 9), which also halts the board.
		tap(755, 43);
		assertEquals(9, GameControl.gameStatus);
		x = enemyX();
		frames(10);
		assertEquals("the pause screen stops it", x, enemyX(), 0);
		tap(674, 45);
		tap(756, 45);
		assertTrue(PS.IS_SoundMU && PS.IS_SoundAU);
		// Continue at 400,168 returns to play; a single frame is enough to move the enemy again.
		tap(400, 168);
		assertEquals(4, GameControl.gameStatus);
		frames(1);
		assertTrue(enemyX() > x);
		IScene level = scene();
		tap(755, 43);
		// Restart at 492,328 builds a new GameScene, so the wait compares instances, not just
		// types.
		tap(492, 328);
		until(() -> scene() instanceof GameScene && scene() != level);
		toPlay();
		tap(755, 43);
		tap(345, 328);
		until(() -> scene() instanceof GameMenuScene);
	}

	@Test
	public void leavingTheAppStopsTheBoardAndBringsThePauseScreen() throws Exception {
		play(1);
		until(() -> hasEnemy());
		// Robolectric's pause and stop run the activity's onPause and onStop; one frame later the
		// game shows its pause screen.
		controller.pause().stop();
		frames(1);
		assertEquals(9, GameControl.gameStatus);
		float x = enemyX();
		controller.restart().resume();
		frames(5);
		assertEquals(9, GameControl.gameStatus);
		assertEquals("the board stands", x, enemyX(), 0);
		// Compares a point of image 161 with the screen to show the continue button is drawn.
		assertEquals("continue shows", Pic.imageSrcs(161).getPixel(55, 12), pixel(400, 140));
	}

	@Test
	public void leavingTheAppDuringTheBannerStopsItUntilTheReturn() throws Exception {
		open(1);
		toBanner();
		controller.pause().stop();
		// 300 frames are 10 s of game time at 1/30 s each, yet with the app left the banner stays
		// and no enemy enters.
		frames(300);
		assertEquals("the banner stands", 0, GameControl.gameStatus);
		assertFalse("no enemy came", hasEnemy());
		controller.restart().resume();
		until(() -> GameControl.gameStatus == 4);
	}

	/** At double speed, with one life left, lets the next enemy reach the carrot. */
	private void loseTheCarrot() throws InterruptedException {
		// Speed toggles, so this is called only right after toPlay, when play runs at normal
		// speed.
		tap(571, 43);
		life(1);
		// The carrot is lost when gameLayer becomes 4.
		until(() -> GameControl.gameLayer == 4);
	}

	@Test
	public void aLostCarrotOffersReliveWhoseCancelLeadsToTheFailScreen() throws Exception {
		play(1);
		loseTheCarrot();
		assertEquals("the offer", 9, GameControl.gameStatus);
		frames(60);
		// The relive button asks the pay service, which fails under the test and shows a toast;
		// the offer stays up.
		tap(581, 312);
		assertEquals("道具支付失败", ShadowToast.getTextOfLatestToast());
		frames(5);
		assertEquals(9, GameControl.gameStatus);
		tap(440, 312);
		frames(1);
		assertEquals(7, GameControl.gameStatus);
		frames(10);
		// Samples one pixel over 30 frames; more than one colour shows the figure is animated.
		Set<Integer> figure = new HashSet<Integer>();
		for (int i = 0; i < 30; i++) {
			frames(1);
			figure.add(pixel(392, 308));
		}
		assertTrue("the figure cries", figure.size() > 1);
		IScene level = scene();
		tap(338, 421);
		until(() -> scene() instanceof GameScene && scene() != level);
		toPlay();
		loseTheCarrot();
		frames(60);
		tap(440, 312);
		frames(1);
		tap(459, 421);
		until(() -> scene() instanceof GameMenuScene);
	}

	@Test
	public void aGrantedReliveGivesTheLifeBackAndPlayGoesOnFromThePauseScreen() throws Exception {
		play(1);
		loseTheCarrot();
		((ReliveEff) field(scene(), "relive")).buyMenoy();
		frames(1);
		assertEquals(0, GameControl.gameLayer);
		assertEquals(9, GameControl.gameStatus);
		assertEquals(10, lifeLeft());
		tap(400, 168);
		assertEquals(4, GameControl.gameStatus);
	}

	@Test
	public void aWonLevelShowsStarsKeepsTheBestOpensTheNextAndItsButtonsWork() throws Exception {
		play(7);
		// With 700 money and the waves finished, level 7 (the last of map type 0) is won.
		board().menoy = 700;
		lastWaveSent();
		until(() -> GameControl.gameStatus == 6);
		frames(80);
		// The three result rows at y 236, 287 and 336 each draw the star image or not. Here the
		// cleared-objects row is empty and the life and money rows are filled, saving 2 stars.
		int star = Pic.imageSrcs(126).getPixel(20, 20);
		assertNotEquals("no objects cleared", star, pixel(482, 236));
		assertEquals("full life", star, pixel(482, 287));
		assertEquals("money", star, pixel(482, 336));
		// A new DB reads the stored save, so this checks what was persisted, not just the memory
		// copy.
		assertEquals("saved", 2, new DB().getLeadSave()[0][7]);
		assertEquals("the next map's first level opens", 0, DB.db.getLeadSave()[1][0]);
		IScene level = scene();
		tap(402, 431);
		until(() -> scene() instanceof GameScene && scene() != level);
		toPlay();
		// Winning with less life and no money scores below 2, and the stored best is kept.
		life(5);
		board().menoy = 0;
		lastWaveSent();
		until(() -> GameControl.gameStatus == 6);
		assertEquals("the best is kept", 2, DB.db.getLeadSave()[0][7]);
		frames(80);
		IScene again = scene();
		// The next button at 555,431 opens level 8, the first of map type 1.
		tap(555, 431);
		until(() -> scene() instanceof GameScene && scene() != again);
		assertEquals(8, GameData.mapIndex);
		toPlay();
		lastWaveSent();
		until(() -> GameControl.gameStatus == 6);
		frames(80);
		tap(248, 431);
		until(() -> scene() instanceof GameMenuScene);
	}
}
