/*
 * Loads the products through MainActivity from the test server, then opens DetailActivity for
 * product index 1. It checks the title, the chapter rows, the extras given to PlayActivity when a
 * chapter is tapped, and that back finishes the activity.
 */
package cn.evrerex.baoxiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
public class DetailActivityTest {

	@Test
	public void chaptersOfBoughtProductOpenPlayer() throws Exception {
		TestServer.start();
		// MainActivity fills MainActivity.mList, which DetailActivity reads; idle runs that load
		// to completion.
		Robolectric.setupActivity(MainActivity.class);
		TestServer.idle();
		DetailActivity activity = Robolectric.buildActivity(DetailActivity.class,
				new Intent().putExtra("item", 1)).setup().get();
		assertEquals("产品3", ((TextView) activity.findViewById(R.id.tv_activity_detail_title)).getText().toString());
		ListView list = (ListView) activity.findViewById(R.id.lv_activity_detail);
		assertEquals(3, list.getAdapter().getCount());
		for (int c = 0; c < 3; c++) {
			// A null convertView makes the adapter inflate a fresh row for each chapter.
			TextView row = (TextView) list.getAdapter().getView(c, null, list).findViewById(R.id.itemName);
			assertEquals("产品3第" + c + "章", row.getText().toString());
		}

		list.performItemClick(null, 2, 2);
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
		// The product index is passed on unchanged, and the tapped row becomes "currentMusic".
		assertEquals(1, play.getIntExtra("item", -1));
		assertEquals(2, play.getIntExtra("currentMusic", -1));

		activity.findViewById(R.id.iv_activity_detail_back).performClick();
		assertTrue(activity.isFinishing());
	}
}
