package com.gameFrame.controller.opengl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.gameFrame.T;
import com.gameFrame.controller.GameDirector;
import com.gameFrame.controller.TouchEvent;
import com.zalvetro.control.PS;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The content view. A loop at PS.gameFPS runs the current scene's logic, hands it the queued
 * touches and paints it into an 800x480 back buffer, which the view shows scaled to its size.
 */
public class CanvasView extends View implements Runnable {
	private final Bitmap buffer = Bitmap.createBitmap(GameDirector._WIDTH, GameDirector._HIGHT,
			Bitmap.Config.ARGB_8888);
	private final Canvas bufferCanvas = new Canvas(buffer);
	private final Paint paint = new Paint();
	private final ConcurrentLinkedQueue<TouchEvent> touches = new ConcurrentLinkedQueue<TouchEvent>();
	private volatile boolean isHidden, isPaused;
	private Thread loop;

	public CanvasView(Context context) {
		super(context);
		// The activity's pause, which comes before any hiding of the window, reaches the scene's
		// onPause on the next frame; from then until the resume no frame runs the scene.
		Application application = ((Activity) context).getApplication();
		application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityPaused(Activity activity) {
				if (activity == getContext()) {
					isHidden = isPaused = true;
				}
			}

			public void onActivityCreated(Activity activity, Bundle state) {
			}

			public void onActivityStarted(Activity activity) {
			}

			public void onActivityResumed(Activity activity) {
				if (activity == getContext()) {
					isPaused = false;
				}
			}

			public void onActivityStopped(Activity activity) {
			}

			public void onActivitySaveInstanceState(Activity activity, Bundle state) {
			}

			public void onActivityDestroyed(Activity activity) {
			}
		});
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (loop == null) {
			loop = new Thread(this, "game-loop");
			loop.start();
		}
	}

	public void run() {
		GameDirector director = GameDirector.shareDirector();
		long last = System.nanoTime();
		while (T.isAlive && director.isAlive) {
			long now = System.nanoTime();
			frame((now - last) / 1e9f);
			last = now;
			long wait = 1000 / PS.gameFPS - (System.nanoTime() - now) / 1000000;
			try {
				Thread.sleep(Math.max(1, wait));
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** One frame of dt seconds: the queued touches, the scene's logic, then its paint; none while paused. */
	public void frame(float dt) {
		GameDirector director = GameDirector.shareDirector();
		if (director.scene == null) {
			return;
		}
		if (isHidden) {
			isHidden = false;
			director.scene.onPause();
		}
		if (isPaused) {
			return;
		}
		TouchEvent te;
		while ((te = touches.poll()) != null) {
			if (director.isTouchPatcher) {
				director.scene.keyAction(te);
			}
		}
		director.scene.logicRun(dt);
		synchronized (buffer) {
			director.scene.paint(bufferCanvas, paint);
		}
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		synchronized (buffer) {
			canvas.drawBitmap(buffer, null, new Rect(0, 0, getWidth(), getHeight()), null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int type;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			type = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			type = 2;
			break;
		default:
			type = 1;
			break;
		}
		float sx = (float) GameDirector._WIDTH / getWidth();
		float sy = (float) GameDirector._HIGHT / getHeight();
		if (type == 2) {
			for (int i = 0; i < event.getPointerCount(); i++) {
				touches.add(new TouchEvent(2, event.getPointerId(i), event.getX(i) * sx, event.getY(i) * sy));
			}
		} else {
			int i = event.getActionIndex();
			touches.add(new TouchEvent(type, event.getPointerId(i), event.getX(i) * sx, event.getY(i) * sy));
		}
		return true;
	}
}
