/*
 * Build switches for this channel package; IS_PAY turns billing on.
 */
package com.zqb.garfield.uc;

public class Constants {
	/**本渠道包开启计费*/
	public static final boolean IS_PAY = true;
}
