/*
 * Implements IPay on top of the UC game SDK. init registers SDK callbacks, starts the SDK on the
 * Cocos2d-x activity and then reports completion. pay turns a numeric paytype into a product name
 * and price from a fixed table before opening the SDK payment flow. Results reach the caller only
 * through the IPayListener passed to each method.
 */
package com.evvidor.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import com.zqb.garfield.uc.R;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class UCPay  implements IPay {
	/**
	 * Keyed by paytype as a decimal string, "1" to "22"; pay reads name and money from the entry.
	 * Entries "18" to "22" share the same name and price.
	 */
	private static Map<String,GoodItem> GOOD_CACHES=new HashMap<String,GoodItem>();
	static
	{    
	   GOOD_CACHES.put("1", new GoodItem("VIP特权", 15F,"dd"));
	   GOOD_CACHES.put("2", new GoodItem("幸运礼包", 10F,"dd"));
	   GOOD_CACHES.put("3", new GoodItem("欢乐礼包", 29F,"dd"));
	   GOOD_CACHES.put("4", new GoodItem("特惠礼包", 15F,"dd"));
	   GOOD_CACHES.put("5", new GoodItem("土豪礼包", 30F,"dd"));
	   GOOD_CACHES.put("6", new GoodItem("复活大礼包", 15F,"dd"));
	   GOOD_CACHES.put("7", new GoodItem("全部获取幸运抽奖", 15F,"dd"));
	   GOOD_CACHES.put("8", new GoodItem("解锁", 4F,"dd"));
	   GOOD_CACHES.put("9", new GoodItem("永恒瞄准线", 6F,"dd"));
	   GOOD_CACHES.put("10", new GoodItem("永恒切换器", 6F,"dd"));
	   GOOD_CACHES.put("11", new GoodItem("1200钻石", 6F,"dd"));
	   GOOD_CACHES.put("12", new GoodItem("2200钻石", 10F,"dd"));
	   GOOD_CACHES.put("13", new GoodItem("3500钻石", 15F,"dd"));
	   GOOD_CACHES.put("14", new GoodItem("5000钻石", 20F,"dd"));
	   GOOD_CACHES.put("15", new GoodItem("8000钻石", 30F,"dd"));
	   GOOD_CACHES.put("16", new GoodItem("道具大优惠", 15F,"dd"));
	   GOOD_CACHES.put("17", new GoodItem("一毛礼包", 0.1F,"dd"));
	   GOOD_CACHES.put("18", new GoodItem("一元礼包", 1F,"dd"));
	   GOOD_CACHES.put("19", new GoodItem("一元礼包", 1F,"dd"));
	   GOOD_CACHES.put("20", new GoodItem("一元礼包", 1F,"dd"));
	   GOOD_CACHES.put("21", new GoodItem("一元礼包", 1F,"dd"));
	   GOOD_CACHES.put("22", new GoodItem("一元礼包", 1F,"dd"));
	}
	 /**
	  * Registered as callback 1 in init; both handlers discard what they receive.
	  */
	 private SDKCallbackListener mInitSdkCallbackListener = new SDKCallbackListener() {
	        @Override
	        public void onSuccessful(int code, Response response) {
	        }
	        @Override
	        public void onErrorResponse(SDKError error) {
	        }
	    };
	@Override
	public void init(String appId, String appkey,final IPayListener listener) {
		 Log.d("ddd", "AppActivityon:sdkinit");
         //SDK初始化回调
         UCGameSdk.defaultSdk().setCallback(1, mInitSdkCallbackListener);
         UCGameSdk.defaultSdk().setCallback(0, new UCCallbackListener<String>() {
 	            @Override
 	            public void callback(int statuscode, String msg) {
 	                // Status 0 is only logged as success, and any other status logs msg or a
 	                // default text; nothing here reaches the listener.
 	                switch (statuscode) {
 	                    case 0: {
 	                        Log.d("ddd","UCGameSDKStatusCode.SUCCESS");
 	                        break;
 	                    }
	                    default: {
	                        Log.d("ddd", "AppActivityon:sdkinit msg="+(TextUtils.isEmpty(msg)?"SDK occur error!":msg));
	                        break;
	                    }
 	                }
 	            }
 	        });
         // Exceptions from SDK start-up are swallowed. onInitFinished is then called synchronously
         // either way, before any asynchronous SDK result.
         try {
        	 Bundle payInitData = new Bundle();
	         UCGameSdk.defaultSdk().init((Activity)Cocos2dxActivity.getContext(),payInitData);
         }catch (Exception e) {
		}
    	 listener.onInitFinished();
	}

	@Override
	public void pay(final String payCode,final int paytype,final IPayListener listenr) {
		 // These defaults are kept when paytype has no table entry. In that case get returns null,
		 // the field access throws, the exception is caught, and productName stays "" and price
		 // stays "10".
		 String productName="";
		 String price="10";
		 try{
			 productName =GOOD_CACHES.get(String.valueOf(paytype)).name;
			 // String.valueOf keeps the float's decimal part, so 15F becomes "15.0" and 0.1F
			 // becomes "0.1".
			 price=String.valueOf(GOOD_CACHES.get(String.valueOf(paytype)).money);
			 Log.i("JavaHelper", productName); 
		 }catch (Exception e) {
			e.printStackTrace();
		}
	        
	       		  Intent intent = new Intent();
	              // The order id is the current time in milliseconds, so two orders made in the
	              // same millisecond share it.
	              intent.putExtra("cp_order_id", System.currentTimeMillis()+"");//CP生成的订单号
	              intent.putExtra("app_name", Cocos2dxActivity.getContext().getResources().getString(R.string.app_name));//游戏名称
	              intent.putExtra("product_name", productName);//商品名称
	              intent.putExtra("order_amount", price);//此商品的价格
	              intent.putExtra("debug_mode", true);//调试模式
	              intent.putExtra("pay_code",payCode);//支付方式代码
	              try
	              {
	              SDKCore.pay((Activity) Cocos2dxActivity.getContext(), intent, new SDKCallbackListener() {
	                  @Override
	                  public void onSuccessful(int code, Response response) {
	                      // Only response type 101 counts as a completed payment and calls
	                      // onPayEnd with true. Other successful types make no listener call, so
	                      // JavaHelper keeps the code in PAY_CACHE.
	                      if (response.getType() == 101) {// 充值成功
	                    	  response.setMessage("00");
	                    	  listenr.onPayEnd(payCode, paytype,true);
	                      }
	                  }
	                  @Override
	                  public void onErrorResponse(SDKError error) { 
	                      Log.i("JavaHelper", error.getMessage());
	                      // Each SDK error ends the purchase as failed, which lets JavaHelper post
	                      // its failure message and clear the code.
	                      listenr.onPayEnd(payCode, paytype,false);
	                  }
	              });
	              }catch (Exception e) {
					// If SDKCore.pay itself throws, the listener is not called.
					e.printStackTrace();
			}
	}

	@Override
	public void exit() {
	}

}
