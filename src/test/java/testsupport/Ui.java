package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telteria.servicemanager.utils.ClickUtils;
import com.telteria.servicemanager.utils.DevicesUtils;

import java.time.Duration;

/** Setting up, reading and tapping screens in the tab tests. */
public class Ui {

    /** The stub backend, the device info and a router started for this test's application. */
    public static void start() {
        TestSupport.useBackend();
        DevicesUtils.getDevicesUtils().init(TestSupport.app());
        TestSupport.initRouter();
    }

    /** Lets frames and delayed posts run, and the click guard's interval pass. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ClickUtils.FAST_CLICK_INTERVAL));
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void clickRow(RecyclerView list, int position) {
        settle();
        row(list, position).performClick();
        settle();
    }
}
