package com.gameFrame.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.JPoint;
import com.gameFrame.controller.TouchEvent;
import com.gameFrame.util.M;

/**
 * Image button. keyAction gives 2 on a touch-down on it, 1 on a move while it is held, 3 on a
 * release on it after a down on it (a click) and -1 otherwise.
 */
public class JJButton {
	protected Bitmap normal;
	protected Bitmap pressed;
	protected JPoint position = new JPoint(0, 0);
	protected boolean isPressed;
	private boolean enable = true;
	private int touchIndex = -1;

	public JJButton(Bitmap normal, Bitmap pressed) {
		this.normal = normal;
		this.pressed = pressed;
	}

	public JJButton(Bitmap bitmap) {
		this(bitmap, bitmap);
	}

	public void setPosition(float x, float y) {
		position.x = x;
		position.y = y;
	}

	public JPoint getPosition() {
		return position;
	}

	public JPoint getCenter() {
		return new JPoint(position.x + normal.getWidth() / 2f, position.y + normal.getHeight() / 2f);
	}

	/** A disabled button is drawn dimmed; its touches still report. */
	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public void paint(Canvas g, Paint p) {
		int alpha = p.getAlpha();
		if (!enable) {
			p.setAlpha(alpha / 2);
		}
		g.drawBitmap(isPressed ? pressed : normal, position.x, position.y, p);
		p.setAlpha(alpha);
	}

	protected boolean isIn(float x, float y) {
		return M.m.isInRect(x, y, position.x, position.y, normal.getWidth(), normal.getHeight());
	}

	public int keyAction(TouchEvent te) {
		switch (te.getEventTye()) {
		case 0:
			if (isIn(te.point.x, te.point.y)) {
				isPressed = true;
				touchIndex = te.touchIndex;
				return 2;
			}
			break;
		case 2:
			if (isPressed && touchIndex == te.touchIndex) {
				return 1;
			}
			break;
		case 1:
			if (isPressed && touchIndex == te.touchIndex) {
				isPressed = false;
				touchIndex = -1;
				if (isIn(te.point.x, te.point.y)) {
					return 3;
				}
			}
			break;
		}
		return -1;
	}
}
