package com.zalvetro.tool;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.zalvetro.control.PS;

/**
 * The short screen transition: a black veil that fades out over a few frames.
 */
public class ShareCtrl {
	public static ShareCtrl sc = new ShareCtrl();
	private int alpha;

	public void playTransitionUI() {
		alpha = 255;
	}

	public void paintTransitionUI(Canvas g, Paint p) {
		if (alpha > 0) {
			int color = p.getColor();
			p.setColor(Color.BLACK);
			p.setAlpha(alpha);
			g.drawRect(0, 0, PS.screenw, PS.screenh, p);
			p.setColor(color);
			alpha -= 32;
		}
	}
}
