package com.gameFrame.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class A {
	public static A a = new A();

	/** Draws num from x, y (top-left) with a strip of the ten digits 0-9 side by side. */
	public void paintNum(Canvas g, Paint p, Bitmap strip, int num, float x, float y) {
		int w = strip.getWidth() / 10;
		int h = strip.getHeight();
		String digits = String.valueOf(Math.abs(num));
		for (int i = 0; i < digits.length(); i++) {
			int d = digits.charAt(i) - '0';
			g.drawBitmap(strip, new Rect(d * w, 0, d * w + w, h), new RectF(x + i * w, y, x + i * w + w, y + h), p);
		}
	}
}
