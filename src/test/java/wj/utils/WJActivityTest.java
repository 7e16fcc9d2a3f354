/*
 * Robolectric tests that start WJActivity with manifest meta-data taken from the meta Bundle and
 * check its behaviour through the wj.utils log, started activities and dialogs. Each test fills
 * meta before calling start. After each test, and inside extractsObb, threads whose class name
 * starts with wj. are joined and the main looper is drained, so that posted dialogs and callbacks
 * have run before the assertions.
 */
package wj.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.*;

import com.android.vending.billing.PurchaseActivity;

import java.io.*;
import java.util.zip.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import wj.server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class WJActivityTest {
	private final Bundle meta = new Bundle();

	private WJActivity start() {
		// The meta-data must be installed before setupActivity, because onCreate reads it.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("wj.utils").applicationInfo.metaData = meta;
		return Robolectric.setupActivity(WJActivity.class);
	}
	@After
	public void joinObbThreads() throws Exception {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Only threads whose class lies in a wj. package are waited for.
			if (thread.getClass().getName().startsWith("wj.")) thread.join();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
	private static String log() {
		return ShadowLog.getLogsForTag("wj.utils").toString();
	}

	@Test
	public void startsWithUtils() {
		WJActivity activity = start();
		assertSame(activity, activity.utils.activityObj);
	}

	@Test
	public void purchase() {
		WJActivity activity = start();
		// requestIap is protected, so this call works only because the test shares the wj.utils
		// package.
		activity.utils.requestIap("coins");
		var request = shadowOf(activity).getNextStartedActivity();
		var store = Robolectric.buildActivity(PurchaseActivity.class, request).setup().get();
		// The stub store finishes without setting a result, so the code sent back is not RESULT_OK
		// and the purchase is logged as false.
		shadowOf(activity).receiveResult(request, shadowOf(store).getResultCode(), null);
		assertTrue(log().contains("onIapResult coins false"));
	}

	@Test
	public void extractsObb() throws Exception {
		WJActivity activity = start();
		joinObbThreads();
		// With no OBB file present, the first extraction ends in a dialog whose message starts
		// with Not found.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Not found"));
		File obb = new File(Environment.getExternalStorageDirectory(), "Android/obb/wj.utils/main.1.wj.utils.obb");
		obb.getParentFile().mkdirs();
		var zip = new ZipOutputStream(new FileOutputStream(obb));
		// The two entries hold no data and have no directory entries, so extraction must create a
		// and b itself.
		zip.putNextEntry(new ZipEntry("a/1"));
		zip.putNextEntry(new ZipEntry("b/2"));
		zip.close();
		activity.utils.extractObbFile();
		joinObbThreads();
		// Expects action 9 with an Extracting message before action 10, and the OBB file removed
		// afterwards.
		assertTrue(log().matches("(?s).*cpp_actionvoid 9 Extracting.*cpp_actionvoid 10.*") && !obb.exists());
		assertTrue(new File(activity.getFilesDir(), "obb/b/2").exists());
	}

	@Test
	public void connectsTapjoy() {
		meta.putString("TAPJOY_APPID", "app");
		meta.putString("TAPJOY_SECRETKEY", "key");
		start();
		// The stub TapjoyConnect always calls connectFail, so a configured app id must lead to
		// this log line.
		assertTrue(log().contains("tapjoy connect fail."));
	}

	@Test
	public void registersForPush() throws Exception {
		// Runs AsyncTasks inline, so each registration completes before the next line.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		var server = new GameServer();
		meta.putString("GCM_SENDERID", "42");
		meta.putString("GCM_SERVER_URL", server.url);
		WJActivity activity = start();
		activity.utils.registerNotification();
		// A second registration must not post again: the server keeps exactly one id and the
		// already_registered string is logged.
		activity.utils.registerNotification();
		assertEquals(1, server.regIds.size());
		assertTrue(log().contains(activity.getString(R.string.already_registered)));
	}
}
