/*
 * Writes debug messages under the fixed tag wj.utils, which the tests read back.
 */
package wj.utils;

import android.util.Log;

public class WJLog {
	public static void LOGD(String msg) {
		Log.d("wj.utils", msg);
	}
}
