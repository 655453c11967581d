/*
 * Loads PNG images by numeric id from the app's assets through T's resources and keeps them in one
 * map shared by all callers; loadImage preloads a list, while disImage and clearSrcs drop entries
 * so that the next use decodes the file again.
 */
package com.gameFrame.pic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.gameFrame.T;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Cache of the images assets/pic/<id>.png, each loaded on first use.
 */
public class Pic {
	private static final HashMap<Integer, Bitmap> srcs = new HashMap<Integer, Bitmap>();

	public static synchronized Bitmap imageSrcs(int id) {
		Bitmap bitmap = srcs.get(id);
		if (bitmap == null) {
			// Id 60 reads pic/60.png; T.setResources must have run before the first load.
			try (InputStream in = T.getResources().getAssets().open("pic/" + id + ".png")) {
				bitmap = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				throw new IllegalStateException("no image " + id, e);
			}
			srcs.put(id, bitmap);
		}
		return bitmap;
	}

	public static void loadImage(ArrayList<Integer> list) {
		for (int id : list) {
			imageSrcs(id);
		}
	}

	public static synchronized void disImage(ArrayList<Integer> list) {
		for (Integer id : list) {
			srcs.remove(id);
		}
	}

	public static synchronized void clearSrcs() {
		srcs.clear();
	}
}
