/*
 * Robolectric tests of the page picker. Setup opens a gallery for chapter "71", clicks its counter
 * and builds PasswActivity from the intent the gallery started. Each test moves the wheels with
 * synthetic touch events and then confirms or cancels. confirm() passes the picker's result back
 * to the gallery, so the gallery's counter text shows what the picker decided. Drag before
 * confirming, because the result is read from the wheels at the moment of the click.
 */
package cn.evrerex.baoxiao;

import static cn.evrerex.baoxiao.GalleryActivityTest.counter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.alnolor.widget.WheelView;

import com.laso.tiie.ssue.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswActivityTest {
	private GalleryActivity gallery;
	private Intent request;
	private PasswActivity passw;

	@Before
	public void tapCounter() throws Exception {
		gallery = GalleryActivityTest.open("71");
		gallery.findViewById(R.id.current).performClick();
		request = shadowOf(gallery).getNextStartedActivity();
		passw = Robolectric.buildActivity(PasswActivity.class, request).setup().get();
	}

	/** Drags the wheel by a number of item heights, upwards for positive items. */
	public static void drag(View wheel, float items) {
		float y = wheel.getHeight() / 2f;
		// A third of the wheel's height counts as one item, and a positive item count gives a
		// negative dy, which is an upward drag. For example, a height of 300 and 2.5 items gives
		// dy -250.
		float dy = -items * wheel.getHeight() / 3;
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 5, y + dy / 2, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 5, y + dy, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y + dy, 0));
	}

	private WheelView wheel(int id) {
		return (WheelView) passw.findViewById(id);
	}

	private void confirm() {
		passw.findViewById(R.id.confirm).performClick();
		// Hands the picker's result code and intent to the gallery as the answer to the request it
		// started, so counter(gallery) reflects the choice.
		shadowOf(gallery).receiveResult(request, shadowOf(passw).getResultCode(),
				shadowOf(passw).getResultIntent());
	}

	@Test
	public void pickedPageTurnsGallery() {
		// The gallery asks for page "1", and the wheels start at 0 and 1, which together encode
		// that page.
		assertEquals("1", request.getStringExtra("current"));
		assertEquals(0, wheel(R.id.passw_3).getCurrentItem());
		assertEquals(1, wheel(R.id.passw_4).getCurrentItem());

		drag(wheel(R.id.passw_4), 2.5f);
		// A drag of 2.5 items from item 1 is expected to settle on item 3.
		assertEquals(3, wheel(R.id.passw_4).getCurrentItem());
		confirm();
		assertEquals(Activity.RESULT_OK, shadowOf(passw).getResultCode());
		assertEquals("3", shadowOf(passw).getResultIntent().getStringExtra("cur"));
		// The counter reads "3/3" because the chapter has three pages and page 3 was picked.
		assertEquals("3/3", counter(gallery));
	}

	@Test
	public void pageOutsideChapterIsRefused() {
		// Turning passw_3 off 0 picks a page beyond the chapter, so the confirm is refused with a
		// toast and the counter stays "1/3".
		drag(wheel(R.id.passw_3), 1.5f);
		confirm();
		assertEquals("请选择结余漫画总页数之间的页码", ShadowToast.getTextOfLatestToast());
		assertEquals("1/3", counter(gallery));
	}

	@Test
	public void cancelReturnsNothing() {
		drag(wheel(R.id.passw_4), 1.5f);
		passw.findViewById(R.id.cancle).performClick();
		assertTrue(passw.isFinishing());
		// Cancelling finishes the picker without setting a result intent, even after a wheel was
		// moved.
		assertNull(shadowOf(passw).getResultIntent());
	}
}
