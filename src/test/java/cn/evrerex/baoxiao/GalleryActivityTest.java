/*
 * Opens GalleryActivity for a chapter served by TestServer and checks its pager. Chapter 71 gives
 * three picture pages with a counter such as "1/3". Chapter 72 has no pictures, so the activity
 * shows a toast and closes.
 */
package cn.evrerex.baoxiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evrerex.TestServer;

import com.laso.tiie.ssue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

	/**
	 * Builds the activity after the server is up, and idles so the background picture load
	 * finishes before any assertion.
	 */
	static GalleryActivity open(String chapterId) throws Exception {
		TestServer.start();
		GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class,
				new Intent().putExtra("chapterId", chapterId)).setup().get();
		TestServer.idle();
		return activity;
	}

	static String counter(GalleryActivity activity) {
		return ((TextView) activity.findViewById(R.id.current)).getText().toString();
	}

	@Test
	public void picturesArePagesWithCounter() throws Exception {
		GalleryActivity activity = open("71");
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("1/3", counter(activity));
		// Only the current page and its neighbour exist at first, matching ViewPager's default
		// offscreen limit of one.
		assertEquals(2, pager.getChildCount());
		ImageView page = (ImageView) pager.getChildAt(0).findViewById(R.id.img);
		// A BitmapDrawable shows that the picture file served by the test server was loaded into
		// the page.
		assertTrue(page.getDrawable() instanceof BitmapDrawable);

		// Jumps without animation; the counter follows the selected page.
		pager.setCurrentItem(2, false);
		assertEquals("3/3", counter(activity));
		// the first page was dropped from the pager and comes back from the adapter's cache
		pager.setCurrentItem(0, false);
		TestServer.idle();
		assertEquals("1/3", counter(activity));
		// Back on the first page, the pager again holds only pages 0 and 1.
		assertEquals(2, pager.getChildCount());

		activity.findViewById(R.id.back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void chapterWithoutPicturesCloses() throws Exception {
		GalleryActivity activity = open("72");
		// The toast text is read from the latest toast, and the activity must already be
		// finishing.
		assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}
}
