/*
 * Pairs a JJCheckButton with a count, passing touches and the selection straight to it and drawing
 * the count with the digit strip of image 125.
 */
package com.zalvetro.object.controller;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJCheckButton;
import com.gameFrame.pic.Pic;
import com.gameFrame.util.A;

/**
 * A shop item: its check button with the count owned drawn in its bottom-right corner.
 */
public class ItemButton {
	private JJCheckButton button;
	private int num;

	public ItemButton(JJCheckButton button, int num) {
		this.button = button;
		this.num = num;
	}

	public void setPosition(float x, float y) {
		button.setPosition(x, y);
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setSelected(boolean isSelected) {
		button.setChecked(isSelected);
	}

	public int keyAction(TouchEvent te) {
		return button.keyAction(te);
	}

	public void paint(Canvas g, Paint p) {
		button.paint(g, p);
		// The count's right side is pinned: x is 131 px in, minus 12 per digit, so 5 starts at 119
		// and 12 at 107; y is 136 px down.
		A.a.paintNum(g, p, Pic.imageSrcs(125), num, button.getPosition().x + 139 - 12 * String.valueOf(num).length() - 8,
				button.getPosition().y + 160 - 24);
	}
}
