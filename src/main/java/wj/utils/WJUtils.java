/*
 * Base class for a platform helper bound to one Activity. init stores that activity both as an
 * Activity and as the WJActivityInterface callback, and a subclass supplies the purchase,
 * notification, Tapjoy, OBB and lifecycle hooks. The concrete methods pass coded actions to the
 * activity, delete directory trees, show a title|message dialog on the UI thread and read string
 * manifest meta-data.
 */
package wj.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.File;

public abstract class WJUtils {

	protected Activity activityObj;
	protected WJActivityInterface activityInterface;

	public void init(Activity activity) {
		activityObj = activity;
		// The cast throws ClassCastException unless the activity implements WJActivityInterface.
		activityInterface = (WJActivityInterface) activity;
	}

	public abstract void registerIap();
	protected abstract void requestIap(String plistName);
	public abstract void unRegisterIap();
	/**
	 * Does nothing unless a subclass overrides it.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	public abstract void extractObbFile();
	protected abstract String getPlatformMoreGameUrl();
	public abstract void startTapJoy();
	public abstract void registerNotification();
	public abstract String getStoreName();
	public abstract String getPlatformName();
	protected abstract void onActivityCreate();
	protected abstract void onActivityStart();
	protected abstract void onActivityStop();
	protected abstract void onActivityPause();
	protected abstract void onActivityResume();

	public String getPackageName() {
		return activityObj.getPackageName();
	}

	public void cpp_actionvoid(int action, String value) {
		activityInterface.cpp_actionvoid(action, value);
	}

	/**
	 * Recurses depth-first, so each directory is already empty when its own delete runs; a plain
	 * file is simply deleted.
	 */
	public void deleteDir(File dir) {
		if (dir.isDirectory()) {
			for (File file : dir.listFiles()) {
				deleteDir(file);
			}
		}
		dir.delete();
	}

	public void showMsgDialog(String msg) {
		// Splits at the first | only, so "Title|a|b" gives the title Title and the message a|b;
		// msg must contain a |, since parts[1] is read.
		String[] parts = msg.split("\\|", 2);
		// Building and showing the dialog is posted to the UI thread, so this may be called from a
		// worker thread.
		activityObj.runOnUiThread(() -> new AlertDialog.Builder(activityObj)
				.setTitle(parts[0])
				.setMessage(parts[1])
				.setPositiveButton("OK", null)
				.show());
	}

	static String getMetaData(Context context, String name) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// A missing meta-data bundle, a missing key or an unknown package all give an empty
			// string rather than null.
			return metaData == null ? "" : metaData.getString(name, "");
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
