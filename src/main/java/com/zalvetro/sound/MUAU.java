package com.zalvetro.sound;

import com.zalvetro.zwdzxgs.R;

/**
 * Keys of the effects (MuAuPlayer.loadAudioData maps each to its sound) and the music tracks.
 */
public class MUAU {
	public static final int DIS = 0;
	public static final int LOAD = 1;

	public static final int a0 = 0, a1 = 1, a2 = 2, a3 = 3, a4 = 4, a5 = 5, a6 = 6, a7 = 7, a8 = 8, a9 = 9,
			a10 = 10, a11 = 11, a12 = 12, a13 = 13, a14 = 14, a15 = 15, a16 = 16, a17 = 17, a18 = 18,
			a19 = 19, a20 = 20, a21 = 21, a22 = 22;

	/** 0 the menu's music, 1 a level's. */
	public static final int[] menus = { R.raw.mu0, R.raw.music };
}
