/*
 * Checks JJButton.keyAction's codes on a 70 px button: 2 for a press on it, 1 for a move, 3 for a
 * release that ends its press inside the bounds, and -1 otherwise. Touch types are 0 down, 1 up
 * and 2 move, and a disabled button still reports its touches.
 */
package com.gameFrame.controls;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.gameFrame.controller.TouchEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JJButtonTest {
	private final JJButton button = new JJButton(Bitmap.createBitmap(70, 70, Bitmap.Config.ARGB_8888));

	private int at(int type, int pointer, float x, float y) {
		return button.keyAction(new TouchEvent(type, pointer, x, y));
	}

	@Test
	public void downMoveAndUpOnTheButtonIsAClick() {
		button.setPosition(100, 100);
		assertEquals(2, at(0, 0, 110, 110));
		// A move off the button keeps the press alive, so the later release at 169 still clicks.
		assertEquals(1, at(2, 0, 300, 300));
		assertEquals(3, at(1, 0, 169, 169));
	}

	@Test
	public void releaseOffTheButtonOrByAnotherFingerIsNoClick() {
		button.setPosition(100, 100);
		assertEquals(-1, at(0, 0, 99, 110));
		assertEquals(-1, at(1, 0, 110, 110));
		assertEquals(2, at(0, 0, 110, 110));
		assertEquals(-1, at(1, 1, 110, 110));
		// At position 100 the 70 px button spans 100 to 169, so 170 is outside.
		assertEquals(-1, at(1, 0, 170, 110));
		assertEquals("the press ended", -1, at(1, 0, 110, 110));
	}

	@Test
	public void aDisabledButtonStillReportsItsTouches() {
		button.setEnable(false);
		assertEquals(2, at(0, 0, 10, 10));
		assertEquals(3, at(1, 0, 10, 10));
	}
}
