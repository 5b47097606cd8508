// Stand-in for UC's pay SDK, the billing service: no payment is made here. Each order is answered
// unpaid, later on the main thread as a payment screen would, naming the product and its amount.
package cn.uc.paysdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

public class SDKCore {
	public static void pay(Activity activity, Intent intent, final SDKCallbackListener listener) {
		final String order = intent.getStringExtra("product_name") + " " + intent.getStringExtra("order_amount");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onErrorResponse(new SDKError("未支付: " + order));
			}
		});
	}
}
