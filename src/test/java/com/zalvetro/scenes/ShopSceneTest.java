/*
 * Opens the shop from the map wheel with game mode 1, which the shop button needs to open
 * ShopScene. The first test selects an item, opens the buy dialog (image 211), and checks that a
 * failed payment and a cancel both close it. The second test calls ShopLayer.buyGame directly and
 * reads the stored item counts back through a new DB.
 */
package com.zalvetro.scenes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalvetro.control.GameControl;
import com.zalvetro.control.GameControl.MenuStatus;
import com.zalvetro.db.DB;
import com.zalvetro.object.ui.ShopLayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ShopSceneTest extends MenuTest {
	private void toShop() throws Exception {
		DB.db.setGmode(1);
		toMenu();
		tap(380, 405);
		tap(750, 435);
		until(() -> scene() instanceof ShopScene);
		frames(25);
	}

	@Test
	public void itemShowsItsInfoBuyAsksThePayServiceCancelClosesAndBackReturns() throws Exception {
		toShop();
		assertTrue(shows(116, 166, 296));
		tap(400, 190);
		assertTrue(shows(117, 166, 296));
		assertTrue("item 1 checked", shows(112, 0, 0, 139, 130, 331, 114));
		tap(587, 432);
		frames(1);
		assertTrue(shows(211, 267, 193));
		tap(536, 308);
		assertEquals("道具支付失败", ShadowToast.getTextOfLatestToast());
		// new int[3] is all zeros, so a failed payment adds no item.
		assertArrayEquals(new int[3], DB.db.getNumbss());
		assertFalse(shows(211, 267, 193));
		tap(587, 432);
		tap(264, 308);
		assertFalse(shows(211, 267, 193));
		// Cancel at 264,308 closes the dialog without a toast, so only the failed payment's toast
		// was shown.
		assertEquals(1, ShadowToast.shownToastCount());
		tap(213, 432);
		until(() -> scene() instanceof GameMenuScene);
		assertEquals(MenuStatus.TOP_MAP, GameControl.menu_status);
	}

	@Test
	public void grantedPurchaseCountsTheItemAndKeepsIt() throws Exception {
		DB.db.getNumbss()[2] = 3;
		toShop();
		// The count for item 2 is drawn from a 12x16 slice of image 125 whose x offset is 12 times
		// the count. A count of 3 uses offset 36; after the purchase, 4 uses 48, and item 1's
		// count of 1 uses 12 at x 450.
		assertTrue(shows(125, 36, 0, 12, 16, 659, 250));
		ShopLayer shop = (ShopLayer) field(scene(), "shopLayer");
		shop.buyGame(2);
		shop.buyGame(1);
		assertEquals("成功购买道具[冰冻光环]", ShadowToast.getTextOfLatestToast());
		// Seeded counts {0, 0, 3} plus one purchase of item 2 and one of item 1 give {0, 1, 4}.
		assertArrayEquals(new int[] { 0, 1, 4 }, new DB().getNumbss());
		frames(1);
		assertTrue(shows(125, 48, 0, 12, 16, 659, 250));
		assertTrue(shows(125, 12, 0, 12, 16, 450, 250));
	}
}
