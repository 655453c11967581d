package com.gameFrame.util;

import com.gameFrame.controller.JPoint;

import java.util.Random;

public class M {
	public static M m = new M();
	private static final Random random = new Random();

	/** The angle in degrees from the first point to the second, as Canvas.rotate takes it. */
	public float getAngleByTowPoint(float x1, float y1, float x2, float y2) {
		return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
	}

	/** The x, y step of length dist along angle (degrees). */
	public JPoint getMxyORangle(float angle, float dist) {
		double r = Math.toRadians(angle);
		return new JPoint((float) (Math.cos(r) * dist), (float) (Math.sin(r) * dist));
	}

	public boolean isInRect(float x, float y, float left, float top, float w, float h) {
		return x >= left && x < left + w && y >= top && y < top + h;
	}

	/** A number in [0, n). */
	public static int getRandom(int n) {
		return random.nextInt(n);
	}

	/** A number in [a, b]. */
	public static int getRandom(int a, int b) {
		return a + random.nextInt(b - a + 1);
	}
}
