/*
 * Shows a loading screen while GameMainActivity.activity.isLoading is true. logicRun advances a
 * seven-step squash cycle for two images and a four-step clip that reveals part of a bar image. It
 * also raises a progress value, which is made up while loading and jumps to 100 once loading ends.
 * When the trailing counter progressTemp reaches exactly 100, logic shows the game view and turns
 * touch handling back on.
 */
package com.zalvetro.scenes;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.GameDirector;
import com.gameFrame.controller.IScene;
import com.gameFrame.controller.TouchEvent;
import com.gameFrame.pic.Pic;
import com.gameFrame.util.M;
import com.zalvetro.tool.ShareCtrl;
import com.zalvetro.zwdzxgs.GameMainActivity;

import java.util.ArrayList;

public class LoadingScene extends IScene {
	/**
	 * waitTime starts at 0, so the first progress step while loading happens at once.
	 */
	private long waitTime;
	private long waitTimeLast;
	public static final int NONE = -1;

	public static int showIndex;

	/**
	 * progressc is the target, progressTemp trails it toward progresso (100), and only
	 * progressTemp gates the switch.
	 */
	private int progressc = 0;
	private int progressTemp = 0;
	private int progresso = 100;
	private int waitDelay = 1500;

	private int[] imageNumsPNG = { 0,
			141,
			142,
			143 };

	public LoadingScene() {
		loadingImage();
		initData();
		showIndex = NONE;
	}
	private float scaleTimeo;
	private int scaleIndex;
	/**
	 * scale and yoff are parallel, 7 entries each: x and y scale and an upward shift for the same
	 * frame.
	 */
	private final float[][] scale = { { 1, 1 }, { 1.04f, 0.93f }, { 1.07f, 0.85f }, { 0.96f, 0.98f }, { 0.95f, 0.96f }, { 0.96f, 0.99f }, { 1.07f, 0.86f } };
	private final int[] yoff = { 5, 5, 5, 24, 42, 14, 5 };
	private int clipxIndex;
	private final int[] clipx = { 486, 519, 547, 576 };

	private void initData() {
	}

	@Override
	public void logicRun(float dt) {
		super.logicRun(dt);
		logic();

		scaleTimeo += dt;

		// The timer is zeroed rather than reduced, so time past 0.08 is dropped.
		if (scaleTimeo > 0.08)
		{
			scaleTimeo = 0;
			scaleIndex++;
			if (scaleIndex >= scale.length)
			{
				scaleIndex = 0;
			}
			clipxIndex++;
			if (clipxIndex >= clipx.length)
				clipxIndex = 0;
		}
	}

	@Override
	public void paint(Canvas g, Paint p) {
		g.drawBitmap(Pic.imageSrcs(0), 0, 0, p);

		g.save();
		// The pivot moves with yoff, so the image and its pivot shift together.
		g.scale(scale[scaleIndex][0], scale[scaleIndex][1], 467, 267 - yoff[scaleIndex]);
		try
		{
			g.drawBitmap(Pic.imageSrcs(141), 427, 166 - yoff[scaleIndex], p);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		g.restore();

		g.save();
		g.scale(scale[scaleIndex][0], scale[scaleIndex][1], 353, 267 - yoff[scaleIndex]);
		try
		{
			g.drawBitmap(Pic.imageSrcs(143), 324, 188 - yoff[scaleIndex], p);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		g.restore();

		g.save();
		// Only x 255 up to the current clipx edge of image 142 shows, stepping through 486, 519,
		// 547 and 576.
		g.clipRect(255, 293, clipx[clipxIndex], 375);
		try
		{
			g.drawBitmap(Pic.imageSrcs(142), 261, 302, p);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		g.restore();
		ShareCtrl.sc.paintTransitionUI(g, p);
	}

	@Override
	public void show() {
		ShareCtrl.sc.playTransitionUI();
		// Touch stays off during loading until logic re-enables it.
		GameDirector.shareDirector().isTouchPatcher = false;
		initShowData();
		super.show();
	}


	@Override
	public void keyAction(TouchEvent e) {
		super.keyAction(e);
	}

	private void initShowData() {
		progressc = 0;
		progressTemp = 0;
	}

	private void logic() {
		if (!GameMainActivity.activity.isLoading && progressTemp == progresso)// 数据加载完毕且渲染进度达到100%
		{
			GameMainActivity.activity.showView();
			GameDirector.shareDirector().isTouchPatcher = true;
			ShareCtrl.sc.playTransitionUI();
		}

		if (!GameMainActivity.activity.isLoading)// 数据加载完毕，渲染进度设置100%
		{
			progressc = progresso;
		} else
		{// 数据尚未加载完成
			// Made-up progress: every 1500 ms the target grows by 9 plus M.getRandom(2), but only
			// while it is at most 90.
			if (progressc <= progresso - 10)
			{// 渲染进度未超过90%
				waitTimeLast = System.currentTimeMillis();
				if (waitTimeLast - waitTime >= waitDelay)
				{
					waitTime = waitTimeLast;
					progressc += M.getRandom(2) + 9;
				}
			}
		}

		if (progressTemp < progressc)
		{
			// Steps of 5 happen only when at least 5 remain to 100, so the counter lands on
			// exactly 100. For example, 40 takes 12 frames of +5; 97 takes three frames of +1.
			if ((progressc - progressTemp) >= 5 && progressc == progresso)
			{
				progressTemp += 5;
			} else
			{
				progressTemp += 1;
			}

		}
	}

	@Override
	public void run() {
	}

	private void loadingImage() {
		ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();

		for (int intTemp : imageNumsPNG) {
			imageAsPNG.add(intTemp);
		}
		Pic.loadImage(imageAsPNG);
	}
}
