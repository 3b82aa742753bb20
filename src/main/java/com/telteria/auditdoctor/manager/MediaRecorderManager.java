/*
 * Records microphone audio to an AMR narrow-band file and reports the file's path and length. All
 * recording state lives in static fields shared by every caller. MediaRecorderStart must run
 * before MediaRecorderStop, and both must run before getMediaRecorderPath or getMediaRecorderTime,
 * which read the path and the two timestamps those calls set. Only one recorder is held at a time.
 */
package com.telteria.auditdoctor.manager;

import android.media.MediaRecorder;

import com.hyphenate.chat.EMClient;
import com.hyphenate.util.PathUtil;
import com.telteria.auditdoctor.utils.ReactUtils;
import com.telteria.servicemanager.utils.LogUtils;

import java.io.File;
import java.io.IOException;

public class MediaRecorderManager {
    static File file;
    static MediaRecorder recorder;
    private final String PREFIX = "/VoiceMessage";
    private final String EXTENSION = ".amr";
    private File soundFile = null;
    static MediaRecorder mediaRecorder;
    static String voiceFileName;
    static String voiceFilePath;
    static long starttime;
    static long endtime;

    public static void MediaRecorderStart() {
        file = null;
        try {
            // Frees the microphone from an earlier recording that was never stopped before a new
            // recorder is created.
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);//音频源
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);//音频输出格式
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // The file name comes from ReactUtils for the signed-in Hyphenate user, and the file
            // goes into the SDK's voice directory.
            voiceFileName = ReactUtils.INSTANCE.getVoiceFileName(EMClient.getInstance().getCurrentUser());
            voiceFilePath = PathUtil.getInstance().getVoicePath() + "/" + voiceFileName;
            file = new File(voiceFilePath);
            recorder.setOutputFile(file.getAbsolutePath());
            // prepare must follow all source, format, encoder and output settings. An IOException
            // here is only printed, leaving file set but starttime unchanged from the last
            // recording.
            recorder.prepare();
            recorder.start();
            // Taken after start so the measured length excludes setup time.
            starttime = System.currentTimeMillis();   //获取开始时间
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 录音结束
     */
    public static void MediaRecorderStop() {
        // MediaRecorder.stop throws a RuntimeException when no audio was captured, e.g. stop right
        // after start; the duration is then zero and the incomplete file is removed.
        try {
            recorder.stop();
            endtime = System.currentTimeMillis();   //获取结束时间
            recorder.release();
            recorder = null;
        } catch (RuntimeException stopException) {
            LogUtils.Log_d("录音停止失败", "MediaRecorderStop: " + stopException);
            endtime = starttime;
            if (file != null) {
                file.delete();
            }
            // reset before release returns the recorder to its idle state after the failed stop.
            recorder.reset();
            recorder.release();
            recorder = null;
        }
    }

    /**
     * 返回录音路径
     */
    public static String getMediaRecorderPath() {
        // Returns an empty string rather than null when nothing is on disk, for example after a
        // failed stop deleted the file.
        File f = new File(voiceFilePath);
        if (f.exists()) {
            return f.getAbsolutePath();
        } else {
            LogUtils.Log_d("文件不存在", "getMediaRecorderPath: ");
            return "";
        }
    }

    public static int getMediaRecorderTime() {
        // Integer division truncates: 3700 ms between start and stop gives 3, and anything under
        // 1000 ms gives 0.
        long times = endtime - starttime;
        LogUtils.Log_d("long time", "getMediaRecorderTime: " + times);
        return (int) (times / 1000);
    }
}
