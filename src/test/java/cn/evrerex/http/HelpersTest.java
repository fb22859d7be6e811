/*
 * Unit tests of the HTTP helpers: URL encoding of the cartoon name, joining a query parameter onto
 * a page, and network status and type read from ConnectivityManager.
 */
package cn.evrerex.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	@Test
	public void encoderEncodesOnlyTheCartoonName() {
		// Only the cartoon-name segment is encoded, so its space becomes '+' while the space in "1
		// 2.jpg" is left as is.
		assertEquals("http://h/cartoon/one+piece/1 2.jpg",
				Encoder.encoder("http://h/cartoon/one piece/1 2.jpg"));
	}

	@Test
	public void parameterJoinsQuery() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("productId", "5");
		assertEquals("a.aspx?productId=5", RequestXMLResource.parameter("a.aspx", map));
		// A page that already has a query gets the parameter joined with '&' instead of '?'.
		assertEquals("a.aspx?x=1&productId=5", RequestXMLResource.parameter("a.aspx?x=1", map));
	}

	@Test
	public void networkStatusAndType() {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The instance is fetched once while the active network is changed under it, so each call
		// must read the manager afresh.
		NetWorkUnits units = NetWorkUnits.getInstance(context);
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(units.getNetworkStatus());
		assertEquals(NetWorkUnits.WIFI, units.getAPNType());
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(NetWorkUnits.MOBILE, units.getAPNType());
		shadowOf(manager).setActiveNetworkInfo(null);
		assertFalse(units.getNetworkStatus());
		// With no active network, the status is false and the type is -1.
		assertEquals(-1, units.getAPNType());
	}
}
