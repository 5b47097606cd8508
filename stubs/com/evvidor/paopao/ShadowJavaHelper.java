// Stand-in for the game's C++ side: a Robolectric shadow of JavaHelper's native methods that
// records each call with its arguments in CALLS.
package com.evvidor.paopao;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JavaHelper.class)
public class ShadowJavaHelper {
	public static final List<String> CALLS = new ArrayList<String>();

	@Implementation
	protected static void callbackBillingFinished(boolean isSuccess, String payCode, int payType, boolean isExitGame) {
		CALLS.add("callbackBillingFinished(" + isSuccess + ", " + payCode + ", " + payType + ", " + isExitGame + ")");
	}

	@Implementation
	protected static void callbackInitFinished(boolean isSuccess, int operatorType) {
		CALLS.add("callbackInitFinished(" + isSuccess + ", " + operatorType + ")");
	}

	@Implementation
	protected static void gameExit() {
		CALLS.add("gameExit()");
	}
}
