package ralrevo.webviewpdf.viewonlinepdf.util;

import android.util.Base64;

/**
 * Base64 without line breaks, for the viewer's file argument.
 */
public class BASE64Encoder {

    public String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
