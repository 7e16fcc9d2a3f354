/*
 * Reads a Tapjoy app ID and secret key from the application's manifest meta-data and uses them to
 * open a Tapjoy Connect session with logging enabled. If either value is missing or empty, an
 * alert is shown on the given activity and no connection is attempted. The result of the
 * connection is only logged. Callers reach the class through a shared instance held in a static
 * field.
 */
package wj.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;

import java.util.Hashtable;

public class WJTapJoy {
    /**
     * Holds the shared instance; getInstance creates it on first use.
     */
    private static WJTapJoy tapJoyInstance = null;
    public static WJTapJoy getInstance() {
		if (tapJoyInstance == null) {
			tapJoyInstance = new WJTapJoy();
		}
		return tapJoyInstance;
	}
	/**
	 * After this call, the next getInstance builds a fresh object.
	 */
	public static void releaseInstance() {
		tapJoyInstance = null;
	}

	public void start(Activity activity) {

		ApplicationInfo info = null;
        // A lookup failure is ignored, so info stays null and the missing-settings alert below is
        // shown.
        try {
			info = activity.getPackageManager().getApplicationInfo(
					activity.getPackageName(),
					PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
		}

		String tapjoyAppID = null;
		String tapjoySecretKey = null;
		if (info != null && info.metaData != null) {
			tapjoyAppID = info.metaData.getString("TAPJOY_APPID");
			tapjoySecretKey = info.metaData.getString("TAPJOY_SECRETKEY");
		}
		// Both values must be present and non-empty; otherwise the user is told to add them and
		// start returns early.
		if (tapjoyAppID == null || tapjoyAppID.equals("") ||
				tapjoySecretKey == null || tapjoySecretKey.equals("")) {

			new AlertDialog.Builder(activity)
			.setTitle("Please put tapjoy settings in meta-data.")
			.setPositiveButton("OK", null)
			.create().show();
			return;
		}

    	// These flags go to requestTapjoyConnect together with the ID and key.
    	Hashtable<String, String> flags = new Hashtable<String, String>();
    	flags.put("enable_logging", "true");

        // Initialize Tapjoy Connect
        // Please view the Tapjoy SDK documentation on what flags are available
		TapjoyConnect.requestTapjoyConnect(activity.getApplicationContext(), tapjoyAppID, tapjoySecretKey, flags, new TapjoyConnectNotifier()
		{
			// Success and failure are only logged; nothing else reacts to the outcome.
			@Override
			public void connectSuccess() {
				WJLog.LOGD("tapjoy connect success.");
			}
			@Override
			public void connectFail() {
				WJLog.LOGD("tapjoy connect fail.");
			}
		});
	}
}
