/*
 * Starts PurchaseActivity from the most recently registered observer and reports the outcome to
 * every observer. The product name and the observer list are static, so only one purchase is
 * tracked at a time, and a second request made before the result arrives overwrites the name.
 */
package wj.utils;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.PurchaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WJIAPGoogle {
	private static final int REQUEST_CODE = 10001;
	private static final List<WJActivityInterface> observers = new ArrayList<>();
	private static String plistName;

	public static void registerObserver(WJActivityInterface observer) {
		observers.add(observer);
	}
	public static void unRegisterObserver(WJActivityInterface observer) {
		observers.remove(observer);
	}

	public static void purchaseRequest(String name) {
		plistName = name;
		// Throws IndexOutOfBoundsException when no observer is registered, and the cast fails
		// unless the last observer is an Activity.
		Activity activity = (Activity) observers.get(observers.size() - 1);
		activity.startActivityForResult(new Intent(activity, PurchaseActivity.class).putExtra("productId", name), REQUEST_CODE);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CODE) return;
		for (WJActivityInterface observer : observers) {
			// Only RESULT_OK counts as purchased; RESULT_CANCELED or any other code is reported as
			// false.
			observer.onIapResult(plistName, resultCode == Activity.RESULT_OK);
		}
	}
}
