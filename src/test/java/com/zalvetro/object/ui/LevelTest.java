package com.zalvetro.object.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.gameFrame.pic.Pic;
import com.zalvetro.control.GameControl;
import com.zalvetro.db.DB;
import com.zalvetro.object.data.GameData;
import com.zalvetro.object.data.MapData;
import com.zalvetro.scenes.GameMenuScene;
import com.zalvetro.scenes.GameScene;
import com.zalvetro.zwdzxgs.GameTest;

/** Reaches a level as the level select does and reads the board's state. */
public abstract class LevelTest extends GameTest {
	/** Opens level (map type * 8 + index) at its showcase. */
	protected void open(int level) throws InterruptedException {
		until(() -> scene() instanceof GameMenuScene);
		DB.db.getLeadSave()[level / 8][level % 8] = 0;
		GameData.mapTypeIndex = level / 8;
		GameData.mapSelectIndex = level % 8;
		GameData.mapIndex = level;
		activity.changeView(1);
		until(() -> scene() instanceof GameScene);
	}

	/** Goes on from the showcase past the banner to play (or level 0's tutorial). */
	protected void toPlay() throws InterruptedException {
		toBanner();
		until(() -> GameControl.gameStatus != 0);
	}

	/** Goes on from the showcase to the level's banner. */
	protected void toBanner() throws InterruptedException {
		while (GameControl.gameStatus == 2) {
			frames(20);
			tap(539, 413);
		}
	}

	protected void play(int level) throws InterruptedException {
		open(level);
		toPlay();
	}

	/** Whether the board's figures show digit d at x, y. */
	protected boolean shows(int d, int x, int y) {
		Bitmap shot = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shot));
		Bitmap strip = Pic.imageSrcs(61);
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < strip.getHeight(); j++) {
				int c = strip.getPixel(d * 10 + i, j);
				if (c >>> 24 == 255 && shot.getPixel(x + i, y + j) != c) {
					return false;
				}
			}
		}
		return true;
	}

	protected static GameMapLayer board() {
		return GameMapLayer.mLayer;
	}

	protected static boolean hasEnemy() {
		return !board().enemies.isEmpty();
	}

	protected static float enemyX() {
		return board().enemies.get(0).map_x;
	}

	protected static int lifeLeft() {
		return board().life;
	}

	protected static void life(int life) {
		board().life = life;
	}

	/** Skips to the end of the waves: the board is won once no enemy is left. */
	protected static void lastWaveSent() {
		board().waveIndex = MapData.getInit().enemyData[GameData.mapIndex].length;
	}
}
