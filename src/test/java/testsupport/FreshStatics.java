package testsupport;

import com.telteria.mcbase.network.core.NetworkCallback;
import com.telteria.servicemanager.utils.NetWorkUtils;
import com.telteria.servicemanager.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Statics that hold what an earlier test's application opened (SpUtils' preferences, the one
 * error dialog of each network layer, the event bus with its screens subscribed) outlive it:
 * before each test's application starts, they are let go, as a new process would start without them.
 */
public class FreshStatics implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        for (String store : new String[] {"mSp", "pop_mSp", "Ument_mSp", "NetWork_mSp"}) {
            ReflectionHelpers.setStaticField(SpUtils.class, store, null);
        }
        ReflectionHelpers.setStaticField(NetWorkUtils.class, "logoutDialog", null);
        NetworkCallback.mTipsDialog = null;
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }
}
