package com.zalvetro.object.data;

/**
 * The level chosen and the animation tables the layers share.
 */
public class GameData {
	public static int mapTypeIndex;
	public static int mapSelectIndex;
	public static int mapIndex;
	public static boolean isPause;

	/** x, y scale pairs of a bounce that ends on {1, 1}. */
	public static final float[][] scaleAnim = { { 1.15f, 0.85f }, { 0.9f, 1.1f }, { 1.08f, 0.94f },
			{ 0.95f, 1.05f }, { 1.03f, 0.98f }, { 0.99f, 1.01f }, { 1, 1 } };
	/** A fade from 0 to 255. */
	public static final int[] alpha = { 0, 25, 51, 76, 102, 127, 153, 178, 204, 229, 255 };
	/** A bob up and down, in pixels. */
	public static final int[] upDownOff = { 0, 1, 2, 3, 4, 5, 4, 3, 2, 1, 0, -1, -2, -3, -4, -5, -4, -3,
			-2, -1 };
	/** A star pop: its scale and angle per frame. */
	public static final float[] scaleFrames = { 0.2f, 0.5f, 0.8f, 1.1f, 1.4f, 1.6f, 1.5f, 1.3f, 1.15f,
			1.05f, 0.95f, 1.02f, 1 };
	public static final float[] angleFrames = { -90, -70, -50, -30, -15, 0, 10, 15, 10, 5, 0, -3, 0 };
}
