/*
 * Streams the tracks of one category from their URLs and keeps the player screen in step with a
 * single MediaPlayer. init reads the category and start index from the intent, takes the track
 * list from MainActivity.mList and wires the buttons and seek bar. Nothing plays until the play
 * button, a skip or a finished track calls playOnline, which resets the player and prepares the
 * new URL asynchronously; onPrepared then starts it. A timer, started once, ticks each second on a
 * background thread and posts to a main-thread Handler, which writes the elapsed and total time
 * and the bar position. isPlaying and isFirst hold the play state shared by the button handler,
 * the seek listener and the completion callback.
 */
package cn.evrerex.baoxiao;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.evrerex.entity.MusicEntity;

import com.imageload.core.ImageLoader;
import com.laso.tiie.ssue.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>
 * <b>播放界面</b>
 * </p>
 */
public class PlayActivity extends Activity implements
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        View.OnClickListener {
    // 返回，上一首，播放/暂停，下一首，背景图
    private ImageView ivBack, ivLast, ivPlay, ivNext, ivPlayBackground;
    // 标题，当前播放时间，总时间
    private TextView tvName, tvCurrentTime, tvTotalTime;
    // 创建媒体播放器
    private MediaPlayer mediaPlayer;
    // 当前分类下的音乐列表
    private ArrayList<MusicEntity.ContentEntity> musics;
    // 传递参数用
    private int item;
    // 时钟
    private Timer mTimer = new Timer();
    // 暂停位图，播放位图
    private Bitmap bmPause, bmPlaying;
    // 播放进度条
    private SeekBar seekBar;
    // 是否正在播放
    private boolean isPlaying = false;
    // 是否首次播放
    private boolean isFirst = true;
    // 定时任务是否已启动
    private boolean hasScheduled = false;
    // 当前播放第几首歌
    private int currentMusic = 0;

    /**
     * Loads the current track's background image into ivPlayBackground; it is created at the start
     * of init with this activity as context.
     */
    private ImageLoader mImageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        init();
    }

    /**
     * 初始化方法
     */
    private void init() {
        mImageLoader = new ImageLoader(this, null);
        try {
            // The player is created only if absent, and all three listeners below point back to
            // this activity, so onBufferingUpdate, onPrepared and onCompletion arrive here.
            if (null == mediaPlayer) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // 设置缓冲监听
            mediaPlayer.setOnBufferingUpdateListener(this);
            // 设置播放准备完成监听
            mediaPlayer.setOnPreparedListener(this);
            // 设置播放完成监听
            mediaPlayer.setOnCompletionListener(this);
        } catch (Exception e) {
            e.printStackTrace();// Media player can not be initialized!
        }
        // Both extras default to 0, so a missing extra opens the first category at its first
        // track; currentMusic must be a valid index into that category's list, because the title
        // lookup below reads it straight away.
        item = getIntent().getIntExtra("item", 0);
        currentMusic = getIntent().getIntExtra("currentMusic", 0);
        // 初始化播放图标位图
        bmPlaying = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.play);
        // 初始化暂停图标位图
        bmPause = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.pause);
        // 初始化音乐列表
        musics =  MainActivity.mList.get(item).getContents();

        /**
         * 获取关联控件
         */
        ivBack = (ImageView) findViewById(R.id.iv_activity_play_back);
        ivPlayBackground = (ImageView) findViewById(R.id.iv_playbackground);
        tvName = (TextView) findViewById(R.id.tv_activity_play_title);
        tvCurrentTime = (TextView) findViewById(R.id.tv_now_play_time);
        tvTotalTime = (TextView) findViewById(R.id.tv_all_play_time);
        seekBar = (SeekBar) findViewById(R.id.seekbar_play);
        ivLast = (ImageView) findViewById(R.id.iv_play_last);
        ivPlay = (ImageView) findViewById(R.id.iv_play_or_pause);
        ivNext = (ImageView) findViewById(R.id.iv_play_next);

        /**
         * 设置标题和背景图
         */


        tvName.setText(musics.get(currentMusic).getTitle());
        Log.d("player", "img = "+musics.get(currentMusic).getChapterimg() );
        // Title and background come from the start track; later skips and completions update the
        // title only, so the background stays the image loaded here.
        mImageLoader.display(musics.get(currentMusic).getChapterimg(),ivPlayBackground,0,null);

        // 建立点击事件
        ivLast.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // 记录滚动条值和进度
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Holds the target position in milliseconds; it is recomputed on every change but
            // applied only when the finger lifts, so a drag does not seek over and over.
            int progress;

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Before the first play the player has no data source and cannot seek.
                if (isFirst) {
                    return;
                }
                // seekTo takes milliseconds, which is the unit onProgressChanged stored.
                mediaPlayer.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Changes also arrive from the handler's setProgress each second, not only from
                // the user; the bar value is scaled to milliseconds, for example a 200000 ms track
                // with max 100 at progress 25 gives 200000 * 25 / 100 = 50000 ms.
                if (isFirst) {
                    return;
                }
                // 总时长 × 当前进度/总进度 = 结果
                this.progress = mediaPlayer.getDuration() * progress
                        / seekBar.getMax();
            }
        });
    }

    /**
     * 播放网络音频
     *
     * @param url
     *            音频地址
     */
    public void playOnline(String url) {
        // A TimerTask can be scheduled on a Timer only once, so hasScheduled keeps later calls
        // from scheduling it again; the task then runs at once and every 1000 ms until onDestroy
        // cancels the timer.
        if (!hasScheduled) {
            // 任务执行
            mTimer.schedule(timerTask, 0, 1000);
            hasScheduled = true;
        }
        try {
            // The order matters: reset returns the player to the idle state, where setDataSource
            // is allowed even if a track is playing, and prepareAsync returns at once and later
            // calls onPrepared, which starts playback. Any exception is printed and the method
            // returns without playing.
            mediaPlayer.reset();// 把各项参数恢复到初始状态
            mediaPlayer.setDataSource(url); // 指定数据源
            mediaPlayer.prepareAsync(); // 进行缓冲
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {// 主要功能：实现了缓冲完成后执行start播放
        // Runs after each successful prepareAsync, so every new track starts as soon as it is
        // ready, whether a button or a completion chose it.
        mp.start();
    }

    @Override
    // 播放一首结束后的操作
    public void onCompletion(MediaPlayer mp) {
        // Advances with wraparound: with 5 tracks, index 4 goes back to 0 and any other index goes
        // up by one; the new track then streams and the button shows the playing image.
        if (currentMusic == musics.size() - 1) {
            currentMusic = 0;
        } else {
            currentMusic++;
        }
        tvName.setText(musics.get(currentMusic).getTitle());
        playOnline(musics.get(currentMusic).getMp3Url());
        isPlaying = true;
        isFirst = false;
        if (isPlaying) {
            ivPlay.setImageBitmap(bmPlaying);
        }
    }

    /**
     * percent runs from 0 to 100 and is handed to the bar unscaled as its secondary progress.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // percent代表缓冲的进度，显示为第二进度
        seekBar.setSecondaryProgress(percent);
    }

    // 线程定时器
    TimerTask timerTask = new TimerTask() {
        // Runs on the timer's own thread, which must not touch views, so it only posts message 0
        // to the handler; ticks are skipped while paused, before the first play and while the user
        // holds the bar, so a drag is not overwritten.
        public void run() {
            // 如果MediaPlayer不为空，正在播放 && Seekbar没有被拖动
            if (null != mediaPlayer && mediaPlayer.isPlaying()
                    && !seekBar.isPressed()) {
                handler.sendEmptyMessage(0);
            }
        }
    };
    // 信息传递类
    Handler handler = new Handler() {
        // The handler is built while the activity is constructed on the main thread, so messages
        // are handled there, where the text views and bar may be changed.
        @Override
        public void handleMessage(Message msg) {
            // 获取当前播放时间
            int currentSeconds = mediaPlayer.getCurrentPosition() / 1000;
            // 获取歌曲总时间
            int totalSeconds = mediaPlayer.getDuration() / 1000;
            // Splits seconds into hours, minutes and seconds: 3725 s gives 3725 / 3600 = 1 h,
            // (3725 - 3600) / 60 = 2 min and 3725 % 60 = 5 s, shown below as 01:02:05.
            int currentHour, currentMin, currentSec;
            currentHour = currentSeconds / 3600;
            currentMin = (currentSeconds - currentHour * 3600) / 60;
            currentSec = currentSeconds % 60;

            int totalHour, totalMin, totalSec;
            totalHour = totalSeconds / 3600;
            totalMin = (totalSeconds - totalHour * 3600) / 60;
            totalSec = totalSeconds % 60;

            String currentHourTemp, currentMinTemp, currentSecTemp;
            String totalHourTemp, totalMinTemp, totalSecTemp;
            // 当前播放时间
            if (currentHour < 10) {
                currentHourTemp = "0" + currentHour;
            } else {
                currentHourTemp = "" + currentHour;
            }
            if (currentMin < 10) {
                currentMinTemp = "0" + currentMin;
            } else {
                currentMinTemp = "" + currentMin;
            }
            if (currentSec < 10) {
                currentSecTemp = "0" + currentSec;
            } else {
                currentSecTemp = "" + currentSec;
            }
            // 总共播放时间
            if (totalHour < 10) {
                totalHourTemp = "0" + totalHour;
            } else {
                totalHourTemp = "" + totalHour;
            }
            if (totalMin < 10) {
                totalMinTemp = "0" + totalMin;
            } else {
                totalMinTemp = "" + totalMin;
            }
            if (totalSec < 10) {
                totalSecTemp = "0" + totalSec;
            } else {
                totalSecTemp = "" + totalSec;
            }

            tvCurrentTime.setText(currentHourTemp + ":" + currentMinTemp + ":"
                    + currentSecTemp);
            tvTotalTime.setText(totalHourTemp + ":" + totalMinTemp + ":"
                    + totalSecTemp);
            // 通过seekbar.setProgress(int)更新进度
            // 总播放时间 / 最大进度 = 当前播放时间 / 滚动条进度
            if (totalSeconds > 0) {
                // Reached only with a positive duration, so there is no division by zero; the
                // position is scaled to the bar's range, for example max 100 at 50 s of 200 s
                // gives 100 * 50 / 200 = 25.
                long pos = seekBar.getMax() * currentSeconds / totalSeconds;
                seekBar.setProgress((int) pos);
            }
        }
    };

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_activity_play_back:
                this.finish();
                break;
            // 播放/暂停
            case R.id.iv_play_or_pause:
                // On the first press the player has no data source yet, so the current track is
                // streamed through playOnline; later presses resume the paused player with
                // start(). Pausing shows bmPause.
                if (isPlaying) {
                    ivPlay.setImageBitmap(bmPause);
                    mediaPlayer.pause();
                    isPlaying = false;
                } else {
                    isPlaying = true;
                    if (isFirst) {
                        isFirst = false;
                        playOnline(musics.get(currentMusic).getMp3Url());
                    } else {
                        mediaPlayer.start();
                    }
                    ivPlay.setImageBitmap(bmPlaying);
                }
                break;

            // 上一首
            case R.id.iv_play_last:
                // Steps back with wraparound: index 0 jumps to the last track, size - 1. The track
                // then streams at once and isFirst is cleared, so play/pause afterwards pauses or
                // resumes rather than loading the track again.
                if (currentMusic == 0) {
                    currentMusic = musics.size() - 1;
                } else {
                    currentMusic--;
                }
                tvName.setText(musics.get(currentMusic).getTitle());
                playOnline(musics.get(currentMusic).getMp3Url());
                isPlaying = true;
                isFirst = false;
                if (isPlaying) {
                    ivPlay.setImageBitmap(bmPlaying);
                }
                break;
            // 下一首
            case R.id.iv_play_next:
                // Same wraparound as onCompletion: the last index goes back to 0.
                if (currentMusic == musics.size() - 1) {
                    currentMusic = 0;
                } else {
                    currentMusic++;
                }
                tvName.setText(musics.get(currentMusic).getTitle());
                playOnline(musics.get(currentMusic).getMp3Url());
                isPlaying = true;
                isFirst = false;
                if (isPlaying) {
                    ivPlay.setImageBitmap(bmPlaying);
                }
                break;
        }
    }

    // 销毁时停止播放
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback and the timer, drops a pending tick, then releases the player.
        mediaPlayer.stop();
        // Cancelling the timer stops further ticks and removing message 0 drops any tick already
        // posted, so the handler does not read the player after the release below.
        mTimer.cancel();
        handler.removeMessages(0);
        mediaPlayer.release();
    }
}
