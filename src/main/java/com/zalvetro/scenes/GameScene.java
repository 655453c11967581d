/*
 * Runs one level's screen by routing touches, logic ticks and painting through a switch on the
 * shared GameControl.gameStatus, with GameMapLayer.mLayer doing the map work in every state.
 * loadingData loads images and controllers, builds the buttons, then enters status 2. In status 2,
 * nextWeapon steps through the level's weapons one at a time; after the last one, status 0 plays a
 * LayerEffect that starts the map's tech. During play, the map reports outcomes through
 * GameControl.gameLayer, and paint turns them into success, relive or failure states.
 * setGameStatus runs each state's entry actions before the new status is stored.
 */
package com.zalvetro.scenes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.IScene;
import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.eff.EffCtrl;
import com.gameFrame.pic.Pic;
import com.gameFrame.spx.SpxCtrl;
import com.gameFrame.ui.UICtrl;
import com.gameFrame.util.A;
import com.zalvetro.control.GameControl;
import com.zalvetro.db.DB;
import com.zalvetro.object.controller.MusicButton;
import com.zalvetro.object.controller.SoundButton;
import com.zalvetro.object.data.GameData;
import com.zalvetro.object.data.MapData;
import com.zalvetro.object.sprite.ErrorPlayer;
import com.zalvetro.object.ui.BossEff;
import com.zalvetro.object.ui.BuyGameLayer;
import com.zalvetro.object.ui.GameMapLayer;
import com.zalvetro.object.ui.LayerEffect;
import com.zalvetro.object.ui.ReliveEff;
import com.zalvetro.object.ui.SuccessLayer;
import com.zalvetro.sound.MUAU;
import com.zalvetro.sound.MuAuPlayer;
import com.zalvetro.tool.ShareCtrl;
import com.zalvetro.zwdzxgs.GameMainActivity;

import java.util.ArrayList;

public class GameScene extends IScene {
	private ErrorPlayer player;

	/**
	 * 武器展示放大时的缩放比例
	 */
	private final float[] scale = new float[]{
			0.1f,0.3f,0.6f,1.0f
	};
	/**
	 * Index into the per-weapon arrays of MapData (meData0..meData4) and into weaponName and
	 * weaponEffect; nextWeapon reads it from the level's armImage list.
	 */
	private int weaponIndex;// 当前展示的武器
	private int showWeaponStatus;// 武器展示状态 0 放大 1 缩放动画 2 静止
	private int scaleIndex;// 缩放动画的索引位置
	/**
	 * setGameStatus(2) sets this to -1 so that the first nextWeapon call raises it to 0.
	 */
	private int showIndex;// 当前关卡武器列表中的展示位置
	
	public int gameMoney;
	public int gameMoney_;
	
	private MusicButton musicButton;
	private SoundButton effButton;
	/**
	 * When set, logicRun doubles dt and paintButton shifts the clipped indicator bitmap.
	 */
	private boolean isSpeed;

	private JJButton restarButton;
	private JJButton nextButton;
	private JJButton menuButton;
	private JJButton pauseButton;
	private JJButton continueButton;
	private JJButton pcontinueButton;
	private JJButton speedButton;

	private SuccessLayer success;
	
	/**
	 * 武器名称图片
	 */
	private int[] weaponName = {
			99, 100, 103, 97, 101, 98, 102
	};

	private Bitmap nameBitmap;
	private Bitmap typeBitmap;
	private int namex;
	private int namey;
	private int[] weaponEffect = {
			0, 96, 104, 0, 105, 0, 104,
	};// 武器效果图片，0 表示没有
	private Bitmap effBitmap;
	private int effx;
	private int effy;
	/**
	 * Three rows of x positions, one per meData0/1/2 value, where the filled markers are drawn;
	 * nextWeapon rebuilds this array for each weapon.
	 */
	private int[][] layer;

	private BossEff bossEff;
	private ReliveEff relive;
	private LayerEffect eff;
	private BuyGameLayer buyGame;

	public GameScene() {

	}

	@Override
	public void keyAction(TouchEvent touch) {
		// A button action runs only when its keyAction returns 3; other results are ignored.
		switch (GameControl.gameStatus) {
		case 1:
			GameMapLayer.mLayer.keyAction(touch);
			break;
		case 4:
			gameKeyAction(touch);
			break;
		case 2:
			switch (nextButton.keyAction(touch)) {
			case 3:
				MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
				nextWeapon();
				break;
			}
			break;
		case 5:
			buyGame.keyAction(touch);
			break;
		case 7:
			// Both buttons receive every touch in this state, and each switches to a different
			// view.
			switch (restarButton.keyAction(touch)) {// 重玩
			case 3:
				MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
				GameMainActivity.activity.changeView(1);
				break;
			}
			switch (menuButton.keyAction(touch)) {// 返回大地图
			case 3:
				MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
				GameMainActivity.activity.changeView(0);
				break;
			}
			break;
		case 6:
		case 8:
			if (success != null) {
				success.keyAction(touch);
			}
			break;
		case 9:// 暂停
			// gameLayer 4 here means a ReliveEff is open, so the touch goes only to it. Result 1
			// revives and clears gameLayer. Result 2 returns to status 4 but leaves gameLayer at
			// 4, so the next default-branch paint sends the game to status 7.
			switch (GameControl.gameLayer) {
			case 4:
				switch (relive.keyAction(touch)) {
				case 1:
					GameMapLayer.mLayer.relive();
					GameControl.gameLayer = 0;
					relive = null;
					break;
				case 2:
					GameMapLayer.mLayer.refreshMapBuff();
					// setGameStatus(9) moved the menu button to (310,293), so every path back to
					// status 4 returns it to the top bar.
					menuButton.setPosition(720, 8);
					setGameStatus(4);
					relive = null;
					break;
				}
				break;
			default:
				// All five pause-screen buttons test the same touch; the sound toggles act on
				// their own.
				musicButton.keyAction(touch);
				effButton.keyAction(touch);

				switch (pcontinueButton.keyAction(touch)) {// 游戏继续
				case 3:
					MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
					GameMapLayer.mLayer.refreshMapBuff();
					menuButton.setPosition(720, 8);
					setGameStatus(4);
					break;
				}

				switch (menuButton.keyAction(touch)) {
				case 3:
					MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
					GameMainActivity.activity.changeView(0);
					break;
				}
				switch (restarButton.keyAction(touch)) {
				case 3:
					MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
					GameMainActivity.activity.changeView(1);
					break;
				}
				break;
			}
		}
	}

	/**
	 * Buttons are tested before the map, and each handled press returns so the touch never reaches
	 * the map. The pause and continue buttons share (628,8), and only the one matching
	 * GameData.isPause is tested.
	 */
	private void gameKeyAction(TouchEvent touch) {
		switch (menuButton.keyAction(touch)) {
		case 3:
			MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
			setGameStatus(9);
			return;
		}

		// 已响应的事件直接 return
		if (GameData.isPause) {
			switch (continueButton.keyAction(touch)) {//继续
			case 3:
				MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
				GameData.isPause = false;
				return;
			}
		} else {
			switch (pauseButton.keyAction(touch)) {//暂停
			case 3:
				MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
				GameData.isPause = true;
				return;
			}
		}

		switch (speedButton.keyAction(touch)) {
		case 3:
			MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
			isSpeed = !isSpeed;
			return;
		}

		GameMapLayer.mLayer.keyAction(touch);
	}

	@Override
	public void logicRun(float dt) {

		if (isSpeed) {
			// The doubled step goes to the map in every status, because mLayer.run is called
			// unconditionally below.
			dt *= 2;
		}

		GameMapLayer.mLayer.run(dt);

		switch (GameControl.gameStatus) {
		
		case 7:
			// player exists only after setGameStatus(7), so it is advanced only in that status.
			player.runX(dt);
			break;
		}
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		// Every branch paints the map first and then its overlay. Several branches also change
		// state here, so transitions happen in paint as well as in touch handling.
		switch (GameControl.gameStatus) {
		case 0:
			GameMapLayer.mLayer.paint(canvas, paint, 0, 0);
			eff.paint(canvas, paint);
			switch (eff.status) {
			// When the effect reports status 8, the tech starts and the effect is released.
			case 8:
				GameMapLayer.mLayer.startTech();
				eff = null;
				break;
			}
			break;
		case 2:
			GameMapLayer.mLayer.paint(canvas, paint, 0, 0);
			paintButton(canvas, paint);
			paintGameLayer(canvas, paint);
			break;
		case 5:
			// The buy layer is built on the first paint in status 5; that paint also pauses the
			// map and moves the menu button, and later frames reuse the layer.
			if (buyGame == null) {
				buyGame = new BuyGameLayer();
				buyGame.show();
				GameMapLayer.mLayer.pauseMap();
				menuButton.setPosition(310, 293);
			}
			GameMapLayer.mLayer.paint(canvas, paint, 0, 0);
			buyGame.paint(canvas, paint);

			break;
		case 3:
			GameMapLayer.mLayer.paint(canvas, paint, 0, 0);
			paintButton(canvas, paint);
			// Created once per boss intro, so the enemy sound plays once. Status 4 of the intro
			// resumes play and drops it so the next intro starts fresh.
			if (bossEff == null) {
				bossEff = new BossEff();
				MuAuPlayer.muaup.aupStart(MUAU.S_ENEMY);
			}
			bossEff.paint(canvas, paint);
			switch (bossEff.status) {
			case 4:
				GameMapLayer.mLayer.refreshMapBuff();
				setGameStatus(4);
				bossEff = null;
				GameMapLayer.mLayer.showTech();
				break;
			}
			break;
		case 9:
			// 暂停界面的按钮
			GameMapLayer.mLayer.paint(canvas, paint, 0, 0);
			musicButton.paint(canvas, paint);// 音乐
			effButton.paint(canvas, paint);// 音效
			restarButton.paint(canvas, paint); // 重新开始

			pcontinueButton.paint(canvas, paint);
			menuButton.paint(canvas, paint);
			switch (GameControl.gameLayer) {
			case 4:
				relive.paint(canvas, paint);
				// buyResult 1 revives like touch result 1. Result 3 returns to status 4 with
				// gameLayer still 4, which leads to status 7 on the next default-branch paint.
				switch (relive.buyResult) {
				case 1:
					GameControl.gameLayer = 0;
					GameMapLayer.mLayer.relive();
					relive = null;
					break;
				case 3:
					setGameStatus(4);
					GameMapLayer.mLayer.refreshMapBuff();
					menuButton.setPosition(720, 8);
					relive = null;
					break;
				}
				break;
			}
			break;
		case 6:
		case 8:
			GameMapLayer.mLayer.paint(canvas, paint, 0, 0);
			success.paint(canvas, paint);
			break;
		case 7://游戏失败界面
			GameMapLayer.mLayer.paint(canvas, paint, 0, 0);
			restarButton.paint(canvas, paint);
			menuButton.paint(canvas, paint);
			player.paintX(canvas, paint);
			canvas.drawBitmap(Pic.imageSrcs(135), 284, 63,
					paint);
			break;
		// Covers status 1, status 4 and any other unlisted status. Example: gameLayer 3 is first
		// changed to 4, then a ReliveEff is opened under pause status 9. If the relive is
		// declined, gameLayer is still 4, and this branch then calls setGameStatus(7).
		default:
			GameMapLayer.mLayer.paint(canvas, paint, 0, 0);
			paintButton(canvas, paint);
			switch (GameControl.gameLayer) {
			case 2:
				setGameStatus(6);
				break;
			case 3:
				GameControl.gameLayer = 4;
				relive = new ReliveEff();
				setGameStatus(9);
				break;
			case 4:
				setGameStatus(7);
				break;
			}
			break;
		}
		ShareCtrl.sc.paintTransitionUI(canvas, paint);// 切换

	}

	/**
	 * Three stages: grow through scale, play the GameData.scaleAnim x/y pairs, then hold still.
	 * Each stage advances one step per frame. scaleIndex is reset at each change so it always
	 * indexes the table now in use.
	 */
	private void paintGameLayer(Canvas canvas, Paint paint) {
		switch (showWeaponStatus) {
		case 0:
			canvas.save();
			canvas.scale(scale[scaleIndex], scale[scaleIndex], 400, 240);
			paintWeapon(canvas, paint);
			canvas.restore();
			scaleIndex++;
			if (scaleIndex >= scale.length) {
				scaleIndex = 0;
				showWeaponStatus = 1;
			}
			break;
		case 1:
			canvas.save();
			canvas.scale(GameData.scaleAnim[scaleIndex][0],
					GameData.scaleAnim[scaleIndex][1], 400, 240);
			paintWeapon(canvas, paint);
			canvas.restore();
			scaleIndex++;
			if (scaleIndex >= GameData.scaleAnim.length) {
				scaleIndex = 0;
				showWeaponStatus = 2;
			}
			break;
		case 2:
			paintWeapon(canvas, paint);
			break;
		}
	}

	private void paintButton(Canvas canvas, Paint paint) {
		menuButton.paint(canvas, paint);
		if (GameData.isPause) {
			continueButton.paint(canvas, paint);
		} else {
			pauseButton.paint(canvas, paint);
		}
		speedButton.paint(canvas, paint);
		// Both cases draw the same bitmap through a different window. Sped up, it is drawn at
		// x=540 and clipped to 573..599, which shows its columns 33..59. Normal, it is drawn at
		// 570 and clipped to 570..592, which shows columns 0..22.
		if (isSpeed) {
			canvas.save();
			canvas.clipRect(573, 23, 599, 61);
			canvas.drawBitmap(Pic.imageSrcs(52), 540, 23, paint);
			canvas.restore();
		} else {
			canvas.save();
			canvas.clipRect(570, 23, 592, 61);
			canvas.drawBitmap(Pic.imageSrcs(52), 570, 23, paint);
			canvas.restore();
		}
	}

	private void paintWeapon(Canvas canvas, Paint paint) {
		canvas.drawBitmap(Pic.imageSrcs(94), 236, 38, paint);
		canvas.drawBitmap(nameBitmap, namex, namey, paint);
		canvas.drawBitmap(typeBitmap, 371, 147, paint);
		canvas.drawBitmap(Pic.imageSrcs(95), 312, 127, paint);
		A.a.paintNum(canvas, paint, Pic.imageSrcs(60),
				MapData.getInit().meData4[weaponIndex], 393, 196);

		if (effBitmap != null) {
			canvas.drawBitmap(effBitmap, effx, effy, paint);
		}
		// Rating rows appear only after the first zoom stage. Each row has four slots at
		// x=373+36*i.
		int i;
		switch (showWeaponStatus) {
		case 1:
		case 2:
			int xTemp;
			for (i = 0; i < 4; i++) {
				xTemp = 373 + i * 36;
				// Slots at or past the weapon's value get image 93. Example: meData0 of 2 puts 93
				// at x=445 and 481, while layer[0] puts 92 at 373 and 409.
				if (i >= MapData.getInit().meData0[weaponIndex]) {
					canvas.drawBitmap(Pic.imageSrcs(93), xTemp, 252, paint);
				}
				if (i >= MapData.getInit().meData1[weaponIndex]) {
					canvas.drawBitmap(Pic.imageSrcs(93), xTemp, 292, paint);
				}
				if (i >= MapData.getInit().meData2[weaponIndex]) {
					canvas.drawBitmap(Pic.imageSrcs(93), xTemp, 330, paint);
				}
			}

			// Rows are sized by meData, so a value above 4 draws filled markers past the fourth
			// slot.
			for (i = 0; i < layer[0].length;i ++) {
				canvas.drawBitmap(Pic.imageSrcs(92), layer[0][i], 252, paint);
			}

			for (i = 0; i < layer[1].length; i++) {
				canvas.drawBitmap(Pic.imageSrcs(92), layer[1][i], 292, paint);
			}

			for (i = 0; i < layer[2].length; i++) {
				canvas.drawBitmap(Pic.imageSrcs(92), layer[2][i], 330, paint);
			}
			nextButton.paint(canvas, paint);
			break;
		}
	}

	private void nextWeapon() {// 武器展示动画
		// Clears the previous card and restarts the zoom from stage 0 before moving to the next
		// entry of the level's armImage list.
		layer = null;
		showWeaponStatus = 0;
		scaleIndex = 0;
		showIndex++;
		nameBitmap = null;
		typeBitmap = null;
		effBitmap = null;
		if (showIndex < MapData.getInit().armImage[GameData.mapIndex].length) {
			MuAuPlayer.muaup.aupStart(MUAU.SHOW_SCREEN);
			weaponIndex = MapData.getInit().armImage[GameData.mapIndex][showIndex];
			layer = new int[3][];
			layer[0] = new int[MapData.getInit().meData0[weaponIndex]];
			layer[1] = new int[MapData.getInit().meData1[weaponIndex]];
			layer[2] = new int[MapData.getInit().meData2[weaponIndex]];
			for (int j =0; j<layer.length; j++) {
				for (int i = 0; i < layer[j].length;i ++) {
					layer[j][i] = 373 + i * 36;
				}
			}
			
			nameBitmap = Pic.imageSrcs(weaponName[weaponIndex]);
			// Centers the name horizontally on x=402. On the next line, 255-176 gives 79, so the
			// name's center sits at y=79.
			namex = 402 - nameBitmap.getWidth() / 2;
			namey = (255 - 176 - nameBitmap.getHeight() / 2);//79

			typeBitmap = Pic.imageSrcs(weaponIndex + 65);
			effBitmap = null;
			if (weaponEffect[weaponIndex] != 0) {
				effBitmap = Pic.imageSrcs(weaponEffect[weaponIndex]);
				// Centers the effect image on (411,384), since 480-96 gives 384.
				effx = 411 - effBitmap.getWidth() / 2;
				effy = (480 - 96 - effBitmap.getHeight() / 2);//384
			}
		} else {// 武器全部展示完成
			// Once showIndex passes the last weapon, the showcase ends and the level-start effect
			// begins.
			setGameStatus(0);
		}
	}

	@Override
	public void loadingData() {
		GameMapLayer.getInit();
		loadingImage();
		
		
		init();
		
		setGameStatus(2);

	}

	private void init() {
		GameMapLayer.mLayer.loadingData();
		musicButton = new MusicButton();
		musicButton.setPosition(639, 10);
		effButton = new SoundButton();
		effButton.setPosition(721, 10);
	}

	public void setGame_mode(int game_mode) {
		GameControl.game_mode = game_mode;
	}

	/**
	 * Entry actions run while GameControl.gameStatus still holds the old value, and the new value
	 * is stored at the end.
	 */
	public void setGameStatus(int gameStatus) {
		switch (gameStatus) {
		case 0:
			eff = new LayerEffect();
			eff.initShow();
			break;
		case 9:// 暂停
			GameMapLayer.mLayer.pauseMap();
			menuButton.setPosition(310, 293);
			break;
		case 7:// 游戏失败
			GameMapLayer.mLayer.pauseMap();
			GameMapLayer.mLayer.loadingC();
			restarButton.setPosition(303, 386);
			menuButton.setPosition(424, 386);
			player = new ErrorPlayer();
			player.setAbsXY(400, 339);
			player.setActionStatus(2, 1);
			player.actionDelay = 0.1f;
			player.actionWait = 2;
			
			ShareCtrl.sc.playTransitionUI();
			break;

		case 2:// 武器展示
			showIndex = -1;
			nextWeapon();
			break;
		case 4:
			ShareCtrl.sc.playTransitionUI();// 切换
			break;
		case 6://游戏成功，保存星级并解锁下一关
			// The result layer comes from the map and is kept in success for the touch and paint
			// of statuses 6 and 8.
			success = GameMapLayer.mLayer.initResult();
			int star = success.getStar();	
			int[][] layerInfo = DB.db.getLeadSave();
			
			// A stored value is only ever raised, so replaying with fewer stars keeps the best
			// result.
		
			if(layerInfo[GameData.mapTypeIndex][GameData.mapSelectIndex] < star) {
				layerInfo[GameData.mapTypeIndex][GameData.mapSelectIndex] = star;
			}
			
			// The next level is the following index in the same type. Past the row's end it wraps
			// to index 0 of the next type, and it is clamped to the last type. Example: with 10
			// levels per type, type 0 index 9 leads to type 1 index 0. At the last level of the
			// last type, it leads to index 0 of that same type.
			int selec = GameData.mapSelectIndex + 1;
			int type = GameData.mapTypeIndex;
			if(selec >= layerInfo[GameData.mapTypeIndex].length) {
				selec = 0;
				type++;
				if(type >= layerInfo.length) {
					type = layerInfo.length - 1;
				}
			}
			
			// Negative entries are raised to 0, which is the unlock this case's comment names.
			// Entries already 0 or above keep their stars.
			if(layerInfo[type][selec] < 0) {
				layerInfo[type][selec] = 0;
			}
			
			// setLeadSave and saveDB are called on every success, even when no entry changed.
			DB.db.setLeadSave(layerInfo);
			DB.db.saveDB();
			break;

		}
		GameControl.gameStatus = gameStatus;
	}

	@Override
	public void disingData() {
		UICtrl.uic.disingData();
		SpxCtrl.sc.disingData();
		EffCtrl.effc.disingData();
		GameMapLayer.mLayer.distingData();
		GameMapLayer.purchData();
		MapData.purchData();
		
		
		Pic.disImage(imageAsPNG);
	}

	/**
	 * Holds the image ids loaded for the current level; loadingImage clears it first, so reloading
	 * does not duplicate ids.
	 */
	private ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();

	private void loadingImage() {
		imageAsPNG.clear();
		
		int[] imageNumsPNG = {
				39, 40, 41, 42, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53,  
				54, 55, 56, 57, 58, 59, 60, 61,                         63, 64, 65, 66, 67, 68, 69, 70, 71, 
				72, 73, 74, 75, 76, 77,                                 80, 81,
				92, 93, 94, 95, 96, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111,
				112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128, 129, 130, 131,
				132, 133, 134, 135, 136, 137, 138, 139, 140,        144, 145, 146, 147, 148, 149, 150,
				161, 162, 163,
				167, 168, 169, 170, 171, 172, 173, 174, 175, 
				188,       190, 191, 194, 195, 196, 197, 
				198, 199, 200, 
				211, 212,
		};
		
		for (int intTemp : imageNumsPNG) {
			imageAsPNG.add(intTemp);
		}

		int[] otherImage = null;
		
		// Only map index 0 adds extra images to the list.
		switch (GameData.mapIndex) {
		case 0:// 第一张地图额外的图片
			otherImage = new int[] {
					82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 176, 177, 178, 179, 180, 181, 189, 192, 193, 209,
					210,
			};
			break;
		}

		if (otherImage != null) {
			for (int i = 0; i < otherImage.length; i++) {
				imageAsPNG.add(otherImage[i]);
			}
		}

		Pic.loadImage(imageAsPNG);

		// 收集本关出现的敌人类型
		ArrayList<Integer> tyeps = new ArrayList<Integer>();
		for (int i = 0, j = MapData.getInit().enemyData[GameData.mapIndex].length; i < j; i++) {
			for (int k = 0, l = MapData.getInit().enemyData[GameData.mapIndex][i].length; k < l; k++) {
				Integer typeIndex = MapData.getInit().enemyData[GameData.mapIndex][i][k][0];
				if (!tyeps.contains(typeIndex)) {
					tyeps.add(typeIndex);
				}
			}
		}
		int[] enemyList = new int[tyeps.size()];
		for (int i = 0; i < enemyList.length; i++) {
			enemyList[i] = tyeps.get(i);
		}

		EffCtrl.effc.loadingData(enemyList, 21);
		
		restarButton = new JJButton(Pic.imageSrcs( 138), Pic.imageSrcs( 139));// 重新开始
		restarButton.setPosition(457, 293);
		menuButton = new JJButton(Pic.imageSrcs( 46), Pic.imageSrcs( 47));// 菜单
		menuButton.setPosition(720, 8);

		pauseButton = new JJButton(Pic.imageSrcs( 44), Pic.imageSrcs( 45));// 暂停
		pauseButton.setPosition(628, 8);
		continueButton = new JJButton(Pic.imageSrcs( 48), Pic.imageSrcs( 49));// 继续
		// Shares its position with pauseButton; paintButton and gameKeyAction use only one of the
		// two at a time.
		continueButton.setPosition(628, 8);
		pcontinueButton = new JJButton(Pic.imageSrcs( 161), Pic.imageSrcs( 162));// 暂停界面的继续游戏
		pcontinueButton.setPosition(345, 128);
		speedButton = new JJButton(Pic.imageSrcs( 50), Pic.imageSrcs( 51));// 加速
		speedButton.setPosition(536, 8);
		
		nextButton = new JJButton(Pic.imageSrcs( 106), Pic.imageSrcs( 107));// 武器展示的下一个
		nextButton.setPosition(514, 388);
		
		// Loads the sprite data for the weapons listed for this level in armImage.
		SpxCtrl.sc.loadingData(MapData.getInit().armImage[GameData.mapIndex], 7);
		UICtrl.uic.loadingData(new int[] {
		0, 1, 2, 3, 4, 5 }, 6);
	}

	@Override
	public void onPause() {
		super.onPause();
		pauseGame();
	}

	public void pauseGame() {
		// Only status 4 switches to the pause screen. In any other status, including the showcase
		// and the end screens, onPause leaves the state as it is.
		switch (GameControl.gameStatus) {
		case 4:
			setGameStatus(9);
			break;
		}
	}

	@Override
	public void show() {
		
		super.show();
		MuAuPlayer.muaup.mupStart(1);
	}

}
