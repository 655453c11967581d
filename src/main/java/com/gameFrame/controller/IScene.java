package com.gameFrame.controller;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Base of every scene. The game loop calls logicRun and paint on the scene that show() made
 * current, and hands it the touches.
 */
public class IScene {

	public void loadingData() {
	}

	public void disingData() {
	}

	public void paint(Canvas g, Paint p) {
	}

	/** dt is in seconds. */
	public void logicRun(float dt) {
	}

	public void keyAction(TouchEvent te) {
	}

	public void run() {
	}

	/** Reached when the game view is hidden. */
	public void onPause() {
	}

	public void show() {
		GameDirector.shareDirector().scene = this;
	}
}
