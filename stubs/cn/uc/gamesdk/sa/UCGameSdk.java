// Stand-in for UC's game SDK: keeps the callbacks set on it, and init answers the status
// callback (type 0) with 0, success.
package cn.uc.gamesdk.sa;

import android.app.Activity;
import android.os.Bundle;

import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;

import java.util.HashMap;
import java.util.Map;

public class UCGameSdk {
	private static final UCGameSdk SDK = new UCGameSdk();
	private final Map<Integer, Object> callbacks = new HashMap<Integer, Object>();

	public static UCGameSdk defaultSdk() {
		return SDK;
	}

	public void setCallback(int type, Object listener) {
		callbacks.put(type, listener);
	}

	@SuppressWarnings("unchecked")
	public void init(Activity activity, Bundle data) {
		Object status = callbacks.get(0);
		if (status instanceof UCCallbackListener) {
			((UCCallbackListener<String>) status).callback(0, "");
		}
	}
}
