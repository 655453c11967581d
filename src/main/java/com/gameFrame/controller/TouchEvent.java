package com.gameFrame.controller;

/**
 * A touch in the 800x480 screen: type 0 down, 1 up, 2 move; touchIndex is the pointer id.
 */
public class TouchEvent {
	private int type;
	public int touchIndex;
	public JPoint point;

	public TouchEvent(int type, int touchIndex, float x, float y) {
		this.type = type;
		this.touchIndex = touchIndex;
		this.point = new JPoint(x, y);
	}

	public int getEventTye() {
		return type;
	}
}
