/*
 * Listener for the playback events that MediaManager's builder raises: progress ticks, start,
 * pause, stop, preparation with duration and its mm:ss text, completion and error.
 */
package com.ixdavo.mediaplayer.media;

public interface MediaCallBack {
    /**
     *
     * @param position 进度
     * @param max mediapaly的总时长
     */
    void progress(int position, int max);
    void start();
    void pause();
    void stop();
    void prepare(int duration, String Format);
    void completion();
    void error();
}
