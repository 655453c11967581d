package com.zalvetro.scenes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.gameFrame.pic.Pic;
import com.gameFrame.controller.IScene;
import com.zalvetro.zwdzxgs.GameMainActivity;

import java.util.ArrayList;

/**
 * The first scene: the logo, then the menu once the loading screen exists.
 */
public class GameLogoScene extends IScene {
	private ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();
	private float time;
	private boolean isOver;

	@Override
	public void loadingData() {
		imageAsPNG.add(201);
		Pic.loadImage(imageAsPNG);
	}

	@Override
	public void logicRun(float dt) {
		time += dt;
		// LoadingScene's constructor sets showIndex to NONE, so that tells it exists.
		if (time >= 1.5f && !isOver && LoadingScene.showIndex == LoadingScene.NONE) {
			isOver = true;
			GameMainActivity.activity.changeView(0);
		}
	}

	@Override
	public void paint(Canvas g, Paint p) {
		g.drawColor(Color.WHITE);
		Bitmap logo = Pic.imageSrcs(201);
		g.drawBitmap(logo, 400 - logo.getWidth() / 2, 240 - logo.getHeight() / 2, p);
	}

	@Override
	public void disingData() {
		Pic.disImage(imageAsPNG);
	}
}
