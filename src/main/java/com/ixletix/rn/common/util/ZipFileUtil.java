package com.ixletix.rn.common.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public final class ZipFileUtil {

    private static ExecutorService mExecutor = Executors.newCachedThreadPool();

    /**
     * Copy chunk size in bytes.
     */
    private static final int BUFF_SIZE = 1024;

    /**
     * Returns at once. Extraction runs on a shared cached thread pool, and the callback fires on
     * that worker thread.
     */
    public static void unzipFile(File zipFile, String folderPath, UnZipProgress progress) {

        mExecutor.execute(new UnZipTask(zipFile, folderPath, progress));
    }

    private static class UnZipTask implements Runnable {

        private File mZipFile;

        private String mFolderPath;

        private UnZipProgress mUnZipProgress;

        UnZipTask(File zipFile, String folderPath, UnZipProgress progress) {
            mZipFile = zipFile;
            mFolderPath = folderPath;
            mUnZipProgress = progress;
        }

        /**
         * Directory entries are skipped, parent folders are created as needed, and existing files
         * are overwritten. STATUS_COMPLETE is reported only after every entry, and progress is
         * always 0.
         */
        public void unzipFile(File zipFile, String folderPath) throws ZipException, IOException {
            File desDir = new File(folderPath);
            if (!desDir.exists()) {
                desDir.mkdirs();
            }
            ZipFile zf = new ZipFile(zipFile);
            for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                if (entry.isDirectory()) continue;
                // Entries whose canonical path falls outside the target folder, such as "../x",
                // are skipped without error.
                String path = folderPath + File.separator + entry.getName();
                // 转码避免乱码
                path = new String(path.getBytes(), "utf-8");
                File file = new File(path);
                // 跳过解压到目标目录之外的条目
                if (!file.getCanonicalPath().startsWith(desDir.getCanonicalPath() + File.separator)) {
                    continue;
                }
                if (!file.exists()) {
                    File parent = file.getParentFile();
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }
                    file.createNewFile();
                }
                try (InputStream in = zf.getInputStream(entry); OutputStream out = new FileOutputStream(file)) {
                    int len;
                    byte[] buffer = new byte[BUFF_SIZE];
                    while ((len = in.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                }
            }
            zf.close();
            if (mUnZipProgress != null) {
                mUnZipProgress.progress(UnZipProgress.STATUS_COMPLETE, 0);
            }
        }

        @Override
        public void run() {
            // Any exception reports STATUS_FAILURE, and files already extracted stay on disk.
            try {
                unzipFile(mZipFile, mFolderPath);
            } catch (Exception e) {
                if (null != mUnZipProgress) {
                    mUnZipProgress.progress(UnZipProgress.STATUS_FAILURE, 0);
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * 解压进度的回调
     */
    public interface UnZipProgress {
        // 正常完成
        int STATUS_COMPLETE = 0;
        // 解压失败
        int STATUS_FAILURE = 1;

        void progress(int status, int progress);
    }
}
