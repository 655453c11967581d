/*
 * Adds a latched checked state to JJButton: a click checks it and only setChecked clears it; while
 * checked or held it shows the pressed image.
 */
package com.gameFrame.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.TouchEvent;

/**
 * A button that stays checked after a click until it is unchecked.
 */
public class JJCheckButton extends JJButton {
	private boolean isChecked;

	public JJCheckButton(Bitmap normal, Bitmap checked) {
		super(normal, checked);
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	@Override
	public void paint(Canvas g, Paint p) {
		g.drawBitmap(isChecked || isPressed ? pressed : normal, position.x, position.y, p);
	}

	@Override
	public int keyAction(TouchEvent te) {
		int result = super.keyAction(te);
		// The base decides the result and the press state; only 3, a release on the button after a
		// down on it, latches the check.
		if (result == 3) {
			isChecked = true;
		}
		return result;
	}
}
