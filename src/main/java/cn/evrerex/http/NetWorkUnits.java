/*
 * Reports whether an active network exists and whether it is Wi-Fi or mobile, using the Context
 * given to getInstance. That Context sits in a static field shared by all instances, so each
 * getInstance call replaces it, and getInstance must run before either query.
 */
package cn.evrerex.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUnits {
	public static final int WIFI = 1;
	public static final int MOBILE = 2;
	static Context mcontext = null;
	public NetWorkUnits netWorkUnits = null;

	public static NetWorkUnits getInstance(Context context) {
		mcontext = context;
		return new NetWorkUnits();
	}

	public boolean getNetworkStatus() {

		// Stays false when no Context has been set or no available active network exists.
		boolean flag = false;
		if (mcontext != null) {

			ConnectivityManager manager = (ConnectivityManager) mcontext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkinfo = manager.getActiveNetworkInfo();
			if (networkinfo != null && networkinfo.isAvailable()) {
				flag = true;
			}

		}
		return flag;
	}

	public int getAPNType() {
		// -1 is returned when there is no active network or its type is neither mobile nor Wi-Fi.
		int netType = -1;
		ConnectivityManager connMgr = (ConnectivityManager) mcontext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo == null) {
			return netType;
		}
		int nType = networkInfo.getType();
		if (nType == ConnectivityManager.TYPE_MOBILE) {

			netType = MOBILE;
		}
		else if (nType == ConnectivityManager.TYPE_WIFI) {
			netType = WIFI;
		}
		return netType;
	}

}
