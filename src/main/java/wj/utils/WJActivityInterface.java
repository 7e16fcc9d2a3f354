/*
 * Callbacks the helpers invoke on the activity: a coded action and a purchase outcome.
 */
package wj.utils;

public interface WJActivityInterface {
	void cpp_actionvoid(int action, String value);
	void onIapResult(String plistName, boolean purchased);
}
