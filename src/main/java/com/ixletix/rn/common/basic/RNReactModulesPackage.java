/*
 * Collects native module and view manager classes in static sets, then builds instances of them by
 * reflection when React Native asks the package for its modules and views. Registration must
 * happen before createNativeModules or createViewManagers is called, since each call reads only
 * what the sets hold at that moment. Classes that fail to construct are logged and skipped, so the
 * returned lists can be shorter than the registered sets.
 */
package com.ixletix.rn.common.basic;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.uimanager.ViewManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class RNReactModulesPackage implements ReactPackage {

    /**
     * Shared by every instance of the package; being a HashSet, registering the same class twice
     * yields one module, and iteration order is not registration order.
     */
    private static final HashSet<Class<? extends NativeModule>> extendModuleClass = new HashSet<>();

    private static final HashSet<Class<? extends ViewManager>> extendViewClass = new HashSet<>();

    /**
     * 注册公共模块
     *
     * @param clazz
     */
    public static void registerNativeModule(Class<? extends NativeModule>... clazz) {
        // A null varargs array is ignored.
        if (clazz != null) {
            for (Class<? extends NativeModule> claz : clazz) {
                extendModuleClass.add(claz);
            }
        }
    }
    /**
     * 注册公共模块
     *
     * @param clazz
     */
    public static void registerViewManager(Class<? extends ViewManager>... clazz) {
        if (clazz != null) {
            for (Class<? extends ViewManager> claz : clazz) {
                extendViewClass.add(claz);
            }
        }
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> result = new ArrayList<>();
        NativeModule module;
        for (Class moduleClass : extendModuleClass) {
            try {
                // Subclasses of ReactContextBaseJavaModule need a public constructor taking the
                // ReactApplicationContext; any other module class needs a public no-argument
                // constructor, otherwise NoSuchMethodException is caught below and the class is
                // skipped.
                if (ReactContextBaseJavaModule.class.isAssignableFrom(moduleClass)) {
                    Constructor constructor = moduleClass.getConstructor(ReactApplicationContext.class);
                    module = (NativeModule) constructor.newInstance(reactContext);
                } else {
                    Constructor constructor = moduleClass.getConstructor();
                    module = (NativeModule) constructor.newInstance();
                }
                if (module != null) {
                    result.add(module);
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> result = new ArrayList<>();
        for (Class moduleClass : extendViewClass) {
            ViewManager module = null;
            try {
                // Class.newInstance needs an accessible no-argument constructor; view managers
                // never receive the context.
                module = (ViewManager) moduleClass.newInstance();
                if (module != null) {
                    result.add(module);
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
