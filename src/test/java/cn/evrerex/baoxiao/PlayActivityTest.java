/*
 * Robolectric tests of the audio player. Setup starts the test server, runs MainActivity and
 * registers a 200-second clip for each of three chapter URLs, so ShadowMediaPlayer can prepare
 * them. It then opens PlayActivity on item 0, chapter 0, and reads its private mediaPlayer field
 * by reflection. The tests check the title, the data source and the player state through play,
 * pause, timing, automatic advance and wrap-around.
 */
package cn.evrerex.baoxiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.evrerex.TestServer;

import com.laso.tiie.ssue.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
	private String base;
	private ActivityController<PlayActivity> controller;
	private PlayActivity activity;
	private ShadowMediaPlayer player;

	@Before
	public void openFirstChapter() throws Exception {
		base = TestServer.start();
		// PlayActivity is opened only after MainActivity has run and its server traffic has been
		// idled through.
		Robolectric.setupActivity(MainActivity.class);
		TestServer.idle();
		for (int c = 0; c < 3; c++) {
			// The clip lasts 200000 ms (00:03:20) and has no preparation delay.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3(c)),
					new ShadowMediaPlayer.MediaInfo(200000, 0));
		}
		controller = Robolectric.buildActivity(PlayActivity.class,
				new Intent().putExtra("item", 0).putExtra("currentMusic", 0)).setup();
		activity = controller.get();
		// This reads the field by its name, so renaming mediaPlayer in PlayActivity breaks the
		// lookup.
		player = shadowOf((MediaPlayer) ReflectionHelpers.getField(activity, "mediaPlayer"));
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private String mp3(int c) {
		// Only chapter 1's URL carries a query string, and assertChapter compares the data source
		// with it exactly.
		return base + "2-" + c + ".mp3" + (c == 1 ? "?a=1&b=2" : "");
	}

	private void assertChapter(int c) {
		assertEquals("产品2第" + c + "章", text(R.id.tv_activity_play_title));
		assertEquals(DataSource.toDataSource(mp3(c)), player.getDataSource());
	}

	@Test
	public void playPauseTimesAndNextOnCompletion() throws Exception {
		assertEquals("产品2第0章", text(R.id.tv_activity_play_title));
		TestServer.idle();
		assertNotNull(((ImageView) activity.findViewById(R.id.iv_playbackground)).getDrawable());

		activity.findViewById(R.id.iv_play_or_pause).performClick();
		TestServer.idle();
		assertChapter(0);
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
		// Polls up to 50 times, 100 ms apart, until the time display leaves "00:00:00", idling the
		// server on each pass.
		for (int i = 0; i < 50 && text(R.id.tv_now_play_time).equals("00:00:00"); i++) {
			Thread.sleep(100);
			TestServer.idle();
		}
		assertEquals("00:01:05", text(R.id.tv_now_play_time));
		assertEquals("00:03:20", text(R.id.tv_all_play_time));
		// 65 of 200 seconds is 32.5 percent, and 32 is that share cut to a whole number.
		assertEquals(32, ((SeekBar) activity.findViewById(R.id.seekbar_play)).getProgress());

		activity.findViewById(R.id.iv_play_or_pause).performClick();
		assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
		activity.findViewById(R.id.iv_play_or_pause).performClick();
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

		// 65 + 136 = 201 seconds passes the 200-second end, so completion moves playback on to
		// chapter 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(136));
		assertChapter(1);
		assertTrue(player.isReallyPlaying());

		controller.pause().stop().destroy();
		// Pausing, stopping and destroying the activity leaves the player released, in state END.
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
	}

	@Test
	public void previousAndNextWrapAtBothEnds() {
		// Previous from chapter 0 wraps to the last chapter, 2, and next from 2 wraps back to 0.
		activity.findViewById(R.id.iv_play_last).performClick();
		assertChapter(2);
		activity.findViewById(R.id.iv_play_next).performClick();
		assertChapter(0);
		activity.findViewById(R.id.iv_play_next).performClick();
		assertChapter(1);
	}
}
