/*
 * Runs the item shop panel: three selectable items with stored counts, a back, use and buy row,
 * and a confirm box for buying. The panel opens with a vertical stretch from the top edge, shakes
 * through GameData.scaleAnim, then idles, and closes by shrinking. status (0 opening, 1 shaking, 2
 * idle, 3 closing, 4 hidden) is advanced only by paint, so showShop and unShowShop just start the
 * motion. Counts come from DB.db.getNumbss by index 0 to 2, matching items and propName.
 */
package com.zalvetro.object.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.Toast;

import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.controls.JJCheckButton;
import com.gameFrame.pic.Pic;
import com.zalvetro.control.GameControl;
import com.zalvetro.db.DB;
import com.zalvetro.object.controller.ItemButton;
import com.zalvetro.object.data.GameData;
import com.zalvetro.sound.MUAU;
import com.zalvetro.sound.MuAuPlayer;
import com.zalvetro.zwdzxgs.GameMainActivity;

/**
 * 道具商店
 */
public class ShopLayer {

	/**
	 * Static, so each new ShopLayer replaces the items for every instance.
	 */
	private static ItemButton[] items = new ItemButton[3];// 按钮
	private JJButton[] itemButtons = new JJButton[3];// 返回、使用、购买
	private static final String[] propName = new String[]{"加速剂","冰冻光环","水滴1000"};
	
	private int selectIndex;// 选择的索引 0 加速剂 1 冰冻光环 2 水滴1000

	// 显示商店信息
	private Bitmap bitmap;// 商店信息图片
	private int info_x;

	private int info_y;

	// 状态 0 动画伸长 1 抖动动画 2 普通状态 3 动画收缩 4 退出状态
	public int status = 4;
	private int scaleIndex;
	private float scalex;
	private float scaley;
	private float scaleSpeed = 0.02F;

	private JJButton sureButton;
	private JJButton cancelButton;

	private boolean isTip;

	private boolean isCanUse;// 是否可以使用道具，可以就显示使用按钮，不可以就不显示使用按钮

	public ShopLayer(boolean isCanUse) {
		this.isCanUse = isCanUse;

		int[] nums = DB.db.getNumbss();

		items[0] = new ItemButton(new JJCheckButton(Pic.imageSrcs(111),
				Pic.imageSrcs(110)), nums[0]);
		items[0].setPosition(121, 114);
		items[1] = new ItemButton(new JJCheckButton(Pic.imageSrcs(113),
				Pic.imageSrcs(112)), nums[1]);
		items[1].setPosition(331, 114);
		items[2] = new ItemButton(new JJCheckButton(Pic.imageSrcs(115),
				Pic.imageSrcs(114)), nums[2]);
		items[2].setPosition(540, 114);

		itemButtons[0] = new JJButton(Pic.imageSrcs(119),
				Pic.imageSrcs(120));
		itemButtons[0].setPosition(166, 402);
		itemButtons[1] = new JJButton(Pic.imageSrcs(121),
				Pic.imageSrcs(122));
		itemButtons[1].setPosition(353, 402);
		itemButtons[2] = new JJButton(Pic.imageSrcs(123),
				Pic.imageSrcs(124));
		itemButtons[2].setPosition(540, 402);

		scaley = 0.01F;

		// Selecting index 0 here loads bitmap, so paintShop has an image from the start.
		setSelectIndex(0);

		sureButton = new JJButton(Pic.imageSrcs(198),
				Pic.imageSrcs(197));
		sureButton.setPosition(495, 283);

		cancelButton = new JJButton(Pic.imageSrcs(199),
				Pic.imageSrcs(200));
		cancelButton.setPosition(223, 283);

	}

	/**
	 * 设置选择的按钮
	 * 
	 * @param selectIndex
	 *            按钮索引
	 */
	public void setSelectIndex(int selectIndex) {
		this.selectIndex = selectIndex;
		// 获得图片
		bitmap = Pic.imageSrcs(116 + selectIndex);
		// Centres the description image on (406, 346).
		info_x = 406 - bitmap.getWidth() / 2;
		info_y = 346 - bitmap.getHeight() / 2;
	}

	/**
	 * 显示商店
	 */
	public void showShop() {
		// Only a hidden shop opens, and calls in any other state are ignored; counts are reloaded
		// so the labels match storage on every open.
		switch (status) {
		case 4:
			status = 0;
			scaley = 0.02F;
			scaleSpeed = 0.03F;

			int[] nums = DB.db.getNumbss();
			for (int i = 0; i < items.length; i++) {
				items[i].setNum(nums[i]);
			}

			break;
		default:
			break;
		}
	}

	/**
	 * 关闭商店
	 */
	public void unShowShop() {

		switch (status) {
		// Closing starts only from idle, so back during the opening or the shake does nothing.
		case 2:
			status = 3;
			scaley = 1F;
			scaleSpeed = 0.03F;
			break;
		default:
			break;
		}
	}

	/**
	 * 绘制方法
	 * 
	 * @param canvas
	 *            画布
	 * @param paint
	 *            画笔
	 */
	public void paint(Canvas canvas, Paint paint) {

		switch (status) {
		case 0:// 显示动画
			canvas.save();
			canvas.scale(1F, scaley, 400, 0);
			paintShop(canvas, paint);
			canvas.restore();
			// Growth speeds up: from 0.02 with speed 0.03 the scale goes 0.05, 0.13, 0.26, 0.44,
			// 0.67, 0.95, 1.28, so opening takes seven frames, and phase 1 replaces the overshoot
			// with its first scaleAnim frame.
			scaley += scaleSpeed;
			scaleSpeed += 0.05F;
			if (scaley >= 1) {
				status = 1;
				scaleIndex = 0;
				scalex = GameData.scaleAnim[scaleIndex][0];
				scaley = GameData.scaleAnim[scaleIndex][1];
			}
			break;
		case 1:// 显示抖动
			canvas.save();
			canvas.scale(scalex, scaley, 409, 232);
			paintShop(canvas, paint);
			canvas.restore();
			scaleIndex++;
			if (scaleIndex >= GameData.scaleAnim.length) {
				scaleIndex = 0;
				status = 2;
			} else {
				scalex = GameData.scaleAnim[scaleIndex][0];
				scaley = GameData.scaleAnim[scaleIndex][1];
			}
			break;
		case 2:// 普通状态
			paintShop(canvas, paint);
			break;
		case 3:// 收缩动画
			canvas.save();
			canvas.scale(1F, scaley, 400, 0);
			paintShop(canvas, paint);
			canvas.restore();
			// Mirrors the opening from 1: 0.97, 0.89, 0.76, 0.58, 0.35, 0.07, then -0.31 ends it,
			// so the last frame drawn is at 0.07.
			scaley -= scaleSpeed;
			scaleSpeed += 0.05F;
			if (scaley <= 0.01) {
				status = 4;
			}
			break;
		default:
			break;
		}
		// The buy confirmation is drawn unscaled and whatever the status, on top of the panel.
		if (isTip) {
			canvas.drawBitmap(Pic.imageSrcs(212), 126, 135,
					paint);
			canvas.drawBitmap(Pic.imageSrcs(211), 267, 193, paint);
			sureButton.paint(canvas, paint);
			cancelButton.paint(canvas, paint);
		}
	}

	private void paintShop(Canvas canvas, Paint paint) {
		// 绘制底板
		canvas.drawBitmap(Pic.imageSrcs(109), 79, 0, paint);

		// 绘制按钮
		for (int i = 0; i < items.length; i++) {
			items[i].paint(canvas, paint);
		}
		// 返回、使用、购买
		for (int i = 0; i < itemButtons.length; i++) {
			switch (i) {
			case 1:
				if (isCanUse)
					itemButtons[i].paint(canvas, paint);
				break;
			default:
				itemButtons[i].paint(canvas, paint);
				break;
			}
		}

		// 绘制图片
		canvas.drawBitmap(bitmap, info_x, info_y, paint);

	}
	
	/**
	 * 购买成功
	 * @param index 购买的道具索引
	 */
	public void buyGame(int index) {

		Toast.makeText(GameMainActivity.activity,
				"成功购买道具[" + propName[index] + "]", Toast.LENGTH_SHORT).show();

		// Increments the entry in the array getNumbss returns, reads it again for the item label,
		// then saves.
		DB.db.getNumbss()[index]++;
		items[index].setNum(DB.db.getNumbss()[index]);
		DB.db.saveDB();

	}

	/**
	 * 按键方法
	 * 
	 * @param te
	 *            按键事件
	 * @return 1 选中道具 2 点击使用 0 其他
	 */
	public int keyAction(TouchEvent te) {

		// While the confirm box is open it takes every touch and the panel gets none; confirm
		// posts a message whose what is the selected index 0 to 2 and whose object is this.
		if (isTip) {// 显示提示框
			switch (sureButton.keyAction(te)) {
			case 3:
				GameMainActivity.mHandler.obtainMessage(selectIndex, this)
						.sendToTarget();
				isTip = false;
				break;
			default:
				break;
			}

			switch (cancelButton.keyAction(te)) {
			case 3:
				isTip = false;
				break;
			default:
				break;
			}

		} else {
			switch (status) {
			case 1:// 显示抖动
			case 2:// 普通状态
				// 物品选择
				for (int i = 0; i < items.length; i++) {
					switch (items[i].keyAction(te)) {
					case 3:// 选中道具
						MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
						// Tapping the current item again keeps it selected; switching clears the
						// old check and loads the new description image.
						if (selectIndex != i) {
							items[selectIndex].setSelected(false);
							setSelectIndex(i);
						}
						return 1;
					default:
						break;
					}
				}

				for (int i = 0; i < itemButtons.length; i++) {
					switch (itemButtons[i].keyAction(te)) {
					case -1:// 无效状态
						break;
					case 1:// 动态

						break;
					case 2:// 按下

						break;
					case 3:// 点击
						MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
						switch (i) {
						case 0:// 返回
							unShowShop();
							break;
						case 1:// 使用
							// Use needs a stored count above 0; index 0 leaves the count unchanged
							// here, while the others decrement and save before useProp. Returns 2
							// even when the count is 0 and nothing was used.
							if (DB.db.getNumbss()[selectIndex] > 0) {
								switch (selectIndex) {
								case 0:// 加速剂按钮
									GameMapLayer.mLayer.useProp(selectIndex);
									break;
								default:
									DB.db.getNumbss()[selectIndex]--;
									DB.db.saveDB();
									GameMapLayer.mLayer.useProp(selectIndex);
									items[selectIndex]
											.setNum(DB.db.getNumbss()[selectIndex]);
									break;
								}
								unShowShop();
							}
							return 2;
						case 2:// 购买
							// Only opens the confirm box; the purchase goes through the message
							// sent from sureButton.
							isTip = true;
							break;
						default:
							break;
						}
						break;
					default:
						break;
					}
				}

				break;
			default:
				break;
			}
		}

		return 0;
	}
	/**
	 * 按键方法
	 * 
	 * @param te
	 *            按键事件
	 */
	public void keyAction1(TouchEvent te) {

		// Variant with no return value: an item tap does not end the loop, back switches to
		// GameControl.lastShowView instead of animating closed, and there is no use branch.
		if (isTip) {// 显示提示框
			switch (sureButton.keyAction(te)) {
			case 3:
				GameMainActivity.mHandler.obtainMessage(selectIndex, this)
						.sendToTarget();
				isTip = false;
				break;
			default:
				break;
			}

			switch (cancelButton.keyAction(te)) {
			case 3:
				isTip = false;
				break;
			default:
				break;
			}

		} else {
			switch (status) {
			case 1:// 显示抖动
			case 2:// 普通状态
				// 物品选择
				for (int i = 0; i < items.length; i++) {
					switch (items[i].keyAction(te)) {
					case 3:// 选中道具
						MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
						if (selectIndex != i) {
							items[selectIndex].setSelected(false);
							setSelectIndex(i);
						}
						break;
					default:
						break;
					}
				}

				for (int i = 0; i < itemButtons.length; i++) {
					switch (itemButtons[i].keyAction(te)) {
					case -1:// 无效状态
						break;
					case 1:// 动态

						break;
					case 2:// 按下

						break;
					case 3:// 点击
						MuAuPlayer.muaup.aupStart(MUAU.BUTTON);
						switch (i) {
						case 0:// 返回
							GameMainActivity.activity
									.changeView(GameControl.lastShowView);
							break;
						case 2:// 购买
							isTip = true;
							break;
						default:
							break;
						}
						break;
					default:
						break;
					}
				}

				break;
			default:
				break;
			}
		}

	}
}
