package com.zalvetro.scenes;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.gameFrame.pic.Pic;
import com.zalvetro.zwdzxgs.GameTest;

/** Starts the game up to the menu; tells what the screen shows. */
public abstract class MenuTest extends GameTest {
	protected void toMenu() throws InterruptedException {
		until(() -> scene() instanceof GameMenuScene);
		frames(10);
	}

	protected boolean shows(int id, int x, int y) {
		Bitmap image = Pic.imageSrcs(id);
		return shows(id, 0, 0, image.getWidth(), image.getHeight(), x, y);
	}

	/** Whether the screen shows the part sx, sy, w, h of image id at x, y (where it is opaque). */
	protected boolean shows(int id, int sx, int sy, int w, int h, int x, int y) {
		Bitmap image = Pic.imageSrcs(id);
		Bitmap shot = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shot));
		for (int i = 1; i < w; i += 2) {
			for (int j = 1; j < h; j += 2) {
				int c = image.getPixel(sx + i, sy + j);
				if (c >>> 24 == 255 && shot.getPixel(x + i, y + j) != c) {
					return false;
				}
			}
		}
		return true;
	}
}
