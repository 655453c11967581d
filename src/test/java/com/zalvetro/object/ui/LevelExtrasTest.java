/*
 * Covers level features beyond building: focusing and clearing obstacles with the star count, the
 * boss banner holding the board, level 0's tutorial in two parts, the in-game shop and its items,
 * money purchases, and the trial stop on level 0 with its buy panel. Several tests set the board's
 * package-private fields directly, such as waveIndex, waveTime and target, to reach a state
 * quickly. Payments are not granted in these tests, so the shop and buy panels are expected to
 * show the UNPAID toast and change nothing. Success is simulated by calling buyMenoy or buyGame
 * directly.
 */
package com.zalvetro.object.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zalvetro.control.GameControl;
import com.zalvetro.db.DB;
import com.zalvetro.object.data.GameData;
import com.zalvetro.object.data.MapData;
import com.zalvetro.object.sprite.ActtackObject;
import com.zalvetro.object.sprite.bullets.BulletSpx;
import com.zalvetro.scenes.GameMenuScene;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


/**
 * Level extras: obstacles, boss, tutorial, in-game shop, money purchase and the trial stop.
 */
public class LevelExtrasTest extends LevelTest {
	/**
	 * The toast text expected whenever a purchase is not granted.
	 */
	private static final String UNPAID = "道具支付失败";

	/** Closes the tutorial pages shown now with their button; gives how many there were. */
	private int closeTech() throws Exception {
		int pages = 0;
		while (true) {
			until(() -> GameControl.gameStatus != 1 || board().tech.status == 1);
			if (GameControl.gameStatus != 1) {
				return pages;
			}
			tap(400, 396);
			pages++;
		}
	}

	/** Sends the level's boss next. */
	private void bossNext() {
		// Points the board at the last wave whose second group is a boss (type 18 or more).
		// Setting groupIndex to 1 with no delay makes the boss the next spawn.
		int[][][] waves = MapData.getInit().enemyData[GameData.mapIndex];
		for (int w = 0; w < waves.length; w++) {
			if (waves[w].length > 1 && waves[w][1][0] >= 18) {
				board().waveIndex = w;
			}
		}
		board().groupIndex = 1;
		board().waveTime = 0;
	}

	@Test
	public void tappedObstacleIsShotDownAndPaysForTheObstacleStar() throws Exception {
		play(1);
		// Holds spawning off so only the obstacle is shot.
		board().waveTime = 999;
		tap(120, 280);
		tap(120, 202);
		assertEquals("a tower stands beside the box", 1, board().towers.size());
		ActtackObject box = board().objects.get(0);
		// (120, 360) lies in the box's hit box, so this tap focuses it.
		tap(120, 360);
		assertSame(box, board().target);
		until(() -> !board().bullets.isEmpty());
		BulletSpx shot = board().bullets.get(0);
		assertSame(box, shot.actEnemy.get());
		assertEquals("aimed at the hit box's middle", box.collon.centerY(), shot.to_map_y, 0.01f);
		int money = board().menoy;
		// Money is read before each frame, so the last reading comes from just before the box
		// fell, and the difference is its reward of 50.
		while (board().objects.contains(box)) {
			money = board().menoy;
			frames(1);
		}
		assertEquals(money + 50, board().menoy);
		assertEquals(1, board().objNum);
		// Pretends every obstacle was cleared, so the star count depends only on lives and money.
		board().objNum = board().objects.size() + 1;
		assertEquals("all obstacles cleared, lives and money kept: 3 stars", 3, board().initResult().getStar());
	}

	@Test
	public void bossBannerPlaysThenPlayGoesOnWithoutTutorialOnOtherLevels() throws Exception {
		play(1);
		assertEquals(4, GameControl.gameStatus);
		bossNext();
		until(() -> GameControl.gameStatus == 3);
		assertEquals(18, board().enemies.get(board().enemies.size() - 1).type);
		float x = board().enemies.get(0).map_x;
		frames(5);
		// While the banner shows, run returns early and no enemy moves.
		assertEquals("the board waits for the banner", x, board().enemies.get(0).map_x, 0);
		until(() -> GameControl.gameStatus != 3);
		assertEquals(4, GameControl.gameStatus);
		frames(5);
		assertTrue(board().enemies.get(0).map_x > x);
	}

	@Test
	public void tutorialShowsItsFirstPagesThenTheRestAfterTheBoss() throws Exception {
		play(0);
		assertEquals(1, GameControl.gameStatus);
		// The first part shows seven pages and the part after the boss shows five.
		assertEquals(7, closeTech());
		assertEquals(4, GameControl.gameStatus);
		bossNext();
		until(() -> GameControl.gameStatus != 4);
		until(() -> GameControl.gameStatus != 3);
		assertEquals(5, closeTech());
		assertEquals(4, GameControl.gameStatus);
	}

	@Test
	public void inGameShopIsLockedInTrialAndUsesAndSellsItemsOnceBought() throws Exception {
		play(1);
		tap(470, 30);
		// In trial mode the shop button only shows the tip and the shop stays closed.
		assertTrue("trial: the tip", board().tipTime > 0);
		assertEquals(4, board().shop.status);
		DB.db.setGmode(1);
		tap(470, 30);
		until(() -> board().shop.status == 2);
		tap(400, 194);
		tap(400, 432);
		assertTrue("none left: nothing happens", board().freezeTime <= 0);
		DB.db.getNumbss()[1] = 2;
		tap(400, 432);
		assertTrue(board().freezeTime > 0);
		// Using the freeze item saved the lowered count.
		assertEquals(1, new DB().getNumbss()[1]);
		until(() -> board().shop.status == 4);
		tap(470, 30);
		until(() -> board().shop.status == 2);
		tap(587, 432);
		tap(536, 308);
		assertEquals(UNPAID, ShadowToast.getTextOfLatestToast());
		assertEquals(1, DB.db.getNumbss()[1]);
	}

	@Test
	public void moneyIsOnlyAddedByAGrantedPayment() throws Exception {
		play(1);
		int money = board().menoy;
		tap(360, 30);
		assertEquals(UNPAID, ShadowToast.getTextOfLatestToast());
		assertEquals(money, board().menoy);
		board().buyMenoy();
		assertEquals(money + 1000, board().menoy);
	}

	/** Plays level 0 in trial mode up to its trial stop. */
	private void toBuyPanel() throws Exception {
		play(0);
		closeTech();
		// Jumps to the wave where the trial stops.
		board().waveIndex = GameMapLayer.TRIAL_WAVES;
		board().waveTime = 0;
		until(() -> GameControl.gameStatus == 5);
		until(() -> buyPanel().status == 2);
	}

	@Test
	public void trialStopsLevelZeroUntilTheGameIsBought() throws Exception {
		toBuyPanel();
		tap(554, 435);
		tap(536, 308);
		assertEquals(UNPAID, ShadowToast.getTextOfLatestToast());
		// A refused payment leaves the panel up and the game in trial mode.
		assertEquals(5, GameControl.gameStatus);
		assertEquals(0, DB.db.getGmode());
		buyPanel().buyGame();
		// buyGame saves full mode. After the next panel (status 9) is tapped, play resumes and
		// enemies come.
		assertEquals(1, new DB().getGmode());
		until(() -> GameControl.gameStatus == 9);
		tap(400, 168);
		assertEquals(4, GameControl.gameStatus);
		until(() -> !board().enemies.isEmpty());
	}

	@Test
	public void trialPanelBackReturnsToTheMenu() throws Exception {
		toBuyPanel();
		tap(246, 435);
		until(() -> scene() instanceof GameMenuScene);
	}

	@Test
	public void towersAimAtTheFocusedObstacleInRangeElseAtTheEnemyFurthestAlong() throws Exception {
		play(1);
		MapData data = MapData.getInit();
		// The tower in cell (1, 3) measures range from (120, 280), and both enemies stand within
		// reach of it.
		GameMapLayer.Tower tower = new GameMapLayer.Tower(0, 1, 3, data);
		GameMapLayer.Enemy behind = new GameMapLayer.Enemy(0, data, new float[] { 100, 300 });
		GameMapLayer.Enemy ahead = new GameMapLayer.Enemy(0, data, new float[] { 140, 300 });
		behind.walked = 10;
		ahead.walked = 50;
		board().enemies.add(behind);
		board().enemies.add(ahead);
		assertSame(ahead, board().findTarget(tower));
		board().target = board().objects.get(0);
		assertSame("the box beside it", board().target, board().findTarget(tower));
		board().target = board().objects.get(1);
		// The second obstacle is out of this tower's range, so the enemy furthest along is chosen
		// instead.
		assertSame("the rock is out of range", ahead, board().findTarget(tower));
		ahead.setActionStatus(1, 0);
		assertSame("a dying enemy is no target", behind, board().findTarget(tower));
	}

	@Test
	public void itemsSpeedUpTowersFreezeEnemiesAndAddMoney() throws Exception {
		play(1);
		board().waveTime = 999;
		MapData data = MapData.getInit();
		GameMapLayer.Tower tower = new GameMapLayer.Tower(0, 8, 4, data);
		tower.reload = 1;
		board().towers.add(tower);
		GameMapLayer.Enemy enemy = new GameMapLayer.Enemy(0, data, new float[] { -40, 220 });
		board().enemies.add(enemy);
		DB.db.getNumbss()[0] = 2;
		board().useProp(0);
		assertEquals("speed-up counts itself down", 1, new DB().getNumbss()[0]);
		board().useProp(1);
		board().run(0.1f);
		// The speed-up drains the reload twice as fast: 1 - 2 * 0.1.
		assertEquals(0.8f, tower.reload, 0.001f);
		assertEquals("frozen", -40, enemy.map_x, 0);
		board().run(5);
		// The freeze has run out by now, so the enemy walks again.
		board().run(0.1f);
		assertTrue(enemy.map_x > -40);
		int money = board().menoy;
		board().useProp(2);
		assertEquals(money + 1000, board().menoy);
	}

	@Test
	public void trialStopsNoOtherLevel() throws Exception {
		play(1);
		board().waveIndex = GameMapLayer.TRIAL_WAVES;
		board().waveTime = 0;
		frames(1);
		assertEquals(4, GameControl.gameStatus);
		// Level 1 carries on past wave TRIAL_WAVES and sends its next enemy.
		assertEquals(1, board().enemies.size());
	}

	private BuyGameLayer buyPanel() {
		return (BuyGameLayer) field(scene(), "buyGame");
	}
}
