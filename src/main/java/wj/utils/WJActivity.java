/*
 * An Activity that hands its lifecycle to a WJUtilsGoogle helper. On create it binds the helper to
 * itself, then starts purchase, notification, Tapjoy and OBB setup; activity results and destroy
 * are passed to the helper. Its two callbacks only write debug logs.
 */
package wj.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WJActivity extends Activity implements WJActivityInterface {

	WJUtils utils = new WJUtilsGoogle();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init sets the fields the WJUtils base methods read, so it comes before the other helper
		// calls.
		utils.init(this);
		utils.registerIap();
		utils.registerNotification();
		utils.startTapJoy();
		utils.extractObbFile();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		utils.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onDestroy() {
		utils.unRegisterIap();
		super.onDestroy();
	}

	@Override
	public void cpp_actionvoid(int action, String value) {
		WJLog.LOGD("cpp_actionvoid " + action + " " + value);
	}
	@Override
	public void onIapResult(String plistName, boolean purchased) {
		WJLog.LOGD("onIapResult " + plistName + " " + purchased);
	}
}
