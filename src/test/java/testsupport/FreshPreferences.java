package testsupport;

import com.telteria.servicemanager.utils.SpUtils;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * SpUtils keeps the preferences it opened first in statics, which outlive the test's application:
 * before each test's application starts, they are let go so that it opens its own (empty) ones.
 */
public class FreshPreferences implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        for (String store : new String[] {"mSp", "pop_mSp", "Ument_mSp", "NetWork_mSp"}) {
            ReflectionHelpers.setStaticField(SpUtils.class, store, null);
        }
    }
}
