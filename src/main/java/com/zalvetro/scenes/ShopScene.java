/*
 * Shows the shop full screen: loadingData loads its images and creates a ShopLayer(false) that is
 * opened at once. paint draws the background, the layer and the transition overlay; touches go to
 * the layer's keyAction1.
 */
package com.zalvetro.scenes;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.IScene;
import com.gameFrame.controller.TouchEvent;
import com.gameFrame.pic.Pic;
import com.zalvetro.object.ui.ShopLayer;
import com.zalvetro.tool.ShareCtrl;

import java.util.ArrayList;

public class ShopScene extends IScene{
	
	private ShopLayer shopLayer;
	private ArrayList<Integer> imageAsPNG =new ArrayList<Integer>();
	
	@Override
	public void loadingData() {
		loadingImage();
		initData();
	}

	private void initData() {
		shopLayer=new ShopLayer(false);
		shopLayer.showShop();
	}

	@Override
	public void paint(Canvas g, Paint p) {
		g.drawBitmap(Pic.imageSrcs(0), 0, 0, p);
		shopLayer.paint(g, p);
		ShareCtrl.sc.paintTransitionUI(g, p);
	}
	
	@Override
	public void keyAction(TouchEvent te) {
		shopLayer.keyAction1(te);
	}
	
	@Override
	public void disingData() {
		Pic.disImage(imageAsPNG);
	}
	
	private void loadingImage(){
		int[] imageNumsPNG={
				109,
				110,
				111,
				112,
				113,
				114,
				115,
				116,
				117,
				118,
				119,
				120,
				121,
				122,
				123,
				124,
				125,
				197,
				198,
				199,
				200,
				211,
				212
	             };

		// Cleared so a reload does not duplicate ids; disingData releases the same list.
		imageAsPNG.clear();
		for (int intTemp : imageNumsPNG) {
			imageAsPNG.add(intTemp);
		}
		Pic.loadImage(imageAsPNG);
	}

}
