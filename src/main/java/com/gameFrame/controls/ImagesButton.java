package com.gameFrame.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.pic.Pic;
import com.gameFrame.util.M;

/**
 * A button whose image holds w x h frames side by side: frame 0 normal, frame 1 pressed when the
 * image has one.
 */
public class ImagesButton extends JJButton {
	private float dx, dy;

	public ImagesButton(int imageId, int w, int h) {
		super(frame(Pic.imageSrcs(imageId), 0, w, h), frame(Pic.imageSrcs(imageId), 1, w, h));
	}

	private static Bitmap frame(Bitmap src, int index, int w, int h) {
		if ((index + 1) * w > src.getWidth()) {
			index = 0;
		}
		return Bitmap.createBitmap(src, index * w, 0, w, h);
	}

	/** dx and dy widen the touch area on each side. */
	public void setPosition(float x, float y, float dx, float dy) {
		setPosition(x, y);
		this.dx = dx;
		this.dy = dy;
	}

	public void paintX(Canvas g, Paint p) {
		paint(g, p);
	}

	@Override
	protected boolean isIn(float x, float y) {
		return M.m.isInRect(x, y, position.x - dx, position.y - dy, normal.getWidth() + 2 * dx,
				normal.getHeight() + 2 * dy);
	}
}
