package com.zalvetro.object.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.spx.SpxCtrl;

/**
 * A figure on the board drawn from the frame strips of one id: its action picks the strip.
 * Modes: 0 plays the action once and the object is then dead, 1 loops it (waiting actionWait
 * seconds between rounds), 2 plays it once and goes back to looping action 0.
 */
public class SpriteObject {
	public float map_x, map_y;
	public float abs_x, abs_y;
	/** The action shown; 1 is dying. */
	public int actionStatus;
	public boolean isDead;
	public float actionDelay = 0.1f;
	public float actionWait;
	public float hp;

	protected SpxCtrl ctrl;
	protected int spxId;
	private int mode = 1;
	private int frame;
	private float frameTime;

	public SpriteObject(SpxCtrl ctrl, int spxId) {
		this.ctrl = ctrl;
		this.spxId = spxId;
	}

	public void setAbsXY(float x, float y) {
		abs_x = x;
		abs_y = y;
	}

	public void setActionStatus(int action, int mode) {
		actionStatus = action;
		this.mode = mode;
		frame = 0;
		frameTime = 0;
	}

	public void runX(float dt) {
		frameTime += dt;
		if (frameTime < actionDelay) {
			return;
		}
		frameTime = 0;
		frame++;
		if (frame < ctrl.getFrames(spxId, actionStatus)) {
			return;
		}
		switch (mode) {
		case 0:
			frame--;
			isDead = true;
			break;
		case 1:
			frame = 0;
			frameTime = -actionWait;
			break;
		default:
			setActionStatus(0, 1);
			break;
		}
	}

	public void paintX(Canvas g, Paint p) {
		ctrl.paint(g, p, spxId, actionStatus, frame, abs_x, abs_y);
	}

	/** Takes the hit; at no hp left the object starts dying. */
	public void beActtack(float attack, int bulletType) {
		if (actionStatus == 1 || isDead) {
			return;
		}
		hp -= attack;
		if (hp <= 0) {
			setActionStatus(1, 0);
		}
	}
}
