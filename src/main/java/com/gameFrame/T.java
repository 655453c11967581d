package com.gameFrame;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.GameDirector;

/**
 * Shared resources of the frame and its image and text painters.
 */
public class T {
	public static boolean isAlive;
	private static Resources resources;

	public static void setResources(Resources res) {
		resources = res;
	}

	public static Resources getResources() {
		return resources;
	}

	/**
	 * Text style: outline width, how far the outline reaches out and the gap between lines.
	 */
	public static class FG {
		public static int linew;
		public static int offsetW;
		public static int offsetH;
	}

	public static class TP {
		/**
		 * Anchor 0 centres the image on x, y; any other anchor puts its top-left corner there.
		 */
		public static void paintImage(Canvas g, Paint p, Bitmap bitmap, float x, float y, int anchor) {
			if (anchor == 0) {
				x -= bitmap.getWidth() / 2;
				y -= bitmap.getHeight() / 2;
			}
			g.drawBitmap(bitmap, x, y, p);
		}
	}

	public static class TS {
		/**
		 * Draws outlined text in the box x, y, w, h: '*' starts a new line and a line longer than w
		 * wraps. Lines past the box's bottom are left out.
		 */
		public static void paintStringX_V(Canvas g, Paint p, String str, float x, float y, float w, float h,
				int anchor) {
			int color = p.getColor();
			float size = p.getTextSize();
			p.setTextSize(GameDirector.shareDirector().fontSize);
			float lineH = p.getTextSize() + FG.offsetH;
			float ly = y + p.getTextSize();
			for (String part : str.split("\\*")) {
				while (part.length() > 0 && ly <= y + h) {
					int n = Math.max(1, p.breakText(part, true, w, null));
					String line = part.substring(0, n);
					part = part.substring(n);
					p.setColor(0xff000000);
					p.setStrokeWidth(FG.linew + FG.offsetW);
					p.setStyle(Paint.Style.STROKE);
					g.drawText(line, x, ly, p);
					p.setStyle(Paint.Style.FILL);
					p.setColor(0xffffffff);
					g.drawText(line, x, ly, p);
					ly += lineH;
				}
			}
			p.setColor(color);
			p.setTextSize(size);
		}
	}
}
