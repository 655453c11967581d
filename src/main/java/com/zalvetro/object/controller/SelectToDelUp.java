/*
 * Pop-up for an existing object with a range circle and two actions. keyAction returns 1 for
 * button 1 and 0 for button 0, and button 2 takes slot 0's place when canUp is false. setMap_xy
 * stores the numbers and flags and restarts the animation but sets no positions, so the caller
 * must then call updateAbs_xy with screen coordinates. In state 0, paint scales and spins the
 * whole group while the circle grows to radius. In state 1 everything is drawn at rest.
 */
package com.zalvetro.object.controller;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.zalvetro.object.ui.GameMapLayer;

public class SelectToDelUp {

	private final float[] scale = { 0.32f, 0.36f, 0.42f, 0.5f, 0.6f, 0.72f, 0.86f, 1.02f, 1.2f, 1.1f };

	public int map_x, map_y;
	private IconButton[] itemButns;
	private int scaleIndex;
	private int selectStatus;

	/**
	 * Full circle radius. radiusTemp is the animated radius, which starts at 10 on each
	 * initSelect.
	 */
	public int radius;
	private int cen_x, cen_y;
	public int radiusTemp;

	private int degrees;
	public int sell, update;
	private boolean isCanUpdate;

	public SelectToDelUp() {
		this.itemButns = new IconButton[3];
		this.itemButns[0] = new IconButton(new JJButton(Pic.imageSrcs(58), Pic.imageSrcs(59)));
		this.itemButns[1] = new IconButton(new JJButton(Pic.imageSrcs(56), Pic.imageSrcs(57)));
		this.itemButns[2] = new IconButton(new JJButton(Pic.imageSrcs(150)));

		this.radiusTemp = 10;

	}

	// 0为升级，1为删除
	public void setMap_xy(int radius, int x, int y, int up, int del, boolean canUp) {
		this.update = up;
		this.sell = del;
		this.radius = radius;

		this.map_x = x;
		this.map_y = y;
		this.isCanUpdate = canUp;

		this.initSelect();
		// Without an upgrade, slot 0 shows -1 and button 2 is drawn in its place.
		if (this.isCanUpdate) {
			this.itemButns[0].setNum(up);
		} else {
			this.itemButns[0].setNum(-1);
		}
		this.itemButns[1].setNum(del);
	}

	public void initSelect() {
		this.scaleIndex = 0;
		this.selectStatus = 0;
		this.degrees = 0;
		this.radiusTemp = 10;
	}

	/**
	 * Away from the side edges, button 0 goes right and button 1 goes left. For example, center
	 * (400, 240) puts them at (450, 210) and (294, 210).
	 */
	public void updateAbs_xy(int x, int y) {
		this.cen_x = x;
		this.cen_y = y;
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
			this.itemButns[0].setPosition(x + 78 - 28, y - 30);
			this.itemButns[1].setPosition(x - 78 - 28, y - 30);
		}
		// Button 2 copies button 0's finished position, so this must stay after the layout above.
		if (!this.isCanUpdate) {
			this.itemButns[2].setPosition(this.itemButns[0].getPosition().x, this.itemButns[0].getPosition().y);
		}
	}

	public void paint(Canvas g, Paint p) {
		// Button 0's enable state compares update with menoy, whether or not an upgrade is
		// allowed.
		if (this.update <= GameMapLayer.mLayer.menoy) {
			this.itemButns[0].itemButn.setEnable(true);
		} else {
			this.itemButns[0].itemButn.setEnable(false);
		}
		switch (this.selectStatus) {
		case 0:
			// This save wraps the group scale and rotation and is closed by the restore after the
			// buttons. Buttons are scaled twice here: with the group around the center, then
			// around their own centers.
			g.save();
			g.scale(this.scale[this.scaleIndex], this.scale[this.scaleIndex], this.cen_x, this.cen_y);
			g.rotate(this.degrees, this.cen_x, this.cen_y);
			// The rotation used on frames 0..9 runs 0, 35, … 315 degrees, then stops in state 1.
			this.degrees += 35;
			// Integer step. With radius 150 the step is 15, so radiusTemp goes 25, 40, … 145 and
			// then 160, which is clamped to 150 on frame ten.
			this.radiusTemp += this.radius / this.scale.length;
			if (this.radiusTemp > this.radius) {
				this.radiusTemp = this.radius;
			}
			this.paintCircle(g, p, this.radiusTemp);

			g.save();
			g.scale(this.scale[this.scaleIndex], this.scale[this.scaleIndex], this.itemButns[1].getCenter().x,
					this.itemButns[1].getCenter().y);
			this.itemButns[1].paint(g, p);
			g.restore();

			if (this.isCanUpdate) {
				g.save();
				g.scale(this.scale[this.scaleIndex], this.scale[this.scaleIndex], this.itemButns[0].getCenter().x,
						this.itemButns[0].getCenter().y);
				this.itemButns[0].paint(g, p);
				g.restore();
			} else {
				g.save();
				g.scale(this.scale[this.scaleIndex], this.scale[this.scaleIndex], this.itemButns[2].getCenter().x,
						this.itemButns[2].getCenter().y);
				this.itemButns[2].paint(g, p);
				g.restore();
			}
			g.restore();
			this.scaleIndex++;

			if (this.scaleIndex >= this.scale.length) {
				this.scaleIndex = 0;
				this.selectStatus = 1;
			}
			break;
		case 1:
			this.paintCircle(g, p, this.radius);
			this.itemButns[1].paint(g, p);
			if (this.isCanUpdate) {
				this.itemButns[0].paint(g, p);
			} else {
				this.itemButns[2].paint(g, p);
			}
			break;
		}
	}

	/**
	 * Draws a white outline, then a black fill at alpha 150 over the same circle. Alpha goes back
	 * to 255, but color and style stay black and fill for later drawing.
	 */
	private void paintCircle(Canvas g, Paint p, int r) {
		p.setColor(Color.WHITE);
		p.setStyle(Paint.Style.STROKE);
		g.drawCircle(this.cen_x, this.cen_y, r, p);
		p.setColor(Color.BLACK);
		p.setStyle(Paint.Style.FILL);
		p.setAlpha(150);
		g.drawCircle(this.cen_x, this.cen_y, r, p);
		p.setAlpha(255);
	}

	public int keyAction(TouchEvent te) {
		// Button 1 is tested first. Button 0 counts only when an upgrade is allowed, button 2
		// never returns a code, and anything else gives -1.
		return this.itemButns[1].isClick(te) ? 1 : (this.isCanUpdate && this.itemButns[0].isClick(te) ? 0 : -1);
	}
}
