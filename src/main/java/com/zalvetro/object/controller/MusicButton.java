/*
 * Toggles background music from one on-screen icon. Two JJButtons sit at the same spot, and
 * PS.IS_SoundMU picks which one is drawn, gets touches and gives the position. When the visible
 * button's keyAction reports 3, the flag flips and MuAuPlayer.muaup is told to stop and free music
 * or restart it. The button sound is requested after either change.
 */
package com.zalvetro.object.controller;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.JPoint;
import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.zalvetro.control.PS;
import com.zalvetro.sound.MUAU;
import com.zalvetro.sound.MuAuPlayer;

public class MusicButton {

	private JJButton onButton = new JJButton(Pic.imageSrcs(39), Pic.imageSrcs(40));
	private JJButton unButton = new JJButton(Pic.imageSrcs(148));

	public MusicButton() {

	}

	/**
	 * Both buttons share one position so the icon does not jump when the flag flips.
	 */
	public void setPosition(float x, float y) {
		this.onButton.setPosition(x, y);
		this.unButton.setPosition(x, y);

	}

	public void paint(Canvas g, Paint p) {
		if (PS.IS_SoundMU) {
			this.onButton.paint(g, p);
		} else {
			this.unButton.paint(g, p);
		}
	}

	public void keyAction(TouchEvent te) {
		// Only the button currently drawn is asked about the touch, matching the branch used in
		// paint.
		if (PS.IS_SoundMU) {
			switch (this.onButton.keyAction(te)) {
			case 3:
				// The flag is cleared before the player calls so later paints show the off icon.
				PS.IS_SoundMU = false;
				MuAuPlayer.muaup.mupStop();
				MuAuPlayer.muaup.disMusicData();
				MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
				break;
			}
		} else {
			switch (this.unButton.keyAction(te)) {
			case 3:
				PS.IS_SoundMU = true;
				// Music resumes with curMenu, the track value the player keeps.
				MuAuPlayer.muaup.mupStart(MuAuPlayer.muaup.curMenu);
				MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
				break;
			}
		}
	}

	public JPoint getPosition() {
		// Position and center follow the visible button so callers track what is on screen.
		return PS.IS_SoundMU ? this.onButton.getPosition() : this.unButton.getPosition();
	}

	public JPoint getCenter() {
		return PS.IS_SoundMU ? this.onButton.getCenter() : this.unButton.getCenter();
	}
}
