/*
 * Callback that receives a progress count against a total, plus a done flag.
 */
package com.telteria.mcbase.utils.glide.okhttp;

public interface ProgressListener {
    void onProgress(long progress, long total, boolean done);
}
