/*
 * Exposes methods to page JavaScript in a WebView under the name given at registration. The click
 * handlers only show toasts. saveImage opens a bottom sheet whose one "保存" entry loads the image
 * from a URL or from base64 text and saves it to the gallery on a worker thread. It then reports
 * back on the UI thread.
 */
package com.telteria.auditdoctor.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.ixdavo.alerts.AlertDialogManager;
import com.ixdavo.alerts.callback.AlertDialogimpl;
import com.blankj.utilcode.util.ActivityUtils;
import com.telteria.servicemanager.utils.BitmapUtils;
import com.telteria.servicemanager.utils.LogUtils;
import com.telteria.servicemanager.utils.ToastUtils;

public class WebJavascriptInterface {
    private Context context;
    private Activity activity;

    /**
     * The context must be an Activity, or this cast throws; saveImage needs the Activity for the
     * dialog and for runOnUiThread.
     */
    public WebJavascriptInterface(Context context) {
        this.context = context;
        activity = (Activity) context;
    }

    /**
     * The src argument is ignored. The no-argument overload below shows the same toast for pages
     * that pass nothing.
     */
    @JavascriptInterface
    public void imageLongClick(String src) {
        ToastUtils.showToast(context,"图片长按",Toast.LENGTH_SHORT);
    }

    @JavascriptInterface
    public void imageLongClick() {

        ToastUtils.showToast(context,"图片长按",Toast.LENGTH_SHORT);
    }
    @JavascriptInterface
    public void imageClick(String src) {
        ToastUtils.showToast(context,"图片点击",Toast.LENGTH_SHORT);
    }
    
    // 保存图片
    @JavascriptInterface
    public void saveImage(final String src) {
        LogUtils.Log_e("ssssssssssss",src);
        AlertDialogManager.builder()
                .setContext(activity)
                .setType(1)
                .setNegativeButton("取消")
                .setBottomLists(new String[]{"保存"})
                .setBottomItemCallback(new AlertDialogimpl() {
                    @Override
                    public void Success(int position, String DialogName) {
                        super.Success(position, DialogName);
                        // Position 0 is the only list entry, "保存"; the cancel button is not part
                        // of the list.
                        if (position == 0) {
                            // The image is fetched and saved off the main thread; the toast and
                            // the dismiss go back to it.
                            new Thread(() -> {
                                Bitmap fem;
                                // Any src starting with "http" (including "https") is downloaded.
                                // Anything else is treated as a data URI: for
                                // "data:image/png;base64,AAAA", "AAAA" is decoded. With no comma,
                                // indexOf gives -1, so the whole string is decoded.
                                if (src.startsWith("http")) {
                                    fem= BitmapUtils.GetImageInputStream(src);
                                } else {
                                    String base64Str = src.substring(src.indexOf(",") + 1);
                                    fem= BitmapUtils.base64ToBitmap(base64Str);
                                }
                                // Returning here skips the UI-thread block, so neither the toast
                                // nor the dismiss runs.
                                if(fem==null){
                                    LogUtils.Log_i(this.getClass().getName(),"bitmap is null");
                                    return;
                                }
                                boolean saved = BitmapUtils.saveImageToGallery(activity,fem);
                                activity.runOnUiThread(() -> {
                                    // A failed save closes the dialog without a toast.
                                    if (saved)
                                        ToastUtils.showToast(ActivityUtils.getTopActivity(),"图片保存成功",Toast.LENGTH_SHORT);
                                    AlertDialogManager.dismiss();
                                });
                            }).start();
                        }
                    }

                }).show();
    }

}
