/*
 * Checks that the works list for id "7" loads two chapters from the test server and shows their
 * names. Clicking the second chapter starts GalleryActivity with that chapter's id.
 */
package cn.evrerex.baoxiao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.evrerex.TestServer;

import com.laso.tiie.ssue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowWorksListActivityTest {

	@Test
	public void comicChaptersOpenGallery() throws Exception {
		TestServer.start();
		ShowWorksListActivity activity = Robolectric.buildActivity(ShowWorksListActivity.class,
				new Intent().putExtra("id", "7").putExtra("name", "漫画")).setup().get();
		// The adapter is filled only once the server's responses have been idled through.
		TestServer.idle();
		ListView list = (ListView) activity.findViewById(R.id.myList);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("第二话", ((TextView) list.getAdapter().getView(1, null, list)
				.findViewById(R.id.itemName)).getText().toString());

		// Clicks position 1 with id 1, passing no row view.
		list.performItemClick(null, 1, 1);
		Intent gallery = shadowOf(activity).getNextStartedActivity();
		assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
		assertEquals("72", gallery.getStringExtra("chapterId"));
	}
}
