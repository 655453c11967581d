package com.zalvetro.control;

/**
 * Shared game state: the views shown (LoadingScene.showIndex order), the level's statuses that
 * GameScene and GameMapLayer pass each other, and the menu's page.
 */
public class GameControl {
	public static int lastShowView;
	public static int showView;
	public static int gameStatus;
	/** Set by the board: 2 won, 3 carrot lost (relive offer), 4 failed. */
	public static int gameLayer;
	public static int game_mode;

	public enum MenuStatus {
		MENU_NONE, MENU_ABOUT, MENU_TOP, TOP_MAP
	}

	public static MenuStatus menu_status = MenuStatus.MENU_NONE;
}
