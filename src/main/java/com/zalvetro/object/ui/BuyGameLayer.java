/*
 * Purchase panel drawn and driven frame by frame: show drops it in by stretching it vertically
 * with growing speed, then GameData.scaleAnim keyframes give a bounce before it rests in status 2.
 * Touches reach the back and buy buttons only in status 1 or 2; buy opens a confirm tip whose OK
 * button posts message 12 to GameMainActivity.mHandler. buyGame records the purchase in DB and
 * calls unShow, whose collapse ends by setting GameControl.gameStatus to 9 and playing the
 * transition.
 */
package com.zalvetro.object.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.Toast;

import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.zalvetro.control.GameControl;
import com.zalvetro.db.DB;
import com.zalvetro.object.data.GameData;
import com.zalvetro.sound.MUAU;
import com.zalvetro.sound.MuAuPlayer;
import com.zalvetro.tool.ShareCtrl;
import com.zalvetro.zwdzxgs.GameMainActivity;

public class BuyGameLayer {

	public int status = 4;//状态0-2:弹出，3收起，4隐藏。
	private float scaley;
	private float scaleSpeed = 0.02f;
	
	private Bitmap bitmap;
	private int yOffIndex;
	private long yTimeo;
	
	private JJButton []itemButtons = new JJButton[2];
	
	private JJButton sureButton;
	private JJButton cancelButton;
	
	private int scaleIndex;
	private float scalex;
	private boolean isTip;
	
	public BuyGameLayer(){
		itemButtons[0] = new JJButton(Pic.imageSrcs(178),
				Pic.imageSrcs(179));
		itemButtons[0].setPosition(185, 405);
		
		itemButtons[1] = new JJButton(Pic.imageSrcs(181),
				Pic.imageSrcs(180));
		itemButtons[1].setPosition(493, 405);
		
		scaley = 0.01f;
		bitmap = Pic.imageSrcs(177);
		
		sureButton = new JJButton(Pic.imageSrcs(198),Pic.imageSrcs(197));
		sureButton.setPosition(127 + 368, 283);
		cancelButton = new JJButton(Pic.imageSrcs(199),Pic.imageSrcs(200));
		cancelButton.setPosition(95 + 128, 283);
	}	
	/**
	 * Acts only from the hidden state, so repeated calls while the panel is animating are ignored.
	 */
	public void show(){
		switch(status){
		case 4:
			status = 0;
			scaley = 0.02f;
			scaleSpeed = 0.03f;
			break;
		}
	}
	/**
	 * Acts only from the resting state 2, so buyGame during the drop-in or bounce leaves the panel
	 * open.
	 */
	public void unShow(){
		switch(status){
		case 2:
			status = 3;
			scaley = 1;
			scaleSpeed = 0.03f;
			break;
		}
	}
	public void paint(Canvas g,Paint p){
		switch(status){
		case 0:
			g.save();
			g.scale(1, scaley, 400, 0);
			paintShop(g, p);
			g.restore();
			
			// With scaley 0.02 and speed 0.03 from show, the height goes 0.02, 0.05, 0.13, 0.26,
			// 0.44, 0.67, 0.95 and reaches 1.28 on the seventh frame, which switches to the
			// bounce.
			scaley += scaleSpeed;
			scaleSpeed += 0.05f;
			if(scaley >= 1){
				status = 1;
				scaleIndex = 0;
				scalex = GameData.scaleAnim[scaleIndex][0];
				scaley = GameData.scaleAnim[scaleIndex][1];
			}
			break;
		case 1:
			g.save();
			g.scale(scalex, scaley, 400 + 9, 240 - 8);
			paintShop(g, p);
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
			paintShop(g, p);
			break;
		case 3:
			g.save();
			g.scale(1, scaley, 400, 0);
			paintShop(g, p);
			g.restore();
			
			scaley -= scaleSpeed;
			scaleSpeed += 0.05f;
			if(scaley <= 0.01){
				status = 4;
				GameControl.gameStatus = 9;
				ShareCtrl.sc.playTransitionUI();
			}
			break;
		}
		// The tip and its two buttons are painted after the panel in every status, so they sit on
		// top of it.
		if(isTip){
			g.drawBitmap(Pic.imageSrcs(212), 95 + 31, 95 + 40, p);
			g.drawBitmap(Pic.imageSrcs(211), 123 +144, 105 + 88, p);
			
			sureButton.paint(g, p);
			cancelButton.paint(g, p);
		}
	}
	public void keyAction(TouchEvent te){
		// While the tip is up it takes every touch, and the panel buttons get none.
		if(isTip){
			switch(sureButton.keyAction(te)){
			case 3:
				GameMainActivity.mHandler.obtainMessage(
						12, this).sendToTarget();
				isTip = false;
				break;
			}
			switch(cancelButton.keyAction(te)){
			case 3:
				isTip = false;
				break;
			}
		}else{
			switch(status){
			case 1:
			case 2:
				for(int i =0;i < itemButtons.length;i ++){
					switch(itemButtons[i].keyAction(te)){
					case 3:
						MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
						switch(i){
						case 0://返回
							GameMainActivity.activity.changeView(0);
							break;
						case 1://购买
							isTip = true;
							break;
						}
						break;
					}
				}
				break;
			}
		}
	}
	
	private void paintShop(Canvas g,Paint p){
		g.drawBitmap(Pic.imageSrcs(176), 45 + 38, 0, p);
		for(int i =0;i < this.itemButtons.length;i ++){
			this.itemButtons[i].paint(g, p);
		}
		
		g.drawBitmap(bitmap, 45 + 44, 159 + 10 - GameData.upDownOff[this.yOffIndex], p);
		
		// The floating image steps through GameData.upDownOff at most once per 50 ms, so how fast
		// it bobs does not follow the frame rate.
		if(System.currentTimeMillis() - yTimeo > 50){
			this.yOffIndex ++;
			if(this.yOffIndex >= GameData.upDownOff.length){
				this.yOffIndex = 0;
			}
			yTimeo = System.currentTimeMillis();
		}
	}
	public void buyGame(){
		Toast.makeText(GameMainActivity.activity, "已购买,不需要重新计费,请继续游戏!", Toast.LENGTH_SHORT).show();
		DB.db.setGmode(1);
		DB.db.saveDB();//保存配置信息
		this.unShow();
	}
}
