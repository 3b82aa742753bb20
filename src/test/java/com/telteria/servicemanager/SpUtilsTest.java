/*
 * Tests SpUtils across its several preference files. Values are stored Base64-encoded, typed
 * getters parse the stored text and fall back to defaults, and removeAll clears only the main
 * file. setUp initialises SpUtils with the app and empties the main and pop files so each test
 * starts from nothing stored.
 */
package com.telteria.servicemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.TestSupport.app;

import android.content.SharedPreferences;
import android.util.Base64;

import com.telteria.servicemanager.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpUtilsTest {
    private final SpUtils sp = SpUtils.getInstance();

    @Before
    public void setUp() {
        SpUtils.initSpUtils(app());
        sp.removeAll();
        sp.removePopAll(app());
    }

    /** The stored text, read from the file SpUtils opened (it keeps the first context's files). */
    private static String raw(String field, String key) throws Exception {
        // Reflection reads the private static preferences field directly, skipping SpUtils'
        // decoding, so the stored encoded text itself can be compared.
        java.lang.reflect.Field f = SpUtils.class.getDeclaredField(field);
        f.setAccessible(true);
        return ((SharedPreferences) f.get(null)).getString(key, null);
    }

    @Test
    public void eachFileKeepsBase64ValuesAndRemoveAllClearsOnlyTheMainOne() throws Exception {
        sp.save("UserName", "李明");
        sp.savePop("popCount", 3);
        sp.savePop("popTitle", "通知");
        sp.saveUment("deviceToken", "dt-1");
        sp.saveurl("url", "http://127.0.0.1:1");

        assertEquals("李明", sp.getString("UserName", ""));
        assertEquals(3, sp.getPop_Integer("popCount", 0));
        assertEquals("通知", sp.getPop_String("popTitle", ""));
        assertEquals("dt-1", sp.getUment_String("deviceToken", ""));
        assertEquals("http://127.0.0.1:1", sp.geturl_String("url", ""));
        // The raw value is the NO_WRAP Base64 of the text's bytes, so the stored text contains no
        // line breaks.
        assertEquals(Base64.encodeToString("李明".getBytes(), Base64.NO_WRAP), raw("mSp", "UserName"));

        // This overload, which takes a context, empties only the main file; the pop, Ument and url
        // values survive.
        sp.removeAll(app());
        assertEquals("", sp.getString("UserName", ""));
        assertEquals(3, sp.getPop_Integer("popCount", 0));
        assertEquals("dt-1", sp.getUment_String("deviceToken", ""));
        assertEquals("http://127.0.0.1:1", sp.geturl_String("url", ""));
    }

    @Test
    public void typedGettersParseStoredTextAndFallBackToDefaults() {
        assertTrue(sp.getBoolean("islogin", true));
        assertEquals(7L, sp.getLong("passportId", 7L));
        // Booleans and longs are saved and parsed back on read. 123456789012 is beyond int range,
        // so this also checks the long is read back without truncation.
        sp.save("islogin", true);
        sp.save("passportId", 123456789012L);
        assertTrue(sp.getBoolean("islogin", false));
        assertEquals(123456789012L, sp.getLong("passportId", 0));

        // Stored text other than true reads as false, not as the default: "yes" with default true
        // gives false.
        sp.save("islogin", "yes");
        assertFalse(sp.getBoolean("islogin", true));
        // Saving null leaves "yes" in place, so the read still gives false rather than the default
        // true.
        sp.save("islogin", null);
        assertFalse("a null value keeps the stored one", sp.getBoolean("islogin", true));

        // removeData takes an array of keys. Once the key is removed, the getter returns the
        // supplied default, 5.
        sp.removeData(new String[]{"passportId"});
        assertEquals(5L, sp.getLong("passportId", 5L));
    }
}
