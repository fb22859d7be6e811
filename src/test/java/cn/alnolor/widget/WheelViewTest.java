/*
 * Opens PasswActivity on page "8", puts listeners on the last wheel and drags it with
 * PasswActivityTest.drag. It checks the order of scroll and change events, and that the wheel
 * stops at its last digit.
 */
package cn.alnolor.widget;

import static cn.evrerex.baoxiao.PasswActivityTest.drag;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import cn.evrerex.baoxiao.PasswActivity;

import com.laso.tiie.ssue.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

	@Test
	public void dragTurnsWheelAndTellsListeners() {
		PasswActivity activity = Robolectric.buildActivity(PasswActivity.class,
				new Intent().putExtra("current", "8")).setup().get();
		final WheelView wheel = (WheelView) activity.findViewById(R.id.passw_4);
		final List<String> events = new ArrayList<String>();
		wheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView w, int oldValue, int newValue) {
				events.add(oldValue + ">" + newValue);
			}
		});
		wheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView w) {
				events.add("start");
			}

			@Override
			public void onScrollingFinished(WheelView w) {
				events.add("end");
			}
		});
		drag(wheel, -2.5f);
		// Each whole step is reported separately between start and end. The half step left over is
		// dropped on release, so the wheel rests at 6.
		assertEquals("[start, 8>7, 7>6, end]", events.toString());
		// the last item stops the wheel
		drag(wheel, 5.5f);
		// From 6, five and a half steps would pass 9, but setCurrentItem clamps the index at the
		// last digit.
		assertEquals(9, wheel.getCurrentItem());
	}
}
