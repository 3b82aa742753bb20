/*
 * Checks how SchemeModule.deserialize reads a page's JSON: how params become a Bundle, and which
 * inputs are refused. PAGE is left without its closing brace, so each case appends its own fields
 * and closes it.
 */
package com.ixletix.rn.common.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SchemeModuleTest {
    private static final String PAGE = "{\"pluginId\":\"MyDoctorBundle\",\"moduleId\":\"index\",\"componentName\":\"BaseInfo\"";
    private static final String PARAMS = ",\"params\":{\"name\":\"李明\",\"age\":40,\"vip\":true,\"card\":{\"no\":7}}";

    @Test
    public void paramsAreReadByType() {
        // With no type, every param is stored as a string: 40 becomes "40", true becomes "true",
        // and a nested object becomes its JSON text.
        Bundle plain = SchemeModule.deserialize(PAGE + PARAMS + "}").getParams();
        assertEquals("李明", plain.getString("name"));
        assertEquals("40", plain.getString("age"));
        assertEquals("true", plain.getString("vip"));
        assertEquals("{\"no\":7}", plain.getString("card"));

        // Type "1" keeps the JSON types: ints, booleans, and nested objects as nested Bundles.
        // Type "2" gives null params.
        Bundle typed = SchemeModule.deserialize(PAGE + PARAMS + ",\"type\":\"1\"}").getParams();
        assertEquals(40, typed.getInt("age"));
        assertTrue(typed.getBoolean("vip"));
        assertEquals(7, typed.getBundle("card").getInt("no"));

        assertNull(SchemeModule.deserialize(PAGE + PARAMS + ",\"type\":\"2\"}").getParams());
    }

    @Test
    public void incompleteOrBrokenPagesAreRefused() {
        // componentName is needed for isModelValid, and enable "0" fails isModelValidForConfig. An
        // empty object, truncated JSON and empty text all deserialize to null.
        assertTrue(SchemeModule.deserialize(PAGE + "}").isModelValid());
        assertFalse(SchemeModule.deserialize("{\"pluginId\":\"MyDoctorBundle\",\"moduleId\":\"index\"}").isModelValid());
        assertFalse(SchemeModule.deserialize(PAGE + ",\"enable\":\"0\"}").isModelValidForConfig());
        assertNull(SchemeModule.deserialize("{}"));
        assertNull(SchemeModule.deserialize("{\"pluginId\":"));
        assertNull(SchemeModule.deserialize(""));
    }
}
