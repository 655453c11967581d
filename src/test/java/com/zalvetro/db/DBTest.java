/*
 * Checks the saved progress store: a new player has only level 0 of map 0 open, no items and trial
 * mode, and values written through saveDB are read back by a fresh DB.
 */
package com.zalvetro.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.zalvetro.zwdzxgs.GameTest;

import org.junit.Test;

public class DBTest extends GameTest {
	@Test
	public void newPlayerHasOnlyTheFirstLevelOpenNoItemsAndTrialMode() {
		int[][] lead = DB.db.getLeadSave();
		assertEquals(4, lead.length);
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 8; j++) {
				// 0 marks an open level and -1 a locked one, across 4 maps of 8 levels.
				assertEquals(i == 0 && j == 0 ? 0 : -1, lead[i][j]);
			}
		}
		assertArrayEquals(new int[3], DB.db.getNumbss());
		assertEquals(0, DB.db.getGmode());
	}

	@Test
	public void progressIsKeptForTheNextStart() {
		DB.db.getLeadSave()[0][0] = 3;
		DB.db.getLeadSave()[2][7] = 0;
		DB.db.getNumbss()[1] = 4;
		DB.db.setGmode(1);
		DB.db.saveDB();
		// A new DB reads back only what saveDB stored.
		DB next = new DB();
		assertEquals(3, next.getLeadSave()[0][0]);
		assertEquals(0, next.getLeadSave()[2][7]);
		assertEquals(-1, next.getLeadSave()[0][1]);
		assertArrayEquals(new int[] { 0, 4, 0 }, next.getNumbss());
		assertEquals(1, next.getGmode());
	}
}
