/*
 * Wraps a JJButton and draws an optional number under its centre with the digit strip of image 60.
 */
package com.zalvetro.object.controller;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.JPoint;
import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.gameFrame.util.A;

/**
 * A ring button with the cost drawn over its bottom edge (-1: none).
 */
public class IconButton {
	public JJButton itemButn;
	private int num;

	public IconButton(JJButton itemButn, int num) {
		this.itemButn = itemButn;
		this.num = num;
	}

	public IconButton(JJButton itemButn) {
		this(itemButn, -1);
	}

	public void setPosition(float x, float y) {
		itemButn.setPosition(x, y);
	}

	public JPoint getPosition() {
		return itemButn.getPosition();
	}

	public JPoint getCenter() {
		return itemButn.getCenter();
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	/**
	 * Feeds the touch to the button, so its press state follows; only a release on it after a down
	 * on it counts as a click.
	 */
	public boolean isClick(TouchEvent te) {
		return itemButn.keyAction(te) == 3;
	}

	public void paint(Canvas g, Paint p) {
		itemButn.paint(g, p);
		if (num >= 0) {
			JPoint c = getCenter();
			// Any negative num hides the number; the digits start 5 px left of the centre per
			// digit and 16 px below it, so 120 starts 15 px left.
			A.a.paintNum(g, p, Pic.imageSrcs(60), num, c.x - String.valueOf(num).length() * 5, c.y + 16);
		}
	}
}
