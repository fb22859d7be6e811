/*
 * Stores and reads a per-product purchase flag in the private "order" preferences file, keyed as
 * "isBuy" plus the product id; a product never written reads as false.
 */
package cn.evrerex.entity;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtils {

	private static String order = "order";

	public static void setBoolean(Boolean b, String pId, Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences(order,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("isBuy" + pId, b);
		editor.commit();
	}

	public static boolean getBoolean(Context mContext, String pId) {
		SharedPreferences sp = mContext.getSharedPreferences(order,
				Context.MODE_PRIVATE);
		return sp.getBoolean("isBuy" + pId, false);
	}
}
