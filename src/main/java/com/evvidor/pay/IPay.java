/*
 * Payment contract: init with an app id, a key and a listener, then pay by code and paytype, and
 * exit to shut payment down.
 */
package com.evvidor.pay;

public interface IPay {
	void init(String appId, String appkey, IPayListener listener);
	void pay(String payCode, int paytype, IPayListener listenr);
	void exit();
}
