/*
 * A cocos2d-x activity that other threads drive by message code. sendMessage queues a code on a
 * main-looper handler, which runs the pay UI, toasts, the game-centre page or exit on the main
 * thread. Pay messages carry the pay code in obj and the paytype in arg1. The activity also opens
 * the dialer and shares text to WeChat directly.
 */
package com.zqb.garfield.uc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.evvidor.paopao.JavaHelper;
import com.evvidor.pay.PayFactory;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PaopaoActivity extends Cocos2dxActivity {
	/**游戏线程发来的消息在主线程处理*/
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 20:
				JavaHelper.initPayUi();
				break;
			case 21:
				JavaHelper.startPayUI((String) msg.obj, msg.arg1);
				break;
			case 22:
				Toast.makeText(PaopaoActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
				break;
			case 23:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.9game.cn")));
				break;
			case 24:
				// Payment is shut down before the game is told to exit and the activity finishes;
				// gameExit goes through runOnGLThread so the engine receives it on its own thread.
				PayFactory.getPay(PaopaoActivity.this).exit();
				runOnGLThread(new Runnable() {
					@Override
					public void run() {
						JavaHelper.gameExit();
					}
				});
				finish();
				break;
			case 25:
				Toast.makeText(PaopaoActivity.this, "该商品正在支付中，请稍候", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs first because it stores this activity as Cocos2dxActivity's context,
		// which later lookups such as SharedPreferencesUtils depend on.
		super.onCreate(savedInstanceState);
		JavaHelper.iniChinaUnion(this);
	}

	public void sendMessage(int what) {
		handler.sendEmptyMessage(what);
	}

	public void sendMessage(int what, String payCode, int paytype) {
		// Case 21 reads these values back, taking the paytype from arg1 and the pay code from obj.
		handler.obtainMessage(what, paytype, 0, payCode).sendToTarget();
	}

	/**拨打电话*/
	public void phone(String phone) {
		startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}

	/**分享到微信：0好友，1朋友圈*/
	public void sendWxTxt(String title, String content, String url, int weixinScene) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// Scene 1 opens the Moments share screen; any other value, including 0, opens the chat
		// share screen.
		intent.setClassName("com.tencent.mm", weixinScene == 1
				? "com.tencent.mm.ui.tools.ShareToTimeLineUI" : "com.tencent.mm.ui.tools.ShareImgUI");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, content + " " + url);
		startActivity(intent);
	}
}
