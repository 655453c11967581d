/*
 * Shared screen size, frame rate and font metrics, plus two mutable static flags for music and
 * sound effects that MusicButton and SoundButton read on each paint and flip on touch.
 */
package com.zalvetro.control;

public class PS {

	public static final int screenw = 800;
	public static final int screenh = 480;
	public static final int gameFPS = 30;
	public static final int FONTSIZE = 20;
	public static final int FONT_LINEW = 1;
	public static final int FONT_OFFSETH = 2;
	public static final int FONT_OFFSETW = 1;

	/**
	 * Both flags start false, so music and effects stay off until a button or other code sets
	 * them.
	 */
	public static boolean IS_SoundMU = false;
	public static boolean IS_SoundAU = false;

	public static final String DBKEY = "chuangwei";

	public static final boolean IS_DEBUG = true;

	public static void initDebug() {

	}

}
