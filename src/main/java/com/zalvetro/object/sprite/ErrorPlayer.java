package com.zalvetro.object.sprite;

import com.gameFrame.ui.UICtrl;

/**
 * The fail screen's figure: the carrot's crying strip (level animation 0, action 2).
 */
public class ErrorPlayer extends SpriteObject {
	public ErrorPlayer() {
		super(UICtrl.uic, 0);
	}
}
