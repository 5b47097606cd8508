/*
 * Robolectric tests that call JavaHelper the way the game's C++ side does, then check what reaches
 * the user or the game. Each test starts PaopaoActivity with a chosen IMSI and calls JavaHelper.
 * Where answers are posted to the main looper, the test then drains it with idle(). Calls back
 * into the game are read from ShadowJavaHelper.CALLS. By default every order is answered unpaid,
 * and PaidSDKCore replaces that answer in tests that need a paid order.
 */
package com.evvidor.paopao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.evvidor.paopao.JavaHelper.OperatorType;
import com.zqb.garfield.uc.PaopaoActivity;

import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JavaHelperTest {
	private static final String FAILED = "支付失败";
	private static final String UNDER_WAY = "该商品正在支付中，请稍候";
	/**
	 * Shadow of the system TelephonyManager, used to set the IMSI and IMEI that JavaHelper reads.
	 */
	private ShadowTelephonyManager sim;

	/**The test's own payment screen: the user pays each order.*/
	@Implements(SDKCore.class)
	public static class PaidSDKCore {
		static Intent order;

		@Implementation
		public static void pay(Activity activity, Intent intent, SDKCallbackListener listener) {
			order = intent;
			listener.onSuccessful(0, new Response(101));
		}
	}

	@Before
	public void setUp() {
		// Both are static and outlive a test, so leftovers would break the exact-list assertions
		// and carry earlier orders into the next test.
		ShadowJavaHelper.CALLS.clear();
		JavaHelper.PAY_CACHE.clear();
		sim = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
	}

	/**A fresh start of the game on a phone with this SIM.*/
	private PaopaoActivity start(String imsi) throws Exception {
		// chinaType is private and static, so reflection resets it to UNKOWN; each start then
		// begins from the same operator state, whatever an earlier start left.
		Field chinaType = JavaHelper.class.getDeclaredField("chinaType");
		chinaType.setAccessible(true);
		chinaType.set(null, OperatorType.UNKOWN);
		sim.setSubscriberId(imsi);
		// setup() runs create, start and resume, so the activity is already the engine context
		// when the test calls JavaHelper.
		return Robolectric.buildActivity(PaopaoActivity.class).setup().get();
	}

	private static void idle() {
		// Runs everything posted to the main looper, where the handler's messages and the pay
		// answers arrive.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startReadsOperatorFromImsi() throws Exception {
		// Each row pairs an IMSI with its expected operator, decided by the two digits after 460.
		// For example, "460011234567890" gives 01 and so UNICOM. 00, 02, 07 and 20 give MM, and 03
		// and 05 give TELECOM. 99, a four-digit IMSI and no IMSI all give UNKOWN.
		Object[][] cases = {{"460001234567890", OperatorType.MM}, {"460021234567890", OperatorType.MM},
				{"460071234567890", OperatorType.MM}, {"460201234567890", OperatorType.MM},
				{"460011234567890", OperatorType.UNICOM}, {"460061234567890", OperatorType.UNICOM},
				{"460031234567890", OperatorType.TELECOM}, {"460051234567890", OperatorType.TELECOM},
				{"460991234567890", OperatorType.UNKOWN}, {"4600", OperatorType.UNKOWN}, {null, OperatorType.UNKOWN}};
		for (Object[] c : cases) {
			PaopaoActivity activity = start((String) c[0]);
			// Also checks that each fresh activity replaced the previous one as the engine
			// context.
			assertSame(activity, Cocos2dxActivity.getContext());
			assertEquals("IMSI " + c[0], c[1], JavaHelper.getOperatorType());
		}
	}

	@Test
	public void initPayReportsOperatorToGame() throws Exception {
		start("460011234567890");
		JavaHelper.initPay("appId", "appKey");
		// The 3 in the expected call is the operator number the game receives for this UNICOM
		// IMSI.
		idle();
		assertEquals(Arrays.asList("callbackInitFinished(true, 3)"), ShadowJavaHelper.CALLS);
	}

	@Test
	public void unpaidPurchaseFailsAndCanBeTriedAgain() throws Exception {
		start(null);
		// With the default SDKCore, each order is answered unpaid later on the main thread, so the
		// toast appears only after idle().
		JavaHelper.startPay("code1", 1);
		idle();
		assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
		// The repeat is not refused as under way: once the failure has arrived, the same code may
		// be ordered again, which gives a second FAILED toast and no game callback.
		JavaHelper.startPay("code1", 1);
		idle();
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
		assertEquals(Collections.emptyList(), ShadowJavaHelper.CALLS);
	}

	@Test
	public void samePurchaseBeforeItsAnswerIsRefused() throws Exception {
		start(null);
		JavaHelper.startPay("code2", 2);
		// The first order's answer is still queued, so this repeat with the same code and paytype
		// gets UNDER_WAY.
		JavaHelper.startPay("code2", 2);
		idle();
		assertTrue(ShadowToast.showedToast(UNDER_WAY));
	}

	@Test
	@Config(shadows = PaidSDKCore.class)
	public void paidPurchaseReachesGameWithItemOfPaytype() throws Exception {
		start(null);
		JavaHelper.startPay("code3", 11);
		idle();
		// The paid order reaches the game with its code and paytype; the last argument is
		// isExitGame, true here.
		assertEquals(Arrays.asList("callbackBillingFinished(true, code3, 11, true)"), ShadowJavaHelper.CALLS);
		// Paytype 11 selects 1200钻石, and its amount is sent as "6.0", the form a float prints in.
		assertEquals("1200钻石", PaidSDKCore.order.getStringExtra("product_name"));
		assertEquals("6.0", PaidSDKCore.order.getStringExtra("order_amount"));
		assertEquals("泡泡", PaidSDKCore.order.getStringExtra("app_name"));
	}

	@Test
	@Config(shadows = PaidSDKCore.class)
	public void unknownPaytypeOrdersAtDefaultPrice() throws Exception {
		start(null);
		JavaHelper.startPay("code4", 99);
		idle();
		// Paytype 99 has no item of its own, so the order goes out at the default amount, written
		// "10" rather than in the "6.0" float form.
		assertEquals("10", PaidSDKCore.order.getStringExtra("order_amount"));
	}

	@Test
	public void exitGameEndsGame() throws Exception {
		PaopaoActivity activity = start(null);
		JavaHelper.exitGame();
		idle();
		assertEquals(Arrays.asList("gameExit()"), ShadowJavaHelper.CALLS);
		// Exiting both tells the game to exit and finishes the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void moreGameOpensGameCentre() throws Exception {
		PaopaoActivity activity = start(null);
		JavaHelper.moreGame(1);
		idle();
		// After idle(), the next started activity is a VIEW of the game-centre page.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.9game.cn", intent.getDataString());
	}

	@Test
	public void showCallDailogOpensDialer() throws Exception {
		PaopaoActivity activity = start(null);
		// No idle() here: the dialer intent must start within the call itself, not be posted to
		// the main looper.
		JavaHelper.showCallDailog("10086");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, intent.getAction());
		assertEquals("tel:10086", intent.getDataString());
	}

	@Test
	public void sendWeixinSharesToChatOrMoments() throws Exception {
		PaopaoActivity activity = start(null);
		// Scene 0 targets the chat share screen and scene 1 targets Moments; the text is content,
		// a space, then the url.
		JavaHelper.sendWeixin("title", "content", "http://a.cn", 0);
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.tencent.mm.ui.tools.ShareImgUI", chat.getComponent().getClassName());
		assertEquals("title", chat.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("content http://a.cn", chat.getStringExtra(Intent.EXTRA_TEXT));
		JavaHelper.sendWeixin("title", "content", "http://a.cn", 1);
		Intent moments = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", moments.getComponent().getClassName());
	}

	@Test
	public void updateHeartsStoresValues() throws Exception {
		PaopaoActivity activity = start(null);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		// A third argument of true stamps HEART_LAST_TIME with the current time; false leaves it
		// alone.
		JavaHelper.updateHearts(5, 3, true);
		long time = prefs.getLong("HEART_LAST_TIME", 0);
		assertNotEquals(0, time);
		// The 2 ms sleep makes any second stamp differ from the first, so an unchanged time proves
		// that the false call did not write it.
		Thread.sleep(2);
		JavaHelper.updateHearts(5, 2, false);
		// Max and count are written on every call, so they hold the second call's 5 and 2.
		assertEquals(5, prefs.getInt("HEART_MAX", 0));
		assertEquals(2, prefs.getInt("HEART_NUM", 0));
		assertEquals(time, prefs.getLong("HEART_LAST_TIME", 0));
	}

	@Test
	public void channelAndVersionComeFromManifest() throws Exception {
		start(null);
		// Channel and version are read from the test build's manifest.
		assertEquals("uc", JavaHelper.getChanelId());
		assertEquals("1.0", JavaHelper.getAppVersion());
	}

	@Test
	public void deviceIdFallsBackFromImsiToImeiToUuid() throws Exception {
		start("460001234567890");
		// The IMSI is used while present. With it null, the IMEI is used instead. With both null,
		// the id must be a UUID, because UUID.fromString throws on any other text and so fails the
		// test.
		assertEquals("460001234567890", JavaHelper.getDeviceId());
		sim.setSubscriberId(null);
		sim.setDeviceId("866123456789012");
		assertEquals("866123456789012", JavaHelper.getDeviceId());
		sim.setDeviceId(null);
		UUID.fromString(JavaHelper.getDeviceId());
	}
}
