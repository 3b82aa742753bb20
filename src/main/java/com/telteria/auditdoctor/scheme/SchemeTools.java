/*
 * Shared single instance that turns a scheme string into an action. It takes the payload after the
 * content marker and passes it to RNSchemeExecute when the string starts with the open-page
 * prefix. Any other string does nothing.
 */
package com.telteria.auditdoctor.scheme;

import android.content.Context;

import com.ixletix.rn.common.router.RNSchemeExecute;

public class SchemeTools {

    public static SchemeTools scheme = new SchemeTools();

    public static SchemeTools getInstance() {
        return scheme;
    }

    public void execScheme(Context context, String scheme) {
        String content = parseContent(scheme);
        if (scheme.startsWith(SchemeConst.RN_SCHEME_OPEN_PAGE)) {//调用RN页面
            RNSchemeExecute.getInstance().openPage(context, content);
            return;
        }
    }


    /**
     * Returns the text after the first "?content="; for example, "x?content=abc" gives "abc". If
     * the marker is missing, the whole string is returned.
     */
    private String parseContent(String scheme) {
        int index = scheme.indexOf(SchemeConst.SCHEME_CONTENT_PREFIX);
        if (index >= 0) {
            return scheme.substring(index + SchemeConst.SCHEME_CONTENT_PREFIX.length());
        }
        return scheme;
    }

}
