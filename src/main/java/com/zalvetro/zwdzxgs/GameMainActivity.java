/*
 * Hosts the game. On the first onStart it sets up the drawing surface, shows the logo scene and
 * builds a LoadingScene on a background thread. changeView switches scenes: it stores the target
 * index in LoadingScene.showIndex, shows the loading view and runs refData on a new thread.
 * refData disposes the old scene and creates the new one from gameScenes by that index. The static
 * mHandler turns purchase requests into payment calls, and on success it calls back the object
 * sent with the message. Sound is released in onPause and rebuilt in onResume.
 */
package com.zalvetro.zwdzxgs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.gameFrame.T;
import com.gameFrame.controller.GameDirector;
import com.gameFrame.controller.IScene;
import com.gameFrame.controller.opengl.CanvasView;
import com.gameFrame.pic.Pic;
import com.zalvetro.control.GameControl;
import com.zalvetro.control.PS;
import com.zalvetro.object.ui.BuyGameLayer;
import com.zalvetro.object.ui.GameMapLayer;
import com.zalvetro.object.ui.ReliveEff;
import com.zalvetro.object.ui.ShopLayer;
import com.zalvetro.scenes.GameLogoScene;
import com.zalvetro.scenes.GameMenuScene;
import com.zalvetro.scenes.GameScene;
import com.zalvetro.scenes.HelpScene;
import com.zalvetro.scenes.LoadingScene;
import com.zalvetro.scenes.ShopScene;
import com.zalvetro.sound.MuAuPlayer;

public class GameMainActivity extends Activity {
	/**
	 * Set in the constructor so that static code such as mHandler and MuAuPlayer can reach the
	 * live activity.
	 */
	public static GameMainActivity activity;
	/**
	 * Stays true for 2 seconds after the first back press; message 10 clears it.
	 */
	static boolean isExit;		//是否退出

	public static Handler mHandler = new Handler() {
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Sent with a delay by exit(), and it closes the window for the second back press.
			case 10:
				isExit = false;
				break;
			case 0:
				// For what 0, 1 and 2, msg.obj must be a ShopLayer or the cast throws.
				final ShopLayer shop = (ShopLayer) msg.obj;
				EgamePay.pay(activity, "102933", new EgamePayListener() {
					@Override
					public void paySuccess(String alisa) { // 购买道具成功
						// 当购买道具成功之后,调用游戏内部实现的发放道具......
						shop.buyGame(0);
						Toast.makeText(activity, "道具支付成功", Toast.LENGTH_LONG)
								.show();
					}

					@Override
					public void payFailed(String alisa, int errCode) {
						Toast.makeText(activity, "道具支付失败", Toast.LENGTH_LONG)
								.show();
					}

					@Override
					public void payCancel(String alisa) {
						Toast.makeText(activity, "道具支付取消", Toast.LENGTH_LONG)
								.show();
					}
				});
				break;
			case 1: 
				// Same flow as case 0, with item index 1 passed to buyGame.
				final ShopLayer shop1 = (ShopLayer) msg.obj;
				EgamePay.pay(activity, "102934", new EgamePayListener() {
					@Override
					public void paySuccess(String alisa) { // 购买道具成功
						shop1.buyGame(1);
						Toast.makeText(activity, "道具支付成功", Toast.LENGTH_LONG)
								.show();
					}

					@Override
					public void payFailed(String alisa, int errCode) {
						Toast.makeText(activity, "道具支付失败", Toast.LENGTH_LONG)
								.show();
					}

					@Override
					public void payCancel(String alisa) {
						Toast.makeText(activity, "道具支付取消", Toast.LENGTH_LONG)
								.show();
					}
				});
				break;
			case 2: 
				// Same flow as case 0, with item index 2.
				final ShopLayer shop2 = (ShopLayer) msg.obj;
				EgamePay.pay(activity, "102935", new EgamePayListener() {
					@Override
					public void paySuccess(String alisa) { // 购买道具成功
						shop2.buyGame(2);
						Toast.makeText(activity, "道具支付成功", Toast.LENGTH_LONG)
								.show();
					}

					@Override
					public void payFailed(String alisa, int errCode) {
						Toast.makeText(activity, "道具支付失败", Toast.LENGTH_LONG)
								.show();
					}

					@Override
					public void payCancel(String alisa) {
						Toast.makeText(activity, "道具支付取消", Toast.LENGTH_LONG)
								.show();
					}
				});
				break;
			case 11:
				// msg.obj must be a ReliveEff, which is credited on success.
				final ReliveEff relive = (ReliveEff) msg.obj;
				EgamePay.pay(activity, "102937", new EgamePayListener() {
					@Override
					public void paySuccess(String alisa) { // 购买道具成功
						relive.buyMenoy();
						Toast.makeText(activity, "道具支付成功", Toast.LENGTH_LONG).show();
					}

					@Override
					public void payFailed(String alisa, int errCode) {
						Toast.makeText(activity, "道具支付失败", Toast.LENGTH_LONG).show();
					}

					@Override
					public void payCancel(String alisa) {
						Toast.makeText(activity, "道具支付取消", Toast.LENGTH_LONG).show();
					}
				});
				break;
			case 12:
				// msg.obj must be a BuyGameLayer, whose buyGame runs on success.
				final BuyGameLayer buyGame = (BuyGameLayer) msg.obj;
				EgamePay.pay(activity, "102932", new EgamePayListener() {
					@Override
					public void paySuccess(String alisa) { // 购买道具成功
						buyGame.buyGame();
						Toast.makeText(activity, "道具支付成功", Toast.LENGTH_LONG)
								.show();
					}

					@Override
					public void payFailed(String alisa, int errCode) {
						Toast.makeText(activity, "道具支付失败", Toast.LENGTH_LONG)
								.show();
					}

					@Override
					public void payCancel(String alisa) {
						Toast.makeText(activity, "道具支付取消", Toast.LENGTH_LONG)
								.show();
					}
				});
				break;
			case 13:
				// No object is sent. Success goes to the static GameMapLayer.mLayer, which must
				// exist by then.
				EgamePay.pay(activity, "102936", new EgamePayListener() {
					@Override
					public void paySuccess(String alisa) { // 购买道具成功
						GameMapLayer.mLayer.buyMenoy();
						Toast.makeText(activity, "道具支付成功", Toast.LENGTH_LONG)
								.show();
					}

					@Override
					public void payFailed(String alisa, int errCode) {
						Toast.makeText(activity, "道具支付失败", Toast.LENGTH_LONG)
								.show();
					}

					@Override
					public void payCancel(String alisa) {
						Toast.makeText(activity, "道具支付取消", Toast.LENGTH_LONG)
								.show();
					}
				});
				break;
			default:
				break;
			}
		};
	};
	private LoadingScene loadingView;
	private IScene showScene;
	private CanvasView showView;
	/**
	 * True from changeView until loadDataThread has finished refData.
	 */
	public boolean isLoading = false;
	private boolean isStarted;

	public GameMainActivity() {
		activity = this;
	}

	// 初始化某些资源
	private void initTData() {
		T.setResources(getResources());
		GameDirector._WIDTH = PS.screenw;
		GameDirector._HIGHT = PS.screenh;
		GameDirector.shareDirector().fontSize = PS.FONTSIZE;
		T.FG.linew = PS.FONT_LINEW;
		T.FG.offsetW = PS.FONT_OFFSETW;// 轮廓延伸
		T.FG.offsetH = PS.FONT_OFFSETH;// 虚空高度
	}

	// /生成线程等待阻塞用
	public Runnable loadDataThread = new Runnable() {
		public void run() {
			refData();
			isLoading = false;
		}
	};

	/**
	 * Order matters, because LoadingScene.showIndex picks the entry; for example, 2 selects
	 * ShopScene.
	 */
	private Class<?>[] gameScenes = { GameMenuScene.class, GameScene.class,
			ShopScene.class, HelpScene.class };

	// /读取游戏数据
	private void refData() {
		int loadingViewIndex = LoadingScene.showIndex;
		// Track 0 is reloaded only if another track is current.
		MuAuPlayer.muaup.mupStart(0);
		if (showScene != null){
			// The old scene frees its data before it is replaced.
			showScene.disingData();
		}
		try {
			// Needs a no-argument constructor. If creation throws, the exception is only printed
			// and showScene still holds the previous scene.
			showScene = (IScene) gameScenes[loadingViewIndex].newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		showScene.loadingData();
	}

	public void changeView(int i) {
		// Saves the outgoing index before showIndex is overwritten.
		GameControl.lastShowView = LoadingScene.showIndex;
		GameControl.showView = i;
		isLoading = true;
		LoadingScene.showIndex = i;// LOADING
		// loadingView is built on a background thread in initData, so this call relies on that
		// thread having finished.
		loadingView.show();
		new Thread(loadDataThread).start();
	}

	public void showView() {
		showScene.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		T.isAlive = true;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 保持屏幕常亮
		// setContentView comes later, in showViewCtrl from onStart, so this feature request is
		// made in time.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	private void showViewCtrl() {
		// Guards onStart so that returning from the background does not rebuild the view.
		isStarted = true;
		// Screen sizes and font settings must be in place before CanvasView is created.
		initTData();
		PS.initDebug();
		GameDirector.shareDirector().isAlive = true;
		showView = new CanvasView(this);
		setContentView(showView);
		initData();
	}

	private void initData() {
		showScene = new GameLogoScene();
		showScene.loadingData();
		showScene.show();
		// Built only once, on a background thread, while the logo scene is showing.
		if (loadingView == null) {
			new Thread(new Runnable() {
				public void run() {
					loadingView = new LoadingScene();
				}
			}).start();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (!isStarted) {
			showViewCtrl();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both flags must be on. Passing curMenu resumes whichever track was last recorded.
		if (PS.IS_SoundMU && PS.IS_SoundAU) {
			MuAuPlayer.muaup.loadAudioData();
			MuAuPlayer.muaup.mupStart(MuAuPlayer.muaup.curMenu);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releasing the player and the pool here is why onResume reloads both.
		MuAuPlayer.muaup.mupStop();
		MuAuPlayer.muaup.aupStopAll();
		MuAuPlayer.muaup.disMusicData();
		MuAuPlayer.muaup.disAudioData();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		disApp();
	}

	// 清除数据
	private void disData() {
		MuAuPlayer.muaup.disMusicData();
		MuAuPlayer.muaup.disAudioData();
		Pic.clearSrcs();
	}

	@Override
	// 实现按键监听
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			// Consumes the back key, so the default finish never runs and exit() decides instead.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public void exit() {
		// A first press shows a toast and arms the flag. A second press within 2000 ms goes to the
		// home screen and ends the process.
		if (!isExit) {
			isExit = true;
			Toast.makeText(getApplicationContext(), "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			// 利用handler延迟发送更改状态信息
			mHandler.sendEmptyMessageDelayed(10, 2000);
		} else {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			System.exit(0);
		}
	}
	
	// /彻底终止程序
	private void disApp() {
		// Marked not alive before the sound and image resources are cleared.
		T.isAlive = false;
		disData();
		System.exit(0);
	}

	public void openWeb() {
		Uri uri = Uri.parse("http://play.cn");
		// Hands the address to whichever installed app handles ACTION_VIEW.
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(it);
	}
}
