/*
 * Posts a device registration id as a form field to the push server named in manifest meta-data,
 * and marks the device registered on that server once it succeeds.
 */
package wj.utils;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class ServerUtilities {
	public static boolean register(Context context, String regId) {
		// With no GCM_SERVER_URL this is just "/register", which has no protocol, so every attempt
		// throws MalformedURLException and the method returns false.
		String serverUrl = WJUtils.getMetaData(context, "GCM_SERVER_URL") + "/register";
		for (int attempt = 0; attempt < 3; attempt++) {
			try {
				// Waits 0, 1 and then 2 seconds before the three attempts, so the first try goes
				// out at once.
				Thread.sleep(1000L * attempt);
				HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl).openConnection();
				conn.setDoOutput(true);
				conn.getOutputStream().write(("regId=" + URLEncoder.encode(regId, "UTF-8")).getBytes());
				// Only a 200 response counts; any other code or an exception moves on to the next
				// attempt.
				if (conn.getResponseCode() == 200) {
					GCMRegistrar.setRegisteredOnServer(context, true);
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
}
