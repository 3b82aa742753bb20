/*
 * Plays one audio item passed in the intent as a MediaEntity, showing its title and summary with
 * play/pause, 15-second skip buttons and a draggable progress bar. initView binds the views and
 * asks for storage permission, and the player is prepared only once it is held, either right away
 * or from onRequestPermissionsResult; the prepared callback starts playback and sizes the seek bar
 * in milliseconds. A Timer task every 50 ms copies the player position into the seek bar and, on
 * the UI thread, into the elapsed-time text, unless isSeekBarChanging says the user is dragging.
 * onDestroy stops the timer and releases the player.
 */
package com.telteria.homedoctor.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telteria.homedoctor.R;
import com.telteria.homedoctor.entity.MediaEntity;
import com.telteria.servicemanager.base.ModuleBaseActivity;
import com.telteria.servicemanager.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

@Route(path = "/MediaPlayerActivity/MediaPlayerActivity")
public class MediaPlayerActivity extends ModuleBaseActivity {

    private ImageView backIv;
    private ScrollView scrollView;
    /**
     * Written on the UI thread and read by the timer thread, hence volatile; while true, timer
     * ticks leave the seek bar alone so a drag is not overwritten.
     */
    private volatile boolean isSeekBarChanging;
    /**
     * The one player used for the activity's lifetime; it is set to null only in onDestroy, after
     * release.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();//多媒体资源解码对象
    private AudioManager audioManager;//控制音量

    private MediaEntity mediaEntity;

    private FrameLayout mediaReduceLayout;
    private FrameLayout mediaAddLayout;

    private TextView mediaTitleTv;
    private TextView mediaTimeTv;
    private ImageView mediaStateIv;
    private TextView mediaContext;
    private ImageView mediaNoImg;

    private TextView currentTv;//当前所在位置
    private SeekBar seekBar;//拖动进度条
    private TextView totalTv;//当前总时间

    /**
     * Periodic progress updater; replaced on each play click and cancelled in onDestroy.
     */
    private Timer timer;
    /**
     * Formats millisecond positions as minutes:seconds.
     */
    SimpleDateFormat format;
    @Override
    public int bondLayout() {
        return R.layout.activity_media;
    }

    @Override
    public void initView() {

        mediaAddLayout = (FrameLayout) findViewById(R.id.media_add);
        backIv = (ImageView) findViewById(R.id.back_iv);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        mediaReduceLayout = (FrameLayout) findViewById(R.id.media_reduce);
        mediaContext = (TextView) findViewById(R.id.media_context);

        currentTv = (TextView) findViewById(R.id.current);//当前位置
        totalTv = (TextView) findViewById(R.id.total);//当前总时间
        mediaNoImg = (ImageView) findViewById(R.id.media_no_img);

        mediaTitleTv = (TextView) findViewById(R.id.media_title);
        mediaTimeTv = (TextView) findViewById(R.id.media_time);
        mediaStateIv = (ImageView) findViewById(R.id.media_state);

        seekBar = (SeekBar) findViewById(R.id.media_seek_progress);
        seekBar.setOnSeekBarChangeListener(new MySeekBar());

        // UTC keeps the local zone offset out of the formatted times, so 75000 ms shows as 01:15;
        // the minutes field wraps at an hour, so 3660000 ms shows as 01:00.
        format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The entity must be supplied under the extra key mediaEntity; its URL decides whether the
        // summary area is shown.
        mediaEntity = (MediaEntity) getIntent().getSerializableExtra("mediaEntity");
        mediaTitleTv.setText(mediaEntity.getTitle());
        mediaContext.setText(mediaEntity.getSummary());//简介
        mediaContext.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Without a URL the summary scroll view is hidden and the no-image view keeps whatever
        // visibility the layout gives it.
        if (mediaEntity.getFrequencyUrl() != null && mediaEntity.getFrequencyUrl().length() > 0) {
            scrollView.setVisibility(View.VISIBLE);
            mediaNoImg.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.GONE);
        }


        // Request code 1 ties this request to the case handled in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            initMediaPlayer();
        }

        //第二个参数delay：在schedule()方法中参数delay是定时器第一次执行的时间
        //第三个参数period：第一次执行之后，每次的间隔时间。
        timer = new Timer();
        // Starts ticking at once, whether or not the player has finished preparing.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!isSeekBarChanging) {
                    //根据播放位置更新进度条
                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                    //注意，此处线程运行不在主线程的
                    runOnUiThread(updateUI);
                }
            }

            Runnable updateUI = new Runnable() {
                @Override
                public void run() {
                    // Guards against the field being cleared in onDestroy between posting this
                    // runnable and its running on the UI thread.
                    if (null == mediaPlayer) {
                        return;
                    }
                    //把时间换成String
                    currentTv.setText("" + format.format(mediaPlayer.getCurrentPosition()));
                }
            };
        }, 0, 50);
    }

    @Override
    public void initEvent() {
        mediaStateIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始播放
                if (!mediaPlayer.isPlaying()) {
                    mediaStateIv.setBackground(getResources().getDrawable(R.mipmap.media_play));
                    mediaPlayer.start();
                    // Seeking to the bar's position after start resumes from wherever the bar
                    // stands, such as 0 after completion or a point the user dragged to while
                    // paused.
                    mediaPlayer.seekTo(seekBar.getProgress());
                    // The previous timer is cancelled before a new one is created, so only one
                    // updater runs at a time.
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();//重新实例化计时
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (!isSeekBarChanging) {
                                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                                runOnUiThread(updateUI);
                            }
                        }

                        Runnable updateUI = new Runnable() {
                            @Override
                            public void run() {
                                if (null == mediaPlayer) {
                                    return;
                                }
                                currentTv.setText("" + format.format(mediaPlayer.getCurrentPosition()));
                            }
                        };
                    }, 0, 50);
                } else {
                    mediaStateIv.setBackground(getResources().getDrawable(R.mipmap.media_stop));
                    // The timer keeps running while paused and keeps reporting the same position
                    // until playback resumes.
                    mediaPlayer.pause();
                }
            }
        });
        mediaAddLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips relative to the seek bar, whose progress is the position in ms because its
                // max is the duration: progress 30000 seeks to 45000. No clamping is done here;
                // the bar catches up on the next tick.
                mediaPlayer.seekTo(seekBar.getProgress() + 15000);
            }
        });

        mediaReduceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Backwards by 15 s in the same way: progress 10000 passes -5000 to the player
                // unclamped.
                mediaPlayer.seekTo(seekBar.getProgress() - 15000);
            }
        });

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayerActivity.this.finish();
            }
        });
    }

    private void initMediaPlayer() {
        try {
            // prepareAsync() loads the source in the background; playback starts once it is ready.
            // Any failure is only logged, leaving the player unstarted.
            mediaPlayer.setDataSource(mediaEntity.getFrequencyUrl());
            //缓冲好之后的监听
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Setting max to the duration makes seek-bar progress and player position
                    // share millisecond units.
                    seekBar.setMax(mediaPlayer.getDuration());
                    totalTv.setText("" + format.format(mediaPlayer.getDuration()));
                    currentTv.setText("00:00");
                    mp.start();
                    mp.seekTo(0);
                    mediaStateIv.setBackground(getResources().getDrawable(R.mipmap.media_play));
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Returning to 0 on completion makes the next play click start from the
                    // beginning.
                    mediaStateIv.setBackground(getResources().getDrawable(R.mipmap.media_stop));
                    mp.seekTo(0);
                    seekBar.setProgress(0);
                    //播放结束的监听
                }
            });
            mediaPlayer.prepareAsync();//缓冲
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty results array, as when the request is interrupted, counts as a denial
                // and closes the screen.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initMediaPlayer();
                } else {
                    ToastUtils.showToast(this, "denied access", Toast.LENGTH_SHORT);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set first so that a timer run starting before the cancel takes effect skips the player,
        // which is released just below.
        isSeekBarChanging = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        //释放多媒体资源
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Pauses timer updates while the user drags, and applies the chosen position when the finger
     * lifts.
     */
    public class MySeekBar implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isSeekBarChanging = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isSeekBarChanging = false;
            // Seeking only on release, not in onProgressChanged, means the player is not seeked
            // repeatedly during a drag and timer-driven progress changes never trigger a seek.
            mediaPlayer.seekTo(seekBar.getProgress());
        }
    }
}
