/*
 * Runs the game's calls end to end and prints the results. It starts PaopaoActivity and prints the
 * channel, version and device id. It then initialises pay, orders paycode1 with paytype 11, and
 * drains the main looper. Last, it prints the operator, the calls the game received and the latest
 * toast. It asserts nothing; its output is for reading.
 */
package com.zqb.garfield.uc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evvidor.paopao.JavaHelper;
import com.evvidor.paopao.ShadowJavaHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**启动PaopaoActivity，像游戏的C++一样调用JavaHelper: mvn -B test -Dtest=PaopaoRun*/
@RunWith(RobolectricTestRunner.class)
public class PaopaoRun {
	@Test
	public void run() {
		Robolectric.buildActivity(PaopaoActivity.class).setup();
		System.out.println("channel: " + JavaHelper.getChanelId());
		System.out.println("version: " + JavaHelper.getAppVersion());
		System.out.println("device id: " + JavaHelper.getDeviceId());
		JavaHelper.initPay("appId", "appKey");
		JavaHelper.startPay("paycode1", 11);
		// The pay answer and any toast arrive on the main looper, so the looper must be drained
		// before the results are printed.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("operator: " + JavaHelper.getOperatorType());
		System.out.println("game received: " + ShadowJavaHelper.CALLS);
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
	}
}
