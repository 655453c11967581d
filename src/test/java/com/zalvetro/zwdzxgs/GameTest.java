package com.zalvetro.zwdzxgs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.gameFrame.controller.GameDirector;
import com.gameFrame.controller.IScene;
import com.gameFrame.controller.opengl.CanvasView;
import com.gameFrame.pic.Pic;
import com.zalvetro.control.GameControl;
import com.zalvetro.control.PS;
import com.zalvetro.db.DB;
import com.zalvetro.object.data.GameData;
import com.zalvetro.scenes.LoadingScene;
import com.zalvetro.sound.MuAuPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

/**
 * Starts the game as the device does, then stops its real-time loop so that a test steps the
 * frames itself (1/30 s each) and runs the main thread's messages after each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class GameTest {
	protected ActivityController<GameMainActivity> controller;
	protected GameMainActivity activity;
	protected CanvasView view;

	@Before
	public void startGame() throws Exception {
		// The statics a new process would have.
		GameMainActivity.isExit = false;
		LoadingScene.showIndex = 0;
		GameControl.menu_status = GameControl.MenuStatus.MENU_NONE;
		GameControl.gameStatus = 0;
		GameControl.gameLayer = 0;
		GameData.isPause = false;
		PS.IS_SoundMU = false;
		PS.IS_SoundAU = false;
		new MuAuPlayer();
		GameDirector.shareDirector().scene = null;
		GameDirector.shareDirector().isTouchPatcher = true;
		Pic.clearSrcs();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(GameMainActivity.class).setup();
		activity = controller.get();
		DB.db = new DB();
		view = (CanvasView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		if (!isRealTime()) {
			stopLoop();
		}
	}

	/** A test that lets the game's own loop run in real time says so here. */
	protected boolean isRealTime() {
		return false;
	}

	@After
	public void endGame() throws Exception {
		stopLoop();
		until(() -> !activity.isLoading);
	}

	protected static void stopLoop() throws InterruptedException {
		GameDirector.shareDirector().isAlive = false;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().equals("game-loop")) {
				t.join();
			}
		}
	}

	protected void frames(int n) {
		for (int i = 0; i < n; i++) {
			view.frame(1 / 30f);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Steps frames until the condition holds (at most 100 s of game time). */
	protected void until(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
			frames(1);
			if (activity.isLoading) {
				Thread.sleep(2);
			}
		}
		assertTrue(condition.getAsBoolean());
	}

	/** The colour the screen shows at x, y. */
	protected int pixel(int x, int y) {
		Bitmap shot = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shot));
		return shot.getPixel(x, y);
	}

	/** A private field of the game's, as a test reads it. */
	protected static Object field(Object o, String name) {
		try {
			java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	protected static IScene scene() {
		return GameDirector.shareDirector().scene;
	}

	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * view.getWidth() / 800f,
				y * view.getHeight() / 480f, 0));
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	protected void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(1);
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(1);
	}
}
