/*
 * Integer codes for plugin task checks and download outcomes; interface fields are implicitly
 * public static final.
 */
package com.ixletix.rn.common.download;

public interface PluginDownloadConst {
    //// ====================插件信息检查 ====================/////////////////////
    public int TASK_STATUS_TASK_UNKNOWN_ERROR = -2;
    /**
     * Negative task check values are error cases, positive ones mean the task already exists or
     * was added.
     */
    public int TASK_STATUS_TASK_ILLEAGAL = -1;
    public int TASK_STATUS_TASK_EXIST = 1;
    public int TASK_STATUS_ADD_SUCCESS = 2;
    //// ====================插件信息检查 ====================/////////////////////

    //// ====================插件下载结果 ====================/////////////////////
    public int SUCCESS = 0;// 成功
    /**
     * Failure codes start at 1000, apart from the task check values above.
     */
    public int FAIL_TYPE_PLUGIN_ID_NOT_EXIST = 1000;// 插件ID不存在
    public int FAIL_TYPE_API_FAIL = 1001;// 插件API接口下载失败
    public int FAIL_TYPE_DOWNLOAD_ERROR = 1002;// 插件api下载失败
    public int FAIL_TYPE_UNZIP_FAIL = 1003; // 插件解压缩失败
    /**
     * ALHPluginDownloadService passes this when startup throws an exception.
     */
    public int FAIL_TYPE_EXCEPTION = 1004;//整个下载过程异常
    public int FAIL_TYPE_FILE_NOT_EXIST = 1005;//存储中缺少文件
    public int FAIL_TYPE_FILE_ERROR = 1006; //校验文件异常
    public int FAIL_TYPE_DOWNLOAD_OR_UNZIP_FINISHED = 1007; // 表示已经在任务队列里
    public int FAIL_TYPE_RETRY_MAX_COUNT = 1008;//重试最大数量，已经失败


}
