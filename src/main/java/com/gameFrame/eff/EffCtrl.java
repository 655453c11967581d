package com.gameFrame.eff;

import com.gameFrame.spx.SpxCtrl;

/** Frame strips of the level's enemy types. */
public class EffCtrl extends SpxCtrl {
	public static EffCtrl effc = new EffCtrl();

	private EffCtrl() {
		super("spx/enemy");
	}
}
