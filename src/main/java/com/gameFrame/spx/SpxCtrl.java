package com.gameFrame.spx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.gameFrame.T;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Frame strips of the level's towers: assets/<dir>/<id>_<action>.png, square frames side by side.
 */
public class SpxCtrl {
	public static SpxCtrl sc = new SpxCtrl("spx/arm");
	private final String dir;
	private Bitmap[][] strips;

	protected SpxCtrl(String dir) {
		this.dir = dir;
	}

	/** Loads every action strip of each id; total is the number of ids there are. */
	public void loadingData(int[] ids, int total) {
		Bitmap[][] loaded = new Bitmap[total][];
		for (int id : ids) {
			ArrayList<Bitmap> actions = new ArrayList<Bitmap>();
			while (true) {
				try (InputStream in = T.getResources().getAssets()
						.open(dir + "/" + id + "_" + actions.size() + ".png")) {
					actions.add(BitmapFactory.decodeStream(in));
				} catch (IOException e) {
					break;
				}
			}
			loaded[id] = actions.toArray(new Bitmap[0]);
		}
		strips = loaded;
	}

	public void disingData() {
		strips = null;
	}

	public int getFrames(int id, int action) {
		Bitmap strip = strips[id][action];
		return strip.getWidth() / strip.getHeight();
	}

	/** Draws a frame with its bottom centre on x, y; the frame number wraps. */
	public void paint(Canvas g, Paint p, int id, int action, int frame, float x, float y) {
		Bitmap strip = strips[id][action];
		int size = strip.getHeight();
		int left = frame % getFrames(id, action) * size;
		g.drawBitmap(strip, new Rect(left, 0, left + size, size),
				new RectF(x - size / 2f, y - size, x + size / 2f, y), p);
	}
}
