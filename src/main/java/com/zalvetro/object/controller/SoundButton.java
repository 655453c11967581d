/*
 * Toggles sound effects from one on-screen icon. PS.IS_SoundAU picks which of two JJButtons at the
 * same spot is drawn and touched. When the visible button reports 3, the flag flips. Turning off
 * stops all effects and frees their data. Turning on reloads the data and plays the button sound.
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

public class SoundButton {

	private JJButton onButton = new JJButton(Pic.imageSrcs(41), Pic.imageSrcs(42));
	private JJButton unButton = new JJButton(Pic.imageSrcs(149));

	public SoundButton() {

	}

	/**
	 * Both buttons share one position so the icon does not move when the flag changes.
	 */
	public void setPosition(float x, float y) {
		this.onButton.setPosition(x, y);
		this.unButton.setPosition(x, y);

	}

	public void paint(Canvas g, Paint p) {
		if (PS.IS_SoundAU) {
			this.onButton.paint(g, p);
		} else {
			this.unButton.paint(g, p);
		}
	}

	public void keyAction(TouchEvent te) {
		if (PS.IS_SoundAU) {
			switch (this.onButton.keyAction(te)) {
			case 3:
				PS.IS_SoundAU = false;
				// Every playing effect is stopped before its data is freed. No button sound is
				// requested when switching off.
				MuAuPlayer.muaup.aupStopAll();
				MuAuPlayer.muaup.disAudioData();
				break;
			}
		} else {
			switch (this.unButton.keyAction(te)) {
			case 3:
				PS.IS_SoundAU = true;
				// Audio data was freed when sound was switched off, so it is reloaded before the
				// button sound plays.
				MuAuPlayer.muaup.loadAudioData();
				MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
				break;
			}
		}
	}

	public JPoint getPosition() {
		// Position and center come from whichever button the flag shows.
		return PS.IS_SoundAU ? this.onButton.getPosition() : this.unButton.getPosition();
	}

	public JPoint getCenter() {
		return PS.IS_SoundAU ? this.onButton.getCenter() : this.unButton.getCenter();
	}
}
