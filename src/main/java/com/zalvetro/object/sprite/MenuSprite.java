/*
 * About every 0.1 s the bob moves one offset along its 20-step cycle and every fifth step swaps
 * the frame, so the images swap each 0.5 s and a full bob takes 2 s.
 */
package com.zalvetro.object.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.pic.Pic;
import com.zalvetro.object.data.GameData;

/**
 * The menu's animated figure: two frames in turn, bobbing.
 */
public class MenuSprite {
	private final int[] frames = { 164, 166 };
	private int frame;
	private int bob;
	private float time;

	public void run(float dt) {
		time += dt;
		if (time >= 0.1f) {
			time = 0;
			bob = (bob + 1) % GameData.upDownOff.length;
			if (bob % 5 == 0) {
				frame = (frame + 1) % frames.length;
			}
		}
	}

	public void paint(Canvas g, Paint p) {
		g.drawBitmap(Pic.imageSrcs(frames[frame]), 600, 190 + GameData.upDownOff[bob], p);
	}
}
