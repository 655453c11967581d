/*
 * Shows the end-of-level result panel as a frame-driven animation and then handles its buttons.
 * The constructor compares three achieved counts with their targets to set the star count, picks
 * buttons and a background by layer type, and starts two sounds. Each paint call moves status
 * forward one step: the title slides in, the background untwists, the title bounces, the panel
 * stretches open and bounces, and status 5 idles with the buttons live. keyAction reacts only at
 * status 5. paintInfo, called from statuses 3 to 5, counts the shown numbers toward the real ones
 * and animates the stars row by row.
 */
package com.zalvetro.object.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.ImagesButton;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.gameFrame.util.A;
import com.gameFrame.util.M;
import com.zalvetro.db.DB;
import com.zalvetro.object.data.GameData;
import com.zalvetro.sound.MUAU;
import com.zalvetro.sound.MuAuPlayer;
import com.zalvetro.zwdzxgs.GameMainActivity;

public class SuccessLayer {
	/**
	 * Only paint advances this, from 0 through 5; 5 is the resting state and the only one in which
	 * keyAction accepts input.
	 */
	public int status = 0;// 0标题移入 1扭曲变形
	private Bitmap bitmap;
	private ImagesButton images[];
	private int layer[];
	private int objNum, leftNum, menoyNum;// 实际数量
	private int objNum_t, leftNum_t, menoyNum_t;// 目标数量

	/**
	 * These are the counts currently on screen. They start at 0, and each frame paintInfo moves
	 * them a tenth of the remaining gap toward the actual counts.
	 */
	private int objNum_temp, leftNum_temp, menoyNum_temp;

	/**
	 * Horizontal offset of the sliding title and its per-frame step; the step grows by 2 each
	 * frame, so the slide speeds up.
	 */
	private int xOff, xSpeed;
	private Matrix mMatrix = new Matrix();
	private float skew = 3;
	private float skewSpeed = 0.01f;
	/**
	 * One entry per star row: [0] is the frame within GameData.scaleFrames and [1] is the row
	 * state, where 0 is waiting, 1 is animating and 2 is settled.
	 */
	private int[][] frameIndex;
	private int scaleIndex;
	private float scaley, scaleSpeed = 0.05f;
	private JJButton layerButton = new JJButton(Pic.imageSrcs(46),
			Pic.imageSrcs(47));
	private JJButton regameButton, nextButton;
	private int star;

	public int getStar() {
		return star;
	}

	/**
	 * Takes the achieved counts, the target counts and a layer type. Type 0 gets both the retry
	 * and next buttons, types 1 and 2 get only retry, and types 0 and 2 use one background image
	 * while any other type uses the other.
	 */
	public SuccessLayer(int objNum, int leftNum, int menoyNum, int objNum_t,
			int leftNum_t, int menoyNum_t, int layerType) {
		layerButton.setPosition(213, 396);
		switch (layerType) {
		case 0:
			regameButton = new JJButton(Pic.imageSrcs(138), Pic
					.imageSrcs(139));
			regameButton.setPosition(367, 396);
			nextButton = new JJButton(Pic.imageSrcs(136), Pic
					.imageSrcs(137));
			nextButton.setPosition(520, 396);
			break;
		case 1:
		case 2:
			regameButton = new JJButton(Pic.imageSrcs(138), Pic
					.imageSrcs(139));
			regameButton.setPosition(520, 396);
			break;
		}
		switch (layerType) {
		case 0:
		case 2:
			bitmap = Pic.imageSrcs(134);
			break;
		default:
			bitmap = Pic.imageSrcs(135);
			break;
		}
		xOff = 558;
		xSpeed = 2;

		images = new ImagesButton[3];
		images[0] = new ImagesButton(129, 43, 34);
		images[0].setPosition(298, 219, 0, 0);
		images[1] = new ImagesButton(128, 37, 39);
		images[1].setPosition(301, 268, 0, 0);
		images[2] = new ImagesButton(127, 38, 37);
		images[2].setPosition(301, 317, 0, 0);

		layer = new int[3];
		layer[0] = 216;
		layer[1] = 267;
		layer[2] = 316;

		frameIndex = new int[3][2];
		// Only the first star row starts animating here; paintInfo starts each later row once the
		// row before it passes frame 9.
		frameIndex[0][1] = 1;
		MuAuPlayer.muaup.aupStart(MUAU.SUCCESS);
		MuAuPlayer.muaup.aupStart(MUAU.SUC_STAR);

		scaley = 0.03f;

		this.objNum = objNum;
		this.leftNum = leftNum;
		this.menoyNum = menoyNum;
		this.objNum_t = objNum_t;
		this.leftNum_t = leftNum_t;
		this.menoyNum_t = menoyNum_t;

		// One star for each target met or exceeded, so star ranges from 0 to 3; isStar repeats the
		// same comparisons per row for drawing.
		if (objNum >= objNum_t) {
			star++;
		}
		if (menoyNum >= menoyNum_t) {
			star++;
		}
		if (leftNum >= leftNum_t) {
			star++;
		}
	}

	/**
	 * Touches are ignored until the animation reaches status 5. A button result of 3 is the only
	 * one acted on, and each such result plays the button sound before switching views.
	 */
	public void keyAction(TouchEvent te) {
		switch (status) {
		case 5:
			switch (layerButton.keyAction(te)) {
			case 3:
				MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
				GameMainActivity.activity.changeView(0);
				break;
			}
			switch (regameButton.keyAction(te)) {
			case 3:
				MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
				GameMainActivity.activity.changeView(1);
				break;
			}
			if (nextButton != null) {
				switch (nextButton.keyAction(te)) {
				case 3:
					MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
					// Moves to the next entry in the save table. When the current row is used up
					// it wraps to index 0 of the next map; past the last map it stays on the last
					// map, at the last index of row 0. For example, mapTypeIndex 1 and
					// mapSelectIndex 7 in an 8-entry row become map 2, index 0, so mapIndex = 2 *
					// 8 + 0 = 16.
					int seleIndex = GameData.mapSelectIndex + 1;
					int map = GameData.mapTypeIndex;
					int layerInfo[][] = DB.db.getLeadSave();
					if (seleIndex >= layerInfo[GameData.mapTypeIndex].length) {
						seleIndex = 0;
						map++;
						if (map >= layerInfo.length) {
							map = layerInfo.length - 1;
							seleIndex = layerInfo[0].length - 1;
						}
					}
					GameData.mapSelectIndex = seleIndex;
					GameData.mapTypeIndex = map;
					GameData.mapIndex = GameData.mapTypeIndex * 8
							+ GameData.mapSelectIndex;
					GameMainActivity.activity.changeView(1);
					break;
				}
			}
			break;
		}
	}

	public void paint(Canvas canvas, Paint paint) {
		switch (status) {
		case 0:
			// The title is drawn xOff to the right of its final spot; starting from 558 the offset
			// goes 556, 552, 546 and so on, and snaps to 0 once it crosses zero.
			canvas.drawBitmap(Pic.imageSrcs(131), xOff + 242, 3, paint);
			xOff -= xSpeed;
			xSpeed += 2;
			if (xOff <= 0) {
				xOff = 0;
				status = 1;

				// The skew is set up once on entering status 1, so the first status 1 frame
				// already draws the background twisted.
				mMatrix.postTranslate(234, 45);
				mMatrix.postSkew(skew, skew, 350, 81);
			}
			break;
		case 1:
			canvas.save();
			// Horizontal scale follows column 0 of GameData.scaleAnim; the index is clamped at the
			// last row so that status 2 can carry on from there.
			canvas.scale(GameData.scaleAnim[scaleIndex][0], 1, 242, 76);
			canvas.drawBitmap(Pic.imageSrcs(131), 242, 3, paint);
			canvas.restore();
			scaleIndex++;
			if (scaleIndex >= GameData.scaleAnim.length) {
				scaleIndex = GameData.scaleAnim.length - 1;
			}

			canvas.drawBitmap(bitmap, mMatrix, paint);
			skew -= skewSpeed;
			if (skew <= 0) {
				skew = 0;
				// 在刚开始绘制直接扭曲.所以要重置矩阵.
				mMatrix.reset();
				mMatrix.postTranslate(234, 45);
				status = 2;
			} else {
				// The matrix is rebuilt from identity each frame because postSkew composes with
				// whatever is already there. Skew shrinks faster every frame, going 3, 2.99, 2.88,
				// 2.67 and so on.
				skewSpeed += 0.1f;
				mMatrix.reset();
				mMatrix.postTranslate(234, 45);
				mMatrix.postSkew(skew, skew, 350, 81);
			}
			break;
		case 2:
			canvas.save();
			canvas.scale(GameData.scaleAnim[scaleIndex][0], 1, 242, 76);
			canvas.drawBitmap(Pic.imageSrcs(131), 242, 3, paint);
			canvas.restore();

			canvas.drawBitmap(bitmap, mMatrix, paint);
			scaleIndex++;
			if (scaleIndex >= GameData.scaleAnim.length) {
				scaleIndex = GameData.scaleAnim.length - 1;
				status = 3;
			}
			break;
		case 3:
			canvas.drawBitmap(Pic.imageSrcs(131), 242, 3, paint);
			canvas.drawBitmap(bitmap, mMatrix, paint);
			canvas.save();
			// The panel is scaled vertically around y 121. It grows from 0.03 by a step that
			// itself rises by 0.05 each frame, so it opens quickly, and scaley may overshoot 1 on
			// the last frame.
			canvas.scale(1, scaley, 400, 121);
			paintInfo(canvas, paint);
			canvas.restore();
			scaley += scaleSpeed;
			scaleSpeed += 0.05f;
			if (scaley >= 1) {
				status = 4;
				// Restarts the table and uses column 1 to give the whole panel a vertical bounce
				// during status 4.
				scaleIndex = 0;
				scaley = GameData.scaleAnim[scaleIndex][1];
			}
			break;
		case 4:
			canvas.drawBitmap(Pic.imageSrcs(131), 242, 3, paint);
			canvas.drawBitmap(bitmap, mMatrix, paint);
			canvas.save();
			canvas.scale(1, scaley, 400, 121);
			paintInfo(canvas, paint);
			canvas.restore();
			scaleIndex++;
			if (scaleIndex >= GameData.scaleAnim.length) {
				scaleIndex = 0;
				status = 5;
			} else {
				scaley = GameData.scaleAnim[scaleIndex][1];
			}
			break;
		case 5:
			canvas.drawBitmap(Pic.imageSrcs(131), 242, 3, paint);
			canvas.drawBitmap(bitmap, mMatrix, paint);
			paintInfo(canvas, paint);
			// A negative scaleIndex is a pause: the extra image is skipped, and the counter climbs
			// back by one per frame until it reaches 0, when the scale and rotation frames replay.
			if (scaleIndex >= 0) {
				canvas.save();
				canvas
						.scale(GameData.scaleFrames[scaleIndex],
								GameData.scaleFrames[scaleIndex], 482, 37);
				canvas.rotate(GameData.angleFrames[scaleIndex], 482, 37);
				canvas.drawBitmap(Pic.imageSrcs(140), 442, -2, paint);
				canvas.restore();
			}
			scaleIndex++;
			if (scaleIndex >= GameData.scaleFrames.length) {
				scaleIndex = -M.getRandom(30, 90);
			}
			layerButton.paint(canvas, paint);
			regameButton.paint(canvas, paint);
			if (nextButton != null) {
				nextButton.paint(canvas, paint);
			}
			break;
		}
	}

	private void paintInfo(Canvas canvas, Paint paint) {
		canvas.drawBitmap(Pic.imageSrcs(130), 242, 121, paint);

		int i;
		for (i = 0; i < images.length; i++) {
			images[i].paintX(canvas, paint);
		}

		canvas.drawBitmap(Pic.imageSrcs(132), 395, 224, paint);
		canvas.drawBitmap(Pic.imageSrcs(132), 395, 275, paint);
		canvas.drawBitmap(Pic.imageSrcs(132), 395, 324, paint);

		// Steps a shown count toward its actual value by a tenth of the gap, at least 1 in either
		// direction. Going from 0 toward 57, a gap of -57 gives a step of -5, so the count reads
		// 5, 10 and so on; once the gap is under 10 it moves one at a time up to 57.
		int menoyOff = objNum_temp - objNum;
		if (menoyOff > 0) {
			menoyOff /= 10;
			if (menoyOff < 1) {
				menoyOff = 1;
			}
			objNum_temp -= menoyOff;
		} else if (menoyOff < 0) {
			menoyOff /= 10;
			if (menoyOff > -1) {
				menoyOff = -1;
			}
			objNum_temp -= menoyOff;
		}
		A.a.paintNum(canvas, paint, Pic.imageSrcs(133), objNum_temp, 346, 226);

		menoyOff = leftNum_temp - leftNum;
		if (menoyOff > 0) {
			menoyOff /= 10;
			if (menoyOff < 1) {
				menoyOff = 1;
			}
			leftNum_temp -= menoyOff;
		} else if (menoyOff < 0) {
			menoyOff /= 10;
			if (menoyOff > -1) {
				menoyOff = -1;
			}
			leftNum_temp -= menoyOff;
		}
		A.a.paintNum(canvas, paint, Pic.imageSrcs(133),
				leftNum_temp, 346, 279);

		menoyOff = menoyNum_temp - menoyNum;
		if (menoyOff > 0) {
			menoyOff /= 10;
			if (menoyOff < 1) {
				menoyOff = 1;
			}
			menoyNum_temp -= menoyOff;
		} else if (menoyOff < 0) {
			menoyOff /= 10;
			if (menoyOff > -1) {
				menoyOff = -1;
			}
			menoyNum_temp -= menoyOff;
		}
		A.a.paintNum(canvas, paint, Pic.imageSrcs(133),
				menoyNum_temp, 346, 326);

		// Target values are drawn unchanged, beside the animated shown values.
		A.a.paintNum(canvas, paint, Pic.imageSrcs(133), objNum_t, 415, 226);
		A.a.paintNum(canvas, paint, Pic.imageSrcs(133), leftNum_t, 415, 279);
		A.a.paintNum(canvas, paint, Pic.imageSrcs(133), menoyNum_t, 415, 326);

		// In state 1 a row plays scaleFrames with rotation about x 482, and once it passes frame 9
		// it starts the next waiting row with its own sound. At the end of the table the row
		// settles into state 2 and is drawn plainly. Rows whose target was missed still advance
		// their frames but draw nothing.
		for (i = 0; i < layer.length; i++) {
			switch (frameIndex[i][1]) {
			case 1:
				frameIndex[i][0]++;
				if (frameIndex[i][0] >= GameData.scaleFrames.length) {
					frameIndex[i][1] = 2;
					frameIndex[i][0] = GameData.scaleFrames.length - 1;
				} else if (frameIndex[i][0] > 9) {
					int indexTemp = i + 1;
					if (indexTemp < frameIndex.length) {
						if (frameIndex[indexTemp][1] == 0) {
							frameIndex[indexTemp][1] = 1;
							MuAuPlayer.muaup.aupStart(MUAU.SUC_STAR);
						}
					}
				}
				if (isStar(i)) {
					canvas.save();
					float py = layer[i] + 20;
					canvas.scale(GameData.scaleFrames[frameIndex[i][0]],
							GameData.scaleFrames[frameIndex[i][0]], 482, py);
					canvas.rotate(GameData.angleFrames[frameIndex[i][0]], 482,
							py);
					canvas.drawBitmap(Pic.imageSrcs(126), 462, layer[i],
							paint);
					canvas.restore();
				}

				break;
			case 2:
				if (isStar(i)) {
					canvas.drawBitmap(Pic.imageSrcs(126), 462, layer[i],
							paint);
				}
				break;
			}
		}
	}

	/**
	 * Row 0 checks objNum, row 1 leftNum and row 2 menoyNum against their targets, matching the
	 * rows at y 226, 279 and 326 where those counts are drawn; any other index has no star.
	 */
	private boolean isStar(int index) {
		boolean result = true;
		switch (index) {
		case 0:
			if (objNum < objNum_t) {
				result = false;
			}
			break;
		case 1:
			if (leftNum < leftNum_t) {
				result = false;
			}
			break;
		case 2:
			if (menoyNum < menoyNum_t) {
				result = false;
			}
			break;
		default:
			result = false;
			break;
		}
		return result;
	}
}
