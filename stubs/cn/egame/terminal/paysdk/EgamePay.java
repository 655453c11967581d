/*
 * Stand-in for the carrier's pay SDK, a billing service that cannot be had here. It charges
 * nothing and answers every request as unpaid.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;

public class EgamePay {
	public static final int UNPAID = -1;

	public static void pay(Activity activity, String alias, EgamePayListener listener) {
		listener.payFailed(alias, UNPAID);
	}
}
