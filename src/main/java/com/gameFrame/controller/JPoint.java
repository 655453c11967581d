/*
 * A mutable pair of float coordinates, x and y.
 */
package com.gameFrame.controller;

public class JPoint {
	public float x;
	public float y;

	public JPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
