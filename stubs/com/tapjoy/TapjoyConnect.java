// Stand-in for the Tapjoy SDK, not served here: no service is reached, so connect fails.
package com.tapjoy;

import android.content.Context;

import java.util.Hashtable;

public class TapjoyConnect {
	public static void requestTapjoyConnect(Context context, String appID, String secretKey,
			Hashtable<String, String> flags, TapjoyConnectNotifier notifier) {
		notifier.connectFail();
	}
}
