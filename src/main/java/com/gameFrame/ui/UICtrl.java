package com.gameFrame.ui;

import com.gameFrame.spx.SpxCtrl;

/** Frame strips of the level's own animations. */
public class UICtrl extends SpxCtrl {
	public static UICtrl uic = new UICtrl();

	private UICtrl() {
		super("spx/ui");
	}
}
