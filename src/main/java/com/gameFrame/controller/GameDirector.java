package com.gameFrame.controller;

/**
 * Holds the logical screen size and the scene now shown.
 */
public class GameDirector {
	public static int _WIDTH = 800;
	public static int _HIGHT = 480;
	private static GameDirector director = new GameDirector();

	public int fontSize;
	/** The game loop runs while this is true. */
	public volatile boolean isAlive;
	/** Touches reach the scene only while this is true. */
	public volatile boolean isTouchPatcher = true;
	public volatile IScene scene;

	public static GameDirector shareDirector() {
		return director;
	}
}
