/*
 * Runs a settings button that unfolds three secondary buttons (help, music, sound) downward in a
 * cascade and folds them back up. status holds the menu state (0 folded, 1 unfolding, 10 unfolded,
 * 11 folding), and buttonStatus holds a phase for each button, indexed 0 help, 1 music, 2 sound.
 * paint moves the buttons and changes phases by one frame per call, so toShow and toDisplay only
 * start a motion that needs paint to be called every frame to finish. keyAction toggles the menu
 * from the settings button and passes touches to the secondary buttons that are in motion or on
 * screen.
 */
package com.zalvetro.object.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.zalvetro.object.controller.MusicButton;
import com.zalvetro.object.controller.SoundButton;
import com.zalvetro.object.data.GameData;
import com.zalvetro.sound.MUAU;
import com.zalvetro.sound.MuAuPlayer;

public class MenuSetButton {

	
	// 按钮状态 -1 未开始 0 移入 1 缩放动画 2 常态 3 收回 4 收回完成
	private int[] buttonStatus = new int[3];
	/**
	 * Frame index into GameData.scaleAnim for each button's phase 1; it is reset to 0 when that
	 * phase ends.
	 */
	private int[] buttonIndex = new int[3];// 缩放动画帧索引

	/**
	 * paint changes 1 to 10 and 11 to 0, but only once all three buttons reach phase 2 or phase 4
	 * respectively.
	 */
	private int status;// 二级按钮动画状态
	
	// 按钮
	private JJButton setbuttons;// 设置
	private JJButton helpButton;// 帮助内容
	private SoundButton soundButton;// 音效
	private MusicButton musicButton;// 音乐

	/**
	 * Scale for the sliding phases, taken as current y over the button's target y, so a button
	 * grows as it drops and shrinks as it rises; recomputed before each use.
	 */
	private float buttonScale;

	/**
	 * 构造方法
	 */
	public MenuSetButton() {
		// 创建开始菜单上的按钮
		setbuttons = new JJButton(Pic.imageSrcs(151),
				Pic.imageSrcs(152));
		// All four buttons start at (718, 10); setbuttons is painted last, so it is drawn over the
		// others at that spot.
		setbuttons.setPosition(718, 10);
		// 帮助
		helpButton = new JJButton(Pic.imageSrcs(153), Pic
				.imageSrcs(154));
		helpButton.setPosition(718, 10);
		// 音乐
		musicButton = new MusicButton();
		musicButton.setPosition(718, 10);
		soundButton = new SoundButton();
		soundButton.setPosition(718, 10);
	}
	
	/**
	 * Skips a running animation to its end: unfolding becomes unfolded with each button steady at
	 * its final y, and folding becomes folded with the buttons back at y 10.
	 */
	public void initMenu() {
		switch (status) {
		case 1:// 显示动画中，直接展开
			status = 10;
			buttonStatus[0] = buttonStatus[1] = buttonStatus[2] = 2;
			helpButton.setPosition(718, 86);// 帮助
			musicButton.setPosition(718, 163);// 音乐
			soundButton.setPosition(718, 239);// 音效
			break;
		case 11:// 关闭动画中，直接收起
			status = 0;
			helpButton.setPosition(718, 10);// 帮助
			musicButton.setPosition(718, 10);// 音乐
			soundButton.setPosition(718, 10);// 音效
			break;
		default:
			break;
		}
	}
	
	/**
	 * 显示二级按钮
	 */
	public void toShow() {
		status = 1;
		for (int i = 0; i < buttonStatus.length; i++) {
			buttonStatus[i] = -1;
			buttonIndex[i] = 0;
		}

		// Only help starts sliding; music and sound stay at -1 until the button above them passes
		// y 30 in paint, which gives the cascade.
		buttonStatus[0] = 0;
	}
	
	/**
	 * 关闭二级按钮
	 */
	public void toDisplay() {
		status = 11;
		for (int i = 0; i < buttonStatus.length; i++) {
			buttonStatus[i] = 2;
			buttonIndex[i] = 0;
		}
		// Folding runs bottom-up: sound rises first and starts music once above y 200, and music
		// starts help once above y 123 (163 - 40).
		buttonStatus[2] = 3;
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
		case 1:// 显示
			paintSoundButton(canvas, paint);
			paintMusicButton(canvas, paint);
			paintHelpButton(canvas, paint);
			// The switch to 10 comes after drawing, so the frame in which the last button settles
			// is still drawn by the per-button painters.
			if (buttonStatus[0] == buttonStatus[1]
					&& buttonStatus[1] == buttonStatus[2] && buttonStatus[2] == 2) {
				status = 10;
			}
			break;
		case 10:// 已展开
			soundButton.paint(canvas, paint);
			musicButton.paint(canvas, paint);
			helpButton.paint(canvas, paint);
		
			break;
		case 11:// 关闭状态
			paintHelpButton(canvas, paint);
			paintMusicButton(canvas, paint);
			paintSoundButton(canvas, paint);
			if (buttonStatus[0] == buttonStatus[1]
					&& buttonStatus[1] == buttonStatus[2] && buttonStatus[2] == 4) {
				status = 0;
			}
			break;
		default:
			break;
		}
		setbuttons.paint(canvas, paint);
	}
	/**
	 * 音效开关绘制
	 * @param canvas
	 * @param paint
	 */
	private void paintSoundButton(Canvas canvas, Paint paint){
		// Drawing here also moves the button: phase 0 drops it 15 px a frame from y 10 (…235, then
		// 250 clamps to 239), phase 1 plays the scaleAnim frames, and phase 3 lifts it 10 px a
		// frame back to 10.
		switch (buttonStatus[2]) {
		case 0:
			float yTemp = soundButton.getPosition().y + 15;
			if (yTemp >= 239) {
				yTemp = 239;
				buttonStatus[2] = 1;
			}
			soundButton.setPosition(718, yTemp);
			buttonScale = yTemp / 239;
			canvas.save();
			canvas.scale(buttonScale, buttonScale, soundButton.getCenter().x,
					soundButton.getCenter().y);
			soundButton.paint(canvas, paint);
			canvas.restore();
			break;
		case 1:
			canvas.save();
			canvas.scale(GameData.scaleAnim[buttonIndex[2]][0],
					GameData.scaleAnim[buttonIndex[2]][1], soundButton.getCenter().x,
					soundButton.getCenter().y);
			soundButton.paint(canvas, paint);
			canvas.restore();
			buttonIndex[2]++;
			if (buttonIndex[2] >= GameData.scaleAnim.length) {
				buttonIndex[2] = 0;
				buttonStatus[2] = 2;
			}
			break;
		case 2:
			soundButton.paint(canvas, paint);
			break;
		case 3:
			yTemp = soundButton.getPosition().y - 10;
			if (yTemp <= 10) {
				yTemp = 10;
				buttonStatus[2] = 4;
			}else if(yTemp < 200 && buttonStatus[1] == 2){
				buttonStatus[1] = 3;
			}

			soundButton.setPosition(718, yTemp);
			buttonScale = yTemp / 239;
			
			canvas.save();
			canvas.scale(buttonScale, buttonScale, soundButton.getCenter().x,
					soundButton.getCenter().y);
			soundButton.paint(canvas, paint);
			canvas.restore();
			break;
		default:
			break;
		}
	}
	/**
	 * 音乐开关绘制
	 * @param canvas
	 * @param paint
	 */
	private void paintMusicButton(Canvas canvas, Paint paint){
		switch (buttonStatus[1]) {
		case 0:
			float yTemp = musicButton.getPosition().y + 15;
			if (yTemp >= 163) {
				yTemp = 163;
				buttonStatus[1] = 1;
			}else if(yTemp > 30 && buttonStatus[2] == -1){
				buttonStatus[2] = 0;
			}
			musicButton.setPosition(718, yTemp);
			buttonScale = yTemp / 163;
			canvas.save();
			canvas.scale(buttonScale, buttonScale, musicButton.getCenter().x,
					musicButton.getCenter().y);
			musicButton.paint(canvas, paint);
			canvas.restore();
			break;
		case 1:
			canvas.save();
			canvas.scale(GameData.scaleAnim[buttonIndex[1]][0],
					GameData.scaleAnim[buttonIndex[1]][1], musicButton.getCenter().x,
					musicButton.getCenter().y);
			musicButton.paint(canvas, paint);
			canvas.restore();
			buttonIndex[1]++;
			if (buttonIndex[1] >= GameData.scaleAnim.length) {
				buttonIndex[1] = 0;
				buttonStatus[1] = 2;
			}
			break;
		case 2:
			musicButton.paint(canvas, paint);
			break;
		case 3:
			yTemp = musicButton.getPosition().y - 10;
			if (yTemp <= 10) {
				yTemp = 10;
				buttonStatus[1] = 4;
			} else if (yTemp < 163 - 40 && buttonStatus[0] == 2) {
				buttonStatus[0] = 3;
			}
			musicButton.setPosition(718, yTemp);
			buttonScale = yTemp / 163;
			canvas.save();
			canvas.scale(buttonScale, buttonScale, musicButton.getCenter().x,
					musicButton.getCenter().y);
			musicButton.paint(canvas, paint);
			canvas.restore();
			break;
		default:
			break;
		}
	}
	/**
	 * 绘制帮助按钮
	 * @param canvas
	 * @param paint
	 */
	private void paintHelpButton(Canvas canvas, Paint paint){
		switch (buttonStatus[0]) {
		case 0:
			float yTemp = helpButton.getPosition().y + 15;
			// With > rather than >=, steps from 10 reach 85, then 100 clamps to 86 on the sixth
			// frame.
			if (yTemp > 86) {
				yTemp = 86;
				buttonStatus[0] = 1;
			}else if(yTemp > 30 && buttonStatus[1] == -1){
				buttonStatus[1] = 0;
			}
			helpButton.setPosition(718, yTemp);
			buttonScale = yTemp / 86;
			canvas.save();
			canvas.scale(buttonScale, buttonScale, helpButton.getCenter().x,
					helpButton.getCenter().y);
			helpButton.paint(canvas, paint);
			canvas.restore();
			break;
		case 1:
			canvas.save();
			canvas.scale(GameData.scaleAnim[buttonIndex[0]][0],
					GameData.scaleAnim[buttonIndex[0]][1], helpButton.getCenter().x,
					helpButton.getCenter().y);
			helpButton.paint(canvas, paint);
			canvas.restore();
			buttonIndex[0]++;
			if (buttonIndex[0] >= GameData.scaleAnim.length) {
				buttonIndex[0] = 0;
				buttonStatus[0] = 2;
			}
			break;
		case 2:
			helpButton.paint(canvas, paint);
			break;
		case 3:
			yTemp = helpButton.getPosition().y - 10;
			if (yTemp <= 10f) {
				yTemp = 10f;
				buttonStatus[0] = 4;
			}
			helpButton.setPosition(718, yTemp);
			buttonScale = yTemp / 86;
			canvas.save();
			canvas.scale(buttonScale, buttonScale, helpButton.getCenter().x,
					helpButton.getCenter().y);
			helpButton.paint(canvas, paint);
			canvas.restore();
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * 按键方法
	 * 
	 * @return 3 帮助，其他情况 0
	 */
	public int keyAction(TouchEvent touch) {
		int result = 0;
		// A return of 3 is the completed click here; the toggle acts only when fully folded or
		// unfolded, so a click during an animation only plays the sound.
		switch (setbuttons.keyAction(touch)) {
		case 3:
			MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
			switch (status) {
			case 0:
				result = 0;
				toShow();
				break;
			case 10:
				result = 0;
				toDisplay();
				break;
			default:
				break;
			}
			break;
		}
		// Runs after the toggle with the same touch, so a click that just called toShow is also
		// passed to the help button, which is now in phase 0.
		switch (status) {
		case 1:// 显示、展开、关闭过程中按钮均可点击
		case 10:
		case 11:
			// 帮助按钮
			switch (buttonStatus[0]) {
			case 0:// 移入
			case 1:// 动画
			case 2:// 常态
			case 3:// 收回
				switch (helpButton.keyAction(touch)) {
				case 3:
					result = 3;
					MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
					// A help click returns at once, so music and sound do not see this touch.
					return result;
				default:
					break;
				}
				break;
			default:
				break;
			}
			switch (buttonStatus[1]) {
			case 0:// 移入
			case 1:// 动画
			case 2:// 常态
			case 3:// 收回
				musicButton.keyAction(touch);
				break;
			default:
				break;
			}
			switch (buttonStatus[2]) {
			case 0:// 移入
			case 1:// 动画
			case 2:// 常态
			case 3:// 收回
				soundButton.keyAction(touch);
				break;
			default:
				break;
			}
		
			break;

		default:
			break;
		}
		return result;
	}
}
