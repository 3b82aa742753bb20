/*
 * Android service that fetches the list of downloadable React Native plugins through the init
 * interface, hands matching ones to PluginFileDownloadManager, and relays each download callback
 * to registered progress listeners. onStartCommand records the requested plugin id and, on first
 * start, calls startSnatchApiThread, which triggers requestPluginInfo; its callback reports
 * failure, reports an already present bundle, or queues download tasks. Download progress comes
 * back through the inner PluginDownloadListener into notifyListener, which also stops the service
 * once the manager reports all tasks finished. Bound clients reach the instance through Binder to
 * add or clear listeners.
 */
package com.ixletix.rn.common.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.ixletix.rn.common.download.impl.DownloadListener;
import com.ixletix.rn.common.init.ALHReactNativeInit;
import com.ixletix.rn.common.network.request.RequestListener;
import com.ixletix.rn.common.plugin.PluginInformation;
import com.ixletix.rn.common.util.RNLogger;
import com.ixletix.rn.common.util.ReactUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * desp: 下载RN插件服务
 */

public class ALHPluginDownloadService extends Service {
    private static final String TAG = "[" +ALHPluginDownloadService.class.getSimpleName() + "]:";
    public static final int TIME = 300;
    public static final int MSG_DOWNLOADING = 1;
    public static final int MSG_UNZIP_FINISH = 2;


    private AtomicBoolean isRunning;//服务是否正在运行
    private ArrayList<PluginDownloadProgressListener> mListeners = new ArrayList<>();//rn插件下载进度回调
    private PluginDownloadListener pluginDownloadListener; //内部下载回调
    private String pluginId;
    protected static final int STATUS_NEVER_REQUEST = 10;
    protected static final int STATUS_REQUEST_START = 11;
    protected static final int STATUS_REQUEST_END = 12;
    /**
     * Moves from never requested to start to end; startSnatchApiThread skips a new request only
     * while it is at start.
     */
    protected int apiRequestStatus = STATUS_NEVER_REQUEST;//由于检查api是异步，详情见startSnatchApiThread()做开关处理

    /**
     * Returned from onBind so bound clients can call getService and register listeners on this
     * same instance.
     */
    public class Binder extends android.os.Binder{
        public ALHPluginDownloadService getService(){
            return ALHPluginDownloadService.this;
        }
    }

    /**
     * 为界面服务，当界面显示的时候，可以设置监听
     * @param listener
     */
    public void setRNPluginDownloadListener(PluginDownloadProgressListener listener){
        if (listener != null){
            log("setRNPluginDownloadListener " + listener);
            // Duplicate listeners are ignored, so each listener gets one callback per event.
            if (mListeners.contains(listener)){
                return;
            }
            mListeners.add(listener);
        }
    }

    /**
     * 当界面被释放的时候需要清理,防止内部listener持有界面，无法释放
     */
    public void cleanRNPluginDownloadListener(){
        mListeners.clear();
    }

    private void notifyListener(boolean isDownloadFinished,final String pluginId,int progress, int status){
        // With no listener, only the all-tasks-finished check runs before returning.
        if (mListeners.size() <= 0){
            if (PluginFileDownloadManager.INSTANCE.allTaskFinish()){
                serviceFinished();
            }
            return;
        }
        if (TextUtils.isEmpty(pluginId)){
            return;
        }
        log("notifyListener isSuccess:" + isDownloadFinished + " ," +"pluginId:" + pluginId + "," + "status:" + status + " ,progress:" + progress
                );
        // Codes other than -3, 3 and -1, for example FAIL_TYPE_EXCEPTION, reach no listener
        // callback but still fall through to the finish check below.
        for (int i =0;i < mListeners.size();i++){
            PluginDownloadProgressListener listener = mListeners.get(i);
            if (listener != null) {
                // -3: 完成, 3: 下载中, -1: 失败
                if (status == -3) {
                    listener.onSuccess(pluginId);
                }else if (status == 3){
                    listener.onDownloading(pluginId,progress);
                }else if (status == -1) {
                    listener.onFail(pluginId, status);
                }
            }
        }
        //所有插件下载完毕 自动关闭服务
        if (PluginFileDownloadManager.INSTANCE.allTaskFinish()){
            serviceFinished();
        }


    }

    public ALHPluginDownloadService() {
    }

    @Override
    public void onCreate() {
        log("onCreate() " + this.toString());
        super.onCreate();
        isRunning = new AtomicBoolean(false);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeat start while running only replaces pluginId when the intent carries a non-empty
        // one; no new request is made, and the pending request's callbacks read the latest id.
        if (isRunning.get()) {
            String intentPluginId = intent.getStringExtra("pluginId");
            if (!TextUtils.isEmpty(intentPluginId)) {
                pluginId = intentPluginId;
            }
            log("onStartCommand() isRunning = true,"
                    + " intentPluginId=" + intentPluginId
                    + " ,this.pluginId:" + pluginId);
            return START_NOT_STICKY;
        } else {
            try {
                pluginId = intent.getStringExtra("pluginId");
                // The inner listener is reused across starts unless onDestroy has cleared it.
                if (pluginDownloadListener == null){
                    pluginDownloadListener = new PluginDownloadListener();
                }
                isRunning.set(true);
                log("onStartCommand() isRunning = false," + "pluginId="+pluginId);
                startSnatchApiThread();
            }catch (Exception e){
                // Any exception during startup reports FAIL_TYPE_EXCEPTION and ends the service.
                notifyListener(false,pluginId, 0,PluginDownloadConst.FAIL_TYPE_EXCEPTION);
                serviceFinished();
                e.printStackTrace();
            }
            return START_NOT_STICKY;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

   //服务结束流程
    private void serviceFinished() {
        log("serviceFinished() "+ this.toString());
        // Clearing isRunning lets a later onStartCommand begin a new request cycle.
        isRunning.set(false);
        stopSelf();
        onDestroy();
    }
    private static final int SNATCH_API_REQUEST_WAITING_MAX_NUM = 10;

    //开始抢占api的调用权
    public void startSnatchApiThread(){
        // Returns without requesting while a previous request has started but not yet called back.
        if (apiRequestStatus == STATUS_REQUEST_START){
            return;
        }
        requestPluginInfo();
        apiRequestStatus = STATUS_REQUEST_START;
    }

    private int mRetryNum = 0;
    //从Api接口，拉取RN插件可下载的信息
    private void requestPluginInfo(){
        ALHReactNativeInit.INSTANCE.getInitInterface().requestPluginInfo(ALHPluginDownloadService.this,new RequestListener<List<PluginInformation>>() {
            @Override
            public void onSuccess(List<PluginInformation> content) {
                apiRequestStatus = STATUS_REQUEST_END;
                log("requestUpdateInfo onSuccess content=" + content);
                // A null or empty plugin list counts as failure status -1 and stops the service.
                if (content == null || content.isEmpty()) {
                    notifyListener(false,pluginId, 0,-1);
                    serviceFinished();
                    return;
                }
                //检查请求的插件id在api中返回是否存在
                if (!TextUtils.isEmpty(pluginId) && !ReactUtils.checkPluginIdExist(pluginId, content)){
                    notifyListener(false,pluginId, 0,-1);
                    serviceFinished();
                    return;
                }
                // The manager gets this service's listener before any tasks are added, so progress
                // from those tasks reaches notifyListener.
                PluginFileDownloadManager.INSTANCE.setPluginDownloadListener(pluginDownloadListener);
                // With no plugin id every plugin in the list is queued, and the manager's returned
                // byte status is passed on as the status code.
                if (TextUtils.isEmpty(pluginId)){
                    byte statusCode = PluginFileDownloadManager.INSTANCE.addDownloadTasks(content, null);
                    notifyListener(false,pluginId, 0,statusCode);
                }else{
                    // When the requested plugin's bundle is already on storage, success -3 is
                    // reported without downloading.
                    boolean isJsBundleFileExist = ReactUtils.checkJsBundleFileExistFromSD(ALHPluginDownloadService.this, pluginId);
                    if (isJsBundleFileExist) { //文件，文件夹都存在
                        notifyListener(true,pluginId, 0,-3);
                    } else { //文件或者文件夹只要不存在就下载jsbundle文件
                        byte statusCode =  PluginFileDownloadManager.INSTANCE.addDownloadTasks(content, pluginId);
                        notifyListener(false,pluginId, 0,statusCode);
                    }
                }

            }
            @Override
            public void onError(String errorMessage) {
                // Marking the request ended lets startSnatchApiThread issue a new one later.
                apiRequestStatus = STATUS_REQUEST_END;
                log("requestUpdateInfo onError:" + errorMessage);
                notifyListener(false,pluginId, 0,-1);
                serviceFinished();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the listener means the next start creates a fresh one.
        pluginDownloadListener = null;
    }


    /**
     * Prefixes each message with the class-name tag before passing it to RNLogger.
     */
    private void log(String msg) {
        RNLogger.i(TAG + msg);
    }

    public class PluginDownloadListener implements DownloadListener {

        @Override
        public void onComputerTask(String pluginId, int progress, boolean isSuccess, byte rspStatus) {
            Log.e("PluginDownloadListener","pluginId:" + pluginId  + ";progress=" + progress +";isSuccess:" + isSuccess +";status=" + rspStatus);
            // Widens the byte status to int unchanged; notifyListener acts only on -3, 3 and -1.
            notifyListener(isSuccess, pluginId, progress, rspStatus);
        }
    }
}
