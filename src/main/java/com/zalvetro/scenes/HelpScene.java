/*
 * Runs a three-page help screen whose animation is advanced inside paint, one step per frame. The
 * status field picks the phase: a vertical stretch-in, a bounce read from GameData.scaleAnim, a
 * static view, then a collapse that switches the activity back to GameControl.lastShowView.
 * keyAction starts the collapse through the back button, and starts page swipes through pageHelp.
 * pageHelp only arms a move; paintHelp then steps both page images along the helpOff and helpOff1
 * tables until the move ends. loadingData must run before paint, because it creates backButton and
 * the first page bitmap.
 */
package com.zalvetro.scenes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.T;
import com.gameFrame.controller.IScene;
import com.gameFrame.controller.JPoint;
import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.zalvetro.control.GameControl;
import com.zalvetro.object.data.GameData;
import com.zalvetro.sound.MUAU;
import com.zalvetro.sound.MuAuPlayer;
import com.zalvetro.tool.ShareCtrl;
import com.zalvetro.zwdzxgs.GameMainActivity;

import java.util.ArrayList;

public class HelpScene extends IScene{
	
	/**
	 * bitmap1 is the incoming page during a swipe; bitmap is the page currently shown.
	 */
	private Bitmap bitmap1;
	private Bitmap bitmap;
	/**
	 * isMove is true while a page move runs; helpIndex is the page (0 to 2); helpXindex indexes
	 * the offset tables for the current frame.
	 */
	private boolean isMove;
	private int moveAlpha;
	private int helpIndex;
	private int helpXindex;
	private float moveScale;
	private float moveScale1;
	private JPoint lastPoint;
	private boolean isLeft;

	/**
	 * 0 stretch-in, 1 bounce, 2 static, 3 collapse, 4 finished (nothing but background, button and
	 * transition drawn).
	 */
	public int status;
	private int scaleIndex;
	private float scalex;
	private float scaley;
	private float scaleSpeed=0.02f;
	/**
	 * -1 means no pointer is tracked; otherwise holds the touchIndex of the press that may become
	 * a swipe.
	 */
	private int teIndex=-1;
	
	private JJButton backButton;
	private ArrayList<Integer> imageAsPNG =new ArrayList<Integer>();
	
	@Override
	public void loadingData() {
		loadingImage();
		initData();
	}

	private void initData() {
		backButton=new JJButton(Pic.imageSrcs(2), Pic.imageSrcs(3));
		backButton.setPosition(4,4);
		// Stretch-in trace: drawn heights 0.02, 0.05, 0.13, 0.26, 0.44, 0.67, 0.95, after which
		// scaley is 1.28, so the bounce starts on the eighth frame.
		scaley=0.02f;
		scaleSpeed=0.03f;
		bitmap=Pic.imageSrcs(helpImage[0]);
		
	}
	
	@Override
	public void paint(Canvas g, Paint p) {
		g.drawBitmap(Pic.imageSrcs(0), 0, 0, p);
		backButton.paint(g, p);
		switch (status) {
		case 0:
			g.save();
			// Pivot y 0 makes the page grow downward from the top edge.
			g.scale(1, scaley, 272, 0);
			paintHelp(g,p);
			g.restore();
			
			scaley+=scaleSpeed;
			scaleSpeed+=0.05f;

			if (scaley >= 1)
			{
				status=1;
				scaleIndex=0;
				// Each scaleAnim row is read as an {x, y} scale pair, one row per frame.
				scalex=GameData.scaleAnim[scaleIndex][0];
				scaley=GameData.scaleAnim[scaleIndex][1];
			}
			break;
		case 1:
			g.save();
			g.scale(scalex,scaley, 409, 232);
			paintHelp(g,p);
			g.restore();
			scaleIndex++;
			if (scaleIndex >= GameData.scaleAnim.length)
			{
				scaleIndex = 0;
				status = 2;
			}else{
				scalex=GameData.scaleAnim[scaleIndex][0];
				scaley=GameData.scaleAnim[scaleIndex][1];
			}
			break;
		case 2:
			paintHelp(g,p);
			break;
		case 3:
			// Collapse trace from keyAction's reset (1, 0.03): heights 0.97, 0.89, 0.76, 0.58,
			// 0.35, 0.07, then -0.26 ends it and changes view.
			scaley-=scaleSpeed;
			scaleSpeed+=0.05f;
			g.save();
			g.scale(1, scaley, 272, 0);
			paintHelp(g,p);
			g.restore();
			
			if(scaley<=0){
				status=4;
				GameMainActivity.activity.changeView(GameControl.lastShowView);
			}
			break;

		default:
			break;
		}
		ShareCtrl.sc.paintTransitionUI(g, p);
	}
	
	/**
	 * dir < 0 goes to the previous page, dir > 0 to the next. Requests are dropped while a move
	 * runs or at the first or last page. A left move walks the tables from index 0 upward, a right
	 * move from index 19 downward.
	 */
	private void pageHelp(int dir){
		if(!isMove){
			if(dir<0){
				if(helpIndex<1){
					return;
				}
				isLeft=true;
				bitmap1=Pic.imageSrcs(helpImage[helpIndex-1]);
				helpXindex=0;
			}else{
				if(helpIndex>1){
					return;
				}
				isLeft=false;
				bitmap1=Pic.imageSrcs(helpImage[helpIndex+1]);
				helpXindex=helpOff.length-1;
			}
			isMove=true;
			moveAlpha=205;
			moveScale=1;
			moveScale1=0.7f;
		}
	}
	
	/**
	 * Image 155 is drawn behind the page every frame, in every status.
	 */
	private void paintHelp(Canvas g, Paint p) {
		int alpha = 0;
		int alpha1 = 0;

		g.drawBitmap(Pic.imageSrcs(155), 55, -1, p);

		if (isMove) {
			if (isLeft) {
				// Before index 9 (the widest offset) the incoming page is drawn first, underneath;
				// from index 9 on it is drawn last, so the two pages swap which is on top at the
				// turnaround.
				if (helpXindex < 9) {
					g.save();
					g.scale(moveScale1, moveScale1, helpOff[helpXindex], 272);
					p.setAlpha(255 - moveAlpha);
					T.TP.paintImage(g, p, bitmap1, helpOff[helpXindex], 272, 0);
					g.restore();

					g.save();
					g.scale(moveScale, moveScale, helpOff1[helpXindex], 272);
					p.setAlpha(moveAlpha);
					T.TP.paintImage(g, p, bitmap, helpOff1[helpXindex], 272, 0);
					g.restore();
				} else {
					g.save();
					g.scale(moveScale, moveScale, helpOff1[helpXindex], 272);
					p.setAlpha(moveAlpha);
					T.TP.paintImage(g, p, bitmap, helpOff1[helpXindex], 272, 0);
					g.restore();

					g.save();
					g.scale(moveScale1, moveScale1, helpOff[helpXindex], 272);
					p.setAlpha(255 - moveAlpha);
					T.TP.paintImage(g, p, bitmap1, helpOff[helpXindex], 272, 0);
					g.restore();
				}
				// Over the 20 frames of a move moveScale goes 1 to 0.7 and moveScale1 0.7 to 1.0
				// (20 × 0.015 = 0.3), so the pages trade sizes exactly. moveAlpha goes 205 to 0
				// and stays clamped there.
				moveAlpha -= 10;
				if (moveAlpha < 0) {
					moveAlpha = 0;
				}
				moveScale -= 0.015f;
				moveScale1 += 0.015f;
				helpXindex++;
				// Integer blend for the indicators, e.g. helpXindex 10 gives alpha 127 and alpha1
				// 128.
				alpha = 255 * helpXindex / helpOff.length;
				alpha1 = 255 - alpha;
				if (helpXindex >= helpOff.length) {
					helpXindex = 0;
					// The page index and bitmap change only when the table is exhausted; the next
					// frame then takes the static branch.
					helpIndex--;

					bitmap = Pic.imageSrcs(helpImage[helpIndex]);
					isMove = false;
				}
			} else {
				if (helpXindex < 9) {
					g.save();
					g.scale(moveScale1, moveScale1, helpOff1[helpXindex], 272);
					p.setAlpha(255 - moveAlpha);
					T.TP.paintImage(g, p, bitmap1, helpOff1[helpXindex], 272, 0);
					g.restore();

					g.save();
					g.scale(moveScale, moveScale, helpOff[helpXindex], 272);
					p.setAlpha(moveAlpha);
					T.TP.paintImage(g, p, bitmap, helpOff[helpXindex], 272, 0);
					g.restore();
				} else {
					g.save();
					g.scale(moveScale, moveScale, helpOff[helpXindex], 272);
					p.setAlpha(moveAlpha);
					T.TP.paintImage(g, p, bitmap, helpOff[helpXindex], 272, 0);
					g.restore();

					g.save();
					g.scale(moveScale1, moveScale1, helpOff1[helpXindex], 272);
					p.setAlpha(255 - moveAlpha);
					T.TP.paintImage(g, p, bitmap1, helpOff1[helpXindex], 272, 0);
					g.restore();
				}

				moveAlpha -= 10;
				if (moveAlpha < 0) {
					moveAlpha = 0;
				}
				moveScale -= 0.015f;
				moveScale1 += 0.015f;
				helpXindex--;
				alpha1 = 255 * helpXindex / helpOff.length;
				alpha = 255 - alpha1;
				if (helpXindex < 0) {
					helpXindex = 0;
					isMove = false;
					helpIndex++;

					bitmap = Pic.imageSrcs(helpImage[helpIndex]);
				}
			}
			// Reset so the indicators and later draws are opaque.
			p.setAlpha(255);

			// Page indicators sit at x 313, 398 and 483. Image 160 marks the current page and 159
			// the others; during a move the two slots involved cross-fade by alpha and alpha1.
			if (isMove) {
				switch (helpIndex) {
				case 0:
					p.setAlpha(alpha);
					g.drawBitmap(Pic.imageSrcs(159), 313, 400, p);
					p.setAlpha(alpha1);
					g.drawBitmap(Pic.imageSrcs(160), 313, 400, p);
					p.setAlpha(255);

					if (!isLeft) {
						p.setAlpha(alpha);
						g.drawBitmap(Pic.imageSrcs(160), 398, 400, p);
						p.setAlpha(alpha1);
						g.drawBitmap(Pic.imageSrcs(159), 398, 400, p);
						p.setAlpha(255);
					}
					g.drawBitmap(Pic.imageSrcs(159), 483, 400, p);
					break;
				case 1:
					if (isLeft) {
						p.setAlpha(alpha);
						g.drawBitmap(Pic.imageSrcs(160), 313, 400, p);
						p.setAlpha(alpha1);
						g.drawBitmap(Pic.imageSrcs(159), 313, 400, p);
						p.setAlpha(255);
						p.setAlpha(alpha);
						g.drawBitmap(Pic.imageSrcs(159), 398, 400, p);
						p.setAlpha(alpha1);
						g.drawBitmap(Pic.imageSrcs(160), 398, 400, p);
						p.setAlpha(255);
						g.drawBitmap(Pic.imageSrcs(159), 483, 400, p);
					} else {
						g.drawBitmap(Pic.imageSrcs(159), 313, 400, p);
						p.setAlpha(alpha);
						g.drawBitmap(Pic.imageSrcs(159), 398, 400, p);
						p.setAlpha(alpha1);
						g.drawBitmap(Pic.imageSrcs(160), 398, 400, p);
						p.setAlpha(255);

						p.setAlpha(alpha);
						g.drawBitmap(Pic.imageSrcs(160), 483, 400, p);
						p.setAlpha(alpha1);
						g.drawBitmap(Pic.imageSrcs(159), 483, 400, p);
						p.setAlpha(255);
					}
					break;
				case 2:
					g.drawBitmap(Pic.imageSrcs(159), 313, 400, p);
					if (isLeft) {
						p.setAlpha(alpha);
						g.drawBitmap(Pic.imageSrcs(160), 398, 400, p);
						p.setAlpha(alpha1);
						g.drawBitmap(Pic.imageSrcs(159), 398, 400, p);
						p.setAlpha(255);

						p.setAlpha(alpha);
						g.drawBitmap(Pic.imageSrcs(159), 483, 400, p);
						p.setAlpha(alpha1);
						g.drawBitmap(Pic.imageSrcs(160), 483, 400, p);
						p.setAlpha(255);
					}
					break;
				default:
					break;
				}
			} else {
				switch (helpIndex) {
				case 0:
					g.drawBitmap(Pic.imageSrcs(160), 313, 400, p);
					g.drawBitmap(Pic.imageSrcs(159), 398, 400, p);
					g.drawBitmap(Pic.imageSrcs(159), 483, 400, p);
					break;
				case 1:
					g.drawBitmap(Pic.imageSrcs(159), 313, 400, p);
					g.drawBitmap(Pic.imageSrcs(160), 398, 400, p);
					g.drawBitmap(Pic.imageSrcs(159), 483, 400, p);
					break;
				case 2:
					g.drawBitmap(Pic.imageSrcs(159), 313, 400, p);
					g.drawBitmap(Pic.imageSrcs(159), 398, 400, p);
					g.drawBitmap(Pic.imageSrcs(160), 483, 400, p);
					break;
				default:
					break;
				}
			}
		} else {
			// x 411 is where both offset tables end, so the page comes to rest where a move left
			// it.
			T.TP.paintImage(g, p, bitmap, 411, 272, 0);
			switch (helpIndex) {
			case 0:
				g.drawBitmap(Pic.imageSrcs(160), 313, 400, p);
				g.drawBitmap(Pic.imageSrcs(159), 398, 400, p);
				g.drawBitmap(Pic.imageSrcs(159), 483, 400, p);
				break;
			case 1:
				g.drawBitmap(Pic.imageSrcs(159), 313, 400, p);
				g.drawBitmap(Pic.imageSrcs(160), 398, 400, p);
				g.drawBitmap(Pic.imageSrcs(159), 483, 400, p);
				break;
			case 2:
				g.drawBitmap(Pic.imageSrcs(159), 313, 400, p);
				g.drawBitmap(Pic.imageSrcs(159), 398, 400, p);
				g.drawBitmap(Pic.imageSrcs(160), 483, 400, p);
				break;
			default:
				break;
			}
		}

	}

	@Override
	public void keyAction(TouchEvent te) {
		// A result of 3 from the back button starts the collapse with the scale reset to full
		// height.
		switch (backButton.keyAction(te)) {
		case 3:
			MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
			status=3;
			scaley=1;
			scaleSpeed=0.03f;
			break;
		default:
			break;
		}

		// Swipe tracking: event type 2 records the pointer and start point. Type 1 from the same
		// pointer measures the horizontal travel. Example: press at x 300, release at x 250 gives
		// xOff 50 and pageHelp(1); a release at x 295 (xOff 5) does nothing.
		switch (teIndex) {
		case -1:
			switch (te.getEventTye()) {
			case 2:
				teIndex=te.touchIndex;
				lastPoint=new JPoint(te.point.x,te.point.y);
				break;
			}
			break;
		default:
			switch (te.getEventTye()) {
			case 1:
				if(teIndex==te.touchIndex){
					teIndex=-1;
					float xOff=lastPoint.x-te.point.x;
					if(xOff<-10){
						MuAuPlayer.muaup.aupStart(MUAU.CHANGE_SCREEN);
						pageHelp(-1);
					}else if(xOff>10){
						MuAuPlayer.muaup.aupStart(MUAU.CHANGE_SCREEN);
						pageHelp(1);
					}
				}
				break;
			}
			break;
		}
	}
	
	/**
	 * Image ids of the three pages; helpIndex indexes this array.
	 */
	private int[] helpImage={156,157,158};
	
	/**
	 * x positions per move frame for one page, going out from 406 to 311 at index 9 and back to
	 * 411. helpOff1 mirrors it around 411. Both have 20 entries, and pageHelp and paintHelp depend
	 * on that length and on index 9 as the turnaround.
	 */
	private int[] helpOff={
			406,401,391,381,
			361,341,331,321,
			316,311,
			316,321,331,341,
			361,381,391,401,
			406,411
			};
	private int[] helpOff1={
			416,421,431,441,
			461,481,491,501,
			506,511,
			506,501,491,481,
			461,441,431,421,
			416,411
			};
	
	@Override
	public void disingData() {
		Pic.disImage(imageAsPNG);
	}
	
	private void loadingImage() {
		int[] imageNumsPNG={2,3,155,156,157,158,159,160};

		// Cleared first so repeated loading does not duplicate ids; disingData releases the same
		// list.
		imageAsPNG.clear();
		for (int intTemp : imageNumsPNG) {
			imageAsPNG.add(intTemp);
		}
		Pic.loadImage(imageAsPNG);
	}

}
