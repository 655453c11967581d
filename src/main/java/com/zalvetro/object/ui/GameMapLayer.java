/*
 * Runs one tower-defence level on a 10 x 6 grid of 80 px cells. loadingData builds the grid, the
 * enemy path and the obstacles from MapData for GameData.mapIndex. Each frame of play, run
 * advances spawning, enemy movement, tower fire, bullets and effects, and paint draws the board,
 * the units and the top bar. keyAction turns touches into building, upgrading, selling or focusing
 * an obstacle. The cells array is the shared state that keeps towers off the path, the obstacles,
 * the top row and the carrot. It changes when a tower is built or sold and when an obstacle falls.
 * getInit creates the instance and loadingData must run before run, paint or keyAction, because
 * data, carrot and shop stay null until then.
 */
package com.zalvetro.object.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.eff.EffCtrl;
import com.gameFrame.pic.Pic;
import com.gameFrame.spx.SpxCtrl;
import com.gameFrame.ui.UICtrl;
import com.gameFrame.util.A;
import com.zalvetro.control.GameControl;
import com.zalvetro.db.DB;
import com.zalvetro.object.controller.SelectToAdd;
import com.zalvetro.object.controller.SelectToDelUp;
import com.zalvetro.object.data.GameData;
import com.zalvetro.object.data.MapData;
import com.zalvetro.object.sprite.ActtackObject;
import com.zalvetro.object.sprite.SpriteObject;
import com.zalvetro.object.sprite.bullets.BulletSprite0;
import com.zalvetro.object.sprite.bullets.BulletSpx;
import com.zalvetro.sound.MUAU;
import com.zalvetro.sound.MuAuPlayer;
import com.zalvetro.zwdzxgs.GameMainActivity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The board of a level: 10 x 6 cells of 80 px (row 0 is the top bar). Enemies walk the map
 * type's path to the carrot wave after wave; the player builds, upgrades and sells towers on
 * free cells. It reports to GameScene through GameControl: gameLayer 2 won, 3 carrot lost;
 * gameStatus 1 tutorial, 3 boss banner, 4 play, 5 buy panel (trial over).
 */
public class GameMapLayer {
	/**
	 * The one board in use: getInit sets it and purchData clears it, so other code reaches the
	 * board through this field.
	 */
	public static GameMapLayer mLayer;

	/** Waves that level 0 plays before the trial stops it. */
	public static final int TRIAL_WAVES = 3;
	/**
	 * Cell states kept in cells. A tap on a FREE cell opens the build ring and a tap on a TOWER
	 * cell opens the upgrade/sell ring; other cells ignore taps. Row 0 and the carrot's cell are
	 * BLOCKED.
	 */
	private static final int FREE = 0, PATH = 1, OBSTACLE = 2, TOWER = 3, BLOCKED = 4;
	/** Where the tutorial pages point (ring centres), page by page; pages 0-6 come first. */
	private static final int[][] techPoint = { { 120, 120 }, { 120, 280 }, { 60, 30 }, { 664, 43 },
			{ 571, 43 }, { 755, 43 }, { 700, 400 }, { 100, 200 }, { 470, 30 }, { 360, 30 },
			{ 700, 300 }, { 120, 400 } };

	/**
	 * The player's money. Building and upgrading lower it. Kills, cleared obstacles, sales, prop 2
	 * and buyMenoy raise it. It is painted at the top left.
	 */
	public int menoy;
	/**
	 * Carrot lives. They start at data.carrotLife and relive sets them back to that value. An
	 * enemy that reaches the end takes 1, or 3 if its type is 18 or more.
	 */
	int life;
	/**
	 * Obstacles destroyed so far, handed to SuccessLayer by initResult.
	 */
	int objNum;
	private MapData data;
	private int level;
	/**
	 * Path corners in board pixels, in walking order; enemies start at points[0] and head for
	 * points[1].
	 */
	private float[][] points;
	/**
	 * Indexed [column][row], 10 by 6, holding the FREE..BLOCKED states.
	 */
	private int[][] cells;
	/**
	 * The spawn cursor. groupIndex and sentInGroup both at 0 means the board is between waves, and
	 * spawn then waits for the board to clear.
	 */
	int waveIndex, groupIndex, sentInGroup;
	/**
	 * Seconds until the next spawn: 3 before the first enemy, 1 between enemies and 2 after a
	 * wave's last enemy.
	 */
	float waveTime;
	private boolean isMapPause;
	/**
	 * Countdowns in seconds. run lowers speedTime and freezeTime on every frame of play, so they
	 * fall below zero; only whether they are above zero is read.
	 */
	float speedTime, freezeTime, tipTime;

	/**
	 * Enemies stay in this list while their dying animation plays, until isDead removes them.
	 */
	ArrayList<Enemy> enemies = new ArrayList<Enemy>();
	ArrayList<Tower> towers = new ArrayList<Tower>();
	/**
	 * The obstacles; each one's collon rectangle is both its tap area and its hit box.
	 */
	ArrayList<ActtackObject> objects = new ArrayList<ActtackObject>();
	ArrayList<BulletSpx> bullets = new ArrayList<BulletSpx>();
	private ArrayList<SpriteObject> effects = new ArrayList<SpriteObject>();
	private SpriteObject carrot;
	/**
	 * The obstacle the player tapped to focus. It is cleared when tapped again or when it is
	 * destroyed.
	 */
	ActtackObject target;
	/**
	 * Obstacle count at load, passed to SuccessLayer next to objNum.
	 */
	private int objTotal;

	private SelectToAdd addRing;
	private SelectToDelUp delUpRing;
	boolean isAdd, isDelUp;
	private int ringCol, ringRow;
	private Tower ringTower;
	private JJButton shopButton, moneyButton;
	ShopLayer shop;
	TechImage tech;
	/**
	 * Last tutorial page of the current run of pages: 6 for the first part, 11 after the boss.
	 */
	private int techEnd;

	public static GameMapLayer getInit() {
		mLayer = new GameMapLayer();
		return mLayer;
	}

	/**
	 * Drops the static reference so the finished board is no longer held.
	 */
	public static void purchData() {
		mLayer = null;
	}

	/**
	 * Always 0, so board and screen coordinates coincide in every map_ to abs_ conversion.
	 */
	public int getCamera_x() {
		return 0;
	}

	public int getCamera_y() {
		return 0;
	}

	public void loadingData() {
		data = MapData.getInit();
		level = GameData.mapIndex;
		// Eight levels share one map type, so levels 0-7 use path[0] and obstacles[0], levels 8-15
		// use path[1], and so on.
		int mapType = level / 8;
		GameData.isPause = false;
		GameControl.gameLayer = 0;
		menoy = data.startMoney;
		life = data.carrotLife;
		waveTime = 3;
		// Every cell starts FREE (0), apart from the top row, which holds the money and wave bar.
		cells = new int[10][6];
		for (int c = 0; c < 10; c++) {
			cells[c][0] = BLOCKED;
		}
		int[][] corners = data.path[mapType];
		points = new float[corners.length][];
		for (int i = 0; i < corners.length; i++) {
			// Corner (col, row) becomes pixel (col*80+40, row*80+60): centred across the cell and
			// 20 px below its middle. For example, (3, 2) gives (280, 220).
			points[i] = new float[] { corners[i][0] * 80 + 40, corners[i][1] * 80 + 60 };
			if (i > 0) {
				// A corner may lie off the left edge, so marking starts at column 0. For example,
				// corners (-1, 2) then (3, 2) mark cells 0 to 3 of row 2 as PATH, stepping one
				// cell at a time toward the next corner.
				int c = Math.max(0, corners[i - 1][0]), r = corners[i - 1][1];
				while (true) {
					cells[c][r] = PATH;
					if (c == corners[i][0] && r == corners[i][1]) {
						break;
					}
					c += Integer.signum(corners[i][0] - c);
					r += Integer.signum(corners[i][1] - r);
				}
			}
		}
		int[] end = corners[corners.length - 1];
		// The carrot's cell is BLOCKED so no tower can be built on it.
		cells[end[0]][end[1]] = BLOCKED;
		carrot = new SpriteObject(UICtrl.uic, 0);
		carrot.map_x = end[0] * 80 + 40;
		carrot.map_y = end[1] * 80 + 75;
		carrot.setAbsXY(carrot.map_x - getCamera_x(), carrot.map_y - getCamera_y());
		for (int[] o : data.obstacles[mapType]) {
			// Each obstacle entry is {column, row, size}, and it covers size+1 cells of its row.
			// For example, {2, 4, 1} marks columns 2 and 3 and gets a hit box inset by 10 px: x
			// 170..310, y 330..390. Its picture, hp and money depend on size.
			int w = o[2] + 1;
			for (int c = o[0]; c < o[0] + w; c++) {
				cells[c][o[1]] = OBSTACLE;
			}
			objects.add(new ActtackObject(Pic.imageSrcs(81 - o[2]), new RectF(o[0] * 80 + 10, o[1] * 80 + 10,
					(o[0] + w) * 80 - 10, o[1] * 80 + 70), data.obstacleHp[o[2]], data.obstacleMoney[o[2]]));
		}
		objTotal = objects.size();
		// The build ring offers the tower kinds listed for this level.
		addRing = new SelectToAdd(data.armImage[level]);
		delUpRing = new SelectToDelUp();
		shopButton = new JJButton(Pic.imageSrcs(190), Pic.imageSrcs(191));
		shopButton.setPosition(440, 0);
		moneyButton = new JJButton(Pic.imageSrcs(54), Pic.imageSrcs(55));
		moneyButton.setPosition(300, 10);
		shop = new ShopLayer(true);
	}

	public void distingData() {
		// Empties the lists of units, obstacles, bullets and effects; the other fields stay as
		// they are.
		enemies.clear();
		towers.clear();
		objects.clear();
		bullets.clear();
		effects.clear();
	}

	public void run(float dt) {
		// The tip countdown keeps running even while play is stopped, so the trial tip fades on
		// its own.
		if (tipTime > 0) {
			tipTime -= dt;
		}
		// Status 3 on a tutorial page means it was closed. The next page follows until techEnd,
		// and then play resumes.
		if (GameControl.gameStatus == 1 && tech.status == 3) {
			if (tech.index < techEnd) {
				nextTech();
			} else {
				GameControl.gameStatus = 4;
			}
		}
		// Play advances only in gameStatus 4, while neither the game nor the map is paused and the
		// shop is closed (status 4). Banners, the tutorial and the buy panel therefore freeze the
		// board.
		if (GameControl.gameStatus != 4 || GameData.isPause || isMapPause || shop.status != 4) {
			return;
		}
		speedTime -= dt;
		freezeTime -= dt;
		carrot.runX(dt);
		spawn(dt);
		Iterator<Enemy> ie = enemies.iterator();
		while (ie.hasNext()) {
			Enemy e = ie.next();
			// Dying enemies and, during a freeze, all enemies stop walking, but runX still
			// animates them.
			if (e.actionStatus != 1 && freezeTime <= 0) {
				e.move(dt, points);
			}
			e.runX(dt);
			e.setAbsXY(e.map_x - getCamera_x(), e.map_y - getCamera_y());
			// An enemy stays listed through its dying animation; isPaid makes its reward, sound
			// and effect happen once.
			if (e.actionStatus == 1 && !e.isPaid) {
				e.isPaid = true;
				menoy += data.enemyMoney[e.type];
				MuAuPlayer.muaup.aupStart(MUAU.ENEMY_DIE);
				addEffect(3, e.map_x, e.map_y);
			}
			// point passes the last index once the enemy has reached the final corner, which is
			// the carrot.
			if (e.point >= points.length && e.actionStatus != 1) {
				e.isDead = true;
				life -= e.type >= 18 ? 3 : 1;
				carrot.setActionStatus(1, 2);
				// The gameLayer check keeps a level that is already won or lost from changing its
				// outcome.
				if (life <= 0 && GameControl.gameLayer == 0) {
					life = 0;
					GameControl.gameLayer = 3;
				}
			}
			if (e.isDead) {
				ie.remove();
			}
		}
		Iterator<ActtackObject> io = objects.iterator();
		while (io.hasNext()) {
			ActtackObject o = io.next();
			if (o.isDead) {
				io.remove();
				menoy += o.money;
				objNum++;
				// Frees every cell the hit box spans. For example, left 170, right 310 and top 330
				// free columns 2 and 3 of row 4.
				for (int c = (int) o.collon.left / 80; c <= (int) o.collon.right / 80; c++) {
					cells[c][(int) o.collon.top / 80] = FREE;
				}
				if (target == o) {
					target = null;
				}
				addEffect(1, o.map_x, o.map_y);
			}
		}
		for (Tower t : towers) {
			t.runX(dt);
			// The speed-up doubles how fast the reload runs down. For example, with dt 0.1, reload
			// 1 becomes 0.8.
			t.reload -= speedTime > 0 ? dt * 2 : dt;
			// With no target the reload stays at or below zero, so the tower fires as soon as
			// something comes into range.
			if (t.reload <= 0) {
				SpriteObject aim = findTarget(t);
				if (aim != null) {
					t.reload = t.interval();
					t.setActionStatus(1, 2);
					bullets.add(new BulletSprite0(t.attack(), aim, t.map_x, t.map_y - 40, 400));
					// MINE0 plus the kind picks one of the seven shot sounds MINE0..MINE6.
					MuAuPlayer.muaup.aupStart(MUAU.MINE0 + t.kind);
				}
			}
		}
		Iterator<BulletSpx> ib = bullets.iterator();
		while (ib.hasNext()) {
			BulletSpx b = ib.next();
			b.runX(dt);
			if (b.isDead) {
				ib.remove();
				addEffect(2, b.map_x, b.map_y + 20);
			}
		}
		Iterator<SpriteObject> ief = effects.iterator();
		while (ief.hasNext()) {
			SpriteObject ef = ief.next();
			ef.runX(dt);
			if (ef.isDead) {
				ief.remove();
			}
		}
		// The level is won once every wave has been sent and the last enemy is gone, including
		// enemies that are still dying.
		if (waveIndex >= data.enemyData[level].length && enemies.isEmpty() && GameControl.gameLayer == 0) {
			GameControl.gameLayer = 2;
		}
	}

	/** Sends the groups of the wave one enemy a second; the next wave comes once the board is clear. */
	private void spawn(float dt) {
		int[][][] waves = data.enemyData[level];
		// Between waves, spawning waits until the board is empty, and the countdown does not run
		// meanwhile.
		if (waveIndex >= waves.length || (groupIndex == 0 && sentInGroup == 0 && !enemies.isEmpty())) {
			return;
		}
		waveTime -= dt;
		if (waveTime > 0) {
			return;
		}
		// The trial stop: in game mode 0, level 0 halts when wave TRIAL_WAVES is about to start,
		// after three full waves. Status 5 then stops run until it changes.
		if (groupIndex == 0 && sentInGroup == 0 && level == 0 && waveIndex == TRIAL_WAVES
				&& DB.db.getGmode() == 0) {
			GameControl.gameStatus = 5;
			return;
		}
		// A group is {enemy type, count}. For example, a wave [[0, 3], [18, 1]] sends three type-0
		// enemies one second apart, then the boss, and then moves to the next wave with a 2 s
		// pause.
		int[] group = waves[waveIndex][groupIndex];
		Enemy e = new Enemy(group[0], data, points[0]);
		enemies.add(e);
		if (e.type >= 18) {
			// Status 3 shows the boss banner and holds the board through run's status check.
			GameControl.gameStatus = 3;
		}
		waveTime = 1;
		if (++sentInGroup >= group[1]) {
			sentInGroup = 0;
			if (++groupIndex >= waves[waveIndex].length) {
				groupIndex = 0;
				waveIndex++;
				waveTime = 2;
			}
		}
	}

	/** The focused obstacle when it is in range, else the enemy in range furthest along the path. */
	SpriteObject findTarget(Tower t) {
		if (target != null && t.inRange(target.collon.centerX(), target.collon.centerY())) {
			return target;
		}
		Enemy best = null;
		for (Enemy e : enemies) {
			// An enemy is tested 25 px above its feet. walked decides which enemy is furthest
			// along, and on a tie the earlier-spawned enemy is kept.
			if (e.actionStatus != 1 && t.inRange(e.map_x, e.map_y - 25) && (best == null || e.walked > best.walked)) {
				best = e;
			}
		}
		return best;
	}

	/**
	 * id picks the UICtrl animation: 1 for a build or a destroyed obstacle, 2 for a bullet hit, 3
	 * for an enemy death. Each frame lasts 0.08 s, and the effect is removed once it reports
	 * isDead.
	 */
	private void addEffect(int id, float x, float y) {
		SpriteObject ef = new SpriteObject(UICtrl.uic, id);
		ef.setActionStatus(0, 0);
		ef.actionDelay = 0.08f;
		ef.setAbsXY(x - getCamera_x(), y - getCamera_y());
		effects.add(ef);
	}

	/**
	 * Draws back to front: cells, obstacles, focus mark, towers, carrot, enemies with hp bars,
	 * bullets, effects, the top bar and the rings, then the tutorial and the shop on top.
	 */
	public void paint(Canvas canvas, Paint paint, int x, int y) {
		canvas.save();
		canvas.translate(x, y);
		int color = paint.getColor();
		for (int c = 0; c < 10; c++) {
			for (int r = 0; r < 6; r++) {
				// The top row is dark, path cells are sand-coloured, and other cells alternate two
				// greens in a checkerboard.
				paint.setColor(r == 0 ? 0xff2a3a26
						: cells[c][r] == PATH ? 0xffc8a868 : (c + r) % 2 == 0 ? 0xff4f8a3c : 0xff468034);
				canvas.drawRect(c * 80, r * 80, c * 80 + 80, r * 80 + 80, paint);
			}
		}
		paint.setColor(color);
		for (ActtackObject o : objects) {
			o.paintX(canvas, paint);
		}
		if (target != null) {
			canvas.drawBitmap(Pic.imageSrcs(188), target.collon.centerX() - 30, target.collon.top - 30, paint);
		}
		for (Tower t : towers) {
			canvas.save();
			// Towers grow 10% per level around their foot point: 1.0, 1.1 and 1.2 for levels 1 to
			// 3.
			canvas.scale(1 + 0.1f * (t.level - 1), 1 + 0.1f * (t.level - 1), t.abs_x, t.abs_y);
			t.paintX(canvas, paint);
			if (speedTime > 0) {
				UICtrl.uic.paint(canvas, paint, 5, 0, 0, t.abs_x, t.abs_y);
			}
			canvas.restore();
		}
		carrot.paintX(canvas, paint);
		A.a.paintNum(canvas, paint, Pic.imageSrcs(61), life, carrot.abs_x + 10, carrot.abs_y - 70);
		for (Enemy e : enemies) {
			e.paintX(canvas, paint);
			if (freezeTime > 0) {
				UICtrl.uic.paint(canvas, paint, 4, 0, 0, e.abs_x, e.abs_y);
			}
			paint.setColor(Color.RED);
			// The hp bar sits higher over bosses (type 18 and up) and is 40 px at full hp, with
			// negative hp drawn as empty. For example, 30 of 60 hp gives 20 px.
			float top = e.abs_y - (e.type >= 18 ? 88 : 58);
			canvas.drawRect(e.abs_x - 20, top, e.abs_x - 20 + 40 * Math.max(0, e.hp) / data.enemyHp[e.type], top + 4,
					paint);
			paint.setColor(color);
		}
		for (BulletSpx b : bullets) {
			b.paint(canvas, paint);
		}
		for (SpriteObject ef : effects) {
			ef.paintX(canvas, paint);
		}
		canvas.drawBitmap(Pic.imageSrcs(53), 0, 0, paint);
		A.a.paintNum(canvas, paint, Pic.imageSrcs(61), menoy, 20, 23);
		int waves = data.enemyData[level].length;
		// waveIndex counts waves that have been fully sent, so one is added while a wave is
		// part-way out. The minimum of 1 shows 1 before the first enemy appears.
		int wave = waveIndex + (groupIndex > 0 || sentInGroup > 0 ? 1 : 0);
		A.a.paintNum(canvas, paint, Pic.imageSrcs(61), Math.max(1, wave), 180, 23);
		A.a.paintNum(canvas, paint, Pic.imageSrcs(61), waves, 230, 23);
		paint.setColor(Color.WHITE);
		// The slash between the current wave number and the wave count.
		canvas.drawLine(224, 21, 214, 39, paint);
		paint.setColor(color);
		moneyButton.paint(canvas, paint);
		shopButton.paint(canvas, paint);
		if (isAdd) {
			addRing.paint(canvas, paint);
		}
		if (isDelUp) {
			delUpRing.paint(canvas, paint);
		}
		if (tipTime > 0) {
			canvas.drawBitmap(Pic.imageSrcs(210), 142, 179, paint);
			canvas.drawBitmap(Pic.imageSrcs(209), 244, 200, paint);
		}
		if (GameControl.gameStatus == 1) {
			tech.paintTech(canvas, paint);
		}
		shop.paint(canvas, paint);
		canvas.restore();
	}

	/**
	 * Touches go to the first layer that claims them: the tutorial, the open shop, the two top
	 * buttons, an open ring, and finally the board. Event type 1 is the release.
	 */
	public void keyAction(TouchEvent te) {
		if (GameControl.gameStatus == 1) {
			if (tech.keyAction(te) == 3) {
				MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
				tech.endTech();
			}
			return;
		}
		if (shop.status != 4) {
			shop.keyAction(te);
			return;
		}
		if (shopButton.keyAction(te) == 3) {
			MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
			// In trial mode the shop button only shows the tip.
			if (DB.db.getGmode() == 0) {
				tipTime = 2.1f;
			} else {
				shop.showShop();
			}
			return;
		}
		if (moneyButton.keyAction(te) == 3) {
			MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
			// The money purchase is handed to the activity's handler; money arrives later through
			// buyMenoy.
			GameMainActivity.mHandler.sendEmptyMessage(13);
			return;
		}
		if (isAdd) {
			int kind = addRing.keyAction(te);
			if (kind >= 0) {
				build(kind);
			} else if (kind == -1 && te.getEventTye() == 1) {
				isAdd = false;
			}
			return;
		}
		if (isDelUp) {
			switch (delUpRing.keyAction(te)) {
			case 0:
				// The upgrade needs the whole cost, and otherwise nothing changes and the ring
				// stays open. For example, with a build cost of 100, going to level 2 costs 100
				// and going to level 3 costs 150.
				if (menoy >= ringTower.upCost()) {
					menoy -= ringTower.upCost();
					ringTower.spent += ringTower.upCost();
					ringTower.level++;
					MuAuPlayer.muaup.aupStart(MUAU.UPGRADE);
					isDelUp = false;
				}
				break;
			case 1:
				// Selling refunds half of everything spent. For example, a 100 build plus a 100
				// upgrade gives 100 back.
				menoy += ringTower.spent / 2;
				towers.remove(ringTower);
				cells[ringTower.col][ringTower.row] = FREE;
				MuAuPlayer.muaup.aupStart(MUAU.SELL);
				isDelUp = false;
				break;
			default:
				if (te.getEventTye() == 1) {
					isDelUp = false;
				}
				break;
			}
			return;
		}
		if (te.getEventTye() != 1) {
			return;
		}
		float mx = te.point.x + getCamera_x(), my = te.point.y + getCamera_y();
		// A tap on an obstacle toggles its focus and takes priority over the cell beneath it.
		for (ActtackObject o : objects) {
			if (o.collon.contains(mx, my)) {
				target = target == o ? null : o;
				return;
			}
		}
		ringCol = (int) mx / 80;
		ringRow = (int) my / 80;
		if (ringCol < 0 || ringCol >= 10 || ringRow < 0 || ringRow >= 6) {
			return;
		}
		int cx = ringCol * 80 + 40, cy = ringRow * 80 + 40;
		// Path, obstacle and blocked cells open no ring.
		switch (cells[ringCol][ringRow]) {
		case FREE:
			addRing.setMap_xy(cx, cy);
			isAdd = true;
			break;
		case TOWER:
			for (Tower t : towers) {
				if (t.col == ringCol && t.row == ringRow) {
					ringTower = t;
				}
			}
			// The ring shows the range, the next cost and the refund, and it offers an upgrade
			// only below level 3.
			delUpRing.setMap_xy((int) ringTower.range(), cx, cy, ringTower.upCost(), ringTower.spent / 2,
					ringTower.level < 3);
			delUpRing.updateAbs_xy(cx - getCamera_x(), cy - getCamera_y());
			isDelUp = true;
			break;
		}
	}

	private void build(int kind) {
		// meData4 holds each kind's build price, and it also counts as the first amount spent for
		// the refund.
		int cost = data.meData4[kind];
		menoy -= cost;
		Tower t = new Tower(kind, ringCol, ringRow, data);
		t.spent = cost;
		t.setAbsXY(t.map_x - getCamera_x(), t.map_y - getCamera_y());
		towers.add(t);
		cells[ringCol][ringRow] = TOWER;
		addEffect(1, t.map_x, t.map_y);
		MuAuPlayer.muaup.aupStart(MUAU.CROP);
		isAdd = false;
	}

	/** 0 speeds the towers up for 10 s, 1 freezes the enemies for 5 s, 2 adds 1000 money. */
	public void useProp(int i) {
		switch (i) {
		case 0:
			// Only the speed-up lowers and saves the stored item count here.
			DB.db.getNumbss()[0]--;
			DB.db.saveDB();
			speedTime = 10;
			break;
		case 1:
			freezeTime = 5;
			break;
		case 2:
			menoy += 1000;
			break;
		}
	}

	/** What a granted money purchase gives. */
	public void buyMenoy() {
		menoy += 1000;
	}

	public void relive() {
		// Only the lives and the sound are reset here; the other board state is left as it was.
		life = data.carrotLife;
		MuAuPlayer.muaup.aupStart(MUAU.RELIVE);
	}

	public void pauseMap() {
		isMapPause = true;
	}

	public void refreshMapBuff() {
		isMapPause = false;
	}

	public void loadingC() {
		isAdd = false;
		isDelUp = false;
		MuAuPlayer.muaup.aupStart(MUAU.FAILURE);
	}

	/** After the level banner: level 0's first tutorial pages, else play. */
	public void startTech() {
		if (level == 0) {
			tech = new TechImage();
			techEnd = 6;
			nextTech();
			GameControl.gameStatus = 1;
		} else {
			GameControl.gameStatus = 4;
		}
	}

	/** After the boss banner: the rest of level 0's tutorial. */
	public void showTech() {
		// The second part opens only when the first part ended on page 6, which keeps it to level
		// 0.
		if (tech != null && tech.index == 6) {
			techEnd = 11;
			nextTech();
			GameControl.gameStatus = 1;
		}
	}

	private void nextTech() {
		// The next page points at techPoint[index + 1], and subtracting 76 turns that ring centre
		// into the image's top-left corner.
		int[] p = techPoint[tech.index + 1];
		// Page 1 does not fly in (TechImage): it starts where the pages land.
		int[] from = tech.index == 0 ? new int[] { 201, 45 } : p;
		tech.setXY(from[0], from[1], 201, 45, p[0] - 76, p[1] - 76);
	}

	public SuccessLayer initResult() {
		// The star inputs: obstacles cleared out of the total, lives left out of the start, and
		// money against the level's target. Level 31 alone passes 2 as the last argument.
		return new SuccessLayer(objNum, life, menoy, objTotal, data.carrotLife, data.moneyTarget[level], level == 31 ? 2 : 0);
	}

	static class Enemy extends SpriteObject {
		int type;
		/**
		 * Index of the corner being walked to. It starts at 1 because the enemy spawns on
		 * points[0].
		 */
		int point = 1;
		float speed;
		/**
		 * Total distance covered, which findTarget uses to rank enemies.
		 */
		float walked;
		boolean isPaid;

		Enemy(int type, MapData data, float[] start) {
			super(EffCtrl.effc, type);
			this.type = type;
			hp = data.enemyHp[type];
			speed = data.enemySpeed[type];
			map_x = start[0];
			map_y = start[1];
		}

		/**
		 * Any step left over after reaching a corner carries on toward the next one. For example,
		 * 10 px short of a corner with a 25 px step, the enemy lands on the corner and goes 15 px
		 * further.
		 */
		void move(float dt, float[][] points) {
			float step = speed * dt;
			walked += step;
			while (step > 0 && point < points.length) {
				float dx = points[point][0] - map_x, dy = points[point][1] - map_y;
				float d = (float) Math.hypot(dx, dy);
				if (d <= step) {
					map_x = points[point][0];
					map_y = points[point][1];
					step -= d;
					point++;
				} else {
					map_x += dx / d * step;
					map_y += dy / d * step;
					step = 0;
				}
			}
		}
	}

	static class Tower extends SpriteObject {
		int kind, col, row;
		int level = 1;
		int spent;
		float reload;
		private MapData data;

		Tower(int kind, int col, int row, MapData data) {
			super(SpxCtrl.sc, kind);
			this.kind = kind;
			this.col = col;
			this.row = row;
			this.data = data;
			map_x = col * 80 + 40;
			// 70 px below the cell's top, near its bottom edge, where the tower stands.
			map_y = row * 80 + 70;
		}

		float attack() {
			// For example, meData0 of 2 gives 30 at level 1 and 45 at level 2.
			return (10 + 10 * data.meData0[kind]) * (1 + 0.5f * (level - 1));
		}

		float interval() {
			// Seconds between shots; for example, meData1 of 1 gives 1.0 s.
			return 1.2f - 0.2f * data.meData1[kind];
		}

		float range() {
			// For example, meData2 of 1 gives 105 px at level 1 and 120 px at level 2.
			return 80 + 25 * data.meData2[kind] + 15 * (level - 1);
		}

		int upCost() {
			// Integer division: a price of 100 gives 100 to reach level 2 and 150 to reach level
			// 3.
			return data.meData4[kind] * (level + 1) / 2;
		}

		boolean inRange(float x, float y) {
			// Distance is measured from 30 px above the tower's foot point.
			return Math.hypot(x - map_x, y - (map_y - 30)) <= range();
		}
	}
}
