/*
 * One level slot: a locked button until setLevel gives a star count of 0 or more, then an open
 * button with the level number and three star slots.
 */
package com.zalvetro.object.controller;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.gameFrame.util.A;

/**
 * A level button of the level select: its number and the stars saved for it, or locked (-1).
 */
public class LayerSelect {
	private JJButton button;
	private JJButton lockButton;
	private int num;
	private int stars;
	public boolean isEnable;

	public LayerSelect(int num, int x, int y) {
		this.num = num;
		button = new JJButton(Pic.imageSrcs(183), Pic.imageSrcs(43));
		button.setPosition(x, y);
		lockButton = new JJButton(Pic.imageSrcs(184));
		lockButton.setPosition(x, y);
	}

	public void setLevel(int stars) {
		this.stars = stars;
		// Any negative count, such as -1, locks the slot.
		isEnable = stars >= 0;
	}

	public void paint(Canvas g, Paint p) {
		if (!isEnable) {
			lockButton.paint(g, p);
			return;
		}
		button.paint(g, p);
		float x = button.getPosition().x;
		float y = button.getPosition().y;
		// Centred near x+51 at 10 px per digit: 7 starts at x+41, 12 at x+31.
		A.a.paintNum(g, p, Pic.imageSrcs(187), num, x + 51 - String.valueOf(num).length() * 10, y + 24);
		for (int i = 0; i < 3; i++) {
			// Filled stars (185) for the first stars slots and empty ones (186) after, 32 px
			// apart; 2 stars draw two filled and one empty.
			g.drawBitmap(Pic.imageSrcs(i < stars ? 185 : 186), x + 4 + i * 32, y + 84, p);
		}
	}

	/** 3 on a click, also on a locked button. */
	public int keyAction(TouchEvent te) {
		return (isEnable ? button : lockButton).keyAction(te);
	}
}
