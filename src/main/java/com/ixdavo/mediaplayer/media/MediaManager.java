/*
 * Wraps an Android MediaPlayer behind static methods that forward to one shared
 * MediaManagerBuilder. builder() tears down the previous builder's timer and player and creates a
 * new builder; the caller chains setters and then build(), which replaces the player, attaches
 * seek bar and player listeners and starts asynchronous preparation. start() plays and, when a
 * SeekBar was given, runs a 50 ms timer that moves the bar and posts progress to the listener
 * through a Handler. The listener, seek bar, timer and player are state shared between these
 * steps, so setters must come before build() and build() before start().
 */
package com.ixdavo.mediaplayer.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import com.ixdavo.mediaplayer.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

public class MediaManager {

    /**
     * The single current builder, replaced by each builder() call and read by every static method
     * below.
     */
    private static MediaManagerBuilder mediaManagerBuilder;
    
    public static MediaManagerBuilder builder(){
        // Stops and releases the previous player and cancels its timer before replacing it, so an
        // old player is not left playing.
        if(mediaManagerBuilder!=null){
            mediaManagerBuilder.removeAll();
        }
        mediaManagerBuilder=new MediaManagerBuilder();
        return mediaManagerBuilder;
    }

    /**
     * Returns null before the first builder() call; the reference changes on each build() and
     * becomes null after an error, release or removeAll, so callers should not keep it.
     */
    public static MediaPlayer getMediaPlayer(){
        return mediaManagerBuilder!=null?mediaManagerBuilder.mediaPlayer:null;
    }

    /**
     * Requires builder() to have run; with no builder this throws NullPointerException.
     */
    public static void start(){
        mediaManagerBuilder.start();
    }

    /**
     * Like start(), needs an existing builder, otherwise it throws NullPointerException.
     */
    public static void release(){
        mediaManagerBuilder.release();
    }

    public static boolean isPlaying(){
         return mediaManagerBuilder!=null?mediaManagerBuilder.isPlaying():false;
    }

    public static void stop(){
        if(mediaManagerBuilder!=null){
            mediaManagerBuilder.stop();
        }
    }

    public static void pause(){
        if(mediaManagerBuilder!=null){
            mediaManagerBuilder.pause();
        }
    }

    public static void resume(){
        if(mediaManagerBuilder!=null){
            mediaManagerBuilder.resume();
        }
    }

    public static void removeAll(){
        if(mediaManagerBuilder!=null){
            mediaManagerBuilder.removeAll();
        }

    }

    /**
     * Owns the player, timer, seek bar and toast for one playback; its playback methods are
     * private and reached only through MediaManager's static methods.
     */
    public static class MediaManagerBuilder {

        public final String TAG = this.getClass().getSimpleName();
        /**
         * The no-argument Handler binds to the Looper of the thread creating the builder, so
         * builder() must run on a Looper thread; progress updates are posted to it from the timer
         * thread.
         */
        private Handler handler = new Handler();
        //media播放监听
        private  MediaCallBack mediaListener;
        //    播放参数
        private  MediaConfig config;
        //    主要控件
        private  MediaPlayer mediaPlayer;
        //    定时器
        private  Timer timer;
        //    进度seekbar
        private  SeekBar seekBar;
        //进度条是否变化
        private  boolean isSeekBarChanging;
        //如果用户需要在页面中展示视频信息，以及视频时长之类的话，那么这个format用的很爽
        private  SimpleDateFormat format;
        //是否开启debug模式
        private  boolean DEBUG = false;
        //        是否开启toast
        private  boolean openToast = false;
        /**
         * Created in build() only when openToast is set, and shown on start or resume when the
         * music volume is zero.
         */
        private  Toast toast;
        /**
         * Set by setContext or setAudioManager, whichever runs last; getCurrentVolume needs it
         * non-null when openToast is on.
         */
        private  AudioManager audioManager;
        private Context context;

        /**
         * Instances come only from MediaManager.builder(). The UTC time zone keeps the local
         * offset out of formatted durations: 125000 ms formats as 02:05, while 3725000 ms also
         * shows 02:05 because the hour is not part of the pattern.
         */
        private MediaManagerBuilder() {
            config=new MediaConfig();
            mediaPlayer=new MediaPlayer();
            format=new SimpleDateFormat("mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }


        /**
         * Also fetches the system AudioManager; the context is required by initToast when
         * openToast is true, so set it before build().
         */
        public MediaManagerBuilder setContext(Context context) {
            this.context=context;
            audioManager= (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            return this;
        }

        public   MediaManagerBuilder setOpenToast(boolean openToast) {
            this.openToast = openToast;
            return this;
        }

        public   MediaManagerBuilder setUrl(String url) {
            config.url = url;
            return this;
        }

        /**
         * Required before build(): build and the player callbacks call the listener without a null
         * check.
         */
        public   MediaManagerBuilder setMediaListener(MediaCallBack mediaListener) {
            this.mediaListener = mediaListener;
            return this;
        }

        public   MediaManagerBuilder setDebugModel(boolean debug) {
            this.DEBUG = debug;
            return this;
        }

        public   MediaManagerBuilder setProgressSeek(SeekBar seekBar) {
            this.seekBar = seekBar;
            return this;
        }

        public   MediaManagerBuilder setAudioManager( AudioManager audioManager) {
            this.audioManager = audioManager;
            return this;
        }



        public   MediaManagerBuilder build() {
            // initToast inflates a view from the context, so setContext must already have run.
            if (openToast) {
                initToast();
            }
            Uri.parse(config.url);
            //    防止未调用stop，或者一个页面有多个地方需要播放音频
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaListener.stop();
            }
            // Releases the player made in the constructor or an earlier build and starts from a
            // fresh idle one, so listeners and data source are set on a clean player.
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            // Seek bar units are milliseconds: its max becomes the duration once prepared, and a
            // finished drag seeks to the bar's progress.
            if (seekBar != null) {
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        // While true, the timer stops overwriting the bar so it does not jump
                        // under the user's finger.
                        isSeekBarChanging = true;
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        isSeekBarChanging = false;
                        // Seeks once, when the drag ends, rather than on every progress change.
                        mediaPlayer.seekTo(seekBar.getProgress());
                    }
                });
            }
            try {
                // setDataSource throws IOException for a source it cannot open, handled in the
                // catch below; prepareAsync returns at once and onPrepared is delivered later.
                mediaPlayer.setDataSource(config.url);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (seekBar != null) {
                            // For a 125000 ms track this sets max 125000 and reports
                            // prepare(125000, "02:05").
                            seekBar.setMax(mediaPlayer.getDuration());
                        }
                        mediaListener.prepare(mediaPlayer.getDuration(), format.format(mediaPlayer.getDuration()) + "");
                    }
                });

                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Cancels the progress ticks before the player is released and cleared.
                        if (timer != null) {
                            timer.cancel();
                        }
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        // With the player null, stop, pause, resume and isPlaying do nothing or
                        // return false until a new builder is made.
                        mediaPlayer = null;
                        mediaListener.error();
                        return false;
                    }
                });

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The timer is created only when a seek bar is present, so the seek bar
                        // check guards the cancel.
                        if (seekBar != null) {
                            timer.cancel();
                        }
                        mediaListener.completion();
                    }
                });
            } catch (IOException e) {
                // Cleans up after a failed data source and reports error() to the listener; the
                // player stays null afterwards.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                mediaListener.error();
                e.printStackTrace();
            }
            return this;
        }


        /**
         * Plays, notifies the listener and, with a seek bar, seeks to the bar's current progress
         * so a bar moved before start sets the starting point.
         */
        private   void start() {
            if (mediaPlayer != null) {
                mediaPlayer.start();
                mediaListener.start();
                if (seekBar != null) {
                    mediaPlayer.seekTo(seekBar.getProgress());
                    // Cancels any earlier timer so repeated starts do not stack tick tasks.
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    // Runs every 50 ms from delay 0 on the Timer's own thread; it moves the bar
                    // unless a drag is in progress and posts updateUI so listener.progress runs on
                    // the handler's thread.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (!isSeekBarChanging) {
                                if (seekBar != null) {
                                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                                }
                                handler.post(updateUI);
                            }
                        }

                        Runnable updateUI = new Runnable() {
                            @Override
                            public void run() {
                                if (mediaPlayer != null) {
                                    if (mediaPlayer.getCurrentPosition() != -1) {
                                        // Position and duration are in milliseconds, e.g.
                                        // progress(62500, 125000) halfway through a 125 s track.
                                        mediaListener.progress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                                    }
                                }
                            }
                        };
                    }, 0, 50);
                }
                if (DEBUG) {
                    Log.i(TAG, "start: media start");
                }
                // With openToast on, shows the low-volume toast when the music volume is zero.
                if (openToast) {
                    getCurrentVolume();
                }
            }
        }

        /**
         * Does nothing when the player is null, such as after an error, release or removeAll; the
         * timer is left running.
         */
        private   void stop() {
            if (mediaPlayer == null) {
                return;
            }
            mediaPlayer.stop();
            mediaListener.stop();
            if (DEBUG) {
                Log.i(TAG, "start: media stop");
            }
        }

        private   void pause() {
            if (mediaPlayer == null) {
                return;
            }
            mediaPlayer.pause();
            mediaListener.pause();
            if (DEBUG) {
                Log.i(TAG, "start: media pause");
            }
        }

        /**
         * Unlike start, does not seek or recreate the timer; the timer from start keeps running
         * through a pause and continues after resume.
         */
        private   void resume() {
            if (mediaPlayer == null) {
                return;
            }
            mediaPlayer.start();
            mediaListener.start();
            if (DEBUG) {
                Log.i(TAG, "start: media resume");
            }
            if (openToast) {
                getCurrentVolume();
            }
        }

        private   boolean isPlaying() {
            return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
        }

        /**
         * Cancels the timer but keeps its reference; removeAll also clears it. Leaves the player
         * null, so new playback needs MediaManager.builder() again.
         */
        private   void release() {
            if (timer != null) {
                timer.cancel();
            }
            if (mediaPlayer != null) {
                // reset must come before release; a released player rejects reset
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        /**
         * 在Activity的onDestroy方法中调用，防止内存泄漏
         */
        public   void removeAll() {
            // Set so a timer tick already running when cancel is called skips touching the bar.
            isSeekBarChanging = true;
            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            // Stops only while playing, then releases and drops the player.
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying())
                    mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        /**
         * Inflates the volume_too_low layout into a centered short toast, cancelling any earlier
         * toast first.
         */
        private   void initToast() {
            View toastView = LayoutInflater.from(context).inflate(R.layout.volume_too_low, null);
            if (toast != null) {
                toast.cancel();
            }
            toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(toastView);
        }

        /**
         * Shows the toast only when the music stream volume is exactly zero; audioManager must be
         * set through setContext or setAudioManager.
         */
        private   void getCurrentVolume() {
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                if (toast != null) {
                    toast.show();
                }
            }
        }

    }


}
