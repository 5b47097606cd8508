/*
 * Bridges the Cocos2d-x game and Android: static methods called from native code either answer
 * directly from the platform or hand work to the running PaopaoActivity by posting numbered
 * messages. Payment runs in two stages. initPay and startPay only store or forward arguments and
 * post a message, while initPayUi and startPayUI obtain an IPay from PayFactory and call it.
 * Results go back through the native callbacks. The static fields carry state between calls, so
 * initPay must run before initPayUi and iniChinaUnion before the operator is reported.
 */
package com.evvidor.paopao;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.evvidor.pay.IPay;
import com.evvidor.pay.IPayListener;
import com.evvidor.pay.PayFactory;
import com.zqb.garfield.uc.Constants;
import com.zqb.garfield.uc.PaopaoActivity;
import com.zqb.jfm.service.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;

public class JavaHelper{
	/**
	 * Pay codes with a purchase in flight map to "1". startPayUI adds the code before calling
	 * IPay.pay and onPayEnd removes it, so a second request for the same code is refused while the
	 * first is open.
	 */
	static Map<String,String> PAY_CACHE=new HashMap<String,String>();
	/**
	 * Implemented in native code; startPayUI calls it only on success and only through
	 * runOnGLThread, so it runs on the game's rendering thread.
	 */
	public static native void callbackBillingFinished(boolean isSuccess,String payCode,int payType,boolean isExitGame);
	public static native void callbackInitFinished(boolean isSuccess,int operatorType);
	public static native void gameExit();
	
	
	private static final String TAG = "JavaHelper";
	/**
	 * Like most activity calls here, a failed cast or call is caught and only printed, so the
	 * method then does nothing.
	 */
	public static void exitGame(){
		try{
			 PaopaoActivity activity = (PaopaoActivity)Cocos2dxActivity.getContext();
			 activity.sendMessage(24);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**打开更多游戏*/
	public static void  moreGame(int type)
	{
		try{ 	
			PaopaoActivity activity = (PaopaoActivity)Cocos2dxActivity.getContext();
			activity.sendMessage(23);
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	  
	  public static int  isOpenSound()
	  {
		  return 1;
	  }
	  
	  /**拨打电话 */
	  public static void showCallDailog(String phone)
	  {
		   try{  	 
		       PaopaoActivity activity = (PaopaoActivity)Cocos2dxActivity.getContext();
			   activity.phone(phone);
		   }catch (Exception e) {
				e.printStackTrace();
		   }
	  } 
	  /**获取渠道*/
	  public static String getChanelId()
	  {
		 // Returns "" when the lookup throws (for example with a null metaData bundle), but null
		 // when the bundle exists without a TALKINGDATA_CHANNEL entry.
		 String chanelId="";
		try {
			ApplicationInfo appInfo = Cocos2dxActivity.getContext().getPackageManager()
			          .getApplicationInfo(Cocos2dxActivity.getContext().getPackageName(), PackageManager.GET_META_DATA);
			      chanelId=  appInfo.metaData.getString("TALKINGDATA_CHANNEL"); 
		 }catch (Exception e) {
				e.printStackTrace();
		    }
		 return chanelId;
	  }
	  /**获得设备id*/
	     public static String getDeviceId()
	     { 
	    		String  devicedId="";
	    		try
	    		{
	    			 // Falls back in order: subscriber id, then device id, then a random UUID. The
	    			 // UUID is not stored, so a device reaching that branch gets a different id on
	    			 // each call; if a lookup throws, the value set so far (initially "") is
	    			 // returned.
	    			 TelephonyManager tm=(TelephonyManager) Cocos2dxActivity.getContext().getSystemService(Context.TELEPHONY_SERVICE);
	    			    devicedId=tm.getSubscriberId();
	    			    if(TextUtils.isEmpty(devicedId))
	    			    {
	    			    	devicedId=tm.getDeviceId();
	    			    	if(TextUtils.isEmpty(devicedId))
	    			    		devicedId=UUID.randomUUID().toString();
	    			    }
	    			    Log.d(TAG, "deivceId:"+devicedId);
	    		}catch (Exception e) {
						e.printStackTrace();
				}
	            return devicedId;
	     }
	     public static String getAppVersion()
	     {
	    	 String appVesion="";
	    	 try{
	    		   PackageManager pm=Cocos2dxActivity.getContext().getPackageManager();
	    		   PackageInfo pInfo = pm.getPackageInfo(Cocos2dxActivity.getContext().getPackageName(), 0);
	    			appVesion = pInfo.versionName;
	    	 }catch (Exception e) {
	 			e.printStackTrace();
	 		 }
	    	 return appVesion;
	     }
	     
	     /**	更新体力值 */
	     public static void updateHearts(int maxNum,int currNum,boolean isUpdateTime)
	     { 
	    	  // Both counts are stored on every call, but HEART_LAST_TIME is rewritten only when
	    	  // isUpdateTime is true, so the previous timestamp survives updates that pass false.
	    	  SharedPreferencesUtils.setValue("HEART_MAX", maxNum);
	    	  SharedPreferencesUtils.setValue("HEART_NUM", currNum);
	    	  if(isUpdateTime) 
	    	  SharedPreferencesUtils.setValue("HEART_LAST_TIME", System.currentTimeMillis());
	     }
	     
	     public static void sendWeixin(String title,String content,String url,int weixinScene)
	     {
	    	 try{
	    		 PaopaoActivity  activity = (PaopaoActivity)Cocos2dxActivity.getContext();
	    		 activity.sendWxTxt(title, content,url, weixinScene);
	    	 }catch (Exception e) {
				e.printStackTrace();
	    	}
	     }
	  /**
	   * 运营商类型，getOperatorTypeCode中对应：0未知，1是mm，2是telecom，3是unicom
	   */
	  private static OperatorType chinaType = OperatorType.UNKOWN;
	  /**
	   * Set by initPay and read by initPayUi; they stay null until initPay has run with
	   * Constants.IS_PAY true.
	   */
	  private static String mmAppId;
	  private static String mmAppkey;
	  
	  public static void initPay(String appId,String appkey)
	  {
		  // With payments disabled nothing is stored or posted.
		  if(Constants.IS_PAY)
		  {
			  Log.d(TAG, "appId:"+appId+" appkey:"+appkey);
			  mmAppId=appId;
			  mmAppkey=appkey;
			  try{
				  PaopaoActivity activity = (PaopaoActivity)Cocos2dxActivity.getContext();
				  activity.sendMessage(20);
		  }catch (Exception e) {
					e.printStackTrace();
			} 
		  }
	  }
	  public static void initPayUi()
	  {
		        // With the shown PayFactory this is always a new UCPay, so the else branch is not
		        // reached. UCPay.init calls onInitFinished before returning, so
		        // callbackInitFinished reaches native code on the thread that called initPayUi.
		        IPay pay=PayFactory.getPay(Cocos2dxActivity.getContext());
			    if(pay!=null)
			    {
			    	Log.d(TAG, "开始初始化================");
			    	pay.init(mmAppId, mmAppkey,new IPayListener() {
						
						@Override
						public void onPayEnd(String payCode, int paytype,
								boolean isSucess) {
						}
						
						@Override
						public void onInitFinished() {
							Log.d(TAG, "初始化完成＝＝＝＝＝＝＝"+chinaType);
							// Sends the code from getOperatorTypeCode, which is 0 unless
							// iniChinaUnion has run and recognised the SIM.
							callbackInitFinished(true, getOperatorTypeCode());
						}
					} );
			    }else
			    {
			    	Log.d(TAG, "初始化失败================");
			    }  
	  }
	  
	  public static  void startPay(String payCode,int paytype)
	  {
		  // Only forwards payCode and paytype to the activity as message 21; the purchase itself
		  // starts in startPayUI.
		  if( Constants.IS_PAY){
		        Log.i(TAG, "payCode:"+payCode+" type:"+chinaType+" paytype:"+paytype);
		        try{ 
		      	  PaopaoActivity activity = (PaopaoActivity)Cocos2dxActivity.getContext();
		      	  activity.sendMessage(21,payCode,paytype);
		      }catch (Exception e) {
					e.printStackTrace();
			} 
		  }
		 
	  }
	  
	  public static void startPayUI(final String payCode,final int payTypex)
	  { 
		  IPay pay=PayFactory.getPay(Cocos2dxActivity.getContext());
	    	if(pay!=null)
	    	{
	    		// If payCode is already in PAY_CACHE, no purchase starts and message 25 is posted
	    		// instead. The entry is removed only inside onPayEnd, so until the IPay calls
	    		// onPayEnd for that code, every retry of it takes the else branch.
	    		if(PAY_CACHE.get(payCode)==null)
	    		{
	    			 PAY_CACHE.put(payCode,"1"); 
	    			 pay.pay(payCode, payTypex,new IPayListener() { 
							@Override
							public void onPayEnd(final String payCode, final int paytype,final boolean isSucess) {
								// Failure posts message 22 with empty arguments. Success instead
								// queues callbackBillingFinished on the GL thread, passing the
								// outer payTypex and isExitGame true.
								if(!isSucess)
								{
									try{ 
										PaopaoActivity activity = (PaopaoActivity)Cocos2dxActivity.getContext();
										activity.sendMessage(22,"",0);
									}catch (Exception e) {
										e.printStackTrace();
								    }  
								}else{
									   PaopaoActivity activity = (PaopaoActivity)Cocos2dxActivity.getContext();
								        if (activity!=null) {
								        	  activity.runOnGLThread(new Runnable() {
											  @Override
											  public void run() {
												   callbackBillingFinished(isSucess,payCode,payTypex,true);
												      } });
								        }
								}
								PAY_CACHE.remove(payCode);
							}
 
							@Override
							public void onInitFinished() { 
							}
						});
	    		}else
	    		{
	    			try{ 
	    				PaopaoActivity activity = (PaopaoActivity)Cocos2dxActivity.getContext();
	    				activity.sendMessage(25,"",0);
	    			}catch (Exception e) {
	    				e.printStackTrace();
	    		    }
	    		}
	    	}
	  }
 
      
        /**
         * Sets chinaType from the SIM's IMSI. A null IMSI, one shorter than five characters, or an
         * unlisted code leaves chinaType as it was, initially UNKOWN.
         */
        public static void iniChinaUnion(Context context)
        {
        	 try{
        		 TelephonyManager tm = (TelephonyManager) 
        	      			 context.getSystemService(Context.TELEPHONY_SERVICE);  
        				String imsi = tm.getSubscriberId(); 
        				if(imsi!=null)
        				{
        					
        				 if (imsi.length() >= 5) { 
        					 // Takes the two characters after the three-digit country code. For
        					 // IMSI 46002..., substring(3,5) is "02", which selects MM, while "01"
        					 // selects UNICOM and "05" selects TELECOM.
        					 String mnc= imsi.substring(3,5);
                				if(mnc==null){
                					chinaType=OperatorType.UNKOWN;
                				}
                				else if(mnc.equals("00")|| mnc.equals("02") || mnc.equals("07")|| mnc.equals("20"))
                				{
                					chinaType=OperatorType.MM;
                				} else if(mnc.equals("06")|| mnc.equals("01"))
                				{
                					chinaType=OperatorType.UNICOM;
                				}
                				else if(mnc.equals("03")|| mnc.equals("05"))
                				{
                					chinaType=OperatorType.TELECOM;
                				}
        				  }
        				  Log.d(TAG, "init chinaType:"+chinaType);
        			 }
        		 } catch (Exception e) {
 					e.printStackTrace();
 			    }
	       
        }
      
        public static enum OperatorType{
        	UNKOWN,MM,TELECOM,UNICOM
        }
        
       private static int getOperatorTypeCode()
       {
    	    // Maps MM to 1, TELECOM to 2, UNICOM to 3 and UNKOWN to 0.
    	    int type=0;
    	    if(chinaType!=OperatorType.UNKOWN)
    	    {
    	    	if(chinaType==OperatorType.MM)
    	    	{
    	    		type=1;
    	    	}
    	    	else if(chinaType==OperatorType.TELECOM)
    	    	{
    	    		type=2;
    	    	}
    	    	else if(chinaType==OperatorType.UNICOM)
    	    	{
    	    		type=3;
    	    	}
    	    }
    	    return type;
       }
       
       public static OperatorType getOperatorType() { 
    	   return chinaType; 
       }
	  
}
