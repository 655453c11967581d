/*
 * Intro effect for a level: two one-based numbers from GameData (map type and selected map) and a
 * separator slide in from the right, pop, hold and fade. Then a second image grows in and pops, a
 * banner slides in from the left while that image shrinks away, and the banner holds and shrinks
 * too. initShow must run before paint, which advances one step per call through statuses 0, 1, 2,
 * 3, 9, 4, 5, 6 and 7 and rests in 8, which draws nothing.
 */
package com.zalvetro.object.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.pic.Pic;
import com.gameFrame.util.A;
import com.zalvetro.object.data.GameData;
import com.zalvetro.sound.MUAU;
import com.zalvetro.sound.MuAuPlayer;

public class LayerEffect {

	public int status;
	
	/**
	 * Per item in status 0: [0] remaining x offset, [1] scaleAnim frame or -1 while sliding, [2]
	 * slide speed; statuses 4 to 7 reuse xOff[0][0] as the banner offset and xOff[0][1] as a shift
	 * for the shrinking image.
	 */
	private int [][]xOff = new int[3][3];
	private Bitmap numBitmap;
	private Bitmap separatorBitmap;
	
	private int mapIndex;
	private int layerIndex;
	/**
	 * Used as a frame counter, an alpha index or a scale frame index depending on status.
	 */
	private int xSpeed;
	
	private float scale;
	private float scaleSpeed;
	
	public LayerEffect(){
		
	}
	public void initShow(){
		this.status = 0;
		//数字
		for(int i = 0;i < xOff.length;i ++){
			// Items start 400, 600 and 800 px right of their places, so they arrive one after
			// another.
			xOff[i][0] = i * 200 + 400;
			xOff[i][1] = -1;
			xOff[i][2] = 10;
		}
		
		numBitmap = Pic.imageSrcs(144);
		separatorBitmap = Pic.imageSrcs(145);
		xSpeed = 10;
		
		this.scale = 0.1f;
		this.scaleSpeed = 0.1f;
		
		mapIndex = GameData.mapTypeIndex + 1;
		layerIndex = GameData.mapSelectIndex + 1;
	}
	
	public void paint(Canvas g,Paint p){
		switch(this.status){
		case 0:
			
			switch(xOff[0][1]){
			case -1:
				A.a.paintNum(g, p, numBitmap, mapIndex, 277 + xOff[0][0], 198);
				break;
			default:
				g.save();
				g.scale(GameData.scaleAnim[xOff[0][1]][0],
						GameData.scaleAnim[xOff[0][1]][1], 277 + 40, 240);
				A.a.paintNum(g, p, numBitmap, mapIndex,
						277, 198);
				g.restore();
				break;
			}
			switch(xOff[1][1]){
			case -1:
				g.drawBitmap(separatorBitmap, 367 + xOff[1][0], 227, p);
				break;
			default:
				g.save();
				g.scale(GameData.scaleAnim[xOff[1][1]][0],
						GameData.scaleAnim[xOff[1][1]][1], 400, 240);
				g.drawBitmap(this.separatorBitmap, 367, 227, p);
				g.restore();
				break;
			}
			switch(xOff[2][1]){
			case -1:
				A.a.paintNum(g, p, numBitmap, layerIndex, 444 + xOff[2][0], 198);
				break;
			default:
				g.save();
				g.scale(GameData.scaleAnim[xOff[2][1]][0],
						GameData.scaleAnim[xOff[2][1]][1], 444 + 40, 240);
				A.a.paintNum(g, p, numBitmap, layerIndex, 444, 198);
				g.restore();
				break;
			}
			boolean isOver = true;
			for(int i = 0;i < xOff.length;i ++){
				switch(xOff[i][1]){
				case -1:
					// Speed starts at 10 and grows by 5 per frame, so item 0 goes 400, 390, 375,
					// 355 and so on, reaches 0 on the thirteenth frame and plays the LAYER_NUM
					// sound once.
					xOff[i][0] -= xOff[i][2];
					if(xOff[i][0] <= 0){
						xOff[i][0] = 0;
						xOff[i][1] = 0;
						MuAuPlayer.muaup.aupStart(MUAU.LAYER_NUM);
					}else{
						xOff[i][2] += 5;
					}
					isOver = false;
					break;
				default:
					xOff[i][1] ++;
					// The scale frame is clamped at its last entry, and status 0 ends only when
					// all three items sit there.
					if(xOff[i][1] >= GameData.scaleAnim.length){
						xOff[i][1] = GameData.scaleAnim.length -1;
					}else{
						isOver = false;
					}
					break;
				}
			}
			if(isOver){
				xOff[0][0] = 100;
				// Status 1 holds the items, then the fade walks alpha from its last index down to 0,
				// one step per frame.
				status = 1;
				xSpeed = 0;
			}
			break;
		case 1:
			A.a.paintNum(g, p, numBitmap, mapIndex,277, 198);
			g.drawBitmap(this.separatorBitmap, 367, 227, p);
			A.a.paintNum(g, p, numBitmap, layerIndex,444, 198);
			
			this.xSpeed ++;
			// Holds the finished items for 21 frames before the fade.
			if(this.xSpeed > 20){
				this.xSpeed = GameData.alpha.length -1;
				this.status = 2;
			}
			break;
		case 2:
			p.setAlpha(GameData.alpha[this.xSpeed]);
			A.a.paintNum(g, p, numBitmap, mapIndex,277, 198);
			g.drawBitmap(this.separatorBitmap, 367, 227, p);
			A.a.paintNum(g, p, numBitmap, layerIndex, 444, 198);
			p.setAlpha(255);
			this.xSpeed --;
			if(this.xSpeed < 0){
				xSpeed = 0;
				this.status = 3;
			}
			break;
		case 3:
			g.save();
			g.scale(scale, scale, 400, 240);
			g.drawBitmap(Pic.imageSrcs(147), 240 + 16, 195, p);
			g.restore();
			
			// From 0.1 with speed 0.1 growing by 0.05, scale goes 0.2, 0.35, 0.55, 0.8 and 1.1, so
			// the image reaches full size after five frames.
			scale += scaleSpeed;
			scaleSpeed += 0.05f;
			if(scale >= 1){
				status = 9;
				xSpeed = 0;
				MuAuPlayer.muaup.aupStart(MUAU.READY_START);
			}
			break;
		case 4:
			g.drawBitmap(Pic.imageSrcs(146), 240 + xOff[0][0], 95, p);
			// With offset -400 and speed 50 set by status 9, the banner reaches x 240 after eight
			// frames, and status 5 then keeps it still.
			xOff[0][0] += xSpeed;
			if(xOff[0][0] >= 0){
				status = 5;
			}
			g.save();
			g.scale(scale, scale, 400 + xOff[0][1], 240);
			g.drawBitmap(Pic.imageSrcs(147), xOff[0][1] + 256, 195, p);
			g.restore();
			
			scale -= scaleSpeed;
			scaleSpeed += 0.05f;
			// As the image shrinks, its draw position and pivot shift right by up to 200 px, e.g.
			// scale 0.5 gives a shift of 100.
			xOff[0][1] = 200 - (int)(scale * 200);
			if(scale < 0){
				scale = 0f;
			}
			break;
			
		case 5:
			g.drawBitmap(Pic.imageSrcs(146), 240 , 95, p);
			g.save();
			g.scale(scale, scale, 400 + xOff[0][1], 240);
			g.drawBitmap(Pic.imageSrcs(147), xOff[0][1] + 256, 195, p);
			g.restore();
			
			scale -= scaleSpeed;
			scaleSpeed += 0.05f;
			xOff[0][1] = 200 - (int)(scale * 200);
			if(scale < 0){
				scale = 0f;
				status = 6;
				xSpeed = 0;
			}
			break;
		case 6:
			g.drawBitmap(Pic.imageSrcs(146), 240 , 95, p);
			xSpeed ++;
			if(xSpeed > 20){
				xSpeed = GameData.alpha.length - 1;
				status = 7;
				scale = 1;
				scaleSpeed = 0.05f;
				xOff[0][0] = -400;
				xOff[0][1] = 0;
			}
			break;
		case 7:
			g.save();
			g.scale(scale, scale, 400 + xOff[0][1], 240);
			g.drawBitmap(Pic.imageSrcs(146), 240 + xOff[0][1], 95, p);
			g.restore();
			
			scale -= scaleSpeed;
			scaleSpeed += 0.05f;
			xOff[0][1] = 200 - (int)(scale * 200);
			if(scale < 0){
				scale = 0f;
				status = 8;
			}
			break;
		case 9:
			g.save();
			g.scale(GameData.scaleAnim[xSpeed][0], GameData.scaleAnim[xSpeed][1], 400, 240);
			g.drawBitmap(Pic.imageSrcs(147), 240 + 16, 195, p);
			g.restore();
			
			xSpeed ++;
			if(xSpeed >= GameData.scaleAnim.length){
				scale = 1;
				scaleSpeed = 0.05f;
				xOff[0][0] = -400;
				xOff[0][1] = 0;
				xSpeed = 50;
				status = 4;
			}
			break;
		}
	}
}
