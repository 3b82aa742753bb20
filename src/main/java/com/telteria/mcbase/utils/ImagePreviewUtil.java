package com.telteria.mcbase.utils;

import cc.shinichi.library.ImagePreview;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewUtil {

    /**
     * 多张图片预览
     * @param urls
     * @param index
     */
    public static void readImgs( List<String> urls ,int index) {
        // A null or empty list opens nothing.
        if (null== urls || urls.size()==0 ){
            return;
        }

        // An out-of-range index is clamped: with 3 urls, index 5 becomes 2 and -1 becomes 0.
        if (index >=urls.size()){
            index=urls.size()-1;
        }

        if (index<0){
            index=0;
        }

        final List<String> imageListStr = new ArrayList<>();
        for (String s : urls) {
            // Appends the position to each http(s) url, so repeated urls stay distinct. For example, a.jpg
            // at position 1 becomes a.jpg?i=1, and a.jpg?x=2 becomes a.jpg?x=2&i=1. Other paths are kept as they are.
            if (s == null || !s.toLowerCase().startsWith("http")) {
                imageListStr.add(s);
                continue;
            }
            imageListStr.add(String.format("%s%si=%s",s,s.contains("?") ? "&" : "?",imageListStr.size()));
        }


        // Opens over the current top activity with the download button hidden.
        ImagePreview.getInstance()
                .setContext(ActivityUtils.getTopActivity())
                .setIndex(index)
                .setImageList(imageListStr)
                .setShowDownButton(false)
                .start();

    }


    public static void readImg(String url) {
        if (StringUtils.isEmpty(url)){
            return;
        }
        ImagePreview.getInstance()
                .setContext(ActivityUtils.getTopActivity())
                .setImage(url)
                .setShowDownButton(false)
                .start();
    }

}
