/*
 * Plays level 1 through LevelTest's touch and frame helpers to check building, upgrading, selling,
 * tower fire, kill rewards, the wave counter, carrot damage and the win. Taps are given in screen
 * pixels, so (200, 280) is cell column 2, row 3.
 */
package com.zalvetro.object.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zalvetro.control.GameControl;
import com.zalvetro.object.sprite.SpriteObject;
import com.zalvetro.object.sprite.bullets.BulletSpx;
import com.zalvetro.object.sprite.bullets.BulletSprite0;

import org.junit.Test;

public class GameMapLayerTest extends LevelTest {
	@Test
	public void aFreeCellBuildsWhatTheMoneyCoversAndATapElsewhereClosesTheRing() throws Exception {
		play(1);
		GameMapLayer b = board();
		// Cell (2, 3) is free, so this opens the build ring.
		tap(200, 280);
		assertTrue("a free cell opens the build ring", b.isAdd);
		b.menoy = 110;
		frames(12);
		// The ring's right choice is kind 1, which is refused here for lack of money.
		tap(278, 280);
		assertEquals("kind 1 costs 120: refused", 110, b.menoy);
		assertTrue(b.towers.isEmpty());
		assertTrue(b.isAdd);
		// The ring's left choice builds kind 0 for 100, leaving 10.
		tap(122, 280);
		assertEquals("kind 0 costs 100", 10, b.menoy);
		assertEquals(0, b.towers.get(0).kind);
		assertEquals(2, b.towers.get(0).col);
		assertEquals(3, b.towers.get(0).row);
		assertFalse(b.isAdd);
		tap(440, 280);
		assertTrue(b.isAdd);
		// (40, 200) is on the path, so the ring closes without a build.
		tap(40, 200);
		assertFalse("a tap on the path closes it", b.isAdd);
		assertEquals(1, b.towers.size());
	}

	@Test
	public void upgradeCostsMoneyAndStrengthensSellGivesHalfBackAndFreesTheCell() throws Exception {
		play(1);
		GameMapLayer b = board();
		tap(200, 280);
		tap(122, 280);
		GameMapLayer.Tower t = b.towers.get(0);
		float attack = t.attack(), range = t.range();
		tap(200, 280);
		assertTrue("a tower opens its ring", b.isDelUp);
		tap(278, 280);
		// 450 starting money less a 100 build and a 100 upgrade.
		assertEquals(450 - 100 - 100, b.menoy);
		assertEquals(2, t.level);
		assertTrue(t.attack() > attack && t.range() > range);
		tap(200, 280);
		b.menoy = 100;
		tap(278, 280);
		assertEquals("the next costs 150: refused", 2, t.level);
		assertEquals(100, b.menoy);
		// Selling returns half of the 200 spent.
		tap(122, 280);
		assertEquals(100 + 100, b.menoy);
		assertTrue(b.towers.isEmpty());
		tap(200, 280);
		assertTrue("the cell is free again", b.isAdd);
	}

	@Test
	public void towersShootTheWaveAShotTakesItsAttackAKillPaysAndTheBarShowsThem() throws Exception {
		play(1);
		GameMapLayer b = board();
		tap(200, 280);
		tap(122, 280);
		// The money bar draws 350 digit by digit at x 20, 30 and 40.
		assertTrue("money 350", shows(3, 20, 23) && shows(5, 30, 23) && shows(0, 40, 23));
		until(() -> !b.bullets.isEmpty());
		BulletSpx shot = b.bullets.get(0);
		assertTrue(shot instanceof BulletSprite0);
		SpriteObject enemy = shot.actEnemy.get();
		assertSame(b.enemies.get(0), enemy);
		float hp = enemy.hp;
		until(() -> shot.isDead);
		// A level-1 kind-0 tower hits for 30.
		assertEquals(hp - 30, enemy.hp, 0.01);
		int money = b.menoy;
		until(() -> b.menoy > money);
		assertEquals("type 0 pays 14", money + 14, b.menoy);
		assertEquals(1, b.enemies.stream().filter(e -> e.actionStatus == 1).count());
		until(() -> b.waveIndex == 1);
		// After the first wave is fully sent, the counter still shows wave 1 of 5.
		assertTrue("wave 1 of 5 while its last walk", shows(1, 180, 23) && shows(5, 230, 23));
	}

	@Test
	public void anEnemyAtTheCarrotCostsALifeAndTheLevelIsWonOnlyOnceTheLastWaveIsGone() throws Exception {
		play(1);
		until(() -> hasEnemy());
		lastWaveSent();
		tap(571, 43);
		frames(100);
		assertEquals("the enemy still walks", 0, GameControl.gameLayer);
		assertEquals(10, lifeLeft());
		until(() -> !hasEnemy());
		assertEquals(9, lifeLeft());
		frames(1);
		// After the carrot is hit and the last wave is gone, the scene moves to status 6.
		assertEquals("won", 6, GameControl.gameStatus);
	}
}
