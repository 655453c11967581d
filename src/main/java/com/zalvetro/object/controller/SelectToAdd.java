/*
 * Pop-up menu for adding an item at a map cell, with one IconButton per item value passed in.
 * setMap_xy stores the map point, restarts the animation and turns it into screen coordinates by
 * subtracting the GameMapLayer camera. updateAbs_xy centers the bitmap and lays out the buttons.
 * Each paint call moves the animation on by one frame: a pop-in of the center and the buttons,
 * then an endless pulse of the center only. Button enable state follows GameMapLayer.mLayer.menoy
 * on every frame. keyAction reports the touched item value.
 */
package com.zalvetro.object.controller;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.zalvetro.object.data.MapData;
import com.zalvetro.object.ui.GameMapLayer;

public class SelectToAdd {

	/**
	 * One entry per paint call in state 0. Ten frames grow the menu past full size to 1.2 and end
	 * at 1.1.
	 */
	private final float[] scale = { 0.32f, 0.36f, 0.42f, 0.5f, 0.6f, 0.72f, 0.86f, 1.02f, 1.2f, 1.1f };
	/**
	 * Pulse cycle for the center bitmap in state 1. It repeats every six paint calls.
	 */
	private final float[] scale1 = { 0.95f, 0.92f, 0.9f, 0.92f, 0.95f, 1.0f };

	public int map_x, map_y;

	private int scaleIndex;
	private int abs_x, abs_y;
	private int cen_x, cen_y;
	private Bitmap cenBitmap;
	/**
	 * 0 while the pop-in runs, 1 for the steady pulse. initSelect sets it back to 0.
	 */
	private int selectStatus;
	private int[] items;
	private IconButton[] itemButns;

	/**
	 * Indexed by the item value, not by button slot, so every value passed to the constructor must
	 * lie in 0..6. itemImage1 holds the second image for the same value.
	 */
	private final int[] itemImage = { 65, 66, 67, 68, 69, 70, 71 };
	private final int[] itemImage1 = { 167, 168, 169, 170, 171, 172, 173 };

	public SelectToAdd(int[] item) {
		this.items = item;
		int itemCutn = item.length;

		this.itemButns = new IconButton[itemCutn];

		for (int i = 0; i < itemCutn; i++) {
			// Slot i in itemButns matches items[i]. keyAction relies on this to turn a hit slot
			// back into an item value.
			this.itemButns[i] = new IconButton(new JJButton(Pic.imageSrcs(this.itemImage[item[i]]),
					Pic.imageSrcs(this.itemImage1[item[i]])), MapData.getInit().meData4[this.items[i]]);
		}

		this.cenBitmap = Pic.imageSrcs(64);

	}

	public void setMap_xy(int x, int y) {
		this.map_x = x;
		this.map_y = y;

		this.initSelect();
		// Screen point = map point minus camera. For example, map x 500 with camera x 200 puts the
		// center at screen x 300.
		this.updateAbs_xy(x - GameMapLayer.mLayer.getCamera_x(), y - GameMapLayer.mLayer.getCamera_y());
	}

	private void updateAbs(float x, float y) {
		// Only menus with two or three items are laid out. Each button sits 78 px from the center,
		// and (-28, -30) moves that point to the button's top-left. Near the left (x<150) or right
		// (x>650) edge the buttons swing toward the inside of the screen, and near the top (y<150)
		// or bottom (y>420) they go down or up.
		switch (this.itemButns.length) {
		case 2:
			if (x < 150) {
				if (y < 150) {
					this.itemButns[0].setPosition(x + 78 - 28, y - 30);
					this.itemButns[1].setPosition(x - 28, y + 78 - 30);
				} else if (y > 420) {
					this.itemButns[0].setPosition(x + 78 - 28, y - 30);
					this.itemButns[1].setPosition(x - 28, y - 78 - 30);
				} else {
					this.itemButns[0].setPosition(x - 28, y - 78 - 30);
					this.itemButns[1].setPosition(x - 28, y + 78 - 30);
				}
			} else if (x > 650) {
				if (y < 150) {
					this.itemButns[0].setPosition(x - 78 - 28, y - 30);
					this.itemButns[1].setPosition(x - 28, y + 78 - 30);
				} else if (y > 420) {
					this.itemButns[0].setPosition(x - 78 - 28, y - 30);
					this.itemButns[1].setPosition(x - 28, y - 78 - 30);
				} else {
					this.itemButns[0].setPosition(x - 28, y - 78 - 30);
					this.itemButns[1].setPosition(x - 28, y + 78 - 30);
				}
			} else {
				// For example, center (400, 300) puts item 0 at (294, 270) and item 1 at (450,
				// 270).
				this.itemButns[0].setPosition(x - 78 - 28, y - 30);
				this.itemButns[1].setPosition(x + 78 - 28, y - 30);
			}
			break;
		case 3:
			if (x < 150) {
				if (y < 150) {
					this.itemButns[0].setPosition(x + 78 - 28, y - 30);
					this.itemButns[1].setPosition(x - 28, y + 78 - 30);
					this.itemButns[2].setPosition(x + 78 - 28, y + 78 - 30);
				} else if (y > 420) {
					this.itemButns[0].setPosition(x + 78 - 28, y - 30);
					this.itemButns[1].setPosition(x - 28, y - 78 - 30);
					this.itemButns[2].setPosition(x + 78 - 28, y - 78 - 30);
				} else {
					this.itemButns[0].setPosition(x - 28, y - 78 - 30);
					this.itemButns[1].setPosition(x - 28, y + 78 - 30);
					this.itemButns[2].setPosition(x + 78 - 28, y - 30);
				}
			} else if (x > 650) {
				if (y < 150) {
					this.itemButns[0].setPosition(x - 78 - 28, y - 30);
					this.itemButns[1].setPosition(x - 28, y + 78 - 30);
					this.itemButns[2].setPosition(x - 78 - 28, y + 78 - 30);
				} else if (y > 420) {
					this.itemButns[0].setPosition(x - 78 - 28, y - 30);
					this.itemButns[1].setPosition(x - 28, y - 78 - 30);
					this.itemButns[2].setPosition(x - 78 - 28, y - 78 - 30);
				} else {
					this.itemButns[0].setPosition(x - 28, y - 78 - 30);
					this.itemButns[1].setPosition(x - 28, y + 78 - 30);
					this.itemButns[2].setPosition(x - 78 - 28, y - 30);
				}
			} else {
				// Away from the side edges, all three sit in a row 78 px above the center, or
				// below it when the center is near the top.
				if (y < 150) {
					this.itemButns[0].setPosition(x - 78 - 28, y + 78 - 30);
					this.itemButns[1].setPosition(x + 78 - 28, y + 78 - 30);
					this.itemButns[2].setPosition(x - 28, y + 78 - 30);
				} else {
					this.itemButns[0].setPosition(x - 78 - 28, y - 78 - 30);
					this.itemButns[1].setPosition(x + 78 - 28, y - 78 - 30);
					this.itemButns[2].setPosition(x - 28, y - 78 - 30);
				}
			}
			break;
		// For other sizes the buttons keep whatever position they already had.
		default:
			break;
		}
	}

	public void initSelect() {
		this.scaleIndex = 0;
		this.selectStatus = 0;
	}

	public void updateAbs_xy(int x, int y) {
		this.cen_x = x;
		this.cen_y = y;
		// Top-left that centers cenBitmap on (x, y). A 100 px wide bitmap at x 300 is drawn from x
		// 250.
		this.abs_x = x - this.cenBitmap.getWidth() / 2;
		this.abs_y = y - this.cenBitmap.getHeight() / 2;

		this.updateAbs(this.cen_x, this.cen_y);

	}

	public void paint(Canvas g, Paint p) {
		switch (this.selectStatus) {
		case 0:
			g.save();
			// Scaling around the center pivot makes the bitmap grow in place instead of toward the
			// canvas origin.
			g.scale(this.scale[this.scaleIndex], this.scale[this.scaleIndex], this.cen_x, this.cen_y);
			g.drawBitmap(this.cenBitmap, this.abs_x, this.abs_y, p);
			g.restore();

			for (int i = 0; i < this.itemButns.length; i++) {
				g.save();
				g.scale(this.scale[this.scaleIndex], this.scale[this.scaleIndex], this.itemButns[i].getCenter().x,
						this.itemButns[i].getCenter().y);
				// Enable state is checked on every frame, so buttons switch while the menu is open
				// if menoy changes.
				if (this.itemButns[i].getNum() <= GameMapLayer.mLayer.menoy) {
					this.itemButns[i].itemButn.setEnable(true);
				} else {
					this.itemButns[i].itemButn.setEnable(false);
				}
				this.itemButns[i].paint(g, p);
				g.restore();
			}
			// After the last scale entry, state 1 begins.
			this.scaleIndex++;

			if (this.scaleIndex >= this.scale.length) {
				// The index must restart because scale1 has only six entries, and index 10 would
				// be past its end.
				this.scaleIndex = 0;
				this.selectStatus = 1;
			}
			break;
		case 1:
			g.save();
			g.scale(this.scale1[this.scaleIndex], this.scale1[this.scaleIndex], this.cen_x, this.cen_y);
			g.drawBitmap(this.cenBitmap, this.abs_x, this.abs_y, p);
			g.restore();
			// In state 1 the buttons are drawn unscaled, and only the center bitmap pulses.
			for (int i = 0; i < this.itemButns.length; i++) {
				if (this.itemButns[i].getNum() <= GameMapLayer.mLayer.menoy) {
					this.itemButns[i].itemButn.setEnable(true);
				} else {
					this.itemButns[i].itemButn.setEnable(false);
				}
				this.itemButns[i].paint(g, p);
			}
			this.scaleIndex++;

			if (this.scaleIndex >= this.scale1.length) {
				this.scaleIndex = 0;
			}
			break;
		}
	}

	// returns the clicked item, -2 if it costs more than the available money, -1 if nothing was hit
	public int keyAction(TouchEvent te) {
		// The first button hit wins.
		for (int i = 0; i < this.itemButns.length; i++) {
			if (this.itemButns[i].isClick(te)) {
				int needM = this.itemButns[i].getNum();
				// Returns the item value stored for that slot, not the slot index.
				return needM <= GameMapLayer.mLayer.menoy ? this.items[i] : -2;
			}
		}
		return -1;
	}
}
