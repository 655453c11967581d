/*
 * Animates a sequence of images: each flies from a start point to a target, grows, bounces, and
 * then rests with a button until dismissed. setXY must be called first, because it stores the
 * start, target and pointer positions and loads the next entry of techImage, with index starting
 * at -1. paintTech runs one step per frame through status 0 (with sub-stages in amStatus), then 1
 * and 2, ending at 3; endTech moves a resting image into the fade-out. Alongside the image,
 * paintHandler draws a looping pointer-and-ripple hint at the hx, hy position.
 */
package com.zalvetro.object.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.zalvetro.object.data.GameData;
import com.zalvetro.sound.MUAU;
import com.zalvetro.sound.MuAuPlayer;

/**
 * ui------图纸显示动画<br>
 */
public class TechImage {
	private Bitmap bitmap;
	private int py, px;
	private int ty, tx;
	private int scaleIndex, amStatus;
	/**
	 * Pointer hint stage: 0 slides the pointer in, 1 shows the ripple while the pointer fades, 2
	 * shows the ripple alone, and then it returns to 0.
	 */
	private int hstatus;
	private float scaley, scalex, scaleSpeed;
	private int cx, cy;
	private int alphaIndex;
	private JJButton knowButton;
	public int status = 0; // 0移动并放大 1显示 2淡出 3完成
	// 以下数组,是图纸按顺序排!
	private final int techImage[] = new int[] { 82,
			83,
			84,
			85,
			86,
			87,
			87,
			189,
			192,
			192,
			193,
			193
	};
	public int index = -1;
	private float tscale =1;

	private int hx,hy;
	private int hcx,hcy;
	private int talpha;
	/**
	 * Pointer offsets for the slide-in, one step per 50 ms; dindex indexes both arrays.
	 */
	private int[] xData = { 9,8,6,3,1 };
	private int[] yData = { 9,8,6,3,1 };
	private int dindex;
	private long dataTime;
	private int hAlpha;
	public TechImage() {
		knowButton = new JJButton(Pic.imageSrcs(90), Pic.imageSrcs(91));
		knowButton.setPosition(522, 413);
	}

	private void paintHandler(Canvas canvas, Paint paint) {
		switch (hstatus) {
		case 0:
			// dataTime starts at 0, so the first frame advances the step straight away.
			canvas.drawBitmap(Pic.imageSrcs(88), hcx+xData[dindex], hcy+yData[dindex], paint);
			if( System.currentTimeMillis() - dataTime > 50 )
			{
				dindex++;
				if( dindex >= xData.length )
				{
					dindex = 0;
					hstatus = 1;
					tscale = 1.1f;
					// Alpha falls as the ripple scale grows: at 1.1 the raw value is -25 and
					// clamps to 0, while at 0.5 it is 127.
					talpha = (int) (255 - 255 * tscale);
					if (talpha < 0) {
						talpha = 0;
					} else if (talpha > 255) {
						talpha = 255;
					}
					hAlpha = 200;
				}
				dataTime = System.currentTimeMillis();
			}
			break;
		case 1:
			canvas.save();
			canvas.scale(tscale,tscale,hcx,hcy);
			paint.setAlpha(talpha);
			canvas.drawBitmap(Pic.imageSrcs(89), hx, hy, paint);
			paint.setAlpha(255);
			canvas.restore();
			tscale -=0.05f;
			if( tscale <= 0.2f )
			{
				tscale = 1.1f;
			}
			talpha = (int) (255 - 255 * tscale);
			if (talpha < 0) {
				talpha = 0;
			} else if (talpha > 255) {
				talpha = 255;
			}
			paint.setAlpha(hAlpha);
			canvas.drawBitmap(Pic.imageSrcs(88), hcx+xData[dindex], hcy+yData[dindex], paint);
			paint.setAlpha(255);
			// The pointer fades by 20 per frame from 200, drawn at 200, 180 and so on down to 20,
			// so this stage lasts ten frames.
			hAlpha-=20;
			if( hAlpha < 20 )
			{
				hstatus = 2;
			}
			break;
		case 2:
			canvas.save();
			canvas.scale(tscale,tscale,hcx,hcy);
			paint.setAlpha(talpha);
			canvas.drawBitmap(Pic.imageSrcs(89), hx, hy, paint);
			paint.setAlpha(255);
			canvas.restore();
			tscale -=0.06f;
			if( tscale <= 0.2f )
			{
				tscale = 1.1f;
				hstatus = 0;
			}
			talpha = (int) (255 - 255 * tscale);
			if (talpha < 0) {
				talpha = 0;
			} else if (talpha > 255) {
				talpha = 255;
			}
			break;
		}
	}

	public void paintTech(Canvas canvas, Paint paint) {
		switch (status) {
		case 0:
			switch (amStatus) {
			case 0:// 移动身份
				// Moves at most 50 per axis per frame and clamps at the target so the position
				// lands on it exactly; while travelling, the image is drawn at one tenth scale.
				if (px > tx) {
					px -= 50;
					if (px < tx) {
						px = tx;
					}
				} else if (px < tx) {
					px += 50;
					if (px > tx) {
						px = tx;
					}
				}
				if (py > ty) {
					py -= 50;
					if (py < ty) {
						py = ty;
					}
				} else if (py < ty) {
					py += 50;
					if (py > ty) {
						py = ty;
					}
				}
				if (px == tx && py == ty) {// 移动到达,开始放大
					scaley = scalex = scaleSpeed = 0.1f;
					amStatus = 1;
				}
				canvas.save();
				canvas.scale(0.1f, 0.1f, px, py);
				canvas.drawBitmap(bitmap, px, py, paint);
				canvas.restore();
				return;
			case 1:// 放大身份
				// Scale grows by an accelerating step, going 0.2, 0.4, 0.7, 1.1, so full size is
				// reached in four frames.
				scalex = scaley += scaleSpeed;
				scaleSpeed += 0.1f;
				if (scalex >= 1) {
					setAstatus2();
					MuAuPlayer.muaup.aupStart(MUAU.SHOW_SCREEN);
				}
				canvas.save();
				canvas.scale(scalex, scaley, px, py);
				canvas.drawBitmap(bitmap, px, py, paint);
				canvas.restore();
				return;
			case 2:// 完成
				paintHandler(canvas, paint);
				scaleIndex++;
				if (scaleIndex >= GameData.scaleAnim.length) {
					scaleIndex = 0;
					amStatus = 3;
					status = 1;
				} else {
					scalex = GameData.scaleAnim[scaleIndex][0];
					scaley = GameData.scaleAnim[scaleIndex][1];

				}
				canvas.save();
				// The bounce pivots on cx, cy, which setAstatus2 sets, and the button fades in by
				// walking GameData.alpha upward, clamped at its last entry.
				canvas.scale(scalex, scaley, cx, cy);
				canvas.drawBitmap(bitmap, px, py, paint);
				paint.setAlpha(GameData.alpha[alphaIndex]);
				knowButton.paint(canvas, paint);
				paint.setAlpha(255);
				canvas.restore();
				alphaIndex++;
				if (alphaIndex >= GameData.alpha.length) {
					alphaIndex = GameData.alpha.length - 1;
				}
				return;
			default:
				return;
			}
		case 1:
			paintHandler(canvas, paint);
			canvas.drawBitmap(bitmap, px, py, paint);
			knowButton.paint(canvas, paint);
			break;
		case 2:
			// paintHandler may reset the paint alpha to 255, so the fade alpha is applied again
			// before the image and button are drawn.
			paint.setAlpha(GameData.alpha[alphaIndex]);
			paintHandler(canvas, paint);
			paint.setAlpha(GameData.alpha[alphaIndex]);
			canvas.drawBitmap(bitmap, px, py, paint);
			knowButton.paint(canvas, paint);
			paint.setAlpha(255);
			// The fade-out walks GameData.alpha back down from where the fade-in stopped, and
			// signals completion by setting status to 3.
			alphaIndex--;
			if (alphaIndex < 0) {
				alphaIndex = 0;
				status = 3;
			}
			break;
		}
	}

	/**
	 * Enters the bounce stage and places the button and pivot relative to the current px, py. It
	 * must therefore run after the image reaches its place, or, for entry 1, while it is still at
	 * the start point.
	 */
	private void setAstatus2() {
		scaleIndex = 0;
		scalex = GameData.scaleAnim[scaleIndex][0];
		scaley = GameData.scaleAnim[scaleIndex][1];
		amStatus = 2;
		knowButton.setPosition(px + 118, py + 323);
		alphaIndex = 0;
		cx = px + 199;
		cy = py + 195;
	}

	/**
	 * Because index starts at -1, the first call loads techImage[0]; entry 1 skips the fly and
	 * grow stages and begins directly at the bounce.
	 */
	private void next() {
		status = 0;
		index++;
		amStatus = 0;
		bitmap = Pic.imageSrcs(techImage[index]);
		switch (index) {
		case 1:
			setAstatus2();
			break;
		}
	}

	/**
	 * Only a resting image (status 1) can be dismissed; in any other state the call does nothing.
	 */
	public void endTech() {
		switch (status) {
		case 1:
			status =2;
			break;
		}

	}

	/**
	 * Moves the pointer hint. hcx and hcy sit 76 to the right of and below hx, hy, and serve as
	 * both the pointer base and the ripple pivot.
	 */
	public void setPointXY(int hx, int hy) {
		this.hx = hx;
		this.hy = hy;
		hcx = hx+76;
		hcy = hy+76;
	}
	public void setXY(int sx, int sy, int tx, int ty, int hx, int hy) {
		px = sx;
		py = sy;
		this.tx = tx;
		this.ty = ty;

		this.hx = hx;
		this.hy = hy;
		hcx = hx+76;
		hcy = hy+76;
		
		next();
	}

	/**
	 * Passes the touch to the dismiss button and returns its result unchanged; the caller decides
	 * when to call endTech.
	 */
	public int keyAction(TouchEvent te) {
		return knowButton.keyAction(te);
	}
}
