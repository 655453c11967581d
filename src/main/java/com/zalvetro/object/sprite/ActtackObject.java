/*
 * An obstacle that is only drawn and hit: it never animates, so it uses no frame strips, and its
 * map point is the bottom centre of its box.
 */
package com.zalvetro.object.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.zalvetro.sound.MUAU;
import com.zalvetro.sound.MuAuPlayer;

/**
 * An obstacle on the board: an image standing in its hit box collon, gone when its hp is spent.
 */
public class ActtackObject extends SpriteObject {
	public RectF collon;
	public int money;
	private Bitmap bitmap;

	public ActtackObject(Bitmap bitmap, RectF collon, float hp, int money) {
		// runX and paintX are replaced, so the null strip controller is never read.
		super(null, 0);
		this.bitmap = bitmap;
		this.collon = collon;
		this.hp = hp;
		this.money = money;
		map_x = collon.centerX();
		map_y = collon.bottom;
	}

	@Override
	public void runX(float dt) {
	}

	@Override
	public void paintX(Canvas g, Paint p) {
		g.drawBitmap(bitmap, collon.centerX() - bitmap.getWidth() / 2f, collon.centerY() - bitmap.getHeight() / 2f, p);
	}

	@Override
	public void beActtack(float attack, int bulletType) {
		if (isDead) {
			return;
		}
		MuAuPlayer.muaup.aupStart(MUAU.HIT_OBJ);
		hp -= attack;
		// It dies at once, with no dying action; e.g. 200 hp takes four hits of 50.
		if (hp <= 0) {
			isDead = true;
		}
	}
}
