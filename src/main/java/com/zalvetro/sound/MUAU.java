package com.zalvetro.sound;

import com.zalvetro.zwdzxgs.R;

/**
 * Keys of the effects (MuAuPlayer.loadAudioData maps each to its sound) and the music tracks.
 */
public class MUAU {
	public static final int DIS = 0;
	public static final int LOAD = 1;

	public static final int BUTTON = 0, CHANGE_SCREEN = 1, CROP = 2, ENEMY_DIE = 3, FAILURE = 4, HIT_OBJ = 5,
			LAYER_NUM = 6, MINE0 = 7, MINE1 = 8, MINE2 = 9, MINE3 = 10, MINE4 = 11, MINE5 = 12, MINE6 = 13,
			READY_START = 14, S_ENEMY = 15, SEL_LAYER = 16, SELL = 17, SHOW_SCREEN = 18, SUC_STAR = 19,
			SUCCESS = 20, UPGRADE = 21, RELIVE = 22;

	/** 0 the menu's music, 1 a level's. */
	public static final int[] menus = { R.raw.mu0, R.raw.music };
}
