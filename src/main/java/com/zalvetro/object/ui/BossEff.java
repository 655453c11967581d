/*
 * Plays a one-shot boss banner animation driven by paint: the image first unskews with
 * accelerating speed, then runs the GameData.scaleAnim keyframes, shows one plain frame, fades
 * through GameData.alpha, and ends in status 4, where nothing is drawn.
 */
package com.zalvetro.object.ui;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.gameFrame.pic.Pic;
import com.zalvetro.object.data.GameData;

public class BossEff {

	public int status = 0;
	private float skew;
	private int scaleIndex;
	private float scalex;
	private float scaley;
	
	private float skewSpeed = 0.01f;
	
	private Matrix mMatrix;
	
	public BossEff(){
		skew = 3;
		
		mMatrix = new Matrix();
	}
	
	public void paint(Canvas g,Paint p){
		switch(status){
		case 0:
			mMatrix.reset();
			mMatrix.postTranslate(240 - 30, 240 - 100);
			mMatrix.postSkew(skew, skew, 400, 240);
			g.drawBitmap(Pic.imageSrcs(108), mMatrix, p);
			// skewSpeed grows by 0.1 per frame, so skew goes 3, 2.99, 2.88, 2.67 and so on, and
			// passes 0 on the ninth frame.
			skew -= skewSpeed;
			skewSpeed += 0.1f;
			if(skew <= 0){
				scaleIndex = 0;
				scalex = GameData.scaleAnim[scaleIndex][0];
				scaley = GameData.scaleAnim[scaleIndex][1];
				skew = 0;
				status = 1;
				mMatrix.reset();//重置位置
				mMatrix.postTranslate(240 - 30, 240 - 100);
			}
			break;
		case 1:						
			g.save();
			g.scale(scalex, scaley, 400, 240);
			g.drawBitmap(Pic.imageSrcs(108), mMatrix, p);
			g.restore();
			
			scaleIndex ++;
			if(scaleIndex < GameData.scaleAnim.length){
				 scalex = GameData.scaleAnim[scaleIndex][0];
				 scaley = GameData.scaleAnim[scaleIndex][1];
			}else{
				scaleIndex = 0;
				status = 2;
			}
			break;
		case 2:
			g.drawBitmap(Pic.imageSrcs(108), mMatrix, p);
			status = 3;
			break;
		case 3:
			// scaleIndex was reset to 0 at the end of status 1, so the fade starts from the first
			// alpha entry; the paint alpha is set back to 255 because the same Paint is used for
			// later drawing.
			p.setAlpha(GameData.alpha[scaleIndex]);
			g.drawBitmap(Pic.imageSrcs(108), mMatrix, p);
			p.setAlpha(255);
			scaleIndex ++;
			if(scaleIndex >= GameData.alpha.length){
				scaleIndex = 0;
				status = 4;
			}
			break;
		}
	}
}
