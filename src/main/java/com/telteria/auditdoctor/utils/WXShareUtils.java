/*
 * Builds WeChat messages of text, image, video or web page and sends each one to a single chat
 * with the user given by openId, through the app's shared WeChat API object. The public methods
 * differ only in the media object they wrap. Image sources (file path, URL or Base64) are all
 * decoded to a Bitmap and passed to shareImage, which adds a thumbnail. Every message ends in
 * send.
 */
package com.telteria.auditdoctor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telteria.auditdoctor.MyApplication;
import com.telteria.auditdoctor.wxapi.Util;
import com.telteria.servicemanager.utils.BitmapUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * 微信分享到会话，openId 为分享给的微信用户
 */
public class WXShareUtils {

    public static void wxShareTxt(String openId, String text) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        WXMediaMessage msg = new WXMediaMessage(textObject);
        msg.description = text;
        send(openId, "text", msg);
    }

    public static void wxShareLocalImage(String openId, String imagePath) {
        shareImage(openId, BitmapFactory.decodeFile(imagePath));
    }

    public static void wxShareUrlImage(String openId, String imageUrl) {
        // Fetching by URL runs on a new thread so the caller is not blocked; as a result, send is
        // called from that thread too.
        new Thread(() -> shareImage(openId, BitmapUtils.GetImageInputStream(imageUrl))).start();
    }

    public static void wxShareBase64Image(String openId, String imageBase64) {
        shareImage(openId, BitmapUtils.base64ToBitmap(imageBase64));
    }

    public static void wxShareVideo(String openId, String videoUrl, String title, String description) {
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = videoUrl;
        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = title;
        msg.description = description;
        send(openId, "video", msg);
    }

    public static void wxShareH5(String openId, String webUrl, String title, String description) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        send(openId, "webpage", msg);
    }

    private static void shareImage(String openId, Bitmap bitmap) {
        // When decoding gave no bitmap, sharing stops quietly and nothing is sent.
        if (bitmap == null) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail is the image scaled to 150x150 with filtering and encoded as PNG;
        // bmpToByteArray is asked to recycle that scaled bitmap.
        msg.thumbData = Util.bmpToByteArray(Bitmap.createScaledBitmap(bitmap, 150, 150, true), true);
        send(openId, "img", msg);
    }

    private static void send(String openId, String type, WXMediaMessage msg) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is the type followed by the current time in milliseconds, such as "img"
        // plus the millis, so requests sent close together still get distinct tags.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends to a chat rather than another scene, and userOpenId picks the
        // recipient.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.userOpenId = openId;
        MyApplication.iwxapi.sendReq(req);
    }
}
