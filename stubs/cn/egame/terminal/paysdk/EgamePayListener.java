/*
 * Stand-in for the carrier's pay SDK listener (see EgamePay).
 */
package cn.egame.terminal.paysdk;

public interface EgamePayListener {
	void paySuccess(String alias);

	void payFailed(String alias, int errCode);

	void payCancel(String alias);
}
