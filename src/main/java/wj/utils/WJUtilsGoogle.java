/*
 * Google Play version of the WJUtils platform layer. It hands in-app purchase calls to WJIAPGoogle
 * using the shared activityInterface, and unzips an APK expansion (OBB) archive into the app's
 * files directory on a background thread. It registers the device with GCM and an app server,
 * starts Tapjoy with the activity, and reports fixed store and platform names. Its activity
 * lifecycle hooks do nothing.
 */
package wj.utils;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;

import com.google.android.gcm.GCMRegistrar;

import java.io.File;

public class WJUtilsGoogle extends WJUtils {

	/**
	 * Server registration task while it runs; onPostExecute sets it back to null.
	 */
	private AsyncTask<Void, Void, Void> mRegisterTask;

	@Override
	public void registerIap() {
		WJIAPGoogle.registerObserver(activityInterface);
	}
	@Override
	protected void requestIap(String plistName) {
		WJIAPGoogle.purchaseRequest(plistName);
	}
	@Override
	public void unRegisterIap() {
		WJIAPGoogle.unRegisterObserver(activityInterface);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The purchase helper sees the result first, then the base class handles it.
		WJIAPGoogle.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void extractObbFile() {

		new Thread() {
			@Override
			public void run() {
				try {
					// Waits 4000 ms before the storage is checked; an interrupt just ends the wait
					// early.
					Thread.sleep(4000);
				} catch (InterruptedException e) {}

				StringBuilder obbFileName = new StringBuilder();
				String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
				obbFileName.append(storageDir).append("/Android/obb/").append(getPackageName()).append("/");
				// For package a.b the path is <external storage>/Android/obb/a.b/main.1.a.b.obb,
				// with the version part always 1.
				obbFileName.append("main.1.").append(getPackageName()).append(".obb");
				File obbFile = new File(obbFileName.toString());

				String obbUnzipPath = activityObj.getFilesDir().getAbsolutePath() + "/obb";
				File obbUnzipFile = new File(obbUnzipPath);
				if(obbFile.exists()) {
					WJLog.LOGD("obb: unzip obb file to:" + obbUnzipPath);
					// Code 9 is sent with this message before extraction, and code 10 follows on
					// both the success and failure paths.
					cpp_actionvoid(9, "Extracting expansion files, Please wait a moment...");
					if(obbUnzipFile.exists()) {
						WJLog.LOGD("obb: delete previous obb folder.");
						// The old folder is removed so files from an earlier extraction are not
						// mixed with the new ones.
						deleteDir(obbUnzipFile);
					}
					try {
						ZipUtils.upZipFile(obbFile, obbUnzipPath);
					} catch (Exception e) {
						WJLog.LOGD("obb: unzip obb file error.");
						e.printStackTrace();
						cpp_actionvoid(10, null);
						showMsgDialog("Error|Extracting expansion files failed.\n\n" + e.getMessage());
						return;
					}
					WJLog.LOGD("obb: unzip obb complete, delete obb file.");
					// After the archive is deleted, later runs find the extracted folder and skip
					// both branches.
					obbFile.delete();
					cpp_actionvoid(10, null);
				}
				else if(!obbUnzipFile.exists()) {
					// Reached only when neither the archive nor an extracted folder exists.
					WJLog.LOGD("obb: error: obb file not exists...");
					showMsgDialog("Error|Not found expansion file, Please download again from google play.");
				}
			}
		}.start();
	}

	@Override
	protected String getPlatformMoreGameUrl() {
		return "http://www.moregames.example/MoreGame/get.jsp?devicetype=GooglePlay";
	}
	@Override
	public void startTapJoy() {
		WJTapJoy.getInstance().start(activityObj);
	}
	@Override
	public void registerNotification() {
		GCMIntentService.initGCMIntentService(activityInterface);
		final String senderId = GCMIntentService.getGCMSenderId(activityObj);
		// An empty sender ID means push registration is skipped.
		if("".equals(senderId)) return;

		try {
			// These checks throw on an unsupported device or an incomplete manifest; the error is
			// logged and registration stops.
			GCMRegistrar.checkDevice(activityObj);
			GCMRegistrar.checkManifest(activityObj);
		}
		catch(Exception e) {
			WJLog.LOGD("check gcm error:" + e.getMessage());
			return;
		}

		final String regId = GCMRegistrar.getRegistrationId(activityObj);
		// An empty ID means GCM registration has not happened yet; otherwise the app server side
		// is checked.
		if (regId.equals("")) {
			// Not registered yet, register with GCM.
			GCMRegistrar.register(activityObj, senderId);
		} else {
			// Device is already registered on GCM, check server.
			if (GCMRegistrar.isRegisteredOnServer(activityObj)) {
				// Skips registration.
				WJLog.LOGD(activityObj.getString(R.string.already_registered));
				return;
			} else {
				// Try to register again, but not in the UI thread.
				final Context context = activityObj;
				mRegisterTask = new AsyncTask<Void, Void, Void>() {

					@Override
					protected Void doInBackground(Void... params) {
						boolean registered =
								ServerUtilities.register(context, regId);
						// At this point all attempts to register with the app
						// server failed, so we need to unregister the device
						// from GCM - the app will try to register again when
						// it is restarted.
						if (!registered) {
							// If the server registration fails, GCM is unregistered so that a
							// later run registers again.
							GCMRegistrar.unregister(context);
						}
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						mRegisterTask = null;
					}

				};
				// Runs the server registration off the UI thread.
				mRegisterTask.execute(null, null, null);
			}
		}
	}

	@Override
	public String getStoreName() {
		// Fixed store name for this platform.
		return "google";
	}

	@Override
	public String getPlatformName() {
		// Fixed platform name for this platform.
		return "googleplay";
	}

	@Override
	protected void onActivityCreate() {

	}
	@Override
	protected void onActivityStart() {
	}
	@Override
	protected void onActivityStop() {
	}
	@Override
	protected void onActivityPause() {
	}
	@Override
	protected void onActivityResume() {
	}
}
