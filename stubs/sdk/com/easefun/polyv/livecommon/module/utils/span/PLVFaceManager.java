/*
 * Stand-in for the Polyv live SDK's emoji table: the chat's "[name]" faces and the drawable each
 * is shown with (framework drawables stand for the SDK's face images).
 */
package com.easefun.polyv.livecommon.module.utils.span;

import java.util.LinkedHashMap;
import java.util.Map;

public class PLVFaceManager {
    private static final PLVFaceManager INSTANCE = new PLVFaceManager();
    private final Map<String, Integer> faces = new LinkedHashMap<>();

    private PLVFaceManager() {
        faces.put("[微笑]", android.R.drawable.star_big_on);
        faces.put("[鼓掌]", android.R.drawable.ic_menu_add);
        faces.put("[点赞]", android.R.drawable.ic_menu_upload);
        faces.put("[鲜花]", android.R.drawable.ic_menu_gallery);
    }

    public static PLVFaceManager getInstance() {
        return INSTANCE;
    }

    public Map<String, Integer> getFaceMap() {
        return faces;
    }

    /** The face's drawable, or -1 for a name that is no face. */
    public int getFaceId(String name) {
        Integer id = faces.get(name);
        return id == null ? -1 : id;
    }
}
