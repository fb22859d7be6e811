/*
 * Each test starts the test server, opens MainActivity and lets its loading finish, then exercises
 * one behaviour of the product list. The behaviours covered are the list rows, a product that
 * fails to load, the two-step purchase dialog and its stored flag, and opening the chapters of a
 * bought product. The last two tests cover the exit confirmation on back and the refusal to run in
 * airplane mode.
 */
package cn.evrerex.baoxiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.evrerex.TestServer;
import cn.evrerex.adapter.MainListAdapter;
import cn.evrerex.entity.SharePreferenceUtils;

import com.laso.tiie.ssue.R;

import java.io.File;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;
	private ListView list;

	@Before
	public void loadProducts() throws Exception {
		// TestServer.start returns the already-set base URL after the first call, so all tests
		// share one server and data folder.
		TestServer.start();
		activity = Robolectric.setupActivity(MainActivity.class);
		TestServer.idle();
		list = (ListView) activity.findViewById(R.id.myList);
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void productListShowsEachProduct() {
		// Products 2 to 5 on the server give four rows.
		assertEquals(4, list.getAdapter().getCount());
		for (int i = 0; i < 4; i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Row i shows product i + 2. Product 5's title holds an escaped ampersand, which must
			// appear decoded.
			assertEquals("名称：产品" + (i + 2) + (i == 3 ? " & 续" : ""), text(row, R.id.worksName));
			assertEquals("时间：2014-0" + (i + 2) + "-01", text(row, R.id.worksDate));
		}
		assertEquals("价格：10元", text(list.getAdapter().getView(2, null, list), R.id.worksjiage));

		// Six copies of the first product, so that a row beyond the server's four can be asked
		// for.
		MainListAdapter six = new MainListAdapter(activity, Collections.nCopies(6, MainActivity.mList.get(0)));
		// Row 5 is built on the recycled view of row 0, and its price field must come out empty.
		assertEquals("", text(six.getView(5, six.getView(0, null, list), list), R.id.worksjiage));

		// A second MainActivity still shows four rows, so loading again adds no duplicates.
		MainActivity again = Robolectric.setupActivity(MainActivity.class);
		TestServer.idle();
		assertEquals(4, ((ListView) again.findViewById(R.id.myList)).getAdapter().getCount());
	}

	@Test
	public void productThatFailsToLoadEndsTheList() {
		// Moving product 4's file aside makes its request fail while the other files stay.
		File data = new File(TestServer.dir(), "getmusicproduct/4.xml");
		File aside = new File(data.getPath() + ".aside");
		assertTrue(data.renameTo(aside));
		try {
			MainActivity second = Robolectric.setupActivity(MainActivity.class);
			TestServer.idle();
			// Only products 2 and 3 remain: loading stops at the failed product, and product 5
			// after it is not shown either.
			assertEquals(2, ((ListView) second.findViewById(R.id.myList)).getAdapter().getCount());
		} finally {
			// Restored in finally, because the data folder is shared by every later test.
			aside.renameTo(data);
		}
	}

	/** Taps the row and presses the given button of the purchase dialog showing then. */
	private Dialog press(int buttonId) {
		// Takes the most recent dialog, so after the first OK the confirmation dialog is the one
		// pressed.
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(buttonId).performClick();
		return dialog;
	}

	@Test
	public void purchaseConfirmedTwiceStoresProductAsBought() {
		// Row 1 is tapped while not bought, which shows a purchase dialog whose message must
		// contain the asserted text.
		list.performItemClick(null, 1, 1);
		assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_tsy).contains("8元产品"));
		Dialog first = press(R.id.btn_ok);
		assertEquals("确认购买？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_tsy));
		// The bought flag is keyed by the row position as a string and stays false until the
		// second OK.
		assertFalse(SharePreferenceUtils.getBoolean(activity, "1"));
		press(R.id.btn_ok);
		assertTrue(SharePreferenceUtils.getBoolean(activity, "1"));
		// The first dialog is dismissed once the purchase is confirmed.
		assertFalse(first.isShowing());
	}

	@Test
	public void purchaseCancelledLeavesProductUnbought() {
		list.performItemClick(null, 0, 0);
		press(R.id.btn_ok);
		// Cancel on the confirmation dialog closes it, leaves the flag false and starts no
		// activity.
		Dialog second = press(R.id.btn_cancle);
		assertFalse(second.isShowing());
		assertFalse(SharePreferenceUtils.getBoolean(activity, "0"));
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void boughtProductOpensChapters() {
		// Marking row 3 bought beforehand makes the tap open DetailActivity directly, with the
		// position as "item".
		SharePreferenceUtils.setBoolean(true, "3", activity);
		list.performItemClick(null, 3, 3);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(3, intent.getIntExtra("item", -1));
	}

	@Test
	public void backAsksBeforeQuitting() {
		// Back shows a confirmation naming the app, and the activity keeps running until the
		// neutral button is pressed.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您确认要退出《" + activity.getString(R.string.app_name) + "》吗?",
				shadowOf(dialog).getMessage().toString());
		assertFalse(activity.isFinishing());
		dialog.getButton(Dialog.BUTTON_NEUTRAL).performClick();
		TestServer.idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void airplaneModeRefusesToRun() {
		// Airplane mode is switched on before a second activity is created; its dialog's positive
		// button finishes that activity.
		Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.System.AIRPLANE_MODE_ON, 1);
		MainActivity second = Robolectric.setupActivity(MainActivity.class);
		assertEquals("请不要在飞行模式下使用本软件.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
		TestServer.idle();
		assertTrue(second.isFinishing());
	}
}
