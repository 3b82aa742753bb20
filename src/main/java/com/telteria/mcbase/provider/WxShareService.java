/*
 * ARouter provider contract for sharing text, an image given as a local path, URL or Base64
 * string, a video or a web page, each with a title.
 */
package com.telteria.mcbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface WxShareService extends IProvider {
     void wxShareTxt(String msg, String title);

     void wxShareLocalImage(String imagePath, String title);

     void wxShareUrlImage(String imageUrl, String title);

     void wxShareBase64Image(String imageBase64, String title);

     void wxShareVideo(String videoUrl, String title, String desc, String thumg);

     void wxShareH5(String webPageUrl, String title, String desc, String thumg);
}
