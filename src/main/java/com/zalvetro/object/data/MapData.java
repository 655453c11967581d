package com.zalvetro.object.data;

/**
 * The levels: tower kinds and their stats, each level's waves and each map type's layout. 32
 * levels, 8 per map type; the board is 10 x 6 cells of 80 px, row 0 being the top bar.
 */
public class MapData {
	private static MapData mapData;

	/** Stat bars 0..4 of the seven tower kinds: attack, fire rate, range. */
	public final int[] meData0 = { 2, 1, 2, 4, 3, 3, 2 };
	public final int[] meData1 = { 3, 2, 2, 1, 2, 4, 3 };
	public final int[] meData2 = { 2, 3, 2, 4, 3, 1, 3 };
	/** Build cost of each tower kind. */
	public final int[] meData4 = { 100, 120, 160, 180, 220, 260, 300 };
	/** The tower kinds each level offers. */
	public final int[][] armImage = new int[32][];
	/** [level][wave][group] = { enemy type, count }; types 18-20 are bosses. */
	public final int[][][][] enemyData = new int[32][][][];

	/** Hit points, speed (px/s) and reward of the 21 enemy types. */
	public final int[] enemyHp = new int[21];
	public final int[] enemySpeed = new int[21];
	public final int[] enemyMoney = new int[21];

	/** Per map type: the path's corner cells { col, row }, the carrot on the last one. */
	public final int[][][] path = {
			{ { -1, 2 }, { 3, 2 }, { 3, 4 }, { 7, 4 }, { 7, 2 }, { 9, 2 } },
			{ { -1, 4 }, { 2, 4 }, { 2, 1 }, { 5, 1 }, { 5, 4 }, { 8, 4 }, { 8, 2 } },
			{ { -1, 1 }, { 8, 1 }, { 8, 3 }, { 1, 3 }, { 1, 5 }, { 9, 5 } },
			{ { -1, 3 }, { 2, 3 }, { 2, 5 }, { 6, 5 }, { 6, 1 }, { 9, 1 } } };
	/** Per map type: obstacles { col, row, kind }; kind 0 a box (1 cell), 1 a rock (2 cells). */
	public final int[][][] obstacles = {
			{ { 1, 4, 0 }, { 5, 1, 1 }, { 8, 5, 0 } },
			{ { 0, 1, 0 }, { 6, 2, 1 }, { 3, 5, 0 } },
			{ { 4, 2, 1 }, { 0, 5, 0 }, { 5, 4, 0 } },
			{ { 0, 1, 1 }, { 4, 3, 0 }, { 8, 4, 0 } } };
	public final int[] obstacleHp = { 200, 500 };
	public final int[] obstacleMoney = { 50, 120 };
	public final int startMoney = 450;
	public final int carrotLife = 10;
	/** Money to hold at the end for the money star. */
	public final int[] moneyTarget = new int[32];

	private MapData() {
		for (int t = 0; t < 21; t++) {
			boolean boss = t >= 18;
			enemyHp[t] = boss ? 600 + 300 * (t - 18) : 60 + 25 * t;
			enemySpeed[t] = boss ? 35 : 50 + (t % 3) * 15;
			enemyMoney[t] = boss ? 150 : 14 + t;
		}
		for (int level = 0; level < 32; level++) {
			int type = level / 8;
			int step = level % 8;
			armImage[level] = step < 4 ? new int[] { type % 7, (type + 1) % 7 }
					: new int[] { type % 7, (type + 2) % 7, (type + 4) % 7 };
			int waves = 5 + step / 2;
			enemyData[level] = new int[waves][][];
			for (int w = 0; w < waves; w++) {
				int kind = Math.min(17, type * 4 + step / 2 + w / 2);
				enemyData[level][w] = new int[][] { { kind, 4 + w + step / 2 } };
			}
			// Level 0 shows its boss early, in its third wave; the others close with one.
			int bossWave = level == 0 ? 2 : waves - 1;
			enemyData[level][bossWave] = new int[][] { enemyData[level][bossWave][0], { 18 + type % 3, 1 } };
			moneyTarget[level] = 300 + 50 * step;
		}
	}

	public static MapData getInit() {
		if (mapData == null) {
			mapData = new MapData();
		}
		return mapData;
	}

	public static void purchData() {
		mapData = null;
	}
}
