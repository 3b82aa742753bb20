package testsupport;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Routes that later layers of the app register (the app's providers, the web screen), put into
 * ARouter's table for a test after TestSupport.initRouter(): a provider path answered by a
 * recorder of its calls, or a screen path whose intent Robolectric records.
 */
public class RouteStandIns {

    /** Each call to a recorded provider as "method arg arg ...", Contexts left out, Bundles as sorted key=value. */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    public static void provider(String path, Class<?> api) {
        calls.clear();
        Object recorder = Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : api.getName();
            }
            StringBuilder call = new StringBuilder(method.getName());
            for (Object arg : args == null ? new Object[0] : args) {
                if (arg instanceof Context) continue;
                call.append(' ').append(arg instanceof Bundle ? bundle((Bundle) arg) : arg);
            }
            calls.add(call.toString());
            return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
        });
        table("routes").put(path, RouteMeta.build(RouteType.PROVIDER, api, path, group(path), -1, Integer.MIN_VALUE));
        table("providers").put(api, recorder);
    }

    public static void screen(String path) {
        table("routes").put(path, RouteMeta.build(RouteType.ACTIVITY, Activity.class, path, group(path), -1, Integer.MIN_VALUE));
    }

    private static String bundle(Bundle bundle) {
        StringBuilder s = new StringBuilder();
        for (String key : new TreeSet<>(bundle.keySet())) {
            s.append(s.length() == 0 ? "" : ",").append(key).append('=').append(bundle.get(key));
        }
        return s.toString();
    }

    private static String group(String path) {
        return path.split("/")[1];
    }

    @SuppressWarnings("unchecked")
    private static <K, V> Map<K, V> table(String name) {
        try {
            Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
            field.setAccessible(true);
            return (Map<K, V>) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
