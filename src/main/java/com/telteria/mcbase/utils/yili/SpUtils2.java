/*
 * Forwards each SpService call to the SpService provider that ARouter resolves at the path
 * "/config/SpService", so callers use one shared object without holding that provider themselves.
 * Every method looks the provider up again and then delegates with the same arguments. When the
 * lookup yields null, writes are skipped and reads return a fixed fallback ("" for strings, false
 * for booleans, 0 for numbers) instead of defaultObject. Apart from the singleton instance no
 * state is kept, which is why init does nothing.
 */
package com.telteria.mcbase.utils.yili;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telteria.mcbase.provider.SpService;

public class SpUtils2 implements SpService {
    /**
     * Lazily created singleton, assigned only inside getInstance.
     */
    private static SpUtils2 instance;


    /**
     * The outer null check skips locking once the instance exists; the inner check under the class
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static SpUtils2 getInstance() {
        if (instance == null) {
            synchronized (SpUtils2.class) {
                if (instance == null) {
                    instance = new SpUtils2();
                }
            }
        }
        return instance;
    }

    /**
     * Empty because this class keeps no preferences of its own and passes no context on to the
     * provider.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void saveurl(String key, Object object) {
        // The provider is resolved through ARouter on each call rather than cached, so every save
        // pays the lookup and reaches whichever provider is registered at that moment.
        SpService spService = (SpService) ARouter.getInstance().build("/config/SpService").navigation();
        // With no provider resolved, the value is dropped and nothing signals this to the caller.
        if (spService != null) {
            spService.saveurl(key, object);
        }
    }

    @Override
    public void save(String key, Object object) {
        SpService spService = (SpService) ARouter.getInstance().build("/config/SpService").navigation();
        if (spService != null) {
            spService.save(key, object);
        }
    }

    @Override
    public void saveUment(String key, Object object) {
        SpService spService = (SpService) ARouter.getInstance().build("/config/SpService").navigation();
        if (spService != null) {
            spService.saveUment(key, object);
        }
    }

    @Override
    public void savePop(String key, Object object) {
        SpService spService = (SpService) ARouter.getInstance().build("/config/SpService").navigation();
        if (spService != null) {
            spService.savePop(key, object);
        }
    }

    @Override
    public void saveCommon(SharedPreferences sharedPreferences, String key, Object object) {
        SpService spService = (SpService) ARouter.getInstance().build("/config/SpService").navigation();
        if (spService != null) {
            // Unlike save, the caller picks the target SharedPreferences, and it is handed to the
            // provider as is.
            spService.saveCommon(sharedPreferences, key, object);
        }
    }

    @Override
    public String getPop_String(String key, String defaultObject) {
        SpService spService = (SpService) ARouter.getInstance().build("/config/SpService").navigation();
        if (spService != null) {
            return spService.getPop_String(key, defaultObject);
        }
        // Fallback when no provider is found: "" is returned whatever defaultObject is, e.g.
        // getPop_String("k", "x") gives "" rather than "x".
        return "";
    }

    @Override
    public boolean getPop_Boolean(String key, boolean defaultObject) {
        SpService spService = (SpService) ARouter.getInstance().build("/config/SpService").navigation();
        if (spService != null) {
            return spService.getPop_Boolean(key, defaultObject);
        }
        // Fallback false regardless of defaultObject.
        return false;
    }

    @Override
    public int getPop_Integer(String key, int defaultObject) {
        SpService spService = (SpService) ARouter.getInstance().build("/config/SpService").navigation();
        if (spService != null) {
            return spService.getPop_Integer(key, defaultObject);
        }
        // Fallback 0 in place of defaultObject.
        return 0;
    }

    @Override
    public String geturl_String(String key, String defaultObject) {
        SpService spService = (SpService) ARouter.getInstance().build("/config/SpService").navigation();
        if (spService != null) {
            return spService.geturl_String(key, defaultObject);
        }
        return "";
    }

    @Override
    public String getUment_String(String key, String defaultObject) {
        SpService spService = (SpService) ARouter.getInstance().build("/config/SpService").navigation();
        if (spService != null) {
            return spService.getUment_String(key, defaultObject);
        }
        return "";
    }

    @Override
    public String getString(String key, String defaultObject) {
        SpService spService = (SpService) ARouter.getInstance().build("/config/SpService").navigation();
        if (spService != null) {
            return spService.getString(key, defaultObject);
        }
        return "";
    }

    @Override
    public boolean getBoolean(String key, boolean defaultObject) {
        SpService spService = (SpService) ARouter.getInstance().build("/config/SpService").navigation();
        if (spService != null) {
            return spService.getBoolean(key, defaultObject);
        }
        return false;
    }

    @Override
    public long getLong(String key, long defaultObject) {
        SpService spService = (SpService) ARouter.getInstance().build("/config/SpService").navigation();
        if (spService != null) {
            return spService.getLong(key, defaultObject);
        }
        // Fallback 0, so getLong("k", 5L) gives 0 when no provider resolves.
        return 0;
    }

    @Override
    public String getAllData(SharedPreferences sharedPreferences, String key, String defaultObject) {
        SpService spService = (SpService) ARouter.getInstance().build("/config/SpService").navigation();
        if (spService != null) {
            // The given SharedPreferences and default are passed through unchanged; the provider
            // decides how they are read.
            return spService.getAllData(sharedPreferences, key, defaultObject);
        }
        return "";
    }

    @Override
    public boolean removeData(String[] values) {
        SpService spService = (SpService) ARouter.getInstance().build("/config/SpService").navigation();
        if (spService != null) {
            return spService.removeData(values);
        }
        // false here means no provider was found, which the caller cannot tell apart from a
        // removal the provider reported as failed.
        return false;
    }

    @Override
    public boolean removeAll(Context context) {
        SpService spService = (SpService) ARouter.getInstance().build("/config/SpService").navigation();
        if (spService != null) {
            return spService.removeAll(context);
        }
        return false;
    }

    @Override
    public boolean removePopAll(Context context) {
        SpService spService = (SpService) ARouter.getInstance().build("/config/SpService").navigation();
        if (spService != null) {
            return spService.removePopAll(context);
        }
        return false;
    }
}
