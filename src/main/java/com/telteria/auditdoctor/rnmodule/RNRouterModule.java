/*
 * Bridges calls from React Native screens to native Android features. Each KitRouterModule
 * callback reads a ReadableMap, acts on the device or on the app's stores, and usually answers
 * through the Promise with a JSON string built by Gson or JSONObject. Most business requests go
 * through toNativeGeneralAction, which parses the map once and picks a branch by its tag: storage,
 * login, logout, image saving, face checks, sharing and SDK start-up. Work that ends in another
 * screen, such as the picker, camera or check screen, settles the Promise later from an activity
 * listener. Instance fields carry state between calls: the camera file, the recorder and its start
 * time, the last share picture path, and a memory-only key/value cache.
 */
package com.telteria.auditdoctor.rnmodule;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.aliyun.aliyunface.api.ZIMFacade;
import com.ixletix.rn.common.ui.RNActivity;
import com.ixletix.rn.kit.bridge.impl.route.KitRouterModule;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.PathUtil;
import com.lebanban.mp3library.MP3Recorder;
import com.luck.picture.lib.compress.Luban;
import com.previewlibrary.GPreviewBuilder;
import com.ixdavo.mediaplayer.media.MediaManager;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.telteria.auditdoctor.MyActivityManager;
import com.telteria.auditdoctor.MyApplication;
import com.telteria.auditdoctor.R;
import com.telteria.auditdoctor.entity.ImagesListBean;
import com.telteria.auditdoctor.entity.RationalData;
import com.telteria.auditdoctor.scheme.SchemeTools;
import com.telteria.auditdoctor.ui.CheckActivity;
import com.telteria.auditdoctor.ui.FaceActivity;
import com.telteria.auditdoctor.ui.PreviewPicActivity;
import com.telteria.auditdoctor.utils.ReactUtils;
import com.telteria.auditdoctor.utils.SearchSpUtils;
import com.telteria.auditdoctor.utils.ThreeSDKInitUtils;
import com.telteria.auditdoctor.utils.UmengUtils;
import com.telteria.auditdoctor.utils.WXShareUtils;
import com.telteria.auditdoctor.view.pickview.PickerView;
import com.telteria.homedoctor.entity.MediaEntity;
import com.telteria.homedoctor.entity.VideoEntity;
import com.telteria.live.common.utils.MediaCountyManager;
import com.telteria.servicemanager.network.NetAttestationUtils;
import com.telteria.servicemanager.ui.AppUtils;
import com.telteria.servicemanager.utils.ActivityManagerUtils;
import com.telteria.servicemanager.utils.BitmapUtils;
import com.telteria.servicemanager.utils.ClickUtils;
import com.telteria.servicemanager.utils.CommonUtils;
import com.telteria.servicemanager.utils.GlobalParamUtils;
import com.telteria.servicemanager.utils.LoadingUtils;
import com.telteria.servicemanager.utils.LogUtils;
import com.telteria.servicemanager.utils.RSAUtils;
import com.telteria.servicemanager.utils.SpUtils;
import com.telteria.servicemanager.utils.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ralrevo.webviewpdf.PDFActivity;

public class RNRouterModule extends KitRouterModule {
    /**
     * Request code passed to ImageSelector and matched by the listener that getImageAction builds.
     * The mcCheck branch of toNativeGeneralAction also starts its screen with the literal 17, so a
     * result carrying this number reaches every listener registered at that moment.
     */
    private static final int REQUEST_CODE=17;
    /**
     * Request code for the system camera intent started in getImageAction's default branch. The
     * listener treats a result with this code as a finished capture into outputImage.
     */
    private static final int CAMERA_CODE=19;
    /**
     * Holds the listener built by the latest getImageAction call. The listener reads this field
     * when it unregisters itself after handling a result.
     */
    private BaseActivityEventListener baseActivityEventListener;
    /**
     * Absolute path the camera is asked to write to. It is kept in a field so the listener, which
     * runs after the camera returns, can register and compress that file. A second getImageAction
     * call before the result arrives replaces it.
     */
    private String imagePath;
    /**
     * Uri handed to the camera as EXTRA_OUTPUT. On API 23 and below it is a file Uri; above that
     * it is a FileProvider content Uri.
     */
    private Uri imageUri;
    private File outputImage; //存储拍完照后的图片
    //登录成功
    private final String LOGIN_SUCCESS="loginsuccess";
    //三方登录 微信
    private final String ThreePartiesLogin_WeChat="weixin";
    /**
     * Tag and type values compared in switch statements. As final Strings with literal
     * initializers they are constant variables, which Java requires for case labels; turning any
     * of them into a computed value would stop the switches from compiling.
     */
    private final String TYPE_ALBUME="album";
    private final String TYPE_ALBUME_HEAD="albumhead";
    //保存数据
    private final String DATASTORAGE="dataStorage";
    //获取数据
    private final String GETDATASTORAGE="getDataStorage";
    private final String BACKTOROOTVC="backToRootVC";
    //刷新
    private final String REFRESH="refresh";
    //退出登录
    private final String LOGOUT="logout";
    private final String markMessageAsRead ="markMessageAsRead";
    private final String GET_DATASTOREDELETE="localStorage";
    private final String SAVAPICTURE ="savepicture";
    private final String VIDEOANDMEDIA ="RnToNativePage";//rn 视频和音频
    private final String WXSHARE="wxShare";
    private final String SAVADRUGPICTURE="saveDrugPicture";

    private final String GENEREATESHAREPICTURE = "generateSharePicture";//生成分享图片


    /**
     * Paths of the previous and the latest share picture written by the generateSharePicture
     * branch. After each new image is saved, the file at oldDir is deleted and newDir moves into
     * oldDir, so each run removes the file the run before it wrote.
     */
    private String oldDir;
    private String newDir;

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * this module. Status bar changes, the picker, the loading view and SDK start-up are all
     * posted through it.
     */
    private Handler handler = new Handler();
    /**
     * Set when recording starts and subtracted from endTime when it stops. Both are plain fields,
     * so only one recording is timed at a time.
     */
    long startTime;

    long endTime;
    /**
     * Created anew by each longTouchActionWithStart call. A stop call that finds it null answers
     * result false.
     */
    private MP3Recorder mp3Recorder;
    private String lastPageName="";
    /**
     * Memory-only cache for the temporarySetDataStorage and temporaryGetDataStorage tags. It lives
     * as long as this module instance and is never written to SpUtils.
     */
    private HashMap<String,String> temporaryDataStorage = new HashMap<>();
    /**
     * Tag that starts the third-party SDKs and Umeng after the user accepts the agreement. It is
     * handled as the last case of toNativeGeneralAction.
     */
    private final String UserAgreeChecked = "userAgreeChecked";
    boolean isExiest = false;

    /**
     * scheme 跳转
     *
     * @param reactContext
     * @param s
     * @param s1
     * @param promise
     */
    @Override
    public void dispatchScheme(ReactContext reactContext, String s, String s1, Promise promise) {
        // Only the context and the second argument reach SchemeTools. The third argument and the
        // promise are not used here.
        SchemeTools.getInstance().execScheme(reactContext, s);
    }

    /**
     * 获取导航栏的高度
     *
     * @param readableMap
     * @param promise
     */
    @Override
    public void getEnvironmentNavigationHeight(ReadableMap readableMap, Promise promise) {
        Gson gson = new Gson();
        int  statusBarHeight = 0;
        // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
        // when no such resource exists, so the height then stays 0.
        int resourceId = MyApplication.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {

            statusBarHeight =  MyApplication.getContext().getResources().getDimensionPixelSize(resourceId);
        }

        Map<String,Object> params = new HashMap<>();
        // StatusH is the measured status bar height in pixels. NavH, TabH and SafeH are fixed
        // numbers sent unchanged. The React Native side gets a JSON string, for example with
        // StatusH 72 and NavH 40, and must parse it itself.
        params.put("StatusH",statusBarHeight);
        params.put("NavH",40);
        params.put("TabH",70);
        params.put("SafeH",0);

        String Json = gson.toJson(params);
        LogUtils.Log_d("get", "getEnvironmentNavigationHeight: "+Json);
        promise.resolve(Json);
    }

    /**
     * 多图片选取/拍照
     *
     * @param reactContext
     * @param readableMap
     * @param promise
     */
    @Override
    public void getImageAction(ReactContext reactContext, ReadableMap readableMap, Promise promise) {
        // Both CAMERA and WRITE_EXTERNAL_STORAGE must already be granted for either the album path
        // or the camera path. Otherwise the else branch answers at once and only then asks for
        // them, so the caller has to call again after the user grants.
        boolean iscameralPermiss=reactContext.getPackageManager().checkPermission(Manifest.permission.CAMERA,reactContext.getPackageName())== PackageManager.PERMISSION_GRANTED;
        boolean isWriteStoragePermiss =reactContext.getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,reactContext.getPackageName())==PackageManager.PERMISSION_GRANTED;

        if (iscameralPermiss&&isWriteStoragePermiss){
            LogUtils.Log_d("getImageAction", "getImageAction: "+readableMap.toString());
            // type selects the flow. "album" opens the image picker; any other value, including
            // one not listed, goes to the camera path in default.
            String type= readableMap.getString("type");
            switch (type) {
                case TYPE_ALBUME: {
                    boolean isTailoring = false;
                    // ReadableMap.getInt needs the number key to exist, even in cropping mode,
                    // where the picker is single-select and does not use the count. isTailoring is
                    // optional and defaults to false.
                    final int number = readableMap.getInt("number");
                    if (readableMap.hasKey("isTailoring")) {
                        isTailoring = readableMap.getBoolean("isTailoring");
                    }
                    //单选并裁剪
                    if (isTailoring) {
                        // Cropped mode: one image at a 1:1 ratio, with a camera button inside the
                        // picker. Its result still comes back under REQUEST_CODE and passes
                        // through the same compression.
                        ImageSelector.builder()
                                .useCamera(true) // 设置是否使用拍照
                                .setCrop(true) // 设置是否使用图片剪切功能。
                                .setCropRatio(1f)//设置裁剪比例,默认为1：1，没用裁剪功能无效
                                .setSingle(true) //设置是否单选
                                .canPreview(true) //是否可以预览图片，默认为true
                                .start(reactContext.getCurrentActivity(), REQUEST_CODE); // 打开相册
                    } else {
                        ImageSelector.builder()
                                .useCamera(true) // 设置是否使用拍照
                                .setSingle(false)  //设置是否单选
                                .canPreview(true) //是否可以预览图片，默认为true
                                .setMaxSelectCount(number) // 图片的最大选择数量，小于等于0时，不限数量。
                                .start(reactContext.getCurrentActivity(), REQUEST_CODE); // 打开相册
                    }
                    break;
                }
                default: {
                    // 创建一个File，用于存储拍照后的照片
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        // The photo goes into a Pictures folder under the external storage root,
                        // which is created on first use. The file name includes the current time
                        // in milliseconds so successive captures get distinct names.
                        String basePath = Environment.getExternalStorageDirectory().getPath();
                        File basePic = new File(basePath + "/Pictures/");
                        if (!basePic.exists()) {
                            basePic.mkdirs();
                        }
                        imagePath = basePic.getAbsolutePath() + "/h1tx" + System.currentTimeMillis() + ".jpg";
                        outputImage = new File(imagePath);

                        if (Build.VERSION.SDK_INT <= 23) {
                            imageUri = Uri.fromFile(outputImage);//获取图片地址的uri
                        } else {
                            imageUri = FileProvider.getUriForFile(reactContext,
                                    "com.yilijk.auditdoctor.fileprovider", outputImage);
                        }
                        //启动相机的Intent action
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // EXTRA_OUTPUT makes the camera write the full image into outputImage
                        // rather than returning a thumbnail in the result Intent. That is why the
                        // listener works from imagePath and not from the Intent data.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                        // The capture starts from the current Activity. Its result reaches this
                        // module only through the ActivityEventListener registered below.
                        reactContext.getCurrentActivity().startActivityForResult(intent, CAMERA_CODE);

                    }
                }
            }

            // Whatever the request code, the listener unregisters itself at the end of its first
            // onActivityResult call. The picker branch and the camera branch share the same
            // compress-then-answer pipeline.
            baseActivityEventListener = new BaseActivityEventListener() {
                @Override
                public void onActivityResult(final Activity activity, int requestCode, int resultCode, final Intent data) {
                    super.onActivityResult(activity, requestCode, resultCode, data);
                    // A picker result counts only when data is present. select_result is the
                    // picker's list of the chosen file paths.
                    if (requestCode == REQUEST_CODE && data != null) {
                        final ArrayList<String> images = data.getStringArrayListExtra("select_result");
                        LoadingUtils.getLoadingUtils(reactContext.getCurrentActivity()).showLoading();
                        // Compression runs off the main thread. The first observeOn moves the map
                        // step to an IO thread; the second brings the list back to the main thread
                        // before the promise is settled and the loading view is hidden.
                        Flowable.just(images)
                                .observeOn(Schedulers.io())
                                .map(new Function<ArrayList<String>, List<File>>() {
                                    @Override
                                    public List<File> apply(ArrayList<String> selects) throws Exception {
                                        // Luban writes compressed copies into the current
                                        // activity's external cache directory, and images below
                                        // the ignoreBy threshold of 100 KB are left uncompressed.
                                        // A null list becomes an empty one, so the answer then has
                                        // an empty image array with result true.
                                        List<File> files = Luban.with(reactContext.getCurrentActivity())
                                                .load(selects)
                                                .setTargetDir(reactContext.getCurrentActivity().getExternalCacheDir().getAbsolutePath())
                                                .ignoreBy(100)
                                                .get();
                                        if (files == null) {
                                            files = new ArrayList<File>();
                                        }
                                        return files;
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<List<File>>() {
                                    @Override
                                    public void accept(List<File> files) throws Exception {
                                        // The answer is built from the compressed files, not from
                                        // the original selections, so the paths point into the
                                        // cache directory. For example, three picks give image
                                        // holding three cache paths and result true. The Uri built
                                        // in the loop is only logged.
                                        String[] paths = new String[files.size()];
                                        LogUtils.Log_i("imagePath", "onActivityResult: " + images.size());
                                        LogUtils.Log_i("imagePath", "onActivityResult: " + paths.length);
                                        for (int i = 0; i < files.size(); i++) {
                                            LogUtils.Log_d("imagePath", "onActivityResult: " + files.get(i).getPath());
                                            String imagePath = files.get(i).getPath();
                                            Uri imageUri = Uri.fromFile(new File(imagePath));
                                            LogUtils.Log_d("imagePath", "onActivityResult: " + imageUri.toString());
                                            paths[i] = imagePath;
                                        }
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("image", paths);
                                        map.put("result", true);
                                        Gson gson = new Gson();
                                        String json = gson.toJson(map);
                                        promise.resolve(json);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // A compression error rejects the promise with the
                                        // Throwable itself.
                                        promise.reject(throwable);
                                    }
                                }, new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        // Completion action. It runs after the single list has
                                        // been delivered and hides the loading view shown before
                                        // compression began.
                                        LoadingUtils.getLoadingUtils(reactContext.getCurrentActivity()).dismissLoading();
                                    }
                                });
                    } else if (requestCode == CAMERA_CODE) {
                        // -1 is Activity.RESULT_OK. Any other result skips this block, and the
                        // listener only removes itself.
                        if (resultCode == -1) {
                            try {
                                // Registers the full-size photo with the media store under its
                                // original path before compression. The compressed copy is what
                                // goes back to React Native.
                                BitmapUtils.addMediaStore(reactContext, outputImage, imagePath);
                                final String[] paths = new String[]{imagePath};

                                // The single captured path is wrapped in a list because Luban.load
                                // and the pipeline below take a list, just as in the picker
                                // branch.
                                final ArrayList<String> images = new ArrayList<String>();
                                for (int i = 0; i < paths.length; i++) {
                                    images.add(paths[i]);
                                }
                                LoadingUtils.getLoadingUtils(reactContext.getCurrentActivity()).showLoading();

                                Flowable.just(images)
                                        .observeOn(Schedulers.io())
                                        .map(new Function<ArrayList<String>, List<File>>() {
                                            @Override
                                            public List<File> apply(ArrayList<String> selects) throws Exception {
                                                List<File> files = Luban.with(reactContext.getCurrentActivity())
                                                        .load(selects)
                                                        .setTargetDir(reactContext.getCurrentActivity().getExternalCacheDir().getAbsolutePath())
                                                        .ignoreBy(100)
                                                        .get();
                                                if (files == null) {
                                                    files = new ArrayList<File>();
                                                }
                                                return files;
                                            }
                                        })
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<List<File>>() {
                                            @Override
                                            public void accept(List<File> files) throws Exception {
                                                // Same answer shape as the picker branch: image
                                                // holds one compressed cache path and result is
                                                // true. Here the loading view is also dismissed
                                                // before resolving.
                                                String[] paths = new String[files.size()];
                                                LogUtils.Log_d("imagePath", "onActivityResult: " + images.size());
                                                LogUtils.Log_d("imagePath", "onActivityResult: " + paths.length);
                                                for (int i = 0; i < files.size(); i++) {
                                                    LogUtils.Log_d("imagePath", "onActivityResult: " + files.get(i).getPath());
                                                    String imagePath = files.get(i).getPath();
                                                    Uri imageUri = Uri.fromFile(new File(imagePath));
                                                    LogUtils.Log_d("imagePath", "onActivityResult: " + imageUri.toString());
                                                    paths[i] = imagePath;
                                                }
                                                Map<String, Object> map = new HashMap<>();
                                                map.put("image", paths);
                                                map.put("result", true);
                                                Gson gson = new Gson();
                                                String json = gson.toJson(map);

                                                LogUtils.Log_d("imagePath", "select pi: " + json);
                                                LoadingUtils.getLoadingUtils(reactContext.getCurrentActivity()).dismissLoading();

                                                promise.resolve(json);
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                promise.reject(throwable);
                                            }
                                        }, new Action() {
                                            @Override
                                            public void run() throws Exception {
                                                LoadingUtils.getLoadingUtils(reactContext.getCurrentActivity()).dismissLoading();
                                            }
                                        });
                            } catch (Throwable e) {
                                // Any error thrown while registering the photo or setting up
                                // compression hides the loading view and is only logged.
                                LoadingUtils.getLoadingUtils(reactContext.getCurrentActivity()).dismissLoading();
                                e.printStackTrace();
                            }
                        }
                    }

                    // Unregisters through the field, which means whichever listener the latest
                    // getImageAction call stored.
                    reactContext.removeActivityEventListener(baseActivityEventListener);

                }
            };
            reactContext.addActivityEventListener(baseActivityEventListener);
        }else {
            // Denied path. In org.json, put with a null value removes the key, so the answer is
            // just {"result":false}. It is sent before both permissions are requested with code
            // 10001, so it does not wait for the user's choice.
            JSONObject Json=new JSONObject();
            try {
                Json.put("result",false);
                Json.put("image",null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            promise.resolve(Json.toString());
            CommonUtils.getModuleCommonUtils().setRequestPermission(reactContext.getCurrentActivity(),new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10001);
        }
    }

    /**
     * 获取定位地址
     *
     * @param context
     * @param readableMap
     * @param promise
     */
    @Override
    public void getLocationInformation(ReactContext context, ReadableMap readableMap, final Promise promise) {
        // ACCESS_FINE_LOCATION is requested with code 1 when missing, but the call does not wait
        // for the answer; the location request below is made either way.
        final String[] LOCTION_PERMISS = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            for (int i = 0; i < LOCTION_PERMISS.length; i++) {
                String per = LOCTION_PERMISS[i];
                if (ContextCompat.checkSelfPermission(context, per) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context.getCurrentActivity(), new String[]{per}, 1);
                }
            }
        }
        // TencentLocationManager is taken with the application context. requestSingleFreshLocation
        // asks for one fix, and its callbacks are delivered on the main Looper passed here.
        TencentLocationManager instance = TencentLocationManager.getInstance(MyApplication.getContext());
        TencentLocationListener tencentLocationListener = new TencentLocationListener() {

            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
                LogUtils.Log_d("onLocationChanged", "onLocationChanged: " + tencentLocation.getAddress());
                LogUtils.Log_d("onLocationChanged", "onLocationChanged: " + i);
                LogUtils.Log_d("onLocationChanged", "onLocationChanged: " + s);
                promise.resolve(tencentLocation.getAddress());
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
                promise.resolve(name);
                LogUtils.Log_d("onStatusUpdate", "onStatusUpdate: " + name);
                LogUtils.Log_d("onStatusUpdate", "onStatusUpdate: " + status);
                LogUtils.Log_d("onStatusUpdate", "onStatusUpdate: " + desc);
            }
        };
        instance.requestSingleFreshLocation(null, tencentLocationListener, Looper.getMainLooper());
    }

    /**
     * 开始录音
     *
     * @param context
     * @param readableMap
     * @param promise
     */
    @Override
    public void longTouchActionWithStart(ReactContext context, ReadableMap readableMap, Promise promise) {
        LogUtils.Log_d("长按开始录音", "longTouchCancelActionWithConfirm: ");
        Map<String, Object> map = new HashMap<>();
        // RECORD_AUDIO must already be granted. Otherwise RECORD_AUDIO and CAMERA are requested
        // with code 10004, and result false is returned at once.
        boolean result = PermissionChecker.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PermissionChecker.PERMISSION_GRANTED;
        if (result) {
            map.put("result", true);
            String json = CommonUtils.getModuleCommonUtils().GsontoString(map);
            // The file lives in the IM SDK's voice folder and is named by ReactUtils from the
            // current IM user. voiceFilePath is set before the recorder starts, so even a start
            // that fails replaces it.
            String voicePath = PathUtil.getInstance().getVoicePath() + "/" + ReactUtils.INSTANCE.getVoiceFileName(EMClient.getInstance().getCurrentUser());
            voiceFilePath = voicePath;
            //MP3格式录制
            File file = new File(voiceFilePath);
            // A new MP3Recorder is created for each press and replaces the field. If start throws
            // IOException, the answer is result false, but the new recorder stays in the field.
            mp3Recorder = new MP3Recorder(file);
            try {
                mp3Recorder.start();
                // startTime is taken only after start returns, so recorder setup is not counted in
                // the length.
                startTime = System.currentTimeMillis();
                promise.resolve(json);
            } catch (IOException e) {
                e.printStackTrace();
                map.put("result", false);
                promise.resolve(CommonUtils.getModuleCommonUtils().GsontoString(map));
            }
        } else {
            CommonUtils.getModuleCommonUtils().setRequestPermission(context.getCurrentActivity(),new String[]{Manifest.permission.RECORD_AUDIO,Manifest.permission.CAMERA}, 10004);
            map.put("result", false);
            String json = CommonUtils.getModuleCommonUtils().GsontoString(map);
            promise.resolve(json);
        }
    }

    /**
     * Written by longTouchActionWithStart and reported as filePath by
     * longTouchCancelActionWithConfirm.
     */
    String voiceFilePath;

    /**
     * 结束录音
     *
     * @param context
     * @param readableMap
     * @param promise
     */
    @Override
    public void longTouchCancelActionWithConfirm(ReactContext context, ReadableMap readableMap, Promise promise) {
        LogUtils.Log_d("结束录音", "longTouchCancelActionWithConfirm: ");
        // Answers result false when no recording has been started in this module instance, before
        // touching the recorder.
        if (mp3Recorder == null) {
            Map<String, Object> failMap = new HashMap<>();
            failMap.put("result", false);
            promise.resolve(CommonUtils.getModuleCommonUtils().GsontoString(failMap));
            return;
        }
        mp3Recorder.stop();
        try {
            // Sleeps 500 ms on the calling thread after stop. endTime is taken after the sleep, so
            // the reported length includes that wait.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        endTime = System.currentTimeMillis();
        long second = (endTime-startTime);
        LogUtils.Log_d("long time", "getMediaRecorderTime: " + second);
        // The length is whole seconds, truncated by integer division. For example, a press of
        // about 2250 ms gives 2250 + 500 = 2750 ms, reported as fileTimeLength 2.
        int time = (int) (second / 1000);
        Map<String, Object> map = new HashMap<>();
        map.put("filePath", voiceFilePath);
        map.put("result", true);
        map.put("fileTimeLength", time);
        String json = CommonUtils.getModuleCommonUtils().GsontoString(map);
        promise.resolve(json);
    }

    @Override
    public void openCustomerService(ReactContext context, ReadableMap readableMap, Promise promise) {
        // Opens the app's phone sheet with a single call entry whose number is fixed in the code.
        // The promise is not used.
        ArrayList customFlow = new ArrayList();
        customFlow.add("呼叫\t\t02100000000");
        ReactUtils.INSTANCE.openPhoneView(context.getCurrentActivity(), customFlow);
    }

    @Override
    public void openNativeWeb(ReactContext context, ReadableMap readableMap, Promise promise) {
        LogUtils.Log_d("openNativeWeb", "openNativeWeb: " + readableMap.toString());
        // The ReadableMap's text form goes through ReactUtils.delNativeMap, and the result is
        // parsed with fastjson. title and content are then read from that map.
        String NativeMap = ReactUtils.INSTANCE.delNativeMap(readableMap.toString());
        Map<String, String> tempMap = (Map<String, String>) JSON.parse(NativeMap);
        String title = tempMap.get("title");
        String content = tempMap.get("content");
        LogUtils.Log_d("openNativeWeb", "openNativeWeb: " + title + content);
        // content decides the screen. A .pdf suffix opens PDFActivity; an http prefix, which also
        // matches https, opens the web route as a URL; anything else is passed as an HTML string
        // with ishtml true. content must be present, because endsWith on null throws.
        if (content.endsWith(".pdf")) {
            Intent i = new Intent(context.getCurrentActivity(), PDFActivity.class);
            i.putExtra("pdfurl", content);
            i.putExtra("title",title);
            context.getCurrentActivity().startActivity(i);
        } else if (content.startsWith("http")){
            //外链  传递的内容是外链的url地址
            ARouter.getInstance().build("/WebActivity/WebActivity")
                    .withString("title", title)
                    .withString("url", content)
                    .withBoolean("ishtml",false)
                    .navigation();

        } else {
            //传递的内容字符串
            ARouter.getInstance().build("/WebActivity/WebActivity")
                    .withString("title", title)
                    .withString("url", content)
                    .withBoolean("ishtml",true)
                    .navigation();
        }
    }

    @Override
    public void openTelprompt(ReactContext context, ReadableMap readableMap, Promise promise) {
        // The number is read from a nested NativeMap JSON string inside the map's text form. On a
        // JSON error, tel stays null and the list passed to openPhoneView holds that null.
        String readableMapString=readableMap.toString();
        String tel = null;
        try {
            JSONObject jsonObject = new JSONObject(readableMapString);
            String nativeMap = jsonObject.getString("NativeMap");
            JSONObject jsonObject1 = new JSONObject(nativeMap);
            tel = jsonObject1.getString("tel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayList customFlow=new ArrayList();
        customFlow.add(tel);
        ReactUtils.INSTANCE.openPhoneView(context.getCurrentActivity(),customFlow);
    }

    //设置状态栏文字的颜色
    @Override
    public void setEnvironmentStatusType(ReactContext reactContext, ReadableMap readableMap) {
        // getBoolean needs isWhite present. Both branches set a black status bar; only the true
        // branch also calls setAndroidNativeLightStatusBar, passing true. The work is posted
        // through handler.
        final boolean isWhite = readableMap.getBoolean("isWhite");
        if (isWhite) {
            LogUtils.Log_d("true", "setEnvironmentStatusType: ");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ReactUtils.INSTANCE.setAndroidNativeLightStatusBar(reactContext.getCurrentActivity(), isWhite);
                    ReactUtils.INSTANCE.setStatusBarColor(reactContext.getCurrentActivity(), Color.parseColor("#000000"));
                }
            });
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ReactUtils.INSTANCE.setStatusBarColor(reactContext.getCurrentActivity(), Color.parseColor("#000000"));
                }
            });
            LogUtils.Log_d("false", "setEnvironmentStatusType: ");
        }
    }

    @Override
    public void showNativeScan(final ReactContext context, ReadableMap readableMap, Promise promise) {
        // Resolves "true" at once without opening any scanner.
        promise.resolve("true");
    }


    @Override
    public void showPickView(final ReactContext context, final ReadableMap readableMap, final Promise promise) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Uses MyActivityManager's current activity rather than the ReactContext's, and
                // hands the map and the promise to PickerView to settle.
                PickerView.getInstance(MyActivityManager.getInstance().getCurrentActivity()).getPicker(readableMap, MyActivityManager.getInstance().getCurrentActivity(), promise);
            }
        });
    }

    @Override
    public void threePartiesLogin(final ReactContext context, ReadableMap readableMap, final Promise promise) {
        // Only the weixin type is handled; any other type does nothing. If the client is missing,
        // a toast is shown, but the auth request is still sent.
        if (readableMap.getString("type").equals(ThreePartiesLogin_WeChat)) {
            boolean weixinAvilible = CommonUtils.isWeixinAvilible(MyApplication.getContext());
            if (!weixinAvilible) {
                ToastUtils.showToast(context, "微信未安装，请先安装微信", 0);
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            MyApplication.iwxapi.sendReq(req);
            // The auth code comes back through a broadcast with this action. A fresh receiver is
            // registered on every call and resolves only when the Intent carries wechatCode. The
            // login and logout broadcasts sent by toNativeGeneralAction use the same action
            // without wechatCode, so these receivers skip them.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.nangch.broadcasereceiver.MYRECEIVER");
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    String wechatCode = intent.getStringExtra("wechatCode");
                    if (intent.getStringExtra("wechatCode") != null) {
                        LogUtils.Log_d("微信授权成功", "onReceive: ");
                        // The answer carries the code, type weixin, result true and deviceNo,
                        // which is read from the stored deviceToken and is null when none has been
                        // stored.
                        HashMap<Object, Object> hashMap = new HashMap<>();
                        hashMap.put("code", wechatCode);
                        hashMap.put("type", "weixin");
                        hashMap.put("result", true);
                        hashMap.put("deviceNo", SpUtils.getInstance().getUment_String("deviceToken",null));
                        LogUtils.Log_d("onReceive", "onReceive: " + CommonUtils.getModuleCommonUtils().GsontoString(hashMap));
                        promise.resolve(CommonUtils.getModuleCommonUtils().GsontoString(hashMap));
                    }
                }
            }, intentFilter);
        }
    }

    @Override
    public void toNativeGeneralAction(final ReactContext reactContext, ReadableMap readableMap, Promise promise) {
        LogUtils.Log_i("toNativeGeneralAction", "toNativeGeneralAction: " + readableMap.toString());
        // The map's text form is parsed once. businessObject is the JSON object inside its data
        // field and stays null when the map has no data key or parsing fails. Tags that read
        // businessObject therefore require the caller to send a data object.
        final String nativeString = ReactUtils.INSTANCE.delNativeMap(readableMap.toString());
        JSONObject businessObject = null;
        JSONObject parmsObject = null;
        String dataJson = null;
        if (readableMap.hasKey("data")){
            try {
                dataJson = new JSONObject(nativeString).getString("data");
                LogUtils.Log_d("toNativeGeneralAction", "toNativeGeneralAction: "+dataJson);
                businessObject = new JSONObject(dataJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // tag must be present, because a switch on a null String throws NullPointerException.
        final String tag = readableMap.getString("tag");
        switch (tag) {
            case SAVAPICTURE:
            {
                boolean request = true;
                // Only WRITE_EXTERNAL_STORAGE is checked. In the denied path, CAMERA is requested
                // together with it under code 10005, and the answer is result false with a message
                // and an empty filePath.
                request = PermissionChecker.checkSelfPermission(reactContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED;
                JSONObject jsonObject = new JSONObject();
                if (!request) {
                    try {
                        jsonObject.put("result",false);
                        jsonObject.put("msg","检测到您还没有打开相册保存权限，请前往手机设置开启相册权限！");
                        jsonObject.put("filePath","");
                        CommonUtils.getModuleCommonUtils().setRequestPermission(reactContext.getCurrentActivity(), new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10005);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    promise.resolve(jsonObject.toString());
                } else {
                    try {
                        // imageRootPath and codeIv name the two images that BitmapUtils loads. The
                        // second is scaled to width 330 with its aspect ratio kept; for example,
                        // 660 x 990 becomes 330 x 495.
                        Bitmap imageRootBitmap = BitmapUtils.GetImageInputStream(businessObject.getString("imageRootPath"));
                        Bitmap xcimgUrlBitmap = BitmapUtils.GetImageInputStream(businessObject.getString("codeIv"));

                        String name="活动图片"+System.currentTimeMillis()+".jpg";
                        xcimgUrlBitmap = BitmapUtils.zoomImg(xcimgUrlBitmap, 330, (xcimgUrlBitmap.getHeight() * 330) / (xcimgUrlBitmap.getWidth()));
                        Bitmap background = BitmapFactory.decodeResource(reactContext.getResources(), R.drawable.draw_top);
                        // mergeBitmap combines both images with the draw_top drawable and the
                        // stored job title, department and user name. An empty string is passed
                        // for any of these that has not been stored.
                        Bitmap bitmap = BitmapUtils.mergeBitmap(imageRootBitmap, xcimgUrlBitmap, background, SpUtils.getInstance().getString("JobtitleDesc", ""),
                                SpUtils.getInstance().getString("departmentName", ""),SpUtils.getInstance().getString("UserName", ""));
                        // insertImage returns null on failure, which becomes result false with an
                        // empty filePath. The reported path is assembled from the storage root,
                        // Pictures and the display name; it is not read back from the insert.
                        boolean saved = MediaStore.Images.Media.insertImage(reactContext.getCurrentActivity().getContentResolver(),
                                bitmap, name, "暂无") != null;
                        String sdUrl = Environment.getExternalStorageDirectory().getAbsolutePath();
                        LogUtils.Log_i("sdpath", "toNativeGeneralAction: "+sdUrl+"/Pictures/"+name);
                        jsonObject.put("result",saved);
                        jsonObject.put("msg",saved ? "保存图片成功" : "保存图片失败");
                        jsonObject.put("filePath", saved ? sdUrl+"/Pictures/"+name : "");
                        promise.resolve(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        try {
                            jsonObject.put("result",false);
                            jsonObject.put("msg","保存图片失败");
                            jsonObject.put("filePath", "");
                            promise.resolve(jsonObject.toString());
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
                break;
            case DATASTORAGE:
                try {
                    // Copies each known field into SpUtils when present; passportId is read as a
                    // long. The nested account object is handled afterwards, so its id, openId,
                    // passportId, imgUrl, mobile and nickName overwrite top-level values of the
                    // same keys. A JSON error stops the copying at that field, and whatever was
                    // saved before it stays saved. No answer is sent.
                    if(businessObject.has("type")){
                        SpUtils.getInstance().save("type",businessObject.getString("type"));
                    }
                    if (businessObject.has("mobile")){
                        SpUtils.getInstance().save("mobile",businessObject.getString("mobile"));
                    }
                    if (businessObject.has("createTime")){
                        SpUtils.getInstance().save("createTime",businessObject.getString("createTime"));
                    }
                    if (businessObject.has("passportId")){
                        SpUtils.getInstance().save("passportId",businessObject.getLong("passportId"));
                    }
                    if (businessObject.has("id")){
                        SpUtils.getInstance().save("id",businessObject.getString("id"));
                    }
                    if (businessObject.has("mobileAes")){
                        SpUtils.getInstance().save("mobileAes",businessObject.getString("mobileAes"));
                    }
                    if (businessObject.has("deviceNo")){
                        SpUtils.getInstance().save("deviceNo",businessObject.getString("deviceNo"));
                    }
                    if (businessObject.has("accountChannel")){
                        SpUtils.getInstance().save("accountChannel",businessObject.getString("accountChannel"));
                    }
                    if (businessObject.has("imAccount")){
                        SpUtils.getInstance().save("imAccount",businessObject.getString("imAccount"));
                    }
                    if (businessObject.has("token")){
                        SpUtils.getInstance().save("token",businessObject.getString("token"));
                    }
                    if (businessObject.has("imPassword")){
                        SpUtils.getInstance().save("imPassword",businessObject.getString("imPassword"));
                    }
                    if (businessObject.has("openId")){
                        SpUtils.getInstance().save("openId",businessObject.getString("openId"));
                    }
                    if (businessObject.has("nickName")){
                        SpUtils.getInstance().save("nickName",businessObject.getString("nickName"));
                    }
                    if (businessObject.has("hasPhone")){
                        SpUtils.getInstance().save("hasPhone",businessObject.getString("hasPhone"));
                    }
                    if (businessObject.has("account")){
                        String account = businessObject.getString("account");
                        // account arrives as a string holding JSON, so it is parsed a second time.
                        JSONObject accountBusinessObject = new JSONObject(account);
                        if (accountBusinessObject.has("id")){
                            SpUtils.getInstance().save("id",accountBusinessObject.getString("id"));
                        }
                        if (accountBusinessObject.has("openId")){
                            SpUtils.getInstance().save("openId",accountBusinessObject.getString("openId"));
                        }
                        if (accountBusinessObject.has("passportId")){
                            SpUtils.getInstance().save("passportId",accountBusinessObject.getLong("passportId"));
                        }
                        if (accountBusinessObject.has("imgUrl")){
                            SpUtils.getInstance().save("imgUrl",accountBusinessObject.getString("imgUrl"));
                        }
                        if (accountBusinessObject.has("mobile")){
                            SpUtils.getInstance().save("mobile",accountBusinessObject.getString("mobile"));
                        }
                        if (accountBusinessObject.has("nickName")){
                            SpUtils.getInstance().save("nickName",accountBusinessObject.getString("nickName"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "temporarySetDataStorage":
                //缓存部分业务数据
                //药房首页数据同时缓存到全局参数
                String dataKey = "null";
                // If dataKey or dataValue is missing, the defaults stay and the entry is stored
                // under the literal key "null". getString also turns a non-string value into its
                // text.
                String dataValue = "null";
                try {
                    dataKey = businessObject.getString("dataKey");
                    dataValue = businessObject.getString("dataValue");
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                try {
                    // The pharmacisthome value is also parsed with Gson into PharmacisthomeData
                    // and set on GlobalParamUtils. Any error there is swallowed, so the memory
                    // cache below is still written.
                    if ("pharmacisthome".equals(dataKey)){
                        GlobalParamUtils.PharmacisthomeData pharmacisthomeData = new Gson().fromJson(dataValue, GlobalParamUtils.PharmacisthomeData.class);
                        GlobalParamUtils.getInstance().setPharmacisthomeData(pharmacisthomeData);
                    }
                }catch (Throwable e){
                }

                LogUtils.Log_e("oakkk","data key: " +dataKey + " " +dataValue);
                temporaryDataStorage.put(dataKey,dataValue);
                break;
            case "temporaryGetDataStorage":
                String dataKey2 = "null";
                try {
                    dataKey2 = businessObject.getString("dataKey");
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                // A key that was never stored is answered with an empty string instead of null.
                String dataValue2 = temporaryDataStorage.get(dataKey2);
                dataValue2 = dataValue2 != null ? dataValue2 : "";
                promise.resolve(dataValue2);
                break;
            case GETDATASTORAGE:
                Map<String, Object> map = new HashMap<>();
                // Returns the stored session fields as one JSON object. Absent longs are 0, and
                // private is always true. Gson's default settings leave out null values, so string
                // keys with nothing stored do not appear in the JSON.
                map.put("imAccount", SpUtils.getInstance().getString("imAccount", null));
                map.put("imPassword", SpUtils.getInstance().getString("imPassword", null));
                map.put("token", SpUtils.getInstance().getString("token", null));
                map.put("userNo", SpUtils.getInstance().getLong("userNo", 0));
                map.put("UserName", SpUtils.getInstance().getString("UserName", null));
                map.put("imgUrl", SpUtils.getInstance().getString("imgUrl", null));
                map.put("openId", SpUtils.getInstance().getString("openId", null));
                map.put("passportId", SpUtils.getInstance().getLong("passportId", 0));
                map.put("UserPhone", SpUtils.getInstance().getString("UserPhone", null));
                map.put("private", true);

                String getStr = new Gson().toJson(map);
                LogUtils.Log_d("getdata", "toNativeGeneralAction: "+map.keySet());
                promise.resolve(getStr);
                break;
            case BACKTOROOTVC:
                // Opens MainActivity by route and then finishes the current activity, which takes
                // the React Native screen off the back stack.
                ARouter.getInstance().build("/MainActivity/MainActivity").navigation();
                reactContext.getCurrentActivity().finish();
                break;
            case LOGIN_SUCCESS:

                try {
                    // Same copying as dataStorage, with two differences: nickName is not copied,
                    // and passport is parsed to store userNo as a long. account values still
                    // overwrite top-level ones. Every exception, including a null businessObject,
                    // is swallowed, so the navigation and broadcast below still run.
                    if (businessObject.has("type")) {
                        SpUtils.getInstance().save("type", businessObject.getString("type"));
                    }
                    if (businessObject.has("mobile")) {
                        SpUtils.getInstance().save("mobile", businessObject.getString("mobile"));
                    }
                    if (businessObject.has("createTime")) {
                        SpUtils.getInstance().save("createTime", businessObject.getString("createTime"));
                    }
                    if (businessObject.has("passportId")) {
                        SpUtils.getInstance().save("passportId", businessObject.getLong("passportId"));
                    }
                    if (businessObject.has("id")) {
                        SpUtils.getInstance().save("id", businessObject.getString("id"));
                    }
                    if (businessObject.has("mobileAes")) {
                        SpUtils.getInstance().save("mobileAes", businessObject.getString("mobileAes"));
                    }
                    if (businessObject.has("deviceNo")) {
                        SpUtils.getInstance().save("deviceNo", businessObject.getString("deviceNo"));
                    }
                    if (businessObject.has("accountChannel")) {
                        SpUtils.getInstance().save("accountChannel", businessObject.getString("accountChannel"));
                    }
                    if (businessObject.has("imAccount")) {
                        SpUtils.getInstance().save("imAccount", businessObject.getString("imAccount"));
                    }
                    if (businessObject.has("token")) {
                        SpUtils.getInstance().save("token", businessObject.getString("token"));
                    }
                    if (businessObject.has("imPassword")) {
                        SpUtils.getInstance().save("imPassword", businessObject.getString("imPassword"));
                    }
                    if (businessObject.has("openId")) {
                        SpUtils.getInstance().save("openId", businessObject.getString("openId"));
                    }
                    if (businessObject.has("account")) {
                        String account = businessObject.getString("account");
                        JSONObject accountBusinessObject = new JSONObject(account);
                        if (accountBusinessObject.has("openId")) {
                            SpUtils.getInstance().save("openId", accountBusinessObject.getString("openId"));
                        }
                        if (accountBusinessObject.has("passportId")) {
                            SpUtils.getInstance().save("passportId", accountBusinessObject.getLong("passportId"));
                        }
                        if (accountBusinessObject.has("imgUrl")) {
                            SpUtils.getInstance().save("imgUrl", accountBusinessObject.getString("imgUrl"));
                        }
                        if (accountBusinessObject.has("mobile")) {
                            SpUtils.getInstance().save("mobile", accountBusinessObject.getString("mobile"));
                        }
                        if (accountBusinessObject.has("id")) {
                            SpUtils.getInstance().save("id", accountBusinessObject.getString("id"));
                        }
                    }
                    if (businessObject.has("hasPhone")) {
                        SpUtils.getInstance().save("hasPhone", businessObject.getString("hasPhone"));
                    }
                    if (businessObject.has("passport")) {
                        String userNo = businessObject.getString("passport");
                        JSONObject userObject = new JSONObject(userNo);
                        if (userObject.has("userNo")) {
                            SpUtils.getInstance().save("userNo", userObject.getLong("userNo"));
                        }
                    }
                    // appLogin runs last inside the try, so a failure in any earlier field skips
                    // it.
                    MediaCountyManager.getInstance().appLogin();
                } catch (Exception e){

                }
                //登陆跳转首页
                ARouter.getInstance().build("/CenterActivity/CenterActivity").navigation();
                // This broadcast asks listening screens to refresh their main, my and home views.
                // It uses the same action as the WeChat receivers but carries no wechatCode.
                Intent intent = new Intent("com.nangch.broadcasereceiver.MYRECEIVER");
                intent.putExtra("refreshMain",true);
                intent.putExtra("refreshMy",true);
                intent.putExtra("refreshHome",true);
                reactContext.sendBroadcast(intent);
                break;
            case LOGOUT://退出登录
                // The islogin broadcast goes out before the stores are cleared. Activities are
                // finished and the CenterActivity route opened only when SpUtils.removeAll reports
                // success.
                Intent logintent=new Intent("com.nangch.broadcasereceiver.MYRECEIVER");
                logintent.putExtra("islogin",true);
                reactContext.sendBroadcast(logintent);
                if (SpUtils.getInstance().removeAll()){
                    ActivityManagerUtils.finishAllActivity();
                    ARouter.getInstance().build("/CenterActivity/CenterActivity").navigation();
                }
                break;
            case "stopMediaPlayer"://停止播放
                // Stops the shared MediaManager player; no answer is sent.
                MediaManager.stop();
                break;
            case markMessageAsRead:
                // conversationId is read from the top level of the map, not from data. Messages
                // are marked read locally first, then a read acknowledgement for the conversation
                // is sent through the chat manager; a failure there is only logged.
                String sessionId=readableMap.getString("conversationId");
                //获取与此用户的会话对象
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(sessionId);
                //全部标记为已读
                conversation.markAllMessagesAsRead();
                try {
                    EMClient.getInstance().chatManager().ackConversationRead(sessionId);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }

                break;

            case GET_DATASTOREDELETE://本地数据存取
                // fileName is the SearchSpUtils key and type is the operation. The buffer starts
                // with the stored string and gets each data element appended with a trailing dash:
                // stored "a-b-" plus data ["c"] gives "a-b-c-". Any exception is logged through
                // CommonUtils, and the variables keep whatever values they had reached.
                StringBuffer stringBuffer = new StringBuffer();
                List strings11 = new ArrayList<>();
                String type = null;
                String key11 = null;
                try {
                    key11 = readableMap.getString("fileName");
                    type = readableMap.getString("type");
                    String datastore = ReactUtils.INSTANCE.delNativeMap(readableMap.toString());
                    JSONObject jsonObject11 = new JSONObject(datastore);
                    JSONArray data = jsonObject11.getJSONArray("data");
                    String sex = SearchSpUtils.getInstance().getString(key11,"");
                    stringBuffer.append(sex);
                    for (int i = 0; i < data.length(); i++) {
                        stringBuffer.append(data.get(i) + "-");
                    }
                } catch (Exception e) {
                    CommonUtils.loginfo(e.getMessage());
                }
                LogUtils.Log_i("toNativeGeneralAction", "toNativeGeneralAction: " + stringBuffer);
                String  datastore = null;
                switch (type) {
                    case "getData":
                        strings11.clear();
                        int count = readableMap.getInt("count");
                        datastore = SearchSpUtils.getInstance().getString(key11,null);
                        LogUtils.Log_i("toNativeGeneralAction" +count, "toNativeGeneralAction: "+datastore);

                        if (datastore == null) {
                            strings11.clear();
                        } else {
                            // split drops trailing empty strings, so "a-b-a-c-" gives four
                            // entries. count is capped at that length, and the last count entries
                            // are taken; with count 3 that is b, a, c.
                            String[] split = datastore.split("-");
                            //当数据长度大于可以展示的数据长度。
                            count = split.length > count ? count : split.length;
                            LogUtils.Log_i("toNativeGeneralAction", "toNativeGeneralAction: " + count);

                            // setData appends, so the newest searches are the last count entries
                            for (int i = split.length - count; i < split.length; i++) {
                                if (split[i] != null) {
                                    strings11.add(split[i]);
                                }
                            }
                        }
                        //去重操作
                        List resultList = new ArrayList();
                        // Walks the slice from newest to oldest and keeps the first occurrence of
                        // each value. So b, a, c becomes c, a, b: newest first, with no
                        // duplicates.
                        for (int i = strings11.size() - 1; i >= 0; i--) {
                            boolean result = false;
                            for (int j = 0; j < resultList.size(); j++) {
                                if (((String) resultList.get(j)).equals(strings11.get(i))) {
                                    result = true;
                                }
                            }
                            if (!result) {
                                resultList.add((String) strings11.get(i));
                            }
                        }
                        Map<Object, Object> mapData = new HashMap<>();
                        // isSuccess carries the operation name, for example getData, rather than a
                        // boolean.
                        mapData.put("isSuccess", type);
                        mapData.put("data", resultList);
                        promise.resolve(CommonUtils.getModuleCommonUtils().GsontoString(mapData));
                        break;
                    case "setData":

                        // setData stores the combined buffer under fileName; no answer is sent
                        // back.
                        SearchSpUtils.getInstance().save(key11, stringBuffer.toString());

                        break;
                    case "removData":

                        // removData deletes the whole key and answers with empty data and the
                        // operation name.
                        SearchSpUtils.getInstance().removekey(key11);
                        LogUtils.Log_i("删除", "toNativeGeneralAction: ");
                        Map<Object, Object> map1 = new HashMap<>();
                        map1.put("isSuccess", type);
                        map1.put("data", "");
                        promise.resolve(CommonUtils.getModuleCommonUtils().GsontoString(map1));
                        break;
                }
                break;
            case "faceRecognition": //人脸识别
                String certifyId;
                try {
                    // certifyId comes from data and becomes null when it is absent.
                    certifyId = businessObject.getString("certifyId");
                } catch (JSONException e) {
                    certifyId = null;
                    e.printStackTrace();
                }
                Boolean reslutPermiss = PermissionChecker.checkSelfPermission(reactContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                // Without CAMERA, the permission is requested with code 10001 on API 23 and above,
                // and nothing else happens, so the caller must try again later.
                if (!reslutPermiss && Build.VERSION.SDK_INT >= 23) {
                    reactContext.getCurrentActivity().requestPermissions(new String[]{Manifest.permission.CAMERA}, 10001);
                }
                if (reslutPermiss) {
                    // The callback resolves with the face meta message or rejects on a JSON error.
                    // It is stored statically on FaceActivity, so a later call replaces the
                    // callback of an earlier one.
                    FaceActivity.ZimFaceCallBack zimFaceCallBack = new FaceActivity.ZimFaceCallBack() {
                        @Override
                        public void response(String metaMsg) {
                            LogUtils.Log_e("oakkkkk","face meta msg: " + metaMsg);
                            promise.resolve(metaMsg);
                        }
                        @Override
                        public void error(JSONException e) {
                            LogUtils.Log_e("oakkkkk","face meta error: " + e.getMessage());
                            promise.reject(e);
                        }
                    };
                    //面部识别
                    ARouter.getInstance().build("/FaceActivity/FaceActivity")
                            .withString("certifyId",certifyId)
                            .navigation();
                    FaceActivity.setZimFaceCallBack(zimFaceCallBack);
                }
                break;
            case "faceRecognitionMetaInfo"://人脸识别设备信息
                // Reads the device meta info from ZIMFacade synchronously and resolves with that
                // string unchanged.
                String metaInfos = ZIMFacade.getMetaInfos(reactContext);
                LogUtils.Log_e("oakkkkk","face meta info: " + metaInfos);
                promise.resolve(metaInfos);
                break;

            case "RSAEncryption"://RSA加密
                // Encrypts the top-level encryption string with RSAUtils and answers
                // {"encryption": result}. Any exception rejects the promise.
                Map<String, Object> rmap = new HashMap<>();
                String encryption = readableMap.getString("encryption");
                try {
                    String encryptionData = RSAUtils.encryptPublicKey(encryption);
                    rmap.put("encryption", encryptionData);
                    Gson rsagson = new Gson();
                    String json1 = rsagson.toJson(rmap);
                    promise.resolve(json1);
                } catch (Exception e) {
                    e.printStackTrace();
                    promise.reject(e);
                }
                break;
            case "MessageVideoPush":

                // videoId is read from the top level. If reading it fails, the call screen still
                // opens, with an empty id.
                String videoId = "";
                try {
                    videoId = readableMap.getString("videoId");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                //呼叫
                ARouter.getInstance().build("/call/VideoCallAssistActivity")
                        .withString("videoId", videoId)
                        .navigation();
                break;
            case "BuriedPoint"://埋点
                // actionID and info come from data. info is itself a JSON string and is parsed
                // into an object; if that fails, an empty object is sent with the event through
                // ClickUtils.
                String actionId = "";
                String info = "";
                try {
                    actionId = businessObject.getString("actionID");
                    info = businessObject.getString("info");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSONObject infoObject = null;
                try {
                    infoObject = new JSONObject(info);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ClickUtils.sendEvent(actionId, reactContext, true, infoObject == null ? new JSONObject() : infoObject);
                break;
            case "Loading": //加载框
                try {
                    // isLoading true shows the loading view; false or absent hides it. Both are
                    // posted through handler, and neither answers the promise.
                    if (readableMap.hasKey("isLoading") && readableMap.getBoolean("isLoading")) {

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                LoadingUtils.getLoadingUtils(reactContext.getCurrentActivity()).showLoading();
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                LoadingUtils.getLoadingUtils(reactContext.getCurrentActivity()).dismissLoading();
                            }
                        });
                    }
                } catch (Exception e) {
                    LogUtils.Log_d(e.getMessage(), "RN callback Loading");
                }
                break;
            case "mcCheck":
                // Opens CheckActivity for a result with code 17, passing the raw data string as
                // appParam along with a fixed sessionId. The listener registered below settles the
                // promise.
                Intent intent1=new Intent(reactContext.getCurrentActivity(), CheckActivity.class);
                intent1.putExtra("sessionId","506818834");
                LogUtils.Log_d("mcPlugin",dataJson);

                intent1.putExtra("appParam",dataJson);
                reactContext.getCurrentActivity().startActivityForResult(intent1,17);
                ActivityEventListener listener = new ActivityEventListener() {
                    @Override
                    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
                        if (requestCode == 17) {
                            // The listener removes itself before the result code is checked, so a
                            // cancelled check also ends the listening.
                            reactContext.removeActivityEventListener(this);
                        }
                        if (resultCode == -1) {
                            if (requestCode == 17) {
                                if (intent != null && intent.getExtras() != null) {
                                    LogUtils.Log_d("mxPlugin",intent.getExtras().getString("callBackMsg"));
                                    // On RESULT_OK with extras, callBackMsg is parsed into
                                    // RationalData, and only its slcode goes back, as {"slcode":
                                    // value}.
                                    RationalData rationalData = new Gson().fromJson(intent.getExtras().getString("callBackMsg"), RationalData.class);
                                    Map<String,Object> resultPromiseMap = new HashMap<>();
                                    resultPromiseMap.put("slcode",rationalData.getSlcode());
                                    promise.resolve(new Gson().toJson(resultPromiseMap));

                                }
                            }
                        }
                    }

                    @Override
                    public void onNewIntent(Intent intent) {

                    }
                };
                reactContext.addActivityEventListener(listener);

                break;
            case "getAllFunctionKey"://动态控制key的加载
                // Feature switches for the React Native side. Only isOpenGroup is sent, and it is
                // fixed to false.
                JSONObject getAllFunctionKey = new JSONObject();
                try {
                    //此处参数默认不支持群组
                    getAllFunctionKey.put("isOpenGroup",false);
                } catch (JSONException e) {
                    promise.reject(e);
                    e.printStackTrace();
                }
                promise.resolve(getAllFunctionKey.toString());
                break;
            case SAVADRUGPICTURE:
                boolean request = true;
                request = PermissionChecker.checkSelfPermission(reactContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED;
                JSONObject jsonObject = new JSONObject();
                if (!request) {
                    try {
                        jsonObject.put("result",false);
                        jsonObject.put("msg","检测到您还没有打开相册保存权限，请前往手机设置开启相册权限！");
                        jsonObject.put("filePath","");
                        CommonUtils.getModuleCommonUtils().setRequestPermission(reactContext.getCurrentActivity(), new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10005);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    promise.resolve(jsonObject.toString());
                } else {
                    try {
                        Bitmap returnBitmap = null;
                        // imagrUrl starting with https is downloaded. Anything else, including
                        // http, is decoded as a local file path.
                        if (readableMap.getString("imagrUrl").startsWith("https")){
                            returnBitmap  = BitmapUtils.GetImageInputStream(readableMap.getString("imagrUrl"));
                        }else{
                            returnBitmap = BitmapFactory.decodeFile(readableMap.getString("imagrUrl"));
                        }
                        String url = readableMap.getString("imagrUrl");
                        String[] split = url.split("/");
                        // The display name is the last path segment; for example, a/b/pic.jpg
                        // gives pic.jpg. The reported filePath is assembled from it in the same
                        // way as in the savepicture branch.
                        String name = split[split.length - 1];
                        boolean saved = MediaStore.Images.Media.insertImage(reactContext.getContentResolver(),
                                returnBitmap, name, "暂无") != null;
                        String sdUrl = Environment.getExternalStorageDirectory().getAbsolutePath();
                        LogUtils.Log_i("sdpath", "toNativeGeneralAction: "+sdUrl+"/Pictures/"+name);
                        jsonObject.put("result",saved);
                        jsonObject.put("msg",saved ? "保存图片成功" : "保存图片失败");
                        jsonObject.put("filePath", saved ? sdUrl+"/Pictures/"+name : "");
                        promise.resolve(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        try {
                            jsonObject.put("result",false);
                            jsonObject.put("msg","保存图片失败");
                            jsonObject.put("filePath", "");
                            promise.resolve(jsonObject.toString());
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            promise.reject(e1);
                        }
                    }
                }
                break;
            case VIDEOANDMEDIA:
                // type chooses the screen. data is parsed with Gson into a VideoEntity or
                // MediaEntity and passed as a Serializable extra. A null entity, for example when
                // data is absent, shows a toast, but navigation still happens.
                String mediatype = readableMap.getString("type");
                switch (mediatype) {
                    case "video":
                        VideoEntity videoEntity = new Gson().fromJson(dataJson, VideoEntity.class);
                        if (videoEntity == null) {
                            ToastUtils.showToast(reactContext, "数据为空", 0);
                        }
                        ARouter.getInstance().build("/VideoInfoActivity/VideoInfoActivity")
                                .withSerializable("videoEntity", videoEntity)
                                .navigation();
                        break;
                    case "audio":
                        MediaEntity mediaEntity = new Gson().fromJson(dataJson, MediaEntity.class);
                        if (mediaEntity == null) {
                            ToastUtils.showToast(reactContext, "数据为空", 0);
                        }
                        ARouter.getInstance().build("/MediaPlayerActivity/MediaPlayerActivity")
                                .withSerializable("mediaEntity", mediaEntity)
                                .navigation();
                        break;
                }
                break;
            case "wxShare":
                //是否安装了客户端
                    boolean weixinAvilible = CommonUtils.isWeixinAvilible(MyApplication.getContext());
                    //如果安装了客户端
                    if (weixinAvilible){
                        // openId is passed to every share helper. The type picks the text, image,
                        // video or h5 fields from the top level of the map; other types do
                        // nothing.
                        String mType = readableMap.getString("type");
                        String openId = readableMap.getString("openId");
                        if (mType.equals("text")) {
                            String text = readableMap.getString("text");
                            //分享文本
                            WXShareUtils.wxShareTxt(openId, text);
                        } else if (mType.equals("image")) {
                            String imgUrl = readableMap.getString("imgUrl");
                            //分享图片
                            WXShareUtils.wxShareLocalImage(openId, imgUrl);
                        } else if (mType.equals("video")) {
                            String videoUrl = readableMap.getString("videoUrl");
                            String videoTitle = readableMap.getString("videoTitle");
                            String videoDescription = readableMap.getString("videoDescription");

                            //分享视频
                            WXShareUtils.wxShareVideo(openId,videoUrl,videoTitle,videoDescription);
                        } else if (mType.equals("h5")) {
                            String webUrl = readableMap.getString("webUrl");
                            String webTitle = readableMap.getString("webTitle");
                            String webDescription = readableMap.getString("webDescription");

                            //分享网页
                            WXShareUtils.wxShareH5(openId,webUrl,webTitle,webDescription);
                        }
                    }else {
                        //没有安装客户端
                        ToastUtils.showToast(reactContext,"微信未安装，请先安装微信",0);
                    }

                break;
            case GENEREATESHAREPICTURE:

                    Boolean request1 = true;
                    request1 = PermissionChecker.checkSelfPermission(reactContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED;
                    JSONObject jsonObject1 = new JSONObject();
                    if (!request1) {
                        //没有权限
                        try {
                            jsonObject1.put("result",false);
                            jsonObject1.put("msg","检测到您还没有打开相册保存权限，请前往手机设置开启相册权限！");
                            jsonObject1.put("filePath","");
                            CommonUtils.getModuleCommonUtils().setRequestPermission(reactContext.getCurrentActivity(), new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10005);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        promise.resolve(jsonObject1.toString());
                    } else {
                        //背景图 商品图 小程序图标 描述 分享标题
                        String bjImageUrl = null, productUrl = null, xcxImgUrl = null, xcxName = null, proName = null;
                        try {
                            // All five fields come from data, in this order. If one is missing, it
                            // and the fields read after it stay null.
                            bjImageUrl = businessObject.getString("shareBg");
                            productUrl = businessObject.getString("goodsUrl");
                            xcxName = businessObject.getString("desc");
                            xcxImgUrl = businessObject.getString("xcxLogo");
                            proName = businessObject.getString("shareTitle");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Bitmap bjImageUrlBitmap = BitmapUtils.GetImageInputStream(bjImageUrl);
                        Bitmap productUrlBitmap = BitmapUtils.GetImageInputStream(productUrl);

                        Bitmap xcxImgUrlBitmap = BitmapUtils.GetImageInputStream(xcxImgUrl);
                        //宽690*高825
                        bjImageUrlBitmap = BitmapUtils.zoomImg(bjImageUrlBitmap, 690, 825);
                        productUrlBitmap = BitmapUtils.makeRoundCorner(BitmapUtils.zoomImg(productUrlBitmap, 320, 320), 25);
                        xcxImgUrlBitmap = BitmapUtils.zoomImg(xcxImgUrlBitmap, 180, 180);

                        Bitmap shareBitmap = BitmapUtils.mergeBitmapDrug(bjImageUrlBitmap, productUrlBitmap,xcxImgUrlBitmap, xcxName, proName);
                        //图片的存储为app 目录
                        BitmapUtils.saveBitmap(shareBitmap, newDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/com.telteria.auditdoctor/files/"+ GENEREATESHAREPICTURE + System.currentTimeMillis() + ".png");
                        try {
                            jsonObject1.put("result", true);
                            jsonObject1.put("msg", "保存图片成功");
                            jsonObject1.put("filePath", newDir);
                            promise.resolve(jsonObject1.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            promise.reject(e);
                        }
                        // After the answer is sent, the previous run's file is deleted, and the
                        // new path becomes oldDir for the next run.
                        if (oldDir != null) {
                            File file = new File(oldDir);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                        if (newDir != null) {
                            oldDir = newDir;
                        }
                    }
                break;
            case UserAgreeChecked:

                // The third-party SDKs are started on the handler's thread only when
                // ThreeSDKInitUtils reports them as not yet started.
                if (!ThreeSDKInitUtils.getInstance().isInitialized()) {
                    //未初始化三方SDK
                    try {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.Log_e("oakkk","init three SDK UserAgreeChecked!");
                                ThreeSDKInitUtils.getInstance().init(AppUtils.getApplication());
                            }
                        });
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // Umeng is initialized when no deviceToken is stored or it is not yet initialized.
                // Its listener resolves result success, and also starts the salt request, or
                // resolves result failure. Otherwise the answer is success at once.
                if (TextUtils.isEmpty(SpUtils.getInstance().getUment_String("deviceToken",null)) || !UmengUtils.isInitialized()){
                    //从未请求到deviceToken, 进行注册请求
                    //或者未初始化成功则处理
                    try {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.Log_e("注册","post: "+Thread.currentThread().getName()+" "+Thread.currentThread().getId());
                                LoadingUtils.getLoadingUtils(reactContext.getCurrentActivity()).showLoading();
                                UmengUtils.initUmeng(AppUtils.getApplication(), new UmengUtils.UmengListener() {
                                    @Override
                                    public void onTokenSuccess() {
                                        Map<String,Object> map = new HashMap<>();
                                        try {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    LoadingUtils.getLoadingUtils(reactContext.getCurrentActivity()).dismissLoading();
                                                    NetAttestationUtils.getInstance().requestInterfaceToGetSalt(reactContext.getCurrentActivity(), false,null);
                                                }
                                            });
                                            map.put("result","success");
                                            promise.resolve(new Gson().toJson(map));
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                            promise.reject(e);
                                        }
                                    }

                                    @Override
                                    public void onTokenFailure() {
                                        Map<String,Object> map = new HashMap<>();
                                        try {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    LoadingUtils.getLoadingUtils(reactContext.getCurrentActivity()).dismissLoading();
                                                }
                                            });
                                            map.put("result","failure");
                                            promise.resolve(new Gson().toJson(map));
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                            promise.reject(e);
                                        }
                                    }
                                });
                            }
                        });
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }else {
                    //已初始化 直接返回
                    Map<String,Object> resultMap = new HashMap<>();
                    try {
                        resultMap.put("result","success");
                        promise.resolve(new Gson().toJson(resultMap));
                    } catch (Throwable e) {
                        e.printStackTrace();
                        promise.reject(e);
                    }
                }

                break;
        }
    }

    //语音播放/停止
    @Override
    public void sendMessageVoice(ReactContext context, ReadableMap readableMap, final Promise promise) {
        // Playback goes through the current activity only when it is an RNActivity; otherwise
        // nothing happens.
        RNActivity rnActivity = null;
        if (context.getCurrentActivity() instanceof RNActivity) {
            rnActivity = (RNActivity) context.getCurrentActivity();
        }
        if ("play".equals(readableMap.getString("voiceStatus"))) {
            if (rnActivity != null) {
                rnActivity.mediaPlay(readableMap.getString("url"));
                if (MediaManager.getMediaPlayer() != null) {
                    // The completion listener is set after mediaPlay, on whatever player
                    // MediaManager then holds. The promise resolves with result true when playback
                    // ends, not when it starts. The stop branch answers nothing.
                    MediaManager.getMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("result",true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            promise.resolve(jsonObject.toString());
                        }
                    });
                }
            }
        } else if ("stop".equals(readableMap.getString("voiceStatus"))) {
            if (rnActivity != null) {
                rnActivity.mediaStop();
            }
        }
    }

    @Override
    public void openPhotographPreviewAction(final ReactContext context, ReadableMap readableMap, Promise promise) {
        List<ImagesListBean> imagesListLsit = new ArrayList<>();
        Integer index = 0;
        // The preview opens only when index is present and list yields at least one entry, and
        // each entry must be a String. For example, index 2 opens the third image.
        if (readableMap.hasKey("index")) {
            index = readableMap.getInt("index");
            String nativeMap = ReactUtils.INSTANCE.delNativeMap(readableMap.toString());
            LogUtils.Log_e("openPhotographPreviewAction", "GPreview: " + nativeMap);
            try {
                JSONObject jsonObject = new JSONObject(nativeMap);
                if (jsonObject.has("list")) {
                    JSONArray array = jsonObject.getJSONArray("list");
                    for (int i = 0; i < array.length(); i++) {
                        imagesListLsit.add(new ImagesListBean((String) array.get(i)));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.Log_e("openPhotographPreviewAction", "GPreview: " + new Gson().toJson(imagesListLsit));

            if (context != null && context.getCurrentActivity() != null && imagesListLsit.size() > 0) {

                GPreviewBuilder.from(context.getCurrentActivity())
                        .setData(imagesListLsit)
                        .setCurrentIndex(index)
                        .setSingleFling(true)               //是否在黑屏区域点击返回
                        .setDrag(true)                      //是否禁用图片拖拽返回
                        .setFullscreen(false)               //是否全屏显示
                        .to(PreviewPicActivity.class)
                        .setType(GPreviewBuilder.IndicatorType.Number)//指示器类型
                        .start();//启动
            }
        }
    }

    @Override
    public void openAppletsAction(ReactContext context, ReadableMap readableMap, Promise promise) {
        //获取小程序的原始ID
        String originalId = readableMap.getString("username");
        //路径
        String path = readableMap.getString("path");
        // Launches the released build of a mini program by its original id and page path, through
        // the app-wide WeChat API. The promise is not used.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originalId;  //拉起的小程序的username
        req.path = path;  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
        MyApplication.iwxapi.sendReq(req);

    }

    @Override
    public void savepicture(ReactContext context, ReadableMap readableMap, Promise promise) {
        // Only logs the request. Saving is done by the savepicture tag of toNativeGeneralAction.
        LogUtils.Log_i("savapicture", ""+readableMap.toString());
    }

}
