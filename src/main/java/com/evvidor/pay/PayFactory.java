/*
 * Supplies the IPay used by JavaHelper, always a new UCPay with the context argument ignored, and
 * holds two static flags with plain getters and setters.
 */
package com.evvidor.pay;

import android.content.Context;

public class PayFactory {
	public static  boolean isCanPayTel=true;
    public static  boolean isCanPayUnicom=true;
    /**
     * 获得IPay实例
     */
    public static IPay getPay(Context context){
    	return new UCPay();
    }
	public static  boolean isCanPayTel() {
		return isCanPayTel;
	}
	public static void setCanPayTel(boolean isCanPayTel) {
		PayFactory.isCanPayTel = isCanPayTel;
	}
	public static boolean isCanPayUnicom() {
		return isCanPayUnicom;
	}
	public static void setCanPayUnicom(boolean isCanPayUnicom) {
		PayFactory.isCanPayUnicom = isCanPayUnicom;
	}  
}
