/*
 * Payment callbacks: the end of one order with its code, paytype and success, and the end of
 * initialisation.
 */
package com.evvidor.pay;

public interface IPayListener {
	void onPayEnd(String payCode, int paytype, boolean isSucess);
	void onInitFinished();
}
