/*
 * Reads saved progress once, when the static instance is built, and writes it only in saveDB;
 * callers change the arrays the getters return in place and then call saveDB.
 */
package com.zalvetro.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalvetro.control.PS;
import com.zalvetro.zwdzxgs.GameMainActivity;

/**
 * Saved progress, kept across starts in the preferences named PS.DBKEY: the stars of each level
 * (-1 locked), the shop items owned and the game mode (0 trial, 1 bought).
 */
public class DB {
	public static DB db = new DB();

	private int[][] leadSave = new int[4][8];
	private int[] numbss = new int[3];
	private int gmode;

	public DB() {
		SharedPreferences sp = prefs();
		String lead = sp.getString("leadSave", null);
		String[] stars = lead == null ? null : lead.split(",");
		for (int i = 0; i < leadSave.length; i++) {
			for (int j = 0; j < leadSave[i].length; j++) {
				// Stars are stored row by row in one comma list, so level j of row i is entry
				// i*8+j, e.g. row 1, level 2 is entry 10; with nothing saved only the first level
				// is open, at 0 stars.
				leadSave[i][j] = stars == null ? (i == 0 && j == 0 ? 0 : -1)
						: Integer.parseInt(stars[i * leadSave[i].length + j]);
			}
		}
		String nums = sp.getString("numbss", null);
		// With no saved list the three counts stay 0.
		for (int i = 0; nums != null && i < numbss.length; i++) {
			numbss[i] = Integer.parseInt(nums.split(",")[i]);
		}
		gmode = sp.getInt("gmode", 0);
	}

	private static SharedPreferences prefs() {
		// GameMainActivity.activity must be set before DB is first used.
		return GameMainActivity.activity.getSharedPreferences(PS.DBKEY, Context.MODE_PRIVATE);
	}

	public int[][] getLeadSave() {
		return leadSave;
	}

	public void setLeadSave(int[][] leadSave) {
		this.leadSave = leadSave;
	}

	public int[] getNumbss() {
		return numbss;
	}

	public int getGmode() {
		return gmode;
	}

	public void setGmode(int gmode) {
		this.gmode = gmode;
	}

	public void saveDB() {
		StringBuilder lead = new StringBuilder();
		for (int[] row : leadSave) {
			for (int stars : row) {
				lead.append(stars).append(',');
			}
		}
		StringBuilder nums = new StringBuilder();
		for (int n : numbss) {
			nums.append(n).append(',');
		}
		// The trailing comma is dropped again by split when the list is read back.
		prefs().edit().putString("leadSave", lead.toString()).putString("numbss", nums.toString())
				.putInt("gmode", gmode).commit();
	}
}
