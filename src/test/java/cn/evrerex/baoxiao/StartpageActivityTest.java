/*
 * Robolectric tests of the start page. The start button opens the product list and finishes the
 * page. With no active network, the page offers the network settings in a dialog instead.
 */
package cn.evrerex.baoxiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.laso.tiie.ssue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartpageActivityTest {

	@Test
	public void startButtonOpensProductList() {
		StartpageActivity activity = Robolectric.setupActivity(StartpageActivity.class);
		activity.findViewById(R.id.btn_str).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The start page finishes itself, so going back does not return to it.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noNetworkOffersSettings() {
		Context context = org.robolectric.RuntimeEnvironment.getApplication();
		// A null active network makes the page find no connection as it starts, which is what
		// brings up the dialog.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		Robolectric.setupActivity(StartpageActivity.class);
		assertEquals("您现在网络不可用,是否进行设置?",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
