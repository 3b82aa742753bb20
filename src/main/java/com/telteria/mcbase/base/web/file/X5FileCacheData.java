/*
 * Holds a downloaded file's local path and the millisecond time it was cached.
 */
package com.telteria.mcbase.base.web.file;

/**
 * 文件缓存数据
 */

public class X5FileCacheData {
    public long saveTime;
    public String filePath;

    public X5FileCacheData(long saveTime, String filePath) {
        this.saveTime = saveTime;
        this.filePath = filePath;
    }
}
