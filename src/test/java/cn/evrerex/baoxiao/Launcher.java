package cn.evrerex.baoxiao;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import contentserver.ContentServer;

import com.laso.tiie.ssue.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its host does, on the sample data of stubs/data: the content server stand-in
 * on port 8765, the start page, its button, and the product list it opens, whose rows are printed.
 * Run with: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		// A fixed port, so 8765 must be free.
		ContentServer server = new ContentServer(8765, new File("stubs/data"));
		// Must be set before the start page is created, so the app picks up this domain.
		System.setProperty("webconfiguration.domain", server.getBaseUrl());
		StartpageActivity start = Robolectric.setupActivity(StartpageActivity.class);
		start.findViewById(R.id.btn_str).performClick();
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				shadowOf(start).getNextStartedActivity()).setup().get();
		ListView list = (ListView) main.findViewById(R.id.myList);
		// Loading runs on real threads here, so this polls up to 200 times 50 ms, 10 s in all,
		// idling the main looper each time so posted results run.
		for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		ListAdapter adapter = list.getAdapter();
		// If the list never loaded, nothing is printed.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			System.out.println(((TextView) row.findViewById(R.id.worksName)).getText() + "  "
					+ ((TextView) row.findViewById(R.id.worksDate)).getText() + "  "
					+ ((TextView) row.findViewById(R.id.worksjiage)).getText());
		}
		server.stop();
	}
}
