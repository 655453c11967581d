/*
 * A wheel cell with its own touch tracking: setPosition places and scales it, paint draws it
 * scaled about its centre, and keyAction hit-tests the same scaled box.
 */
package com.zalvetro.object.parts;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.TouchEvent;
import com.gameFrame.util.M;

/**
 * A map cell on the wheel, drawn centred on its point at its scale.
 */
public class SelectCell {
	private Bitmap bitmap;
	public int index;
	public boolean isLock;
	/**
	 * Package-visible so SortComparator can order cells by them.
	 */
	float x, y, scale;
	private int touchIndex = -1;

	public SelectCell(Bitmap bitmap, int index, boolean isLock) {
		this.bitmap = bitmap;
		this.index = index;
		this.isLock = isLock;
	}

	public void setPosition(float x, float y, float scale) {
		this.x = x;
		this.y = y;
		this.scale = scale;
	}

	public void paint(Canvas g, Paint p) {
		g.save();
		// Scaling about x, y keeps the image centred there at any scale.
		g.scale(scale, scale, x, y);
		g.drawBitmap(bitmap, x - bitmap.getWidth() / 2, y - bitmap.getHeight() / 2, p);
		g.restore();
	}

	private boolean isIn(TouchEvent te) {
		float w = bitmap.getWidth() * scale;
		float h = bitmap.getHeight() * scale;
		// E.g. a 200x100 image at scale 0.5 on (400, 240) takes touches in x 350-450 and y
		// 215-265.
		return M.m.isInRect(te.point.x, te.point.y, x - w / 2, y - h / 2, w, h);
	}

	/** 2 down on it, 1 move while held, 3 up on it after a down, -1 otherwise. */
	public int keyAction(TouchEvent te) {
		switch (te.getEventTye()) {
		case 0:
			if (isIn(te)) {
				touchIndex = te.touchIndex;
				return 2;
			}
			break;
		case 2:
			if (touchIndex == te.touchIndex) {
				return 1;
			}
			break;
		case 1:
			if (touchIndex == te.touchIndex) {
				// Released off the cell, the hold still ends but reports -1.
				touchIndex = -1;
				if (isIn(te)) {
					return 3;
				}
			}
			break;
		}
		return -1;
	}
}
