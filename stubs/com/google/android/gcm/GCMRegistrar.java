// Stand-in for Google's GCM client: the device makes and keeps the id.
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class GCMRegistrar {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("gcm", 0);
	}

	/**
	 * Empty in this stub, whereas the real GCMRegistrar throws when the device cannot use GCM.
	 */
	public static void checkDevice(Context context) {
	}
	/**
	 * Empty here, whereas the real one throws when the manifest lacks the required GCM entries.
	 */
	public static void checkManifest(Context context) {
	}
	public static String getRegistrationId(Context context) {
		return prefs(context).getString("regId", "");
	}
	/**
	 * Stores a sender-id:UUID id at once, where the real client asks the GCM service and receives
	 * the id later.
	 */
	public static void register(Context context, String senderId) {
		prefs(context).edit().putString("regId", senderId + ":" + UUID.randomUUID()).apply();
	}
	public static void unregister(Context context) {
		prefs(context).edit().clear().apply();
	}
	public static boolean isRegisteredOnServer(Context context) {
		return prefs(context).getBoolean("onServer", false);
	}
	public static void setRegisteredOnServer(Context context, boolean flag) {
		prefs(context).edit().putBoolean("onServer", flag).apply();
	}
}
