/*
 * Runs the game under Robolectric with its own loop in real time and plays a script of steps from
 * the steps system property, printing the scene and control state after each step. Without the
 * property it waits 5 s and saves a screenshot named menu. Every step advances real time and the
 * main looper together through run(). If the game calls System.exit, the SecurityManager turns it
 * into an exception; this ends the script early, and the finally block always removes the manager
 * and stops the loop.
 */
package com.zalvetro.zwdzxgs;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.gameFrame.controller.GameDirector;
import com.zalvetro.control.GameControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: runs the game under Robolectric in real time and plays the steps given in
 * -Dsteps, separated by ';': wait S, tap X Y, drag X1 Y1 X2 Y2, back, away S (the app is left
 * for S seconds), shot NAME. It does the device's part only. Not run by a plain test run: mvn test -Dtest=Play -Dsteps="..."
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Play {
	/**
	 * The activity's content view, which receives the touches and is drawn for shots.
	 */
	private View view;
	/**
	 * Number of toasts already printed, so each report prints only newer ones.
	 */
	private int toasts;

	@Test
	public void play() throws Exception {
		// The device plays the media the game asks for.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ActivityController<GameMainActivity> controller = Robolectric.buildActivity(GameMainActivity.class).setup();
		GameMainActivity activity = controller.get();
		view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Permits everything but System.exit, which throws instead. The catch below prints the
		// message and skips the remaining steps.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("the game ended its process (exit " + status + ")");
			}
		});
		try {
			for (String step : System.getProperty("steps", "wait 5; shot menu").split(";")) {
				// Words are split on runs of whitespace; w[0] picks the step and the rest are its
				// numbers or its name.
				String[] w = step.trim().split("\\s+");
				switch (w[0]) {
				case "wait":
					run(Float.parseFloat(w[1]));
					break;
				case "tap":
					// A tap holds the touch for 0.1 s, then waits 0.2 s so the game can react
					// before the next step.
					touch(MotionEvent.ACTION_DOWN, f(w[1]), f(w[2]));
					run(0.1f);
					touch(MotionEvent.ACTION_UP, f(w[1]), f(w[2]));
					run(0.2f);
					break;
				case "drag":
					// A drag makes ten moves 0.05 s apart along a straight line, then lifts at the
					// end point: about 0.75 s in all.
					touch(MotionEvent.ACTION_DOWN, f(w[1]), f(w[2]));
					for (int i = 1; i <= 10; i++) {
						run(0.05f);
						touch(MotionEvent.ACTION_MOVE, f(w[1]) + (f(w[3]) - f(w[1])) * i / 10,
								f(w[2]) + (f(w[4]) - f(w[2])) * i / 10);
					}
					run(0.05f);
					touch(MotionEvent.ACTION_UP, f(w[3]), f(w[4]));
					run(0.2f);
					break;
				case "back":
					activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
					run(0.1f);
					break;
				case "away":
					// The activity goes through onPause and onStop, stays stopped for S seconds of
					// real time, then restarts and resumes.
					controller.pause().stop();
					run(f(w[1]));
					controller.restart().resume();
					break;
				case "shot":
					Bitmap shot = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(shot);
					// The canvas scale maps the view's size onto 800x480, so each PNG is 800x480
					// whatever size the view has.
					canvas.scale(800f / view.getWidth(), 480f / view.getHeight());
					view.draw(canvas);
					new File("target/play").mkdirs();
					// Files go to target/play/NAME.png, replacing one of the same name.
					try (FileOutputStream out = new FileOutputStream("target/play/" + w[1] + ".png")) {
						shot.compress(Bitmap.CompressFormat.PNG, 100, out);
					}
					break;
				default:
					throw new IllegalArgumentException("unknown step: " + step);
				}
				report(step.trim());
			}
		} catch (SecurityException e) {
			System.out.println("  " + e.getMessage());
		} finally {
			// Stopping the loop through isAlive keeps the game thread from running on after the
			// test.
			System.setSecurityManager(null);
			GameDirector.shareDirector().isAlive = false;
		}
	}

	private static float f(String s) {
		return Float.parseFloat(s);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Step coordinates are on an 800x480 screen and are scaled to the view's pixels; on a
		// 1600-wide view, x 400 becomes 800.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * view.getWidth() / 800f,
				y * view.getHeight() / 480f, 0));
	}

	/** Lets the game run for s seconds while the device's main thread runs alongside. */
	private void run(float s) throws InterruptedException {
		// Sleeps 20 ms and then idles the main looper for the same 20 ms, so the game thread's
		// real time and Android's clock move together. An s of 0 or less does nothing.
		for (long end = System.currentTimeMillis() + (long) (s * 1000); System.currentTimeMillis() < end;) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	private void report(String step) {
		Object scene = GameDirector.shareDirector().scene;
		System.out.println("> " + step + ": scene " + (scene == null ? "-" : scene.getClass().getSimpleName())
				+ ", menu " + GameControl.menu_status + ", gameStatus " + GameControl.gameStatus + ", gameLayer "
				+ GameControl.gameLayer);
		// One line is printed for each toast shown since the last report.
		for (; toasts < ShadowToast.shownToastCount(); toasts++) {
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
	}
}
