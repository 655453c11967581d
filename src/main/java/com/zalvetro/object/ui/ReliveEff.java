/*
 * Shows a revive offer in stages: the background panel slides in from the right, two images are
 * then uncovered left to right by a widening clip, and the confirm and cancel buttons appear.
 * paint moves status from 0 to 3 one frame per call. keyAction accepts taps only once the buttons
 * show, returning 3 after posting a purchase message or 2 for cancel.
 */
package com.zalvetro.object.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.Toast;

import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.zalvetro.sound.MUAU;
import com.zalvetro.sound.MuAuPlayer;
import com.zalvetro.zwdzxgs.GameMainActivity;

/**
 * 游戏复活特效
 */
public class ReliveEff {

	private Bitmap bitmap = Pic.imageSrcs(194);// 背景
	private Bitmap luckBitmap = Pic.imageSrcs(196);// luckbitmap
	private Bitmap reliveBitmap = Pic.imageSrcs(195);// 复活广告

	private int status;// 状态

	/**
	 * x is reused in each stage as the distance left; speed grows by 5 each frame, so a stage ends
	 * after n frames where 5*n(n+1)/2 reaches x, e.g. 751 takes 17 frames (765).
	 */
	private int x = 751;
	private int speed = 5;

	// 按钮
	private JJButton sureButn;// 确定
	private JJButton cancelButton;// 取消

	public int buyResult;// 购买结果，1 为复活成功

	/**
	 * 构造方法
	 * 
	 */
	public ReliveEff() {
		sureButn = new JJButton(Pic.imageSrcs(198),
				Pic.imageSrcs(197));
		sureButn.setPosition(540, 287);
		cancelButton = new JJButton(Pic.imageSrcs(199),
				Pic.imageSrcs(200));
		cancelButton.setPosition(399, 287);
		

		// 播放音效
		MuAuPlayer.muaup.aupStart(MUAU.UPGRADE);
	}

	/**
	 * 复活购买成功
	 */
	public void buyMenoy() {
		Toast.makeText(GameMainActivity.activity, "成功复活!", Toast.LENGTH_SHORT).show();
		buyResult = 1;
	}

	/**
	 * 绘制方法
	 * 
	 * @param canvas
	 *            画布
	 * @param paint
	 *            画笔
	 */
	public void paint(Canvas canvas, Paint paint) {

		switch (status) {
		case 0:// 背景滑入
			canvas.drawBitmap(bitmap, x + 49, 92, paint);

			x -= speed;
			if (x <= 0) {
				status = 1;
				speed = 5;
				x = 250;
			} else {
				speed += 5;
			}
			break;
		case 1:
			canvas.drawBitmap(bitmap, 49, 92, paint);
			canvas.save();
			// The right edge 649 - x widens from 399 (empty) to 649 as x falls from 250 to 0,
			// uncovering luckBitmap from the left.
			canvas.clipRect(399, 119, 649 - x, 203);
			canvas.drawBitmap(luckBitmap, 399, 119, paint);
			canvas.restore();

			x -= speed;
			if (x <= 0) {
				status = 2;
				x = 268;
				speed = 5;
			} else {
				speed += 5;
			}
			break;
		case 2:
			canvas.drawBitmap(bitmap, 49, 92, paint);
			canvas.drawBitmap(luckBitmap, 399, 119, paint);
			canvas.save();
			// Same reveal for reliveBitmap across its 268 px (390 to 658).
			canvas.clipRect(390, 214, 658 - x, 270);
			canvas.drawBitmap(reliveBitmap, 390, 214, paint);
			canvas.restore();

			x -= speed;
			if (x <= 0) {
				status = 3;
			} else {
				speed += 5;
			}
			sureButn.paint(canvas, paint);
			cancelButton.paint(canvas, paint);
			break;
		case 3:
			canvas.drawBitmap(bitmap, 49, 92, paint);
			canvas.drawBitmap(luckBitmap, 399, 119, paint);
			canvas.drawBitmap(reliveBitmap, 390, 214, paint);
			sureButn.paint(canvas, paint);
			cancelButton.paint(canvas, paint);
			break;
		default:
			break;
		}

	}
	
	

	/**
	 * 按键方法
	 * 
	 * @param te
	 *            按键事件
	 */
	public int keyAction(TouchEvent te) {
		switch (status) {
		case 2:// 按钮已显示
		case 3:
			switch (sureButn.keyAction(te)) {
			case 3:
				MuAuPlayer.muaup.aupStart(MUAU.BUTTON);// 播放触屏音
				// Cleared before posting message 11 with this as its object, so buyResult reads 1
				// only if buyMenoy runs afterwards.
				buyResult = 0;
				GameMainActivity.mHandler.obtainMessage(11, this).sendToTarget();
				return 3;
			default:
				switch (cancelButton.keyAction(te)) {
				case 3:
					MuAuPlayer.muaup.aupStart(MUAU.BUTTON);// 播放触屏音
					return 2;
				default:
					break;
				}
				break;
			}
			break;

		default:
			break;
		}

		return 0;
	}

	
}
