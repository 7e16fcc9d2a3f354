/*
 * Stores the activity callback statically and reads the GCM sender id from manifest meta-data,
 * empty when absent.
 */
package wj.utils;

import android.content.Context;

public class GCMIntentService {
	static WJActivityInterface activityInterface;

	public static void initGCMIntentService(WJActivityInterface activity) {
		activityInterface = activity;
	}
	public static String getGCMSenderId(Context context) {
		return WJUtils.getMetaData(context, "GCM_SENDERID");
	}
}
