package com.zalvetro.object.sprite.bullets;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zalvetro.object.sprite.SpriteObject;

import java.lang.ref.WeakReference;

/**
 * Base of the shots: where it is (board and screen), where it flies and whom it hurts.
 */
public abstract class BulletSpx {
	public int bulletType;
	public float attack;
	public float map_x, map_y;
	public float to_map_x, to_map_y;
	public float abs_x, abs_y;
	public WeakReference<SpriteObject> actEnemy;
	public boolean isDead;

	public abstract void runX(float dt);

	public abstract void paint(Canvas g, Paint p);
}
